// Stand-in for UMeng share (com.umeng.socialize): instead of the WeChat/QQ SDKs, the share hands the
// title, description and link, and the image (attached when it is a local file; a web picture shared
// alone is handed as its address), to Android's own ACTION_SEND chooser, then reports to the listener on
// the main thread: onStart, then onResult once the chooser was started, or onError when nothing can take
// it. The chooser tells nothing back, so onCancel is never reported.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener != null) {
            listener.onStart(target);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        StringBuilder text = new StringBuilder();
        UMImage picture = image;
        if (web != null) {
            if (!TextUtils.isEmpty(web.getTitle())) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                text.append(web.getTitle());
            }
            if (!TextUtils.isEmpty(web.getDescription())) {
                if (text.length() > 0) text.append('\n');
                text.append(web.getDescription());
            }
            if (!TextUtils.isEmpty(web.toUrl())) {
                if (text.length() > 0) text.append('\n');
                text.append(web.toUrl());
            }
            if (picture == null) {
                picture = web.getThumbImage();
            }
        }
        Uri stream = localImageUri(picture, target);
        if (stream != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, stream);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (web == null && picture != null && !TextUtils.isEmpty(picture.getSource())) {
            // A web picture shared alone: nothing is downloaded, its address is shared.
            text.append(picture.getSource());
        }
        if (text.length() > 0) {
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        Throwable failure = null;
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + label(target)));
        } catch (ActivityNotFoundException e) {
            failure = e;
        }
        if (listener == null) {
            return;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, error);
                }
            }
        });
    }

    /** A content Uri for an image that is a file on this device; null for a web image or none. */
    private Uri localImageUri(UMImage picture, SHARE_MEDIA target) {
        if (picture == null || TextUtils.isEmpty(picture.getSource())) {
            return null;
        }
        String source = picture.getSource();
        if (source.startsWith("file://")) {
            source = Uri.parse(source).getPath();
        }
        if (source == null || !source.startsWith("/")) {
            return null;
        }
        File file = new File(source);
        String authority = PlatformConfig.fileProvider(target);
        if (!file.isFile() || authority == null) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(activity, authority, file);
        } catch (IllegalArgumentException e) {
            // The file lies outside the provider's paths: share the text alone.
            return null;
        }
    }

    private static String label(SHARE_MEDIA target) {
        switch (target) {
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            default:
                return "微信";
        }
    }
}
