/*
 * Shows one special topic: a header with cover image, name and summary sits above a paged list of
 * its articles, and the title bar fades from transparent to opaque as the header scrolls away.
 * Topic details come either from a parcelable in the Intent or from a GET request keyed by an int
 * id. Every network response arrives in updateView, which dispatches on the bean's type.
 * Favoriting updates the icons at once and then sends PUT or DELETE, while a GET whose request tag
 * is kept in isCollectTag sets the server's state. Share and copy requests come back from
 * VideoShareWindow callbacks and go to ShareDialog, which reports the result through
 * getShareState.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.ArticleRelatedNewsAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleTopicBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.RecommendArticleBean;
import com.lemon.acctoutiao.beans.SpecialTopicBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ArticleTopicPageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, VideoShareWindow.VideoShareCallback, ShareState, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.article_topic_state_bar)
    View stateBar;
    @Bind(R.id.article_topic_page_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.article_topic_title_bg)
    View titleBg;
    @Bind(R.id.public_back)
    ImageButton publicBack;
    @Bind(R.id.public_back2)
    ImageButton publicBack2;
    @Bind(R.id.article_topic_title_share)
    ImageView shareImg;
    @Bind(R.id.article_topic_title_share2)
    ImageView shareImg2;
    @Bind(R.id.article_topic_title_collect)
    ImageView collectImg;
    @Bind(R.id.article_topic_title_collect2)
    ImageView collectImg2;
    @Bind(R.id.public_title)
    TextView publicTitle;
    @Bind(R.id.article_topic_title_ll)
    View titleLL;

    private ImageView headImg;//头图
    private TextView headTitle;//标题
    private TextView headSummery;//摘要

    /**
     * The header is installed through adapter.setHeaderView, so it scrolls as the first row of the
     * list.
     */
    private View headView;
    /**
     * The adapter receives this same list at construction and again in setNewData; page 1 clears
     * it and later pages append to it.
     */
    private List<RecommendArticleBean.RecommendBean> mDatas;
    private ArticleRelatedNewsAdapter adapter;

    /**
     * It stays 0 until the first scroll event computes it, because the header image and title bar
     * have measured heights only after layout.
     */
    private int jurdgeHeight;//切换状态栏等图标颜色时的交界高度

    private int id;//当前专题的id
    private SpecialTopicBean specialDetailBean;

    /**
     * This is the page size sent with each request; a response with fewer items than this ends
     * paging.
     */
    private int pageCount = 20;
    /**
     * This is the 1-based index of the next page to request, and it advances only after a response
     * that contains a list.
     */
    private int page = 1;
    private boolean isLoadMore;

    /**
     * The window is created on the first valid share click and then reused; it stays null until
     * then, so every favorite update checks it first.
     */
    private VideoShareWindow shareWindow;
    /**
     * The collect methods set this at once when tapped, and the GET response overwrites it with
     * the server's value.
     */
    private boolean isCollect;
    /**
     * This holds the request tag returned by isCollect(), and a PutDataBean response changes the
     * favorite state only when its tag equals this value.
     */
    private int isCollectTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent so the header image can draw beneath it, and stateBar
        // covers that strip once the title bar fades in.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        init();
    }

    private void init() {
        // stateBar takes the real status bar height, so the title row below it lines up on every
        // device.
        stateBar.getLayoutParams().height = ScreenUtils.getStatusHeight(this);

        mDatas = new ArrayList<>();
        adapter = new ArticleRelatedNewsAdapter(mDatas);

        headView = LayoutInflater.from(this).inflate(R.layout.header_article_topic_page, null);
        headImg = (ImageView) headView.findViewById(R.id.article_topic_img);
        headTitle = (TextView) headView.findViewById(R.id.article_topic_title);
        headSummery = (TextView) headView.findViewById(R.id.article_topic_detail);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The header row is added after the adapter is set, and it sits above all article rows.
        adapter.setHeaderView(headView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //用来改变titleBar
                if (jurdgeHeight == 0) {//头图的位置
                    // Example: with a 600px image and a 150px title bar, the switch point is
                    // 450px, which is where the header image slides behind the bar. If both
                    // heights still read 0, the value stays 0 and is computed again on the next
                    // scroll.
                    int imgHeight = headImg.getMeasuredHeight();
                    int titleHeight = titleLL.getMeasuredHeight();
                    jurdgeHeight = imgHeight - titleHeight;
                }
                // The offset counts pixels scrolled from the top of the list, header included.
                int scrollHeight = recyclerView.computeVerticalScrollOffset();
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    // Fading depends on the offset only while the header row is still on screen;
                    // once it is gone, the else branch keeps the bar fully opaque.
                    if (manager.findFirstVisibleItemPosition() == 0) {
                        // At this point the header image is under the title bar, so the opaque set
                        // shows: publicBack2, collectImg2 and shareImg2 appear and their light
                        // counterparts are hidden.
                        if (scrollHeight > jurdgeHeight) {
                            stateBar.setAlpha(1);
                            titleBg.setAlpha(1);
                            publicBack.setImageAlpha(0);
                            publicBack2.setImageAlpha(255);
                            publicTitle.setAlpha(1);
                            collectImg.setImageAlpha(0);
                            collectImg2.setImageAlpha(255);
                            shareImg.setImageAlpha(0);
                            shareImg2.setImageAlpha(255);

                            com.lemon.acctoutiao.tools.StatusBarUtil.changeStatusFontColor(ArticleTopicPageActivity.this, 1);
                        } else if (scrollHeight < jurdgeHeight / 3) {//上拉头图还有部分展示时
                            stateBar.setAlpha(0.0f);
                            titleBg.setAlpha(0.0f);
                            publicBack.setImageAlpha(255);
                            publicBack2.setImageAlpha(0);
                            publicTitle.setAlpha(0);
                            collectImg.setImageAlpha(255);
                            collectImg2.setImageAlpha(0);
                            shareImg.setImageAlpha(255);
                            shareImg2.setImageAlpha(0);

                            com.lemon.acctoutiao.tools.StatusBarUtil.changeStatusFontColor(ArticleTopicPageActivity.this, 0);

                        } else {//上拉过程中
                            // jurdgeHeight / 3 is integer division and runs before the float
                            // conversion. With 450, total is 300; at offset 300, scroll is 150 and
                            // alpha is 0.5. Both icon sets then sit at an image alpha of 127.
                            float total = jurdgeHeight / 3 * 2;
                            float scroll = scrollHeight - (jurdgeHeight / 3);
                            float alpha = scroll / total;
                            float otherAlpha = 1 - alpha;
                            stateBar.setAlpha(alpha);
                            titleBg.setAlpha(alpha);
                            publicBack.setImageAlpha((int) (255 * otherAlpha));//原本的图片透明变为0
                            publicBack2.setImageAlpha((int) (255 * alpha));
                            publicTitle.setAlpha(alpha);
                            collectImg.setImageAlpha((int) (255 * otherAlpha));//原本的图片透明变为0
                            collectImg2.setImageAlpha((int) (255 * alpha));
                            shareImg.setImageAlpha((int) (255 * otherAlpha));//原本的图片透明变为0
                            shareImg2.setImageAlpha((int) (255 * alpha));

                            // The status font call gets 1 in the fading and opaque states and 0
                            // only in the fully transparent one.
                            com.lemon.acctoutiao.tools.StatusBarUtil.changeStatusFontColor(ArticleTopicPageActivity.this, 1);
                        }
                    } else {
                        stateBar.setAlpha(1);
                        titleBg.setAlpha(1);
                        publicBack.setImageAlpha(0);
                        publicBack2.setImageAlpha(255);
                        publicTitle.setAlpha(1);
                        collectImg.setImageAlpha(0);
                        collectImg2.setImageAlpha(255);
                        shareImg.setImageAlpha(0);
                        shareImg2.setImageAlpha(255);

                        com.lemon.acctoutiao.tools.StatusBarUtil.changeStatusFontColor(ArticleTopicPageActivity.this, 1);
                    }
                }
            }
        });

        // When the caller passes the topic bean, the id comes from it and the favorite check
        // starts at once. Otherwise the id comes from the "id" extra, the detail is fetched, and
        // the favorite check waits for that response in updateView.
        specialDetailBean = getIntent().getParcelableExtra("bean");
        if (specialDetailBean == null) {//从网络请求的
            id = getIntent().getIntExtra("id", 0);
            requestSpecialDetail();
        } else {
            id = specialDetailBean.getData().getSpecialId();
            setDetailData();
            isCollect();
        }
        // An id of 0, which means no bean and no "id" extra, skips the article list request.
        if (id != 0) {
            requestList();
        }

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This closes any loading indicator that share() may have left showing when the page
        // returns to the foreground.
        hindLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article_topic_page;
    }

    /**
     * 请求专题数据
     */
    public void requestSpecialDetail() {
        // This call reads id, so id must be assigned first; init does that before calling it. The
        // response comes back to updateView as a SpecialTopicBean.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/News/SpecialNews")
                .put("specialEnum", 1)
                .put("specialId", id)
                .requestData(TAG, SpecialTopicBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SpecialTopicBean) {
            specialDetailBean = (SpecialTopicBean) baseBean;
            setDetailData();
            isCollect();
        } else if (baseBean instanceof ArticleTopicBean) {
            ArticleTopicBean aricleTopicBeanbean = (ArticleTopicBean) baseBean;
            // A null list turns load-more off and leaves page unchanged.
            if (((ArticleTopicBean) baseBean).getData().getData() != null) {
                // Example: 20 items mean another page may exist, while 7 items stop paging. A
                // final page of exactly 20 needs one more request, which then returns fewer items
                // or none.
                isLoadMore = aricleTopicBeanbean.getData().getData().size() >= pageCount;
                adapter.setEnableLoadMore(isLoadMore);

                // Page 1 replaces any previous rows; later pages are appended to mDatas.
                if (page == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(aricleTopicBeanbean.getData().getData());
                adapter.setNewData(mDatas);

                page++;
            } else {
                isLoadMore = false;
                adapter.setEnableLoadMore(isLoadMore);
            }
            // This runs in both branches, so the load-more footer always leaves its loading state.
            adapter.loadMoreComplete();
        } else if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // Other PutDataBean responses, such as replies to the favorite PUT or DELETE, change
            // nothing unless their tag equals isCollectTag.
            if (tag == isCollectTag) {
                isCollect = bean.isData();
                if (shareWindow != null) {
                    shareWindow.setIsCollect(isCollect);
                }
                if (isCollect) {
                    collectImg.setImageResource(R.drawable.collect_yellow);
                    collectImg2.setImageResource(R.drawable.collect_yellow);
                } else {
                    // The two unfavorited icons differ, white for the transparent bar and black
                    // for the opaque one, while the favorited state uses yellow on both.
                    collectImg.setImageResource(R.drawable.collect_white);
                    collectImg2.setImageResource(R.drawable.collect_black);
                }
            }
        }
    }

    private void setDetailData() {
        if (specialDetailBean != null) {
            headTitle.setText(specialDetailBean.getData().getSpecialName());
            CacheManager.loadImage(this, specialDetailBean.getData().getCoverPic(), headImg);
            headSummery.setText(specialDetailBean.getData().getSummary() + "");

            setTitle(specialDetailBean.getData().getSpecialName() + "");
        }
    }

    /**
     * 请求专题下文章数据
     */
    private void requestList() {
        // The topic id goes in the query string, and the page index and page size are added with
        // put. The response arrives as an ArticleTopicBean.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/News/SpecialNews?specialEnum=1&specialId=" + id)
                .put("PageIndex", page)
                .put("PageCount", pageCount)
                .requestData(TAG, ArticleTopicBean.class);
    }


    @Override
    public void onLoadMoreRequested() {
        // This path sends a request only while the last page came back full; otherwise it closes
        // the footer and disables load-more again.
        if (isLoadMore) {
            requestList();
        } else {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
    }


    @OnClick({R.id.public_back2, R.id.article_topic_title_share, R.id.article_topic_title_share2,
            R.id.article_topic_title_collect, R.id.article_topic_title_collect2})
    public void onClick(View view) {
        // publicBack is not in the @OnClick list, so publicBack2 is the only back button handled
        // here.
        switch (view.getId()) {
            case R.id.public_back2:
                finish();
                break;
            case R.id.article_topic_title_share:
            case R.id.article_topic_title_share2:
                Logger.i(TAG, "" + GsonUtil.GsonString(specialDetailBean));
                // Sharing opens only when the topic has a non-empty share link, so share() can
                // read specialDetailBean safely for anything started from this window.
                if (specialDetailBean != null && specialDetailBean.getData() != null && !TextUtils.isEmpty(specialDetailBean.getData().getShareLink())) {
                    if (shareWindow == null) {
                        shareWindow = new VideoShareWindow(this, this);
                        // The window's "good" action is hidden because good() has no body on this
                        // page.
                        shareWindow.hindGoodBtn();
                    }
                    shareWindow.show();
                    // The window is shown and then given the current favorite state, so its
                    // collect action always matches the title bar.
                    shareWindow.setIsCollect(isCollect);
                }
                break;
            case R.id.article_topic_title_collect:
            case R.id.article_topic_title_collect2:
                // Tapping toggles the state based on the local flag, which may still be the
                // optimistic value from an earlier tap.
                if (isCollect) {
                    cancelCollectSpecial();
                } else {
                    collectSpecial();
                }
                break;
        }
    }

    @Override
    public void shareToFriends(int position, long videoId) {
        share(ShareDialog.WX_CIRCLE);
    }

    @Override
    public void shareToWX(int position, long videoId) {
        share(ShareDialog.WX);
    }

    @Override
    public void shareToQQ(int position, long videoId) {
        share(ShareDialog.QQ);
    }

    @Override
    public void copyLink(int position, long videoId) {
        if (specialDetailBean != null && specialDetailBean.getData() != null && !TextUtils.isEmpty(specialDetailBean.getData().getShareLink())) {
            ClipboardUtil.setData(ArticleTopicPageActivity.this, specialDetailBean.getData().getShareLink(), "复制成功");
        }
    }

    @Override
    public void collect(int position, long videoId) {
        if (isCollect) {
            cancelCollectSpecial();
        } else {
            collectSpecial();
        }
    }

    @Override
    public void good(int position, long videoId) {

    }

    /**
     * 分享
     */
    private void share(int target) {
        // The loading indicator stays up until getShareState or onResume hides it. ShareDialog
        // reports back to this activity as the ShareState listener.
        showLoading("请稍后···", true);
        ShareDialog.shareFriends(this, specialDetailBean.getData().getCoverPic(),
                specialDetailBean.getData().getShareLink(), specialDetailBean.getData().getSummary(),
                specialDetailBean.getData().getSpecialName(), target, this);
    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // Loading is hidden whatever the outcome, but the success toast appears only for
        // SUCCESSED.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }
        hindLoading();
    }

    /**
     * 收藏
     */
    private void collectSpecial() {
        if (specialDetailBean == null) {
            return;
        }
        CollectBean collectBean = new CollectBean();
        collectBean.setId(specialDetailBean.getData().getSpecialId());
        // All three favorite requests send type code 2008 along with the topic id; changing it in
        // one place and not the others would split the state.
        collectBean.setCmtType(2008);
        String jsonBody = GsonUtil.GsonString(collectBean);
        presenter.new Builder()
                .PUT("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
        // The icons and flag change before any response arrives. Only a later isCollect() reply
        // could reset them.
        isCollect = true;
        collectImg.setImageResource(R.drawable.collect_yellow);
        collectImg2.setImageResource(R.drawable.collect_yellow);
        if (shareWindow != null) {
            shareWindow.setIsCollect(true);
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollectSpecial() {
        // There is no null check here because this runs only while isCollect is true, and both
        // ways that set it true required specialDetailBean.
        CollectBean collectBean = new CollectBean();
        collectBean.setId(specialDetailBean.getData().getSpecialId());
        collectBean.setCmtType(2008);
        String jsonBody = GsonUtil.GsonString(collectBean);
        presenter.new Builder()
                .DELETE("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
        isCollect = false;
        collectImg.setImageResource(R.drawable.collect_white);
        collectImg2.setImageResource(R.drawable.collect_black);
        if (shareWindow != null) {
            shareWindow.setIsCollect(false);
        }
    }

    /**
     * 是否收藏
     */
    private void isCollect() {
        // The returned tag is stored so that updateView can tell this reply apart from other
        // PutDataBean responses.
        isCollectTag = presenter.new Builder()
                .GET("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(this))
                .put("Id", specialDetailBean.getData().getSpecialId())
                .put("CmtType", 2008)
                .requestData(TAG, PutDataBean.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's article id is passed to ArticleDetailActivity under the "articleId"
        // extra.
        RecommendArticleBean.RecommendBean bean = this.adapter.getItem(position);
        Intent intent = new Intent(this, ArticleDetailActivity.class).putExtra("articleId", bean.getAppNews().getArticleID());
        startActivity(intent);
    }
}
