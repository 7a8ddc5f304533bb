/*
 * Shows the topics returned by the MyTopic endpoint for the user's token in a paged vertical list,
 * and lets the user open, like, share, collect or delete each one. Pages are requested by
 * requestData, and the responses are handled in updateView. updateView also matches collect and
 * uncollect replies by the tags those requests returned. Each tapped item is first stored in
 * currentBean and currentPosition. The share-window callbacks, the like request and the delete
 * confirmation all act on that pair. Returning from the detail screen with request code 5 copies
 * its counters back into the matching list entry.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.MySpecialAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PostBarTopListBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, VideoShareWindow.VideoShareCallback, ShareState, BaseQuickAdapter.OnItemClickListener, DialogSelectCallback {

    @Bind(R.id.my_special_recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.my_special_refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Next page index to request. It starts at 1, and a response that arrives while it is still 1
     * replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold for deciding that another page may
     * exist.
     */
    private int pageCount = 20;
    /**
     * The same list object is given to the adapter in init and again through setNewData, so edits
     * to it are what the adapter shows.
     */
    private List<TopicBean> beans;
    private MySpecialAdapter adapter;
    /**
     * True when the last page came back full, meaning a further page may exist.
     */
    private boolean isLoadMore;
    private VideoShareWindow shareWindow;
    /**
     * Item chosen by the last child click. The share, collect, copy, like and delete actions all
     * read it instead of taking a position.
     */
    private TopicBean currentBean;
    private int currentPosition;
    /**
     * Tags returned by the presenter for the latest collect and uncollect requests. updateView
     * compares against them to tell the two PutDataBean replies apart.
     */
    private int collectTag, cancelCollectTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The screen width in pixels is handed to MySpecialAdapter.
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);
        int width = p.x;
        setTitle("我的大咖说");
        beans = new ArrayList<>();
        adapter = new MySpecialAdapter(beans, width);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // Requests the first page, with page still 1.
        requestData();
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // The activity serves as both the window's context and its VideoShareCallback, so the
        // share, copy, collect and like buttons call back into the methods below.
        shareWindow = new VideoShareWindow(this, this);

    }

    private void requestData() {
        // Sends the current page and page size with the user's token. The PostBarTopListBean reply
        // is handled by the first branch of updateView.
        presenter.new Builder().BaseUrl(API.BaseURL_tt)
                .POST("api/V400/User/MyTopic")
                .put("PageIndex", page)
                .put("PageCount", pageCount)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, PostBarTopListBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PostBarTopListBean) {
            PostBarTopListBean bean = (PostBarTopListBean) baseBean;
            if (page == 1) {
                beans.clear();
            }
            // Appends the new page. With page 1 this follows the clear, so the first page replaces
            // any older content.
            beans.addAll(bean.getData());
            // Example: with pageCount 20, a page of 20 items keeps load-more on, while a page of
            // 13 turns it off because no further page is expected.
            isLoadMore = bean.getData().size() >= pageCount;
            if (isLoadMore) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
            // Ends the footer's loading state before the data is reset, so the next scroll to the
            // end can trigger another load.
            adapter.loadMoreComplete();
            adapter.setNewData(beans);
            // The page index only advances here, after a page has arrived.
            page++;
        } else if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // Only replies carrying code 1000 produce a toast, and the request tag decides which
            // message to show.
            if (bean.getCode() == 1000) {
                if (tag == collectTag) {
                    if (bean.isData()) {
                        ToastUtil.showShortToast("收藏成功");
                    } else {
                        ToastUtil.showShortToast("收藏失败");
                    }
                } else if (tag == cancelCollectTag) {
                    // Uncollect shows a toast only on success and stays silent otherwise.
                    if (bean.isData()) {
                        showShortToast("取消收藏");
                    }
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_special;
    }

    @Override
    public void onLoadMoreRequested() {
        // If the last page was full, the next page is fetched. Otherwise load-more is switched off
        // and the footer is cleared so it stops spinning.
        if (isLoadMore) {
            requestData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the list size before it is used. Only then are the
        // tapped bean and position saved for the actions below.
        if (beans.size() > position) {
            TopicBean bean = beans.get(position);
            currentBean = bean;
            currentPosition = position;
            switch (view.getId()) {
                case R.id.topic_item_delete:
                    deleteComment();
                    break;
                case R.id.special_topic_head_img:
                    // Only an author whose role equals 2010 opens BigShotActivity. Taps on other
                    // authors' avatars do nothing.
                    if (bean.getAuthor().getRole() == 2010) {
                        Intent intent2 = new Intent(this, BigShotActivity.class).putExtra("authorId", bean.getAuthor().getAuthorId());
                        startActivity(intent2);
                    }
                    break;

                case R.id.special_topic_item_share://点击分享
                    // The item's like and collect flags are loaded into the window before it is
                    // shown, so its buttons match this item.
                    shareWindow.setIsLike(bean.isIsLiked());
                    shareWindow.setIsCollect(bean.isCol());
                    shareWindow.show(position, bean.getThId());
                    break;
                case R.id.special_topic_item_comment://点击评论
                    // Opens the detail screen already scrolled to comments. Request code 5 lets
                    // onActivityResult copy back the counters changed there.
                    Intent intent = new Intent(this, PostDetailActivity.class)
                            .putExtra("detailBean", bean)
                            .putExtra("detailType", 2002)
                            .putExtra("scrollToComment", true);
                    startActivityForResult(intent, 5);
                    break;
                case R.id.special_topic_item_good:
                    // An already-liked item ignores the tap, so the count is not raised twice.
                    if (!bean.isIsLiked()) {
                        goodView();
                    }
                    break;
                default:
                    break;
            }
        }


    }

    private void deleteComment() {
        // The confirmation dialog uses tag 1, which selectRight checks before deleting.
        showSelect3("提示", "是否删除此条大咖说", "取消", "确定", 1, this);
    }

    private void goodView() {
        // Sends the like request, then updates the local bean at once without reading the reply.
        // It marks the bean liked, raises its count (for example 4 becomes 5), redraws row
        // currentPosition and sets the share window's like state.
        if (!currentBean.isIsLiked()) {
            int topicId = currentBean.getTId();
            TopicLikeBean likeBean = new TopicLikeBean();
            likeBean.setCmtType(2002);
            likeBean.setId(topicId);
            String jsonBody = GsonUtil.GsonString(likeBean);
            presenter.new Builder().PUT("api/Comment/Like")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, PutDataBean.class);
            //调用点赞接口
            currentBean.setIsLiked(true);
            currentBean.setLikeTimes(currentBean.getLikeTimes() + 1);
            adapter.setData(currentPosition, currentBean);
            shareWindow.setIsLike(true);
        }


    }

    @Override
    public void shareToFriends(int position, long videoId) {
        shareToTarget(ShareDialog.WX_CIRCLE);
    }

    @Override
    public void shareToWX(int position, long videoId) {
        shareToTarget(ShareDialog.WX);

    }

    @Override
    public void shareToQQ(int position, long videoId) {
        shareToTarget(ShareDialog.QQ);
    }

    @Override
    public void copyLink(int position, long videoId) {
        // With no original link there is nothing to copy, so only an error toast is shown.
        // Otherwise the link gets the share suffix before going to the clipboard.
        if (TextUtils.isEmpty(currentBean.getOriginalLink())) {
            showShortToast("分享链接无效！");
        } else {
            String link = currentBean.getOriginalLink() + "&share=777";
            ClipboardUtil.setData(this, link, "复制成功");
        }

    }

    @Override
    public void collect(int position, long videoId) {
        // Collecting needs the stored login flag. Without it the login flow starts and nothing is
        // sent.
        if (!SpUtils.getBoolean("loginstate", false)) {
            login();
            return;
        }
        // Toggles the collect state: a collected item gets a DELETE and an uncollected one gets a
        // PUT. The local flag and the window are flipped at once, and the reply only decides the
        // toast in updateView.
        if (currentBean.isCol()) {
            cancelCollectPost(currentBean.getTId(), 2002);
            currentBean.setCol(false);
            shareWindow.setIsCollect(false);
        } else {
            collectPost(currentBean.getTId(), 2002);
            currentBean.setCol(true);
            shareWindow.setIsCollect(true);
        }
    }

    @Override
    public void good(int position, long videoId) {
        goodView();
    }

    private void shareToTarget(int target) {
        // An item without an original link is not shared, and the loading indicator is never shown
        // for it.
        if (TextUtils.isEmpty(currentBean.getOriginalLink())) {
            showShortToast("分享链接无效！");
            return;
        }
        // The loading shown here is hidden in getShareState when the share finishes.
        showLoading("请稍后...", true);

        String link = currentBean.getOriginalLink() + "&share=777";
        String title = "";
        // Blank titles and share images fall back to string resources, so the share always has
        // both a title and an image.
        if (!TextUtils.isEmpty(currentBean.getTitle())) {
            title =  currentBean.getTitle();
        }else {
            title = getString(R.string.post_title);
        }

        String imageUrl = "";
        if (!TextUtils.isEmpty(currentBean.getPicShare())) {
            imageUrl = currentBean.getPicShare();
        } else {
            imageUrl = getString(R.string.share_pic_tiezi);
        }
        String content = getString(R.string.hot_content);
        ShareDialog.shareFriends(this, imageUrl, link, content, title, target, this);
        // The share is logged right after the share dialog is started, before getShareState
        // reports whether it succeeded.
        updateShareTime(currentBean.getTId(), 2002);
    }

    /*  取消收藏*/
    private void cancelCollectPost(int shareId, int shareType) {
        // Sends the item id and type as a JSON body in a DELETE. The returned tag is kept so
        // updateView can recognise this reply.
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        cancelCollectTag = presenter.new Builder().DELETE("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /*  收藏*/
    private void collectPost(int shareId, int shareType) {
        // Same body as cancelCollectPost but sent as a PUT. The tag goes to collectTag for the
        // success or failure toast.
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        collectTag = presenter.new Builder().PUT("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /*  记录分享*/
    private void updateShareTime(int shareId, int shareType) {
        // Sends the id and type as request parameters rather than a JSON body, and passes no
        // result class.
        presenter.new Builder().PUT("api/Comment/ShareLog")
                .put("Id", shareId)
                .put("CmtType", shareType)
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void getShareState(int status, SHARE_MEDIA platform_media) {
        // A success toast appears only for SUCCESSED. The loading indicator is hidden for every
        // status.
        if (status == ShareDialog.SUCCESSED) showShortToast("分享成功");
        hindLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the same request code 5 as the comment button, but without
        // scrolling to comments.
        if (beans.size() > position) {
            Intent intent = new Intent(this, PostDetailActivity.class).putExtra("detailType", 2002).putExtra("detailBean", beans.get(position));
            startActivityForResult(intent, 5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 5 is handled. The returned id defaults to -1 when the
        // extra is absent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
                    int goodTimes = data.getIntExtra("goodTime", 0);
                    int shareTimes = data.getIntExtra("shareTime", 0);
                    int commentTime = data.getIntExtra("commentTime", 0);
                    int id = data.getIntExtra("id", -1);
                    boolean isCol = data.getBooleanExtra("isCol", false);
                    if (beans != null) {
                        // Finds the first bean whose TId equals the returned id and copies the
                        // like state, the three counters and the collect flag into it. It then
                        // redraws only that row and returns.
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getTId() == id) {
                                beans.get(i).setIsLiked(isGiveGood);
                                beans.get(i).setLikeTimes(goodTimes);
                                beans.get(i).setCmtTimes(commentTime);
                                beans.get(i).setShareTimes(shareTimes);
                                beans.get(i).setCol(isCol);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                    break;
            }

        }
    }

    /**
     * The left button of the delete dialog is its cancel choice and needs no action.
     */
    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        // Tag 1 is the delete confirmation opened by deleteComment.
        if (tag == 1) {
            requestDeleteComment();
        }

    }

    @Override
    public void selectBtn(int tag) {

    }
    private void requestDeleteComment() {
        // When logged in, sends the delete for currentBean and removes row currentPosition at
        // once, without reading the reply. Otherwise it starts login and leaves the list
        // unchanged.
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .DELETE("api/V400/Topic/TopicOpreation/" + currentBean.getTId())
                    .addHeader("Authorization", Methods.getToken(this))
                    .NotParse().requestData(TAG,null);
            adapter.remove(currentPosition);

        } else {
            login();
        }

    }
}
