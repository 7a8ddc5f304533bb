/*
 * Shows an account-cancellation warning and, on confirmation, starts the request chain that leads
 * to the SMS verification screen. The confirm button opens a two-button dialog whose right button
 * calls loginByCode, which requests a client-credentials token. That reply arrives in updateView
 * and triggers the SMS request, whose own reply opens LogoutSendMsgActivity with the phone, token
 * and stamps. Replies are told apart by bean type. When that screen returns RESULT_OK, this
 * activity passes the result on and closes.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PhoneCodeBean;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;

/**
 * 注销应用提醒
 */
public class LogoutRemindActivity extends BaseActivity implements DialogSelectCallback {
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.cancel_stv)
    SuperTextView cancelStv;
    @Bind(R.id.sure_stv)
    SuperTextView sureStv;

    /**
     * Blocks a second request chain: it is cleared when a chain starts and set again only when a
     * PhoneCodeBean reply arrives.
     */
    private boolean isCanClick = true;

    /**
     * Token type and access token joined by a space, built from the PhoneCodeBean reply; sendMsg
     * sends it, and the next screen receives it.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("账号注销");
        // HTML with a font-color span and <br> breaks, rendered through Html.fromHtml so the first
        // passage keeps its color and the numbered items start on new lines.
        String content = "<font color='#FF2F1F'>注销会计头条的账号的同时也会注销柠檬云课堂App，柠檬云财务软件，柠檬云进销存，柠檬云代账等示例科技有限公司旗下的所有产品的账号，</font>即使您在注销以后重新登录，该账号也会视为新的用户账号。因此，我们善意地提醒您在申请注销前对需要备份的内容提前做好备份，并请再次确认与账号相关的所有服务均已被妥善处理，包括但不限于：<br>1、除法律法规另有规定外，该账号下的个人信息将会被删除或匿名化处理。您无法再找回您的个人信息，也无权要求我们找回。这些信息包括但不限于：头像、充值和消费记录等内容；<br>2、该账号在本应用包括柠檬云课堂，柠檬云财务软件，柠檬云进销存，柠檬云代账等产品使用期间以产生的及未来有可能产生的收益，我们有权对其做清理处理，该收益包括但不限于：相关的数据，积分和已经购买的未到期服务等。";
        contentTv.setText(Html.fromHtml(content));
    }

    /**
     * 获取验证码
     */
    private void loginByCode() {
        // Does nothing while a chain is running; with no network it only shows a toast and leaves
        // isCanClick set.
        if (isCanClick) {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                ToastUtils.toastCommon(this, "网络故障,请稍后尝试");
            } else {
                setRegBtnUseful(false);
                sendPhoneCodeRequest();
            }
        }

    }

    private void setRegBtnUseful(boolean isUseful) {
        if (isUseful) {
            isCanClick = true;
        } else {
            isCanClick = false;
        }
    }

    /**
     * 登录——获取认证
     */
    private void sendPhoneCodeRequest() {
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/oauth/token").put("grant_type", "client_credentials").put("client_id", "123456").put("client_secret", "abcdef").requestData(TAG, PhoneCodeBean.class);
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        // The mobile number comes from SpUtils with an empty default, and the header uses the
        // token built in updateView, so this must run only after a successful PhoneCodeBean reply.
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/api/Register")
                .put("Mobile", SpUtils.getString("mobile", ""))
                .put("ClientId", "123456")
                .put("client_secret", "abcdef").addHeader("Authorization", token)
                .requestData(TAG, SendMsgBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // A token reply re-enables the button. With a non-empty access token it sends the SMS
        // request and shows a loading dialog; otherwise it toasts and hides the loading view.
        if (baseBean instanceof PhoneCodeBean) {
            setRegBtnUseful(true);
            PhoneCodeBean bean = (PhoneCodeBean) baseBean;
            if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
                token = bean.getToken_type() + " " + bean.getAccess_token();

                sendMsg();
                showLoading("正在发送验证码", false);
            } else {
                ToastUtils.toastCommon(this, "获取验证码失败");
                hindLoading();
            }
        } else if (baseBean instanceof SendMsgBean) {
            // The SMS reply opens the code entry screen only when result is true and data is
            // present; requestCode 1000 is matched in onActivityResult.
            hindLoading();
            SendMsgBean bean = (SendMsgBean) baseBean;
            if (bean != null) {
                if (bean.isResult() && bean.getData() != null) {
                    Intent intent = new Intent(LogoutRemindActivity.this, LogoutSendMsgActivity.class);
                    intent.putExtra("phone", SpUtils.getString("mobile", ""));
                    intent.putExtra("token", token);
                    intent.putExtra("stamp", bean.getData().getStamp());
                    intent.putExtra("timeStamp", bean.getData().getTimeStamp());
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.toastCommon(this, "获取验证码失败");
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logout_remind;
    }

    @OnClick({R.id.cancel_stv, R.id.sure_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_stv:
                finish();
                break;
            case R.id.sure_stv:
                // The dialog reports back through the DialogSelectCallback methods below with tag
                // 0; only selectRight acts.
                showSelect3("注销账号", "点击确认注销，您的柠檬云账号将被立即注销，再次登录将会创建一个新的账号；此次注销将影响您使用柠檬云的其他软件，请确保所有与账号相关的服务均已被妥善处理。", "取消", "确认注销", 0, this);
                break;
            default:
                break;
        }
    }


    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        loginByCode();
    }

    @Override
    public void selectBtn(int tag) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the verification screen is forwarded to this activity's caller before
        // closing; any other result leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
