/*
 * Builds one reusable alert-style dialog from a single layout whose title, two text areas,
 * sub-line and button groups are shown or hidden per call. Each show method stores a caller tag,
 * sets texts, visibility and spacing, then calls show. Button clicks, wired by ButterKnife when
 * the content view is bound, become handler messages keyed by view id. The handler dismisses the
 * dialog and reports the stored tag to the callback as a left, right or single-button choice.
 * Bound fields and the tag are shared by all show methods, so anything one method changes and
 * another does not reset carries over on the same instance.
 */
package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.selritra.popwindow.PopWindow;

public class PubDialog extends PopWindow.Builder {

    @Bind(R.id.pub_tip)
    TextView title;
    @Bind(R.id.pub_dialog_content)
    TextView content;

    @Bind(R.id.btnCancel)
    Button cancel;
    @Bind(R.id.btnOk)
    Button confirm;
    @Bind(R.id.btnOkBottom)
    Button ok;

    @Bind(R.id.layoutBtns)
    RelativeLayout selectRL;
    @Bind(R.id.pub_msg_2)
    TextView content2;
    @Bind(R.id.pub_msg_2_sub)
    TextView content2Sub;

    /**
     * May be null; the handler checks before each call, so the dialog still dismisses without one.
     */
    private DialogSelectCallback callback;
    /**
     * Set by every show method and read only when a button message is handled, so a press reports
     * the tag of the latest show call.
     */
    private int tag;

    private Handler mHandler;


