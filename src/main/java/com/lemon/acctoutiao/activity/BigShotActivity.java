/*
 * Shows one author's profile page. init sizes the title bars around the status bar and requests
 * the author's data; updateView fills the header from the reply and, once the header is laid out,
 * builds two tab pages (articles and posts) and hides the loading view. As the app bar collapses,
 * onOffsetChanged fades in the compact title, switches status-bar text colour and the tab
 * background, and scrolls the page that is not shown to the same offset. Follow taps flip
 * isFollowed and send a follow or unfollow request; its reply, matched by whatTagAttention,
 * repaints the buttons or flips the flag back. Back buttons close the screen and return the follow
 * state when a follow button was tapped.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.adapter.BigShotPagerAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.AttentionUpdateBean;
import com.lemon.acctoutiao.beans.AuthorInfo;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.fragment.BigShotNewsFragment;
import com.lemon.acctoutiao.fragment.BigShotPostFragment;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.ZCShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/**
 * 功能描述：大咖个人主页
 */

public class BigShotActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @Bind(R.id.loading_ll)
    LinearLayout loadingLL;

    @Bind(R.id.post_bar_detail_viewpager)
    ViewPager viewPager;//Viewpager
    @Bind(R.id.civ_headimg)
    CircleImageView civHeadimg;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;//上半部分布局
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;//上半部分布局
    @Bind(R.id.history_tabLayout)
    SlidingTabLayout tabLayout;//标题栏
    @Bind(R.id.post_bar_tab_rl)
    RelativeLayout tabRL;//标题栏
    @Bind(R.id.post_bar_appbar)
    SmoothAppBarLayout appBarLayout;//AppBarLayout
    @Bind(R.id.post_bar_coordinator)
    CoordinatorLayout postBarCoordinator;
    @Bind(R.id.ibtn_back)
    ImageView ibtnBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ibtn_back2)
    ImageView ibtnBack2;
    @Bind(R.id.civ_headimg2)
    CircleImageView civHeadimg2;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.nodata_back)
    ImageButton nodataBack;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.no_net_back)
    ImageView noNetBack;
    @Bind(R.id.img_no)
    ImageView imgNo;
    @Bind(R.id.btn_refresh)
    TextView btnRefresh;
    @Bind(R.id.noMessage_ll)
    LinearLayout noMessageLl;

    @Bind(R.id.post_bar_nodata)
    RelativeLayout postBarNodata;
    @Bind(R.id.post_bar_rl)
    RelativeLayout postBarRl;
    @Bind(R.id.topic_top_bg_color)
    RelativeLayout topicTopBgColor;//顶部有背景色的view
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_summary)
    TextView tvSummary;//简介
    @Bind(R.id.tv_followed)
    TextView tvFollowed;//关注1
    @Bind(R.id.tv_followed2)
    TextView tvFollowed2;//关注2
    @Bind(R.id.iv_wxmp)
    ImageView ivWxmp;//公众号
    @Bind(R.id.ll_wxmp)
    LinearLayout llWxmp;
    @Bind(R.id.tv_nickname2)
    TextView tvNickname2;
    @Bind(R.id.tv_followed3)
    TextView tvFollowed3;//tab关注

    /**
     * Index 0 holds the news page and index 1 the post page; onOffsetChanged casts by these
     * positions, so the add order in updateView must stay the same.
     */
    private final List<ObservableFragment> fragmentList = new ArrayList<>();
    private BigShotPagerAdapter adapter;
    private List<String> titles;
    private BigShotNewsFragment newsFragment;
    private BigShotPostFragment postFragment;
    /**
     * Read from the intent extra "authorId", 0 when absent; sent to the server and passed as
     * string arguments to both pages.
     */
    private long authorId;
    /**
     * Header bottom plus dp48, set after layout in updateView; it becomes llHead's height and is
     * handed to both pages.
     */
    private int maxOffsetDis;
    /**
     * Collapse distance over which the compact title fades in; it stays 0 until the header is laid
     * out, and while it is 0 any non-zero offset counts as fully collapsed.
     */
    private int jurdgeDis = 0;
    /**
     * Status-bar height plus dp42; used as the height of both title bars and the top padding of
     * the header.
     */
    private int topHeight;
    private boolean isFollowed = false;//是否关注了
    /**
     * Chooses which of tvFollowed and tvFollowed2 is the visible follow button that a follow reply
     * repaints.
     */
    private boolean isShowWx = false;//是否在右侧显示微信公众号
    /**
     * Set by any follow tap, even when not logged in; only when it is set does going back hand a
     * result to the caller.
     */
    private boolean isClickFollowed = false;//是否点击了关注按钮
    /**
     * Tag the presenter returned for the latest follow or unfollow request; updateView compares
     * reply tags against it.
     */
    private int whatTagAttention;

    @OnClick({R.id.ibtn_back, R.id.iv_share, R.id.iv_share2, R.id.loading_back, R.id.ibtn_back2, R.id.tv_followed, R.id.tv_followed2, R.id.tv_followed3})
    public void onViewClicked(View view) {
        // Cases are grouped by action: three back ids, two share ids and three follow ids.
        switch (view.getId()) {
            case R.id.ibtn_back2:
            case R.id.ibtn_back:
            case R.id.loading_back:
                // The caller gets RESULT_OK with the current isFollowed only after a follow tap;
                // otherwise finish leaves the result unset.
                if (isClickFollowed) {
                    Intent intent = new Intent();
                    intent.putExtra("isFollowed", isFollowed);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_share2:
                ZCShare zcShare_all = null;
                String title_all = "";
                String content_all = "";
                String imgUrl_all = "";
                String articleId_all = "";
                // Before the author reply arrives authorInfo is null, so every share field stays
                // an empty string and the dialog still opens.
                if (authorInfo != null) {
                    imgUrl_all = authorInfo.getHeadPortrait();
                    title_all = authorInfo.getNickName() + "的主页";
                    content_all = ((title_all == null || "".equals(title_all)) ? getResources().getString(R.string.hot_content) : title_all);
                    // A missing head portrait falls back to the app's share logo string resource.
                    imgUrl_all = TextUtils.isEmpty(imgUrl_all) ? getString(R.string.share_logo) : imgUrl_all;
                    // The share link serves as both the copied link and the share target; an empty
                    // link is only logged.
                    articleId_all = authorInfo.getShareLink();
                    if (TextUtils.isEmpty(articleId_all)) {
                        Logger.e(TAG, "文章分享链接为空，文章动态详情数据:" + GsonUtil.GsonString(authorInfo));
                    }
                }
                // Collect and like are switched off for this page (both statuses false), which is
                // why their callbacks are empty.
                zcShare_all = new ZCShare(this, view, new ZCShare.ShareCallBack() {
                    @Override
                    public void collect() {
                    }

                    @Override
                    public void good() {
                    }
                }).setCopyLink(articleId_all).setShowTypeFour().setGoodImgStatus(false)
                        .setCollectImgStatus(false).setShareContent(imgUrl_all, articleId_all, "会计头条", content_all, new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA platfrom) {
                                // Only a successful share shows a toast; any other state is
                                // ignored.
                                if (state == ShareDialog.SUCCESSED) {
                                    showShortToast("分享成功！");
                                }
                            }
                        });
                zcShare_all.show();
                break;
            case R.id.tv_followed:
            case R.id.tv_followed2:
            case R.id.tv_followed3:
                // Both the tap marker and the "is_refresh_attention" preference are set before the
                // login check, so they change whether or not a request is sent.
                isClickFollowed = true;
                SpUtils.setBoolen("is_refresh_attention", true);
                // The state flips before the request, and only when logged in;
                // updateView repaints the buttons only when the server reports success.
                if (SpUtils.getBoolean("loginstate", false)) {//已登录
                    isFollowed = !isFollowed;
                    requestAttention(authorId, isFollowed);
                } else {//未登录
                    // Not logged in: the login helper is started and isFollowed is left unchanged.
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window immersive before init reads the status-bar height and pads the title
        // bars by it.
        Methods.setImmersive(this);
        init();
    }

    private void init() {
        // The loading view and its own back button stay visible until updateView hides them after
        // the pages are built.
        loadingLL.setVisibility(View.VISIBLE);
        findViewById(R.id.loading_back).setVisibility(View.VISIBLE);
        StatusBarUtil.changeStatusFontColor(this, 1);//1深色，0浅色
        int stateBarHeight = ScreenUtils.getStatusHeight(this);
        // Example: a 72 px status bar and a dp42 of 126 px give topHeight 198.
        topHeight = (int) (stateBarHeight + getResources().getDimension(R.dimen.dp42));
        // Top padding of topHeight keeps the header content below the full title bar; rlTitle and
        // llTitle get that height with the status-bar height as top padding, so their content
        // starts under the status bar.
        rlTop.setPadding(0, topHeight, 0, (int) getResources().getDimension(R.dimen.dp15));
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        params1.height = topHeight;
        rlTitle.setLayoutParams(params1);
        rlTitle.setPadding(0, stateBarHeight, 0, 0);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        params2.height = topHeight;
        llTitle.setLayoutParams(params2);
        llTitle.setPadding(0, stateBarHeight, 0, 0);

        loadingLL.setPadding(0, stateBarHeight, 0, 0);

        // With the extra missing, authorId is 0: the request still goes out with authorId=0, and
        // modifyLocalAuthorData does nothing.
        authorId = getIntent().getLongExtra("authorId", 0L);
        loadData();
        modifyLocalAuthorData();
        Log.e(TAG, "init: " + authorId);
        // Registers this activity so onOffsetChanged runs each time the app bar moves.
        appBarLayout.addOnOffsetChangedListener(this);
        appBarLayout.setSpecial(true);
        appBarLayout.setSpecialDis(0);

        // The app bar asks which view to follow for scrolling; the current page's fragment
        // supplies its own target, and the target passed in is kept while the pages or their
        // targets do not exist yet.
        appBarLayout.setScrollTargetCallback(target -> {
            if (viewPager != null) {
                if (viewPager.getCurrentItem() == 0) {
                    if (newsFragment != null && newsFragment.getScrollTarget() != null) {

                        target = newsFragment.getScrollTarget();
                    }
                } else {
                    if (postFragment != null && postFragment.getScrollTarget() != null) {
                        target = postFragment.getScrollTarget();
                    }
                }
            }
            return target;
        });
    }


    private void modifyLocalAuthorData() {
        // Opening an author's page resets that author's unread counts in the locally stored update
        // list.
        if (authorId > 0L) {//修改本地未看的作者
            // The stored list is JSON with "[]" as the default; only the first entry for this
            // author is reset, and the list is written back even when no entry matches.
            String authorJsonData = SpUtils.getString(Config.AuthorUpdateInfo, "[]");
            List<AttentionUpdateBean.UpdateBean> updateBeans = GsonUtil.jsonToList(authorJsonData, AttentionUpdateBean.UpdateBean.class);
            for (int i = 0; i < updateBeans.size(); i++) {
                if (updateBeans.get(i).getAuthorSn() == authorId) {
                    updateBeans.get(i).setNoPublishCount(0);
                    updateBeans.get(i).setPublishedCount(0);
                    break;
                }
            }
            SpUtils.setString(Config.AuthorUpdateInfo, GsonUtil.GsonString(updateBeans));
        }
    }

    private void loadData() {
        // The reply reaches updateView as an AuthorInfo; the Authorization header carries the
        // current token.
        presenter.new Builder().BaseUrl(API.BaseURL_apim)
                .GET("api/SocialContact/AuthorV4?authorId=" + authorId)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AuthorInfo.class);
    }

    private AuthorInfo.DataEntity authorInfo;

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // The author reply is recognised by type, not tag, so it is handled before the follow-tag
        // check; getData is used without a null check.
        if (baseBean instanceof AuthorInfo) {//顶部信息
            authorInfo = ((AuthorInfo) baseBean).getData();
            String headPortrait = authorInfo.getHeadPortrait();
            CacheManager.loadImage(this, headPortrait, civHeadimg);
            CacheManager.loadImage(this, headPortrait, civHeadimg2);
            String nickname = authorInfo.getNickName();
            tvNickname.setText(nickname);
            tvNickname2.setText(nickname);
            String summary = authorInfo.getSummary();
            tvSummary.setText(summary);
            String wxMp = authorInfo.getWxMpQrCode();
            isFollowed = authorInfo.isFollowed();
            // With a QR code the second follow button and the code panel show and the first button
            // hides; without one it is the reverse. tvFollowed3 is painted in both cases.
            if (wxMp != null && wxMp.length() != 0) {//显示公众号
                isShowWx = true;
                tvFollowed.setVisibility(View.GONE);
                tvFollowed2.setVisibility(View.VISIBLE);
                llWxmp.setVisibility(View.VISIBLE);
                tvFollowed2.setText(isFollowed ? "已关注" : "+关注");
                tvFollowed2.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_white_corner15 : R.drawable.shape_solid_red6_corner15);
                CacheManager.loadImage(this, wxMp, ivWxmp);
            } else {//不显示公众号
                isShowWx = false;
                tvFollowed.setVisibility(View.VISIBLE);
                tvFollowed2.setVisibility(View.GONE);
                llWxmp.setVisibility(View.GONE);
                tvFollowed.setText(isFollowed ? "已关注" : "+关注");
                tvFollowed.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_white_corner15 : R.drawable.shape_solid_red6_corner15);
            }
            tvFollowed3.setText(isFollowed ? "已关注" : "+关注");
            tvFollowed3.setTextColor(ContextCompat.getColor(this, isFollowed ? R.color.calorItemText : R.color.colorRed));
            tvFollowed3.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_graydf_corner12 : R.drawable.shape_stroke_red_corner12);

            // Posted so it runs after layout, when rlTop's bottom is measured. Example: bottom 600
            // and topHeight 198 give jurdgeDis 402; with dp48 at 144 px, maxOffsetDis is 744,
            // which becomes llHead's height and both pages' argument.
            viewPager.post(() -> {
                int bottom = rlTop.getBottom();
                jurdgeDis = bottom - topHeight;
                maxOffsetDis = (int) (bottom + getResources().getDimension(R.dimen.dp48));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llHead.getLayoutParams();
                params.height = maxOffsetDis;
                llHead.setLayoutParams(params);
                newsFragment = new BigShotNewsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("authorId", "" + authorId);
                bundle1.putInt("maxOffsetDis", maxOffsetDis);
                newsFragment.setArguments(bundle1);
                postFragment = new BigShotPostFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("userSn", "" + authorId);
                bundle2.putInt("maxOffsetDis", maxOffsetDis);
                postFragment.setArguments(bundle2);
                // This add order puts news at index 0 and posts at index 1, matching the titles
                // list and the casts in onOffsetChanged.
                fragmentList.add(newsFragment);
                fragmentList.add(postFragment);
                adapter = new BigShotPagerAdapter(getSupportFragmentManager(), fragmentList);
                titles = new ArrayList<>();
                titles.add("文章");
                titles.add("大咖说");
                adapter.setTitles(titles);
                // A limit equal to the page count keeps both pages alive, so the hidden one can
                // still be scrolled from onOffsetChanged.
                viewPager.setOffscreenPageLimit(fragmentList.size());
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager, false);
                loadingLL.setVisibility(View.GONE);
            });
        } else if (tag == whatTagAttention) {//关注
            if (baseBean instanceof AttentionAuthorBean) {
                AttentionAuthorBean attentionAuthorBean = (AttentionAuthorBean) baseBean;
                boolean status = attentionAuthorBean.getData().isStatus();
                String MSG = attentionAuthorBean.getData().getMsgX();
                Logger.i("devuser", "status=" + status + "   MSG=" + MSG);
                // On failure the buttons keep their old text and isFollowed flips back.
                if (status) {
                    if (!isShowWx) {
                        tvFollowed.setText(isFollowed ? "已关注" : "+关注");
                        tvFollowed.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_white_corner15 : R.drawable.shape_solid_red6_corner15);
                    } else {
                        tvFollowed2.setText(isFollowed ? "已关注" : "+关注");
                        tvFollowed2.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_white_corner15 : R.drawable.shape_solid_red6_corner15);
                    }
                    tvFollowed3.setText(isFollowed ? "已关注" : "+关注");
                    tvFollowed3.setTextColor(ContextCompat.getColor(this, isFollowed ? R.color.calorItemText : R.color.colorRed));
                    tvFollowed3.setBackgroundResource(isFollowed ? R.drawable.shape_stroke_graydf_corner12 : R.drawable.shape_stroke_red_corner12);
                    // Success also updates the shared author list entry, keyed by authorId
                    // narrowed to int.
                    V3AuthorList.getInstance().setAuthorFollow((int) authorId, isFollowed);
                } else {
                    isFollowed = !isFollowed;
                }
                // Runs on success and failure alike: the preference and the "AUTHOR_STATE" event
                // carry the final isFollowed and the cached author entry.
                SpUtils.setBoolen("attention", isFollowed);
                RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor((int) authorId));
            }
        }
    }

    /**
     * 切换标题
     */
    public void setTitles(int position, String title) {
        Log.i(TAG, "setTitles: =============");
        // position must be 0 or 1, and titles and adapter exist only after the page setup in
        // updateView has run; re-attaching the tab layout redraws the labels.
        titles.set(position, title);
        adapter.setTitles(titles);
        tabLayout.setViewPager(viewPager, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the header is fully expanded and becomes more negative as it
        // collapses; fully expanded hides the compact title and uses light status-bar text.
        if (Math.abs(verticalOffset) == 0) {
            llTitle.setAlpha(0.0f);
            StatusBarUtil.changeStatusFontColor(this, 0);//1深色，0浅色
            tabRL.setBackground(ContextCompat.getDrawable(this, R.drawable.layer_list_top_concer));
        } else {
            int abs = Math.abs(verticalOffset);
            // Partly collapsed: the compact title fades in linearly, e.g. an offset of -201 with
            // jurdgeDis 402 gives alpha 0.5, and status-bar text turns dark. From jurdgeDis on,
            // the title is opaque and the tab strip gets a plain white background.
            if (abs < jurdgeDis) {
                llTitle.setAlpha((abs * 1.0f) / jurdgeDis);
                StatusBarUtil.changeStatusFontColor(this, 1);
                tabRL.setBackground(ContextCompat.getDrawable(this, R.drawable.layer_list_top_concer));
            } else {
                tabRL.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
                llTitle.setAlpha(1.0f);
            }
        }

        // Before the pages exist the list is empty and this is skipped; afterwards the page not
        // shown is scrolled by the same offset, so both pages follow the app bar.
        if (fragmentList.size() >= 2) {
            if (viewPager.getCurrentItem() == 0) {
                BigShotPostFragment fragment = (BigShotPostFragment) fragmentList.get(1);
                fragment.scrollToPosition(verticalOffset);
            } else {
                BigShotNewsFragment fragment = (BigShotNewsFragment) fragmentList.get(0);
                fragment.scrollToPosition(verticalOffset);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_big_shot;
    }

    /**
     * @param authorId    作者id
     * @param isAttention 是否关注
     */
    private void requestAttention(long authorId, boolean isAttention) {
        // Checks login again; POST follows and DELETE unfollows on the same path, and the returned
        // tag is kept so updateView can match the reply. The authorId parameter shadows the field.
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isAttention) {
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }
    }

}
