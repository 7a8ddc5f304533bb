/*
 * Shows a paged list of comment items fetched from the server, and opens a detail screen for the
 * item the user taps. onViewCreated wires the adapter, the retry button, item clicks and
 * load-more, then requests page 0. getData sends an authorized request for one page and, on
 * success, merges the parsed items into needBeans, which both the adapter and the click handler
 * read. Page 0 replaces the list and later pages extend it, while a failed later page steps the
 * page field back. refreshGood and refreshReplay let other code change needBeans in place and
 * redraw the adapter.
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
import com.lemon.acctoutiao.adapter.CommentOtherAdapter;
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

/**
 * Fills the inherited list and status views; the editing hooks required by BaseCommentFragment are
 * all empty here, so this list has no select or delete mode.
 */
public class CommentOtherFragment extends BaseCommentFragment {

    private static final String TAG = "CommentOther";
    /**
     * Holds only the items parsed from the latest response; it is replaced on each successful
     * response and its items are then copied into needBeans.
     */
    private List<CommentOtherModel.DataBean> beans;
    private CommentOtherAdapter adapter;
    /**
     * Zero-based index of the last requested page; load-more raises it and the failure handlers
     * lower it again only when it is above zero.
     */
    private int page = 0;
    /**
     * Authorization header value, rebuilt on every getData call.
     */
    private String token;
    /**
     * Every item shown so far, in display order; list positions index straight into it, so the
     * adapter must be handed this list again after each change.
     */
    private List<CommentOtherModel.DataBean> needBeans;

