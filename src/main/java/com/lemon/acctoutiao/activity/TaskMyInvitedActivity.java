/*
 * Shows the friends the user has invited. On create it sets up a vertical list with an empty
 * adapter, then sends an authorized GET for invite data. When the TaskInvitedFriendsResponseBean
 * arrives, updateView shows the friend count and the whole-number part of the total amount. It
 * then passes the reply's friend list to the adapter. The raw reply is also logged in
 * updateRespone. The only tap handled is back, which closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaskMyInvitedAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TaskInvitedCodeRequestBean;
import com.lemon.acctoutiao.beans.TaskInvitedFriendsResponseBean;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TaskMyInvitedActivity extends BaseActivity {

    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.tv_friendsnum)
    TextView tv_friendsnum;
    @Bind(R.id.tv_poionnum)
    TextView tv_poionnum;
    @Bind(R.id.myinvited_recyclerview)
    RecyclerView myinvited_recyclerview;

    private TaskMyInvitedAdapter adapter;//recyclerView适配器

    /**
     * Starts as an empty list given to the adapter, and is then replaced by the list from each
     * reply.
     */
    List<TaskInvitedFriendsResponseBean.DataBean.InvitedFriendsBean> invitedFriendsList;//邀请的好友集合

    private TaskInvitedFriendsResponseBean bean;
    private String friendsCount;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        loadInvitedFriend();
    }

    private void init() {
        // The list and adapter must exist before loadInvitedFriend runs, so that updateView can
        // clear and refill them.
        invitedFriendsList = new ArrayList<>();
        adapter = new TaskMyInvitedAdapter(invitedFriendsList);
        // Vertical and not reversed, so friends appear top to bottom in the order given.
        myinvited_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myinvited_recyclerview.setAdapter(adapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_myinvited;
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    /**
     * 加载邀请的朋友
     */
    public void loadInvitedFriend() {
        TaskInvitedCodeRequestBean bean = new TaskInvitedCodeRequestBean();
        bean.setArea("");
        GsonUtil.GsonString(bean);
        // Uses GET on the same path the invite screen posts to, with the token as Authorization;
        // the bean built above is not sent.
        presenter.new Builder().BaseUrl(API.BaseURL_tt).GET("api/Activity/Invited")
                .addHeader("Authorization", Methods.getToken(TaskMyInvitedActivity.this))
                .requestData(TAG, TaskInvitedFriendsResponseBean.class);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        // Logs the raw response body from NoHttp before it reaches updateView.
        Logger.i("info", "wresponse:" + response.get());
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        Logger.i("info", "baseBean:" + baseBean.toString());
        if (baseBean instanceof TaskInvitedFriendsResponseBean) {
            bean = (TaskInvitedFriendsResponseBean) baseBean;
            // The list is emptied before the data check, so a reply without data leaves it empty
            // while the labels keep their old text.
            invitedFriendsList.clear();
            if (bean.getData() != null) {
                Logger.i("info", "getData:" + bean.getData().getFriendsCount());
                // For example, a count of 3 gives the label "已邀请的好友 (3)".
                friendsCount = "" + bean.getData().getFriendsCount();
                tv_friendsnum.setText("已邀请的好友 (" + friendsCount + ")");
                // The amount is cut at the first dot, not rounded: 12.5 shows as "12" and 12.0 as
                // "12"; text without a dot is shown whole.
                if((""+bean.getData().getTotalAmount()).contains(".")){
                    tv_poionnum.setText((""+bean.getData().getTotalAmount()).substring(0,(""+bean.getData().getTotalAmount()).indexOf(".")));
                }
                else{
                    tv_poionnum.setText(""+bean.getData().getTotalAmount());
                }
                // The field now holds the reply's list, and setNewData gives that same list to the
                // adapter.
                invitedFriendsList = bean.getData().getInvitedFriends();
                adapter.setNewData(invitedFriendsList);
            }
        }
    }
}
