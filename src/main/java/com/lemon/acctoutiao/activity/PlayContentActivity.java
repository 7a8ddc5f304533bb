/*
 * onCreate reads the product and order numbers, puts the adapter over the shared videos list, and
 * starts one GET whose parsed reply arrives in updateView. updateView refills that list in place
 * and hands it back to the adapter. onItemClick indexes the same list, so a click position matches
 * the row the adapter drew. A failed request only shows its error code as a toast.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.PlayContentAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PlayContentModel;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The lessons of a bought live course (extras "id", the product, and "orderSn"), from
 * Config.playContentUrl. A lesson that is live now opens the live room (LiveVhallActivity) with the
 * same product and order and the lesson title; the others say whether the live is still to come or
 * over.
 */
public class PlayContentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_play_content)
    ListView listView;
    @Bind(R.id.tv_play_content_empty)
    TextView emptyView;

    /**
     * Both default to 0 when the extra is absent; the values go unchanged into the request URL and
     * into the live room's extras.
     */
    private int prodId;
    private int orderSn;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    private List<PlayContentModel.DataBean.VideosBean> videos = new ArrayList<>();
    private PlayContentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程目录");
        prodId = getIntent().getIntExtra("id", 0);
        orderSn = getIntent().getIntExtra("orderSn", 0);
        adapter = new PlayContentAdapter(this, videos, R.layout.item_play_content);
        listView.setAdapter(adapter);
        // The list shows emptyView while the adapter has no rows, e.g. before the reply arrives or
        // when the reply has no videos.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_play_content;
    }

    private void loadData() {
        // With an empty base URL the request address is whatever Config.playContentUrl builds from
        // prodId and orderSn. Passing PlayContentModel.class makes the reply come back as that
        // type, which updateView checks for.
        presenter.new Builder()
                .BaseUrl("")
                .GET(Config.playContentUrl(prodId, orderSn))
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, PlayContentModel.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PlayContentModel) {
            PlayContentModel bean = (PlayContentModel) baseBean;
            // Clearing first means a reply with null data or null videos ends with an empty list
            // and the empty view, not with stale rows.
            videos.clear();
            if (bean.getData() != null && bean.getData().getVideos() != null) {
                videos.addAll(bean.getData().getVideos());
            }
            adapter.updateRes(videos);
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorCode) {
        super.upDateFailure(tag, clazz, object, errorCode);
        showShortToast(errorCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayContentModel.DataBean.VideosBean video = videos.get(position);
        // Status 1 opens the live room, -1 toasts that the live is over, and any other value,
        // including 0, toasts that it has not started yet.
        if (video.getStatus() == 1) {
            Intent intent = new Intent(this, LiveVhallActivity.class);
            intent.putExtra("orderSn", orderSn);
            intent.putExtra("id", prodId);
            intent.putExtra("title", video.getTitle());
            startActivity(intent);
        } else if (video.getStatus() == -1) {
            showShortToast("直播已结束");
        } else {
            showShortToast("直播未开始，敬请期待");
        }
    }
}
