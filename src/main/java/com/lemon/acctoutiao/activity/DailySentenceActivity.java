/*
 * Shows a paged list of daily sentence images that can be liked, shared to WeChat Moments and
 * saved to storage. init sets up the list and adapter and asks for page one. Each page reply
 * arrives in updateRespone, which appends rows and turns paging on or off, and onLoadMoreRequested
 * asks for the next page. A tap on a like area flips the row's like state and count and posts it
 * to the server. A tap on a download area asks for storage permission; usePermission then
 * downloads the image on a worker thread and hands the file to mHandler, which saves it on the
 * main thread.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.DailySentenceAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.DailyLikeBeans;
import com.lemon.acctoutiao.beans.DailySentenceBeans;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wta.NewCloudApp.toutiao.GlideApp;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 每日金句页面
 */
public class DailySentenceActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;

    private DailySentenceAdapter adapter;
    /**
     * Backs the adapter and holds each row's liked and downloading flags; row positions from
     * clicks, permission calls and handler messages index into it.
     */
    private List<DailySentenceBeans.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * One-based page index sent as pageIndex; page 1 means the list is rebuilt from scratch.
     */
    private int page = 1;
    /**
     * True after the last page reply held rows, so another page may follow; false stops
     * onLoadMoreRequested from fetching.
     */
    private boolean isLoadMore = false;

    /**
     * Request tag of the latest like request, compared in updateRespone so like replies are not
     * parsed as list pages.
     */
    private int likeTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Asks for the current page of twenty items; the raw reply is left unparsed and reaches
     * updateRespone.
     */
    private void getData() {
        presenter.new Builder()
                .BaseUrl(Config.TouTiaoBaseUrl)
                .GET("api/V400/Activity/Aphorism")
                .addHeader("Authorization", Methods.getToken(this))
                .put("pageIndex", page)
                .put("pageSize", 20)
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Posts a JSON body with the sentence id and status 1 for like or 0 for unlike, and keeps the
     * returned tag so updateRespone skips the reply.
     */
    private void likeData(int id, boolean isLike) {
        DailyLikeBeans beans = new DailyLikeBeans();
        beans.setAphorismId(id);
        beans.setStatus(isLike ? 1 : 0);
        likeTag = presenter.new Builder()
                .BaseUrl(Config.TouTiaoBaseUrl)
                .POST("api/V400/Activity/Aphorism")
                .addHeader("Authorization", Methods.getToken(this))
                .setDefineRequestBodyForJson(GsonUtil.GsonString(beans))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Used when the first page comes back empty; hasData is its inverse once rows arrive.
     */
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }

    public void hasData() {
        noData.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }

    private void init() {
        setTitle("每日金句");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // The share callback passes the row's image URL twice to ShareDialog and targets WeChat
        // Moments; the share result is ignored.
        adapter = new DailySentenceAdapter(list, new DailySentenceAdapter.likeInterface() {
            @Override
            public void share(final int pos) {
                ShareDialog.shareBitmap(DailySentenceActivity.this, list.get(pos).getAphorismImage(), list.get(pos).getAphorismImage(), SHARE_MEDIA.WEIXIN_CIRCLE, new ShareState() {
                    @Override
                    public void getShareState(int resultTag, SHARE_MEDIA shareMedia) {

                    }
                });
            }
        });
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Paging stays off until a reply holds rows, so the footer cannot trigger a fetch before
        // page one arrives.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerview);
        // Adds a footer with an empty label whose height is then set to dp25 through its existing
        // layout params.
        View loadOverView = LayoutInflater.from(this).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);
        getData();

        // Created from onCreate on the main thread, so the download result sent from the worker
        // thread is handled here, where view and list updates are made.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages from usePermission keep the default what of 0 and carry the row
                // position in arg1 and the downloaded file, or null when the download failed, in
                // obj.
                if (msg.what == 0) {
                    Log.e(TAG, "handleMessage: " + msg.arg1);
                    File file = (File) msg.obj;
                    boolean isOk = SDCardHelper.saveImgFileToSDCard(DailySentenceActivity.this, file, "" + DateUtil.getNow().getTime());
                    if (isOk) {
                        showShortToast("保存成功!");
                    } else {
                        showShortToast("保存失败!");
                    }
                    GifImageView downGiv = null;
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
                    // The row may have scrolled off screen, in which case no view is found and
                    // only the flag is reset.
                    View view = manager.findViewByPosition(msg.arg1);
                    if (view != null) {
                        downGiv = (GifImageView) view.findViewById(R.id.down_giv);
                    }
                    // Restores the static download icon and removes the padding the loading
                    // animation used.
                    if (list.get(msg.arg1).isDownloading() && downGiv != null) {
                        downGiv.setPadding(0, 0, 0, 0);
                        downGiv.setImageDrawable(ContextCompat.getDrawable(DailySentenceActivity.this, R.drawable.image_download));
                    }
                    // Clearing the flag lets the same row be downloaded again.
                    list.get(msg.arg1).setDownloading(false);
                }
            }
        };
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: " + response.get().toString());
        // Replies to like requests are skipped; every other reply is read as a list page from
        // data.data.
        if (whatTag != likeTag) {
            try {
                JSONArray array = new JSONObject(response.get().toString()).getJSONObject("data").getJSONArray("data");
                List<DailySentenceBeans.DataBeanX.DataBean> listA = new Gson().fromJson(array.toString(), new TypeToken<List<DailySentenceBeans.DataBeanX.DataBean>>() {
                }.getType());
                // A first-page reply replaces the list with a new one before the rows are added.
                if (page == 1) {
                    list = new ArrayList<>();
                }
                // Example: page 1 with 20 rows shows the list and turns paging on; a later page
                // with no rows turns paging off and ends the load-more state, while an empty page
                // 1 shows the empty view.
                if (listA != null && listA.size() != 0) {
                    hasData();
                    isLoadMore = true;
                    adapter.setEnableLoadMore(isLoadMore);
                    list.addAll(listA);
                    adapter.setNewData(list);
                } else {
                    isLoadMore = false;
                    adapter.setEnableLoadMore(isLoadMore);
                    adapter.loadMoreComplete();
                    if (page == 1) {
                        noData();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_daily_sentence;
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so getData asks for the next page; after pages 1 and 2
        // it asks for 3.
        if (isLoadMore) {
            page++;
            getData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh ends at once and ends any load-more state without requesting data again.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    private Handler mHandler;

    @Override
    public void usePermission(String[] permissions, int requestCode, final int pos) {
        super.usePermission(permissions, requestCode, pos);
        GifImageView downGiv = null;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
        View view = manager.findViewByPosition(pos);
        if (view != null) {
            downGiv = (GifImageView) view.findViewById(R.id.down_giv);
        }
        // The downloading flag keeps a second tap on the same row from starting another download
        // while one is running.
        if (!list.get(pos).isDownloading()) {
            list.get(pos).setDownloading(true);
            if (downGiv != null) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.load_image);
                    // The animated loading image gets a 10 pixel padding, which the handler resets
                    // to zero when done.
                    downGiv.setPadding(10, 10, 10, 10);
                    downGiv.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            final String imgUrl = list.get(pos).getAphorismImage();
            Logger.i(TAG, "下载图片:" + imgUrl);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        // Blocks this worker thread until Glide has fetched the image to its disk
                        // cache and returns that file, with submit(200, 200) giving the target
                        // size.
                        file = GlideApp.with(DailySentenceActivity.this)
                                .downloadOnly()
                                .load(imgUrl).submit(200, 200)
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "下载图片异常", e);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "下载图片异常", e);
                    } catch (Exception e) {
                        Logger.e(TAG, "下载图片异常", e);
                    }
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.arg1 = pos;
                        msg.obj = file;
                        mHandler.sendMessage(msg);
                    }

                }
            }).start();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the list are ignored.
        if (list.size() > position) {
            switch (view.getId()) {
                case R.id.like_ll:
                    TextView goodView = null;
                    ImageView goodImg = null;
                    if (view == null) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
                        view = manager.findViewByPosition(position);
                    }
                    if (view != null) {
                        // view is the clicked like_ll child, so the count text and heart icon are
                        // looked up inside it.
                        goodView = (TextView) view.findViewById(R.id.like_tv);
                        goodImg = (ImageView) view.findViewById(R.id.like_iv);
                    }
                    // The like flag flips in any case, while the count, icon and server request
                    // change only when both views are found.
                    if (list.get(position).isLiked()) {
                        list.get(position).setLiked(false);
                        if (goodView != null && goodImg != null) {
                            goodView.setTextColor(ContextCompat.getColor(this, R.color.color3));
                            String textData = goodView.getText().toString();
                            if (!TextUtils.isEmpty(textData)) {
                                // Unliking a count of 1 shows the placeholder text in place of 0;
                                // otherwise the number drops, so 5 becomes 4.
                                if ("1".equals(textData)) {
                                    goodView.setText("点赞");
                                    list.get(position).setLikeCount(0);
                                } else {
                                    int count = Integer.parseInt(textData);
                                    count--;
                                    goodView.setText("" + count);
                                    list.get(position).setLikeCount(count);
                                }
                            }
                            goodImg.setImageResource(R.drawable.image_gray_heart);
                            likeData(list.get(position).getAphorismId(), false);
                        }
                    } else {
                        list.get(position).setLiked(true);
                        if (goodView != null && goodImg != null) {
                            goodView.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                            String textData = goodView.getText().toString();
                            if (!TextUtils.isEmpty(textData)) {
                                // Liking from the placeholder text shows 1; otherwise the shown
                                // number rises, so 4 becomes 5.
                                if ("点赞".equals(textData)) {
                                    goodView.setText("1");
                                    list.get(position).setLikeCount(1);
                                } else {
                                    int count = Integer.parseInt(textData);
                                    count++;
                                    goodView.setText("" + count);
                                    list.get(position).setLikeCount(count);
                                }
                            }
                            goodImg.setImageResource(R.drawable.image_red_heart);
                            likeData(list.get(position).getAphorismId(), true);
                        }
                    }
                    break;
                case R.id.dowm_ll:
                    // Request code 0 and the row position go to requestPermission; the download
                    // itself starts in usePermission.
                    requestPermission(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, position);
                    break;
            }
        }
    }
}
