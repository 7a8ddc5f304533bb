/*
 * Shows a pull-to-refresh, endlessly paged feed of topics fetched from api/topic/TopicPage, using
 * boundaryDate as the paging cursor. updateView receives every network response and dispatches on
 * its bean type: topic pages, like/collect results, or the publish-permission check. Row clicks
 * open the detail or author screens, while row child clicks and share-window callbacks like,
 * share, copy or collect a topic by list position. The publish button opens a chooser that leads
 * to a text post, the photo picker or the camera, with runtime permissions gating the last two.
 * onActivityResult copies state changed on other screens back into the shared list.
 */
package com.lemon.acctoutiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.PublishPostActivity;
import com.lemon.acctoutiao.activity.SearchActivity;
import com.lemon.acctoutiao.activity.SelectPhotoActivity;
import com.lemon.acctoutiao.adapter.BigShotAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PublishTopicPermissionBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.TopicListBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PublishWindow2;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigShotFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        VideoShareWindow.VideoShareCallback, ShareState, PublishWindow2.PublishPostInterface {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.pbulic_loading_ll)
    RelativeLayout loadingLl;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.btn_punblish)
    View publishBtn;
    @Bind(R.id.post_system_bar)
    View systemBar;

    private BigShotAdapter adapter;
    private List<TopicBean> list;
    private PublishWindow2 publishWindow;

    public static final String TAG = "BigShotFragment";
    private VideoShareWindow shareWindow;
    /**
     * Position of the row whose author page was opened with request 6, read back in
     * onActivityResult.
     */
    private int curPos;
    /**
     * Tag returned when the add-to-collection request is sent; updateView shows a toast only for
     * the PutDataBean whose tag equals it.
     */
    private int collectTag;

    /**
     * Page size sent as count; a page this full is taken to mean more pages may follow.
     */
    private final int pageNum = 20;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the online date of the last
     * loaded topic.
     */
    private long boundaryDate = 0;
    /**
     * Set from the last page's size and checked before asking for another page.
     */
    private boolean loadMore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Sizes the placeholder bar to the status bar height so the content starts below it.
        systemBar.getLayoutParams().height = Methods.getStatusBarHeight(getContext());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // The screen width in pixels is handed to the adapter along with the list it renders.
        int  phoneWidth24 = outPoint.x;
        loadingLl.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        adapter = new BigShotAdapter(list,phoneWidth24);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerview);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.public_empty_view,null,false);
        adapter.setEmptyView(emptyView);
        // Lets the header and footer show together with the empty view.
        adapter.setHeaderFooterEmpty(true, true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.getRefreshHeader().setPrimaryColors(ContextCompat.getColor(getContext(),R.color.colorSignGray));
        // First request; boundaryDate is still 0, so updateView treats the response as a fresh
        // list.
        loadData();
    }

    private void loadData() {
        // The parsed TopicListBean comes back through updateView, tagged with TAG.
        presenter.new Builder().GET("api/topic/TopicPage")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .put("orderMehtod",1000)
                .put("count", pageNum)
                .put("boundaryDate",boundaryDate)
                .requestData(TAG, TopicListBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof TopicListBean) {
            TopicListBean bean = (TopicListBean) baseBean;
            // Both spinners are stopped before the code check, so a failed response still ends the
            // refresh and the load-more state.
            smartRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            if (bean.getCode() == 1000) {
                // A zero cursor means this is a refresh or the first load, so old rows are dropped
                // before the new page is appended.
                if (boundaryDate == 0){
                    list.clear();
                }
                if (bean.getData() != null) {
                    list.addAll(bean.getData());
                    // With pageNum 20, a page of 20 keeps load-more on, while a page of 13 turns
                    // it off.
                    loadMore = bean.getData().size() == pageNum;
                }else{
                    loadMore = false;
                }
                adapter.setEnableLoadMore(loadMore);
                // The same list instance is handed back, so the adapter redraws from the shared
                // list.
                adapter.setNewData(list);
            }
            // Hidden for any response code, so a failed first load still removes the loading
            // overlay.
            loadingLl.setVisibility(View.GONE);
        } else if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // Only the add-collection request is compared here; other PutDataBean responses (like,
            // remove) produce no toast.
            if (tag == collectTag){
                if (bean.isData()){
                    showShortToast("收藏成功");
                }else{
                    showShortToast("收藏失败");
                }
            }
        }else if (baseBean instanceof PublishTopicPermissionBean){
            PublishTopicPermissionBean bean = (PublishTopicPermissionBean) baseBean;
            // The server's permission flag decides whether the publish button is shown.
            if (bean.isData()){
                publishBtn.setVisibility(View.VISIBLE);
            } else {
                publishBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_big_shot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which inflates getLayout(); init later relies on
        // these fields in onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor makes updateView clear the list and rebuild it from the first page.
        boundaryDate = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (loadMore){
            if (list.size() > 0) {
                // The next page starts after the last row; if that row's online date is T, the
                // request is sent with boundaryDate T.
                boundaryDate = list.get(list.size()-1).getOnLineDate();
                loadData();
            }else{ //没有数据,不再加载
                // With an empty list there is no cursor to page from, so load-more is switched
                // off.
                loadMore = false;
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        }else{
            // Finish the pending load-more and disable it so the footer stops asking.
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions past the list, such as header or footer rows.
        if (list.size() > position){
            TopicBean bean = list.get(position);
            // Request code 5; the detail screen's changes are merged back in onActivityResult.
            Intent intent = new Intent(getContext(), PostDetailActivity.class).putExtra("detailBean",bean).putExtra("detailType",2002);
            startActivityForResult(intent,5);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (list.size() > position) {
            TopicBean bean = list.get(position);
            switch (view.getId()) {
                case R.id.ll_big_shot_good_time:
                    giveGood(position, view);
                    break;
                case R.id.ll_big_shot_share_time:
                    // Created once and reused; its like and collect state is reset from the tapped
                    // topic before each show.
                    if (shareWindow == null) {
                        shareWindow = new VideoShareWindow(getContext(), this);
                    }
                    shareWindow.setIsLike(bean.isIsLiked());
                    shareWindow.setIsCollect(bean.isCol());
                    // The share callbacks below take the same position and topic id pair that is
                    // passed here.
                    shareWindow.show(position, bean.getTId());
                    break;
                case R.id.ll_big_shot_comment_time:
                    // Same detail screen and request code as a row click, with an extra asking it
                    // to scroll to the comments.
                    Intent intent = new Intent(getContext(),PostDetailActivity.class).putExtra("detailBean",bean).putExtra("detailType",2002).putExtra("scrollToComment",true);
                    startActivityForResult(intent,5);
                    break;
                case R.id.rl_top:
                    // Only authors with role 2010 open an author page; curPos is kept so request 6
                    // can update that row's author.
                    if (bean.getAuthor().getRole() == 2010) {
                        Intent intent1 = new Intent(getContext(), BigShotActivity.class);
                        intent1.putExtra("authorId", bean.getAuthor().getAuthorId());
                        curPos = position;
                        startActivityForResult(intent1,6);
                    }
                    break;
            }

        }
    }

    /**
     * Likes the topic at position: the request is sent and the bean is marked liked at once,
     * without waiting for the reply. An already-liked topic is left unchanged. rootView is the
     * tapped view, or null when the call comes from the share window.
     */
    private void giveGood(int position, View rootView) {
        if (list.size() > position) {
            TopicBean bean = list.get(position);
            if (!bean.isIsLiked()) {
                int topicId = bean.getTId();
                TopicLikeBean likeBean = new TopicLikeBean();
                likeBean.setCmtType(2002);
                likeBean.setId(topicId);
                String jsonBody = GsonUtil.GsonString(likeBean);
                presenter.new Builder().PUT("api/Comment/Like").addHeader("Authorization", Methods.getToken(getContext()))
                        .setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, PutDataBean.class);
                bean.setIsLiked(true);
                TextView goodView = null;
                ImageView goodImg = null;
                if (rootView == null){
                    // findViewByPosition returns null for rows not currently laid out; then only
                    // the bean is updated.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
                    rootView = manager.findViewByPosition(position);
                }

                if (rootView != null) {
                    // These are looked up inside the given view, which is the tapped like area or,
                    // when it was null, the whole row.
                    goodView = (TextView) rootView.findViewById(R.id.tv_big_shot_good_time);
                    goodImg = (ImageView) rootView.findViewById(R.id.iv_big_shot_good_img);
                }
                if (goodView != null && goodImg != null) {
                    goodView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                    String szGoodTimes = goodView.getText().toString();
                    // A label still showing its placeholder text becomes 1. A number is
                    // incremented instead, so "12" becomes "13", and the bean's like count is set
                    // to match.
                    if (!TextUtils.isEmpty(szGoodTimes)) {
                        if ("点赞".equals(szGoodTimes)) {
                            goodView.setText("1");
                            bean.setLikeTimes(1);
                        } else {
                            int goodTimes = Integer.parseInt(szGoodTimes);
                            goodTimes++;
                            goodView.setText(goodTimes + "");
                            bean.setLikeTimes(goodTimes);
                        }
                    }
                    goodImg.setImageResource(R.drawable.video_good_click_bottom);
                }
                // Keeps the share window's like state in line with the row.
                if (shareWindow != null) {
                    shareWindow.setIsLike(true);
                }
            }
        }

    }

    private void shareToTarget(int target, int position, long topicId) {
        if (list.size() > position) {
            // The loading dialog stays up until getShareState reports back.
            showLoading("请稍后...", true);
            TopicBean bean = list.get(position);
            String shareTitle;
            // An empty title falls back to the post_title string, and an empty share picture falls
            // back to share_logo.
            if (TextUtils.isEmpty(bean.getTitle())) {
                shareTitle = getString(R.string.post_title);
            } else {
                shareTitle = bean.getTitle() + "";
            }
            String shareText = getString(R.string.hot_content);
            String shareUrl = bean.getOriginalLink();
            String picShare = TextUtils.isEmpty(bean.getPicShare()) ? getString(R.string.share_logo) : bean.getPicShare() + "";

            ShareDialog.shareFriends(getActivity(), picShare, shareUrl, shareText, shareTitle, target, this);
            // The share count is logged right away, whether or not the share later succeeds.
            updateShareNum(topicId);
        }
    }

    private void updateShareNum(long topicId) {
        // Sent against BaseURL_tt with no response class and NotParse, so nothing reaches
        // updateView's type checks.
        presenter.new Builder().BaseUrl(API.BaseURL_tt)
                .PUT("api/Comment/ShareLog").put("Id", topicId).put("CmtType", 2002)
                .NotParse().requestData(TAG, null);
    }

    @Override
    public void shareToFriends(int position, long topicId) {
        // Each share callback differs only in the ShareDialog target it passes on.
        shareToTarget(ShareDialog.WX_CIRCLE, position, topicId);
    }

    @Override
    public void shareToWX(int position, long topicId) {
        shareToTarget(ShareDialog.WX, position, topicId);
    }

    @Override
    public void shareToQQ(int position, long topicId) {
        shareToTarget(ShareDialog.QQ, position, topicId);
    }

    @Override
    public void copyLink(int position, long topicId) {
        if (list.size() > position) {
            TopicBean bean = list.get(position);
            if (bean == null || TextUtils.isEmpty(bean.getOriginalLink())) {
                showShortToast("复制分享链接失败！");
                return;
            }
            // Adds the share=777 query parameter to the topic link before copying it to the
            // clipboard.
            String link = bean.getOriginalLink()+"&share=777";
            ClipboardUtil.setData(getContext(), link, "复制成功！");
        }

    }

    @Override
    public void collect(int position, long topicId) {
        // A user who is not logged in is sent to login and nothing is changed.
        if (!SpUtils.getBoolean("loginstate",false)){
            login();
        }else if (list.size() > 0){
            TopicBean bean = list.get(position);
            if (bean != null){
                // Toggles collection: a collected topic is removed with DELETE (untagged, so no
                // toast), otherwise it is added with PUT and its tag is stored in collectTag. In
                // both cases the bean and the window change right away.
                if (bean.isCol()){ // 取消收藏
                    CollectBean cb = new CollectBean();
                    cb.setId(bean.getTId());
                    cb.setCmtType(2002);
                    String jsonBody = GsonUtil.GsonString(cb);
                    presenter.new Builder().DELETE("api/Comment/Collection").
                            addHeader("Authorization", Methods.getToken(getContext()))
                            .setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
                    bean.setCol(false);
                    shareWindow.setIsCollect(false);
                }else{ //收藏
                    CollectBean cb = new CollectBean();
                    cb.setId(bean.getTId());
                    cb.setCmtType(2002);
                    String jsonBody = GsonUtil.GsonString(cb);
                    collectTag = presenter.new Builder().PUT("api/Comment/Collection").
                            addHeader("Authorization", Methods.getToken(getContext()))
                            .setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
                    bean.setCol(true);
                    shareWindow.setIsCollect(true);
                }
            }
        }
    }

    @Override
    public void good(int position, long topicId) {
        // Passing null makes giveGood find the row view through the layout manager.
        giveGood(position, null);
    }

    @Override
    public void getShareState(int success, SHARE_MEDIA share_media) {
        // Shows a toast only on success, but always hides the loading dialog that shareToTarget
        // opened.
        if (success == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }
        hindLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: it is cleared at once, so returning after a successful post scrolls to
        // the top and triggers a single delayed auto-refresh.
        if (SpUtils.getBoolean("BigShotPostSuccess",false)){
            SpUtils.setBoolen("BigShotPostSuccess",false);
            if (recyclerview != null){
                recyclerview.scrollToPosition(0);
                smartRefreshLayout.autoRefresh(20);
            }
        }
        hindLoading();
        // Logged-in users have their publish permission fetched, and updateView shows or hides the
        // button from the reply; logged-out users never see the button.
        boolean isLogin = SpUtils.getBoolean("loginstate",false);
        if (isLogin){
            presenter.new Builder().BaseUrl(API.BaseURL_tt)
                    .GET("api/V400/User/User")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .requestData(TAG, PublishTopicPermissionBean.class);
        }else{
            publishBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_search, R.id.btn_punblish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("type", SearchActivity.TAG_SPEAK);
                startActivity(intent);
                break;
            case R.id.btn_punblish:
                // The chooser is built once and shown full screen over the root layout.
                if (publishWindow == null) {
                    publishWindow = new PublishWindow2(getActivity(), this,false);
                }
                publishWindow.fullScreen();
                publishWindow.show(llRoot);
                break;
        }
    }

    @Override
    public void publishPost(int type) {
        publishWindow.dismiss();
        if (type == 0) {
            Intent intent = new Intent(getContext(), PublishPostActivity.class).putExtra("publishType", Constants.PUBLISH_TOPIC);
            startActivityForResult(intent, 0);
        } else if (type == 1) {
            selectPicture();
        } else if (type == 2) {
            takePhoto();
        }
    }

    //权限regino
    private void selectPicture() {
        // On Android M and above, request code 0 is sent. usePermission maps it to canSelectPic,
        // and the refuse and never-ask handlers map it to storage messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            canSelectPic();
        }
    }

    private void canSelectPic() {
        Intent intent1 = new Intent(getContext(), SelectPhotoActivity.class).putExtra("type", 0).putExtra("publishType",Constants.PUBLISH_TOPIC);
        // Request code 4 is not handled in onActivityResult below.
        startActivityForResult(intent1, 4);
    }

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 covers both camera and storage write, and usePermission maps it to
            // canTakePhoto.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            canTakePhoto();
        }
    }

    private File captureFile;
    private String filePath;

    private void canTakePhoto() {
        // The target path is kept in a field so onActivityResult can rebuild the file. Missing
        // parent directories are created before the camera writes there.
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        captureFile = new File(filePath);
        if (!captureFile.getParentFile().exists()) {
            captureFile.getParentFile().mkdirs();
        }
        Uri outPutUri = Uri.fromFile(captureFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        //关键，如果没有responseList就不打开系统拍照
        List<ResolveInfo> responseList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (responseList.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            // Request code 3; the photo is expected at the file passed as EXTRA_OUTPUT.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // Rebuilds the File from the saved path if the field is null but the path is set.
                if (captureFile == null && !TextUtils.isEmpty(filePath)) {
                    captureFile = new File(filePath);
                }
                // With no photo, the publish screen still opens without images (request 0). A
                // found photo is passed as a one-item "datas" list with request 1.
                if (captureFile == null || !captureFile.exists()) {
                    ToastUtil.showShortToast("从相机拍照获得图片失败");
                    Intent intent = new Intent(getContext(), PublishPostActivity.class).putExtra("publishType", Constants.PUBLISH_TOPIC);
                    startActivityForResult(intent, 0);
                } else {
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add(captureFile.getAbsolutePath());
                    Intent intent = new Intent(getContext(), PublishPostActivity.class).putExtra("publishType", Constants.PUBLISH_TOPIC)
                            .putExtra("datas", datas);
                    startActivityForResult(intent, 1);
                }
            }else if(requestCode == 5){
                boolean isGiveGood = data.getBooleanExtra("isGiveGood",false);
                int goodTime = data.getIntExtra("goodTime",0);
                int shareTime = data.getIntExtra("shareTime",0);
                int commentTime = data.getIntExtra("commentTime",0);
                // The detail screen reports the topic's final like, comment, share, collect and
                // follow state. Every row whose id matches gets them, and the -1 default matches
                // only an id of -1.
                int id = data.getIntExtra("id", -1);
                boolean isCol = data.getBooleanExtra("isCol",false);
                boolean isFollowed = data.getBooleanExtra("isFollowed",false);
                if (list != null){
                    for (int i = 0; i < list.size(); i++){
                        if (list.get(i).getTId() == id){
                            list.get(i).setIsLiked(isGiveGood);
                            list.get(i).setLikeTimes(goodTime);
                            list.get(i).setCmtTimes(commentTime);
                            list.get(i).setShareTimes(shareTime);
                            list.get(i).setCol(isCol);
                            list.get(i).getAuthor().setFollowed(isFollowed);
                        }
                    }
                    adapter.setNewData(list);
                }
            }else if(requestCode == 6){
                boolean isFollowed = data.getBooleanExtra("isFollowed",false);
                // Request 6 comes from the author page, so only the follow flag of the author at
                // curPos is updated.
                list.get(curPos).getAuthor().setFollowed(isFollowed);
            }
        }
    }

    @Override
    public void usePermission(String[] permission, int requestCode) {
        super.usePermission(permission, requestCode);
        // Permission granted: code 0 continues to the photo picker and code 1 to the camera.
        if (requestCode == 0){
            canSelectPic();
        }else if (requestCode == 1){
            canTakePhoto();
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        // Denied this time: a toast naming the storage or camera permission is shown.
        if (requestCode == 0){
            showShortToast("查看存储权限被拒绝");
        }else if (requestCode == 1){
            showShortToast("拍照权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        // Denied permanently: besides the toast, a dialog is shown naming the permission that is
        // needed.
        if (requestCode == 0){
            showShortToast("查看存储权限被禁止");
            showNeedPermissionDialog("存储");
        }else if (requestCode == 1){
            showShortToast("拍照权限被禁止");
            showNeedPermissionDialog("拍照");
        }
    }
    //权限endin
}
