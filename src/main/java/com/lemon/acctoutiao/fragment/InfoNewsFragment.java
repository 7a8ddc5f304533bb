/*
 * Shows one news column as a refreshable, paged list, with pinned articles on top and article
 * batches drawn from a local pool under them. Set-up runs lazily once the fragment is both visible
 * and resumed. It first shows up to ten cached articles from the greenDAO database, then asks the
 * server for pinned news. That reply, or its failure, leads to pullDown: it either serves a batch
 * from local storage or posts for fresh ids and details, and the reply is merged in showData and
 * handed to SQLThread to store. allNews is the list the adapter shows, showIds holds the ids
 * already placed in it, and baseNewsDetails is the pool of loaded, unshown articles that
 * randomNews draws from. After each batch, comment counts are fetched, and for author columns any
 * unknown authors are fetched too.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.ArticleTopicPageActivity;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.DailyFinancialPostActivity;
import com.lemon.acctoutiao.activity.StudyEveryDayActivity;
import com.lemon.acctoutiao.adapter.ArticleListAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.SpecialTopicBean;
import com.lemon.acctoutiao.beans.news.AdWeight;
import com.lemon.acctoutiao.beans.news.Advertisement;
import com.lemon.acctoutiao.beans.news.ArticleBeanArray;
import com.lemon.acctoutiao.beans.news.ArticleCommentNumListBean;
import com.lemon.acctoutiao.beans.news.ArticleId;
import com.lemon.acctoutiao.beans.news.InfoNewsPost;
import com.lemon.acctoutiao.beans.news.NewsId;
import com.lemon.acctoutiao.beans.news.TopNewsListBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorDataRequestBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.news.V3AuthorListBean;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.beans.news.V3NewsListBean;
import com.lemon.acctoutiao.greendao.AdvertisementDao;
import com.lemon.acctoutiao.greendao.NewsIdDao;
import com.lemon.acctoutiao.greendao.V3NewsBeanDao;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.L;
import com.lemon.acctoutiao.tools.Logger;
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
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 资讯一页的 资讯项
 */

public class InfoNewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, Action1<V3AuthorBean> {

