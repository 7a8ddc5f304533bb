/*
 * Shows whether a WeChat account is bound to the signed-in user and binds or unbinds it. onCreate
 * paints the unbound state and requests the bound accounts; updateView stores the WeChat entry in
 * wxAccount and repaints. The button checks wxAccount: if bound it asks for confirmation and
 * unbinds, otherwise it authorises with WeChat and sends a bind. updateRespone tells the two
 * answers apart by the tags saved when each was sent, and each success reloads the list.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.LoginBind;
import com.lemon.acctoutiao.beans.SocialAccountBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.views.popview.BindSocialAccountWindow;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定第三方帐号, from AccountSettingActivity bind_social_account_ll. BIND_SOCIAL (GET) tells which
 * social accounts the user has bound. Binding WeChat authorises with WeChat and PUTs the profile to
 * the auth host's /api/Bind, as TaskNewPersonCashActivity does; an answer other than Code 1000 /
 * SubCode 1 means that WeChat belongs to another account, which BindSocialAccountWindow tells.
 * Unbinding DELETEs the account at BIND_SOCIAL after a confirmation.
 */
public class BindSocialAccountActivity extends BaseActivity implements DialogSelectCallback {
    @Bind(R.id.tv_wx_state)
    TextView wxStateTv;
    @Bind(R.id.tv_wx_bind)
    TextView wxBindTv;

    /**
     * AppId of WeChat accounts, as ConfigUtils and TaskNewPersonCashActivity send it.
     */
    private static final String WX_APP_ID = "1020";
    /**
     * The bound WeChat account from the latest BIND_SOCIAL answer, or null.
     */
    private LoginBind.OpenUserInfoEntity wxAccount;
    /**
     * These hold the request tags returned by requestData for the last bind and unbind, matched in
     * updateRespone and upDateFailure. The list request keeps no tag because its answer is
     * recognised by bean type.
     */
    private int bindTag, unbindTag;
    /**
     * Created on the first failed bind and reused after that.
     */
    private BindSocialAccountWindow bindWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_social_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定第三方帐号");
        // showWxState runs before any answer arrives, so the screen starts as 未绑定 until the
        // loadBind result says otherwise.
        showWxState();
        loadBind();
    }

    private void loadBind() {
        // No tag is kept here; the answer is parsed into SocialAccountBean and picked out by type
        // in updateView.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .GET("v2/api/SoscialAccount")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, SocialAccountBean.class);
    }

    private void showWxState() {
        if (wxAccount != null) {
            // An account with an empty user name still shows as bound, with 已绑定 in place of the
            // name.
            wxStateTv.setText(TextUtils.isEmpty(wxAccount.getUserName()) ? "已绑定" : wxAccount.getUserName());
            wxBindTv.setText("解绑");
        } else {
            wxStateTv.setText("未绑定");
            wxBindTv.setText("绑定");
        }
    }

    @OnClick(R.id.tv_wx_bind)
    public void onViewClicked(View view) {
        if (wxAccount != null) {
            // Tag 0 goes to the dialog and is checked in selectRight, so only this confirmation
            // leads to unbind.
            showSelect3("解除绑定", "解除绑定后将无法使用该微信登录，确定要解除绑定吗？", "取消", "解除绑定", 0, this);
        } else {
            wxLogin();
        }
    }

    /**
     * 微信授权
     */
    private void wxLogin() {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // Both checks return with a toast before authorisation starts, so nothing is sent while
        // offline or when WeChat is not installed.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastUtils.toastCommon(this, "网络故障,请稍后尝试");
            return;
        }
        if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastCommon(this, "您尚未安装微信");
            return;
        }
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The map values for uid, openid and name become the UnionId, AppUserSn and
                // UserName of the bind request.
                bind(map.get("uid"), map.get("openid"), map.get("name"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.toastCommon(BindSocialAccountActivity.this, "失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bind(String uid, String openid, String nick) {
        LoginBind.OpenUserInfoEntity openUserInfo = new LoginBind.OpenUserInfoEntity();
        openUserInfo.setAppId(WX_APP_ID);
        openUserInfo.setAppUserSn(openid);
        openUserInfo.setUserName(nick);
        openUserInfo.setUnionId(uid);
        // With NotParse the raw response reaches updateRespone instead of a bean reaching
        // updateView. The returned tag is stored so that answer can be recognised.
        bindTag = presenter.new Builder().BaseUrl(Config.AuthTestUrl)
                .PUT(Config.ApiBind)
                .setDefineRequestBodyForJson(GsonUtil.GsonString(openUserInfo))
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 解除绑定
     */
    private void unbind() {
        // AppId and AppUserSn select the bound account to delete; wxAccount is non-null here
        // because selectRight checks it first.
        unbindTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .DELETE("v2/api/SoscialAccount")
                .put("AppId", WX_APP_ID)
                .put("AppUserSn", wxAccount.getAppUserSn())
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SocialAccountBean) {
            SocialAccountBean bean = (SocialAccountBean) baseBean;
            // wxAccount is reset first, so a list without a WeChat entry, a code other than 1000
            // or null data all end as unbound. If several entries match, the last one wins.
            wxAccount = null;
            List<LoginBind.OpenUserInfoEntity> data = bean.getData();
            if (bean.getCode() == 1000 && data != null) {
                for (LoginBind.OpenUserInfoEntity account : data) {
                    if (WX_APP_ID.equals(account.getAppId())) {
                        wxAccount = account;
                    }
                }
            }
            showWxState();
        }
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        try {
            // response.get() holds the raw body. optInt gives 0 when Code is absent, so a body
            // without it counts as a failure.
            JSONObject jsonObject = new JSONObject(response.get().toString());
            int code = jsonObject.optInt("Code");
            if (whatTag == bindTag) {
                // Both Code 1000 and SubCode 1 are needed. Any other pair, such as Code 1000 with
                // SubCode 0, opens the already-bound window instead of showing a toast.
                if (code == 1000 && jsonObject.optInt("SubCode") == 1) {
                    ToastUtils.toastCommon(this, "绑定成功");
                    loadBind();
                } else {
                    if (bindWindow == null) {
                        bindWindow = new BindSocialAccountWindow(this);
                    }
                    bindWindow.show();
                }
            } else if (whatTag == unbindTag) {
                if (code == 1000) {
                    ToastUtils.toastCommon(this, "解绑成功");
                    loadBind();
                } else {
                    // The server's Msg is shown when present, otherwise the generic 解绑失败.
                    String msg = jsonObject.optString("Msg");
                    ToastUtils.toastCommon(this, TextUtils.isEmpty(msg) ? "解绑失败" : msg);
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the screen keeps its current state.
            e.printStackTrace();
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        // Failures of the list request go only to the base class; bind and unbind failures also
        // show errorMsg.
        if (tag == bindTag || tag == unbindTag) {
            ToastUtils.toastCommon(this, errorMsg);
        }
    }

    @Override
    public void selectLeft(int tag) {
    }

    @Override
    public void selectRight(int tag) {
        // If the list was reloaded as unbound while the dialog was open, nothing is sent.
        if (tag == 0 && wxAccount != null) {
            unbind();
        }
    }

    @Override
    public void selectBtn(int tag) {
    }
}
