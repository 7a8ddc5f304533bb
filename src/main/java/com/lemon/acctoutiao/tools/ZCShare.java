/*
 * Builds a popup from the share layout, wires each item it finds to one click handler, and shows
 * it at the bottom of the window with the screen dimmed. The screen first fills in what to share
 * through the chainable setters and then calls show(). A tap dismisses the sheet and then passes
 * the stored title, text, image, URL and ShareState to ShareDialog.shareFriends for the chosen
 * target, puts a link on the clipboard, or calls back collect or good. The dismiss listener undoes
 * the dimming however the sheet closes.
 */
package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.myInterface.ShareState;

/**
 * Bottom share sheet (layout window_video_share): moments, WeChat, QQ, copy link, and collect and
 * like buttons that call back to the screen. setShowTypeFour hides collect and like, leaving the
 * four share items. The setters return the sheet so a screen can chain them before show().
 */
public class ZCShare extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final View anchor;
    private final ShareCallBack callBack;
    private final View contentView;
    private final ImageView collectImg;
    private final ImageView goodImg;

    /**
     * These share fields stay null until setShareContent and setCopyLink are called, and are
     * passed on as they stand.
     */
    private String copyLink;
    private String img;
    private String url;
    private String text;
    private String title;
    private ShareState shareState;

    public ZCShare(Activity activity, View anchor, ShareCallBack callBack) {
        // Full width, as tall as its content, and focusable so the back key and outside taps reach
        // the popup.
        super(LayoutInflater.from(activity).inflate(R.layout.window_video_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.anchor = anchor;
        this.callBack = callBack;
        this.contentView = getContentView();
        // A transparent background together with outside touches lets a tap outside the sheet
        // close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The input-method animation makes the sheet slide up from the bottom edge like a
        // keyboard.
        setAnimationStyle(android.R.style.Animation_InputMethod);
        collectImg = (ImageView) contentView.findViewById(R.id.collectImg);
        goodImg = (ImageView) contentView.findViewById(R.id.goodImg);
        // Ids missing from the layout are skipped, so a layout can leave some items out.
        int[] ids = {R.id.video_share_friend, R.id.video_share_wx, R.id.video_share_qq, R.id.video_share_copy,
                R.id.video_share_collect, R.id.video_share_good, R.id.video_share_cancel};
        for (int id : ids) {
            View v = contentView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with the 0.7 set in show(); every way of closing ends here, so the screen
                // does not stay dimmed.
                CommonUtils.setBackgroundAlpha(ZCShare.this.activity, 1f);
            }
        });
    }

    public ZCShare setShareContent(String img, String url, String text, String title, ShareState shareState) {
        this.img = img;
        this.url = url;
        this.text = text;
        this.title = title;
        this.shareState = shareState;
        return this;
    }

    public ZCShare setCopyLink(String copyLink) {
        this.copyLink = copyLink;
        return this;
    }

    /**
     * @param isCollected true shows the collect button as already collected
     */
    public ZCShare setCollectImgStatus(boolean isCollected) {
        if (collectImg != null) {
            // Either image can be missing from the layout, in which case the call only returns the
            // sheet.
            collectImg.setImageDrawable(ContextCompat.getDrawable(activity, isCollected ? R.drawable.zc_has_collect : R.drawable.zc_collect));
        }
        return this;
    }

    /**
     * @param isLiked true shows the like button as already liked
     */
    public ZCShare setGoodImgStatus(boolean isLiked) {
        if (goodImg != null) {
            goodImg.setImageDrawable(ContextCompat.getDrawable(activity, isLiked ? R.drawable.topic_has_good : R.drawable.zc_good));
        }
        return this;
    }

    public ZCShare setShowTypeFour() {
        // Hides the whole item containers, not just their images, so neither button can be tapped.
        View collect = contentView.findViewById(R.id.video_share_collect);
        View good = contentView.findViewById(R.id.video_share_good);
        if (collect != null) {
            collect.setVisibility(View.GONE);
        }
        if (good != null) {
            good.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Shows the sheet at the bottom of the anchor's window and dims the screen behind it.
     */
    public void show() {
        // A finishing activity can no longer host a new window, so the sheet is not shown.
        if (activity.isFinishing()) {
            return;
        }
        // Without an anchor the activity's decor view serves as parent; for a bottom-gravity popup
        // at offset 0,0 it supplies only the window token.
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        CommonUtils.setBackgroundAlpha(activity, 0.7f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_share_friend) {
            // Each branch dismisses first, so the dimming is lifted before the share screen or
            // callback runs.
            dismiss();
            ShareDialog.shareFriends(activity, img, url, text, title, ShareDialog.WX_CIRCLE, shareState);
        } else if (id == R.id.video_share_wx) {
            dismiss();
            ShareDialog.shareFriends(activity, img, url, text, title, ShareDialog.WX, shareState);
        } else if (id == R.id.video_share_qq) {
            dismiss();
            ShareDialog.shareFriends(activity, img, url, text, title, ShareDialog.QQ, shareState);
        } else if (id == R.id.video_share_copy) {
            dismiss();
            // A link set through setCopyLink wins; otherwise the share URL is copied.
            ClipboardUtil.setData(activity, copyLink != null ? copyLink : url, "复制成功");
        } else if (id == R.id.video_share_collect) {
            dismiss();
            // Without a callback the collect and like taps only close the sheet.
            if (callBack != null) {
                callBack.collect();
            }
        } else if (id == R.id.video_share_good) {
            dismiss();
            if (callBack != null) {
                callBack.good();
            }
        } else if (id == R.id.video_share_cancel) {
            dismiss();
        }
    }

    public interface ShareCallBack {
        void collect();

        void good();
    }
}
