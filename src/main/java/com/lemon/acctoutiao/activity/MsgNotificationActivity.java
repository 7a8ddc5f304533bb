/*
 * Keeps one list, datas, which the adapter shows and which every edit action reads and changes
 * through each row's announcement flags (edit and checked). A load request fills the list. Edit
 * mode, select-all and the row check callbacks only flip those flags, then refresh the adapter and
 * the select text. Read and delete send the checked ids; when the server answers code 1000, they
 * leave edit mode and reload the list. The two request tags the presenter returns tell the list
 * answer from the operation answer, since both come back unparsed.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.MsgNotificationLvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.beans.MsgNotifications;
import com.lemon.acctoutiao.myInterface.GetList;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知, opened by JgPushReceiver for a notification without a link. The list comes from
 * Config.MsgListUrl for this device's AppUserId (the Wi-Fi MAC read as a hex number, as
 * MsgNotificationLvAdapter sends it) and is parsed by JsonUtils.parseMsgNotification. A row opens
 * the message and marks it read, its swipe action deletes it (both in the adapter). Edit mode
 * shows the check boxes; the selected messages (for 标记已读 all, when none is selected) are sent
 * as a JSON array of ancmSn to Config.MsgDeleteOrRead with PUT (read) or DELETE, as
 * MyMessageActivity does for its messages. Leaving returns the adapter's count of messages that
 * changed from unread as "changeNum", and opens MainActivity if none is alive.
 */
public class MsgNotificationActivity extends BaseActivity implements MsgNotificationLvAdapter.ShoppingCarIface {
    @Bind(R.id.public_sub_title)
    TextView editTv;
    @Bind(R.id.msg_notification_lv)
    ListView listView;
    @Bind(R.id.msg_notification_empty)
    TextView emptyTv;
    @Bind(R.id.msg_notification_bottom)
    LinearLayout bottomLl;
    @Bind(R.id.msg_notification_select)
    TextView selectTv;

    /**
     * Handed to the adapter at creation; it is changed in place (clear, addAll) and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<MsgNotifications.DataBean> datas = new ArrayList<>();
    private MsgNotificationLvAdapter adapter;
    /**
     * Whether edit mode is on; a reload copies it onto the new rows so they show check boxes too.
     */
    private boolean isEdit;
    /**
     * Tags the presenter returned for the latest list and operation requests; answers and failures
     * are routed by comparing against them.
     */
    private int listTag, operateTag;

    /**
     * Lowercase hex digits, so a digit's index in this string is its value.
     */
    private static final String C_CODES_STRING = "0123456789abcdef";

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息通知");
        setSubTitle("编辑");
        adapter = new MsgNotificationLvAdapter(this, datas);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // a scrolling list closes any row that was swiped open
                if (scrollState != SCROLL_STATE_IDLE) {
                    adapter.onScroll();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        getData();
    }

    /**
     * The MAC address as a decimal number, computed like MsgNotificationLvAdapter does; "" when
     * the device has none.
     */
    private String getAppUserId() {
        String mac = Methods.getMac();
        if (mac == null || mac.length() == 0) {
            return "";
        }
        // Worked example: "0a:01" becomes "0a01", then 0·4096 + 10·256 + 0·16 + 1 = 2561, which is
        // returned as "2561".
        char[] cArr = mac.replaceAll(":", "").toCharArray();
        long value = 0;
        for (int i = 0; i < cArr.length; i++) {
            // Each digit is weighted by 16 to the power of its distance from the end; a 12-digit
            // address gives at most 16^12 − 1, which fits in a long.
            value += C_CODES_STRING.indexOf(cArr[i]) * (long) Math.pow(16, cArr.length - i - 1);
        }
        return String.valueOf(value);
    }