    public PubDialog(Context context, final DialogSelectCallback callback) {
        super(context);
        this.callback = callback;
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // the callbacks run there on a later pass, after onClick has returned.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the clicked button's id, and ids other than the three below are
                // ignored. Each case dismisses before reporting the choice.
                switch (msg.what) {
                    case R.id.btnCancel:
                        dismiss();
                        if (callback != null) {
                            callback.selectLeft(tag);
                        }
                        break;
                    case R.id.btnOk:
                        dismiss();
                        if (callback != null) {
                            callback.selectRight(tag);
                        }
                        break;
                    case R.id.btnOkBottom:
                        dismiss();
                        if (callback != null) {
                            callback.selectBtn(tag);
                        }
                        break;
                }
            }
        };

    }

    @Override
    public View getContentView() {

        // Inflated without a parent; ButterKnife.bind then fills every @Bind field, and the show
        // methods need those fields before they are called.
        View view = LayoutInflater.from(context).inflate(R.layout.pub_dialog_msg, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btnCancel, R.id.btnOk, R.id.btnOkBottom})
    public void onClick(View v) {

        // The click is not handled inline: the id is queued as a message, so the handler runs
        // dismiss and the callback after this method returns.
        Message msg = mHandler.obtainMessage();
        msg.what = v.getId();
        msg.sendToTarget();
    }

    /**
     * Two-button prompt with text in content2 and no title. The left label goes to cancel,
     * reported via selectLeft, and the right label goes to confirm, reported via selectRight.
     */
    public void showSelect(String contentData, String leftData, String rightData, int tag) {

        this.tag = tag;
        title.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        ok.setVisibility(View.GONE);
        selectRL.setVisibility(View.VISIBLE);
        cancel.setText(leftData);
        confirm.setText(rightData);

        content2.setText(contentData);
        // getDimension returns pixels as a float; the int cast drops any fraction, so 52.5 becomes
        // 52.
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p30 = (int) context.getResources().getDimension(R.dimen.dp30);
        int p100 = (int) context.getResources().getDimension(R.dimen.dp100);
        content2.setMinHeight(p100);
        content2.setPadding(p20, p30, p20, p30);

        content2.setVisibility(View.VISIBLE);

        show();
    }

    /**
     * Same as showSelect, but places the text in content instead of content2 and gives it the same
     * minimum height and padding.
     */
    public void showSelect2(String contentData, String leftData, String rightData, int tag) {

        this.tag = tag;
        title.setVisibility(View.GONE);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        ok.setVisibility(View.GONE);
        selectRL.setVisibility(View.VISIBLE);
        cancel.setText(leftData);
        confirm.setText(rightData);

        content.setText(contentData);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p30 = (int) context.getResources().getDimension(R.dimen.dp30);
        int p100 = (int) context.getResources().getDimension(R.dimen.dp100);
        content.setMinHeight(p100);
        content.setPadding(p20, p30, p20, p30);

        content.setVisibility(View.VISIBLE);

        show();
    }

    /**
     * Two-button prompt with a visible title above content, using tighter padding and a smaller
     * minimum height than showSelect2.
     */
    public void showSelect3(String leftTitle, String contentData, String leftData, String rightData,
                            int tag) {

        this.tag = tag;
        title.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns a null leftTitle into the text null instead of
        // passing null to setText.
        title.setText("" + leftTitle);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        ok.setVisibility(View.GONE);
        int p18 = (int) context.getResources().getDimension(R.dimen.dp18);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p50 = (int) context.getResources().getDimension(R.dimen.dp50);
        content.setPadding(p20, p18, p20, p20);
        content.setMinHeight(p50);
        content.setText(contentData);
        content.setVisibility(View.VISIBLE);

        cancel.setText(leftData);
        confirm.setText(rightData);
        selectRL.setVisibility(View.VISIBLE);

        show();
    }

    /**
     * Titled message with one bottom button, reported through selectBtn. selectRL is hidden, so
     * the two-button row cannot be pressed.
     */
    public void showMsg(String leftData, String contentData, String okData, int tag) {
        this.tag = tag;

        title.setText(leftData);
        title.setVisibility(View.VISIBLE);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        selectRL.setVisibility(View.GONE);

        ok.setText(okData);
        ok.setVisibility(View.VISIBLE);

        content.setText(contentData);
        int p18 = (int) context.getResources().getDimension(R.dimen.dp18);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p50 = (int) context.getResources().getDimension(R.dimen.dp50);
        content.setPadding(p20, p18, p20, p20);
        content.setMinHeight(p50);
        content.setVisibility(View.VISIBLE);

        show();
    }

    /**
     * Like showMsg, but also restyles the title, the ok button and content. These sizes, colours
     * and the start gravity stay set for later show calls on this instance, because no other
     * method resets them.
     */
    public void showErrorMsg(String leftData, String contentData, String okData, int tag) {
        this.tag = tag;

        title.setText(leftData);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setVisibility(View.VISIBLE);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        selectRL.setVisibility(View.GONE);

        ok.setText(okData);
        ok.setVisibility(View.VISIBLE);
        ok.setTextColor(Color.parseColor("#FF2F1F"));
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        content.setText(contentData);
        int p18 = (int) context.getResources().getDimension(R.dimen.dp18);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p50 = (int) context.getResources().getDimension(R.dimen.dp50);
        content.setPadding(p20, p18, p20, p20);
        content.setMinHeight(p50);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.parseColor("#666666"));
        content.setVisibility(View.VISIBLE);
        content.setGravity(Gravity.START);

        show();
    }

    /**
     * Two-button variant of showErrorMsg. okData labels confirm, so it reports selectRight, and
     * cancelData labels cancel, which reports selectLeft. The text sizes and colours set here also
     * persist.
     */
    public void showErrorMsgWithTwoBtn(String leftData, String contentData, String okData, String cancelData, int tag) {
        this.tag = tag;
        title.setText(leftData);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setVisibility(View.VISIBLE);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        selectRL.setVisibility(View.VISIBLE);
        ok.setVisibility(View.GONE);

        confirm.setText(okData);
        confirm.setTextColor(Color.parseColor("#FF2F1F"));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        cancel.setText(cancelData);
        cancel.setVisibility(View.VISIBLE);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        content.setText(contentData);
        int p18 = (int) context.getResources().getDimension(R.dimen.dp18);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p50 = (int) context.getResources().getDimension(R.dimen.dp50);
        content.setPadding(p20, p18, p20, p20);
        content.setMinHeight(p50);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setVisibility(View.VISIBLE);
        content.setTextColor(Color.parseColor("#666666"));
        content.setGravity(Gravity.START);

        show();
    }

    /**
     * Untitled message in content2 with one button; a null or empty okData falls back to a fixed
     * default label.
     */
    public void showMsg2(String contentData, String okData, int tag, boolean cancelableFlag) {
        this.tag = tag;
        title.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        selectRL.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(okData)) {
            ok.setText(okData);
        } else {
            ok.setText("知道了");
        }
        ok.setVisibility(View.VISIBLE);

        content2.setText(contentData);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p30 = (int) context.getResources().getDimension(R.dimen.dp30);
        int p100 = (int) context.getResources().getDimension(R.dimen.dp100);
        content2.setMinHeight(p100);
        content2.setPadding(p20, p30, p20, p30);
        content2.setVisibility(View.VISIBLE);
        content2.setVisibility(View.VISIBLE);

        show();
        // Runs after show. No other show method sets cancelability, so the value passed here stays
        // for later calls on this instance.
        setCancelable(cancelableFlag);
    }

    /**
     * Untitled message in content, sized like showSelect2, with one button reported through
     * selectBtn. okData is used as given, with no default label.
     */
    public void showMsg4(String contentData, String okData, int tag) {
        this.tag = tag;
        title.setVisibility(View.GONE);
        content2.setVisibility(View.GONE);
        content2Sub.setVisibility(View.GONE);

        selectRL.setVisibility(View.GONE);

        ok.setText(okData);
        ok.setVisibility(View.VISIBLE);

        content.setText(contentData);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p30 = (int) context.getResources().getDimension(R.dimen.dp30);
        int p100 = (int) context.getResources().getDimension(R.dimen.dp100);
        content.setMinHeight(p100);
        content.setPadding(p20, p30, p20, p30);
        content.setVisibility(View.VISIBLE);

        show();
    }

    /**
     * Untitled message with content2 and a sub-line beneath it, both shown. content2 gets a
     * smaller bottom padding than top, so the sub-line sits close beneath it.
     */
    public void showMsg5(String contentData, String contentSubData, String okData, int tag) {
        this.tag = tag;
        title.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        selectRL.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(okData)) {
            ok.setText(okData);
        } else {
            ok.setText("知道了");
        }
        ok.setVisibility(View.VISIBLE);
        int p20 = (int) context.getResources().getDimension(R.dimen.dp20);
        int p05 = (int) context.getResources().getDimension(R.dimen.dp05);
        int p30 = (int) context.getResources().getDimension(R.dimen.dp30);
        // Unlike showMsg2, no minimum height is set here, so content2 keeps whatever minimum an
        // earlier call on this instance gave it.
        content2.setPadding(p20, p30, p20, p05);
        content2.setText(contentData);
        content2.setVisibility(View.VISIBLE);

        content2Sub.setText(contentSubData);
        content2Sub.setVisibility(View.VISIBLE);
        // Decides the final sub-line text: the text set just above is overwritten with a fixed
        // placeholder when contentSubData is null or empty.
        if (!TextUtils.isEmpty(contentSubData)) {
            content2Sub.setText(contentSubData);
        } else {
            content2Sub.setText("辅助性文字内容");
        }
        show();
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopAlert;
    }

    /**
     * Adds nothing to the inherited dismiss; every button case in the handler goes through it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
