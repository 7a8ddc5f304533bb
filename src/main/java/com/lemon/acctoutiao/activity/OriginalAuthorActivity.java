/*
 * Shows one author's profile page: a header with counts, bio and follow controls, a paged list of
 * that author's articles below it, and a horizontal strip of recommended authors that can be
 * expanded. onCreate reads the author id, builds the header and both adapters, then sends the
 * profile request and the first article page request. Every response comes back through
 * updateView, which tells them apart by comparing the tag returned when each request was sent and
 * stored in a field. Follow taps flip isAttention at once, and the server reply either confirms it
 * by restyling both follow buttons or flips it back. Recommendations and articles each keep their
 * own page index and has-more flag, and a flag is true when the last page held at least ten items.
 */
package com.lemon.acctoutiao.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.adapter.OriginalAuthorArticlListAdapter;
import com.lemon.acctoutiao.adapter.OriginalAuthorRecommendAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.OriginalAuthorRequestAuthor;
import com.lemon.acctoutiao.beans.OriginalAuthorResponseAuthor;
import com.lemon.acctoutiao.beans.OriginalAuthorResponseAuthorNews;
import com.lemon.acctoutiao.beans.RecommentAuthorListBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ChangeSize;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ZCNumber;
import com.lemon.acctoutiao.tools.ZCShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class OriginalAuthorActivity extends BaseActivity implements ShareState, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Passed with every request and used as the log tag.
     */
    private String TAG = "OriginalAuthorActivity";
    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.img_share)
    ImageView img_share;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.hideView)
    View     hideView;
    @Bind(R.id.load_image)
    GifImageView load_image;
    @Bind(R.id.lyt_loading)
    RelativeLayout lyt_loading;

    /**
     * These header views are found inside headerView in initData rather than bound, so they are
     * usable only after initData has run.
     */
    CircleImageView            author_head_img;//头像
    TextView                   tv_original_num;//原创
    TextView                   tv_totalread_num;//总阅读量
    TextView                   tv_good_num;//点赞总数
    TextView                   tv_attentionplus;//关注加号
    TextView                   tv_attention;//关注
    LinearLayout               lyt_authorsummary;//作者简介
    TextView                   tv_authorname;//作者名字
    TextView                   tv_authentication;//作者认证
    TextView                   tv_authorsummary;//作者简介
    RelativeLayout             lyt_authorinfo;
    LinearLayout               lyt_recommend;//相关推荐
    RecyclerView               rec_recommend;//相关推荐列表
    /**
     * The most recent recommendation response and profile response; authorBean is also read by
     * both share paths.
     */
    private RecommentAuthorListBean    recommendBean;
    private OriginalAuthorResponseAuthor authorBean;
    ImageView                  iv_icon;
    /**
     * Index and id of the recommended author last tapped. The follow response checks that the item
     * still at this index has this id before marking it followed.
     */
    private int recommendPosition;
    private String              recommendAuthorID;
    /**
     * Set from the size of the latest page, where ten or more items means another page may exist;
     * the load-more callbacks read these flags.
     */
    private boolean             recommendIsLoadMore = false;
    private boolean             authorNewsIsLoadMore = false;
    private List<V3AuthorBean>      recommendList;
    private List<OriginalAuthorResponseAuthorNews.DataBean> authorNewsList;
    private OriginalAuthorRecommendAdapter       recommendAdapter;
    private View           headerView;
    private OriginalAuthorArticlListAdapter authorNewsAdapter;

    /**
     * Tags returned when each kind of request is sent; updateView compares a response's tag
     * against these to pick the branch that handles it.
     */
    private int whatTagAuthor;
    private int whatTagRecommend;
    /**
     * pageIndex pages the recommendation strip and authorNewsPageIndex pages the article list.
     * Both start at 1, and a response for page 1 clears its list before adding.
     */
    private int pageIndex         = 1;
    private int authorNewsPageIndex         = 1;
    private int recommendAttendtionTag;
    /**
     * Follow state of the shown author. The profile response sets it, and follow taps flip it
     * before the request is sent.
     */
    private boolean isAttention = false;
    private    String                     authorId;
    private    OriginalAuthorResponseAuthorNews          authorNewsBean;
    private    AttentionAuthorBean         fansInteractiveStarsBean;
    private ZCShare zcShare;
    private       int whatTagAttention;
    private       int whatTagAuthorNews;
    /**
     * True while the recommendation strip is expanded; it also selects which fade range the scroll
     * listener uses.
     */
    private boolean isAttClick = false;

    /**
     * Removes a just-followed recommendation after a delay; it is created at the end of initData.
     */
    Handler  mHandler;
    ObjectAnimator animator;
    ObjectAnimator animatorExit;
    private Animator animatorsEnter;
    private Animator animatorsExit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses bound views such as recyclerview and hideView right away, so they must be
        // available once super.onCreate returns.
        initData();
        initListener();
    }

    /**
     * Reads the author id, builds the header and both lists, wires every listener, then sends the
     * profile and first article requests. The handler is created last, but it only receives
     * messages after a later follow response.
     */
    private void initData() {
        if(null!=lyt_loading){
            lyt_loading.setVisibility(View.VISIBLE);
        }


        //获取作者Id
        Intent intent = getIntent();
        // A deep link carries the id as the authorId query parameter, and other launches pass it
        // as an extra; either source yields null when the value is absent.
        Uri uri = intent.getData();
        if (uri != null) {
            authorId = uri.getQueryParameter("authorId");
        } else {
            authorId = intent.getStringExtra("authorId");
        }
        recommendList = new ArrayList<V3AuthorBean>();
        authorNewsList = new ArrayList<OriginalAuthorResponseAuthorNews.DataBean>();
        // Inflated with no parent and added as the article adapter's header, so it sits at adapter
        // position 0, the view the scroll listener measures.
        headerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.originalauthor_header_layout, null);
        authorNewsAdapter = new OriginalAuthorArticlListAdapter(authorNewsList);
        authorNewsAdapter.addHeaderView(headerView);
        //获取header数据
        lyt_authorinfo = (RelativeLayout) headerView.findViewById(R.id.lyt_authorinfo);
        author_head_img = (CircleImageView) headerView.findViewById(R.id.author_head_img);
        iv_icon = (ImageView) headerView.findViewById(R.id.iv_icon);
        tv_original_num = (TextView) headerView.findViewById(R.id.tv_original_num);
        tv_totalread_num = (TextView) headerView.findViewById(R.id.tv_totalread_num);
        tv_good_num = (TextView) headerView.findViewById(R.id.tv_good_num);
        tv_attentionplus = (TextView) headerView.findViewById(R.id.tv_attentionplus);
        tv_attention = (TextView) headerView.findViewById(R.id.tv_attention);
        lyt_authorsummary = (LinearLayout) headerView.findViewById(R.id.lyt_authorsummary);
        tv_authorname = (TextView) headerView.findViewById(R.id.tv_authorname);
        tv_authentication = (TextView) headerView.findViewById(R.id.tv_authentication);
        tv_authorsummary = (TextView) headerView.findViewById(R.id.tv_authorsummary);
        rec_recommend = (RecyclerView) headerView.findViewById(R.id.rec_recommend);
        lyt_recommend = (LinearLayout) headerView.findViewById(R.id.lyt_recommend);
        //关注
        tv_attentionplus.setOnClickListener(this);
        tv_attention.setOnClickListener(this);

        recommendAdapter = new OriginalAuthorRecommendAdapter(recommendList);
        // The recommendation strip scrolls horizontally inside the header, separate from the
        // vertical article list.
        rec_recommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_recommend.setAdapter(recommendAdapter);
        recommendAdapter.disableLoadMoreIfNotFullPage(rec_recommend);
        //推荐item点击事件
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a recommended author starts this same activity with request code 11.
                // pageIndex is reset to 1 so the refresh in onActivityResult fetches the first
                // recommendation page, and that response clears the list before refilling it.
                V3AuthorBean recbean = recommendList.get(position);
                recommendPosition = position;
                recommendAuthorID = recbean.getAuthorId() + "";
                Intent intent = new Intent(OriginalAuthorActivity.this, OriginalAuthorActivity.class);
                intent.putExtra("authorId", recommendAuthorID);
                pageIndex = 1;
                startActivityForResult(intent, 11);
            }
        });
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button inside an item is handled. Its position and id are stored
                // first so the follow response can find the item again.
                V3AuthorBean recbean = recommendList.get(position);
                recommendPosition = position;
                recommendAuthorID = recbean.getAuthorId() + "";
                switch (view.getId()) {
                    case R.id.attention_recommend_attention:
                        //设置刷新关注页，防止取消关注后不刷新
                        SpUtils.setBoolen("is_refresh_attention", true);
                        requestRecommendAttendtion(recbean.getAuthorId() + "");
                        break;
                }
            }
        });


        // This activity is the strip's load-more listener through onLoadMoreRequested below.
        // Loading starts disabled because recommendIsLoadMore is false until a full page arrives,
        // and setPreLoadNumber(5) asks for more when five items remain.
        recommendAdapter.setOnLoadMoreListener(this, rec_recommend);
        recommendAdapter.setEnableLoadMore(recommendIsLoadMore);
        recommendAdapter.setPreLoadNumber(5);
        // Final because the scroll listener below captures it to look up the header view.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(authorNewsAdapter);
        recyclerview.setNestedScrollingEnabled(false);//禁止滑动冲突
        authorNewsAdapter.disableLoadMoreIfNotFullPage(recyclerview);
        authorNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A further page is requested only when the last page was full; otherwise
                // load-more is switched off and the loading footer is closed.
                if (authorNewsIsLoadMore) {
                    authorNewsPageIndex++;
                    requestAuthorNews(authorId,authorNewsPageIndex);
                } else {
                    authorNewsAdapter.setEnableLoadMore(false);
                    authorNewsAdapter.loadMoreComplete();
                }
            }
        }, recyclerview);
        // Stays off until the first article response reports a full page.
        authorNewsAdapter.setEnableLoadMore(authorNewsIsLoadMore);
        authorNewsAdapter.setPreLoadNumber(5);
        authorNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the article with request code 12. Any return from it refetches the profile
                // in onActivityResult, so the counts are refreshed.
                Intent detailIntent = new Intent(OriginalAuthorActivity.this, ArticleDetailActivity.class);
                detailIntent.putExtra("articleId", authorNewsList.get(position).getAppNews().getArticleID());
                startActivityForResult(detailIntent, 12);
            }
        });

        // Fades hideView from opaque white to transparent as the header scrolls up. The distance
        // used is how far the header's top sits above the list, converted from pixels to dp.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the strip expanded the header is taller, so the fade runs between 300 and
                // 420 dp. For example, 360 dp gives alpha2 60, scale 0.5 and 127.5, so the
                // background alpha is 255 - 127 = 128.
                if (isAttClick) {

                    // findViewByPosition returns null once the header has scrolled out of view,
                    // and the background then keeps its last colour.
                    if (mLayoutManager.findViewByPosition(0) != null) {
                        View view = mLayoutManager.findViewByPosition(0);
                        int height = view.getHeight();
                        int alpha = height - view.getTop();
                        int height1 = ChangeSize.px2dip(OriginalAuthorActivity.this, (-view.getTop()));

                        if (height1 >= 0 && height1 < 300) {
                            Logger.i(TAG, "view.height1=" + height1);
                            hideView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        } else if (height1 >= 300 && height1 <= 420) {
                            Logger.i(TAG, "view.height2=" + height1);
                            int alpha2 = height1 - 300;
                            float scale = alpha2 / 120f;
                            float alpha3 = 255f * scale;
                            hideView.setBackgroundColor(Color.argb(255 - (int) alpha3, 255, 255, 255));
                        } else {
                            Logger.i(TAG, "view.height3=" + height1);
                            hideView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        }
                    }
                } else {
                    // With the strip collapsed, the background is opaque below 90 dp and
                    // transparent from 180 dp. In between, 90 pixels are subtracted before the
                    // conversion: on a density-1 screen a 135 px offset gives alpha2 45, scale
                    // 0.25 and 63.75, so the alpha is 255 - 63 = 192.
                    if (mLayoutManager.findViewByPosition(0) != null) {
                        View view = mLayoutManager.findViewByPosition(0);
                        int height = view.getHeight();
                        height = ChangeSize.px2dip(OriginalAuthorActivity.this, (-view.getTop()));
                        if (height < 90) {
                            Logger.i(TAG, "view.height1=" + height + "alpha1:  255");
                            hideView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        } else if (height < 180) {
                            int alpha2 = ChangeSize.px2dip(OriginalAuthorActivity.this, (-view.getTop() - 90));
                            float scale = alpha2 / 180f;
                            float alpha = 255f * scale;
                            Logger.i(TAG, "view.height2=" + height + "alpha2:  " + (255 - (int) alpha));
                            hideView.setBackgroundColor(Color.argb(255 - (int) alpha, 255, 255, 255));
                        } else {
                            Logger.i(TAG, "view.height3=" + height + "alph3: 0");
                            hideView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        }
                    }
                }
            }
        });

        // Both requests go out together. Their replies may arrive in either order, because each is
        // routed by its own tag.
        requestAuthor(authorId);//请求作者自媒体页信息
        requestAuthorNews(authorId,authorNewsPageIndex);//请求作者自媒体页文章

        // Fired 400 ms after a successful recommendation follow. The position travels in arg1,
        // taken when the message was sent. When 3 or fewer items are left and more pages
        // exist, the next page is fetched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                recommendList.remove(msg.arg1);
                // The same list instance is passed back, so the adapter redraws without the
                // removed author.
                recommendAdapter.setNewData(recommendList);
                if (recommendList.size() <= 3 && recommendIsLoadMore) {
                    pageIndex++;

                    requestRecommend(pageIndex);
                }
            }
        };
    }

    private void initListener() {

    }

    /**
     * Asks for ten recommended authors on the given page. A logged-in user sends a POST with the
     * paging as a JSON body plus the token, and anyone else sends a GET with the paging in the
     * query and no token; both store their tag in whatTagRecommend.
     */
    private void requestRecommend(int pageindex) {
        if (SpUtils.getBoolean("loginstate", false)) {
            OriginalAuthorRequestAuthor bean = new OriginalAuthorRequestAuthor();
            bean.setPageCount(10);
            bean.setPageIndex(pageindex);
            String jsonBody = GsonUtil.GsonString(bean);
            whatTagRecommend = presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/Author").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, RecommentAuthorListBean.class);
        } else {
            whatTagRecommend = presenter.new Builder().BaseUrl(Config.ApimTestUrl).GET("/SocialContact/Author?PageIndex=" + pageindex + "&PageCount=10").requestData(TAG, RecommentAuthorListBean.class);
        }

    }

    /**
     * Fetches the profile. The reply lands in updateView's whatTagAuthor branch, which also resets
     * isAttention from the server.
     */
    private void requestAuthor(String authorId) {

        whatTagAuthor = presenter.new Builder().
                BaseUrl(Config.ApimTestUrl)
                .GET("/SocialContact/Author?authorId=" + authorId)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, OriginalAuthorResponseAuthor.class);
    }
    /**
     * The parameter shadows the field of the same name, and every caller passes that field's
     * current value. The page size of ten matches the has-more test in updateView.
     */
    private void requestAuthorNews(String authorId,int authorNewsPageIndex) {
        OriginalAuthorRequestAuthor bean = new OriginalAuthorRequestAuthor();
        bean.setPageCount(10);
        bean.setPageIndex(authorNewsPageIndex);
        String jsonBody = GsonUtil.GsonString(bean);

        whatTagAuthorNews = presenter.new Builder().
                BaseUrl(Config.ApimTestUrl)
                .POST("/News/AuthorNews?authorId=" + authorId)
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, OriginalAuthorResponseAuthorNews.class);
    }
    /**
     * true sends a POST to follow and false sends a DELETE to unfollow, and both store their tag
     * in whatTagAttention. Nothing is sent when logged out; both callers in this class check login
     * first and undo their flip themselves.
     */
    public void requestAttention(String authorNum, boolean isattention) {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isattention) {
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/FansInteractiveStars" + "?authorId=" + authorNum).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, AttentionAuthorBean.class);
            } else {
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl).DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorNum).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, AttentionAuthorBean.class);
            }
        }
    }
    /**
     * Only follows and never unfollows. A logged-out tap sends nothing and leaves the item
     * unchanged.
     */
    private void requestRecommendAttendtion(String authorNum) {
        if (SpUtils.getBoolean("loginstate", false)) {//请求关注
            recommendAttendtionTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/FansInteractiveStars" + "?authorId=" + authorNum).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, AttentionAuthorBean.class);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.originalauthor_activity;
    }

    @OnClick({R.id.ibtn_back, R.id.tv_status, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                // Records the follow state shown on the header button under the attention
                // preference. It then returns RESULT_OK, which lets a parent instance of this
                // activity opened with request 11 refetch its recommendations, and finish goes
                // through the override below.
                if (tv_attention.getText().toString().equals("已关注")) {
                    SpUtils.setBoolen("attention", true);
                } else {
                    SpUtils.setBoolen("attention", false);
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_status:
                // Same flow as the header follow button in onClick: the flag is flipped first, and
                // the response confirms it or flips it back.
                SpUtils.setBoolen("is_refresh_attention", true);
                // When logged out, the flip is undone and no request goes out.
                if (isAttention) {
                    isAttention = false;
                } else {
                    isAttention = true;
                }
                if (SpUtils.getBoolean("loginstate", false)) {
                    requestAttention(authorId, isAttention);
                } else {
                    isAttention = !isAttention;
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
            case R.id.img_share:
                // These stay empty when the profile has not loaded, so the share panel then gets
                // an empty link and image.
                String headportrait = "";
                String summary = "";
                String url = "";
                if (null != authorBean && null != authorBean.getData()) {
                    headportrait = authorBean.getData().getHeadPortrait();
                    summary = authorBean.getData().getNickName()+"的主页";
                    if (TextUtils.isEmpty(summary)) {
                        summary = getResources().getString(R.string.hot_content);
                    }
                    // A missing portrait falls back to a string resource.
                    if (TextUtils.isEmpty(headportrait)) {
                        headportrait = getString(R.string.share_logo);
                    }
                    url = authorBean.getData().getShareLink();
                    if (TextUtils.isEmpty(url)) {
                        // An empty link is only logged, and the share panel still opens.
                        Logger.e(TAG, "文章分享链接为空，文章动态详情数据:" + GsonUtil.GsonString(authorBean));
                    }
                }
                // The collect and good callbacks do nothing in this panel; only a successful share
                // produces feedback, a toast.
                zcShare=  new ZCShare(this, img_share, new ZCShare.ShareCallBack() {
                    @Override
                    public void collect() {

                    }
                    @Override
                    public void good() {
                    }
                }).setCopyLink(url)
                        .setShowTypeFour()
                        .setGoodImgStatus(false)
                        .setCollectImgStatus(false)
                        .setShareContent(headportrait,url, "会计头条",summary,
                                new ShareState() {
                                    @Override
                                    public void getShareState(int state, SHARE_MEDIA share_media) {
                                        if (state == ShareDialog.SUCCESSED) {
                                            showShortToast("分享成功！");
                                        }
                                    }
                                });
                zcShare.show();

                break;
            default:
                break;
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (tag == whatTagAttention) {
            if (baseBean instanceof AttentionAuthorBean) {
                fansInteractiveStarsBean = (AttentionAuthorBean) baseBean;
                boolean status = fansInteractiveStarsBean.getData().isStatus();
                String MSG = fansInteractiveStarsBean.getData().getMsgX();
                Logger.i("tester", "status=" + status + "   MSG=" + MSG);

                // A true status means the server accepted the request. Both buttons are then
                // restyled to match the already flipped isAttention, and the shared author list is
                // updated. A false status flips isAttention back so it matches the buttons, which
                // were never changed.
                if (status && isAttention) {
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.calorItemText));
                    tv_attention.setBackgroundResource(R.drawable.btn_graydf_05);
                    tv_status.setText("已关注");
                    tv_status.setTextColor(getResources().getColor(R.color.calorItemText));
                    tv_status.setBackgroundResource(R.drawable.btn_graydf_50);
                    tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_down);
                    // authorId must be a decimal integer string here, because it is parsed to
                    // index the shared author list.
                    V3AuthorList.getInstance().setAuthorFollow(Integer.parseInt(authorId), true);
                } else if (status && !isAttention) {
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.white));
                    tv_attention.setBackgroundResource(R.drawable.btn_bg_red_05);
                    tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_normal_down);
                    tv_status.setText("关注");
                    tv_status.setTextColor(getResources().getColor(R.color.white));
                    tv_status.setBackgroundResource(R.drawable.btn_bg_red);
                    V3AuthorList.getInstance().setAuthorFollow(Integer.parseInt(authorId), false);
                } else {
                    isAttention = !isAttention;
                }
                Logger.i(TAG,"attention =="+(tv_attention.getText().toString().equals("已关注")));
                // The preference mirrors the header label whether or not the request succeeded.
                if (tv_attention.getText().toString().equals("已关注")) {
                    SpUtils.setBoolen("attention", true);
                } else {
                    SpUtils.setBoolen("attention", false);
                }

                // Posts the cached author record under AUTHOR_STATE on the RxBus for any
                // subscriber.
                RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(Integer.parseInt(authorId)));
            }
        }else if (recommendAttendtionTag==tag) {
            if (baseBean instanceof AttentionAuthorBean) {
                AttentionAuthorBean bean = (AttentionAuthorBean) baseBean;
                if (bean.getData().isStatus()) {
                    // Marks the item followed only if the stored index still holds the tapped
                    // author. After 400 ms the handler removes it, using the position captured in
                    // the message.
                    V3AuthorBean recbean = recommendList.get(recommendPosition);
                    if (recommendAuthorID.equals(recbean.getAuthorId() + "")) {
                        recommendList.get(recommendPosition).setFollowed(true);
                        recommendAdapter.setNewData(recommendList);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, recommendPosition, 0), 400);
                    }
                }
            }
        } else if (whatTagAuthor == tag) {
            if (baseBean instanceof OriginalAuthorResponseAuthor) {
                authorBean = (OriginalAuthorResponseAuthor) baseBean;
                // The server's follow flag replaces any local value, including a toggle made
                // before the profile arrived.
                isAttention = authorBean.getData().isFollowed();
                // Counts of 10000 and up are passed through ZCNumber.formatNum, and smaller counts
                // are shown as plain numbers.
                if (authorBean.getData().getNewsTimes() >= 10000) {
                    tv_original_num.setText("" + ZCNumber.formatNum(authorBean.getData().getNewsTimes() + ""));
                } else {
                    tv_original_num.setText("" + authorBean.getData().getNewsTimes());
                }
                if (authorBean.getData().getReadTimes() >= 10000) {
                    tv_totalread_num.setText("" + ZCNumber.formatNum(authorBean.getData().getReadTimes() + ""));
                } else {
                    tv_totalread_num.setText("" + authorBean.getData().getReadTimes());
                }
                if (authorBean.getData().getLikeTimes() >= 10000) {
                    tv_good_num.setText("" + ZCNumber.formatNum(authorBean.getData().getLikeTimes() + ""));
                } else {
                    tv_good_num.setText("" + authorBean.getData().getLikeTimes());
                }
                tv_authorsummary.setText("简介：" + authorBean.getData().getSummary());
                tv_authentication.setText("认证：" + authorBean.getData().getVeriInfo());
                tv_authorname.setText(authorBean.getData().getNickName());
                tv_title.setText(authorBean.getData().getNickName());


                if (isAttention) {
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.calorItemText));
                    tv_attention.setBackgroundResource(R.drawable.btn_graydf_05);
                    tv_status.setText("已关注");
                    tv_status.setTextColor(getResources().getColor(R.color.calorItemText));
                    tv_status.setBackgroundResource(R.drawable.btn_graydf_50);
                    tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_down);
                } else if (!isAttention) {
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(getResources().getColor(R.color.white));
                    tv_attention.setBackgroundResource(R.drawable.btn_bg_red_05);
                    tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_normal_down);

                    tv_status.setText("关注");
                    tv_status.setTextColor(getResources().getColor(R.color.white));
                    tv_status.setBackgroundResource(R.drawable.btn_bg_red);
                }

                // Appending "" turns a null portrait URL into the text "null" rather than passing
                // null.
                CacheManager.loadImage(this, authorBean.getData().getHeadPortrait() + "", author_head_img);

                // Caches the author so the follow branch can later update it and post it by id.
                V3AuthorList.getInstance().addAuthor(authorBean.getData());
                Logger.i(TAG, "role=" + authorBean.getData().getRole());
                // Only the role value 2010 shows iv_icon; any other value hides it.
                if (authorBean.getData().getRole() == 2010) {
                    iv_icon.setVisibility(View.VISIBLE);
                } else {
                    iv_icon.setVisibility(View.GONE);
                }
            }
        } else if (whatTagRecommend == tag) {
            if (baseBean instanceof RecommentAuthorListBean) {
                recommendBean = (RecommentAuthorListBean) baseBean;
                List<V3AuthorBean> list = recommendBean.getData();
                // An empty or missing page returns early, so recommendIsLoadMore and the adapter's
                // loading state stay as they were.
                if (list == null || list.size() == 0)
                    return;
                if (pageIndex == 1) {
                    recommendList.clear();
                }
                // Has-more is decided before any filtering, so a page of ten still counts as full
                // after the current author is dropped from it.
                recommendIsLoadMore = (list.size() >= 10) ? true : false;
                for (int i = 0; i < list.size(); i++) {
                    // Drops the author shown on this page from his own recommendations.
                    if (authorId.equals(list.get(i).getAuthorId() + "")) {
                        list.remove(i);
                    }
                }
                Logger.i(TAG, "recommendIsLoadMore=" + recommendIsLoadMore);

                //去除list中对recommendList中内容相同的数据
                List<Integer> taglist = new ArrayList();
                // Collects the indexes in the new page whose authors are already in the strip.
                // contains keeps each index once even if it matches several entries. For example,
                // with the strip holding ids 5 and 7 and a page of [7, 8, 5], taglist becomes [2,
                // 0], is sorted to [0, 2], and after removal the page is [8].
                if (recommendList.size() != 0) {
                    for (int i = 0; i < recommendList.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if ((recommendList.get(i).getAuthorId() + "").equals(list.get(j).getAuthorId() + "") && !taglist.contains(j))
                                taglist.add(j);
                        }
                    }
                }
                // remove by index from the highest one down so earlier removals don't shift later indexes
                Collections.sort(taglist);
                for (int i = taglist.size() - 1; i >= 0; i--) {
                    // The cast to int selects remove by index rather than remove by object.
                    list.remove((int) taglist.get(i));
                }
                Logger.i(TAG, "list.size=" + list.size());
                recommendList.addAll(list);

                recommendAdapter.disableLoadMoreIfNotFullPage(rec_recommend);

                recommendAdapter.setNewData(recommendList);
                // The adapter's load-more state follows the flag from this page, so a short page
                // ends paging for the strip.
                recommendAdapter.setEnableLoadMore(recommendIsLoadMore);
            }
        }else if(tag == whatTagAuthorNews){
            if(baseBean instanceof OriginalAuthorResponseAuthorNews){
                authorNewsBean = (OriginalAuthorResponseAuthorNews) baseBean;
                List<OriginalAuthorResponseAuthorNews.DataBean>  list = authorNewsBean.getData();

                // A null list leaves the loading overlay showing. An empty list hides it and ends
                // paging, since 0 is below 10.
                if (list != null) {
                    lyt_loading.setVisibility(View.GONE);
                    if (authorNewsPageIndex == 1) {
                        authorNewsList.clear();
                    }
                    authorNewsList.addAll(list);
                    authorNewsAdapter.disableLoadMoreIfNotFullPage(recyclerview);
                    // Has-more is decided from the page size, so a page of exactly ten always
                    // allows one more request, which may come back empty.
                    authorNewsIsLoadMore = (list.size() >= 10) ? true : false;
                    authorNewsAdapter.setNewData(authorNewsList);
                    authorNewsAdapter.setEnableLoadMore(authorNewsIsLoadMore);
                }

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more for the recommendation strip follows the same rule as articles: advance
        // pageIndex only after a full page, otherwise switch loading off and close the footer.
        if (recommendIsLoadMore) {
            pageIndex++;
            requestRecommend(pageIndex);
        } else {
            recommendAdapter.setEnableLoadMore(false);
            recommendAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Flips the follow state before the request goes out. When logged out the flip is
            // undone, and the logged-out path goes to ConfigUtils instead.
            case R.id.tv_attention:
                SpUtils.setBoolen("is_refresh_attention", true);
                if (isAttention) {
                    isAttention = false;
                } else {
                    isAttention = true;
                }
                if (SpUtils.getBoolean("loginstate", false)) {
                    requestAttention(authorId, isAttention);
                } else {
                    isAttention = !isAttention;
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
            case R.id.tv_attentionplus://下拉关注作者更多推荐作者

                // Toggles the recommendation strip. Each time it expands, the current
                // recommendation page is requested again; page 1 replaces the list, and a later
                // page is filtered for duplicates before being appended.
                if (isAttClick) {
                    isAttClick = false;
                    lyt_recommend.setVisibility(View.GONE);
                    if(isAttention){
                        // The arrow drawable depends on both the follow state and whether the
                        // strip is open, giving four combinations.
                        tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_down);
                    }else{
                        tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_normal_down);
                    }
                } else {
                    isAttClick = true;
                    requestRecommend(pageIndex);
                    lyt_recommend.setVisibility(View.VISIBLE);
                    if(isAttention){
                        tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_up);
                    }else{
                        tv_attentionplus.setBackgroundResource(R.drawable.originalauthor_attention_normal_up);
                    }



                }

                break;

        }
    }

    /**
     * A second share path that goes through ShareDialog with this activity as the ShareState
     * listener; it does nothing until the profile has loaded.
     */
    public void share() {
        if (null != authorBean && null != authorBean.getData()) {
            String summary = "推荐《" + authorBean.getData().getNickName() + "》的主页";
            if (TextUtils.isEmpty(summary)) {
                summary = getResources().getString(R.string.hot_content);
            }
            String url = authorBean.getData().getShareLink();
            if (TextUtils.isEmpty(url)) {
                Logger.e(TAG, "文章分享链接为空，文章动态详情数据:" + GsonUtil.GsonString(authorBean));
            }
            ShareDialog.shareUrlWithScreenByUrl(this, authorBean.getData().getShareLink(),
                    authorBean.getData().getHeadPortrait(),
                    "会计头条", summary, this);
        }


    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // Only a successful share shows feedback; any other state is ignored.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 refreshes only on RESULT_OK. Request 12 refetches the profile for any result,
        // so the counts update after the reader returns from an article.
        if (requestCode == 11 && resultCode == RESULT_OK) {//为相关推荐页页传递重新刷新方法
            requestRecommend(pageIndex);
        }else if(requestCode == 12){
            requestAuthor(authorId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press, with repeat count 0, is handled. It starts MainActivity when
        // none exists and closes through super.finish, which skips the override below so
        // MainActivity is not started a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 如果MainActivity不存在，则重启主界面。
            if (!BaseApplication.hasMainActivity) {
                Intent btnIntent = new Intent(this, MainActivity.class);
                startActivity(btnIntent);
            }
            super.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The on-screen back button reaches this method through onViewClicked.
     */
    @Override
    public void finish() {
        // Exit paths other than the back key end here. When the app was entered straight onto this page with no
        // MainActivity alive, the main screen is started before this one closes.
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }
}
