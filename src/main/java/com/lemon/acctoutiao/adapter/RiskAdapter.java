/*
 * A RecyclerView adapter where the type fixed at construction picks which of five lists
 * getItemCount and onBindViewHolder read; a setter for another type stores its list but nothing
 * reads it. Every row is item_risk: a title and three labelled lines written through
 * ViewHolder.setLine. setLine hides empty values and runs the rest through
 * CommonUtils.getTextRedLight with name. Dates held as long are formatted by
 * DateUtils.getYearMonthDay, and 0 is treated as no date. For types 0, 2 and 3, open attaches a
 * click that starts the matching detail activity.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.CourtNoticeActivity;
import com.lemon.acctoutiao.activity.DiscreditInfoActivity;
import com.lemon.acctoutiao.activity.ReportNoticeActivity;
import com.lemon.acctoutiao.beans.AnnouncementData;
import com.lemon.acctoutiao.beans.DiscreditData;
import com.lemon.acctoutiao.beans.ExecutorData;
import com.lemon.acctoutiao.beans.ProceedingsData;
import com.lemon.acctoutiao.beans.ReportData;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One of a company's five risk lists (RiskActivity), chosen by type as there: 0 开庭公告, 1 法律诉讼,
 * 2 法院公告, 3 失信信息, 4 被执行人. Each setter hands over the whole list loaded so far (kept by
 * reference) and redraws it. Court hearings, court announcements and dishonesty records open their
 * detail page with the entry under "content"; lawsuits and executor records have none.
 */
