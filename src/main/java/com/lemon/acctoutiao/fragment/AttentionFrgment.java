/*
 * Runs a news tab with two feeds. When logged in it first pages through followed authors'
 * articles, and it falls back to a general news feed when there are none or the user is logged
 * out. The general feed is built from a local database and topped up by server requests. Every
 * request goes through presenter and comes back in updateView or upDateFailure, which dispatch on
 * the reply's bean class and update the shared lists, the followed-authors header strip and the
 * recommended-authors block. Follow changes arrive through call and are applied through mHandler
 * messages, and per-author update counts are kept in two maps saved through SpUtils. setLoadData
 * must be called once the views are bound, because it builds everything in initView.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.OriginalAuthorMoreActivity;
import com.lemon.acctoutiao.adapter.ArticleListAdapter;
import com.lemon.acctoutiao.adapter.OriginalAuthorMoreRecentVisitAdapter;
import com.lemon.acctoutiao.adapter.OriginalAuthorRecommendAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.AttentionAuthorListBean;
import com.lemon.acctoutiao.beans.AttentionUpdateBean;
import com.lemon.acctoutiao.beans.OriginalAuthorRequestAuthor;
import com.lemon.acctoutiao.beans.RecommentAuthorListBean;
import com.lemon.acctoutiao.beans.news.ArticleBeanArray;
import com.lemon.acctoutiao.beans.news.ArticleCommentNumListBean;
import com.lemon.acctoutiao.beans.news.ArticleId;
import com.lemon.acctoutiao.beans.news.InfoNewsPost;
import com.lemon.acctoutiao.beans.news.NewsId;
import com.lemon.acctoutiao.beans.news.V3AuthorArticleListBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorDataRequestBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.news.V3AuthorListBean;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.beans.news.V3NewsListBean;
import com.lemon.acctoutiao.greendao.NewsIdDao;
import com.lemon.acctoutiao.greendao.V3NewsBeanDao;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.LoadMoreListener;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.LoginListener;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SQLThread;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.views.MyLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as its own click, item-click, refresh and load-more listener and as an Action1, so the
 * adapters, the refresh layout and V3AuthorList all call back into this one instance; the
 * callbacks compare the adapter argument by identity to tell the three lists apart.
 */
public class AttentionFrgment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, LoadMoreListener.OnLoadMoreListener, Action1<V3AuthorBean> {

    @Bind(R.id.attention_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.attention_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.tv_fresh)
    TextView refreshAlert;
    /**
     * Ids found in the local id table whose details are missing from the local database; loadData
     * sends them so that the server returns those details.
     */
    private List<InfoNewsPost.IDsEntity> noDetailIds;
    /**
     * Article ids already drawn for display by randomNews; requestLocalIds excludes them from the
     * next lookup so the same story is not drawn twice.
     */
    private List<Long> showIds;
    /**
     * Pool of cached article details not yet shown; randomNews draws from it and removes what it
     * draws, and its size decides whether the general feed can load more.
     */
    private List<V3NewsBean> baseNewsDetails;
    /**
     * allNews is the general feed shown in the adapter, newsDetails is the latest batch drawn by
     * randomNews, and authorArticleList holds the loaded pages of followed authors' articles.
     */
    private List<V3NewsBean> allNews, newsDetails,authorArticleList;
    private ArticleListAdapter adapter;
    /**
     * Default category, replaced in initView by the AUTHOR_KEY argument; it filters local queries
     * and is sent as the type parameter of the news requests.
     */
    private int newsType = 1070;
    private String startTime;
    /**
     * isPullDown tells showData whether a server batch is prepended (refresh) or appended (load
     * more); isLoadData gates the lifecycle hooks until setLoadData has built the view.
     */
    private boolean isLoadMore, isPullDown = false, isLoadData;
    private Handler mHandler;
    /**
     * Request code for ArticleDetailActivity; onActivityResult only reads a comment count for this
     * code.
     */
    private final int OPEN_ARTICLE = 1;
    /**
     * The article last opened and the view that shows its comment count, kept so that
     * onActivityResult can update that row.
     */
    private V3NewsBean clickBean;
    private TextView clickView;
    private OriginalAuthorRecommendAdapter recommendAdapter;
    private OriginalAuthorMoreRecentVisitAdapter attentionAdapter;
    /**
     * attentionList holds the followed authors plus one trailing role -1 placeholder, which
     * onItemClick treats as the entry that opens the full author list.
     */
    private List<V3AuthorBean> recommendList, attentionList;
    private View recommendView, attentionView;
    private TextView recommendAlertView;
    private RecyclerView recommendRecyclerView, attentionRecyclerView;
    /**
     * Time of the last pullDown or pullUp; loadData formats it as startTime, and saveData passes
     * it on.
     */
    private long currentTime;
    private boolean isAttentionPage;//是否加载关注作者的文章
    /**
     * Per-author counts keyed by author serial number: newUpdateMap holds published counts and
     * oldUpdateMap holds noPublishCount values; both are handed to attentionAdapter and persisted
     * by saveAuthorUpdateInfo.
     */
    private Map<Integer, Integer> newUpdateMap, oldUpdateMap;
    /**
     * Last page requested for followed authors' articles; refreshData resets it to 0 and
     * requestAuthorArticles increments it before sending, so the first request asks for page 1.
     */
    private int authorArticlePage;
    /**
     * Tag of the update request sent from initView or onRefresh; updateView does not add published
     * counts from the reply that carries this tag.
     */
    private int updateAuthorTag;

