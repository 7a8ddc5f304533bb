/*
 * Shows a paged list of topic records fetched from the server, with an edit mode for checking,
 * deleting or clearing entries. getData requests one page with an Authorization header built from
 * shared preferences, parses the response's data array into TopicModel.DataBean items and appends
 * them to needBeans, the list the adapter shows. Edit mode lives in isEdit and in each item's edit
 * and checked flags, while editModels holds the checked items that delete sends. The select
 * button's tag, the adapter's getPosition callback and the cancel, delete and clear handlers must
 * keep these flags, editModels and the bottom-bar animation in step. A successful delete or clear
 * reloads from page 0.
 */
package com.lemon.acctoutiao.activity;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.MyTopicAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.DeleteTopicModel;
import com.lemon.acctoutiao.beans.TopicModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.lemon.acctoutiao.views.MyRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinTopicActivity extends BaseActivity implements ValueAnimator.AnimatorUpdateListener, HistoryInterface {
    private static final String TAG = "JoinTopicActivity";
    @Bind(R.id.public_back)
    ImageButton publicBack;
    @Bind(R.id.topic_cancel)
    TextView topicCancel;
    @Bind(R.id.public_title)
    TextView publicTitle;
    @Bind(R.id.topic_edit)
    TextView topicEdit;
    @Bind(R.id.topic_select)
    TextView topicSelect;
    @Bind(R.id.topic_listview)
    ListView topicListview;
    @Bind(R.id.topic_clear)
    TextView topicClear;
    @Bind(R.id.topic_delete)
    TextView topicDelete;
    @Bind(R.id.topic_bottom_rl)
    RelativeLayout topicBottomRl;
    @Bind(R.id.pub_refresh_error)
    TextView pub_refresh_error;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.noMessage)
    RelativeLayout noMessage;
    @Bind(R.id.noMessageImage)
    ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    TextView noMessageText;
    @Bind(R.id.goToSee)
    ZCButton goToSee;
    @Bind(R.id.progressBar2)
    AVLoadingIndicatorView progressBar2;
    @Bind(R.id.loadCurrent)
    TextView loadCurrent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the page most recently parsed in getData. It is replaced on every successful
     * response and is never given to the adapter itself.
     */
    private List<TopicModel.DataBean> beans;
    /**
     * Both animators target topicBottomRl and report each frame to onAnimationUpdate, which moves
     * the list's bottom margin with the bar.
     */
    private ValueAnimator animUp;
    private ValueAnimator animDown;
    /**
     * Set on entering edit mode and reset by cancel and by confirmed delete or clear. getData
     * copies it into every newly loaded item, so pages loaded during edit mode appear in edit
     * state.
     */
    private boolean isEdit;
    /**
     * The checked items, created empty each time edit mode opens. It is rebuilt by select-all and
     * getPosition, and delete sends it.
     */
    private List<TopicModel.DataBean> editModels;
    /**
     * Every loaded page in order. It is the list the adapter displays, and edit, select, cancel
     * and getPosition change flags on its items.
     */
    private List<TopicModel.DataBean> needBeans;
    private String token;
    /**
     * Index of the last requested page, starting at 0. Load-more raises it, a failed request
     * lowers it again, and refresh, delete and clear reset it to 0.
     */
    int page = 0;
    private MyTopicAdapter adapter;

    /**
     * init reads the bound view fields, so it runs only after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Prepares the animators, the list and the load-more footer. It then shows either the offline
     * panel or the loading bar while page 0 is requested.
     */
    private void init() {
        setTitle("参与话题");

        animUp = (ValueAnimator) AnimatorInflater.loadAnimator(this,
                R.animator.history_bottom_up);
        animDown = (ValueAnimator) AnimatorInflater.loadAnimator(this,
                R.animator.history_bottom_down);

        animUp.setTarget(topicBottomRl);
        animDown.setTarget(topicBottomRl);
        animUp.addUpdateListener(this);
        animDown.addUpdateListener(this);
        // Pull-to-refresh is turned off. New pages come only from load-more, and a full reload
        // only from goToSee, delete or clear.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page advances before the request goes out and is rolled back if the request
                // fails.
                page++;
                getData(page);

            }
        });
        // Tag 0 means the next press of topic_select checks everything. onClick casts this tag to
        // Integer, so it must be set before that button can be pressed.
        topicSelect.setTag(0);
        beans = new ArrayList<>();
        adapter = new MyTopicAdapter(this, beans, R.layout.topic_history_item);
        topicListview.setAdapter(adapter);

        beans = new ArrayList<>();
        needBeans = new ArrayList<>();
        // Registers this activity as the adapter's listener, so ticking a row calls getPosition.
        adapter.setListener(this);
        // When offline, no request is sent. goToSee gets the refresh label, and pressing it resets
        // page to 0 and calls getData.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            noMessage.setVisibility(View.VISIBLE);
            noMessageImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wangluo));
            goToSee.setVisibility(View.VISIBLE);
            goToSee.setText("刷新");
            noMessageText.setText("你的网络不太给力，刷新试试");
            proBarLine.setVisibility(View.GONE);
        } else {
            noMessage.setVisibility(View.GONE);
            proBarLine.setVisibility(View.VISIBLE);
            getData(page);
        }

    }


    /**
     * The page parameter shadows the field. The callbacks use the parameter, so each response is
     * handled for the page it requested even if the field has moved since.
     */
    private void getData(final int page) {
        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        // The header value is the stored token_type, a space, then the result of
        // Methods.refreshToken. It is rebuilt on every request.
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.TopicData(page));
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Gson turns the data array into a new list that replaces beans. A missing
                    // data key throws JSONException and lands in the catch.
                    beans = new Gson().fromJson(data.toString(), new TypeToken<List<TopicModel.DataBean>>() {
                    }.getType());
                    // needBeans is reset whenever page 0 returns, even when it is empty. A later
                    // page that comes back empty leaves the accumulated list as it was.
                    if (page==0){
                        needBeans.clear();
                    }
                    if (beans != null && beans.size() != 0) {
                        // New items take the current edit state but stay unchecked. For example,
                        // page 2 arriving during edit mode shows rows ready to tick, and
                        // editModels is not changed.
                        for (int i = 0; i < beans.size(); i++) {
                            if (isEdit) {
                                beans.get(i).setEdit(true);
                            } else {
                                beans.get(i).setEdit(false);
                            }
                        }
                        needBeans.addAll(beans);
                    }
                    // The adapter is always given the whole accumulated list, not just the new
                    // page.
                    adapter.updateRes(needBeans);
                    // The empty panel appears only when nothing at all has been loaded, not when a
                    // later page is empty.
                    if (needBeans != null && needBeans.size() == 0) {
                        noMessage.setVisibility(View.VISIBLE);
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(JoinTopicActivity.this,
                                R.drawable.huati));
                        noMessageText.setText("你还没有参与任何话题哦");

                    }
                    goToSee.setVisibility(View.VISIBLE);
                    goToSee.setText("去看看");
                    proBarLine.setVisibility(View.GONE);
                    // The load-more footer is closed here after the JSON has parsed. On a
                    // JSONException the catch block closes the footer and the progress bar.
                    refreshLayout.finishLoadMore();
                } catch (JSONException e) {
                    e.printStackTrace();
                    proBarLine.setVisibility(View.GONE);
                    refreshLayout.finishLoadMore();
                    Toast.makeText(JoinTopicActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed request closes the footer and progress bar and gives back the page
                // that load-more advanced.
                proBarLine.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                // Uses the request's own page rather than the field. A failed page-3 request sets
                // the field back to 2, and a failed page-0 request leaves it at 0.
                if (page > 0) {
                    JoinTopicActivity.this.page = page - 1;
                }
                // The offline panel is shown only when the device has no network. Other failures
                // just stop the loading indicators.
                if (!NetWorkUtils.isNetworkConnected(JoinTopicActivity.this)) {
                    noMessage.setVisibility(View.VISIBLE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(JoinTopicActivity.this,
                            R.drawable.wangluo));
                    goToSee.setVisibility(View.VISIBLE);
                    goToSee.setText("刷新");
                    noMessageText.setText("你的网络不太给力，刷新试试");
                    proBarLine.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Supplies the layout id that BaseActivity uses for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }


    /**
     * One handler serves six views and chooses the action by the clicked view's id.
     */
    @OnClick({R.id.topic_cancel, R.id.topic_edit, R.id.topic_select, R.id.topic_clear,
            R.id.topic_delete, R.id.goToSee})
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaves edit mode by clearing the edit and checked flags on every item. It restores
            // the header buttons and plays animDown to slide the bar away and drop the list
            // margin. editModels is left as it is until edit mode opens again.
            case R.id.topic_cancel:
                isEdit = false;
                if (needBeans!=null){
                    for (int i = 0; i < needBeans.size(); i++) {
                        needBeans.get(i).setEdit(false);
                        needBeans.get(i).setChecked(false);
                    }
                    adapter.updateRes(needBeans);
                }

                publicBack.setVisibility(View.VISIBLE);
                topicEdit.setVisibility(View.VISIBLE);
                topicCancel.setVisibility(View.GONE);
                topicSelect.setVisibility(View.GONE);
                animDown.start();
                break;
            case R.id.topic_edit:

                // With nothing loaded, edit mode is not entered and the header stays unchanged.
                if (needBeans==null||needBeans.size() == 0) {
                    isEdit = false;

                    Toast.makeText(this, "暂无可编辑的话题记录", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Starts with nothing checked, so the delete text takes the shopText colour and
                // select returns to tag 0.
                topicDelete.setTextColor(ContextCompat.getColor(this,R.color.shopText));
                topicSelect.setText("全选");
                topicSelect.setTag(0);
                publicBack.setVisibility(View.GONE);
                topicEdit.setVisibility(View.GONE);
                topicCancel.setVisibility(View.VISIBLE);
                topicSelect.setVisibility(View.VISIBLE);
                publicTitle.setVisibility(View.VISIBLE);
                animUp.start();
                isEdit = true;
                // A fresh list on each entry keeps checks from an earlier edit session from
                // carrying over.
                editModels = new ArrayList<>();
                if (needBeans!=null){
                    for (int i = 0; i < needBeans.size(); i++) {
                        needBeans.get(i).setEdit(true);
                    }
                    adapter.updateRes(needBeans);
                }

                break;
            case R.id.topic_select:
                // The tag toggles between two states. With tag 0, every item is checked and copied
                // into editModels and the tag becomes 1. With tag 1, every item is unchecked,
                // editModels is emptied and the tag returns to 0.
                if ((Integer) topicSelect.getTag() == 0) {
                    topicSelect.setText("全不选");
                    topicSelect.setTag(1);
                    topicDelete.setTextColor(ContextCompat.getColor(this,R.color.colorText));
                    editModels.clear();
                    if (needBeans!=null){
                        for (int i = 0; i < needBeans.size(); i++) {
                            needBeans.get(i).setEdit(true);
                            needBeans.get(i).setChecked(true);
                        }
                        // Select-all covers only the pages loaded so far, because it copies
                        // needBeans as it stands.
                        editModels.addAll(needBeans);
                        adapter.updateRes(needBeans);
                    }

                } else {
                    topicSelect.setText("全选");
                    topicSelect.setTag(0);
                    topicDelete.setTextColor(ContextCompat.getColor(this,R.color.shopText));
                    editModels.clear();
                    if (needBeans!=null){
                        for (int i = 0; i < needBeans.size(); i++) {
                            needBeans.get(i).setEdit(true);
                            needBeans.get(i).setChecked(false);
                        }
                        adapter.updateRes(needBeans);
                    }

                }
                break;
            case R.id.topic_clear:

                // The confirm handler sends the clear request and leaves edit mode at once without
                // waiting for the reply. The list is reloaded later, when clear succeeds.
                final CommenDialog utils = new CommenDialog(this, R.layout.dialog_acc_has_voucher);
                final Dialog dialogs = utils.getDialog();
                dialogs.show();
                TextView title = (TextView) utils.getView(R.id.message);
                title.setText("确定全部清空吗？");


                utils.getView(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clear();

                        isEdit = false;

                        editModels.clear();
                        if (needBeans!=null){
                            for (int i = 0; i < needBeans.size(); i++) {
                                needBeans.get(i).setEdit(false);
                                needBeans.get(i).setChecked(false);
                            }
                            adapter.updateRes(needBeans);
                        }

                        publicBack.setVisibility(View.VISIBLE);
                        topicEdit.setVisibility(View.VISIBLE);
                        topicCancel.setVisibility(View.GONE);
                        topicSelect.setVisibility(View.GONE);
                        animDown.start();
                        dialogs.dismiss();
                    }
                });
                utils.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogs.dismiss();
                    }
                });

                break;
            case R.id.topic_delete:
                // With nothing checked, no dialog opens and the press does nothing.
                if (editModels!=null&&editModels.size() != 0) {
                    final CommenDialog util = new CommenDialog(this, R.layout.dialog_acc_has_voucher);
                    final Dialog dialog = util.getDialog();
                    dialog.show();
                    TextView title1 = (TextView) util.getView(R.id.message);
                    title1.setText("确定删除吗？");
                    util.getView(R.id.sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // delete serialises editModels straight away into the request body, so
                            // later changes to editModels do not change that body.
                            delete(editModels);
                            isEdit = false;

                            if (needBeans!=null){
                                for (int i = 0; i < needBeans.size(); i++) {
                                    needBeans.get(i).setEdit(false);
                                    needBeans.get(i).setChecked(false);
                                }
                                adapter.updateRes(needBeans);
                            }

                            publicBack.setVisibility(View.VISIBLE);
                            topicEdit.setVisibility(View.VISIBLE);
                            topicCancel.setVisibility(View.GONE);
                            topicSelect.setVisibility(View.GONE);
                            animDown.start();
                            dialog.dismiss();

                        }
                    });
                    util.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.goToSee:
                // The label decides the action. The empty-list label ends the screen with result
                // code 1101, and any other label, such as the refresh one, reloads page 0.
                if (goToSee.getText().equals("去看看")) {
                    setResult(1101);
                    finish();
                } else {
                    proBarLine.setVisibility(View.VISIBLE);
                    noMessage.setVisibility(View.GONE);
                    page = 0;
                    getData(0);

                }
                break;

        }
    }

    /**
     * Builds one DeleteTopicModel per checked item, with the item's id as tid plus its replyId,
     * and sends the array as the JSON body of a DELETE request. For example, two checked items
     * give a two-element array.
     */
    public void delete(List<TopicModel.DataBean> bean) {
        DeleteTopicModel[] models = new DeleteTopicModel[bean.size()];
        for (int i = 0; i < bean.size(); i++) {
            DeleteTopicModel model = new DeleteTopicModel();
            model.setTid(bean.get(i).getId());
            model.setReplyId(bean.get(i).getReplyId());
            models[i] = model;
        }

        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.TopicDelete(), RequestMethod.DELETE);
        request.addHeader("Authorization", token);
        request.setDefineRequestBodyForJson(GsonUtil.GsonString(models));
        Log.e(TAG, "delete: " + GsonUtil.GsonString(models));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "delete: "+response.get());
                isEdit = false;
                // Resetting to page 0 makes getData clear needBeans before refilling it, so the
                // list is rebuilt from the server's remaining records.
                page = 0;
                getData(page);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });

    }

    /**
     * Sends a DELETE to the clear endpoint with no body. On success it reloads from page 0, just
     * as delete does.
     */
    public void clear() {
        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.TopicClear(), RequestMethod.DELETE);
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                isEdit = false;
                page = 0;
                getData(page);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    /**
     * Both animators report here, and the branch is picked by identity. animUp grows the list's
     * bottom margin from 0 to des, and animDown shrinks it from des to 0. If dip2px returns 110
     * for 55, a fraction of 0.4 gives 44 going up and (int)(110 × 0.6) = 66 going down.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == animDown) {
            float percent = animDown.getAnimatedFraction();
            int des = DensityUtil.dip2px(this, 55);
            SmartRefreshLayout.LayoutParams recyclerView = (SmartRefreshLayout.LayoutParams) topicListview
                    .getLayoutParams();
            // The final frame sets the end margin directly instead of computing it from the
            // fraction.
            if (percent != 1) {
                int dis = (int) (des * (1 - percent));
                recyclerView.setMargins(0, 0, 0, dis);

            } else {
                recyclerView.setMargins(0, 0, 0, 0);
            }
            // The new margin takes effect only after the list is laid out again.
            topicListview.requestLayout();

        } else if (valueAnimator == animUp) {
            float percent = animUp.getAnimatedFraction();
            int des = DensityUtil.dip2px(this, 55);
            SmartRefreshLayout.LayoutParams recyclerView = (SmartRefreshLayout.LayoutParams) topicListview
                    .getLayoutParams();
            if (percent != 1) {
                int dis = (int) (des * percent);
                recyclerView.setMargins(0, 0, 0, dis);

            } else {
                recyclerView.setMargins(0, 0, 0, des);
            }
            topicListview.requestLayout();

        }
    }

    /**
     * Called by the adapter with a row position and its new checked state. It records the state,
     * refreshes the adapter, rebuilds editModels from every item's checked flag, then updates the
     * delete colour and the select button to match.
     */
    @Override
    public void getPosition(int position, boolean isChecked) {
        needBeans.get(position).setChecked(isChecked);
        adapter.updateRes(needBeans);
        if (needBeans!=null){
            needBeans.get(position).setChecked(isChecked);
        }

        //根据勾选状态重新收集选中项
        if (editModels != null&&editModels.size()!=0) {
            // editModels is rebuilt from the flags rather than edited, so its order follows the
            // list order, not the order in which rows were ticked.
            editModels.clear();
        }
        for (int i = 0; i < needBeans.size(); i++) {
            if (needBeans.get(i).isChecked()) {
                editModels.add(needBeans.get(i));
            }
        }
        if (editModels != null) {
            if (editModels.size() != 0) {
                topicDelete.setTextColor(ContextCompat.getColor(this,R.color.colorText));
                // The select state follows the count. With 5 items loaded, 3 checked gives tag 0
                // with the select-all label, and checking the other 2 makes 5 equal 5, which gives
                // tag 1 with the select-none label.
                if (editModels.size() == needBeans.size()) {
                    topicSelect.setText("全不选");
                    topicSelect.setTag(1);
                } else {
                    topicSelect.setText("全选");
                    topicSelect.setTag(0);
                }
            } else {
                topicDelete.setTextColor(ContextCompat.getColor(this,R.color.shopText));
                topicSelect.setText("全选");
                topicSelect.setTag(0);
            }
        }

    }
}
