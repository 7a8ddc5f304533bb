/*
 * Shows the authors the logged-in user follows and lets the user follow or unfollow each one from
 * the list. On create it attaches an adapter to authorList and sends a GET for the authors, and
 * updateView keeps only the followed ones, showing either the list or the empty-state text.
 * Tapping the attention button saves the row's position, id and wanted state in fields, then sends
 * a POST or DELETE, and the response handler uses those fields to update the row and post the new
 * state on RxBus. Tapping a row opens the author page with request code 15, and its result copies
 * the saved follow flag back into the list.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.adapter.OriginalAuthorMoreAllAuthorAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.AttentionAuthorListBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class OriginalAuthorMyAttentionActivity extends BaseActivity {


    /**
     * Assigned from the layout ids by the generated view binder, and used by initData.
     */
    @Bind(R.id.rv_allauthor)
    RecyclerView rv_allauthor;
    @Bind(R.id.tv_noMessage)
    TextView tv_noMessage;

    /**
     * Position, id and wanted follow state of the pending follow request are saved on click and
     * read back when its response arrives, so a second click before the response overwrites them.
     */
    private int  allAuthorPosition;
    /**
     * Id of the row last opened, kept as a string so onActivityResult can compare row ids against
     * it.
     */
    private String authorId;

    private List<V3AuthorBean> authorList ;
    private AttentionAuthorListBean authorBean ;
    private OriginalAuthorMoreAllAuthorAdapter allAuthorAdapter;



    /**
     * Tags returned by the presenter for each request; updateView compares the incoming tag with
     * these to tell the list response from a follow response.
     */
    private int whatTagAuthor;
    private int AllAuthorAttendtionTag;
    private String allAuthorAuthorID;
    private boolean isFollowed;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        setTitle("我的关注");

        // The adapter is built on this same list, and later code edits this list in place and
        // passes it back through setNewData.
        authorList = new ArrayList<>();
        allAuthorAdapter = new OriginalAuthorMoreAllAuthorAdapter(authorList);
        rv_allauthor.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rv_allauthor.setAdapter(allAuthorAdapter);
        allAuthorAdapter.disableLoadMoreIfNotFullPage(rv_allauthor);

        //所有大神的点击
        allAuthorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id becomes a string here for onActivityResult and is parsed back to a long
                // for the extra.
                authorId = authorList.get(position).getAuthorId() + "";
                Intent intent = new Intent(OriginalAuthorMyAttentionActivity.this, BigShotActivity.class);
                intent.putExtra("authorId", Long.parseLong(authorId + ""));
                // Request code 15 is matched in onActivityResult.
                startActivityForResult(intent, 15);
            }
        });

        //所有大神的添加关注
        allAuthorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_attention:
                        V3AuthorBean bean = authorList.get(position);
                        allAuthorPosition = position;
                        allAuthorAuthorID = "" + bean.getAuthorId();
                        // Holds the state wanted after the request, the opposite of the current
                        // one; for example, a followed author gives false, so a DELETE is sent.
                        isFollowed = !bean.isFollowed();
                        // The refresh flag is set whether or not the user is logged in.
                        SpUtils.setBoolen("is_refresh_attention",true);
                        if (SpUtils.getBoolean("loginstate", false)) {
                            // The negated state is passed on, so true sends a follow POST and
                            // false sends an unfollow DELETE.
                            requestAllAuthorAttendtion("" + bean.getAuthorId(),!bean.isFollowed());
                        }else {
                            //判断是否一键登录
                            ConfigUtils.getInstance().preGetNumber(OriginalAuthorMyAttentionActivity.this); }
                        break;
                }
            }
        });
        allAuthorAdapter.setEnableLoadMore(false);

        //创建了一个请求的Tag 标记
        requestAuthor();


    }

    @Override
    protected int getLayout() {
        return R.layout.originalauthor_more_myattention_activity;
    }

    private void requestAuthor() {
        // The tag is kept so updateView can recognise this response; the request carries the
        // user's token in the Authorization header.
        whatTagAuthor = presenter.new Builder().BaseUrl(Config.ApimTestUrl)

                .GET("/SocialContact/Author")
                .addHeader("Authorization", Methods.getToken(OriginalAuthorMyAttentionActivity.this))
                .requestData(TAG, AttentionAuthorListBean.class);
    }

    /**
     * Nothing is sent when the user is not logged in, so no tag is set and no response follows.
     */
    private void requestAllAuthorAttendtion(String authorNum,boolean isAttention) {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isAttention) {
                AllAuthorAttendtionTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars"+"?authorId="+authorNum)
                        .addHeader("Authorization", Methods.getToken(OriginalAuthorMyAttentionActivity.this))
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                AllAuthorAttendtionTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars"+"?authorId="+authorNum)
                        .addHeader("Authorization", Methods.getToken(OriginalAuthorMyAttentionActivity.this))
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }


    }


    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (whatTagAuthor == tag) {
            if (baseBean instanceof AttentionAuthorListBean) {
                // The whole list is rebuilt from the response, keeping only followed authors; for
                // example, flags true, false, true leave two rows.
                authorList.clear();
                authorBean = (AttentionAuthorListBean) baseBean;
                List<V3AuthorBean> list = new ArrayList<>();
                list.addAll(authorBean.getData());

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFollowed()) {
                        authorList.add(list.get(i));
                    }
                }



                // An empty result hides the list and shows the no-message text instead.
                if (authorList.size() != 0) {

                    rv_allauthor.setVisibility(View.VISIBLE);
                    tv_noMessage.setVisibility(View.GONE);
                    allAuthorAdapter.setNewData(authorList);

                    allAuthorAdapter.setTag(false);
                    allAuthorAdapter.setEnableLoadMore(false);
                } else {
                    rv_allauthor.setVisibility(View.GONE);
                    tv_noMessage.setVisibility(View.VISIBLE);
                }

            }
        } else if (AllAuthorAttendtionTag == tag) {
            if (baseBean instanceof AttentionAuthorBean) {
                AttentionAuthorBean bean = (AttentionAuthorBean) baseBean;
                // The row changes only when the response reports a successful status.
                if(bean.getData().isStatus()){
                    V3AuthorBean recbean = authorList.get(allAuthorPosition);
                    // Checks that the row at the saved position still holds the clicked author, as
                    // the list may have been reloaded in between; if not, the response is ignored.
                    if(allAuthorAuthorID.equals(""+recbean.getAuthorId())){
                        // After an unfollow the row stays in the list, and only its follow flag
                        // changes.
                        authorList.get(allAuthorPosition).setFollowed(isFollowed);
                        allAuthorAdapter.setNewData(authorList);
                        // Records the author in the shared V3AuthorList instance and posts its
                        // stored entry under AUTHOR_STATE for subscribers of that event.
                        V3AuthorList.getInstance().addAuthor(recbean);
                        RxBus.get().post("AUTHOR_STATE",V3AuthorList.getInstance().getAuthor(recbean.getAuthorId()));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the author page, the attention preference (false if unset) is applied to
        // every row whose id matches the opened author.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            boolean isattention = SpUtils.getBoolean("attention", false);
            for (int i = 0; i < authorList.size(); i++) {
                if (authorId.equals(""+authorList.get(i).getAuthorId())) {
                    authorList.get(i).setFollowed(isattention);
                }
            }
            allAuthorAdapter.setNewData(authorList);
        }
    }
}
