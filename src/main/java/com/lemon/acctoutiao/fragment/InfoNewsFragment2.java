/*
 * Shows one column's article list, with top articles either at the head of the list or in a header
 * card or auto-playing carousel. Arguments are read in onAttach, and setup waits until the
 * fragment is both resumed and visible to the user. Setup first shows up to 10 cached articles and
 * then starts a refresh. A refresh requests the top articles; that response, or its failure, calls
 * pullDown. pullDown reads local ids, then loadMoreData posts to the server, and the list response
 * is pruned, shown by showData and handed to SQLThread for storage. Load-more goes through pullUp
 * and shows local articles directly when all have details. isPullDown, baseNewsDetails,
 * noDetailIds and showIds carry state between the request and the response handler.
 */
package com.lemon.acctoutiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.ArticleTopicPageActivity;
import com.lemon.acctoutiao.activity.DailyFinancialPostActivity;
import com.lemon.acctoutiao.activity.StudyEveryDayActivity;
import com.lemon.acctoutiao.adapter.ArticleListAdapter;
import com.lemon.acctoutiao.adapter.TouTiaoHeaderAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.InfoNewsPost2;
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
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.news.V3AuthorListBean;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.beans.news.V3NewsListBean;
import com.lemon.acctoutiao.greendao.AdvertisementDao;
import com.lemon.acctoutiao.greendao.NewsIdDao;
import com.lemon.acctoutiao.greendao.V3NewsBeanDao;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.FixedSpeedScroller;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SQLThread;
import com.lemon.acctoutiao.tools.ScaleCircleNavigator;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.TimerCounter;
import com.lemon.acctoutiao.views.MyLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * A simple {@link Fragment} subclass.
 * 文章
 * Use the {@link InfoNewsFragment2#getInstance} factory method to
 * create an instance of this fragment.
 */
public class InfoNewsFragment2 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * isResume, isVisible and isInit together gate init, so it runs once, after the fragment is
     * both resumed and visible; the shown code never resets isInit.
     */
    private boolean isResume;
    private boolean isVisible;
    private boolean isInit;
    private String columnName;

    @Bind(R.id.info_news2_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.info_news2_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.info_news2_load_fail)
    TextView reloadTV;
    @Bind(R.id.load_image2)
    GifImageView loadingImg;

    private ArticleListAdapter adapter;
    /**
     * The column key from the "subKey" argument. It is used as the LIKE filter in local queries,
     * as the server's type parameter, and as the suffix of the stored last-update-time key.
     */
    private int newsType;
    /**
     * When true, top articles go into a header (a single card or a carousel) instead of the list,
     * and init builds the header views.
     */
    private boolean isRecommend;

    /**
     * Picks the showData branch and the refresh direction sent to the server: true for a refresh,
     * false for load-more. pullDown and pullUp set it before any request.
     */
    private boolean isPullDown=false;
    /**
     * Whether another page may be requested. It becomes true when a refresh or a local load-more
     * returns at least 10 articles, or when a server load-more returns any.
     */
    private boolean isLoadMore=false;

    /**
     * Ids of the articles shown, including top articles after a refresh; pullUp excludes them from
     * its local query so no article is added twice.
     */
    private List<Long> showIds;
    /**
     * The list handed to the adapter: a refresh rebuilds it and load-more appends to it; deletions
     * from a load-more response are removed from it in place.
     */
    private List<V3NewsBean> allNews;
    /**
     * Top articles from the last top-news response. The carousel's circular paging and onClick
     * index into this list.
     */
    private List<V3NewsBean> topNews;
    private List<V3NewsBean> newsDetails;//本次新加入列表的文章
    private List<V3NewsBean> baseNewsDetails;//本地的文章,参加排序用
    private List<InfoNewsPost.IDsEntity> noDetailIds;//没详情的文章，向服务器请求详情

    private View headView;
    private ImageView headImgView;
    private TextView headTextView;
    private MagicIndicator headIndicator;
    private ScaleCircleNavigator scaleCircleNavigator;
    private ViewPager headViewPager;//头条模式的另一个头部
    private TouTiaoHeaderAdapter headAdapter;

    private View loadOverView;//底部提示没有更多的布局

    /**
     * Drives carousel autoplay. startCount creates it, and startCount or stopCount cancel it and
     * set it to null.
     */
    private TimerCounter timerCounter;
    private Handler mHandler;

    /**
     * The article last opened and the comment-count view of its row, kept so that onActivityResult
     * can update that row when the detail screen returns.
     */
    private V3NewsBean clickBean;
    private TextView clickCommentView;
    /**
     * Time of the latest list request; it is sent in the request body and passed again to
     * SQLThread when the response is saved.
     */
    private String startTime;

    /**
     * Packs the column key, title and recommend flag into the arguments bundle that onAttach reads
     * back.
     */
    public static InfoNewsFragment2 getInstance(int subKey, String name, boolean isRecommend) {
        InfoNewsFragment2 fragment = new InfoNewsFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("subKey", subKey);
        bundle.putString("columnName", name);
        bundle.putBoolean("isRecommend", isRecommend);
        fragment.setArguments(bundle);
        return fragment;
    }

    public InfoNewsFragment2() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsType = bundle.getInt("subKey");
            columnName = bundle.getString("columnName");
            isRecommend = bundle.getBoolean("isRecommend");
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_info_news2;
    }

    public int getNewsType() {
        return newsType;
    }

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
        startCount();
    }

    /**
     * Wires the list, adds the footer, builds the header when isRecommend is set, allocates the
     * working lists and only then calls initData. The lists must exist first, because the refresh
     * that initData starts leads to callbacks that use them.
     */
    private void init() {
        isInit = true;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; initData supplies the first rows.
        adapter = new ArticleListAdapter(null,false, isRecommend);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // isLoadMore is still false here, so load-more stays off until a refresh returns a full
        // batch.
        adapter.setEnableLoadMore(isLoadMore);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setLoadMoreView(new MyLoadMoreView());
        refreshLayout.setOnRefreshListener(this);

        // A "no more articles" footer, kept hidden until a batch comes back short.
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.post_detail_comment_footer, null);
        TextView stateTV = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        stateTV.setText("没有更多文章");
        adapter.addFooterView(loadOverView);
        // The layout params exist only after addFooterView has attached the footer, which is why
        // this follows it; the cast requires the footer's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadOverView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp45);
        loadOverView.setVisibility(View.GONE);

        if (isRecommend) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.header_toutiao, null);

            headImgView = (ImageView) headView.findViewById(R.id.toutiao_head_img);
            headImgView.setOnClickListener(this);

            headTextView = (TextView) headView.findViewById(R.id.toutiao_head_text);

            headViewPager = (ViewPager) headView.findViewById(R.id.toutiao_head_viewpager);
            // Replaces ViewPager's private mScroller by reflection so that page changes animate in
            // 200 ms. If the field lookup or assignment fails, the stack trace is printed and the
            // default scroller stays.
            try {
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                FixedSpeedScroller mScroller = new FixedSpeedScroller(headViewPager.getContext(), new AccelerateInterpolator());
                mField.set(headViewPager, mScroller);
                mScroller.setmDuration(200);
            } catch (Exception e) {
                e.printStackTrace();
            }

            headViewPager.setOnClickListener(this);
            // Pauses autoplay while a finger is down and resumes it on release. Returning false
            // leaves the event to the ViewPager, so swiping still works.
            headViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        stopCount();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        startCount();
                    }
                    return false;
                }
            });
            headViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.i(TAG, "选择了pos:" + position);
                }

                // Circular paging: the pager holds topNews with a copy of the last article at page
                // 0 and a copy of the first at page size+1. When scrolling settles on a copy, it
                // jumps without animation to the real page. With 3 articles [C,A,B,C,A], settling
                // on 4 jumps to 1 and settling on 0 jumps to 3.
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int position = headViewPager.getCurrentItem();
                        if (position == 0) {
                            Logger.i(TAG, "停止后:0->" + topNews.size());
                            headViewPager.setCurrentItem(topNews.size(), false);
                        } else if (position == topNews.size() + 1) {
                            Logger.i(TAG, "停止后:" + (topNews.size() + 1) + "->1");
                            headViewPager.setCurrentItem(1, false);
                        }
                    }
                }
            });

            headIndicator = (MagicIndicator) headView.findViewById(R.id.toutiao_head_indicator);
        }

        newsDetails = new ArrayList<>();
        topNews = new ArrayList<>();
        allNews = new ArrayList<>();
        noDetailIds = new ArrayList<>();
        baseNewsDetails = new ArrayList<>();
        showIds = new ArrayList<>();
        initData();
    }

    /**
     * 先请求最新10篇本地数据，在请求刷新数据
     */
    private void initData() {
        loadingImg.setVisibility(View.VISIBLE);
        V3NewsBeanDao newsBeanDao=BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        // A substring LIKE on NewsList, so any cached article whose NewsList text contains the
        // column key matches; results come newest EditDate first, at most 10.
        List<V3NewsBean> tempBeans = newsBeanDao.queryBuilder().where(V3NewsBeanDao.Properties.NewsList.like("%" + newsType + "%")).orderDesc(V3NewsBeanDao.Properties.EditDate).limit(10).list();
        adapter.setNewData(tempBeans);
        loadingImg.setVisibility(View.GONE);
        // Starts the refresh after 20 ms; this leads to onRefresh, then requestTopNews, then
        // pullDown.
        refreshLayout.autoRefresh(20);
    }

    /**
     * 获取头条
     */
    private void requestTopNews() {
        // The token header is sent only when logged in. The response reaches updateView as
        // TopNewsListBean, a failure reaches upDateFailure, and both lead to pullDown.
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter
                    .new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .GET("api/news/AppNewsListV3")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .put("type", newsType)
                    .requestData(TAG, TopNewsListBean.class);
        } else {
            presenter
                    .new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .GET("api/news/AppNewsListV3")
                    .put("type", newsType)
                    .requestData(TAG, TopNewsListBean.class);
        }
    }

    /**
     * 上拉加载更多
     */
    private void pullUp() {
        isPullDown = false;
        baseNewsDetails.clear();
        noDetailIds.clear();

        NewsIdDao idDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
        // The last shown article is the paging cursor; this requires allNews to be non-empty.
        V3NewsBean newsBean = allNews.get(allNews.size() - 1);
        Logger.i(TAG, "最后一项:" + newsBean.getArticleID() + "  标题:" + newsBean.getTitle());
        // Up to 10 ids of this column that are not yet shown and have EditDate ≤ the cursor's,
        // newest first. Using ≤ keeps articles that share the cursor's time reachable, while
        // showIds keeps the cursor itself out.
        List<NewsId> addIds = idDao.queryBuilder()
                .where(NewsIdDao.Properties.Type.like("%" + newsType + "%"), NewsIdDao.Properties.ArticleID.notIn(showIds), NewsIdDao.Properties.EditDate.le(newsBean.getEditDate()))
                .orderDesc(NewsIdDao.Properties.EditDate).limit(10).list();

        V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        // Splits the ids into articles whose details are stored locally and ids that must be
        // fetched from the server.
        for (int i = 0; i < addIds.size(); i++) {
            NewsId idBean = addIds.get(i);
            V3NewsBean bean = newsBeanDao.load(idBean.getArticleID());
            if (bean == null) {
                noDetailIds.add(new InfoNewsPost.IDsEntity(idBean.getArticleID()));
            } else {
                baseNewsDetails.add(bean);
            }
        }
        // If any detail is missing, only those ids are fetched; baseNewsDetails is kept so
        // showData's load-more branch can merge it with the response.
        if (noDetailIds.size() > 0) {
            loadMoreData();
        } else {
            Logger.i(TAG, "包含了" + baseNewsDetails.size() + "篇文章:");
            for (int i = 0; i < baseNewsDetails.size(); i++) {
                Logger.i(TAG, baseNewsDetails.get(i).getArticleID() + ":" + baseNewsDetails.get(i).getTitle());
            }
            newsDetails.clear();
            newsDetails.addAll(baseNewsDetails);
            allNews.addAll(newsDetails);
            for (int i = 0; i < newsDetails.size(); i++) {
                showIds.add(newsDetails.get(i).getArticleID());
                Logger.i(TAG, "本地数据都有详情:" + i + "  :" + baseNewsDetails.get(i).getArticleID());
            }
            adapter.setNewData(allNews);
            adapter.loadMoreComplete();
            // 10 matches the query limit, so a shorter batch means local ids are used up. For
            // example, 7 articles turn load-more off and show the "no more" footer.
            isLoadMore = newsDetails.size() >= 10 ? true : false;
            adapter.setEnableLoadMore(isLoadMore);
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
            Logger.i(TAG, "本地加载更多完毕,是否可以加载更多:" + isLoadMore + "， 更新评论数");
            requestArticleComment();
        }
    }

    /**
     * 向服务器请求更多数据
     */
    private void loadMoreData() {
        InfoNewsPost2 infoNewsPost = new InfoNewsPost2();
        // Formats the current time; the same value is later passed to updateDataBase for this
        // response.
        startTime = TimeUtil.getTime("" + TimeUtil.getCurrentTime(), TimeUtil.TYPE17);
        infoNewsPost.setStartTime(startTime);
        infoNewsPost.setIDs(noDetailIds);
        infoNewsPost.setNewsCount(30);
        // The stored update time is read per column. None stored means direction 0 (first fetch);
        // otherwise a refresh sends 1 and load-more sends -1.
        String latestLoadTime = SpUtils.getString("NewsUpdateTime" + newsType, null);
        infoNewsPost.setLastUpdateTime(latestLoadTime);
        if (latestLoadTime == null) {//第一次拉取数据
            infoNewsPost.setRefreshDirection(0);
        } else {
            if (isPullDown) {
                infoNewsPost.setRefreshDirection(1);
            } else {
                infoNewsPost.setRefreshDirection(-1);
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(infoNewsPost);
        // Only the Authorization header differs between the two branches. The response reaches
        // updateView as V3NewsListBean, and a failure reaches upDateFailure.
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter
                    .new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .POST("api/news/AppNewsListV3?type=" + newsType)
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .setDefineRequestBodyForJson(json)
                    .requestData(TAG, V3NewsListBean.class);

        } else {
            presenter
                    .new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .POST("api/news/AppNewsListV3?type=" + newsType)
                    .setDefineRequestBodyForJson(json)
                    .requestData(TAG, V3NewsListBean.class);
        }
    }

    /**
     * 更新数据库
     *
     * @param newsIdList     所有ID
     * @param newsDetailList 详情数据
     * @param editList       修改的数据
     * @param deleteIdList   删除的数据
     */
    private void updateDataBase(List<NewsId> newsIdList, List<V3NewsBean> newsDetailList, List<Long> editList, List<Long> deleteIdList) {
       // Passes all four lists from one response to the shared SQLThread, together with the column
       // key and this request's startTime.
       SQLThread sqlThread=SQLThread.getInstance();
        sqlThread.saveData(newsIdList, newsDetailList, editList, deleteIdList, newsType,0L,startTime,TAG);
    }

    /**
     * 请求本次加载文章的评论数量
     */
    private void requestArticleComment() {
        // Only the batch just added is queried, not the whole list. The response goes to
        // updateView, which stores the counts in the adapter and redraws the visible rows.
        if (newsDetails.size() > 0) {
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < newsDetails.size(); i++) {
                ids.add(newsDetails.get(i).getArticleID());
            }
            if (ids != null && ids.size() > 0) {
                ArticleBeanArray articleBeanArray = new ArticleBeanArray();
                articleBeanArray.setIds(ids);
                String jsonBody = JsonUtils.toString(articleBeanArray);
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_apim)
                        .POST("api/Comment/NewsComments")
                        .setDefineRequestBodyForJson(jsonBody)
                        .requestData(TAG, ArticleCommentNumListBean.class);
            }
        }
    }

    /**
     * 修改显示的评论数量
     */
    private void changeShowComment() {
        // Only the rows on screen are refreshed. The flag tells the adapter whether the header is
        // attached, since positions from the layout manager include any header row.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = manager.findFirstVisibleItemPosition();
        int lastPos = manager.findLastVisibleItemPosition();
        Logger.i(TAG, "firPos:" + firstPos + "   last:" + lastPos);
        if (headView != null && headView.getParent() != null) {
            Logger.i(TAG, "有head");
            adapter.changeShowComment(firstPos, lastPos, true);
        } else {
            Logger.i(TAG, "没有head");
            adapter.changeShowComment(firstPos, lastPos, false);
        }
    }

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
            } else if (bean.getData().getSpecialEnum() == 2) {
                Intent intent = new Intent(getContext(), StudyEveryDayActivity.class);
                startActivity(intent);
            } else if (bean.getData().getSpecialEnum() == 3) {
                Intent intent = new Intent(getContext(), DailyFinancialPostActivity.class);
                startActivity(intent);
            }
        } else if (baseBean instanceof ArticleCommentNumListBean) {
            ArticleCommentNumListBean bean = (ArticleCommentNumListBean) baseBean;
            if (bean.getData() != null && bean.getData().size() > 0) {
                adapter.setNewComment(bean.getData());
                changeShowComment();
            }
        } else if (baseBean instanceof TopNewsListBean) {
            // Each top article gets its author name, picture and verification text copied from the
            // entry, and is marked as top. The old top list is replaced, and pullDown then fetches
            // the list.
            TopNewsListBean bean = (TopNewsListBean) baseBean;
            if (reloadTV != null) {
                reloadTV.setVisibility(View.GONE);
            }
            topNews.clear();
            // A null data list leaves topNews empty instead of failing.
            for (int i = 0; bean.getData() != null && i < bean.getData().size(); i++) {
                V3NewsBean newsBean = bean.getData().get(i).getAppNews();
                Logger.i(TAG, "置顶文章:" + newsBean.getArticleID() + "  " + newsBean.getTitle());
                V3AuthorBean authorBean = bean.getData().get(i).getAutherInfo();
                newsBean.setAuthorName(authorBean.getNickName());
                newsBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                newsBean.setAuthorInfo(authorBean.getVeriInfo());
                newsBean.setTop(true);
                topNews.add(newsBean);
            }
            pullDown();//获取列表
        } else if (baseBean instanceof V3NewsListBean) {
            Logger.i(TAG, "获得文章列表数据");
            V3NewsListBean bean = (V3NewsListBean) baseBean;
            // The list response is positional: item 0 holds the id list, item 1 the article
            // bodies, and item 2 the edited and deleted ids. A response with fewer items throws
            // here.
            List<NewsId> newsIdList = bean.getData().getItems().get(0).getNewsList();
            List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> newsDetailList = bean.getData().getItems().get(1).getNewsBodyList();
            List<V3NewsBean> newsBeans = new ArrayList<>();
            // A null body list gives an empty batch; each body receives its author fields and is
            // marked as not top.
            for (int i = 0; newsDetailList != null && i < newsDetailList.size(); i++) {
                V3NewsBean newsBean = newsDetailList.get(i).getAppNews();
                V3AuthorBean authorBean = newsDetailList.get(i).getAutherInfo();
                newsBean.setAuthorName(authorBean.getNickName());
                newsBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                newsBean.setAuthorInfo(authorBean.getVeriInfo());
                newsBean.setTop(false);
                newsBeans.add(newsBean);
            }
            List<Long> editDetailList = bean.getData().getItems().get(2).getEditList();
            List<Long> deleteIdList = bean.getData().getItems().get(2).getDeleteList();
            reloadTV.setVisibility(View.GONE);
            // For a load-more, deleted ids are removed from allNews and showIds, because the shown
            // rows stay. A refresh skips this step, since showData rebuilds allNews.
            if (deleteIdList != null) {
                Logger.i(TAG, "处理删除数据,size：" + deleteIdList.size());
                if (!isPullDown && allNews.size() > 0) {//底部加载更多时删除,刷新时在赋值的时候就删除了
                    for (Long id : deleteIdList) {
                        for (int j = 0; j < allNews.size(); j++) {
                            if (allNews.get(j).getArticleID().equals(id)) {
                                allNews.remove(j);
                                showIds.remove(id);
                                Logger.i(TAG, "allNews删除:" + id);
                                break;
                            }
                        }
                    }
                }
                // Deleted articles are also dropped from the local batch so showData does not
                // merge them. The j-- after a removal rechecks the index that the next element has
                // shifted into.
                if (baseNewsDetails.size() > 0) {//处理数据库
                    for (int j = 0; j < baseNewsDetails.size(); j++) {
                        if (deleteIdList.contains(baseNewsDetails.get(j).getArticleID())) {
                            Logger.i(TAG, "处理删除数据库数据:" + baseNewsDetails.get(j).getArticleID());
                            baseNewsDetails.remove(j);
                            j--;
                        }
                    }
                }
            }
            // The response is shown first and then saved, with the same edit and delete lists.
            showData(newsBeans);
            updateDataBase(newsIdList, newsBeans, editDetailList, deleteIdList);
        } else if (baseBean instanceof V3AuthorListBean) {
            // Checks items from the last down to index 1 for the first one of type 1040. It adds
            // that item's authors to the shared V3AuthorList, then re-sets the adapter data so the
            // rows redraw.
            V3AuthorListBean bean = (V3AuthorListBean) baseBean;
            if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
                List<V3AuthorListBean.DataBean.ItemsBean> itemsBeans = bean.getData().getItems();
                for (int i = itemsBeans.size() - 1; i > 0; i--) {
                    if (itemsBeans.get(i) != null && itemsBeans.get(i).getItemType() == 1040) {
                        List<V3AuthorBean> authorBeans = itemsBeans.get(i).getAuthorInfos();
                        if (authorBeans != null && authorBeans.size() > 0) {
                            V3AuthorList.getInstance().addAuthors(authorBeans);
                            changeRecyclerViewData();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 排序
     *
     * @param baseNewsDetails
     */
    private void sortNews(List<V3NewsBean> baseNewsDetails) {
        Collections.sort(baseNewsDetails, (o1, o2) -> o2.getEditDate().compareTo(o1.getEditDate()));
    }

    /**
     * 显示数据
     *
     * @param newsDetailList 新的详情数据，刷新或者没详情的
     */
    private void showData(List<V3NewsBean> newsDetailList) {
        // Refresh branch: everything shown is rebuilt. Top articles lead the list only when not in
        // recommend mode, but their ids go into showIds in both modes.
        if (isPullDown) {
            Logger.i(TAG, "设置顶部刷新数据:" + adapter.getData().size());
            newsDetails.clear();
            allNews.clear();
            showIds.clear();
            if (!isRecommend){
                allNews.addAll(topNews);
            }
            for (int i = 0; i < topNews.size(); i++) {
                showIds.add(topNews.get(i).getArticleID());
            }
            Logger.i(TAG, "base:" + baseNewsDetails.size());
            Logger.i(TAG, "new:" + newsDetailList.size());
            // baseNewsDetails already holds local details from pullDown, whose query left out top
            // ids. Server articles that match a top article are skipped here. For example, with
            // top ids {5} and a response of {5,8}, only 8 is merged.
            if (topNews.size() > 0) {//头条去掉重复
                for (int i = 0; i < newsDetailList.size(); i++) {//所有的
                    boolean hasRepate = false;//是否重复了
                    for (int j = 0; j < topNews.size(); j++) {//去重置顶的
                        if (topNews.get(j).getArticleID().equals(newsDetailList.get(i).getArticleID())) {
                            hasRepate = true;
                            break;
                        }
                    }
                    if (!hasRepate) {
                        baseNewsDetails.add(newsDetailList.get(i));
                    }
                }
            } else {
                baseNewsDetails.addAll(newsDetailList);
            }

            // After sorting, only the newest 10 become newsDetails and are marked as shown; the
            // rest are not displayed on this refresh.
            sortNews(baseNewsDetails);
            for (int i = 0; i < baseNewsDetails.size(); i++) {
                Logger.i(TAG, "排序:" + i + " " + baseNewsDetails.get(i).getArticleID() + "  " + baseNewsDetails.get(i).getTitle());
            }
            for (int i = 0; i < 10 && i < baseNewsDetails.size(); i++) {
                newsDetails.add(baseNewsDetails.get(i));
                showIds.add(baseNewsDetails.get(i).getArticleID());
            }
            Logger.i(TAG, "选择：" + newsDetails.size() + "个");
            for (int i = 0; i < newsDetails.size(); i++) {
                Logger.i(TAG, "选择:" + i + " " + newsDetails.get(i).getArticleID() + " " + newsDetails.get(i).getTitle());
            }
            allNews.addAll(newsDetails);
            // The count request is sent before the adapter gets the data; the answer arrives later
            // and is applied to whatever is then on screen.
            requestArticleComment();
            adapter.setNewData(allNews);
            // Recommend mode picks the header from the number of top articles: one gives a static
            // card, two or more give the carousel, and none removes the header.
            if (isRecommend) {
                if (topNews.size() == 1) {
                    adapter.setHeaderView(headView);
                    headViewPager.setVisibility(View.GONE);
                    headImgView.setVisibility(View.VISIBLE);
                    headTextView.setVisibility(View.VISIBLE);
                    headIndicator.setVisibility(View.GONE);
                    // The single-card header uses the first picture, so that top article needs at
                    // least one picture.
                    CacheManager.loadConcerImage(getContext(), topNews.get(0).getPics().get(0), headImgView);
                    headTextView.setText(topNews.get(0).getTitle() + "");
                    stopCount();
                } else if (topNews.size() > 1) {
                    adapter.setHeaderView(headView);
                    headViewPager.setVisibility(View.VISIBLE);
                    headImgView.setVisibility(View.GONE);
                    headTextView.setVisibility(View.GONE);
                    headIndicator.setVisibility(View.VISIBLE);
                    // The padded page list is [last, all top articles, first]. Starting at page 1
                    // shows the first real article; with A,B the pages are [B,A,B,A].
                    List<V3NewsBean> tempBeans = new ArrayList<>();
                    tempBeans.addAll(topNews);
                    tempBeans.add(topNews.get(0));
                    tempBeans.add(0, topNews.get(topNews.size() - 1));
                    // The carousel adapter and dot navigator are created once; later refreshes
                    // swap the pages and the dot count.
                    if (headAdapter == null) {
                        headAdapter = new TouTiaoHeaderAdapter(getContext(), tempBeans, this, new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    stopCount();
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    startCount();
                                }
                                return false;
                            }
                        }, headViewPager);
                        headViewPager.setAdapter(headAdapter);
                        headViewPager.setCurrentItem(1, false);
                        scaleCircleNavigator = new ScaleCircleNavigator(getContext());
                        scaleCircleNavigator.setCircleCount(topNews.size());
                        scaleCircleNavigator.setNormalCircleColor(ContextCompat.getColor(getContext(), R.color.colorLine));
                        scaleCircleNavigator.setSelectedCircleColor(ContextCompat.getColor(getContext(), R.color.colorRed));
                        scaleCircleNavigator.setMinRadius((int) ScreenUtils.dpToPx(getContext(), 3));
                        scaleCircleNavigator.setMaxRadius((int) ScreenUtils.dpToPx(getContext(), 3.5f));
                        headIndicator.setNavigator(scaleCircleNavigator);
                        ViewPagerHelper.bind(headIndicator, headViewPager);
                    } else {
                        headAdapter.setNewsBeans(tempBeans);
                        headAdapter.notifyDataSetChanged();
                        scaleCircleNavigator.setCircleCount(topNews.size());
                        scaleCircleNavigator.notifyDataSetChanged();
                    }
                    startCount();
                } else {
                    adapter.removeHeaderView(headView);
                    if (allNews.size() > 0) {
                        V3NewsBean firstBean = allNews.get(0);
                        // With no header, the first row is shown with display type 1003. The
                        // change is made on a Gson round-trip copy placed in the list, so the
                        // original bean is not modified.
                        if (firstBean.getDispType() != 1003) {
                            V3NewsBean bean = GsonUtil.GsonToBean(GsonUtil.GsonString(firstBean), V3NewsBean.class);
                            bean.setDispType(1003);
                            allNews.set(0, bean);
                        }
                    }
                    stopCount();
                }
            }
            // Same threshold as pullUp: fewer than 10 new articles turns load-more off and shows
            // the footer.
            isLoadMore = newsDetails.size() >= 10 ? true : false;
            refreshLayout.finishRefresh();
            adapter.setEnableLoadMore(isLoadMore);
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
            Logger.i(TAG, "刷新完毕,是否可以下载更多:" + isLoadMore);
        } else {
            // Load-more branch: the local batch (minus deletions) and the server bodies are
            // merged, sorted newest first and appended. Here load-more stays on whenever at least
            // one article arrived.
            Logger.i(TAG, "底部加载更多数据");
            newsDetails.clear();
            newsDetails.addAll(baseNewsDetails);
            newsDetails.addAll(newsDetailList);
            sortNews(newsDetails);
            for (int i = 0; i < newsDetails.size(); i++) {
                showIds.add(newsDetails.get(i).getArticleID());
                Logger.i(TAG, "底部加载:" + i + " :" + newsDetails.get(i).getArticleID() + "  :" + newsDetails.get(i).getTitle());
            }
            allNews.addAll(newsDetails);
            adapter.setNewData(allNews);
            isLoadMore = newsDetails.size() <= 0 ? false : true;
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
            loadOverView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
            requestArticleComment();
        }
        loadingImg.setVisibility(View.GONE);
    }

    @Override
    public void updateView(int tag, Class beanClass, List baseBeanList) {
        super.updateView(tag, beanClass, baseBeanList);
        if (beanClass == AdWeight.class) {
            List<AdWeight> adList = baseBeanList;
            if (adList != null && adList.size() > 0) {
                final List<Advertisement> advertisements = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    // Each weight is copied onto its advertisement. In one transaction all stored
                    // ads are replaced, and the next change time is set 24 hours (86,400,000 ms)
                    // ahead.
                    adList.get(i).getAdvertisement().setWeight(adList.get(i).getWeight());
                    advertisements.add(adList.get(i).getAdvertisement());
                }
                BaseApplication.getApplication().getDaoSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        AdvertisementDao dao = BaseApplication.getApplication().getDaoSession().getAdvertisementDao();
                        dao.deleteAll();
                        dao.insertOrReplaceInTx(advertisements);
                        SpUtils.setLong("adschangetime", System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                    }
                });
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class beanCLass, JSONObject errJson, String message) {
        // A top-news failure still requests the list. For list failures the reload hint is shown,
        // and both refresh and load-more are ended so their indicators stop. The null checks cover
        // views that are already unbound.
        super.upDateFailure(tag, beanCLass, errJson, message);
        if (beanCLass == V3NewsListBean.class) {
            if (reloadTV != null) {
                reloadTV.setVisibility(View.VISIBLE);
            }
            if (loadingImg != null) {
                loadingImg.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else if (beanCLass == TopNewsListBean.class) {
            pullDown();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().size() > position) {
            clickBean = (V3NewsBean) adapter.getData().get(position);
            openDetail(clickBean);
            TextView title = null;
            if (clickBean.getItemType() == 1001) {
                title = (TextView) view.findViewById(R.id.article_mode1_title);
                clickCommentView = (TextView) view.findViewById(R.id.article_mode1_comment_time);
            } else if (clickBean.getItemType() == 1002) {
                title = (TextView) view.findViewById(R.id.article_mode2_title);
                clickCommentView = (TextView) view.findViewById(R.id.article_mode2_comment_time);
            } else if (clickBean.getItemType() == 1003) {
                title = (TextView) view.findViewById(R.id.article_mode3_title);
                clickCommentView = (TextView) view.findViewById(R.id.article_mode3_comment_time);
            } else if (clickBean.getItemType() == 1004) {
                title = (TextView) view.findViewById(R.id.article_mode4_title);
                clickCommentView = (TextView) view.findViewById(R.id.article_mode4_comment_time);
            }
            if (title != null) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorHomeHeaderText));
            }
        }
    }


    /**
     * Marks the article read in preferences under "newsread" plus its id. A special article that
     * should open its topic requests the topic data, handled in updateView; any other article
     * opens the detail screen for a result.
     */
    private void openDetail(V3NewsBean detailBean) {
        clickBean = detailBean;
        long articleId = detailBean.getArticleID();
        SpUtils.setBoolen("newsread" + articleId, true);
        if (detailBean.isSpecial() && detailBean.isEnterSpecial()) {
            presenter
                    .new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .GET("api/News/SpecialNews")
                    .put("specialEnum", 1)
                    .put("specialId", detailBean.getSpecialId())
                    .requestData(TAG, SpecialTopicBean.class);
        } else {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class).putExtra("articleBean", detailBean);
            startActivityForResult(intent, OPEN_ARTICLE);
        }

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger.i(TAG, "下拉刷新,请求置顶数据");
        requestTopNews();//先获取置顶数据,再获取列表数据
    }

    /**
     * 由置顶数据加载完成调取，负责加载列表数据
     */
    public void pullDown(){
        Logger.i(TAG, "下拉刷新,请求列表数据");
        isPullDown = true;
        baseNewsDetails.clear();
        noDetailIds.clear();
        // Top ids are excluded so that a top article is not also loaded as a list row.
        List<Long> topNewsIds = new ArrayList<>();
        for (int i = 0; i < topNews.size(); i++) {
            topNewsIds.add(topNews.get(i).getArticleID());
        }
        NewsIdDao idDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
        // The newest 10 local ids of this column; the time cursor is not applied, because a
        // refresh starts from the top.
        List<NewsId> addIds = idDao.queryBuilder().where(NewsIdDao.Properties.Type.like("%" + newsType + "%"), NewsIdDao.Properties.ArticleID.notIn(topNewsIds)).orderDesc(NewsIdDao.Properties.EditDate).limit(10).list();
        V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        for (int i = 0; i < addIds.size(); i++) {
            NewsId idBean = addIds.get(i);
            V3NewsBean bean = newsBeanDao.load(idBean.getArticleID());
            if (bean == null) {
                noDetailIds.add(new InfoNewsPost.IDsEntity(idBean.getArticleID()));
            } else {
                baseNewsDetails.add(bean);
            }
            Logger.i(TAG, "本地文章id:" + idBean.getArticleID());
        }
        Logger.i(TAG, "下拉刷新，本地数据，详情：" + baseNewsDetails.size() + "  noDetail:" + noDetailIds.size() + "请求刷新数据");
        // Unlike pullUp, a refresh always asks the server, even when every local article has its
        // details.
        loadMoreData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            Logger.i(TAG, "可以加载更多数据");
            pullUp();
        } else {
            Logger.i(TAG, "不可以加载更多数据");
            isLoadMore=false;
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
            loadOverView.setVisibility(View.GONE);
        }
    }

    /**
     * Request code that links openDetail to onActivityResult.
     */
    private final int OPEN_ARTICLE = 2;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCount();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        Logger.i(TAG, columnName + newsType + "销毁");
    }

    /**
     * Re-sets the same data list so that every row is bound again; an empty or null list is left
     * alone.
     */
    private void changeRecyclerViewData() {
        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.setNewData(adapter.getData());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OPEN_ARTICLE:
                    if (data != null) {
                        int commentNum = data.getIntExtra("commentNum", -1);
                        if (commentNum != -1) {
                            ArticleId commentBean = new ArticleId();
                            commentBean.setCmtCount(commentNum);
                            commentBean.setId(clickBean.getArticleID());
                            adapter.setNewComment(commentBean);
                            if (clickCommentView != null) {
                                if (commentNum == 0) {
                                    clickCommentView.setVisibility(View.GONE);
                                } else {
                                    clickCommentView.setText(commentNum + "评论");
                                    clickCommentView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toutiao_head_img:
                if (topNews.size() > 0) {
                    openDetail(topNews.get(0));
                }
                break;
            case R.id.toutiao_head_item_img:
                if (topNews != null) {
                    int pos = headViewPager.getCurrentItem();
                    if (topNews.size() > (pos - 1)) {
                        V3NewsBean bean = topNews.get(pos - 1);
                        openDetail(bean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Autoplay runs only while the header and pager are visible and top articles and the pager
     * adapter exist; otherwise any timer is cancelled. Message 1, sent after 3 s, schedules the
     * timer at 3000 ms. A WHAT_TICK message moves one page forward, wrapping to page 0 at the
     * adapter's count.
     */
    private void startCount() {
        if (headView != null && headView.getVisibility() == View.VISIBLE && headViewPager != null && headViewPager.getVisibility() == View.VISIBLE && topNews != null && topNews.size() > 0 && headAdapter != null) {
            if (mHandler == null) {
                mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == TimerCounter.WHAT_TICK) {
                            int currentPos = headViewPager.getCurrentItem();
                            currentPos++;
                            if (currentPos >= headAdapter.getCount()) {
                                currentPos = 0;
                            }
                            headViewPager.setCurrentItem(currentPos, true);
                        } else if (msg.what == 1) {
                            if (timerCounter != null) {
                                timerCounter.schedule(3000);
                            }
                        }
                    }
                };
            }
            if (timerCounter == null) {
                timerCounter = new TimerCounter(mHandler);
            }
            // Every call queues another delayed start message; stopCount removes all pending ones.
            mHandler.sendEmptyMessageDelayed(1, 3000);
        } else {
            if (timerCounter != null) {
                timerCounter.cancel();
                timerCounter = null;
            }
        }
    }

    /**
     * Removes pending start messages and cancels the timer; the handler is kept for the next
     * startCount.
     */
    private void stopCount() {
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        if (timerCounter != null) {
            timerCounter.cancel();
            timerCounter = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCount();
    }
}
