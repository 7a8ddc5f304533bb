package com.lemon.acctoutiao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.WeChatActivityBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.RequestUtil;

/**
 * Task 5091, 加入微信群: shows the WeChat id that invites into the group and its QR code (from
 * api/Activity/WeChatActivity). The button copies the id, asks RequestUtil to check the task (the
 * server is asked a minute later, as the callers reload the task list a minute after this screen
 * closes) and opens WeChat. TaskJoinAccAttentionActivity is the same screen for task 5092.
 */
public class TaskJoinAccHeadLineActivity extends BaseActivity {

    @Bind(R.id.tv_wechat_tip)
    TextView tvTip;
    @Bind(R.id.tv_wechat_account)
    TextView tvAccount;
    @Bind(R.id.iv_wechat_qrcode)
    ImageView ivQrCode;

    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(pageTitle());
        tvTip.setText(tip());
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/Activity/WeChatActivity")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, WeChatActivityBean.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_join_acc;
    }

    protected String pageTitle() {
        return "加入微信群";
    }

    protected String tip() {
        return "复制下方微信号，在微信中添加后加入会计交流群，完成后约1分钟金币到账。";
    }

    protected String account(WeChatActivityBean.DataBean data) {
        return data.getGroupAccount();
    }

    protected String qrCode(WeChatActivityBean.DataBean data) {
        return data.getGroupQrCode();
    }

    /**
     * Asks the server, a minute from now, whether the task is done.
     */
    protected void checkTask() {
        RequestUtil.getInstance().loadJoinWeChatGroup();
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof WeChatActivityBean) {
            WeChatActivityBean.DataBean data = ((WeChatActivityBean) baseBean).getData();
            if (data != null) {
                account = account(data);
                tvAccount.setText("微信号：" + account);
                CacheManager.loadImage(this, qrCode(data), ivQrCode);
            }
        }
    }

    @OnClick(R.id.btn_wechat_go)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(account)) {
            showShortToast("正在获取微信号，请稍后");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", account));
        checkTask();
        Intent wechat = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (wechat != null) {
            showShortToast("微信号已复制");
            startActivity(wechat);
        } else {
            showShortToast("微信号已复制，请打开微信添加");
        }
    }
}
