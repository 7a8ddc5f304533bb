/*
 * Lists authors the user does not yet follow and lets the user search, open and follow them.
 * requestAuthor fetches all authors, and updateView keeps only the unfollowed ones in authorList.
 * A debounced text watcher filters that list by nickname into addList, and isSearch tells every
 * handler which of the two lists the adapter is showing. A follow tap records the row's position,
 * id and target state and sends a POST or DELETE; a successful reply marks that row, caches it in
 * V3AuthorList and posts it on RxBus under "AUTHOR_STATE".
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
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
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 原创作者更多 活动
 */
public class OriginalAuthorMoreActivity extends BaseActivity {

    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.img_close)
    ImageView img_close;
    @Bind(R.id.rv_allauthor)
    RecyclerView rv_allauthor;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_myattention)
    TextView tv_myattention;

    /**
     * isSearch is true while the search box holds non-blank text. In that state the adapter shows
     * addList and click positions index into addList; otherwise they index into authorList.
     */
    private boolean isSearch = false;
    private AttentionAuthorListBean authorBean;
    private OriginalAuthorMoreAllAuthorAdapter allAuthorAdapter;

    /**
     * Each tag field holds the value returned by requestData for its kind of request. updateView
     * compares an incoming reply's tag against them in order, so only a reply matching the latest
     * stored tag of a kind is handled.
     */
    private int AllAuthorAttendtionTag;
    private List<V3AuthorBean> authorList;
    private List<V3AuthorBean> addList;

    private int whatTagAuthor;


    private int whatTagUserRelateAuthor;
    /**
     * Holds the follow state requested for the pending request, which is the opposite of the
     * tapped row's state. It is applied to the row only after the server reports success.
     */
    private boolean isFollowed = false;


    private AttentionAuthorListBean userRelateAuthorBean;
    private List<V3AuthorBean> userRelateAuthorList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // authorList must exist before the adapter is built from it and before any reply reaches
        // updateView, which clears and refills it.
        authorList = new ArrayList<>();
        userRelateAuthorList = new ArrayList<>();

        // 创建适配器 并把添加到列表
        allAuthorAdapter = new OriginalAuthorMoreAllAuthorAdapter(authorList);
        rv_allauthor.setLayoutManager(new LinearLayoutManager(OriginalAuthorMoreActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_allauthor.setAdapter(allAuthorAdapter);
        allAuthorAdapter.disableLoadMoreIfNotFullPage(rv_allauthor);
        // 条目点击事件
        allAuthorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 创建新的集合
                List<V3AuthorBean> listUsed = new ArrayList<>();

                // isSearch is only set to true after addList is assigned, so addList is non-null
                // in this branch. The copy mirrors whichever list is on screen, so position maps
                // to the tapped row.
                if (isSearch) {
                    // 清空新的集合
                    listUsed.clear();
                    // 把新的已搜索集合添加进新集合
                    listUsed.addAll(addList);
                } else {
                    // 清空新的集合
                    listUsed.clear();
                    // 把全部作者集合添加进新集合
                    listUsed.addAll(authorList);
                }
                // The id is kept in authorId so that onActivityResult for request 10 can find the
                // same author again. For example, id 42 becomes "42" here and is parsed back to a
                // long for the extra.
                authorId = listUsed.get(position).getAuthorId() + "";
                Intent intent = new Intent(OriginalAuthorMoreActivity.this, BigShotActivity.class);
                intent.putExtra("authorId", Long.parseLong(authorId));
                startActivityForResult(intent, 10);
            }
        });
        // 条目中的子view点击事件
        allAuthorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_attention:// 关注点击事件

                        // 创建新的集合
                        List<V3AuthorBean> listUsed = new ArrayList<>();
                        if (isSearch) {
                            // 清空新的集合
                            listUsed.clear();
                            // 把新的已搜索集合添加进新集合
                            listUsed.addAll(addList);
                        } else {
                            // 清空新的集合
                            listUsed.clear();
                            // 把全部作者集合添加进新集合
                            listUsed.addAll(authorList);
                        }
                        if (view.getId() == R.id.tv_attention) {
                            V3AuthorBean bean = listUsed.get(position);
                            // Position, id and intended state are stored before the request
                            // because updateView reads only the reply's status and must match it
                            // back to this row.
                            allAuthorPosition = position;
                            allAuthorAuthorID = bean.getAuthorId() + "";
                            isFollowed = !bean.isFollowed();
                            Logger.i(TAG, "isFollowed=" + isFollowed);
                            // The flag is set before the login check, so it is raised even when no
                            // request is sent.
                            SpUtils.setBoolen("is_refresh_attention", true);
                            if (SpUtils.getBoolean("loginstate", false)) {
                                Logger.i(TAG, "1=1");
                                // The second argument equals isFollowed: true sends a follow
                                // (POST), false sends an unfollow (DELETE).
                                requestAllAuthorAttendtion(bean.getAuthorId() + "", bean.isFollowed() ? false : true);
                            } else {
                                // When the user is not logged in, no request is made, so the row
                                // keeps its current state.
                                ConfigUtils.getInstance().preGetNumber(OriginalAuthorMoreActivity.this);
                            }
                        }
                        break;
                }
            }
        });
        allAuthorAdapter.setEnableLoadMore(false);

        //搜索框输入内容监听
        RxTextView.textChanges(et_search)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    // Runs only after typing has paused for 300 ms. debounce emits on a background
                    // scheduler, which is why observeOn moves delivery to the main thread before
                    // views are touched.
                    @Override
                    public void call(CharSequence charSequence) {
                        // Non-blank text filters the current authorList by nickname into a fresh
                        // addList. Matching is a case-sensitive substring test against the
                        // untrimmed text: for example, "ab" matches "Tab" but "Ab" does not.
                        if (charSequence.toString().trim() != null && !charSequence.toString().trim().equals("")) {
                            img_close.setVisibility(View.VISIBLE);

                            addList = new ArrayList<V3AuthorBean>();
                            isSearch = true;
                            for (int i = 0; i < authorList.size(); i++) {
                                if (authorList.get(i).getNickName().contains(charSequence.toString())) {
                                    addList.add(authorList.get(i));
                                }
                                allAuthorAdapter.setNewData(addList);
                            }
                        } else {
                            // Clearing the text reloads the full list from the server rather than
                            // reusing authorList.
                            isSearch = false;
                            img_close.setVisibility(View.GONE);
                            requestAuthor();
                        }
                    }
                });

        // Initial load; its reply arrives in updateView under whatTagAuthor.
        requestAuthor();


        // mHandler redisplays authorList for any message it receives.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                allAuthorAdapter.setNewData(authorList);
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.originalauthor_more_activity;
    }

    @OnClick({R.id.ibtn_back, R.id.tv_myattention, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            // The my-attention screen is opened with request code 16 only when the user is logged
            // in. On return, onActivityResult reloads the list.
            case R.id.tv_myattention:
                if (SpUtils.getBoolean("loginstate", false)) {
                    Intent intent = new Intent(this, OriginalAuthorMyAttentionActivity.class);
                    startActivityForResult(intent, 16);
                } else {
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
            case R.id.img_close:
                // Emptying the text makes the watcher leave search mode and reload all authors.
                et_search.setText("");
                et_search.setHint("搜索用户名");
                break;
        }
    }

    /**
     * The returned tag overwrites whatTagAuthor, so only the reply whose tag equals the latest
     * stored value is handled as the author list.
     */
    private void requestAuthor() {
        whatTagAuthor = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .GET("/SocialContact/Author")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AttentionAuthorListBean.class);
    }

    /**
     * 全部作者接口关注
     */
    private void requestAllAuthorAttendtion(String authorNum, boolean isAttention) {
        // Login is checked again here, so a call made while logged out sends nothing.
        if (SpUtils.getBoolean("loginstate", false)) {
            // POST follows and DELETE unfollows. Both use the same path, with the author id as the
            // authorId query parameter.
            if (isAttention) {
                AllAuthorAttendtionTag = presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars?authorId=" + authorNum)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                AllAuthorAttendtionTag = presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorNum)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }
    }

    /**
     * 用户交集作者
     */
    private void requestUserRelateAuthor() {
        // The reply to this request only refills userRelateAuthorList.
        whatTagUserRelateAuthor = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .POST("/SocialContact/UserRelateAuthor")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AttentionAuthorListBean.class);
    }


    /**
     * Calls super first, then dispatches by tag. The branches are checked in order, so a tag equal
     * to more than one field is handled by the first match.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (whatTagAuthor == tag) {// 作者列表
            if (baseBean instanceof AttentionAuthorListBean) {
                // authorList keeps only authors who are not yet followed. For example, a reply of
                // A (followed), B and C yields [B, C].
                authorList.clear();
                authorBean = (AttentionAuthorListBean) baseBean;

                List<V3AuthorBean> list = new ArrayList<>();
                list.addAll(authorBean.getData());
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isFollowed()) {
                        authorList.add(list.get(i));
                    }
                }
                // In search mode the filter is reapplied to the fresh list using the current box
                // text. If the box is empty, addList stays empty.
                if (isSearch) {// 搜索状态

                    // 创建集合 接收过滤出来的数据
                    addList = new ArrayList<V3AuthorBean>();
                    if (!"".equals(et_search.getText().toString())) {
                        // 在原来数据中过滤出搜索框输入的值
                        for (int i = 0; i < authorList.size(); i++) {
                            if (authorList.get(i).getNickName().contains(et_search.getText().toString())) {

                                addList.add(authorList.get(i));
                            }
                        }
                    }
                    allAuthorAdapter.setNewData(addList);
                    allAuthorAdapter.setEnableLoadMore(false);
                } else {
                    allAuthorAdapter.setNewData(authorList);
                    allAuthorAdapter.setEnableLoadMore(false);
                }
            }
        } else if (AllAuthorAttendtionTag == tag) {// 作者关注
            if (baseBean instanceof AttentionAuthorBean) {
                AttentionAuthorBean bean = (AttentionAuthorBean) baseBean;
                // Local state changes only when the server reports success; on failure the row
                // keeps its old state.
                if (bean.getData().isStatus()) {
                    Logger.i(TAG, "AllAuthorAttendtionTag isFollowed =" + isFollowed);
                    if (isSearch) {

                        V3AuthorBean recbean1 = allAuthorPosition < addList.size() ? addList.get(allAuthorPosition) : null;
                        // The list may have been reloaded since the click, so the bounds and id
                        // checks keep the wrong row from being marked, cached or posted.
                        if (recbean1 != null && allAuthorAuthorID.equals(recbean1.getAuthorId() + "")) {
                            // isFollowed was computed at tap time, so the row flips to the state
                            // that was requested.
                            addList.get(allAuthorPosition).setFollowed(isFollowed);
                            Logger.i(TAG, "AllAuthorAttendtionTag isFollowed =" + addList.get(allAuthorPosition).isFollowed());
                            allAuthorAdapter.setNewData(addList);
                            // The updated bean is cached in V3AuthorList. The cached entry, looked
                            // up by id, is then posted on RxBus under "AUTHOR_STATE" for any
                            // subscriber.
                            V3AuthorList.getInstance().addAuthor(recbean1);
                            RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(recbean1.getAuthorId()));
                        }
                    } else {
                        V3AuthorBean recbean = allAuthorPosition < authorList.size() ? authorList.get(allAuthorPosition) : null;
                        if (recbean != null && allAuthorAuthorID.equals(recbean.getAuthorId() + "")) {
                            authorList.get(allAuthorPosition).setFollowed(isFollowed);
                            allAuthorAdapter.setNewData(authorList);
                            V3AuthorList.getInstance().addAuthor(recbean);
                            RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(recbean.getAuthorId()));
                        }
                    }
                }
            }
        } else if (whatTagUserRelateAuthor == tag) {
            if (baseBean instanceof AttentionAuthorListBean) {
                // The list is replaced rather than appended to, so repeated replies do not
                // duplicate authors.
                userRelateAuthorList.clear();
                userRelateAuthorBean = (AttentionAuthorListBean) baseBean;
                userRelateAuthorList.addAll(userRelateAuthorBean.getData());
                Logger.i(TAG, "list.size=" + userRelateAuthorList.size());
            }
        }

    }

    Handler mHandler;

    /**
     * 作者id
     */
    private String authorId;

    /**
     * 点击关注的作者id
     */
    private String allAuthorAuthorID;

    /**
     * 点击关注的作者点击的位置
     */
    private int allAuthorPosition;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // On return from the detail screen, the "attention" preference is read as the author's
            // new follow state; it defaults to false.
            boolean isattention = SpUtils.getBoolean("attention", false);
            Logger.i(TAG, "attention ==" + isattention);
            Logger.i(TAG, "authorId ==" + authorId);

            // If addList is null or empty, the update goes to authorList and that list is shown
            // instead.
            if (isSearch && (addList != null && addList.size() != 0)) {// 搜索状态
                for (int i = 0; i < addList.size(); i++) {
                    // Every row whose id equals the stored authorId is updated, not just the first
                    // one.
                    if (authorId.equals(addList.get(i).getAuthorId() + "")) {
                        addList.get(i).setFollowed(isattention);
                        Logger.i(TAG, "isSearch attention ==" + addList.get(i).isFollowed());
                    }
                }
                allAuthorAdapter.setNewData(addList);
            } else {
                for (int i = 0; i < authorList.size(); i++) {
                    if (authorId.equals(authorList.get(i).getAuthorId() + "")) {
                        authorList.get(i).setFollowed(isattention);
                        Logger.i(TAG, "  attention ==" + authorList.get(i).isFollowed());
                    }
                }
                allAuthorAdapter.setNewData(authorList);
            }
        } else if (requestCode == 16) {
            SpUtils.setBoolen("attention", false);
            requestAuthor();
        }
    }
}
