/*
 * Runs a new-user cash-out flow. Pressing the cash button checks the network and that WeChat is
 * installed, asks Umeng for the WeChat profile, and PUTs that profile to the bind endpoint. When
 * the bind reply carries Code 1000 and SubCode 1, it requests the withdrawal. The bind reply is
 * read raw in updateRespone, while the withdrawal reply arrives parsed in updateView. The uid,
 * nick and openid fields are filled by the authorization callback before bind reads them, and the
 * success popup is created once and reused.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.LoginBind;
import com.lemon.acctoutiao.beans.TaskCashWithdrawResponseBean;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.views.popview.TaskCashWindow;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信
 */
public class TaskNewPersonCashActivity extends BaseActivity {
    @Bind(R.id.task_root_rl)
    LinearLayout rootView;
    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.btn_cashtowechat)
    Button btn_cashtowechat;
    private UMShareAPI mShareAPI;
    private SharedPreferences shared;
    /**
     * uid, nick, openid and iconurl are null until authorization completes. onComplete fills them,
     * and bind reads openid, nick and uid from them.
     */
    private String uid;
    private String nick;
    private String openid;
    private String iconurl;
    /**
     * Created on the first successful withdrawal and reused afterwards, so the name passed to its
     * constructor is the one stored at that first success.
     */
    private TaskCashWindow window;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // wxLogin calls mShareAPI without a null check. Clicks can only arrive after onCreate, so
        // it is set by then.
        mShareAPI = UMShareAPI.get(this);
        shared = this.getSharedPreferences("lemonNewsSpName",
                Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_newpersoncash;
    }

    @OnClick({R.id.ibtn_back, R.id.btn_cashtowechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_cashtowechat:
                wxLogin();//授权登录
                break;
        }
    }

    /**
     * 授权登录
     */
    private void wxLogin() {
        // Both guards return early with a toast, so neither authorization nor any server request
        // starts when offline or when WeChat is missing.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastUtils.toastCommon(this, "网络故障,请稍后尝试");
            return;
        }
        if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {//判断有没有安装微信
            ToastUtils.toastCommon(this, "您尚未安装微信");
            return;
        } else {
            // getPlatformInfo reports back through this listener. Only onComplete continues to
            // bind. onError toasts the throwable's message, and onCancel does nothing, so the
            // button can simply be pressed again.
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("info", "onStart: 授权开始");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String,
                        String> map) {
                    Log.e("info", "onStart: 授权完成123");
                    Log.e("info", map.get("iconurl"));
                    // bind sends uid as the union id, openid as the app user serial number and
                    // name as the user name. These fields must be set before bind runs.
                    uid = map.get("uid");
                    nick = map.get("name");
                    openid = map.get("openid");
                    iconurl = map.get("iconurl");
                    bind();//绑定
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Log.e("info", "onStart: 授权失败");
                    ToastUtils.toastCommon(TaskNewPersonCashActivity.this,
                            "失败：" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            });

        }
    }

    /**
     * 绑定自己服务器
     */
    private void bind() {
        Log.e("cashlog", "11111111111111111");
        LoginBind.OpenUserInfoEntity OpenUserInfo = new LoginBind.OpenUserInfoEntity();
        // The body pairs a fixed app id string with the WeChat identifiers. GsonUtil serializes
        // the entity into the JSON string sent as the PUT body.
        OpenUserInfo.setAppId("1020");
        OpenUserInfo.setAppUserSn(openid);
        OpenUserInfo.setUserName(nick);
        OpenUserInfo.setUnionId(uid);
        String jsonBody = GsonUtil.GsonString(OpenUserInfo);
        // The request is marked NotParse and given no bean class. updateRespone below reads the
        // raw body and extracts Code and SubCode itself.
        presenter.new Builder().BaseUrl(Config.AuthTestUrl)
                .PUT("/api/Bind")
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }
    /**
     * 更新response
     *
     * @param whatTag
     * @param response
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Logger.i("cashlog", "responsess:" + response.get());
        try {
            JSONObject jsonObject = new JSONObject(response.get().toString());
            if (jsonObject != null) {
                // Only Code 1000 together with SubCode 1 leads to the withdrawal request. Any
                // other pair, for example Code 1000 with SubCode 2, shows the already-bound
                // dialog. A body that is not JSON or lacks either key throws JSONException, which
                // is only printed, so the user sees nothing.
                int code = jsonObject.getInt("Code");
                int SubCode = jsonObject.getInt("SubCode");
                if (code == 1000 && SubCode == 1) {
                    loadCashWithdraw();
                } else {
                    showMsg("绑定失败", "该微信已绑定过其他账号", "确定", 0, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新页面提现的结果
     *
     * @param tag
     * @param baseBean
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        Logger.i("cashlog", "baseBean:" + baseBean);
        // Only withdrawal replies are handled here. IsValidate false shows Description. IsValidate
        // true with Status false shows StatusMessage. Both true opens the success popup anchored
        // on rootView.
        if (baseBean instanceof TaskCashWithdrawResponseBean) {
            TaskCashWithdrawResponseBean cashWithdrawResponseBean =
                    (TaskCashWithdrawResponseBean) baseBean;
            if (cashWithdrawResponseBean.getData().isIsValidate()) {
                if (cashWithdrawResponseBean.getData().isStatus()) {
                    Logger.i("cashlog", "提现成功" + cashWithdrawResponseBean.getData().getStatusMessage());//提现成功的信息
                    if (window == null) {
                        String openid = nick;
                        window = new TaskCashWindow(this, openid);
                    }
                    window.show(rootView);

                } else {
                    showMsg("提示", cashWithdrawResponseBean.getData().getStatusMessage(), "确定", 0, null);
                }
            } else {
                Logger.i("cashlog", "提示" + cashWithdrawResponseBean.getData().getDescription());
                showMsg("提示", cashWithdrawResponseBean.getData().getDescription(), "确定", 0, null);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Failures passed in by the base class are shown as a single-button dialog carrying
        // errorMsg.
        showMsg("提示", errorMsg, "确定", 0, null);
    }

    /**
     * 提现
     */
    public void loadCashWithdraw() {
        // Reached only after a successful bind reply. It uses a different base URL from bind, and
        // its reply is parsed into TaskCashWithdrawResponseBean and delivered to updateView.
        presenter.new Builder().BaseUrl(API.BaseURL_tt)
                .GET("api/Activity/NewUserCashWithdraw")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, TaskCashWithdrawResponseBean.class);
    }
}
