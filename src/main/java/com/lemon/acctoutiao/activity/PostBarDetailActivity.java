/*
 * Shows one topic page: a header with image, name, description and counts, a two-tab pager of
 * PostListFragment lists (the second built with isSpeciall true), and a publish menu. The header
 * is first filled from a PostBarBean Intent extra, or only a "barId" long is taken. When the
 * network is up, a visit record is posted and the detail is requested; updateView then repaints
 * the header and switches between the data and no-data layouts. As the app bar collapses,
 * onOffsetChanged cross-fades two sets of back and search icons over jurdgeDis pixels and passes
 * the offset to the page not shown. Publishing goes from PublishWindow2 back to publishPost, then
 * to a text post, the gallery or the camera, with permission callbacks in between and the camera
 * result handled under request code 3.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.PostBarDetailAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.beans.PostBarDetailBean;
import com.lemon.acctoutiao.fragment.PostListFragment;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PublishWindow2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

import org.json.JSONObject;

/**
 * Description:话题详情页（帖吧）
 */

public class PostBarDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, PublishWindow2.PublishPostInterface, View.OnClickListener {

    @Bind(R.id.post_bar_rl)
    RelativeLayout rootView;
    @Bind(R.id.post_bar_coordinator)
    CoordinatorLayout haveDataRL;
    @Bind(R.id.post_bar_appbar)
    SmoothAppBarLayout appBarLayout;

