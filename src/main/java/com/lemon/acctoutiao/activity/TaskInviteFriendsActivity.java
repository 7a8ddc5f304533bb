/*
 * Runs the invite-friends screen. On create it posts a request for the user's invite code and
 * link. updateView stores them and shows the code. Until that reply sets invitedLink, both share
 * paths return without doing anything. Sharing builds a title from the saved nickname and adds the
 * current time to the link. It then opens ShareDialog.shareFriends, which reports the outcome back
 * through getShareState. Other taps close the screen, open the invited-friends list, or copy the
 * code to the clipboard.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TaskInvitedCodeRequestBean;
import com.lemon.acctoutiao.beans.TaskInvitedCodeResponseBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;

public class TaskInviteFriendsActivity extends BaseActivity implements ShareState {

    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.btn_myinvite)
    Button btn_myinvite;
    @Bind(R.id.btn_invitetopoint)
    Button btn_invitetopoint;
    @Bind(R.id.tv_invitecode)
    TextView tv_invitecode;
    @Bind(R.id.btn_copy)
    Button btn_copy;
    @Bind(R.id.lyt_inviteweichantfriend)
    LinearLayout lyt_inviteweichantfriend;
    @Bind(R.id.tv_inviteweichatfriend)
    TextView tv_inviteweichatfriend;

    //成员变量
    private String invitedCode;//邀请码
    /**
     * Stays null until the invite reply arrives; share checks it to decide whether it can run.
     */
    private String invitedLink;//邀请分享链接


    private TaskInvitedCodeResponseBean bean;
    /**
     * Opened in init and read by share for the nickname.
     */
    private SharedPreferences shared;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is only sent here; its reply arrives later through updateView, not before
        // init runs.
        loadInvitedCode();
        init();
    }

    private void init() {
        shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);//用户信息

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_invitefriend;
    }

    @OnClick({R.id.ibtn_back, R.id.btn_myinvite, R.id.btn_invitetopoint, R.id.btn_copy, R.id.lyt_inviteweichantfriend, R.id.tv_inviteweichatfriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_myinvite:
                Intent intent1 = new Intent(this, TaskMyInvitedActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_invitetopoint:
                share();
                break;
            case R.id.btn_copy:
                // invitedCode is whatever the last reply set, and is null if no reply has arrived
                // yet.
                ClipboardUtil.setData(this, invitedCode, "复制成功");
                break;
            case R.id.lyt_inviteweichantfriend:
            case R.id.tv_inviteweichatfriend:
                share();
                break;
        }
    }

    private void share() {
        // Both share buttons land here, so neither does anything before the invite reply.
        if (invitedLink == null) {
            return;
        }
        Date date = new Date();
        long time = 0;
        // The link gets the current time in milliseconds, for example a link ending in "?x=1"
        // becomes "?x=1&time=1700000000000", so each share carries its own time value.
        time = date.getTime();
        Logger.i("tester","time="+time);
        String picUrlData = "https://images.example/forum/818501000820181228105452.png!big";
        // getString falls back to null, so an unset nickname is joined into the title as the text
        // "null".
        String title = (shared.getString("nickname",null)+"邀请你体验会计头条，下载就能领福利！");
        String postContent = "每天领金币，兑换会计书籍及课程，超多福利等你拿！";
        // Passing this activity as the last argument routes the share result to getShareState.
        ShareDialog.shareFriends(this, picUrlData, invitedLink + "&time=" + time, postContent, title, ShareDialog.WX, this);
        Logger.i("info", "tester link=" + invitedLink + "&time="+time);


    }


    /**
     * 加载邀请码
     */
    public void loadInvitedCode() {
        TaskInvitedCodeRequestBean bean = new TaskInvitedCodeRequestBean();
        // The area is sent as an empty string; Gson turns the bean into the JSON body posted
        // below.
        bean.setArea("");
        String jsonBody = GsonUtil.GsonString(bean);
        // The request carries the user token from Methods.getToken as the Authorization header.
        presenter.new Builder().BaseUrl(API.BaseURL_tt).POST("api/Activity/Invited")
                .setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", Methods.getToken(TaskInviteFriendsActivity.this))
                .requestData(TAG, TaskInvitedCodeResponseBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        Logger.i("info", "baseBean:" + baseBean.toString());
        if (baseBean instanceof TaskInvitedCodeResponseBean) {
            bean = (TaskInvitedCodeResponseBean) baseBean;
            // A reply without data leaves the previous code, link and label unchanged.
            if (bean.getData() != null) {
                Logger.i("info", "getData:" + bean.getData().getInvitedCode());
                invitedCode = bean.getData().getInvitedCode();
                invitedLink = bean.getData().getInvitedLink();
                tv_invitecode.setText(invitedCode);
            }
        }
    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // Only a ShareDialog.SUCCESSED state shows the toast; other states are ignored.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
            if (SpUtils.getBoolean("loginstate", false)) {
            }
        }
    }
}