    /**
     * Stores subKey under AUTHOR_KEY, which initView reads into newsType.
     */
    public static AttentionFrgment getInstance(int subKey) {
        AttentionFrgment fragment = new AttentionFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("AUTHOR_KEY", subKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isLoadData() {
        return isLoadData;
    }

    /**
     * initView uses the bound views, so this must only be called after the view has been created;
     * each call runs initView again.
     */
    public void setLoadData(boolean loadData) {
        isLoadData = loadData;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only after setLoadData. It reloads the stored counts and refreshes if a follow
        // change set is_refresh_attention (refreshData clears the flag). The tag of the count
        // request is not stored, so the published counts from that reply are added.
        if (isLoadData && isVisibleToUser) {
            Logger.i(TAG, "setUserVisibleHint");
            initAuthorUpdateInfo();
            boolean isRefresh = SpUtils.getBoolean("is_refresh_attention", false);
            if (isRefresh) {
                refreshData(true, false);
            }
            updateAuthor();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like setUserVisibleHint, but it requests counts before refreshing and clears the flag
        // itself.
        if (isLoadData) {
            Logger.i(TAG, "onResume");
            initAuthorUpdateInfo();
            updateAuthor();
            boolean isRefresh = SpUtils.getBoolean("is_refresh_attention", false);
            if (isRefresh) {
                SpUtils.setBoolen("is_refresh_attention", false);
                refreshData(true, false);
            }
        }
    }

    /**
     * @return 返回请求tag
     */
    private int updateAuthor() {
        // Returns -1 without sending a request when logged out, and the presenter's tag otherwise;
        // firstDate is the time saved when the last AttentionUpdateBean arrived, or today's
        // date-time when none was saved.
        int tag = -1;
        if (SpUtils.getBoolean("loginstate", false)) {
            tag = presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/News/AuthorNews").put("firstDate", SpUtils.getString(Config.LastestRefreshAttention, TimeUtil.getTodayDateTime())).addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, AttentionUpdateBean.class);
        }
        return tag;
    }

    /**
     * 合并两个Map并进行保存
     */
    private void saveAuthorUpdateInfo() {
        List<AttentionUpdateBean.UpdateBean> updateBeans = new ArrayList<>();
        // The first two loops give both maps the same key set and fill missing counts with 0.
        // Example: new {5:2} and old {7:1} become {5:2, 7:0} and {5:0, 7:1}, saved as (5,
        // published 2, unpublished 0) and (7, 0, 1).
        for (Integer key : newUpdateMap.keySet()) {
            if (!oldUpdateMap.containsKey(key)) {
                oldUpdateMap.put(key, 0);
            }
        }
        for (Integer key : oldUpdateMap.keySet()) {
            if (!newUpdateMap.containsKey(key)) {
                newUpdateMap.put(key, 0);
            }
        }
        for (Integer key : newUpdateMap.keySet()) {
            AttentionUpdateBean.UpdateBean bean = new AttentionUpdateBean.UpdateBean();
            bean.setAuthorSn(key);
            bean.setPublishedCount(newUpdateMap.get(key));
            bean.setNoPublishCount(oldUpdateMap.get(key));
            updateBeans.add(bean);
        }
        // Saved as a JSON list under Config.AuthorUpdateInfo, the same key that
        // initAuthorUpdateInfo reads back.
        SpUtils.setString(Config.AuthorUpdateInfo, GsonUtil.GsonString(updateBeans));
    }

    private void initAuthorUpdateInfo() {
        Logger.i(TAG, "initAuthorUpdateInfo");
        // After the first call the maps are cleared rather than replaced, because attentionAdapter
        // received these exact instances through setUpdateMap and a new map would leave the
        // adapter reading the old one.
        if (newUpdateMap == null) {
            newUpdateMap = new HashMap<>();
        } else {
            newUpdateMap.clear();
        }
        if (oldUpdateMap == null) {
            oldUpdateMap = new HashMap<>();
        } else {
            oldUpdateMap.clear();
        }
        // The stored JSON defaults to an empty list, so when nothing has been saved both maps stay
        // empty.
        List<AttentionUpdateBean.UpdateBean> updateBeans = GsonUtil.jsonToList(SpUtils.getString(Config.AuthorUpdateInfo, "[]"), AttentionUpdateBean.UpdateBean.class);
        if (updateBeans != null && updateBeans.size() > 0) {
            for (int i = 0; i < updateBeans.size(); i++) {
                AttentionUpdateBean.UpdateBean bean = updateBeans.get(i);
                newUpdateMap.put(bean.getAuthorSn(), bean.getPublishedCount());
                oldUpdateMap.put(bean.getAuthorSn(), bean.getNoPublishCount());
            }
        }
        if (attentionAdapter != null) {
            // Redraws the strip so that it shows the reloaded counts.
            attentionAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Arguments exist only when the fragment is created through getInstance; otherwise the
        // default type stays.
        if (getArguments() != null) {
            newsType = getArguments().getInt("AUTHOR_KEY");
        }
        // Registers this instance, an Action1<V3AuthorBean>, with V3AuthorList; call handles the
        // author beans it delivers.
        V3AuthorList.getInstance().register(this);
        refreshLayout.setOnRefreshListener(this);
        attentionList = new ArrayList<>();
        recommendList = new ArrayList<>();
        // Runs before setUpdateMap below, so that the maps exist when the adapter receives them.
        initAuthorUpdateInfo();
        // The followed-authors strip is a horizontal list inflated as the header of the article
        // list, and it stays hidden until authors arrive.
        attentionView = LayoutInflater.from(getContext()).inflate(R.layout.attention_head_layout, null);
        attentionRecyclerView = (RecyclerView) attentionView.findViewById(R.id.attention_header_recyclerview);
        attentionAdapter = new OriginalAuthorMoreRecentVisitAdapter(attentionList);
        attentionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        attentionRecyclerView.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(this);
        attentionAdapter.setEnableLoadMore(false);
        attentionAdapter.setUpdateMap(newUpdateMap,oldUpdateMap);
        // The recommended-authors block is not attached here; refreshData adds it as a header, and
        // the author-article reply may move it to the footer.
        recommendView = LayoutInflater.from(getContext()).inflate(R.layout.attention_recommend_layout, null);
        recommendAlertView = (TextView) recommendView.findViewById(R.id.tv_attentionalert);
        recommendView.findViewById(R.id.recommend_more_text).setOnClickListener(this);
        recommendView.findViewById(R.id.recommend_more_img).setOnClickListener(this);
        recommendRecyclerView = (RecyclerView) recommendView.findViewById(R.id.attention_recommend_recycler_view);
        recommendAdapter = new OriginalAuthorRecommendAdapter(recommendList);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnItemChildClickListener(this);
        allNews = new ArrayList<>();
        // Load more starts disabled, and each reply turns it on or off depending on whether
        // anything remains; the LoadMoreListener built with tag 1 calls onLoadMoreRequestedByTag.
        adapter = new ArticleListAdapter(null, true, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new LoadMoreListener(1, this), recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setHeaderView(attentionView);
        attentionView.setVisibility(View.GONE);
        // Message 0 moves the recommended author at arg1 into the strip (sent 400 ms after call
        // marks it followed). Message 1 hides the refresh banner (sent 2000 ms after it appears).
        // Message 2 applies a follow change for the author in obj.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        int recommendPosition = msg.arg1;
                        V3AuthorBean removeBean = recommendList.get(recommendPosition);
                        recommendAdapter.remove(recommendPosition);
                        attentionView.setVisibility(View.VISIBLE);
                        attentionAdapter.addData(0, removeBean);
                        // A single entry means the strip has no placeholder yet, so a role -1 bean
                        // is appended to act as the entry that opens the full author list.
                        if (attentionList.size() == 1) {
                            V3AuthorBean bean = new V3AuthorBean();
                            bean.setRole(-1);
                            attentionAdapter.addData(bean);
                        }
                        recommendAlertView.setVisibility(View.GONE);
                        // Hides the recommendation block once its last author has been moved out.
                        if (recommendAdapter.getData() == null || recommendAdapter.getData().size() == 0) {
                            recommendView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (refreshAlert != null) {
                            refreshAlert.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        V3AuthorBean authorBean = (V3AuthorBean) msg.obj;
                        // Followed: the author is dropped from the recommendations and inserted at
                        // the front of the strip unless it is already listed; authors are matched
                        // by id.
                        if (authorBean.isFollowed()) {
                            if (recommendList != null) {
                                for (int i = 0; i < recommendList.size(); i++) {
                                    if (recommendList.get(i).getAuthorId() == authorBean.getAuthorId()) {
                                        recommendList.remove(i);
                                        recommendAdapter.setNewData(recommendList);
                                        if (recommendList.size() == 0) {
                                            recommendView.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }
                                boolean isHasAttention = false;
                                for (int i = 0; i < attentionList.size(); i++) {
                                    if (attentionList.get(i).getAuthorId() == authorBean.getAuthorId()) {
                                        isHasAttention = true;
                                        break;
                                    }
                                }
                                if (!isHasAttention) {
                                    attentionView.setVisibility(View.VISIBLE);
                                    attentionAdapter.addData(0, authorBean);
                                    if (attentionList.size() == 1) {
                                        V3AuthorBean bean = new V3AuthorBean();
                                        bean.setRole(-1);
                                        attentionAdapter.addData(bean);
                                    }
                                }
                            }
                        } else {
                            // Unfollowed: the author is removed from the strip, and
                            // is_refresh_attention is set so that the next resume, visibility
                            // change or pull refresh reloads the feeds.
                            for (int i = 0; i < attentionList.size(); i++) {
                                if (attentionList.get(i).getAuthorId() == authorBean.getAuthorId()) {
                                    attentionList.remove(i);
                                    i--;
                                    SpUtils.setBoolen("is_refresh_attention", true);
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        };
        // These lists are created before refreshData(true, true), because the general-feed path
        // reads all of them.
        noDetailIds = new ArrayList<>();
        showIds = new ArrayList<>();
        newsDetails = new ArrayList<>();
        baseNewsDetails = new ArrayList<>();
        authorArticleList = new ArrayList<>();//关注作者的新闻
        refreshData(true, true);
        // The tag is kept so that the published counts from this first update are not added to
        // newUpdateMap.
        updateAuthorTag = updateAuthor();
        // Login or registration reloads the feeds; logout switches to the general feed, hides the
        // strip and posts AUTHOR_STATE with null on RxBus.
        LoginListener.getInstance().register(cmd -> {
            if (cmd.equals("has_login") || cmd.equals("has_register")) {
                refreshData(true, false);
            } else if (cmd.equals("has_logout")) {
                refreshData(false, false);
                attentionView.setVisibility(View.GONE);
                V3AuthorList.getInstance().refreshAuthors(null);
                RxBus.get().post("AUTHOR_STATE", null);
            }
        });
    }

    /**
     * @param isRunFirstMethod 登录时是否请求关注作者列表及其文章
     * @param isInitPage       是否从本地数据库加载新闻至adapter
     */
    private void refreshData(boolean isRunFirstMethod, boolean isInitPage) {
        // Logged in with isRunFirstMethod: fetch the followed authors and restart article paging
        // at page 1; the author-article reply then decides whether the followed feed is shown or
        // the code falls back to general news.
        if (SpUtils.getBoolean("loginstate", false) && isRunFirstMethod) {
            requestAttentionAuthorList();
            authorArticlePage=0;
            requestAuthorArticles();
        } else {
            // General feed: the recommendation block goes back to the header, after being detached
            // from the footer if the followed feed had put it there.
            isAttentionPage = false;
            if (recommendView.getParent() == null) {
                adapter.addHeaderView(recommendView);
            } else if (recommendView.getParent() == adapter.getFooterLayout()) {
                adapter.removeFooterView(recommendView);
                adapter.addHeaderView(recommendView);
            }
            if (recommendList.size() > 0) {
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recommendView.setVisibility(View.GONE);
            }
            // Queries the newest 30 cached stories whose NewsList contains this type, draws a
            // batch and shows a copy as an immediate preview. The pools are then emptied, and
            // since allNews is still empty on the first call, pullDown's lookup starts again from
            // the newest 30 ids.
            if (isInitPage) {
                V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
                baseNewsDetails = newsBeanDao.queryBuilder().where(V3NewsBeanDao.Properties.NewsList.like("%" + newsType + "%")).orderDesc(V3NewsBeanDao.Properties.EditDate).limit(30).list();
                randomNews();
                List<V3NewsBean> tempBeans = new ArrayList<>();
                tempBeans.addAll(newsDetails);
                adapter.setNewData(tempBeans);
                baseNewsDetails.clear();
                newsDetails.clear();
                showIds.clear();
            }
            pullDown();
        }
        // Recommendations are requested on both paths, and the refresh flag is cleared in every
        // case.
        requestRecommend();
        SpUtils.setBoolen("is_refresh_attention", false);
    }

    /**
     * Refreshes the general feed. A server request is made unless the stored newsLastUpdateTime
     * for this type is at or after now (it defaults to 0, so with nothing stored the server is
     * always asked). Even then, the local path runs only when every looked-up id had details and
     * the pool is not empty.
     */
    private void pullDown() {
        isAttentionPage = false;
        isPullDown = true;
        currentTime = System.currentTimeMillis();
        long updateTime = SpUtils.getLong("newsLastUpdateTime" + newsType, 0L);
        boolean isRequestNew = updateTime < currentTime;
        requestLocalIds();
        if (isRequestNew) {
            loadData(currentTime);//服务器请求新闻列表
        } else if (noDetailIds.size() == 0 && baseNewsDetails.size() > 0) {
            randomNews();
            loadAuthorData();
            allNews.addAll(0, newsDetails);
            int newDataCount = newsDetails.size();
            adapter.setNewData(allNews);
            if (newDataCount > 0) {
                refreshAlert.setText("成功为您更新" + newDataCount + "条新内容");
                refreshAlert.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
            requestArticleIds(newsDetails);
            refreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            // Load more stays enabled only while the pool still holds undrawn stories.
            isLoadMore = baseNewsDetails.size() > 0;
            adapter.setEnableLoadMore(isLoadMore);
        } else {
            loadData(currentTime);//服务器请求新闻列表
        }
    }

    /**
     * Loads the next page of the general feed. It draws locally when every id had details and the
     * pool has stories, and asks the server otherwise; the batch is appended, not prepended.
     */
    private void pullUp() {
        isAttentionPage = false;
        isPullDown = false;
        currentTime = System.currentTimeMillis();
        requestLocalIds();
        if (noDetailIds.size() > 0 || baseNewsDetails.size() == 0) {
            loadData(currentTime);//服务器请求新闻列表
        } else {
            randomNews();
            loadAuthorData();
            allNews.addAll(newsDetails);
            adapter.setNewData(allNews);
            requestArticleIds(newsDetails);
            isLoadMore = baseNewsDetails.size() > 0;
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Collects the serials of authors in the new batch that V3AuthorList does not know yet,
     * duplicates included, and asks the server for them; updateView handles the V3AuthorListBean
     * reply.
     */
    private void loadAuthorData() {
        if (newsDetails != null) {
            List<Integer> authorIds = new ArrayList<>();
            for (int i = 0; i < newsDetails.size(); i++) {
                if (V3AuthorList.getInstance().getAuthor(newsDetails.get(i).getAuthorSn()) == null) {
                    authorIds.add(newsDetails.get(i).getAuthorSn());
                }
            }
            if (authorIds.size() > 0) {
                V3AuthorDataRequestBean requestBean = new V3AuthorDataRequestBean(authorIds);
                String jsonBody = GsonUtil.GsonString(requestBean);
                if (SpUtils.getBoolean("loginstate", false)) {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType).addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(jsonBody).requestData(TAG, V3AuthorListBean.class);
                } else {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType).setDefineRequestBodyForJson(jsonBody).requestData(TAG, V3AuthorListBean.class);
                }
            }
        }
    }

    /**
     * Sorts in place, newest EditDate first.
     */
    private void sortNews(List<V3NewsBean> baseNewsDetails) {
        Collections.sort(baseNewsDetails, (o1, o2) -> o2.getEditDate().compareTo(o1.getEditDate()));
    }

    /**
     * The pool is sorted so that its last element is the oldest, whose EditDate bounds the lookup.
     * Example: with 12 stories pooled and allNews not empty, up to 18 more ids dated at or before
     * the oldest are fetched, skipping shown and pooled ids. An empty pool with allNews not empty
     * fetches nothing, and an empty allNews takes the newest 30 ids of this type with no
     * exclusions.
     */
    private void requestLocalIds() {
        noDetailIds.clear();
        NewsIdDao idDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
        sortNews(baseNewsDetails);
        V3NewsBean newsBean = null;
        if (baseNewsDetails.size() > 0) {
            newsBean = baseNewsDetails.get(baseNewsDetails.size() - 1);
        }
        List<Long> hasIds = new ArrayList<>();
        hasIds.addAll(showIds);
        for (int i = 0; i < baseNewsDetails.size(); i++) {
            hasIds.add(baseNewsDetails.get(i).getArticleID());
        }
        List<NewsId> addIds;
        if (allNews.size() > 0) {
            if (newsBean != null) {
                addIds = idDao.queryBuilder().where(NewsIdDao.Properties.Type.like("%" + newsType + "%"), NewsIdDao.Properties.ArticleID.notIn(hasIds), NewsIdDao.Properties.EditDate.le(newsBean.getEditDate())).orderDesc(NewsIdDao.Properties.EditDate).limit(30 - baseNewsDetails.size()).list();
            } else {
                addIds = new ArrayList<>();
            }
        } else {
            addIds = idDao.queryBuilder().where(NewsIdDao.Properties.Type.like("%" + newsType + "%")).orderDesc(NewsIdDao.Properties.EditDate).limit(30).list();
        }
        V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        for (int i = 0; i < addIds.size(); i++) {
            NewsId idBean = addIds.get(i);
            // Ids without a stored detail row go to noDetailIds for the next loadData; details
            // that are found join the pool.
            V3NewsBean bean = newsBeanDao.load(idBean.getArticleID());
            if (bean == null) {
                noDetailIds.add(new InfoNewsPost.IDsEntity(idBean.getArticleID()));
            } else {
                baseNewsDetails.add(bean);
            }
        }
    }

    /**
     * @param currentTime 当前请求时间
     */
    private void loadData(long currentTime) {
        // Builds the general-feed request. startTime is currentTime formatted with TYPE17,
        // lastUpdateTime is the stored NewsUpdateTime for this type (null if none), and 30 stories
        // are asked for. Authors of pooled stories missing from V3AuthorList are listed so that
        // their info comes back in the same reply.
        InfoNewsPost infoNewsPost = new InfoNewsPost();
        startTime = TimeUtil.getTime(currentTime + "", TimeUtil.TYPE17);
        infoNewsPost.setLastUpdateTime(SpUtils.getString("NewsUpdateTime" + newsType, null));//最后一次刷新新闻的时间
        infoNewsPost.setStartTime(startTime);//这次下拉刷新最新时间
        infoNewsPost.setIDs(noDetailIds);//只获取缺少详情的ID
        infoNewsPost.setNewsCount(30);//获取指定数量新闻列表
        if (baseNewsDetails != null) {
            List<Integer> authorIds = new ArrayList<>();
            for (int i = 0; i < baseNewsDetails.size(); i++) {
                if (V3AuthorList.getInstance().getAuthor(baseNewsDetails.get(i).getAuthorSn()) == null) {
                    authorIds.add(baseNewsDetails.get(i).getAuthorSn());
                }
            }
            infoNewsPost.setAuthorIds(authorIds);
        }
        String json = GsonUtil.GsonString(infoNewsPost);
        // The token header is added only when logged in; both branches post the same body.
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType).addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(json).requestData(TAG, V3NewsListBean.class);
        } else {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType).setDefineRequestBodyForJson(json).requestData(TAG, V3NewsListBean.class);
        }
    }

    /**
     * Moves a batch from baseNewsDetails into newsDetails and records its ids in showIds. A pool
     * of ten or fewer is taken whole; otherwise exactly ten are drawn at random without repeats,
     * so a pool of 25 leaves 15 for the next page.
     */
    private void randomNews() {
        newsDetails.clear();
        if (baseNewsDetails.size() < 11) {
            newsDetails.addAll(baseNewsDetails);
            for (int i = 0; i < baseNewsDetails.size(); i++) {
                showIds.add(baseNewsDetails.get(i).getArticleID());
            }
            baseNewsDetails.clear();
        } else {
            while (newsDetails.size() < 10) {
                // The index is in 0 to size-1, and the drawn item is removed so that a later draw
                // cannot pick it again.
                int num = (int) (Math.random() * baseNewsDetails.size());
                newsDetails.add(baseNewsDetails.get(num));
                showIds.add(baseNewsDetails.get(num).getArticleID());
                baseNewsDetails.remove(num);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.attention_fragment;
    }

    public int getNewsType() {
        return newsType;
    }

    /**
     * Reloads only after setLoadData. initView replaces newsType with the AUTHOR_KEY argument when
     * arguments exist, so a value set before setLoadData can be overwritten.
     */
    public void setNewsType(int newsType) {
        this.newsType = newsType;
        if (isLoadData) {
            refreshData(true, false);
        }
    }

    //请求关注作者列表
    private void requestAttentionAuthorList() {
        // The AttentionAuthorListBean reply replaces attentionList in updateView.
        presenter.new Builder().BaseUrl(Config.ApimTestUrl).GET("/SocialContact/UserRelateAuthor").addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, AttentionAuthorListBean.class);
    }

    //请求推荐作者列表
    private void requestRecommend() {
        // Asks for the first page of 20 recommended authors; logged-in users post the paging as
        // JSON with the token, and others pass it as query parameters.
        if (SpUtils.getBoolean("loginstate", false)) {
            OriginalAuthorRequestAuthor bean = new OriginalAuthorRequestAuthor();
            bean.setPageCount(20);
            bean.setPageIndex(1);
            String jsonBody = GsonUtil.GsonString(bean);
            presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/Author").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, RecommentAuthorListBean.class);
        } else {
            presenter.new Builder().BaseUrl(Config.ApimTestUrl).GET("/SocialContact/Author?PageIndex=1&PageCount=20").requestData(TAG, RecommentAuthorListBean.class);
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Every presenter reply lands here, and the branch is chosen by the bean's class, so each
        // kind of request is told apart only by its reply class.
        if (baseBean instanceof AttentionUpdateBean) {
            // Saved first, so that the next updateAuthor asks only for changes since this reply.
            SpUtils.setString(Config.LastestRefreshAttention, TimeUtil.getTodayDateTime());
            AttentionUpdateBean bean = (AttentionUpdateBean) baseBean;
            int count;
            for (int i = 0; i < bean.getData().size(); i++) {
                AttentionUpdateBean.UpdateBean updateBean = bean.getData().get(i);
                // Published counts accumulate only for replies whose tag differs from
                // updateAuthorTag, while unpublished counts always accumulate. Example: a stored 2
                // plus a reply of 3 gives 5.
                if (tag != updateAuthorTag && updateBean.getPublishedCount() > 0) {
                    count = 0;
                    if (newUpdateMap.containsKey(updateBean.getAuthorSn())) {
                        count = newUpdateMap.get(updateBean.getAuthorSn());
                    }
                    count += updateBean.getPublishedCount();
                    newUpdateMap.put(updateBean.getAuthorSn(), count);
                }
                if (updateBean.getNoPublishCount() > 0) {
                    count = 0;
                    if (oldUpdateMap.containsKey(updateBean.getAuthorSn())) {
                        count = oldUpdateMap.get(updateBean.getAuthorSn());
                    }
                    count += updateBean.getNoPublishCount();
                    oldUpdateMap.put(updateBean.getAuthorSn(), count);
                }
            }
            saveAuthorUpdateInfo();
            attentionAdapter.notifyDataSetChanged();
        } else if (baseBean instanceof AttentionAuthorListBean) {
            // Replaces the followed list with the server's list, passes it to V3AuthorList and
            // posts AUTHOR_STATE with null on RxBus. A non-empty list gets the role -1 placeholder
            // and the strip is shown; an empty list shows the recommendation hint instead.
            AttentionAuthorListBean userRelateAuthorBean = (AttentionAuthorListBean) baseBean;
            attentionList.clear();
            attentionList.addAll(userRelateAuthorBean.getData());
            V3AuthorList.getInstance().refreshAuthors(userRelateAuthorBean.getData());
            RxBus.get().post("AUTHOR_STATE", null);
            if (attentionList.size() > 0) {
                V3AuthorBean v3AuthorBean = new V3AuthorBean();
                v3AuthorBean.setRole(-1);
                attentionList.add(v3AuthorBean);
                attentionAdapter.setNewData(attentionList);
                attentionView.setVisibility(View.VISIBLE);
                if (recommendAlertView != null) {
                    recommendAlertView.setVisibility(View.GONE);
                }
            } else {
                attentionList.clear();
                attentionView.setVisibility(View.GONE);
                if (recommendAlertView != null) {
                    recommendAlertView.setVisibility(View.VISIBLE);
                }
            }
        } else if (baseBean instanceof RecommentAuthorListBean) {
            // The list is cleared first, so an empty reply hides the block; a non-empty reply also
            // adds the authors to V3AuthorList.
            recommendList.clear();
            RecommentAuthorListBean recommendBean = (RecommentAuthorListBean) baseBean;
            List<V3AuthorBean> list = recommendBean.getData();
            if (list != null && list.size() > 0) {
                recommendList.addAll(list);
                recommendAdapter.setNewData(recommendList);
                recommendView.setVisibility(View.VISIBLE);
                Logger.i(TAG, "推荐作者数量:" + recommendList.size() + "个，显示推荐布局");
                V3AuthorList.getInstance().addAuthors(list);
            } else {
                recommendView.setVisibility(View.GONE);
            }
        } else if (baseBean instanceof AttentionAuthorBean) {
            // Reply to a follow click. On success the author is marked followed in V3AuthorList
            // and, when it is known there, posted on RxBus as AUTHOR_STATE. On failure the
            // server's message (or a default one) is shown and the button is made clickable again.
            AttentionAuthorBean bean = (AttentionAuthorBean) baseBean;
            if (bean != null && bean.getData() != null) {
                if (bean.getData().isStatus()) {
                    V3AuthorList.getInstance().setAuthorFollow(attentionAuthorId, true);
                    if (V3AuthorList.getInstance().getAuthor(attentionAuthorId) != null) {
                        RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(attentionAuthorId));
                    }
                } else {
                    String msg = bean.getData().getMsgX();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "关注作者失败，请稍后再试";
                    }
                    showShortToast(msg);
                    if (attentionClickView != null) {
                        attentionClickView.setClickable(true);
                    }
                }
            }
        } else if (baseBean instanceof V3NewsListBean) {
            // The reply's items are read by position: 0 holds ids, 1 holds details with author
            // info, 2 holds the edit and delete id lists and 3 holds extra author info, so the
            // reply must carry at least four items.
            V3NewsListBean bean = (V3NewsListBean) baseBean;
            List<NewsId> newsIdList = bean.getData().getItems().get(0).getNewsList();
            List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> newsDetailList = bean.getData().getItems().get(1).getNewsBodyList();
            List<V3NewsBean> newsBeans = new ArrayList<>();
            // The author's name, head picture and verification text are copied onto each story,
            // and each story is marked as not top.
            for (int i = 0; newsDetailList != null && i < newsDetailList.size(); i++) {
                V3NewsBean newsBean = newsDetailList.get(i).getAppNews();
                V3AuthorBean authorBean = newsDetailList.get(i).getAutherInfo();
                newsBean.setAuthorName(authorBean.getNickName());
                newsBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                newsBean.setAuthorInfo(authorBean.getVeriInfo());
                newsBean.setTop(false);
                newsBeans.add(newsBean);
            }
            for (int i = 0; newsDetailList != null && i < newsDetailList.size(); i++) {
                V3AuthorBean authorBean = newsDetailList.get(i).getAutherInfo();
                V3AuthorList.getInstance().addAuthor(authorBean);
            }
            List<V3AuthorBean> authorBeans2 = bean.getData().getItems().get(3).getAuthorInfos();
            if (authorBeans2 != null && authorBeans2.size() > 0) {
                for (V3AuthorBean bean1 : authorBeans2) {
                    V3AuthorList.getInstance().addAuthor(bean1);
                }
            }
            List<Long> editDetailList = bean.getData().getItems().get(2).getEditList();
            List<Long> deleteIdList = bean.getData().getItems().get(2).getDeleteList();
            // Deleted ids are removed from the shown feed (and from showIds) and from the pool
            // before the new batch is merged; i-- keeps the index on the element that slid into
            // the freed slot.
            if (deleteIdList != null) {//删除不需要的数据
                if (allNews.size() > 0) {
                    for (int i = 0; i < allNews.size(); i++) {
                        if (deleteIdList.contains(allNews.get(i).getArticleID())) {
                            V3NewsBean removedBean = allNews.remove(i);
                            showIds.remove(removedBean.getArticleID());
                            i--;
                        }
                    }
                }
                if (baseNewsDetails.size() > 0) {
                    for (int i = 0; i < baseNewsDetails.size(); i++) {
                        if (deleteIdList.contains(baseNewsDetails.get(i).getArticleID())) {
                            baseNewsDetails.remove(i);
                            i--;
                        }
                    }
                }
            }
            // showData updates the screen first; saveData then hands everything to SQLThread.
            showData(newsIdList, newsBeans);
            saveData(newsIdList, newsBeans, editDetailList, deleteIdList);
        } else if (baseBean instanceof ArticleCommentNumListBean) {
            // Comment counts for the ids sent by requestArticleIds; the adapter is told to redraw
            // once they are applied.
            ArticleCommentNumListBean bean = (ArticleCommentNumListBean) baseBean;
            if (bean.getData() != null && bean.getData().size() > 0) {
                adapter.setNewComment(bean.getData());
                adapter.notifyDataSetChanged();
            }
        } else if (baseBean instanceof V3AuthorListBean) {
            // Scans from the last item down to index 1 for itemType 1040 and stops at the first
            // match; its authors are cached, and the list is set again so that rows pick up the
            // new author info.
            V3AuthorListBean bean = (V3AuthorListBean) baseBean;
            if (bean == null || bean.getData() == null || bean.getData().getItems() == null) {
                return;
            }
            List<V3AuthorListBean.DataBean.ItemsBean> itemsBeans = bean.getData().getItems();
            for (int i = itemsBeans.size() - 1; i > 0; i--) {
                if (itemsBeans.get(i) != null && itemsBeans.get(i).getItemType() == 1040) {
                    List<V3AuthorBean> authorBeans3 = itemsBeans.get(i).getAuthorInfos();
                    if (authorBeans3 != null && authorBeans3.size() > 0) {
                        V3AuthorList.getInstance().addAuthors(authorBeans3);
                        changeRecyclerViewData();
                    }
                    break;
                }
            }
        } else if (baseBean instanceof V3AuthorArticleListBean) {
            // A page of followed authors' articles; full pages hold 20 items, so a shorter page
            // ends paging.
            V3AuthorArticleListBean bean = (V3AuthorArticleListBean) baseBean;
            if (bean != null && bean.getData() != null) {
                List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> data = bean.getData();
                if (data.size() > 0) {
                    // Page 1 with articles starts a fresh list, sets every published count to zero
                    // and saves the counts; the strip's adapter reads these counts through
                    // setUpdateMap.
                    if (authorArticlePage == 1) {
                        authorArticleList.clear();
                        for (Integer key : newUpdateMap.keySet()) {
                            newUpdateMap.put(key, 0);
                        }
                        attentionAdapter.notifyDataSetChanged();
                        saveAuthorUpdateInfo();
                    }
                    for (int i = 0; i < data.size(); i++) {
                        V3NewsBean newsBean = data.get(i).getAppNews();
                        V3AuthorBean authorBean = data.get(i).getAutherInfo();
                        V3AuthorList.getInstance().addAuthor(authorBean);
                        authorArticleList.add(newsBean);
                    }
                    adapter.setNewData(authorArticleList);
                    // Example: 20 items keep load more on; 13 items turn it off and move the
                    // recommendation block to the footer, where it is shown only if it has
                    // authors.
                    isLoadMore = data.size() >= 20;
                    adapter.setEnableLoadMore(isLoadMore);
                    adapter.loadMoreComplete();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        if (recommendView.getParent() == null) {
                            adapter.setFooterView(recommendView);
                        } else if (recommendView.getParent() == adapter.getHeaderLayout()) {
                            adapter.removeHeaderView(recommendView);
                            adapter.setFooterView(recommendView);
                        }
                        if (recommendAdapter.getData() != null && recommendAdapter.getData().size() > 0) {
                            recommendView.setVisibility(View.VISIBLE);
                            recommendAlertView.setVisibility(View.GONE);
                        } else {
                            recommendView.setVisibility(View.GONE);
                        }
                    } else {
                        // While more pages remain, the block is detached from both the header and
                        // the footer.
                        adapter.removeHeaderView(recommendView);
                        adapter.removeFooterView(recommendView);
                    }
                    // From here on, load more and pull refresh stay on the followed feed.
                    isAttentionPage = true;
                } else {
                    // An empty first page means there are no followed articles: the general-feed
                    // state and counts are reset and general news is shown through
                    // refreshData(false, false). An empty later page just ends paging.
                    if (authorArticlePage == 1) {
                        newsDetails.clear();
                        showIds.clear();
                        noDetailIds.clear();
                        allNews.clear();
                        for (Integer key : newUpdateMap.keySet()) {
                            newUpdateMap.put(key, 0);
                        }
                        attentionAdapter.notifyDataSetChanged();
                        saveAuthorUpdateInfo();
                        refreshData(false, false);
                    } else {
                        isAttentionPage = true;
                        isLoadMore = false;
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreComplete();
                        refreshLayout.finishRefresh();
                    }
                }
            }
        }
    }

    /**
     * Setting the same list again makes the adapter rebind its rows, which picks up author info
     * just added to V3AuthorList.
     */
    private void changeRecyclerViewData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.setNewData(adapter.getData());
        }
    }

    /**
     * @param newsIdList     新闻ID列表
     * @param newsDetailList 新闻详情
     */
    private void saveData(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList, List<Long> editList, List<Long> deleteIdList) {
        // Storage is handed to the SQLThread singleton together with this type and the request's
        // currentTime and startTime.
        SQLThread sqlThread = SQLThread.getInstance();
        sqlThread.saveData(newsIdList, newsDetailList, editList, deleteIdList, newsType, currentTime, startTime, TAG);
    }

    /**
     * Merges a server batch into the pool, then draws and shows a page. With 1 to 29 ids, for
     * example 20 pooled plus 15 new, the pool is sorted newest first and cut to 30. With 30 or
     * more ids the pool is rebuilt in id order from the first 30 ids that have details in this
     * reply; with no ids the details are just appended.
     */
    private void showData(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList) {
        if (isPullDown) {
            if (newsIdList.size() == 0) {
                baseNewsDetails.addAll(newsDetailList);
            } else if (newsIdList.size() >= 30) {
                baseNewsDetails.clear();
                for (int i = 0; i < newsIdList.size() && i < 30; i++) {
                    long id = newsIdList.get(i).getArticleID();
                    for (int j = 0; j < newsDetailList.size(); j++) {
                        if (id == newsDetailList.get(j).getArticleID()) {
                            baseNewsDetails.add(newsDetailList.get(j));
                            break;
                        }
                    }
                }
            } else {
                baseNewsDetails.addAll(newsDetailList);
                sortNews(baseNewsDetails);
                for (int i = baseNewsDetails.size() - 1; i >= 30; i--) {
                    baseNewsDetails.remove(i);
                }
            }
            // Pull down: the batch goes on top of allNews, and the banner shows its size for 2 s.
            randomNews();
            int newDataCount = newsDetails.size();
            allNews.addAll(0, newsDetails);
            adapter.setNewData(allNews);
            refreshLayout.finishRefresh();
            isLoadMore = baseNewsDetails.size() > 0;
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(isLoadMore);
            if (newDataCount > 0) {
                refreshAlert.setText("成功为您更新" + newDataCount + "条新内容");
                refreshAlert.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {
            // Load more uses the same merge, but it appends the batch and shows no banner.
            if (newsIdList.size() == 0) {
                baseNewsDetails.addAll(newsDetailList);
            } else if (newsIdList.size() >= 30) {
                baseNewsDetails.clear();
                for (int i = 0; i < newsIdList.size() && i < 30; i++) {
                    long id = newsIdList.get(i).getArticleID();
                    for (int j = 0; j < newsDetailList.size(); j++) {
                        if (id == newsDetailList.get(j).getArticleID()) {
                            baseNewsDetails.add(newsDetailList.get(j));
                            break;
                        }
                    }
                }
            } else {
                baseNewsDetails.addAll(newsDetailList);
                sortNews(baseNewsDetails);
                for (int i = baseNewsDetails.size() - 1; i >= 30; i--) {
                    baseNewsDetails.remove(i);
                }
            }
            randomNews();
            allNews.addAll(newsDetails);
            adapter.setNewData(allNews);
            isLoadMore = baseNewsDetails.size() > 0;
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(isLoadMore);
        }
        // Comment counts are then requested for the batch just shown.
        requestArticleIds(newsDetails);
    }

    /**
     * @param articleBeans 新闻列表
     *                     拿到新闻ID列表，请求评论数，并更新列表
     */
    private void requestArticleIds(List<V3NewsBean> articleBeans) {
        // Nothing is sent for an empty list.
        List<Long> articleIds = new ArrayList<>();
        for (int i = 0; i < articleBeans.size(); i++) {
            articleIds.add(articleBeans.get(i).getArticleID());
        }
        if (articleIds != null && articleIds.size() > 0) {
            ArticleBeanArray articleBeanArray = new ArticleBeanArray();
            articleBeanArray.setIds(articleIds);
            String jsonBody = JsonUtils.toString(articleBeanArray);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/NewsComments").setDefineRequestBodyForJson(jsonBody).requestData(TAG, ArticleCommentNumListBean.class);
        }
    }

    /**
     * Increments the page before sending; upDateFailure steps it back so that a retry asks for the
     * same page of 20 articles.
     */
    private void requestAuthorArticles(){
        authorArticlePage++;
        OriginalAuthorRequestAuthor bean = new OriginalAuthorRequestAuthor();
        bean.setPageCount(20);
        bean.setPageIndex(authorArticlePage);
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/News/AuthorNews").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, V3AuthorArticleListBean.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == attentionAdapter) {
            // The last entry of the strip is the role -1 placeholder and opens the full author
            // list; any other entry opens that author's page, with the id converted to long.
            if (position == attentionList.size() - 1) {
                Intent intent = new Intent(getContext(), OriginalAuthorMoreActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), BigShotActivity.class);
                intent.putExtra("authorId", Long.parseLong(attentionList.get(position).getAuthorId() + ""));
                startActivityForResult(intent, 0);
            }
        } else if (adapter == recommendAdapter) {
            V3AuthorBean bean = recommendList.get(position);
            Intent intent = new Intent(getContext(), BigShotActivity.class);
            intent.putExtra("authorId", Long.parseLong(bean.getAuthorId() + ""));
            startActivity(intent);
        } else if (adapter == this.adapter) {
            // Item types 1001 to 1004 use different row layouts, so the title and comment views
            // are looked up by type; the title is recoloured to mark the row as opened.
            clickBean = (V3NewsBean) adapter.getData().get(position);
            TextView title = null;
            if (clickBean.getItemType() == 1001) {
                title = (TextView) view.findViewById(R.id.article_mode1_title);
                clickView = (TextView) view.findViewById(R.id.article_mode1_comment_time);
            } else if (clickBean.getItemType() == 1002) {
                title = (TextView) view.findViewById(R.id.article_mode2_title);
                clickView = (TextView) view.findViewById(R.id.article_mode2_comment_time);
            } else if (clickBean.getItemType() == 1003) {
                title = (TextView) view.findViewById(R.id.article_mode3_title);
                clickView = (TextView) view.findViewById(R.id.article_mode3_comment_time);
            } else if (clickBean.getItemType() == 1004) {
                title = (TextView) view.findViewById(R.id.article_mode4_title);
                clickView = (TextView) view.findViewById(R.id.article_mode4_comment_time);
            }
            if (title != null) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorHomeHeaderText));
            }
            openDetail(clickBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // commentNum falls back to -1 when ArticleDetailActivity returns no count, and nothing
        // changes then. A count of 0 hides the row's label, and any other count is shown.
        if (requestCode == OPEN_ARTICLE && data != null) {
            int commentNum = data.getIntExtra("commentNum", -1);
            if (commentNum != -1) {
                ArticleId commentBean = new ArticleId();
                commentBean.setCmtCount(commentNum);
                commentBean.setId(clickBean.getArticleID());
                adapter.setNewComment(commentBean);
                if (clickView != null) {
                    if (commentNum == 0) {
                        clickView.setVisibility(View.GONE);
                    } else {
                        clickView.setText(commentNum + "评论");
                        clickView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The newsread flag for the article is set after the detail screen has been started, and only
     * if it was not already set.
     */
    private void openDetail(V3NewsBean detailBean) {
        long articleId = detailBean.getArticleID();
        boolean haveRead = SpUtils.getBoolean("newsread" + articleId, false);
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("articleBean", detailBean);
        startActivityForResult(intent, OPEN_ARTICLE);
        if (!haveRead) {
            SpUtils.setBoolen("newsread" + articleId, true);
        }
    }

    /**
     * Author and button of the pending follow request, read by the AttentionAuthorBean reply and
     * by upDateFailure; a second follow click before the reply arrives replaces both.
     */
    private int attentionAuthorId;
    private View attentionClickView;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check skips positions that have gone stale after recommendation items were
        // removed.
        if (adapter == recommendAdapter) {//推荐作者点击关注
            if (recommendAdapter.getData().size() > position) {
                switch (view.getId()) {
                    case R.id.attention_recommend_attention:
                        if (SpUtils.getBoolean("loginstate", false)) {
                            V3AuthorBean bean = recommendList.get(position);
                            attentionAuthorId = bean.getAuthorId();
                            // The button stays disabled while the follow request is pending. call
                            // re-enables it when the author shows as not followed, and a failed
                            // request re-enables it.
                            view.setClickable(false);
                            attentionClickView = view;
                            presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/FansInteractiveStars?authorId=" + attentionAuthorId).addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, AttentionAuthorBean.class);
                        } else {
                            login();
                        }
                        break;
                }
            }
        } else if (adapter == this.adapter) {//新闻列表item关注
            // In the article list, the head picture opens the author page and the follow button
            // sends a follow request, asking the user to log in first when needed.
            V3NewsBean bean = (V3NewsBean) adapter.getData().get(position);
            if (bean != null) {
                switch (view.getId()) {
                    case R.id.author_head_img:
                        Logger.i(TAG, "点击作者头像");
                        Intent intent = new Intent(getContext(), BigShotActivity.class);
                        intent.putExtra("authorId", Long.parseLong(bean.getAuthorSn() + ""));
                        startActivity(intent);
                        break;
                    case R.id.tv_attention:
                        if (SpUtils.getBoolean("loginstate", false)) {
                            int authorId = bean.getAuthorSn();
                            //已关注该作者时隐藏关注按钮
                            if (V3AuthorList.getInstance().getAuthor(authorId) != null && V3AuthorList.getInstance().getAuthor(authorId).isFollowed()) {
                                showShortToast("您已关注该作者");
                                view.setVisibility(View.GONE);
                                return;
                            }
                            attentionAuthorId = authorId;
                            view.setClickable(false);
                            attentionClickView = view;
                            presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/FansInteractiveStars?authorId=" + attentionAuthorId).addHeader("Authorization", Methods.getToken(getContext())).requestData(TAG, AttentionAuthorBean.class);
                        } else {
                            login();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // refreshData(true, false) runs when the refresh flag is set, the followed feed is showing
        // or any authors are followed, and it reloads the followed feed when logged in. The update
        // tag is saved so that its published counts are not added. Otherwise only the general feed
        // is refreshed.
        boolean isRefresh = SpUtils.getBoolean("is_refresh_attention", false);
        if (isRefresh) {
            refreshData(true, false);
            updateAuthorTag = updateAuthor();
        } else {
            if (isAttentionPage || attentionList.size() > 0) {
                refreshData(true, false);
                updateAuthorTag = updateAuthor();
            } else {
                pullDown();
            }
        }
    }

    @Override
    public void onLoadMoreRequestedByTag(int tag) {
        // Load more follows whichever feed is showing; when nothing remains it only switches load
        // more off.
        if(isAttentionPage){
            if (isLoadMore) {
                requestAuthorArticles();
            } else {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        }else{
            if (isLoadMore) {
                pullUp();
            } else {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        // Failures stop the refresh and load-more indicators; a failed article page undoes the
        // page increment, and a failed follow re-enables the button.
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == V3AuthorArticleListBean.class) {
            refreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            if(authorArticlePage>0){
                authorArticlePage--;
            }
        } else if (t == V3NewsListBean.class) {
            refreshLayout.finishRefresh();
            adapter.loadMoreComplete();
        } else if (t == AttentionAuthorBean.class) {
            if (attentionClickView != null) {
                attentionClickView.setClickable(true);
            }
        }
    }

    @Override
    public void call(V3AuthorBean v3AuthorBean) {
        // Rows are checked from one before the first visible item to one after the last, bounded
        // by the data size; layout position i + 1 is used because the header occupies position 0.
        if (v3AuthorBean != null && recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                View layoutView;
                for (int i = Math.max(firstItem - 1, 0); i <= lastItem + 1 && i < adapter.getData().size(); i++) {//跳过标题item
                    V3NewsBean newsBean = adapter.getItem(i);
                    if (newsBean != null) {
                        int authorId = newsBean.getAuthorSn();
                        if (authorId == v3AuthorBean.getAuthorId()) {
                            layoutView = layoutManager.findViewByPosition(i + 1);
                            if (layoutView != null) {
                                View attentionView = layoutView.findViewById(R.id.tv_attention);
                                if (attentionView != null) {
                                    // Rows of followed authors lose the follow button, and rows of
                                    // unfollowed authors get it back in a clickable state.
                                    if (v3AuthorBean.isFollowed()) {
                                        attentionView.setVisibility(View.GONE);
                                    } else {
                                        attentionView.setVisibility(View.VISIBLE);
                                        attentionView.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                }
                if (!v3AuthorBean.isFollowed()) {//取消关注
                    for (int i = 0; attentionList != null && i < attentionList.size(); i++) {
                        if (attentionList.get(i).getAuthorId() == v3AuthorBean.getAuthorId()) {
                            attentionList.remove(i);
                            // After an unfollowed author is removed, a size of 1 or less means
                            // only the placeholder is left, so the strip is hidden and the feeds
                            // are reloaded.
                            if (attentionList.size() <= 1) {
                                attentionView.setVisibility(View.GONE);
                                refreshData(true, false);
                            } else {
                                attentionAdapter.setNewData(attentionList);
                            }
                            break;
                        }
                    }
                } else {
                    // A newly followed recommended author is marked followed at once and moved
                    // into the strip 400 ms later by message 0; any other author goes through
                    // message 2.
                    for (int i = 0; recommendList != null && i < recommendList.size(); i++) {
                        if (v3AuthorBean.getAuthorId() == recommendList.get(i).getAuthorId()) {
                            recommendList.get(i).setFollowed(true);
                            recommendAdapter.setNewData(recommendList);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.arg1 = i;
                            mHandler.sendMessageDelayed(msg, 400);
                            return;
                        }
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.obj = v3AuthorBean;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the text and the arrow of the recommendation block open the full author list.
        switch (v.getId()) {
            case R.id.recommend_more_img:
            case R.id.recommend_more_text:
                Intent intent = new Intent(getContext(), OriginalAuthorMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
}
