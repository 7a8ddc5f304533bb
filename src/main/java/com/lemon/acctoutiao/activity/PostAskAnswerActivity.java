/*
 * Shows a two-page question-and-answer list under a collapsing app bar, with a tab strip, a search
 * icon and a publish button. onCreate builds the pages only when the network is up; otherwise it
 * shows a retry view whose refresh button reruns the same setup. Both list fragments report load
 * results through loading, which, like updateView, switches between the list and an empty view. As
 * the bar collapses, onOffsetChanged slides the toolbar up and scrolls the hidden page to match.
 * Results from publishing come back through onActivityResult, which refreshes the first page at
 * once or on the next onResume.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.PostBarDetailAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PostBarDetailBean;
import com.lemon.acctoutiao.fragment.PostAskAnswerListFragment;
import com.lemon.acctoutiao.myInterface.PostLoadingData;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.ScrollTargetCallback;

import org.json.JSONObject;

public class PostAskAnswerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, PostLoadingData {

    /**
     * These fields are filled by the companion ViewBinder's bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.img_search)
    ImageView img_search;
    @Bind(R.id.history_tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.post_bar_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.post_bar_toolbar)
    Toolbar toolbar;
    @Bind(R.id.post_bar_appbar)
    SmoothAppBarLayout appBarLayout;
    @Bind(R.id.post_bar_rl)
    RelativeLayout rl;
    @Bind(R.id.post_bar_nodata)
    RelativeLayout noDataRL;
    @Bind(R.id.post_bar_coordinator)
    CoordinatorLayout haveDataRL;
    @Bind(R.id.post_bar_detail_publish)
    Button publishBtn;
    /**
     * Retry view, shown when onCreate or the refresh button finds no network.
     */
    @Bind(R.id.noMessage_ll)
    View noNetView;

    private PostAskAnswerListFragment allFragment;
    private PostAskAnswerListFragment speciallFragment;
    /**
     * Order must match fragmentList: index 0 is allFragment (isSpeciall false), index 1 is
     * speciallFragment; onOffsetChanged and the scroll-target callback pick fragments by these
     * indexes.
     */
    private String[] titles = {"最新", "精华"};
    private List<ObservableFragment> fragmentList = new ArrayList<>();
    private PostBarDetailAdapter adapter;
    /**
     * Set in init from 195 dp and passed to both fragments in their arguments.
     */
    private int maxOffsetDis;   //偏移的最大值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network init is skipped, so allFragment, speciallFragment and the pager
        // adapter stay null until a later refresh finds a connection.
        if (NetWorkUtils.isNetworkConnected(PostAskAnswerActivity.this)) {
            init();
            noNetView.setVisibility(View.GONE);
        } else {
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // Starts in list mode; updateView or loading may switch to the empty view later.
        noDataRL.setVisibility(View.GONE);
        haveDataRL.setVisibility(View.VISIBLE);
        publishBtn.setVisibility(View.VISIBLE);
        setTitle("会计问答");

        maxOffsetDis = DensityUtil.dip2px(this, 195);

        allFragment = new PostAskAnswerListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isSpeciall", false);
        bundle1.putInt("maxOffsetDis", maxOffsetDis);
        allFragment.setArguments(bundle1);
        speciallFragment = new PostAskAnswerListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isSpeciall", true);
        bundle2.putInt("maxOffsetDis", maxOffsetDis);
        speciallFragment.setArguments(bundle2);
        fragmentList.add(allFragment);
        fragmentList.add(speciallFragment);
        // Links each fragment's load result to this activity's loading method.
        allFragment.setListener(this);
        speciallFragment.setListener(this);
        adapter = new PostBarDetailAdapter(getSupportFragmentManager(), fragmentList, titles);
        // A limit equal to the page count (two) keeps both fragments alive, which onOffsetChanged
        // needs when it scrolls the page not on screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, false);
        appBarLayout.addOnOffsetChangedListener(this);
        // totalDis and jurdgeDis are the thresholds onOffsetChanged uses to place the toolbar.
        totalDis = DensityUtil.dip2px(PostAskAnswerActivity.this, 155);
        jurdgeDis = DensityUtil.dip2px(PostAskAnswerActivity.this, 40);
        appBarLayout.setSpecial(true);
        // Tells the bar which scrolling view to follow: the current page's scroll target, or the
        // view passed in when the pager, the fragment or its target is null.
        appBarLayout.setScrollTargetCallback(new ScrollTargetCallback() {
            @Override
            public View callback(View view) {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        if (allFragment != null && allFragment.getScrollTarget() != null) {
                            view = allFragment.getScrollTarget();
                        }
                    } else {
                        if (speciallFragment != null && speciallFragment.getScrollTarget() != null) {
                            view = speciallFragment.getScrollTarget();
                        }
                    }
                }
                return view;
            }
        });
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Only PostBarDetailBean responses change visibility; any other bean is handled by the
        // base class alone.
        if (baseBean instanceof PostBarDetailBean) {
            PostBarDetailBean bean = (PostBarDetailBean) baseBean;
            //有数据则显示数据，无数据显示发布帖子的界面
            if (bean.getData() != null) {
                noDataRL.setVisibility(View.GONE);
                haveDataRL.setVisibility(View.VISIBLE);
                publishBtn.setVisibility(View.VISIBLE);

            } else {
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

    @Override
    protected int getLayout() {
        return R.layout.askanswer_activity;
    }


    /**
     * Pixel values of 155 dp and 40 dp, set in init; both stay 0 until init runs.
     */
    int totalDis = 0;
    int jurdgeDis = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The old margin is read first because the branches below change the same params object in
        // place, and the value is compared afterwards.
        int margin = ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin;
        //根据偏移量改变toolbar上控件的位置
        if (Math.abs(verticalOffset) == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = 0;
        } else {
            // Worked in dp: offset -100 gives dis 55, above 40, so the margin stays 0; offset -130
            // gives dis 25, move -15, so the toolbar shifts up 15. The toolbar holds still until
            // the bar passes 115 dp, then moves one for one with it.
            int dis = totalDis + verticalOffset;
            if (dis > jurdgeDis) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                params.topMargin = 0;
                int mo = Math.abs(verticalOffset);
            } else {
                int move = dis - jurdgeDis;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                params.topMargin = move;
            }
        }
        // The margin is changed on the existing params object, so a layout pass is needed for it
        // to show; none when it stays, since the bar also reports its offset in each layout pass.
        if (((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin != margin) toolbar.requestLayout();
        // The page not shown is scrolled to the same offset, so switching tabs shows it aligned
        // with the bar; index 1 versus 0 relies on fragmentList order.
        PostAskAnswerListFragment fragment;
        if (viewPager.getCurrentItem() == 0) {
            fragment = (PostAskAnswerListFragment) fragmentList.get(1);
        } else {
            fragment = (PostAskAnswerListFragment) fragmentList.get(0);
        }
        fragment.scrollToPosition(verticalOffset);
    }


    @OnClick({R.id.post_bar_detail_publish, R.id.img_search, R.id.btn_refresh})
    public void onClick(View view) {
        // One handler serves the three ids listed in @OnClick, each wired by the ViewBinder.
        switch (view.getId()) {
            case R.id.post_bar_detail_publish:
                // The bar id is fixed here and sent with the bar name and the PUBLISH_QA type;
                // request code 0 makes onActivityResult refresh the first page.
                long barId = Long.parseLong("10008");
                Intent intent = new Intent(this, PublishPostActivity.class)
                        .putExtra("barName", "会计问答").putExtra("barId", barId).putExtra("publishType", Constants.PUBLISH_QA);
                startActivityForResult(intent, 0);
                break;
            case R.id.img_search:  // 搜索点击事件
                Intent intents = new Intent(this, SearchActivity.class);
                // Opens search on the TAB_TOPIC_QA type.
                intents.putExtra("type", SearchActivity.TAB_TOPIC_QA);
                startActivity(intents);
                break;
            case R.id.btn_refresh:
                // Same connection check as onCreate, rerunning init when the network is back.
                if (NetWorkUtils.isNetworkConnected(PostAskAnswerActivity.this)) {
                    init();
                    noNetView.setVisibility(View.GONE);
                } else {
                    noNetView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //  发布后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if(resultCode==RESULT_OK){
            // Codes 0 to 2 all refresh allFragment and scroll it to the top; within this class
            // only codes 0 and 3 are started for a result.
            if (requestCode == 0) {
                allFragment.onRefresh(null);
                allFragment.scrollToTop();
            } else if (requestCode == 1) {
                allFragment.onRefresh(null);
                allFragment.scrollToTop();
            } else if (requestCode == 2) {
                allFragment.onRefresh(null);
                allFragment.scrollToTop();
            }else if (requestCode == 3) {
                // Code 3 is the camera request from canTakePhoto; when captureFile is null but the
                // path string is set, the File is rebuilt from it.
                if (captureFile == null && !TextUtils.isEmpty(filePath)) {

                    captureFile = new File(filePath);
                }
                if (captureFile != null && captureFile.exists()) {
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add(captureFile.getAbsolutePath());

                } else {
                    showShortToast("从相机拍照获得图片失败");
                }
            }else if(requestCode == 4){
                // Code 4 does not refresh now but sets isRefresh so onResume does it.
                Logger.i(TAG,"onResume时候展示刷新列表");
                isRefresh = true;
            }
        }
    }

    //为true时在onResume中刷新列表
    private boolean isRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so each result causes one refresh.
        if(isRefresh){
            isRefresh = false;
            allFragment.onRefresh(null);
            allFragment.scrollToTop();
        }

    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        // Called when permissions are granted: code 0 continues with canSelectPic, code 1 with
        // canTakePhoto, matching the codes used in selectPicture and takePhoto.
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            canSelectPic();
        } else if (requestCode == 1) {
            canTakePhoto();
        }
    }

    //用户拒绝此项权限后
    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被拒绝");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被拒绝");
        }
    }


    //用户拒绝并不再询问此项权限（不再提示）后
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

    /**
     * 点击选择相册
     */
    protected void selectPicture() {
        //检查版本兼容，判断是否需要运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请权限
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            // Below Android M permissions are granted at install, so the picker path runs
            // directly.
            canSelectPic();
        }
    }

    private void canSelectPic() {
    }

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera and storage write are asked for together under code 1; usePermission resumes
            // at canTakePhoto once granted.
            requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            canTakePhoto();
        }
    }

    private void canTakePhoto() {
        // The path joins the save location and a PhotoUtil name; both filePath and captureFile are
        // kept for onActivityResult code 3.
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        captureFile = new File(filePath);
        // Parent folders are created first so the camera app has a place to write.
        if (!captureFile.getParentFile().exists()) {
            captureFile.getParentFile().mkdirs();
        }
        // The file Uri goes in EXTRA_OUTPUT, asking the camera app to save the full image at that
        // path.
        Uri outPutUri = Uri.fromFile(captureFile);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        //判断是否有相机
        List<ResolveInfo> result = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        // An empty list means no activity can take the capture intent, and starting it anyway
        // would throw ActivityNotFoundException.
        if (result.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            // Request code 3 is handled in onActivityResult.
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Written by canTakePhoto and read by onActivityResult code 3.
     */
    private File captureFile;//拍照后保存的文件
    private String filePath;

    @Override
    public void loading(Boolean loaded) {
        // The Boolean is unboxed, so callers must not pass null; true shows the list and publish
        // button, false shows the empty view and hides publish, the same states as updateView.
        if (loaded) {
            noDataRL.setVisibility(View.GONE);
            haveDataRL.setVisibility(View.VISIBLE);
            publishBtn.setVisibility(View.VISIBLE);
        } else {
            haveDataRL.setVisibility(View.GONE);
            noDataRL.setVisibility(View.VISIBLE);
            publishBtn.setVisibility(View.GONE);
        }
    }
}
