package com.lemon.acctoutiao.views.popview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ToastUtil;

/**
 * Bottom input box for writing a comment (layout dialog_comment_input: the field comment_input and
 * the send button comment_send), opened over a detail screen with the keyboard up. The screen that
 * shows it, when it implements CommentCallback, gets the text on send (publisComment) and the
 * unsent text whenever the box closes (onCommentWindowDismiss), so it can keep a draft.
 */
public class CommentDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private final EditText input;
    private CommentCallback callback;

    private CommentDialog(Activity activity) {
        super(activity, R.style.PopupDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_input, null);
        setContentView(view);
        input = (EditText) view.findViewById(R.id.comment_input);
        view.findViewById(R.id.comment_send).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * A comment box for this screen; each screen keeps the one it got.
     */
    public static CommentDialog getInstance(Activity activity) {
        return new CommentDialog(activity);
    }

    /**
     * Opens the box for the screen, which receives the callbacks when it implements
     * CommentCallback.
     */
    public void show(Activity activity) {
        callback = activity instanceof CommentCallback ? (CommentCallback) activity : null;
        if (activity.isFinishing()) {
            return;
        }
        input.requestFocus();
        input.setSelection(input.getText().length());
        show();
    }

    public void setHintData(String hint) {
        input.setHint(hint);
    }

    /**
     * Puts a draft (null for none) into the field.
     */
    public void setInputData(String text) {
        input.setText(text == null ? "" : text);
        input.setSelection(input.getText().length());
    }

    public void clearInputData() {
        input.setText("");
    }

    @Override
    public void onClick(View v) {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入评论内容");
            return;
        }
        if (callback != null) {
            callback.publisComment(content);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onCommentWindowDismiss(input.getText().toString());
        }
    }

    public interface CommentCallback {
        /** The send button was pressed with this (trimmed, non-empty) text. */
        void publisComment(String content);

        /** The box closed; inputData is the text left in it. */
        void onCommentWindowDismiss(String inputData);
    }
}
