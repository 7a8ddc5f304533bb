/*
 * Shows a list of announcement messages with read and unread markers, swipe-to-delete rows and an
 * edit mode with check boxes, and sends delete and mark-read requests to the server. getView binds
 * each row. A tap on a row in edit mode reports the toggled check state through ShoppingCarIface,
 * and outside edit mode it opens the message through getData. delete and getData first rebuild the
 * shared appUserId from the MAC address, then send an authorized request. Their callbacks find the
 * row again by its announcement object, update the list, and count any flag-0 rows in changeNum,
 * which sendData passes on. The set of open swipe rows is shared by every row listener and by
 * onScroll, so at most one row stays open after a row opens.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.DetailActivity;
import com.lemon.acctoutiao.activity.MsgNotificationDetailActivity;
import com.lemon.acctoutiao.beans.MsgNotifications;
import com.lemon.acctoutiao.myInterface.GetList;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SwipeListLayout;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgNotificationLvAdapter extends BaseAdapter {
    /**
     * Backing rows, held by reference, so removing and replacing items here changes the caller's
     * list too; getCount treats null as empty.
     */
    private List<MsgNotifications.DataBean> list = null;
    private Context context;
    public ShoppingCarIface shoppingCarIface;
    /**
     * Swipe rows currently open; a row is added when it opens and removed when it closes or when
     * another row opens.
     */
    private Set<SwipeListLayout> sets = new HashSet();

    public MsgNotificationLvAdapter(Context context, List<MsgNotifications.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a convertView is reused together with the ViewHolder in its tag, and
        // a new row is inflated only when there is none.
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_msgnotification, parent, false);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.iv_msgnotify_flag);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_msgnotify_title);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_msgnotify_content);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_msgnotify_time);
            holder.ll = (LinearLayout) view.findViewById(R.id.iv_ll);
            holder.delete = (RelativeLayout) view.findViewById(R.id.delete);
            holder.sllCollect = (SwipeListLayout) view.findViewById(R.id.sll_collect);
            holder.check = (CheckBox) view.findViewById(R.id.check);
            view.setTag(holder);
        }

        // Flag 0 shows the marker image; any other flag hides it with INVISIBLE, so the row layout
        // keeps its space.
        if (list.get(position).getFlag() == 0) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        String title = list.get(position).getAnnouncement().getTitle();
        holder.tv_title.setText(title);
        String content = list.get(position).getAnnouncement().getBody();
        holder.tv_content.setText(content);
        // The modified date must be a decimal string that Long.parseLong accepts, or binding
        // throws.
        String time = list.get(position).getAnnouncement().getModifiedDate();
        Log.e("aaaa", DateUtil.getDay(Long.parseLong(time), "yyyy") + "==" + DateUtil.getNowDay("yyyy") +
                "   " + DateUtil.changeDateTwo(time) + "==" + DateUtil.getDay(Long.parseLong(time), "yyyy-MM-dd"));
        // A time in the current year uses changeDateTwo's short form, and any other year shows
        // yyyy-MM-dd; the year check compares both values formatted as yyyy.
        holder.tv_time.setText(DateUtil.getDay(Long.parseLong(time), "yyyy")
                .equals(DateUtil.getNowDay("yyyy")) ? DateUtil.changeDateTwo(time) : DateUtil.getDay(Long.parseLong(time), "yyyy-MM-dd"));

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap reports the opposite of the stored checked state, so the
                // listener gets the new state. setListener must have been called before any click.
                if (list.get(position).getAnnouncement().isEdit()) {
                    if (list.get(position).getAnnouncement().isChecked()) {
                        shoppingCarIface.getPosition(position, false);
                    } else {
                        shoppingCarIface.getPosition(position, true);
                    }
                } else {
                    getData(position);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });

        final ViewHolder finalHolder = holder;
        // The box has already toggled when onClick runs, so its current isChecked value is the
        // state to report.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.check.isChecked()) {
                    shoppingCarIface.getPosition(position, true);
                } else {
                    shoppingCarIface.getPosition(position, false);
                }
            }
        });

        // Visibility and checked state are set on every bind because a recycled view still holds
        // the previous row's state.
        if (list.get(position).getAnnouncement().isEdit()) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        if (list.get(position).getAnnouncement().isChecked()) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }

        // A new listener is attached on each bind, so it always refers to this holder's current
        // swipe layout.
        holder.sllCollect.setOnSwipeStatusListener(new MyOnSlipStatusListener(holder.sllCollect));

        return view;
    }

    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            //判断状态
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {

                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);
            }
        }

        @Override
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {

        }
    }

    public void setListener(ShoppingCarIface shoppingCarIface) {
        this.shoppingCarIface = shoppingCarIface;
    }

    class ViewHolder {
        CheckBox check;
        ImageView imageView;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        LinearLayout ll;
        RelativeLayout delete;
        SwipeListLayout sllCollect;
    }

    /**
     * Removes the row at a current index and redraws; callers pass an index found after the
     * request ends, not the original position.
     */
    public void deleteData(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Current index of the item that holds this announcement object, or -1 if it is gone.
     */
    private int indexOfAnnouncement(Object announcement) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAnnouncement() == announcement) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Number of flag-0 rows that the server confirmed as deleted or marked read; it only grows.
     */
    private int changeNum;

    public void delete(final int position) {
        String mac = Methods.getMac();
        if (null != mac && mac.length() > 0) {
            //将mac地址转为字符数组
            char[] cArr = mac.replaceAll(":", "").toCharArray();
            //十六进制转十进制的结果
            long tenBaseString = 0;
            int len = cArr.length; //数组长度

            for (int i = len - 1; i >= 0; i--) {
                tenBaseString += C_CODES_STRING.indexOf(cArr[i]) * Math.pow(16, len - i - 1);
            }
            appUserId = String.valueOf(tenBaseString);
        } else {
            appUserId = null;
        }

        SharedPreferences sp1 = context.getSharedPreferences("lemonNewsSpName", context.MODE_PRIVATE);
        String token_string_1 = sp1.getString("token_type", null);
        String token_string_2 = Methods.refreshToken(context);
        // The Authorization header is the stored token_type, a space, and the value from
        // Methods.refreshToken.
        String token_string = token_string_1 + " " + token_string_2;
        // The same ids are sent both in the URL built by Config.MsgDeleteUrl and as request
        // parameters.
        String url = Config.MsgDeleteUrl(appUserId,
                list.get(position).getAnnouncement().getAncmSn(),
                sp1.getString("usersn", null),
                list.get(position).getDate());

        StringRequest deleteRequest = new StringRequest(url, RequestMethod.DELETE);
        deleteRequest.addHeader("Authorization", token_string);
        deleteRequest.add("AppUserId", appUserId);
        deleteRequest.add("AncmSn", list.get(position).getAnnouncement().getAncmSn());
        deleteRequest.add("UserSn", sp1.getString("usersn", null));
        // The announcement object is captured so the callback can find the row again, because the
        // position may be stale by the time the response arrives.
        final Object announcement = list.get(position).getAnnouncement();

        // Request code 0 marks the delete; the row stays in the list until the server reports
        // success.
        CallServer.getInstance().request(0, deleteRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                int index = indexOfAnnouncement(announcement);
                // The row is already gone, for example after another delete finished, so there is
                // nothing left to remove or count.
                if (index < 0) {
                    return;
                }
                // Counts an item with flag 0 once the server confirms the delete, so sendData can
                // report the change.
                if (list.get(index).getFlag() == 0) {
                    changeNum++;
                }
                deleteData(index);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    /**
     * Shared by delete and getData; each call recomputes it from the MAC address, or sets it to
     * null when no MAC is available, before using it.
     */
    private String appUserId;

    //获取消息详情
    public void getData(final int position) {
        String mac = Methods.getMac();
        if (null != mac && mac.length() > 0) {
            //将mac地址转为字符数组
            char[] cArr = mac.replaceAll(":", "").toCharArray();
            //十六进制转十进制的结果
            long tenBaseString = 0;
            int len = cArr.length; //数组长度

            for (int i = len - 1; i >= 0; i--) {
                tenBaseString += C_CODES_STRING.indexOf(cArr[i]) * Math.pow(16, len - i - 1);
            }
            appUserId = String.valueOf(tenBaseString);
        } else {
            appUserId = null;
        }
        // A non-empty link opens DetailActivity with that URL; otherwise the body, creation date
        // and title are shown in MsgNotificationDetailActivity. Navigation starts before the read
        // request is sent and does not wait for it.
        String url = list.get(position).getAnnouncement().getLink();
        if (url != null && url.length() > 0) {
            Log.e("qqqq", "getDataqqq: " + url);
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("titlestyle", 1);
            intent.putExtra("title", "消息详情");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MsgNotificationDetailActivity.class);
            intent.putExtra("content", list.get(position).getAnnouncement().getBody());
            intent.putExtra("time", list.get(position).getAnnouncement().getCreatedDate());
            intent.putExtra("title", list.get(position).getAnnouncement().getTitle());
            context.startActivity(intent);
        }
        String putUrl = Config.MsgReadUrl;
        // A PUT with request code 1 marks the announcement as read on the server, using the same
        // authorization header that delete builds.
        StringRequest putRequest = new StringRequest(putUrl, RequestMethod.PUT);
        SharedPreferences sp1 = context.getSharedPreferences("lemonNewsSpName", context.MODE_PRIVATE);
        String token_string_1 = sp1.getString("token_type", null);
        String token_string_2 = Methods.refreshToken(context);
        String token_string = token_string_1 + " " + token_string_2;
        putRequest.addHeader("Authorization", token_string);
        putRequest.add("AppUserId", appUserId);
        putRequest.add("AncmSn", list.get(position).getAnnouncement().getAncmSn());
        putRequest.add("date", list.get(position).getDate());
        final Object announcement = list.get(position).getAnnouncement();

        CallServer.getInstance().request(1, putRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                int index = indexOfAnnouncement(announcement);
                if (index < 0) {
                    return;
                }
                // Counted before the flag is set to 1, so only the first confirmed read of a
                // flag-0 row raises changeNum; a later success sees flag 1 and adds nothing.
                if (list.get(index).getFlag() == 0) {
                    changeNum++;
                }
                list.get(index).setFlag(1);
                // A new bean with flag 1 and the old one's other fields replaces it, and the list is
                // redrawn.
                MsgNotifications.DataBean dataBean = new MsgNotifications.DataBean();
                dataBean.setFlag(1);
                dataBean.setAnnouncement(list.get(index).getAnnouncement());
                dataBean.setAncmType(list.get(index).getAncmType());
                dataBean.setDate(list.get(index).getDate());
                list.set(index, dataBean);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    /**
     * Hands the running count to the caller; the count is not reset here.
     */
    public void sendData(GetList getList) {
        getList.getData(changeNum);
    }

    //监听滚动，若listview滚动，就关闭所有已展开item
    public void onScroll() {
        //若有其他的item的状态为Open，则Close，然后移除
        if (sets.size() > 0) {
            // Closes every open row with animation and empties sets.
            for (SwipeListLayout s : sets) {
                s.setStatus(SwipeListLayout.Status.Close, true);
                sets.remove(s);
            }
        }
    }

    public interface ShoppingCarIface {
        /**
         * The boolean is the row's new checked state, either from the tap toggle or from the check
         * box.
         */
        void getPosition(int position, boolean b);

        void getAdd(int position, boolean isAdd);
    }

    /**
     * The index of a lowercase hex digit in this string equals its value, which the MAC conversion
     * relies on.
     */
    private static final String C_CODES_STRING = "0123456789abcdef";

}