    /**
     * Filled by the generated view binder and set to null again when it unbinds.
     */
    @Bind(R.id.info_news1_refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新控件

    @Bind(R.id.info_news1_recyclerview)
    RecyclerView recyclerView;//推荐list控件

    @Bind(R.id.info_news1_load_fail)
    TextView tv_reload;//加载失败提示控件

    @Bind(R.id.tv_fresh)
    TextView tv_fresh;

    @Bind(R.id.load_image)
    ImageView loadingImg;

    /**
     * Created in init, so it is null until the first lazy set-up has run.
     */
    private ArticleListAdapter adapter;

    /**
     * Column key from the "subKey" argument; it is used both in the database LIKE filters and as
     * the type query parameter.
     */
    private int newsType;

    /**
     * When true, author details are looked up in and stored to V3AuthorList, and this fragment
     * registers for its author-change callbacks.
     */
    private boolean isAuthor;

    /**
     * Ids already shown; requestLocalIds excludes them so the pool never offers an article twice.
     */
    private List<Long> showIds;
    /**
     * The exact list handed to the adapter; pinned items are kept at its front.
     */
    private List<V3NewsBean> allNews;

    /**
     * Holds at most 30 articles after every refill; randomNews removes each article it picks.
     */
    private List<V3NewsBean> baseNewsDetails;//数据库新闻的详情列表

    /**
     * Stamped at each pull and passed to saveData along with startTime.
     */
    private long currentTime;

    private String startTime;//网络请求传递给服务器的开始时间

    /**
     * Rebuilt by requestLocalIds from local ids that have no stored detail row; loadData sends
     * them to the server to get their bodies.
     */
    private List<InfoNewsPost.IDsEntity> noDetailIds;//无详情的id列表

    /**
     * The batch that randomNews chose last; it is used for the update banner count, author lookup
     * and comment-count requests.
     */
    private List<V3NewsBean> newsDetails;//新闻详情列表

    private View loadOverView;//加载完成View

    /**
     * True while the pool still holds articles after a batch; it drives load-more and the
     * end-of-list footer.
     */
    private boolean isLoadMore;//是否有更多数据

    private String columnName;//加载的栏目名称

    /**
     * isVisible, isResume and isInit together gate init, so set-up runs only after both the
     * visibility hint and onResume have arrived.
     */
    private boolean isVisible = false;

    private boolean isResume = false;

    private boolean isInit = false;

    /**
     * Tells showData whether a server reply belongs to a refresh, which places items after the
     * pinned ones, or to load-more, which appends them.
     */
    private boolean isPullDown = false;

    /**
     * Pinned articles from the last top-news reply, each marked with setTop(true).
     */
    private List<V3NewsBean> topNews;

    /**
     * Argument keys written here must match those read back in onAttach.
     */
    public static InfoNewsFragment getInstance(int subKey, String columnName, boolean isAuthor) {
        InfoNewsFragment fragment = new InfoNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subKey", subKey);
        bundle.putBoolean("isAuthor", isAuthor);
        bundle.putString("columnName", columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments the fields keep their defaults: type 0, not an author column, null column
     * name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsType = bundle.getInt("subKey");
            isAuthor = bundle.getBoolean("isAuthor");
            columnName = bundle.getString("columnName");
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getNewsType() {
        return newsType;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_info_news;
    }

    /**
     * Resetting isInit and isResume makes a recreated view run init again; clearing the data and
     * detaching the adapter drops references to the old rows.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isResume = false;
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * One of the two triggers for lazy set-up; whichever of this and onResume comes last starts
     * init.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isInit && isVisible && isResume) {
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (!isInit && isVisible && isResume) {
            init();
        }
        hindLoading();
    }

    /**
     * Runs once per view, only after the fragment is both visible and resumed. isInit is set first so
     * neither setUserVisibleHint nor onResume can start a second set-up.
     */
    private void init() {

        isInit = true;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ArticleListAdapter(null, isAuthor, false);//初始化adapter
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Kept off until a batch has been shown; later calls turn it on only while the pool is
        // non-empty.
        adapter.setEnableLoadMore(false);

        adapter.setLoadMoreView(new MyLoadMoreView());

        adapter.setOnLoadMoreListener(this, recyclerView);//设置上拉加载监听
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(this);

        // Inflated with no parent, so it carries no layout params until it is added as a footer.
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.post_detail_comment_footer, null);
        TextView tv = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        tv.setText("没有更多文章");
        adapter.addFooterView(loadOverView);
        // The cast needs the params that addFooterView attached, so this must come after that
        // call; the footer then gets the dp45 height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadOverView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp45);
        loadOverView.setVisibility(View.GONE);

        noDetailIds = new ArrayList<>();
        showIds = new ArrayList<>();
        allNews = new ArrayList<>();
        newsDetails = new ArrayList<>();
        topNews = new ArrayList<>();

        baseNewsDetails = new ArrayList<>();
        // Registers this fragment's call(V3AuthorBean) with the author cache so follow buttons can
        // be refreshed.
        if (isAuthor) {
            V3AuthorList.getInstance().register(this);
            refreshLayout.getRefreshHeader().setPrimaryColors(ContextCompat.getColor(getContext(), R.color.colorBackground));
        }
        initData();
    }

    /**
     * Shows cached content at once, then starts the network chain; the list is rebuilt when the
     * top-news reply or its failure arrives.
     */
    private void initData() {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
        }
        V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        // Picks rows whose NewsList text contains the column key, newest EditDate first, capped at
        // 10.
        List<V3NewsBean> tempBeans = newsBeanDao.queryBuilder().where(V3NewsBeanDao.Properties.NewsList.like("%" + newsType + "%"))
                .orderDesc(V3NewsBeanDao.Properties.EditDate).limit(10).list();
        adapter.setNewData(tempBeans);
        loadingImg.setVisibility(View.GONE);
        requestTopNews();
    }

    /**
     * Draws one batch from the pool into newsDetails. A pool of 10 or fewer (size < 11) is taken
     * whole and emptied; a larger pool gives 10 random picks without repeats. For example, a pool
     * of 25 yields 10 articles and leaves 15, so isLoadMore stays true. Every picked id is added
     * to showIds.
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
            for (int count = 0; count < 10; count++) {
                // Random index in [0, current size); the pool shrinks after each pick, so the same
                // article cannot be drawn twice.
                int num = (int) (Math.random() * baseNewsDetails.size());
                newsDetails.add(baseNewsDetails.get(num));
                showIds.add(baseNewsDetails.get(num).getArticleID());
                baseNewsDetails.remove(num);
            }
        }
    }

    /**
     * The Authorization header is added only when logged in. The reply goes to updateView as
     * TopNewsListBean, or to upDateFailure, and both paths go on to pullDown.
     */
    private void requestTopNews() {
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/news/AppNewsListV3")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .put("type", newsType)
                    .requestData(TAG, TopNewsListBean.class);
        } else {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/news/AppNewsListV3")
                    .put("type", newsType)
                    .requestData(TAG, TopNewsListBean.class);
        }
    }

