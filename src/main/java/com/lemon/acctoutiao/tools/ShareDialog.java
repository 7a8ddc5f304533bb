package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares links and pictures through UMeng. Targets of shareFriends: 1 WeChat, 2 WeChat moments,
 * 3 QQ (the callers map their "wx", "friends" and "qq" buttons to these). The outcome reaches the
 * ShareState as SUCCESSED, ERROR or CANCEL with the platform; a null ShareState is allowed.
 */
public class ShareDialog {

    public static final int SUCCESSED = 1;
    public static final int ERROR = 2;
    public static final int CANCEL = 3;

    public static final int WX = 1;
    public static final int WX_CIRCLE = 2;
    public static final int QQ = 3;

    /**
     * Shares url as a web card: img is the thumbnail (a URL or a resource text such as
     * R.string.share_logo), text the description and title the heading. An unknown target shares
     * nothing.
     */
    public static void shareFriends(Activity activity, String img, String url, String text, String title, int target, ShareState shareState) {
        SHARE_MEDIA media = toMedia(target);
        if (media == null || url == null) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (img != null && img.length() > 0) {
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener(shareState))
                .share();
    }

    /**
     * Shows the bottom share sheet (WeChat, moments, QQ, cancel) and shares url as a web card to
     * the platform picked.
     */
    public static void shareUrlWithScreenByUrl(final Activity activity, final String url, final String img, final String title, final String text, final ShareState shareState) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.red_share, null, false);
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int id = v.getId();
                if (id == R.id.wx_friend) {
                    shareFriends(activity, img, url, text, title, WX, shareState);
                } else if (id == R.id.wx_friends) {
                    shareFriends(activity, img, url, text, title, WX_CIRCLE, shareState);
                } else if (id == R.id.QQ) {
                    shareFriends(activity, img, url, text, title, QQ, shareState);
                }
            }
        };
        view.findViewById(R.id.wx_friend).setOnClickListener(click);
        view.findViewById(R.id.wx_friends).setOnClickListener(click);
        view.findViewById(R.id.QQ).setOnClickListener(click);
        view.findViewById(R.id.no).setOnClickListener(click);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                CommonUtils.setBackgroundAlpha(activity, 1f);
            }
        });
        dialog.show();
    }

    /**
     * Shares the picture imageUrl to one platform. The callers pass the same picture as thumbUrl;
     * the platform makes its own thumbnail from the picture.
     */
    public static void shareBitmap(Activity activity, String imageUrl, String thumbUrl, SHARE_MEDIA media, ShareState shareState) {
        if (imageUrl == null) {
            return;
        }
        UMImage image = new UMImage(activity, imageUrl);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(listener(shareState))
                .share();
    }

    private static SHARE_MEDIA toMedia(int target) {
        switch (target) {
            case WX:
                return SHARE_MEDIA.WEIXIN;
            case WX_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            default:
                return null;
        }
    }

    private static UMShareListener listener(final ShareState shareState) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                if (shareState != null) {
                    shareState.getShareState(SUCCESSED, shareMedia);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                if (shareState != null) {
                    shareState.getShareState(ERROR, shareMedia);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                if (shareState != null) {
                    shareState.getShareState(CANCEL, shareMedia);
                }
            }
        };
    }
}