public class RiskAdapter extends RecyclerView.Adapter<RiskAdapter.ViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's life; a value outside 0–4 gives zero rows in getItemCount and binds
     * nothing.
     */
    private int type;
    private List<ReportData.Report> reportList;
    private List<ProceedingsData.Proceedings> proceedingsList;
    private List<AnnouncementData.Announcement> announcementList;
    private List<DiscreditData.Discredit> discreditList;
    private List<ExecutorData.Executor> executorList;
    /**
     * The company the announcements were looked up for; it is highlighted among the parties.
     */
    private String name;

    public RiskAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Each setter swaps the reference and redraws every row, so appending to the same list and
     * calling again also works.
     */
    public void setReport(List<ReportData.Report> list) {
        reportList = list;
        notifyDataSetChanged();
    }

    public void setProceedings(List<ProceedingsData.Proceedings> list) {
        proceedingsList = list;
        notifyDataSetChanged();
    }

    /**
     * The name is stored before the redraw so the rebound rows highlight it in setLine; until this
     * is called, name stays null for every type.
     */
    public void setAnnouncement(List<AnnouncementData.Announcement> list, String name) {
        announcementList = list;
        this.name = name;
        notifyDataSetChanged();
    }

    public void setDiscredit(List<DiscreditData.Discredit> list) {
        discreditList = list;
        notifyDataSetChanged();
    }

    public void setExecutor(List<ExecutorData.Executor> list) {
        executorList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Stays null for an unknown type, which the return turns into zero rows.
        List<?> list = null;
        switch (type) {
            case 0:
                list = reportList;
                break;
            case 1:
                list = proceedingsList;
                break;
            case 2:
                list = announcementList;
                break;
            case 3:
                list = discreditList;
                break;
            case 4:
                list = executorList;
                break;
        }
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_risk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every path sets the title, all three lines and the click.
        holder.itemView.setOnClickListener(null);
        // View.setOnClickListener makes the view clickable even when given null, so this turns it
        // back off; types 0, 2 and 3 then attach a listener again through open.
        holder.itemView.setClickable(false);
        switch (type) {
            case 0: {
                final ReportData.Report report = reportList.get(position);
                holder.tvTitle.setText(orEmpty(report.caseReason));
                holder.setLine(holder.tvLine1, "案号：", report.caseNo);
                // A startDate of 0 becomes null, which setLine treats as empty and hides the line.
                holder.setLine(holder.tvLine2, "开庭日期：",
                        report.startDate == 0 ? null : DateUtils.getYearMonthDay(report.startDate));
                holder.setLine(holder.tvLine3, "法院：", report.court);
                // The whole report is the extra, so the detail page gets every field, not just the
                // three shown.
                open(holder, ReportNoticeActivity.class, report);
                break;
            }
            case 1: {
                ProceedingsData.Proceedings proceedings = proceedingsList.get(position);
                holder.tvTitle.setText(orEmpty(proceedings.title));
                holder.setLine(holder.tvLine1, "案号：", proceedings.caseno);
                holder.setLine(holder.tvLine2, "案由：", proceedings.casereason);
                holder.setLine(holder.tvLine3, "提交时间：",
                        proceedings.submittime == 0 ? null : DateUtils.getYearMonthDay(proceedings.submittime));
                // No open call here, so lawsuit rows stay unclickable after the reset at the top.
                break;
            }
            case 2: {
                final AnnouncementData.Announcement announcement = announcementList.get(position);
                // The title prefers the type name, falls back to the raw bltntype, and uses
                // Constants.Empty if both are empty.
                holder.tvTitle.setText(orEmpty(TextUtils.isEmpty(announcement.bltntypename)
                        ? announcement.bltntype : announcement.bltntypename));
                holder.setLine(holder.tvLine1, "原告/上诉人：", announcement.party1);
                holder.setLine(holder.tvLine2, "被告/被上诉人：", announcement.party2);
                // publishdate is already a string and is shown as given, unlike the long dates
                // formatted above.
                holder.setLine(holder.tvLine3, "刊登日期：", announcement.publishdate);
                open(holder, CourtNoticeActivity.class, announcement);
                break;
            }
            case 3: {
                final DiscreditData.Discredit discredit = discreditList.get(position);
                holder.tvTitle.setText(orEmpty(discredit.iname));
                holder.setLine(holder.tvLine1, "案号：", discredit.casecode);
                holder.setLine(holder.tvLine2, "执行法院：", discredit.courtname);
                holder.setLine(holder.tvLine3, "发布时间：", discredit.publishdate);
                open(holder, DiscreditInfoActivity.class, discredit);
                break;
            }
            case 4: {
                ExecutorData.Executor executor = executorList.get(position);
                holder.tvTitle.setText(orEmpty(executor.pname));
                holder.setLine(holder.tvLine1, "案号：", executor.caseCode);
                holder.setLine(holder.tvLine2, "执行法院：", executor.execCourtName);
                holder.setLine(holder.tvLine3, "执行标的：", (TextUtils.isEmpty(executor.execMoney)
                        ? Constants.Empty : executor.execMoney + "元") + (executor.caseCreateTime == 0 ? ""
                        : "　立案时间：" + DateUtils.getYearMonthDay(executor.caseCreateTime)));
                break;
            }
        }
    }

    private String orEmpty(String text) {
        // Both null and "" become the Constants.Empty placeholder.
        return TextUtils.isEmpty(text) ? Constants.Empty : text;
    }

    /**
     * The anonymous listener captures page and content. Each bind replaces the row's listener, so
     * a recycled row opens its current entry. The content must be Serializable to travel as an
     * Intent extra.
     */
    private void open(ViewHolder holder, final Class<?> page, final Serializable content) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, page).putExtra("content", content));
            }
        });
    }

    /**
     * Not static, so setLine can read the adapter's name field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvLine1, tvLine2, tvLine3;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, not on every bind.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_risk_title);
            tvLine1 = (TextView) itemView.findViewById(R.id.tv_risk_line1);
            tvLine2 = (TextView) itemView.findViewById(R.id.tv_risk_line2);
            tvLine3 = (TextView) itemView.findViewById(R.id.tv_risk_line3);
        }

        /**
         * label + value, with the searched company highlighted; an empty value hides the line.
         */
        void setLine(TextView line, String label, String value) {
            // TextUtils.isEmpty treats null and "" alike, so both hide the line.
            if (TextUtils.isEmpty(value)) {
                line.setVisibility(View.GONE);
            } else {
                // Made visible again because a recycled row may have had this line hidden for an
                // earlier entry.
                line.setVisibility(View.VISIBLE);
                // Only the value goes through getTextRedLight; the label stays plain.
                line.setText(new SpannableStringBuilder(label).append(CommonUtils.getTextRedLight(value, name)));
            }
        }
    }
}