    private void getData() {
        // The AppUserId is the path added to MsgListUrl; with NotParse the raw body is read in
        // updateRespone.
        listTag = presenter.new Builder()
                .BaseUrl(Config.MsgListUrl)
                .GET(getAppUserId())
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    @OnClick({R.id.public_sub_title, R.id.msg_notification_select, R.id.msg_notification_read, R.id.msg_notification_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_sub_title:
                // Leaving edit mode is always allowed; entering it needs at least one loaded
                // message.
                if (isEdit) {
                    setEdit(false);
                } else if (datas.isEmpty()) {
                    showShortToast("暂无可编辑的消息");
                } else {
                    setEdit(true);
                }
                break;
            case R.id.msg_notification_select:
                // If every row is checked this unchecks all of them, otherwise it checks all; with
                // an empty list the loop changes nothing.
                boolean checkAll = !isAllChecked();
                for (MsgNotifications.DataBean bean : datas) {
                    bean.getAnnouncement().setChecked(checkAll);
                }
                adapter.notifyDataSetChanged();
                updateSelectText();
                break;
            case R.id.msg_notification_read:
                List<Integer> readIds = getCheckedIds();
                // With nothing checked, every loaded message is marked read.
                if (readIds.isEmpty()) {
                    for (MsgNotifications.DataBean bean : datas) {
                        readIds.add(bean.getAnnouncement().getAncmSn());
                    }
                }
                operate(true, readIds);
                break;
            case R.id.msg_notification_delete:
                List<Integer> deleteIds = getCheckedIds();
                // Delete, unlike read, never defaults to all messages.
                if (deleteIds.isEmpty()) {
                    showShortToast("请选择要删除的消息");
                } else {
                    operate(false, deleteIds);
                }
                break;
        }
    }

    /**
     * Every row gets the edit flag and is unchecked, so a selection never carries over when edit
     * mode is entered or left.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        for (MsgNotifications.DataBean bean : datas) {
            bean.getAnnouncement().setEdit(edit);
            bean.getAnnouncement().setChecked(false);
        }
        adapter.notifyDataSetChanged();
        editTv.setText(edit ? "取消" : "编辑");
        bottomLl.setVisibility(edit ? View.VISIBLE : View.GONE);
        updateSelectText();
    }

    private boolean isAllChecked() {
        for (MsgNotifications.DataBean bean : datas) {
            if (!bean.getAnnouncement().isChecked()) {
                return false;
            }
        }
        // An empty list counts as not all checked, so the label then reads 全选.
        return !datas.isEmpty();
    }

    private void updateSelectText() {
        selectTv.setText(isAllChecked() ? "全不选" : "全选");
    }

    private List<Integer> getCheckedIds() {
        List<Integer> ids = new ArrayList<>();
        for (MsgNotifications.DataBean bean : datas) {
            if (bean.getAnnouncement().isChecked()) {
                ids.add(bean.getAnnouncement().getAncmSn());
            }
        }
        return ids;
    }

    /**
     * Marks read (PUT) or deletes (DELETE) the given messages in one request.
     */
    private void operate(boolean read, List<Integer> ids) {
        BaseNetPresenter.Builder builder = presenter.new Builder().BaseUrl(Config.MsgDeleteOrRead);
        if (read) {
            // Both use the bare base URL with the id array as the JSON body; only the HTTP method
            // tells read from delete.
            builder.PUT("");
        } else {
            builder.DELETE("");
        }
        operateTag = builder
                .setDefineRequestBodyForJson(GsonUtil.GsonString(ids))
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        // A null body is taken as ""; for an operation answer, that fails in JSONObject and shows
        // the failure toast.
        String json = response.get() == null ? "" : response.get().toString();
        if (whatTag == listTag) {
            datas.clear();
            datas.addAll(JsonUtils.parseMsgNotification(json));
            for (MsgNotifications.DataBean bean : datas) {
                // New rows take the current edit state, so a reload during edit mode keeps the
                // check boxes.
                bean.getAnnouncement().setEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
            emptyTv.setText("暂无消息");
            emptyTv.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            if (isEdit) {
                updateSelectText();
            }
        } else if (whatTag == operateTag) {
            try {
                // Only code 1000 counts as success; a missing code reads as 0.
                if (new JSONObject(json).optInt("code") == 1000) {
                    setEdit(false);
                    // setEdit(false) clears the checks on the old rows first; the reload then
                    // replaces those rows.
                    getData();
                } else {
                    showShortToast("操作失败，请稍后重试");
                }
            } catch (JSONException e) {
                showShortToast("操作失败，请稍后重试");
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        if (tag == listTag) {
            // The error text replaces the empty text only when no rows are shown; rows already
            // loaded stay after a failed refresh.
            if (datas.isEmpty()) {
                emptyTv.setText("网络不给力，请稍后重试");
                emptyTv.setVisibility(View.VISIBLE);
            }
        } else if (tag == operateTag) {
            showShortToast(errorMsg);
        }
    }

    @Override
    public void getPosition(int position, boolean b) {
        // The adapter calls this when a row's check box changes; position indexes datas directly.
        datas.get(position).getAnnouncement().setChecked(b);
        adapter.notifyDataSetChanged();
        updateSelectText();
    }

    @Override
    public void getAdd(int position, boolean isAdd) {
    }

    @Override
    public void finish() {
        // adapter is null if finish runs before onCreate has set it.
        if (adapter != null) {
            adapter.sendData(new GetList() {
                @Override
                public void getData(int changeNum) {
                    // The result is set inside the adapter's callback, with the count the adapter
                    // passes.
                    setResult(RESULT_OK, new Intent().putExtra("changeNum", changeNum));
                }
            });
        }
        // Opened from a notification, possibly with no other screen of the app behind it.
        if (!BaseApplication.hasMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // super.finish comes last, so the MainActivity start is issued before this screen closes.
        super.finish();
    }
}
