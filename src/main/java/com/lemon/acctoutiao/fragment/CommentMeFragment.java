/*
 * Shows a paged list of comments loaded from the server and opens whatever each comment refers to.
 * getData(page) builds a token header, requests one page and parses its "data" array with Gson.
 * Page 0 replaces needBeans and later pages extend it; needBeans is the list the adapter shows,
 * the one item taps index and the one refreshGood edits. Load-more advances the page counter
 * before requesting, and failures step it back. The selection and edit hooks of
 * BaseCommentFragment do nothing here, and hasData always answers false.
 */
package com.lemon.acctoutiao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.DetailActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.VideoDetailActivity;
import com.lemon.acctoutiao.adapter.CommentMeAdapter;
import com.lemon.acctoutiao.beans.CommentOtherModel;
import com.lemon.acctoutiao.beans.video.VideoIdBean;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.views.MyRefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentMeFragment extends BaseCommentFragment {
    private CommentMeAdapter adapter;
    private String token;
    private static final String TAG = "CommentMeFragment";
    /**
     * Zero-based index of the last page asked for; getData(0) resets it.
     */
    private int page=0;
    /**
     * beans holds only the most recently parsed page, while needBeans accumulates every page and
     * backs the list.
     */
    private List<CommentOtherModel.DataBean> beans;
    private List<CommentOtherModel.DataBean> needBeans;

    public CommentMeFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beans = new ArrayList<>();
        // The adapter starts with an empty list; after each load it receives needBeans through
        // updateRes.
        adapter = new CommentMeAdapter(getContext(), beans, R.layout.comment_me_item);
        listView.setAdapter(adapter);
        beans = new ArrayList<>();
        needBeans = new ArrayList<>();
        getData(page);
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button shows the progress bar, hides the message and reloads from page
                // 0, which also resets the counter.
                proBarLine.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                getData(0);
            }
        });
        // Pull-down refresh is off, so the footer's load-more is the only gesture that fetches
        // more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request is sent and is stepped back if the
                // request fails.
                page++;
                getData(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes needBeans directly, which lines up with the rows because the
                // adapter is always given that same list.
                CommentOtherModel.DataBean item = needBeans.get(position);
                if (item.getCommentType() == 2001) {//新闻详情
                    // Launched through the host activity's startActivityForResult, so result 103
                    // goes to the activity's onActivityResult rather than this fragment's.
                    Intent it = new Intent(getContext(), DetailActivity.class);
                    it.putExtra("url", item.getOriginalUrl());
                    it.putExtra("titlestyle", 1);
                    it.putExtra("title", "原文详情");
                    ((Activity)getContext()).startActivityForResult(it, 103);
                } else if (item.getCommentType() == 2002) {//帖子
                    Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                    postIntent.putExtra("id", item.getOriginalId() + "");
                    postIntent.putExtra("detailType", 2002);
                    // This branch uses the fragment's own startActivityForResult, so result 102 is
                    // delivered to this fragment.
                    startActivityForResult(postIntent, 102);
                } else if(item.getCommentType()==2007){
                    ArrayList<VideoIdBean> baseIds = new ArrayList<>();
                    // The id is turned into a string and then into a long, e.g. 123 becomes "123"
                    // and then 123L, and an empty id list is passed along with it.
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class)
                            .putExtra("videoNum", Long.parseLong("" + item.getOriginalId()))
                            .putExtra("videoNumList", baseIds);
                    ((Activity)getContext()).startActivity(intent);
                }else{
                    // Every other type opens a detail screen with detailType 2003, picking the
                    // answer screen when isQa is set and the post screen otherwise; both report
                    // result 102 to the activity.
                    if (item.isQa()) {
                        Intent postAskIntent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                        postAskIntent.putExtra("id", item.getOriginalId() + "");
                        postAskIntent.putExtra("detailType", 2003);
                        ((Activity)getContext()).startActivityForResult(postAskIntent, 102);
                    } else {
                        Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                        topicIntent.putExtra("id", item.getOriginalId() + "");
                        topicIntent.putExtra("detailType", 2003);
                        ((Activity)getContext()).startActivityForResult(topicIntent, 102);
                    }
                }
            }
        });
    }

    /**
     * The selection and edit hooks required by the base class have no effect on this list.
     */
    @Override
    public void clearAllHostory() {

    }

    @Override
    public void selectAll() {

    }

    @Override
    public void selectNull() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void edit() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean hasData() {
        // Always false, whatever has been loaded.
        return false;
    }

    /**
     * Counts a like at most once per item: with likeAmount 5 and isLiked false it becomes 6 and
     * true, and a second call for the same pos changes nothing. pos must lie inside needBeans; an
     * empty or null list skips the update, but the adapter is still refreshed.
     */
    public void refreshGood(int pos){
        if (needBeans != null && needBeans.size() != 0) {
                if (!needBeans.get(pos).isIsLiked()) {
                    needBeans.get(pos).getCmt().setLikeAmount(needBeans.get(pos).getCmt().getLikeAmount() + 1);
                    needBeans.get(pos).setIsLiked(true);
                }
        }

        if(adapter!=null){
            adapter.updateRes(needBeans);
        }
    }


    public void getData(final int page) {
        // The parameter shadows the field; only a request for page 0 writes the field, and the
        // callbacks below use the parameter.
        if (page == 0) {
            this.page=0;
        }
        // The Authorization value joins the token_type kept in the lemonNewsSpName preferences and
        // the token from Methods.refreshToken with a single space.
        SharedPreferences sp = getActivity().getSharedPreferences("lemonNewsSpName", Activity.MODE_PRIVATE);
        String _token = sp.getString("token_type", null);
        this.token = _token + " " + Methods.refreshToken(getActivity());
        StringRequest request = new StringRequest(Config.CommentData(false,page));
        Log.e(TAG, "getData: "+Config.CommentData(false,page) );
        request.addHeader("Authorization", token);
        // The what value 0 is passed back to both callbacks, which ignore it.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: "+response.get());
                try {
                    // The body must be a JSON object with a "data" array; a missing key or bad
                    // JSON throws JSONException, which is handled below.
                    JSONObject totle=new JSONObject(response.get());
                    JSONArray array = totle.getJSONArray("data");
                    Gson gson = new Gson();
                    beans = gson.fromJson(array.toString(), new TypeToken<List<CommentOtherModel.DataBean>>() {
                    }.getType());
                    // Page 0 replaces the list and later pages append to it; an empty page leaves
                    // what is already shown.
                    if (page == 0) {
                        needBeans.clear();
                    }
                    if (beans != null && beans.size() != 0) {
                        needBeans.addAll(beans);
                    }
                    adapter.updateRes(needBeans);
                    // The empty message depends on the merged list, so an empty page 3 after two
                    // full pages shows nothing new.
                    if (needBeans != null && needBeans.size() == 0) {
                        if (noMessage != null) {
                            noMessage.setVisibility(View.VISIBLE);
                        }
                        if (noMessageText != null) {
                            noMessageText.setText("暂无相关内容");
                        }
                        if (noMessageImage != null) {
                            noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pinglun));
                        }
                    }
                    // Each view is null-checked before use; success hides the retry button and the
                    // progress bar and stops the footer's loading animation.
                    if (goToSee != null) {
                        goToSee.setVisibility(View.GONE);
                    }
                    if (proBarLine != null) {
                        proBarLine.setVisibility(View.GONE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    // On malformed JSON the stack trace is printed and loading is ended.
                    e.printStackTrace();
                    // Stepping back keeps pages contiguous: if page 3 fails to parse, the counter
                    // returns to 2, so the next load-more asks for 3 again.
                    if (page > 0) CommentMeFragment.this.page = page - 1;
                    if (proBarLine != null) {
                        proBarLine.setVisibility(View.GONE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }

            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (page > 0) CommentMeFragment.this.page = page - 1;
                // The failure UI appears only when the device is offline. Any failure ends the
                // loading state.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    // When offline, the list area shows the network image and message and turns
                    // goToSee into a 刷新 button, whose click reloads page 0.
                    if (noMessage != null) {
                        noMessage.setVisibility(View.VISIBLE);
                    }
                    if (noMessageImage != null) {
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wangluo));
                    }
                    if (goToSee != null) {
                        goToSee.setVisibility(View.VISIBLE);
                        goToSee.setText("刷新");
                    }
                    if (noMessageText != null) {
                        noMessageText.setText("你的网络不太给力，刷新试试");
                    }
                    if (proBarLine != null) {
                        proBarLine.setVisibility(View.GONE);
                    }
                }
                if (proBarLine != null) {
                    proBarLine.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
