/*
 * Shows the signed-in user's messages as a paged list and lets the user mark them read or delete
 * them. Each page is fetched from the server with an Authorization header and appended to
 * needBeans, which is the list the adapter displays. Page 0 replaces the list, and the load-more
 * footer asks for the next page. In edit mode the adapter reports checkbox changes through
 * getPosition, which rebuilds editModels. The clear and delete buttons then send the selected ids
 * through readData. On success readData leaves edit mode and reloads from page 0. Two animators
 * slide the bottom action bar, and onAnimationUpdate shifts the list's bottom margin to match.
 */
package com.lemon.acctoutiao.activity;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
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
import com.lemon.acctoutiao.adapter.MyMessageAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.MessageModel;
import com.lemon.acctoutiao.myInterface.HistoryInterface;
import com.lemon.acctoutiao.tools.CallServer;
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

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity implements ValueAnimator.AnimatorUpdateListener, HistoryInterface {

    private static final String TAG = "MyMessageActivity";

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
    TextView pubRefreshError;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.noMessageImage)
    ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    TextView noMessageText;
    @Bind(R.id.goToSee)
    ZCButton goToSee;
    @Bind(R.id.noMessage)
    RelativeLayout noMessage;
    @Bind(R.id.progressBar2)
    AVLoadingIndicatorView progressBar2;
    @Bind(R.id.loadCurrent)
    TextView loadCurrent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both animators target the bottom action bar and report each frame to onAnimationUpdate,
     * which changes the list's bottom margin to make room for the bar.
     */
    private ValueAnimator animUp;
    private ValueAnimator animDown;

    private boolean isEdit;//判断当前是否是编辑状态
    private MyMessageAdapter adapter;
    private List<MessageModel.DataBean> beans;//每次加载出的数据
    private List<MessageModel.DataBean> needBeans;//用来装载好多次加载出的数据
    /**
     * Created fresh each time edit mode is entered; before the first entry it is still null.
     */
    private List<MessageModel.DataBean> editModels;//将需要删除的数据装载进来
    /**
     * Starts at 1, but init sets it to 0 before the first request when online; getData treats 0 as
     * "replace the list", so pages run 0, 1, 2 as the footer loads more.
     */
    private int page = 1;
    /**
     * Rebuilt from shared preferences before every request, so it always carries a freshly
     * obtained token.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The animators and adapter are set up before any request is sent, because both the load
     * callbacks and the click handlers use them.
     */
    private void init() {
        setTitle("我的消息");

        animUp = (ValueAnimator) AnimatorInflater.loadAnimator(this, R.animator.history_bottom_up);
        animDown = (ValueAnimator) AnimatorInflater.loadAnimator(this, R.animator.history_bottom_down);

        animUp.setTarget(topicBottomRl);
        animDown.setTarget(topicBottomRl);
        animUp.addUpdateListener(this);
        animDown.addUpdateListener(this);

        // topicSelect's tag stores the select-all state: 0 means the next tap selects everything,
        // 1 means the next tap clears the selection.
        topicSelect.setTag(0);

        beans = new ArrayList<>();
        needBeans = new ArrayList<>();
        // The adapter starts with an empty list; all later content reaches it through
        // updateRes(needBeans).
        adapter = new MyMessageAdapter(this, beans, R.layout.my_message_item);
        topicListview.setAdapter(adapter);
        beans = new ArrayList<>();

        adapter.setListener(this);

        // Pull-to-refresh is turned off; only the load-more footer is active, and full reloads go
        // through page 0 instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed steps it back so the next
                // load-more asks for the same page again.
                page++;
                getData(page);
            }
        });

        // When offline no request is sent; the placeholder with a refresh button is shown instead,
        // and page stays at 1 until that button is tapped.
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
            page = 0;
            getData(page);
        }

        // The refresh button reloads from page 0, which makes getData clear whatever was already
        // loaded.
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                proBarLine.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);

                page = 0;
                getData(page);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    /**
     * These ids match the views that the binder hooks to this method; the switch decides the
     * action from the clicked view's id.
     */
    @OnClick({R.id.topic_cancel, R.id.topic_edit, R.id.topic_select, R.id.topic_clear, R.id.topic_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel clears the edit and checked flags on every loaded item, restores the normal
            // header buttons and slides the bar back down.
            case R.id.topic_cancel:

                isEdit = false;

                if (needBeans != null) {
                    for (int i = 0; i < needBeans.size(); i++) {
                        needBeans.get(i).setEdit(isEdit);
                        needBeans.get(i).setChecked(isEdit);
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
                isEdit = true;

                // Edit mode is refused with a toast when nothing is loaded, so isEdit is reset to
                // false and the header stays as it was.
                if (needBeans == null || needBeans.size() == 0) {
                    isEdit = false;
                    Toast.makeText(this, "暂无可编辑的消息记录", Toast.LENGTH_SHORT).show();
                } else {
                    // The select and clear labels are reset, and delete starts in the shopText
                    // colour, the same colour used whenever nothing is selected.
                    topicDelete.setTextColor(ContextCompat.getColor(this, R.color.shopText));
                    topicSelect.setText("全选");
                    topicClear.setText("全部已读");
                    topicClear.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                    topicSelect.setTag(0);
                    publicBack.setVisibility(View.GONE);
                    topicEdit.setVisibility(View.GONE);
                    topicCancel.setVisibility(View.VISIBLE);
                    topicSelect.setVisibility(View.VISIBLE);

                    publicTitle.setVisibility(View.VISIBLE);

                    animUp.start();

                    // A new empty selection is created, so ids chosen in an earlier edit session
                    // are not carried over.
                    editModels = new ArrayList<>();

                    if (needBeans != null) {
                        for (int i = 0; i < needBeans.size(); i++) {
                            needBeans.get(i).setEdit(true);
                        }
                        adapter.updateRes(needBeans);
                    }
                }
                break;
            case R.id.topic_select:

                // Tag 0 checks every loaded item and copies all of them into editModels; tag 1
                // unchecks all of them and empties editModels. The tag flips either way.
                if ((int) topicSelect.getTag() == 0) {
                    topicSelect.setText("全不选");
                    topicSelect.setTag(1);
                    topicDelete.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                    editModels.clear();

                    if (needBeans != null) {
                        for (int i = 0; i < needBeans.size(); i++) {
                            needBeans.get(i).setEdit(true);
                            needBeans.get(i).setChecked(true);
                        }
                        editModels.addAll(needBeans);
                        adapter.updateRes(needBeans);
                    }

                    topicClear.setText("全部已读");
                    topicClear.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                } else {
                    topicSelect.setText("全选");
                    topicSelect.setTag(0);
                    topicDelete.setTextColor(ContextCompat.getColor(this, R.color.shopText));
                    isEdit = true;
                    editModels.clear();

                    if (needBeans != null) {
                        for (int i = 0; i < needBeans.size(); i++) {
                            needBeans.get(i).setEdit(true);
                            needBeans.get(i).setChecked(false);
                        }
                        adapter.updateRes(needBeans);
                    }

                    topicClear.setText("全部已读");
                    topicClear.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                }
                break;
            case R.id.topic_clear:
                // 若当前选择的是所有的数据
                if (editModels.size() == needBeans.size()) {
                    readData(editModels, RequestMethod.PUT, 1);// 将当前选中的信息全部设置为已读
                } else if (editModels.size() != 0) {

                    readData(editModels, RequestMethod.POST, 1);  //将当前选中的所有数据 单独设置为已读
                } else {
                    editModels = new ArrayList<>();
                    for (int i = 0; i < needBeans.size(); i++) {
                        editModels.add(needBeans.get(i));
                    }
                    readData(editModels, RequestMethod.PUT, 1);
                }
                break;
            case R.id.topic_delete:
                // Delete does nothing unless at least one item is selected.
                if (editModels != null && editModels.size() != 0) {
                    readData(editModels, RequestMethod.DELETE, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request for the given page and parses the JSON "data" array into beans. It
     * appends those to needBeans, where page 0 clears the list first, then refreshes the adapter
     * and hides the progress views.
     */
    public void getData(int page) {

        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        // The header value is the stored token type, a space, and the token returned by
        // Methods.refreshToken; a missing type becomes the text "null" through string
        // concatenation.
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.MyMessage(page));

        Log.e(TAG, "getData: " + Config.MyMessage(page));
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                Log.e(TAG, "getData: " + response.get());

                try {
                    // The body has to be a JSON object with a "data" array; anything else throws
                    // JSONException and goes to the catch block.
                    JSONArray array = new JSONObject(response.get()).getJSONArray("data");

                    beans = new Gson().fromJson(array.toString(), new TypeToken<List<MessageModel.DataBean>>() {
                    }.getType());

                    // The clear happens even when the response is empty, so an empty page 0 shows
                    // the empty-list placeholder instead of old items.
                    if (page == 0) {
                        needBeans.clear();
                    }

                    if (beans != null) {

                        if (beans.size() != 0) {

                            if (page == 0) {
                                needBeans.clear();
                            }
                            needBeans.addAll(beans);

                            // Items that arrive while edit mode is on also get the edit flag, so
                            // new rows show selection controls like the rows already loaded.
                            if (isEdit) {
                                for (int i = 0; i < needBeans.size(); i++) {
                                    needBeans.get(i).setEdit(true);
                                }
                            }
                        }
                    }

                    adapter.updateRes(needBeans);

                    // The placeholder depends on the whole accumulated list, not on this page; for
                    // example, if page 2 returns nothing while 20 items are loaded, the list stays
                    // visible.
                    if (needBeans != null && needBeans.size() == 0) {
                        noMessage.setVisibility(View.VISIBLE);
                        noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyMessageActivity.this, R.drawable.xiaoxi));
                        noMessageText.setText("还没有收到消息哦");
                    }

                    goToSee.setVisibility(View.GONE);
                    proBarLine.setVisibility(View.GONE);
                    // Stops the footer spinner. On JSONException the catch block hides the
                    // progress views as well.
                    refreshLayout.finishLoadMore();

                } catch (JSONException e) {
                    e.printStackTrace();
                    proBarLine.setVisibility(View.GONE);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                refreshLayout.finishLoadMore();
                // `page` here is the method parameter, not the field; for example, a failed load
                // of page 3 sets the field back to 2, so the next load-more asks for 3 again.
                if (page != 0) {
                    MyMessageActivity.this.page = page - 1;
                }

                // A failure while online only closes the footer; the placeholder is shown only
                // when offline.
                if (!NetWorkUtils.isNetworkConnected(MyMessageActivity.this)) {
                    noMessage.setVisibility(View.VISIBLE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyMessageActivity.this, R.drawable.wangluo));
                    goToSee.setVisibility(View.VISIBLE);
                    goToSee.setText("刷新");
                    noMessageText.setText("你的网络不太给力，刷新试试");
                    proBarLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the ids of the given items as a JSON array body to the read endpoint, using the method
     * the caller chooses (PUT, POST or DELETE). On success it leaves edit mode and reloads from
     * page 0, and a type of 1 also slides the bar down.
     */
    public void readData(List<MessageModel.DataBean> beans, RequestMethod method, final int type) {

        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.ReadMessage(), method);
        request.addHeader("Authorization", token);
        // The ids follow the order of the list passed in; for example, items with ancmId 7 and 9
        // produce the body [7,9].
        int id[] = new int[beans.size()];

        for (int i = 0; i < beans.size(); i++) {
            id[i] = beans.get(i).getAncmId();
        }

        request.setDefineRequestBodyForJson(GsonUtil.GsonString(id));
        Log.e(TAG, "readData: " + GsonUtil.GsonString(id));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                Log.e(TAG, "onSucceed: " + response.get());

                try {
                    int code = new JSONObject(response.get()).getInt("code");

                    // Only code 1000 is treated as success; any other code leaves the screen in
                    // edit mode with its current selection.
                    if (code == 1000) {

                        isEdit = false;
                        publicBack.setVisibility(View.VISIBLE);
                        topicEdit.setVisibility(View.VISIBLE);
                        topicCancel.setVisibility(View.GONE);
                        topicSelect.setVisibility(View.GONE);

                        if (type == 1) {
                            animDown.start();
                        }

                        // Reloading from page 0 replaces needBeans with the server's current
                        // state, so read flags and deleted items update.
                        page = 0;
                        getData(page);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is done beyond the superclass on failure, so the screen stays in edit mode
            // and the user can try again.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (animator == animDown) {
            float percent = animDown.getAnimatedFraction();
            int des = DensityUtil.dip2px(this, 55);

            // This cast relies on the list being a direct child of the SmartRefreshLayout; if it
            // sits in any other parent, a ClassCastException is thrown on the first animation
            // frame.
            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) topicListview.getLayoutParams();

            if (percent != 1) {
                int dis = (int) (des * (1 - percent));
                params.setMargins(0, 0, 0, dis);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            // requestLayout is needed because changing the margin on the existing params object
            // alone does not move the list.
            topicListview.requestLayout();
        } else if (animator == animUp) {
            float percent = animUp.getAnimatedFraction();
            int des = DensityUtil.dip2px(this, 55);

            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) topicListview.getLayoutParams();

            if (percent != 1) {
                int dis = (int) (des * percent);
                params.setMargins(0, 0, 0, dis);
            } else {
                params.setMargins(0, 0, 0, des);
            }

            topicListview.requestLayout();
        }
    }

    /**
     * Set to true when at least one selected item is unread; getPosition recalculates it every
     * time.
     */
    boolean isExitNoRead = false;

    @Override
    public void getPosition(int position, boolean isChecked) {

        needBeans.get(position).setChecked(isChecked);
        adapter.updateRes(needBeans);
        if (needBeans != null) {
            needBeans.get(position).setChecked(isChecked);
        }

        isExitNoRead = false;
        // editModels is rebuilt from scratch instead of adding or removing one entry, so it always
        // matches the checked flags exactly.
        if (editModels != null && editModels.size() != 0) {
            editModels.clear();
            isExitNoRead = false;
        }

        // 依次循环添加当前的model
        for (int i = 0; i < needBeans.size(); i++) {
            if (needBeans.get(i).isChecked()) {
                editModels.add(needBeans.get(i));
            }
        }

        if (editModels != null) {
            if (editModels.size() != 0) {
                Log.e(TAG, "getPosition: editModels不为空" + editModels.size() + "==" + needBeans.size());
                topicDelete.setTextColor(ContextCompat.getColor(this, R.color.colorText));

                // With all items checked (say 5 of 5) the select button switches to "全不选" with tag
                // 1, so the next tap clears everything; any partial selection brings back tag 0.
                if (editModels.size() == needBeans.size()) {
                    topicSelect.setText("全不选");
                    topicSelect.setTag(1);
                    topicClear.setText("全部已读");
                } else {
                    topicClear.setText("已读");
                    topicSelect.setText("全选");
                    topicSelect.setTag(0);
                }

                // The clear button uses colorText if any selected item is unread and shopText if
                // every selected item is already read.
                for (int i = 0; i < editModels.size(); i++) {
                    if (!editModels.get(i).isRead()) {
                        isExitNoRead = true;
                    }
                }

                if (isExitNoRead) {
                    topicClear.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                } else {
                    topicClear.setTextColor(ContextCompat.getColor(this, R.color.shopText));
                }

            } else {
                // When no item is checked, select-all resets to tag 0 and delete goes back to
                // shopText; the clear button keeps its last text and colour.
                Log.e(TAG, "getPosition: editModels为空");
                topicSelect.setText("全选");
                topicSelect.setTag(0);
                topicDelete.setTextColor(ContextCompat.getColor(this, R.color.shopText));
            }
        }
    }
}
