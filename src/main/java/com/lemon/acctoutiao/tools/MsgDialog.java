/*
 * Shows a bottom-anchored, full-width share sheet and sends a web link to WeChat chat, WeChat
 * Moments or QQ through the Umeng share SDK. The static share method inflates the sheet layout,
 * keeps one dialog in the static msgDialog and wires each button to shareFriends. shareFriends
 * builds the web card and reports success, error or cancel as 1, 2 or 3 to the caller's
 * ShareState. The dialog, its layout and these listeners work through static state: the dismiss
 * listener clears msgDialog and view, which lets the next share call build a new sheet.
 */
package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lemon.acctoutiao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @des 弹窗工具类
 */

public class MsgDialog extends Dialog {

    /**
     * Static, so the constructor and setView write the one layout shared by every instance and by
     * share; the dismiss listener resets it to null.
     */
    private static View view;
    /**
     * The single share dialog; share builds a new one only while this is null, and the cancel
     * listener, dismiss listener and cancel button reset it.
     */
    private static MsgDialog msgDialog;

    private Context context;
    public static String shareTest = "http://baike.sogou.com/v64058.htm?fromTitle=最终幻想";
    /**
     * Platform codes passed to shareFriends, whose switch matches the literals 1, 2 and 3, so
     * these non-final fields must keep those values.
     */
    public static int WX_CRICLE = 1;
    public static int WX = 2;
    public static int QQ = 3;
    private String url;
    private String title;
    private String img;
    private String text;
    /**
     * Result codes handed to ShareState.getShareState from the Umeng callbacks.
     */
    public static int SUCCESSED = 1;
    public static int ERROR = 2;
    public static int CANCEL = 3;


    /**
     * The constructors without a View only apply the PopupDialog style and store their fields; no
     * content is set until setView is called.
     */
    public MsgDialog(Context context) {
        super(context, R.style.PopupDialog);
        this.context = context;
    }

    public MsgDialog(Context context, String url, String title, String img, String text) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.url = url;
        this.title = title;
        this.img = img;
    }

    public MsgDialog(Context context, String url, String title, String img) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.url = url;
        this.title = title;
        this.img = img;
    }

    /**
     * Sets the layout during construction, so the window is already configured when share shows
     * the dialog.
     */
    public MsgDialog(Context context, View view) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.view = view;
        setMsgDialog();
    }

    /**
     * 设置dialog布局
     */
    public void setView(View view) {
        // Replaces the shared static layout and re-applies the window setup, which also installs
        // the layout as content.
        this.view = view;
        setMsgDialog();
    }

    /**
     * Turns the window into a bottom sheet that closes on an outside touch and has no decor
     * padding, so the layout reaches the screen edges. It spans the full width, wraps its content
     * height and then installs view as content, so view must be set before this runs.
     */
    private void setMsgDialog() {
        this.setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        super.setContentView(view);
    }

    /**
     * 分享弹出窗口
     */
    public static void share(final Activity context, final String img, final String url, final String text, final String title, final ShareState shareState) {
        // A fresh layout is inflated on every call, but the dialog is built and its buttons wired
        // only when msgDialog is null, so a call made while a sheet exists shows nothing new.
        view = LayoutInflater.from(context).inflate(R.layout.red_share, null, false);
        if (msgDialog == null) {
            msgDialog = new MsgDialog(context, view);
            // A back press or outside touch clears the reference so the next share builds a new
            // dialog.
            msgDialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    msgDialog = null;
                }
            });

            msgDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    msgDialog = null;
                    view = null;
                    // Restores the host activity window to full opacity when the sheet goes away.
                    WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                    lp.alpha = 1f;
                    context.getWindow().setAttributes(lp);
                }
            });

            // The dialog was just created, so this check passes here and the sheet is shown before
            // its buttons are wired.
            if (!msgDialog.isShowing()) {
                msgDialog.show();
            }

            // 取消
            view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss runs the dismiss listener, which also restores the window alpha;
                    // nothing is shared.
                    msgDialog.dismiss();
                    msgDialog = null;
                }
            });
            // 微信朋友
            view.findViewById(R.id.wx_friend).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts the share with code WX (2, WeChat chat) and closes the sheet at once
                    // without waiting for the result; the null check covers the dismiss listener
                    // having already cleared msgDialog.
                    shareFriends(context, img, url, text, title, WX, shareState);
                    if (msgDialog != null) {
                        msgDialog.dismiss();
                    }
                }
            });
            // 微信朋友圈
            view.findViewById(R.id.wx_friends).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same flow with WX_CRICLE (1), which shareFriends maps to WeChat Moments.
                    shareFriends(context, img, url, text, title, WX_CRICLE, shareState);
                    if (msgDialog != null) {
                        msgDialog.dismiss();
                    }
                }
            });
            // qq
            view.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow with QQ (3).
                    shareFriends(context, img, url, text, title, QQ, shareState);
                    if (msgDialog != null) {
                        msgDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds a Umeng web card from url, with img as its thumbnail, text as its description and the
     * given title, then shares it on the platform picked by the code. A code other than 1, 2 or 3
     * shares nothing and never calls shareState.
     */
    public static void shareFriends(final Activity context, String img, String url, String text, String title, int platform, final ShareState shareState) {
        UMImage thumb = new UMImage(context, img);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setThumb(thumb);
        umWeb.setDescription(text);
        umWeb.setTitle(title);
        switch (platform) {
            case 1:
                new ShareAction(context)
                        .withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Reports SUCCESSED (1) with the platform that answered, then
                                // closes the sheet if it is still open.
                                shareState.getShareState(SUCCESSED, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // Failures report ERROR (2), and the throwable is not passed on.
                                shareState.getShareState(ERROR, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                // A user cancel reports CANCEL (3).
                                shareState.getShareState(CANCEL, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }
                        })
                        .share();
                break;
            // Same card and callbacks as case 1, but sent to WeChat chat.
            case 2:
                new ShareAction(context)
                        .withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                shareState.getShareState(SUCCESSED, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                shareState.getShareState(ERROR, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                shareState.getShareState(CANCEL, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }
                            }
                        })
                        .share();
                break;
            case 3:
                // Only the QQ path logs each stage under the MyPost tag, including the error
                // message in onError.
                Log.e("MyPost", "onResult: ");
                new ShareAction(context)
                        .withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                Log.e("MyPost", "onResult:start ");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Log.e("MyPost", "onResult: success");
                                shareState.getShareState(SUCCESSED, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Log.e("MyPost", "onResult: onError   " + throwable.getMessage());
                                shareState.getShareState(ERROR, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Log.e("MyPost", "onResult: onCancel");
                                shareState.getShareState(CANCEL, share_media);
                                if (msgDialog != null) {
                                    msgDialog.dismiss();
                                }

                            }
                        })
                        .share();
        }
    }

}