    @Bind(R.id.post_bar_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.post_bar_state_bar)
    View stateBar;
    @Bind(R.id.post_bar_state_bar2)
    View stateBar2;
    @Bind(R.id.post_bar_item_img)
    ImageView barImg;
    @Bind(R.id.post_bar_item_name)
    TextView barName;
    @Bind(R.id.post_bar_item_info)
    TextView barInfo;
    @Bind(R.id.post_bar_item_person)
    TextView barJoinInfo;
    @Bind(R.id.post_bar_nodata)
    RelativeLayout noDataRL;
    @Bind(R.id.post_bar_detail_publish)
    Button publishBtn;
    @Bind(R.id.noMessage_ll)
    View noNetView;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.public_title_rl_new)
    View toolbar;
    @Bind(R.id.postbar_title_container)
    View titleRL;

    @Bind(R.id.post_bar_tab_rl)
    RelativeLayout tabRL;
    @Bind(R.id.history_tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.topic_top_bg_color)
    RelativeLayout barInfoRl;
    @Bind(R.id.post_bar_search1)
    ImageView searchBtn1;//显示在白色背景的
    @Bind(R.id.post_bar_search2)
    ImageView searchBtn2;//显示在透明背景的

    @Bind(R.id.public_back)
    ImageView public_back;
    @Bind(R.id.public_back_two)
    ImageView public_back_two;

    /**
     * Both fragments are created in init and stored in fragmentList at index 0 and 1.
     * onOffsetChanged and findScrollTarget rely on that order to map pager positions to fragments.
     */
    private PostListFragment allFragment, speciallFragment;
    private PostBarDetailAdapter adapter;
    private PostBarBean postBarBean;
    private PublishWindow2 publishWindow;
    private boolean isRefresh;

    /**
     * Tab titles, in the same order as fragmentList.
     */
    private String[] titles = {"全部","精华"};
    private List<ObservableFragment> fragmentList = new ArrayList<>();

    /**
     * Scroll distance in pixels over which the header fades, set in init to dp214 minus the status
     * bar height minus dp88. For example, at density 3 with a 72 px status bar: 642 - 72 - 264 =
     * 306.
     */
    private int jurdgeDis = 0;
    /**
     * -1 means no id is known; requestPostBarDetailData sends nothing in that case.
     */
    private long barId = -1;

    /**
     * Camera output target set in canTakePhoto. filePath is also kept so onActivityResult can
     * rebuild the File when captureFile is null.
     */
    private File captureFile;
    private String filePath;
    /**
     * init dereferences the bound view fields, so those must be set by the time it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setImmersive(this);
        init();
    }

    /**
     * Runs from init and again from the refresh button. With no connection it only shows the
     * no-network view and sends no request.
     */
    private void initData() {
        if(NetWorkUtils.isNetworkConnected(this)){
            noNetView.setVisibility(View.GONE);
            addVisiteHistory();
            requestPostBarDetailData();
        }else{
            noNetView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the header, the two tab fragments and the app bar behaviour, then starts loading.
     * initData is called last so the fragments and adapter exist before any response arrives.
     */
    private void init() {
        // The title area starts fully transparent and is faded in by onOffsetChanged.
        titleRL.setAlpha(0);//透明
        stateBar.setAlpha(1);//显示白色,其余界面都是白色底色
        loadingLL.setVisibility(View.VISIBLE);
        // The back buttons inside the loading and no-network views are shown so the screen can be
        // left before any data arrives.
        findViewById(R.id.loading_back).setVisibility(View.VISIBLE);
        noNetView.findViewById(R.id.no_net_back).setVisibility(View.VISIBLE);
        // The extra may be absent when the screen was opened with only an id.
        postBarBean = getIntent().getParcelableExtra("postBarBean");
        if (postBarBean != null) {

            setTitle(postBarBean.getTitle() + "");//设置默认标题
            CacheManager.loadImage(this, postBarBean.getPic(), barImg);
            barName.setText(postBarBean.getTitle());
            barInfo.setText(postBarBean.getDescription());
            barJoinInfo.setText("参与 " + postBarBean.getReadTimes() + "      贴子 " + postBarBean.getThreadCount());
            barId = postBarBean.getFId();

        } else {
            setTitle( "");//设置默认标题
            // When "barId" is missing the default -1 is kept, so no detail request is sent.
            barId = getIntent().getLongExtra("barId", -1);
        }
        mTitle.setAlpha(0);
        int stateBarHeight = ScreenUtils.getStatusHeight(this);//状态栏高度
        // maxOffsetDis is passed unchanged to both fragments in their arguments.
        int maxOffsetDis = (int) getResources().getDimension(R.dimen.dp214);//最大偏移值

        //全部
        allFragment = new PostListFragment();
        Bundle bundle = new Bundle();
        // The id goes in as a string, so an unknown id arrives at the fragment as "-1".
        bundle.putString("barId", barId+"");
        bundle.putBoolean("isSpeciall",false);
        bundle.putInt("maxOffsetDis",maxOffsetDis);
        allFragment.setArguments(bundle);

        //精华
        speciallFragment = new PostListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("barId", barId+"");
        bundle2.putBoolean("isSpeciall",true);
        bundle2.putInt("maxOffsetDis",maxOffsetDis);
        speciallFragment.setArguments(bundle2);

        fragmentList.add(allFragment);
        fragmentList.add(speciallFragment);
        adapter = new PostBarDetailAdapter(getSupportFragmentManager(), fragmentList, titles);

        // A limit of 2 with two pages keeps both fragments attached, so the hidden list can still
        // be scrolled from onOffsetChanged.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager,false);
        appBarLayout.addOnOffsetChangedListener(this);
        // The collapsed app bar stops at the status bar height plus dp88. jurdgeDis subtracts both
        // values from dp214 to get the remaining travel.
        appBarLayout.setMinimumHeight((int) (stateBarHeight + getResources().getDimension(R.dimen.dp88)));
        jurdgeDis = (int) (getResources().getDimension(R.dimen.dp214) - stateBarHeight - getResources().getDimension(R.dimen.dp88));
        // Both status strips are sized to the real status bar height.
        stateBar.getLayoutParams().height = stateBarHeight;
        stateBar2.getLayoutParams().height = stateBarHeight;

        Log.i(TAG,"jurdgeDis"+jurdgeDis);

        appBarLayout.setSpecial(true);
        appBarLayout.setSpecialDis(0);
        // The app bar asks findScrollTarget which scrolling view to follow, so it tracks the list
        // on the current tab.
        appBarLayout.setScrollTargetCallback(PostBarDetailActivity.this::findScrollTarget);
        initData();
    }

    /**
     * Returns the current page's scroll target: index 0 maps to allFragment, any other index to
     * speciallFragment. The passed-in target is returned unchanged when the pager, the fragment or
     * its target is null.
     */
    View findScrollTarget(View target){
        if(viewPager!=null){
            if(viewPager.getCurrentItem()==0){
                if(allFragment!=null && allFragment.getScrollTarget()!=null){
                    target = allFragment.getScrollTarget();
                }
            }else{
                if(speciallFragment!=null && speciallFragment.getScrollTarget()!=null){
                    target = speciallFragment.getScrollTarget();
                }
            }
        }
        return target;
    }

    /**
     * verticalOffset is 0 when fully expanded and turns negative while collapsing. The method has
     * three bands: zero, up to jurdgeDis, and beyond it. For example, with jurdgeDis 306 an offset
     * of -153 gives alpha 0.5 to the title, the opaque back and search icons and the status strip,
     * and 1 - 0.5 = 0.5 to the transparent-background ones. Nothing happens while postBarBean is
     * null, so a screen opened with only an id stays still until updateView sets the bean.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.i(TAG,"偏移:"+verticalOffset);
        if(postBarBean!=null) {
                if (Math.abs(verticalOffset)==0) {
                    mTitle.setAlpha(0);
                    titleRL.setAlpha(0);
                    public_back.setAlpha(0f);//后退键的白色背景透明
                    public_back_two.setAlpha(1f);//后退键的白色显示
                    searchBtn2.setAlpha(1f);
                    searchBtn1.setAlpha(0f);
                    stateBar.setAlpha(0);

                    StatusBarUtil.changeStatusFontColor(PostBarDetailActivity.this,0);
                    tabRL.setBackground(ContextCompat.getDrawable(PostBarDetailActivity.this, R.drawable.layer_list_top_concer));
                } else {
                    int abs = Math.abs(verticalOffset);
                    if (abs <= jurdgeDis) {
                        mTitle.setAlpha(abs * 1.0f / jurdgeDis);//标题
                        titleRL.setAlpha(abs * 1.0f / jurdgeDis);//标题区域也变
                        public_back.setAlpha(abs * 1.0f / jurdgeDis);//后退键白色背景透明
                        searchBtn1.setAlpha(abs * 1.0f / jurdgeDis);
                        public_back_two.setAlpha(1-abs * 1.0f / jurdgeDis);
                        searchBtn2.setAlpha(1-abs * 1.0f / jurdgeDis);
                        stateBar.setAlpha(abs * 1.0f / jurdgeDis);

                        // Unlike the zero band, this band passes 1 to changeStatusFontColor. The
                        // band beyond jurdgeDis does not call it at all, so the last value set
                        // stays in effect.
                        StatusBarUtil.changeStatusFontColor(PostBarDetailActivity.this,1);
                        tabRL.setBackground(ContextCompat.getDrawable(PostBarDetailActivity.this, R.drawable.layer_list_top_concer));
                    } else {
                        tabRL.setBackground(ContextCompat.getDrawable(PostBarDetailActivity.this, R.drawable.bg_white));
                        public_back.setAlpha(1f);//后退键白色背景
                        searchBtn1.setAlpha(1f);
                        public_back_two.setAlpha(0f);
                        searchBtn2.setAlpha(0f);
                        titleRL.setAlpha(1);//标题区域
                        mTitle.setAlpha(1);
                        stateBar.setAlpha(1);
                    }
                }

            // The fragment on the page not currently shown receives the same offset through
            // scrollToPosition; this depends on fragmentList holding exactly two entries.
            PostListFragment fragment;
            if(viewPager.getCurrentItem()==0){
                fragment = (PostListFragment) fragmentList.get(1);
            }else{
                fragment = (PostListFragment) fragmentList.get(0);
            }
            fragment.scrollToPosition(verticalOffset);
        }
    }


    /**
     * The response is delivered to updateView as a PostBarDetailBean. The visit record sent by
     * addVisiteHistory is not parsed.
     */
    private void requestPostBarDetailData() {
        if(barId!=-1L) {
            presenter.new Builder().GET("api/Forum/ForumDetail")
                    .put("id", barId)
                    .requestData(TAG, PostBarDetailBean.class);
        }
    }

    /**
     * Beans of other types go only to super. With data present, postBarBean is replaced by the
     * server copy, so later publish intents use the server title and id.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PostBarDetailBean) {
            PostBarDetailBean bean = (PostBarDetailBean) baseBean;
            loadingLL.setVisibility(View.GONE);
            if (bean.getData() != null) {
                stateBar.setAlpha(0);

                postBarBean = bean.getData();
                CacheManager.loadImage(this, postBarBean.getPicDetail(), barImg);
                String bgColour = ((PostBarDetailBean) baseBean).getData().getBgColour();
                // Color.parseColor throws on strings it cannot read, so the colour is applied only
                // when CommonUtils.isColour accepts it; otherwise the layout's existing background
                // stays.
                if (CommonUtils.isColour(bgColour)) {
                    barInfoRl.setBackgroundColor(Color.parseColor(bgColour));
                }
                barName.setText(postBarBean.getTitle() + "");
                barInfo.setText(postBarBean.getDescription() + "");
                barJoinInfo.setText("参与 " + postBarBean.getReadTimes() + "      贴子 " + postBarBean.getThreadCount());

                String noticeData = postBarBean.getAnouncement();
                // The announcement is handed only to the "all" tab fragment.
                allFragment.setAnouncement(noticeData);

                noDataRL.setVisibility(View.GONE);
                haveDataRL.setVisibility(View.VISIBLE);
                publishBtn.setVisibility(View.VISIBLE);
            } else {
                // With no data, the status strip is made opaque, the no-data layout is shown and
                // publishing is hidden.
                stateBar.setAlpha(1);

                haveDataRL.setVisibility(View.GONE);
                noDataRL.setVisibility(View.VISIBLE);
                publishBtn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
    }

    /****添加访问历史***/
    private void addVisiteHistory(){
        if(postBarBean!=null) {
            long postBarId = postBarBean.getFId();
            presenter.new Builder().POST("api/Forum/ForumPage?fId=" + postBarId).NotParse().requestData(TAG, null);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_post_bar_detail;
    }

    @Override
    @OnClick({R.id.post_bar_detail_publish, R.id.post_bar_search1, R.id.post_bar_search2, R.id.public_back,R.id.public_back_two,
            R.id.btn_refresh, R.id.loading_back, R.id.no_net_back,R.id.nodata__back})
    public void onClick(View view) {
        // All five back ids close the screen. Both search icons open the same search tab. The
        // publish window is created once and then reused. Refresh repeats the network check and
        // both requests.
        switch (view.getId()) {
            case R.id.public_back:
            case R.id.nodata__back:
            case R.id.loading_back:
            case R.id.no_net_back:
                finish();
                break;
            case R.id.post_bar_search1:
            case R.id.post_bar_search2:
                Intent intents = new Intent(this, SearchActivity.class);
                intents.putExtra("type",SearchActivity.TAB_TOPIC_QA);
                startActivity(intents);
                   break;
            case R.id.public_back_two:
                finish();
                break;
            case R.id.post_bar_detail_publish:
                if(publishWindow==null) {
                    publishWindow = new PublishWindow2(this, this,false);
                }
                publishWindow.show(rootView);
                break;
            case R.id.btn_refresh:
                initData();
                break;
        }
    }

    @Override
    public void publishPost(int type) {
        if (type == 0) {//写帖子
            publishWindow.dismiss();
            if (postBarBean != null) {
                Intent intent = new Intent(this, PublishPostActivity.class)
                        .putExtra("barName", postBarBean.getTitle() + "")
                        .putExtra("barId",postBarBean.getFId())
                        .putExtra("publishType",Constants.PUBLISH_POST);
                startActivityForResult(intent,0);
            }
        } else if (type == 1) {//从相册选取
            publishWindow.dismiss();
            selectPicture();
        } else if (type == 2) {//拍照
            publishWindow.dismiss();
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera result (request 3) is handled here; the other request codes reach super
        // only.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // Rebuilds captureFile from the stored path when the field is null but a path
                // exists.
                if (captureFile == null &&
                        !TextUtils.isEmpty(filePath)) {
                    captureFile = new File(filePath);
                }
                // When the photo file is missing, a toast is shown and the publish screen opens
                // without images under request code 0, instead of passing a one-item "datas" list
                // under code 1.
                if (captureFile != null && captureFile.exists()) {
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add(captureFile.getAbsolutePath());
                    Intent intent = new Intent(this, PublishPostActivity.class)
                            .putExtra("barName", postBarBean.getTitle() + "")
                            .putExtra("barId",postBarBean.getFId())
                            .putExtra("datas",datas)
                            .putExtra("publishType",Constants.PUBLISH_POST);
                    startActivityForResult(intent, 1);
                } else {
                    showShortToast("从相机拍照获得图片失败");
                    Intent intent = new Intent(this, PublishPostActivity.class)
                            .putExtra("barName", postBarBean.getTitle() + "")
                            .putExtra("barId",postBarBean.getFId())
                            .putExtra("publishType",Constants.PUBLISH_POST);
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before scrolling, so each recorded success scrolls the "all" list to
        // the top only once.
        if (SpUtils.getBoolean("PostSuccess", false)) {
            SpUtils.setBoolen("PostSuccess", false);
            allFragment.scrollToTop();
        }
    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            canSelectPic();
        } else if (requestCode == 1) {
            canTakePhoto();
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被拒绝");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被禁止");
            showNeedPermissionDialog("存储");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被禁止");
            showNeedPermissionDialog("拍照");
        }
    }

    /***
     * 选择照片
     */
    private void selectPicture() {
        // Below API 23, permissions are granted at install time, so the gallery opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            canSelectPic();
        }
    }

    /****
     * 已有权限
     */
    private void canSelectPic() {
        // At most 9 images can be chosen; the result comes back under request code 4, along with
        // the bar name, id and publish type.
        int count = 9;
        Intent intent = new Intent(this, SelectPhotoActivity.class)
                .putExtra("type", 0)
                .putExtra("count", count)
                .putExtra("barName",postBarBean.getTitle() + "")
                .putExtra("barId",postBarBean.getFId())
                .putExtra("publishType",Constants.PUBLISH_POST);
        startActivityForResult(intent, 4);
    }

    /***
     * 拍照
     */
    private void takePhoto() {
        // Requests camera and storage write together under code 1, which usePermission maps to
        // canTakePhoto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            canTakePhoto();
        }
    }

    /****
     * 已有权限，拍照
     */
    private void canTakePhoto() {
        // A new path under Constants.SAVE_LOCATION is made for each shot, and missing parent
        // directories are created before the camera writes there.
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        captureFile = new File(filePath);
        if (!captureFile.getParentFile().exists()) {
            captureFile.getParentFile().mkdirs();
        }

        Uri outPutUri;
        outPutUri = Uri.fromFile(captureFile);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        PackageManager pm = getPackageManager();
        // Checks that some activity can handle the capture intent before launching, so a device
        // without a camera app gets a toast instead of a failed start.
        final List<ResolveInfo> result = pm.queryIntentActivities(intent,
                PackageManager.MATCH_ALL);
        if (result.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            // Request code 3 is what onActivityResult matches to pick up captureFile.
            startActivityForResult(intent, 3);
        }
    }

}
