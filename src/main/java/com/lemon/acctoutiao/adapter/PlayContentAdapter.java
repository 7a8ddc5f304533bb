/*
 * Binds one row of a video playlist: a two-digit index, the title, live-status text, a time range
 * and an arrow icon. The row's status code (0, 1, 2, -1 or any other value) decides which views
 * show. A second pass picks the colors and the arrow, where live status 1 outranks the played
 * flag. SingleAdapter supplies the holder and calls bindData for each position.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.PlayContentModel;
import com.lemon.acctoutiao.tools.DateUtil;

import java.util.List;

public class PlayContentAdapter extends SingleAdapter<PlayContentModel.DataBean.VideosBean> {


    /**
     * Kept for the color and drawable lookups in bindData.
     */
    private Context context;


    public PlayContentAdapter(Context context, List<PlayContentModel.DataBean.VideosBean> list, int layoutId) {
        super(context, list, layoutId);

        this.context = context;

    }


    @Override
    protected void bindData(ViewHolder holder, PlayContentModel.DataBean.VideosBean data, int position) {

        TextView markText = (TextView) holder.getView(R.id.markText);

        ImageView next = (ImageView) holder.getView(R.id.next);

        TextView time = (TextView) holder.getView(R.id.time);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView number = (TextView) holder.getView(R.id.number);
        TextView status = (TextView) holder.getView(R.id.status);

        // Rows are numbered from 1 and padded to two digits: position 0 shows "01.", position 9
        // shows "10.", and position 99 shows "100.".
        int positionIndex = position + 1;

        String positionStr;
        if (positionIndex < 10) {
            positionStr = "0" + positionIndex;
        } else {
            positionStr = positionIndex + "";
        }

        number.setText(positionStr + ".");

        // The title is set in every branch. Only statuses 0 and 1 set the status text, either
        // clearing it or showing the live label.
        if (data.getStatus() == 0) {

            title.setText(data.getTitle());

            status.setText("");

        } else if (data.getStatus() == 1) {
            title.setText(data.getTitle());

            status.setText("直播中");
        } else {

            title.setText(data.getTitle());

        }


        // Shows the start as month/day plus time and the end as time only, in the form "MM月dd日
        // HH:mm-HH:mm". It is formatted for every row, but only status 2 leaves it visible.
        time.setText(DateUtil.getDay(data.getLiveStartTime(), "MM月dd日 HH:mm") + "-" + DateUtil.getDay(data.getLiveEndTime(), "HH:mm"));


        // Status 2 shows the mark and time and hides the status text. Status -1 hides the mark,
        // time and status. Any other value shows only the status text. The arrow is visible in
        // every case.
        if (data.getStatus() == 2) {
            markText.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            next.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else if (data.getStatus() == -1) {

            markText.setVisibility(View.GONE);
            markText.setText("直播结束");
            next.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        } else {
            markText.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }


        // Colors follow a priority: live status 1 comes first, then a played item in the primary
        // color, then the default text color with an arrow chosen by status.
        if (data.getStatus() == 1) {

            status.setTextColor(ContextCompat.getColor(context, R.color.colorMain));
            title.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            number.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            next.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_red_row));

        } else if (data.isIsPlayed()) {

            status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            next.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_gray_row));

        } else {
            status.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            title.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            number.setTextColor(ContextCompat.getColor(context, R.color.colorText));

            // Status 2 gets the gray arrow, while -1 and every other status get the black arrow.
            if (data.getStatus() == 2) {
                next.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_gray_row));
            } else if (data.getStatus() == -1) {
                next.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_black_row));
            } else {
                next.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.right_black_row));
            }
        }

    }
}