    /**
     * Base-class editing hooks; with no edit mode in this list, each one does nothing.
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

    /**
     * Reports no data whatever has been loaded, so any caller checking it treats this list as
     * empty.
     */
    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beans = new ArrayList<>();
        adapter = new CommentOtherAdapter(getContext(), beans, R.layout.comment_other_item);
        listView.setAdapter(adapter);
        beans = new ArrayList<>();
        // needBeans must exist before the first response, because the success handler clears and
        // appends to it.
        needBeans = new ArrayList<>();
        getData(page);
        // The retry button starts over from page 0, which replaces the list on success, and shows
        // the progress bar while it waits.
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proBarLine.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                page = 0;
                getData(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes needBeans, the same list the adapter shows.
                CommentOtherModel.DataBean item = needBeans.get(position);
                Log.e(TAG, "onItemClick: " + item.getCommentType());
                // The comment type picks the detail screen; this branch starts it through the host
                // activity, so the result goes to the activity rather than this fragment.
                if (item.getCommentType() == 2001) {
                    //原文资讯，跳转到news详情页面
                    Intent it = new Intent(getContext(), DetailActivity.class);
                    it.putExtra("url", item.getOriginalUrl());
                    it.putExtra("titlestyle", 1);
                    it.putExtra("title", "原文详情");
                    ((Activity) getContext()).startActivityForResult(it, 103);
                } else if (item.getCommentType() == 2002) {
                    //帖子，跳转到帖子详情页面
                    Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                    // The id is passed as a String, made by joining it to an empty string.
                    postIntent.putExtra("id", "" + item.getOriginalId());
                    postIntent.putExtra("detailType", 2002);
                    // Started from the fragment itself, so this fragment's onActivityResult
                    // receives the result.
                    startActivityForResult(postIntent, 102);
                } else if (item.getCommentType() == 2007) {
                    //视频跳转到视频详情
                    ArrayList<VideoIdBean> baseIds = new ArrayList<>();
                    // The original id is turned into text and parsed back into a long, and an
                    // empty video id list is sent along with it.
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class)
                            .putExtra("videoNum", Long.parseLong(item.getOriginalId() + ""))
                            .putExtra("videoNumList", baseIds);
                    ((Activity) getContext()).startActivity(intent);
                } else {
                    // Every other type opens the question-answer screen for a Q&A item and the
                    // post screen otherwise; both pass detail type 2003.
                    if (item.isQa()) {
                        //跳转到评论看更详细的回答信息
                        Intent postAskIntent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                        postAskIntent.putExtra("id", "" + item.getOriginalId());
                        postAskIntent.putExtra("detailType", 2003);
                        ((Activity) getContext()).startActivityForResult(postAskIntent, 102);
                    } else {
                        //话题类型，点击进新的页面
                        Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                        topicIntent.putExtra("id", "" + item.getOriginalId());
                        topicIntent.putExtra("detailType", 2003);
                        ((Activity) getContext()).startActivityForResult(topicIntent, 102);
                    }
                }
            }
        });

        //加载更多
        refreshLayout.setEnableRefresh(false);
        // With pull-to-refresh off, the footer's load-more is the only gesture that fetches more
        // data.
        refreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request is sent and is stepped back if the
                // request fails.
                page++;
                getData(page);
            }
        });

    }


    /**
     * Adds one like to the item at pos and marks it liked, but only if it was not liked yet, so a
     * repeat call never counts twice; pos must be a valid index into needBeans. Example:
     * likeAmount 4 and not liked becomes 5 and liked, and a second call leaves 5.
     */
    public void refreshGood(int pos){
        if(needBeans!=null&&needBeans.size()!=0&&!needBeans.get(pos).isIsLiked()){
            needBeans.get(pos).getCmt().setLikeAmount(needBeans.get(pos).getCmt().getLikeAmount()+1);
            needBeans.get(pos).setIsLiked(true);
        }
        if(adapter!=null){
            adapter.updateRes(needBeans);
        }
    }


    /**
     * Puts a new item at the top without reloading, which shifts every other position down by one;
     * onViewCreated must have run first.
     */
    public void refreshReplay(CommentOtherModel.DataBean data){
        needBeans.add(0,data);
        Log.e(TAG, "refreshReplay: "+needBeans.size());

        adapter.updateRes(needBeans);
    }



    /**
     * Passing 0 also resets the page field, which is how the retry button starts over.
     */
    public void getData(int page) {
        if (page == 0) {
            this.page = 0;
        }
        SharedPreferences shared = getActivity().getSharedPreferences("lemonNewsSpName", Activity.MODE_PRIVATE);
        // Token type, a space, then the token; if no type is stored, the first part becomes the
        // text null.
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(getActivity());
        StringRequest request = new StringRequest(Config.CommentData(true, page));
        Log.e(TAG, "getData: " + Config.CommentData(true, page));
        request.addHeader("Authorization", token);
        // The callbacks use the page argument of this call, not the field, so they act on the page
        // this request asked for.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // A body without a data array throws JSONException and ends up in the catch
                    // branch.
                    JSONArray data = jsonObject.getJSONArray("data");
                    beans = new Gson().fromJson(data.toString(), new TypeToken<List<CommentOtherModel.DataBean>>() {
                    }.getType());
                    // Page 0 replaces the whole list and any later page is appended. Example: 10
                    // items shown and page 1 returns 10 more, so the list holds 20.
                    if(page==0){
                        needBeans.clear();
                    }

                    // An empty or null page adds nothing, so loading past the end leaves the list
                    // unchanged.
                    if(beans!=null&&beans.size()!=0){
                        needBeans.addAll(beans);
                    }

                    adapter.updateRes(needBeans);
                    // The empty view appears only when the whole list is empty, not when a later
                    // page comes back empty.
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

                    // Success hides the retry button and the progress bar and ends the footer's
                    // loading state.
                    if (goToSee != null) goToSee.setVisibility(View.GONE);
                    if (proBarLine != null) proBarLine.setVisibility(View.GONE);

                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Steps back to the previous page so the next load-more asks for the same page
                    // again; page 0 is left as it is. Example: a failed page 3 sets the field to
                    // 2, and the next load-more asks for 3.
                    if (page > 0) CommentOtherFragment.this.page = page - 1;
                    if (proBarLine != null) proBarLine.setVisibility(View.GONE);
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Same step-back as after a parse failure.
                if (page > 0) CommentOtherFragment.this.page = page - 1;
                if (proBarLine != null) proBarLine.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // The error view appears only when the device is offline. A failed request while
                // the network is available only ends the loading state.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    if (noMessage != null) {
                        noMessage.setVisibility(View.VISIBLE);
                    }

                    if (noMessageImage != null) {
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wangluo));
                    }
                    if (goToSee != null) {
                        goToSee.setVisibility(View.VISIBLE);
                        // The retry button keeps its click handler, which reloads from page 0.
                        goToSee.setText("刷新");
                    }
                    if (noMessageText != null) {
                        noMessageText.setText("你的网络不太给力，刷新试试");
                    }
                    if (proBarLine != null) proBarLine.setVisibility(View.GONE);
                }

            }
        });
    }
}
