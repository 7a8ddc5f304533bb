/*
 * Shows a paged list of the posts and Q&A threads fetched with the user's token, with
 * pull-to-refresh, load-more, per-row actions and a share/more popup. requestData advances page
 * and asks for 20 items, and updateView appends the reply, clearing the list first on page 0.
 * updateView also decides from the batch size whether load-more stays on and the end footer shows.
 * A child click records clickPos, clickBean and clickView. The popup callbacks, the like and
 * collect requests and the delete confirmation in selectRight all act on that stored state. Likes,
 * collections and deletes change the local row right after sending the request, without reading
 * the reply.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.PostOutListTwoAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.CollectNewBean;
import com.lemon.acctoutiao.beans.MyPostBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MyPostQActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, VideoShareWindow.VideoShareCallback,
        DialogSelectCallback, BaseQuickAdapter.OnItemClickListener, ShareState {
    @Bind(R.id.post_q_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.post_q_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.post_q_no_data_rl)
    View noDataView;
    @Bind(R.id.pbulic_loading_ll)
    View loadingView;
    private PostOutListTwoAdapter adapter;
    private List<TopicBean> datas;
    //--更多--
    private VideoShareWindow shareWindow;
    /**
     * Index into datas of the last tapped row, set by both click handlers and used by the delete
     * path to remove the row.
     */
    private int clickPos;
    /**
     * Set only in onItemChildClick. collect, goodView and selectRight read it, so they depend on a
     * child click having happened first.
     */
    private TopicBean clickBean;
    /**
     * The child view that was tapped. goodView searches it, then its parent, for the like count
     * and icon.
     */
    private View clickView;
    //分页
    private int page = -1;
    /**
     * True when the last batch was full. It starts false, so load-more is off until the first
     * reply arrives.
     */
    private boolean isLoadMore;
    /**
     * End-of-list footer, shown only once no further page is expected.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setTitle("我的贴子");
        // The loading view stays up until the first MyPostBean reply reaches updateView.
        loadingView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        datas = new ArrayList<>();
        // The adapter is given the same list object that updateView fills and that delete shrinks.
        adapter = new PostOutListTwoAdapter(datas, 1);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // isLoadMore is still false here, so load-more starts disabled.
        adapter.setEnableLoadMore(isLoadMore);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        //底部View
        footView = LayoutInflater.from(this).inflate(R.layout.public_footview, null);
        adapter.setFooterView(footView);
        // The footer is added but hidden. updateView reveals it when the last batch comes back
        // short.
        footView.setVisibility(View.GONE);
        requestData();
        //更多
        shareWindow = new VideoShareWindow(this, this);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Moves page from -1 to 0 on the first load or after a refresh, and from 0 to 1, 1 to 2
        // and so on on each load-more.
        page++;
        // The GET reply is parsed as MyPostBean and handled in updateView.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/forum/forum")
                .put("pageIndex", page)
                .put("pageSize", 20)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, MyPostBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Other requests here use NotParse with no bean class, so only the list reply is handled
        // in this branch.
        if (baseBean instanceof MyPostBean) {
            loadingView.setVisibility(View.GONE);
            MyPostBean postBean = (MyPostBean) baseBean;
            // Page 0 means the first load or a refresh, so old rows are dropped. Later pages are
            // appended.
            if (page == 0)
                datas.clear();
            datas.addAll(postBean.getData());
            adapter.setNewData(datas);
            // A full batch of 20 is taken to mean more may follow. For example, 20 rows enables
            // load-more and hides the footer, while 7 rows disables it and shows the footer. When
            // the total is an exact multiple of 20, one extra request returns 0 rows.
            isLoadMore = postBean.getData().size() >= 20;
            adapter.setEnableLoadMore(isLoadMore);
            // Both the load-more spinner and the pull-to-refresh header are stopped, whichever one
            // started the request.
            adapter.loadMoreComplete();
            refreshLayout.finishRefresh();
            if (isLoadMore)
                footView.setVisibility(View.GONE);
            else
                footView.setVisibility(View.VISIBLE);
            //无数据
            if (datas.size() == 0) {
                // The no-data view appears only when the list is empty after the reply is merged.
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_post_q;
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only while the last batch was full. Otherwise it keeps load-more
        // disabled and ends the spinner the adapter started.
        if (isLoadMore)
            requestData();
        else {
            isLoadMore = false;
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
        }
    }

    //--刷新--
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to -1 makes requestData send pageIndex 0, which also makes updateView clear
        // the old rows.
        page = -1;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of datas are ignored.
        if (datas.size() > position) {
            clickPos = position;
            TopicBean bean = datas.get(position);
            //是我的问答（跳转到求答详情页）
            if (bean.isIsQA()) {
                Intent intent = new Intent(this, PostAskAnswerDetailActivity.class)
                        .putExtra("detailBean", bean)
                        .putExtra("detailType", 2003)
                        .putExtra("scrollToComment", false)
                        .putExtra("ask", true);
                startActivityForResult(intent, 0);
            } else {
                //我的贴子（跳转到贴子详情页）
                Intent intent = new Intent(this, PostDetailActivity.class)
                        .putExtra("detailBean", bean)
                        .putExtra("detailType", 2003)
                        .putExtra("scrollToComment", false);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (datas.size() > position) {
            clickView = view;
            clickPos = position;
            // These fields carry the row into the dialog, popup and like callbacks, which run
            // later.
            clickBean = datas.get(clickPos);
            switch (view.getId()) {
                case R.id.rl_top://点击昵称
                    AuthorBean author = clickBean.getAuthor();
                    // Only authors with role 2010 open a profile page. A tap on any other author
                    // does nothing.
                    if (author.getRole() == 2010) {//大咖
                        Intent intent = new Intent(this, BigShotActivity.class);
                        intent.putExtra("authorId", author.getAuthorId());
                        startActivity(intent);
                    }
                    break;
                case R.id.topic_item_delete://删除
                    // Dialog tag 0 is the value selectRight checks before deleting, and only the
                    // confirm text differs between Q&A and posts.
                    if (clickBean.isIsQA())
                        showSelect2("确定删除该问答吗？", "取消", "确定", 0, this);
                    else
                        showSelect2("确定删除该贴子吗？", "取消", "确定", 0, this);
                    break;
                case R.id.topic_item1_share_time_ll://更多
                    // The popup hands clickPos back to the share and copy callbacks. Those
                    // callbacks ignore the -1L id.
                    shareWindow.show(clickPos, -1L);
                    shareWindow.setIsLike(clickBean.isIsLiked());
                    shareWindow.setIsCollect(clickBean.isCol());
                    break;
                // Opens the same detail pages as a row tap, but with scrollToComment set to true.
                case R.id.topic_item1_comment_time_ll:
                    //是我的问答
                    if (clickBean.isIsQA()) {
                        Intent intent = new Intent(this, PostAskAnswerDetailActivity.class)
                                .putExtra("detailBean", clickBean)
                                .putExtra("detailType", 2003)
                                .putExtra("scrollToComment", true)
                                .putExtra("ask", true);
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(this, PostDetailActivity.class)
                                .putExtra("detailBean", clickBean)
                                .putExtra("detailType", 2003)
                                .putExtra("scrollToComment", true);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case R.id.topic_item1_good_time_ll://点赞
                    // An item already liked does nothing, and nothing here removes a like.
                    if (!clickBean.isIsLiked())
                        goodView();
                    break;
                case R.id.rl_topicType1://类型：问答（跳转到提问界面）/贴子（跳转到贴吧详情页）
                    if (clickBean.isIsQA())
                        startActivity(new Intent(this, PostAskAnswerActivity.class));
                    else {
                        Intent intent = new Intent(this, PostBarDetailActivity.class)
                                .putExtra("barId", Long.parseLong("" + clickBean.getfId()));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 点赞
     */
    private void goodView() {
        int postId = clickBean.getThId();
        TopicLikeBean likeBean = new TopicLikeBean();
        likeBean.setId(postId);
        // Likes use the thread's thId with cmtType 2003, the same pair collectView sends.
        likeBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(likeBean);
        // NotParse with a null class means the reply is not turned into a bean. The local like is
        // applied right away in the lines below.
        presenter.new Builder()
                .PUT("api/Comment/Like")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(jsonBody)
                .NotParse()
                .requestData(TAG, null);
        clickBean.setIsLiked(true);
        clickBean.setLikeTimes(clickBean.getLikeTimes() + 1);
        // clickView is the like area when the like button was tapped, so the count and icon are
        // inside it. When the call comes from the popup's good, clickView is the "more" area, so
        // the lookup falls through to its parent.
        TextView goodView = (TextView) clickView.findViewById(R.id.topic_item1_good_time);
        ImageView goodImg = (ImageView) clickView.findViewById(R.id.topic_item1_good_img);
        if (goodView != null && goodImg != null) {
            goodView.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            goodView.setText("" + clickBean.getLikeTimes());
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        } else {
            // Searching the parent reaches the sibling like views in the same row.
            View parent = (View) clickView.getParent();
            goodView = (TextView) parent.findViewById(R.id.topic_item1_good_time);
            goodImg = (ImageView) parent.findViewById(R.id.topic_item1_good_img);
            if (goodView != null && goodImg != null) {
                goodView.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                goodView.setText("" + clickBean.getLikeTimes());
                goodImg.setImageResource(R.drawable.video_good_click_bottom);
            }
        }
    }

    @Override
    public void shareToFriends(int position, long videoId) {
        // The position comes from the popup, so it is checked against the list's current size
        // before use.
        if (datas.size() > position) {
            TopicBean bean = datas.get(position);
            if (!hasShareLink(bean)) {
                return;
            }
            // The shared link is originalLink with "&share=777" appended, and the description is
            // always hot_content. An empty title is replaced by the post_title string.
            shareTopic(bean.getPicShare(), bean.getOriginalLink() + "&share=777",
                    getString(R.string.hot_content), TextUtils.isEmpty(bean.getTitle()) ?
                            getString(R.string.post_title) : "" + bean.getTitle(), ShareDialog.WX_CIRCLE, this);
        }
    }

    @Override
    public void shareToWX(int position, long videoId) {
        if (datas.size() > position) {
            TopicBean bean = datas.get(position);
            if (!hasShareLink(bean)) {
                return;
            }
            shareTopic(bean.getPicShare(), bean.getOriginalLink() + "&share=777",
                    getString(R.string.hot_content), TextUtils.isEmpty(bean.getTitle()) ?
                            getString(R.string.post_title) : "" + bean.getTitle(), ShareDialog.WX, this);
        }
    }

    @Override
    public void shareToQQ(int position, long videoId) {
        if (datas.size() > position) {
            TopicBean bean = datas.get(position);
            if (!hasShareLink(bean)) {
                return;
            }
            shareTopic(bean.getPicShare(), bean.getOriginalLink() + "&share=777",
                    getString(R.string.hot_content), TextUtils.isEmpty(bean.getTitle()) ?
                            getString(R.string.post_title) : "" + bean.getTitle(), ShareDialog.QQ, this);
        }
    }

    /** An empty link is not shared or copied; the user is told so. */
    private boolean hasShareLink(TopicBean bean) {
        if (TextUtils.isEmpty(bean.getOriginalLink())) {
            showShortToast("分享链接无效！");
            return false;
        }
        return true;
    }

    /**
     * 分享贴子
     *
     * @param thumb_img   缩略图
     * @param url         链接
     * @param description 描述
     * @param title       标题
     */
    public void shareTopic(final String thumb_img, final String url, final String description, final String title,
                           int platform, ShareState shareState) {
        // The activity is the context, and shareState receives the outcome in getShareState.
        ShareDialog.shareFriends(this, thumb_img, url, description, title, platform, shareState);
    }

    @Override
    public void copyLink(int position, long videoId) {
        if (datas.size() > position) {
            TopicBean bean = datas.get(position);
            if (!hasShareLink(bean)) {
                return;
            }
            // Copies the same link form the share methods build, and shows the given text as the
            // confirmation.
            ClipboardUtil.setData(this, bean.getOriginalLink() + "&share=777", "复制成功");
        }
    }

    @Override
    public void collect(int position, long videoId) {
        // Flips the local collected flag first. collectView then picks its request from the new
        // value, and the popup shows the new state.
        clickBean.setCol(!clickBean.isCol());
        shareWindow.setIsCollect(clickBean.isCol());
        collectView();
    }

    /**
     * 贴子收藏与取消收藏
     */
    private void collectView() {
        CollectNewBean collectBean = new CollectNewBean();
        collectBean.setId(clickBean.getThId());
        collectBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(collectBean);
        // A PUT adds the collection when the flag is now true, and a DELETE removes it. Both send
        // the same JSON body.
        if (clickBean.isCol()) {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .PUT("api/Comment/Collection")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);
        } else {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .DELETE("api/Comment/Collection")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);
        }
    }

    @Override
    public void good(int position, long videoId) {
        // Marks the popup as liked, then reuses goodView, which acts on clickBean rather than on
        // the position argument.
        shareWindow.setIsLike(true);
        goodView();
    }

    //------Dialog------
    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        // Tag 0 is the delete confirmation from onItemChildClick.
        if (tag == 0) {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .DELETE("api/Forum/ThreadPage?threadId=" + clickBean.getThId())
                    .addHeader("Authorization", Methods.getToken(this))
                    .NotParse()
                    .requestData(TAG, null);
            // The row is removed without waiting for the reply. The adapter holds datas itself, so
            // this also shrinks datas, which the size check below relies on.
            adapter.remove(clickPos);
            //无数据
            if (datas.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void selectBtn(int tag) {

    }

    //分享回调
    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // The toast appears only on success, but the loading view is hidden for every state.
        if (state == ShareDialog.SUCCESSED)
            showShortToast("分享成功！");
        hindLoading();
    }

    /**
     * OnClick
     *
     * @param view
     */
    @OnClick({R.id.post_q_publish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_q_publish_btn://发布
                // Only returns result code 3004 and closes. No publish screen is opened here.
                setResult(3004);
                finish();
                break;
        }
    }
}