    /**
     * Marks the article read under "newsread" plus its id. Special items fetch their topic first
     * and updateView routes it; other items open the detail screen for the OPEN_ARTICLE result,
     * which returns a comment count.
     */
    private void openDetail(V3NewsBean detailBean) {
        long articleId = detailBean.getArticleID();
        SpUtils.setBoolen("newsread" + articleId, true);
        if (detailBean.isSpecial() && detailBean.isEnterSpecial()) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/News/SpecialNews")
                    .put("specialEnum",1)
                    .put("specialId",detailBean.getSpecialId())
                    .requestData(TAG, SpecialTopicBean.class);
        } else {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class)
                    .putExtra("articleBean", detailBean);
            startActivityForResult(intent, OPEN_ARTICLE);
        }
    }

    /**
     * Refresh path. The "NewsTimeOutTime" preference for this column acts as an expiry time: a
     * stored time before now, or the default 0, forces a server request. Otherwise the local pool
     * serves a batch, but only when every candidate id has a detail row and the pool is non-empty.
     */
    private void pullDown() {

        isPullDown = true;

        currentTime = System.currentTimeMillis();
        long updateTime = SpUtils.getLong("NewsTimeOutTime" + newsType, 0);
        boolean isRequestNew;
        isRequestNew = updateTime < currentTime;
        // Runs before the branch so the pool and noDetailIds are current whichever path is taken.
        requestLocalIds();
        if (isRequestNew) {
            loadData(currentTime);
        } else {
            if (noDetailIds.size() == 0 && baseNewsDetails.size() > 0) {
                randomNews();
                // Pinned items, which updateView removed earlier, go back to the front and the new
                // batch goes right after them, above the articles already shown.
                allNews.addAll(0, topNews);
                allNews.addAll(topNews.size(), newsDetails);
                if (isAuthor) {
                    loadAuthorData();
                }

                int newDataCount = newsDetails.size();

                adapter.setNewData(allNews);

                if (newDataCount > 0) {
                    tv_fresh.setText("成功为您更新" + newDataCount + "条新内容");
                    tv_fresh.setVisibility(View.VISIBLE);
                    // Hides the update banner two seconds later through mHandler.
                    mHandler.sendEmptyMessageDelayed(ReFreshed, 2000);
                }

                requestArticleIds(newsDetails);

                refreshLayout.finishRefresh();
                adapter.loadMoreComplete();
                // Re-enabling load-more only while the pool holds articles keeps the footer and
                // load-more in step.
                isLoadMore = baseNewsDetails.size() > 0;
                adapter.setEnableLoadMore(isLoadMore);
                loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
                loadingImg.setVisibility(View.GONE);
            } else {
                loadData(currentTime);
            }
        }
    }

    /**
     * Gathers the author numbers of the current batch that the author cache lacks and posts them
     * in one request. The reply arrives as V3AuthorListBean, which fills the cache and rebinds the
     * rows. Nothing is sent when all authors are already cached.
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
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType)
                            .addHeader("Authorization", Methods.getToken(getContext()))
                            .setDefineRequestBodyForJson(jsonBody)
                            .requestData(TAG, V3AuthorListBean.class);
                } else {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType)
                            .setDefineRequestBodyForJson(jsonBody)
                            .requestData(TAG, V3AuthorListBean.class);
                }
            }
        }
    }

    /**
     * Load-more path. It serves a batch from the local pool when no ids lack details and the pool
     * is non-empty; otherwise it asks the server, and showData appends the reply because
     * isPullDown is false.
     */
    private void pullUp() {
        isPullDown = false;

        currentTime = System.currentTimeMillis();
        requestLocalIds();
        if (noDetailIds.size() <= 0 && baseNewsDetails.size() != 0) {
            randomNews();
            if (isAuthor) {
                loadAuthorData();
            }
            // Appended at the end, unlike pullDown, which inserts after the pinned items.
            allNews.addAll(newsDetails);
            adapter.setNewData(allNews);
            requestArticleIds(newsDetails);

            isLoadMore = baseNewsDetails.size() > 0;
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
        } else {
            loadData(currentTime);
        }
    }

    /**
     * Tops up the pool from the local id table. If the list already has items, it takes ids not
     * yet pinned, shown or pooled that are no newer than the pool's oldest entry, limited to 30
     * minus the pool size; a pool of 12, for instance, allows 18 more. If the list has items but
     * the pool is empty, it adds nothing. On a first load it takes the 30 newest ids that are not
     * pinned. Each id either has a detail row and joins the pool, or it goes to noDetailIds.
     */
    private void requestLocalIds() {
        noDetailIds.clear();
        List<Long> topNewsIds = new ArrayList<>();
        for (int i = 0; i < topNews.size(); i++) {
            topNewsIds.add(topNews.get(i).getArticleID());
        }
        V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        NewsIdDao idDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
        // After this newest-first sort, the last entry is the oldest, which sets the EditDate
        // ceiling for the query below.
        sortNews(baseNewsDetails);
        V3NewsBean newsBean = null;
        if (baseNewsDetails.size() > 0) {
            newsBean = baseNewsDetails.get(baseNewsDetails.size() - 1);
        }
        List<Long> hasIds = new ArrayList<>();
        hasIds.addAll(topNewsIds);
        hasIds.addAll(showIds);
        for (int i = 0; i < baseNewsDetails.size(); i++) {
            hasIds.add(baseNewsDetails.get(i).getArticleID());
        }
        List<NewsId> addIds;
        if (allNews.size() > 0) {
            if (newsBean != null) {
                addIds = idDao.queryBuilder().where(NewsIdDao.Properties.Type.like("%" + newsType + "%")
                        , NewsIdDao.Properties.ArticleID.notIn(hasIds)
                        , NewsIdDao.Properties.EditDate.le(newsBean.getEditDate()))
                        .orderDesc(NewsIdDao.Properties.EditDate).limit(30 - baseNewsDetails.size()).list();
            } else {
                addIds = new ArrayList<>();
            }
        } else {
            addIds = idDao.queryBuilder().where(NewsIdDao.Properties.Type.like("%" + newsType + "%")
                    , NewsIdDao.Properties.ArticleID.notIn(topNewsIds))
                    .orderDesc(NewsIdDao.Properties.EditDate).limit(30).list();
        }
        for (int i = 0; i < addIds.size(); i++) {
            NewsId idBean = addIds.get(i);
            V3NewsBean bean = newsBeanDao.load(idBean.getArticleID());
            if (bean == null) {
                noDetailIds.add(new InfoNewsPost.IDsEntity(idBean.getArticleID()));
            } else {
                baseNewsDetails.add(bean);
            }
        }
    }

    /**
     * Builds the list request. It sends the last update time stored for this column (null if
     * none), the start time formatted from currentTime, the ids needing bodies, and a count of 30.
     * Author columns also send pooled authors that are missing from the cache. The reply is
     * handled in updateView as V3NewsListBean.
     */
    private void loadData(long currentTime) {
        InfoNewsPost infoNewsPost = new InfoNewsPost();
        startTime = TimeUtil.getTime("" + currentTime, TimeUtil.TYPE17);
        infoNewsPost.setLastUpdateTime(SpUtils.getString("NewsUpdateTime" + newsType, null));
        infoNewsPost.setStartTime(startTime);
        infoNewsPost.setIDs(noDetailIds);
        infoNewsPost.setNewsCount(30);
        if (isAuthor) {
            if (baseNewsDetails != null) {
                List<Integer> authorIds = new ArrayList<>();
                for (int i = 0; i < baseNewsDetails.size(); i++) {
                    if (V3AuthorList.getInstance().getAuthor(baseNewsDetails.get(i).getAuthorSn()) == null) {
                        authorIds.add(baseNewsDetails.get(i).getAuthorSn());
                    }
                }
                infoNewsPost.setAuthorIds(authorIds);
            }
        }
        String json = GsonUtil.GsonString(infoNewsPost);
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType)
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .setDefineRequestBodyForJson(json)
                    .requestData(TAG, V3NewsListBean.class);
        } else {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/AppNewsListV3?type=" + newsType)
                    .setDefineRequestBodyForJson(json)
                    .requestData(TAG, V3NewsListBean.class);
        }
    }

    /**
     * Hands the reply to the SQLThread singleton together with this column's type and the
     * currentTime and startTime of the request.
     */
    private void saveData(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList, List<Long> editList, List<Long> deleteIdList) {
        SQLThread sqlThread = SQLThread.getInstance();
        sqlThread.saveData(newsIdList, newsDetailList, editList, deleteIdList, newsType, currentTime, startTime, TAG);
    }

    /**
     * The bounds check guards clicks that land after the data has shrunk. After opening the
     * article, the title of item types 1001 to 1004 is recoloured to show it was read; other types
     * are left as they are.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.i(TAG, "点击了item");
        if (adapter.getData().size() > position) {
            V3NewsBean bean = (V3NewsBean) adapter.getData().get(position);
            openDetail(bean);
            TextView title = null;
            if (bean.getItemType() == 1001) {
                title = (TextView) view.findViewById(R.id.article_mode1_title);
            } else if (bean.getItemType() == 1002) {
                title = (TextView) view.findViewById(R.id.article_mode2_title);
            } else if (bean.getItemType() == 1003) {
                title = (TextView) view.findViewById(R.id.article_mode3_title);
            } else if (bean.getItemType() == 1004) {
                title = (TextView) view.findViewById(R.id.article_mode4_title);
            }
            if (title != null) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorHomeHeaderText));
            }
        }
    }

    /**
     * Message code that hides the update banner.
     */
    private final int ReFreshed = 1;

    /**
     * Request code matched in onActivityResult to pick up the returned comment count.
     */
    private final int OPEN_ARTICLE = 2;

    /**
     * Null-checks tv_fresh because the view may be destroyed during the two-second delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReFreshed:
                    if (tv_fresh != null) {
                        tv_fresh.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * The adapter can still ask after the pool runs dry, so this turns load-more off instead of
     * pulling.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            pullUp();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }


    /**
     * A pull-to-refresh always re-fetches pinned news first; the list itself is refreshed when
     * that reply or its failure reaches pullDown.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestTopNews();
    }

    /**
     * Asks for comment counts of the batch plus all pinned articles, and skips the call when there
     * are no ids.
     */
    private void requestArticleIds(List<V3NewsBean> articleBeans) {
        List<Long> articleIds = new ArrayList<>();
        for (int i = 0; i < articleBeans.size(); i++) {
            articleIds.add(articleBeans.get(i).getArticleID());
        }
        if (topNews.size() > 0) {
            for (int i = 0; i < topNews.size(); i++) {
                articleIds.add(topNews.get(i).getArticleID());
            }
        }
        if ((articleIds != null) && (0 < articleIds.size())) {
            ArticleBeanArray articleBeanArray = new ArticleBeanArray();
            articleBeanArray.setIds(articleIds);
            String jsonBody = JsonUtils.toString(articleBeanArray);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/NewsComments")
                    .setDefineRequestBodyForJson(jsonBody).requestData(TAG, ArticleCommentNumListBean.class);
        }
    }

    /**
     * Updates comment display only for the rows now on screen.
     */
    private void changeShowComment() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = manager.findFirstVisibleItemPosition();
        int lastPos = manager.findLastVisibleItemPosition();
        adapter.changeShowComment(firstPos, lastPos, false);
    }

    /**
     * Dispatches each server reply by its bean type.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // specialEnum 1 opens the topic page with the bean, 2 and 3 open fixed screens, and any
        // other value does nothing.
        if (baseBean instanceof SpecialTopicBean) {
            SpecialTopicBean bean = (SpecialTopicBean) baseBean;
            if (bean.getData().getSpecialEnum() == 1) {
                Intent intent = new Intent(getContext(), ArticleTopicPageActivity.class).putExtra("bean", bean);
                startActivity(intent);
                return;
            } else if (bean.getData().getSpecialEnum() == 2) {
                Intent intent = new Intent(getContext(), StudyEveryDayActivity.class);
                startActivity(intent);
                return;
            } else if (bean.getData().getSpecialEnum() == 3) {
                Intent intent = new Intent(getContext(), DailyFinancialPostActivity.class);
                startActivity(intent);
                return;
            }
        } else if (baseBean instanceof ArticleCommentNumListBean) {
            ArticleCommentNumListBean bean = (ArticleCommentNumListBean) baseBean;
            if ((bean.getData() != null) && (0 < bean.getData().size())) {
                adapter.setNewComment(bean.getData());
                changeShowComment();
            }
        } else if (baseBean instanceof TopNewsListBean) {
            // Copies author name, picture and verification text into each pinned article. It then
            // removes the old pinned block from the front of allNews, and removes any new pinned
            // article from allNews and the pool, so pullDown can re-add pinned items without
            // duplicates.
            L.d("获得置顶数据");
            TopNewsListBean topListBean = (TopNewsListBean) baseBean;
            if (tv_reload != null) {
                tv_reload.setVisibility(View.GONE);
            }
            topNews.clear();
            if (topListBean.getData() != null) {
                for (int i = 0; i < topListBean.getData().size(); i++) {
                    V3NewsBean newsBean = topListBean.getData().get(i).getAppNews();
                    V3AuthorBean authorBean = topListBean.getData().get(i).getAutherInfo();
                    newsBean.setAuthorName(authorBean.getNickName());
                    newsBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                    newsBean.setAuthorInfo(authorBean.getVeriInfo());
                    newsBean.setTop(true);
                    topNews.add(newsBean);
                    if (isAuthor) {
                        V3AuthorList.getInstance().addAuthor(authorBean);
                    }
                }
            }
            for (int i = 0; i < topNews.size(); i++) {
                L.d("置顶：" + topNews.get(i).getArticleID());
            }
            // Strips the leading run of pinned items; the i-- keeps the index at 0 after each
            // removal.
            for (int i = 0; 0 < allNews.size() && allNews.get(i).isTop(); i++) {
                // The argument is a Long, so List.remove(Object) removes by value, not by index.
                showIds.remove(allNews.get(i).getArticleID());
                allNews.remove(i);
                i--;
            }
            L.d("开始排重");
            for (V3NewsBean topBean : topNews) {
                for (int i = 0; i < allNews.size(); i++) {
                    if (topBean.getArticleID().equals(allNews.get(i).getArticleID())) {
                        L.d("allNews 排除：" + topBean.getArticleID());
                        allNews.remove(i);
                        showIds.remove(topBean.getArticleID());
                        break;
                    }
                }
                for (int i = 0; i < baseNewsDetails.size(); i++) {
                    if (topBean.getArticleID().equals(baseNewsDetails.get(i).getArticleID())) {
                        L.d("数据库排除：" + topBean.getArticleID());
                        baseNewsDetails.remove(i);
                        break;
                    }
                }
            }
            L.d("置顶数据处理完毕，请求列表");
            pullDown();
        } else if (baseBean instanceof V3NewsListBean) {
            V3NewsListBean bean = (V3NewsListBean) baseBean;
            List<NewsId> newsIdList = bean.getData().getItems().get(0).getNewsList();//新闻id列表
            List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> newsDetailList = bean.getData().getItems().get(1).getNewsBodyList();//新闻详情列表
            List<V3NewsBean> newsBeans = new ArrayList<>();
            for (int i = 0; newsDetailList != null && i < newsDetailList.size(); i++) {
                V3NewsBean newsBean = newsDetailList.get(i).getAppNews();
                V3AuthorBean authorBean = newsDetailList.get(i).getAutherInfo();
                newsBean.setAuthorName(authorBean.getNickName());
                newsBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                newsBean.setAuthorInfo(authorBean.getVeriInfo());
                newsBean.setTop(false);
                newsBeans.add(newsBean);
            }
            if (isAuthor) {
                for (int i = 0; newsDetailList != null && i < newsDetailList.size(); i++) {
                    V3AuthorBean authorBean = newsDetailList.get(i).getAutherInfo();
                    V3AuthorList.getInstance().addAuthor(authorBean);
                }
                List<V3AuthorBean> authorBeans = bean.getData().getItems().get(3).getAuthorInfos();
                if (authorBeans != null && authorBeans.size() > 0) {
                    V3AuthorList.getInstance().addAuthors(authorBeans);
                }
            }

            List<Long> editDetailList = bean.getData().getItems().get(2).getEditList();//编辑详情列表
            List<Long> deleteIdList = bean.getData().getItems().get(2).getDeleteList();//删除id列表

            // Ids the server reports as deleted are purged from the shown list, showIds and the
            // pool before merging; i-- rechecks the slot that shifted down.
            if (deleteIdList != null) {
                if (allNews.size() > 0) {
                    for (int i = 0; i < allNews.size(); i++) {
                        if (deleteIdList.contains(allNews.get(i).getArticleID())) {
                            showIds.remove(allNews.get(i).getArticleID());
                            allNews.remove(i);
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
            // The list is updated before saveData, so the screen does not wait on storage.
            showData(newsIdList, newsBeans);
            loadingImg.setVisibility(View.GONE);
            saveData(newsIdList, newsBeans, editDetailList, deleteIdList);
        } else if (baseBean instanceof V3AuthorListBean) {
            V3AuthorListBean bean = (V3AuthorListBean) baseBean;
            if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
                List<V3AuthorListBean.DataBean.ItemsBean> itemsBeans = bean.getData().getItems();
                for (int i = itemsBeans.size() - 1; i > 0; i--) {
                    if (itemsBeans.get(i) != null) {
                        if (itemsBeans.get(i).getItemType() == 1040) {
                            List<V3AuthorBean> authorBeans = bean.getData().getItems().get(i).getAuthorInfos();
                            if (authorBeans != null && authorBeans.size() > 0) {
                                V3AuthorList.getInstance().addAuthors(authorBeans);
                                changeRecyclerViewData();
                            }
                            return;
                        }
                    }
                }

            }
        } else if (baseBean instanceof AttentionAuthorBean) {
            AttentionAuthorBean bean = (AttentionAuthorBean) baseBean;
            if (bean != null && bean.getData() != null) {
                if (bean.getData().isStatus()) {
                    V3AuthorList.getInstance().setAuthorFollow(attentionAuthorId, true);
                    RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(attentionAuthorId));
                } else {
                    String msg = bean.getData().getMsgX();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "关注作者失败，请稍后再试";
                    }
                    showShortToast(msg);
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
     * Merges a list reply into the pool. With no ids, details are appended. With 30 or more ids,
     * the pool is replaced by details matching the first 30 ids in id order, and ids without a
     * matching body are skipped. With 1 to 29 ids, details are appended, sorted and trimmed to 30;
     * a pool of 25 plus 10 details, for instance, becomes 35 and is cut to the 30 newest. A batch
     * is then drawn and placed according to isPullDown.
     */
    private void showData(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList) {
        if (isPullDown) {
            // Pinned items go back to the front, and their ids are recorded as shown.
            allNews.addAll(0, topNews);
            for (int i = 0; i < topNews.size(); i++) {
                showIds.add(topNews.get(i).getArticleID());
            }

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
                // Trims from the end, so only the 30 newest survive the sort above.
                for (int i = baseNewsDetails.size() - 1; i >= 30; i--) {
                    baseNewsDetails.remove(i);
                }
            }

            randomNews();

            int newDataCount = newsDetails.size();

            // The new batch sits right after the pinned items.
            allNews.addAll(topNews.size(), newsDetails);
            adapter.setNewData(allNews);

            refreshLayout.finishRefresh();
            isLoadMore = baseNewsDetails.size() > 0;
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(isLoadMore);
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);

            if (newDataCount > 0) {
                tv_fresh.setText("成功为您更新" + newDataCount + "条新内容");
                tv_fresh.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(ReFreshed, 2000);
            }
        } else {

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
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
        }
        // Runs on both paths, so comment counts cover the new batch and every pinned item.
        requestArticleIds(newsDetails);
    }


    /**
     * If pinned news fails, the list is still built without pinned items. If the list request
     * fails, the spinners stop. If a follow fails, the error or a default text is shown.
     */
    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == TopNewsListBean.class) {
            topNews.clear();
            isPullDown = true;
            pullDown();
        } else if (t == V3NewsListBean.class) {
            if (loadingImg != null) {
                loadingImg.setVisibility(View.GONE);
            }
            adapter.loadMoreComplete();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else if (t == AttentionAuthorBean.class) {
            showShortToast(TextUtils.isEmpty(errorMsg) ? "关注作者失败,请稍后再试" : errorMsg);
        }
    }

    /**
     * For ads, each ad takes its entry's weight. All stored ads are then replaced in one
     * transaction, and "adschangetime" is set 86,400,000 ms (one day) ahead.
     */
    @Override
    public void updateView(int tag, Class t, List baseBeanList) {
        super.updateView(tag, t, baseBeanList);
        if (t == AdWeight.class) {
            List<AdWeight> adList = baseBeanList;
            if (adList != null && adList.size() > 0) {
                List<Advertisement> advertisements = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    adList.get(i).getAdvertisement().setWeight(adList.get(i).getWeight());
                    advertisements.add(adList.get(i).getAdvertisement());
                }
                BaseApplication.getApplication().getDaoSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        AdvertisementDao dao = BaseApplication.getApplication().getDaoSession().getAdvertisementDao();
                        dao.deleteAll();
                        dao.insertOrReplaceInTx(advertisements);
                        SpUtils.setLong("adschangetime", System.currentTimeMillis() + 86400000);
                    }
                });
            }
        }
    }

    /**
     * Re-setting the same list makes the adapter rebind every row, so freshly cached author data
     * is drawn; it is skipped when the list is empty.
     */
    private void changeRecyclerViewData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.setNewData(adapter.getData());
        }
    }

    /**
     * The head image opens the author page. The follow button needs login: an author already
     * followed just gets a toast and the button is hidden. Otherwise it sets the
     * "is_refresh_attention" flag, records the author for the reply, and disables the button
     * against repeat taps before posting.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.i(TAG, "子view被点击");
        if (adapter.getData().size() > position) {
            V3NewsBean bean = (V3NewsBean) adapter.getData().get(position);
            if (bean != null) {
                Logger.i(TAG, "bean!=null");
                switch (view.getId()) {
                    case R.id.author_head_img:
                        Intent intent = new Intent(getContext(), BigShotActivity.class);
                        // authorSn is an int; it goes through a string and is parsed back as a
                        // long for the extra.
                        intent.putExtra("authorId", Long.parseLong("" + bean.getAuthorSn()));
                        startActivity(intent);
                        break;
                    case R.id.tv_attention:
                        Logger.i(TAG, "点击了关注按钮");
                        if (SpUtils.getBoolean("loginstate", false)) {
                            int authorId = bean.getAuthorSn();
                            if (V3AuthorList.getInstance().getAuthor(authorId) != null && V3AuthorList.getInstance().getAuthor(authorId).isFollowed()) {
                                showShortToast("您已关注该作者");
                                view.setVisibility(View.GONE);
                            } else {
                                SpUtils.setBoolen("is_refresh_attention", true);
                                attentionAuthorId = bean.getAuthorSn();
                                view.setClickable(false);
                                presenter.new Builder().BaseUrl(API.BaseURL_apim)
                                        .POST("api/SocialContact/FansInteractiveStars?authorId=" + bean.getAuthorSn())
                                        .addHeader("Authorization", Methods.getToken(getContext()))
                                        .requestData(TAG, AttentionAuthorBean.class);

                            }
                        } else {
                            login();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Author of the latest follow request, read when its reply arrives; a newer request overwrites
     * it.
     */
    private int attentionAuthorId;

    /**
     * Called through the V3AuthorList registration; the argument is ignored, and the follow
     * buttons of the visible rows are reset from the cache.
     */
    @Override
    public void call(V3AuthorBean noUsefulBean) {

        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i <= lastItem; i++) {
                // Guards against visible positions beyond the data, such as footer rows.
                if (i < adapter.getData().size()) {
                    V3NewsBean newsBean = adapter.getItem(i);
                    if (newsBean != null) {
                        int authorId = newsBean.getAuthorSn();
                        V3AuthorBean bean = V3AuthorList.getInstance().getAuthor(authorId);
                        if (bean != null) {
                            View layoutView = layoutManager.findViewByPosition(i);
                            if (layoutView != null) {
                                View attentionView = layoutView.findViewById(R.id.tv_attention);
                                if (attentionView != null) {
                                    if (bean.isFollowed()) {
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
            }
        }
    }

    /**
     * Repeats the view teardown in case the fragment is destroyed while its view still holds the
     * adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * A missing "commentNum" extra reads as -1 and is ignored; otherwise the count is wrapped in
     * an ArticleId and passed to the adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == OPEN_ARTICLE) {
                if (data != null) {
                    int commentNum = data.getIntExtra("commentNum", -1);
                    if (-1 != commentNum) {
                        ArticleId commentBean = new ArticleId();
                        commentBean.setCmtCount(commentNum);

                        adapter.setNewComment(commentBean);
                    }
                }
            }
        }
    }

}
