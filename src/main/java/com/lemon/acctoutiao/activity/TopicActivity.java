/*
 * Shows a list of topics fetched page by page, first filled from a local greenDAO cache that
 * onDestroy refills with up to ten leading items. Replies arrive in updateView, where a
 * boundaryDate of zero replaces the list and any other value appends; each further page sets
 * boundaryDate from the last item's online date. Tapping an item opens a detail screen, and its
 * result is merged back by topic id. The share window calls back here to share, copy, like and
 * collect. Likes and collects change the item before the server answers, and failed collect
 * replies are rolled back using the stored tags and items.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TopicAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.TopicListBean;
import com.lemon.acctoutiao.greendao.TopicBeanDao;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class TopicActivity extends BaseActivity implements OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,VideoShareWindow.VideoShareCallback, ShareState {
    @Bind(R.id.topic_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.topic_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.topic_system_bar)
    View systemBar;
    /**
     * The adapter is built over this same list, so every change to entries is what setNewData
     * later shows.
     */
    private TopicAdapter adapter;
    List<TopicBean> entries;
    /**
     * Online date of the last loaded topic, used as the paging cursor; zero asks for the first
     * page and makes updateView replace the list instead of appending.
     */
    private long boundaryDate=0;
    /**
     * Page size sent as count; only a page that comes back with exactly this many items keeps
     * loading more enabled.
     */
    private int pageNum=20;
    /**
     * Request tags of the latest collect and cancel-collect calls, matched in updateView to route
     * their replies; the item fields hold the topics changed locally so a failed reply can undo
     * the change.
     */
    private int collectTag;
    private int cancelCollectTag;
    private TopicBean collectItem;
    private TopicBean cancelCollectItem;
    /**
     * Whether the last page came back full; checked by onLoadMoreRequested before it asks for
     * another page.
     */
    private boolean loadMore;
    /**
     * Created on the first share tap and reused afterwards; it calls back into this activity for
     * share, copy, like and collect.
     */
    private VideoShareWindow shareWindow;
    private TopicBeanDao topicDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setTitle("话题");
        isVisiable(true);
        // The topics the user took part in; its "去看看" (result 1101) comes back to this list.
        setSubTitle("参与话题");
        subTitle.setOnClickListener(v -> {
            if (SpUtils.getBoolean("loginstate", false)) startActivityForResult(new Intent(this, JoinTopicActivity.class), 1101);
            else login();
        });
        // Sizes the spacer view to the status bar height so the content sits below it.
        systemBar.getLayoutParams().height = Methods.getStatusBarHeight(this);
        entries = new ArrayList<>();
        adapter = new TopicAdapter(entries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Until data arrives, the adapter shows a loading layout as its empty view, with headers
        // and footers still shown.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.public_loading_view, null, false);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderFooterEmpty(true, true);
        smartRefreshLayout.setOnRefreshListener(this);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent(TopicActivity.this, SearchActivity.class);
                intents.putExtra("type", SearchActivity.TAB_TOPIC_QA);
                startActivity(intents);
            }
        });
        // Cached topics are shown first, and the network reply then replaces them.
        initDB();
    }

    private void initDB() {
        if (topicDao == null) {
            topicDao = BaseApplication.getApplication().getDaoSession().getTopicBeanDao();
        }
        QueryBuilder<TopicBean> queryBuilder = topicDao.queryBuilder();
        if (queryBuilder != null) {
            // Loads every cached row; the cache holds only what onDestroy last saved.
            List<TopicBean> beans = queryBuilder.list();
            if (beans != null && beans.size() > 0) {
                entries.addAll(beans);
                adapter.setNewData(entries);
            }
        }
        // Runs even when the cache is empty; boundaryDate is still zero here, so the reply
        // replaces any cached rows.
        requestData();
    }

    private void requestData() {
        // Both branches send the same query; only a logged-in user adds the Authorization token.
        if (SpUtils.getBoolean("loginstate",false)){
            presenter.new Builder()
                    .GET("api/topic/TopicPage")
                    .addHeader("Authorization",Methods.getToken(this))
                    .put("orderMehtod",1000)
                    .put("count",pageNum)
                    .put("boundaryDate",boundaryDate)
                    .requestData(TAG
                            ,TopicListBean.class);
        }else {
            presenter.new Builder()
                    .GET("api/topic/TopicPage")
                    .put("orderMehtod",1000)
                    .put("count",pageNum)
                    .put("boundaryDate",boundaryDate)
                    .requestData(TAG
                            ,TopicListBean.class);

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_topic;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof TopicListBean){
            TopicListBean bean= (TopicListBean) baseBean;
            // Both spinners are stopped for any topic page reply, including one whose code is not
            // 1000.
            smartRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            if (bean.getCode()==1000){
                // After a refresh boundaryDate is 0, so old rows are cleared; a later page with a
                // nonzero date is appended instead.
                if (boundaryDate==0){
                    entries.clear();
                }
                if (bean.getData()!=null){
                    entries.addAll(bean.getData());
                    // With pageNum 20, a reply of 20 items keeps load-more on, while 13 items
                    // means the end was reached.
                    loadMore=bean.getData().size()==pageNum;
                }else {
                    loadMore=false;
                }
                adapter.setEnableLoadMore(loadMore);
                adapter.setNewData(entries);
            }
        }else if (baseBean instanceof PutDataBean){
            PutDataBean bean= (PutDataBean) baseBean;
            // The tags tell the two collect replies apart; a false result undoes the optimistic
            // change made in collect, on both the item and the share window.
            if (tag==collectTag){
                if (bean.isData()){
                    showShortToast("收藏成功");
                }else {
                    showShortToast("收藏失败");
                    if (collectItem!=null) collectItem.setCol(false);
                    if (shareWindow!=null) shareWindow.setIsCollect(false);
                }
            }else if (tag==cancelCollectTag){
                if (!bean.isData()){
                    showShortToast("取消收藏失败");
                    if (cancelCollectItem!=null) cancelCollectItem.setCol(true);
                    if (shareWindow!=null) shareWindow.setIsCollect(true);
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor makes the reply replace the whole list.
        boundaryDate=0;
        requestData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position check skips taps on rows the list no longer holds.
        if (entries.size() > position) {
            TopicBean bean = entries.get(position);
            switch (view.getId()) {
                case R.id.topic_item1_comment_time_ll:
                    Intent intent1 = new Intent(this, PostDetailActivity.class).putExtra("detailBean", bean).putExtra("detailType", 2002)
                            .putExtra("scrollToComment", true);
                    // Request code 0 brings back updated counts, which onActivityResult merges.
                    startActivityForResult(intent1, 0);
                    break;
                case R.id.topic_item1_good_time_ll:
                    giveGood(position, view);
                    break;
                case R.id.topic_item1_share_time_ll:
                    if (shareWindow==null){
                        shareWindow=new VideoShareWindow(this,this);
                    }
                    // One window serves all rows, so it is given this item's like and collect
                    // state on every open.
                    shareWindow.setIsLike(bean.isIsLiked());
                    shareWindow.setIsCollect(bean.isCol());
                    shareWindow.show(position,bean.getTId());
                    break;
            }
        }
    }

    /**
     * Likes a topic only if it is not liked yet. The request is sent and the item is marked liked
     * at once, without waiting for the reply. The row's counter and icon are then updated in place
     * if the row view can be found.
     */
    private void giveGood(int position, View view) {
        if (entries.size() > position) {
            TopicBean bean = entries.get(position);
            if (!bean.isIsLiked()){
                int topicId = bean.getTId();
                TopicLikeBean likeBean = new TopicLikeBean();
                likeBean.setCmtType(2002);
                likeBean.setId(topicId);
                String s = GsonUtil.GsonString(likeBean);
                if (SpUtils.getBoolean("loginstate",false)){
                    presenter.new Builder()
                            .PUT("api/Comment/Like")
                            .addHeader("Authorization", Methods.getToken(this))
                            .setDefineRequestBodyForJson(s)
                            .NotParse()
                            .requestData(TAG, PutDataBean.class);
                }else {
                    // Without login the like is still sent, only without the token.
                    presenter.new Builder()
                            .PUT("api/Comment/Like")
                            .setDefineRequestBodyForJson(s)
                            .NotParse()
                            .requestData(TAG, PutDataBean.class);
                }

                bean.setIsLiked(true);
                TextView goodView = null;
                ImageView goodImg=null;
                // A null view comes from the share window's like, so the row is looked up by
                // position; if it is off screen the lookup gives null and only the item's flag
                // changes.
                if (view==null){
                    LinearLayoutManager manager= (LinearLayoutManager) recyclerView.getLayoutManager();
                    view = manager.findViewByPosition(position);
                }
                if (view != null) {
                    goodView = (TextView) view.findViewById(R.id.topic_item1_good_time);
                    goodImg= (ImageView) view.findViewById(R.id.topic_item1_good_img);
                }
                if (goodView != null&&goodImg!=null) {
                    goodView.setTextColor(ContextCompat.getColor(this,R.color.colorRed));
                    String textData = goodView.getText().toString();
                    if (!TextUtils.isEmpty(textData)) {
                        // The label shows a placeholder word when there are no likes, which
                        // becomes 1; otherwise the shown number is parsed and raised, e.g. 7
                        // becomes 8, and stored as the like count.
                        if ("点赞".equals(textData)) {
                            goodView.setText("1");
                            bean.setLikeTimes(1);
                        }else {
                            int count=Integer.parseInt(textData);
                            count++;
                            goodView.setText(count+"");
                            bean.setLikeTimes(count);
                        }
                    }
                    goodImg.setImageResource(R.drawable.good);
                }
                if (shareWindow!=null){
                    shareWindow.setIsLike(true);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (entries.size() > position) {
            TopicBean bean = entries.get(position);
            Intent intent1 = new Intent(this, PostDetailActivity.class).putExtra("detailBean", bean).putExtra("detailType", 2002);
            startActivityForResult(intent1, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's reply, request code 0, is merged. The topic is matched by id,
        // which defaults to -1 when absent, and its like, comment, share and collect values
        // overwrite the local ones.
        if (resultCode==RESULT_OK&&requestCode==0){
            boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
            int goodTimes = data.getIntExtra("goodTime", 0);
            int shareTimes = data.getIntExtra("shareTime", 0);
            int commentTime = data.getIntExtra("commentTime", 0);
            int id =  data.getIntExtra("id", -1);
            boolean isCol = data.getBooleanExtra("isCol", false);
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).getTId() == id) {
                        entries.get(i).setIsLiked(isGiveGood);
                        entries.get(i).setLikeTimes(goodTimes);
                        entries.get(i).setCmtTimes(commentTime);
                        entries.get(i).setShareTimes(shareTimes);
                        entries.get(i).setCol(isCol);
                    }
                }
                adapter.setNewData(entries);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (loadMore){
            if (entries.size()>0){
                // The next page starts after the last loaded topic's online date.
                boundaryDate=entries.get(entries.size()-1).getOnLineDate();
                requestData();
            }else {
                // With nothing loaded there is no cursor, so paging is switched off.
                loadMore=false;
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        }else {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }

    }

    @Override
    public void onDestroy() {
        // Saves at most the first ten topics as the next launch's cache; e.g. 25 loaded topics
        // store 10, and 4 store 4. Old rows are deleted first, and when the list is empty the old
        // cache is left as it is.
        if (entries.size()>0){
            if (topicDao == null) {
                topicDao = BaseApplication.getApplication().getDaoSession().getTopicBeanDao();
            }
            List<TopicBean> datas=new ArrayList<>();
            for (int i = 0; i< entries.size()&& i<10; i++) {
                datas.add(entries.get(i));
            }
            if (datas.size()>0){
                topicDao.deleteAll();
                topicDao.insertInTx(datas);
            }
        }
        super.onDestroy();
    }


    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Only a failed topic page stops the refresh spinner and marks load-more as failed; other
        // failed requests are left to the base class.
        if (t==TopicListBean.class){
            smartRefreshLayout.finishRefresh(false);
            adapter.loadMoreFail();
        }
    }

    /**
     * Missing titles or pictures fall back to string resources, and the share is logged right
     * after the share starts, whatever its outcome. The loading dialog shown here is hidden in
     * getShareState or onResume.
     */
    private void shareToTarget(int target,int position,long videoId) {
        if (entries.size() > position) {
            showLoading("请稍后...",true);
            TopicBean bean = entries.get(position);
            String title;
            if (TextUtils.isEmpty(bean.getTitle())){
                title= getString(R.string.post_title);
            }else {
                title=""+bean.getTitle();
            }
            String content=getString(R.string.hot_content);
            String link=bean.getOriginalLink();
            ShareDialog.shareFriends(this,TextUtils.isEmpty(bean.getPicShare())? getString(R.string.share_pic_topic):""+bean.getPicShare(),link,content,title,target,this);
            updateShareNum(videoId);
        }
    }

    /**
     * Reported against API.BaseURL_tt with no result class, and no code in this activity reacts to
     * its reply.
     */
    private void updateShareNum(long shareId){
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .PUT("api/Comment/ShareLog")
                .put("Id",shareId)
                .put("CmtType",2002)
                .NotParse()
                .requestData(TAG,null);
    }

    @Override
    public void shareToFriends(int position,long videoId) {
        shareToTarget(ShareDialog.WX_CIRCLE,position,videoId);
    }

    @Override
    public void shareToWX(int position,long videoId) {
        shareToTarget(ShareDialog.WX,position,videoId);
    }

    @Override
    public void shareToQQ(int position,long videoId) {
        shareToTarget(ShareDialog.QQ,position,videoId);
    }

    @Override
    public void copyLink(int position,long videoId) {
        if (entries.size()>position){
            TopicBean bean=entries.get(position);
            if (bean!=null&&!TextUtils.isEmpty(bean.getOriginalLink())){
                // A fixed share marker is appended to the topic link before it is copied.
                String link=bean.getOriginalLink()+"&share=777";
                ClipboardUtil.setData(this,link,"复制成功！");
            }else {
                showShortToast("复制分享链接失败！");
            }
        }
    }

    @Override
    public void collect(int position,long videoId) {
        // Collecting needs login; otherwise the login flow starts.
        if (!SpUtils.getBoolean("loginstate",false)){
            login();
        }else {
            if (entries.size()>0){
                TopicBean bean=entries.get(position);
                if (bean!=null){
                    // The item flag and the share window switch at once, before the server
                    // replies; the tag and item stored here let updateView undo the change if the
                    // reply reports failure.
                    if (bean.isCol()){
                        CollectBean collectBean = new CollectBean();
                        collectBean.setId(bean.getTId());
                        collectBean.setCmtType(2002);
                        String jsonBody = GsonUtil.GsonString(collectBean);
                        cancelCollectTag=presenter.new Builder()
                                .DELETE("api/Comment/Collection")
                                .addHeader("Authorization", Methods.getToken(this))
                                .setDefineRequestBodyForJson(jsonBody)
                                .requestData(TAG, PutDataBean.class);
                        cancelCollectItem=bean;
                        bean.setCol(false);
                        shareWindow.setIsCollect(false);
                    }else {
                        CollectBean collectBean = new CollectBean();
                        collectBean.setId(bean.getTId());
                        collectBean.setCmtType(2002);
                        String jsonBody = GsonUtil.GsonString(collectBean);
                        collectTag=presenter.new Builder()
                                .PUT("api/Comment/Collection")
                                .addHeader("Authorization", Methods.getToken(this))
                                .setDefineRequestBodyForJson(jsonBody)
                                .requestData(TAG, PutDataBean.class);
                        collectItem=bean;
                        bean.setCol(true);
                        shareWindow.setIsCollect(true);
                    }
                }
            }
        }
    }

    @Override
    public void good(int position,long videoId) {
        // Passing no view makes giveGood find the row itself.
        giveGood(position,null);
    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // The loading dialog is hidden whatever the outcome; only success shows a message.
        if (state==ShareDialog.SUCCESSED){
            showShortToast("分享成功！");
        }
        hindLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also hides the share loading dialog when this screen comes back to the front, so it does
        // not stay up after a share.
        hindLoading();
    }
}
