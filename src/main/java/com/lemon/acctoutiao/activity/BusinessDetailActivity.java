/*
 * onCreate reads the company name, sends one detail request and wires up the risk rows. When a
 * CompanyDetailBean arrives, updateView either reports the failure in a dialog or stores the
 * company info and calls setCompanyDetail. That method fills the text fields, opens the licence
 * section, appends member and change-record rows, and removes abnormal items that have an out date
 * before deciding whether to show the exception row. The stored companyBean is shared by every
 * later step, including the click handler, which passes the remaining abnormal items to
 * ExceptionBusinessActivity. Each collapsible section keeps a boolean that its switch method flips
 * together with the arrow icon and the section's visibility.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CompanyDetailBean;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;

import java.util.ArrayList;

/**
 * Shows one company's registration details, looked up by the "name" extra. The licence info,
 * members and change records are collapsible sections; the risk rows open RiskActivity.
 */
public class BusinessDetailActivity extends BaseActivity {
    @Bind(R.id.company_detail_name)
    TextView companyName;
    @Bind(R.id.rl_license_content)
    View companyContentPan;
    @Bind(R.id.tv_legalperson_name)
    TextView legalPersonName;
    @Bind(R.id.tv_regCapital)
    TextView registeMoney;
    @Bind(R.id.tv_estiblishtime)
    TextView createTime;
    @Bind(R.id.tv_taxnumber)
    TextView companyCode;
    @Bind(R.id.tv_orgnumber)
    TextView orgCode;
    @Bind(R.id.tv_creditcode)
    TextView taxCode;
    @Bind(R.id.tv_regstatus)
    TextView openState;
    @Bind(R.id.company_industry)
    TextView industry;
    @Bind(R.id.tv_companyorgtype)
    TextView companyType;
    @Bind(R.id.tv_totime)
    TextView openTime;
    @Bind(R.id.tv_reglocation)
    TextView companyAddress;
    @Bind(R.id.ll_member_content)
    LinearLayout memberLL;
    @Bind(R.id.ll_change_content)
    LinearLayout changeContentLL;
    @Bind(R.id.business_exception_rl)
    View abnormalRL;
    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.iv_member)
    ImageView ivMember;
    @Bind(R.id.iv_change)
    ImageView ivChange;

    /**
     * Set only from a successful reply in updateView and null until then, which is why the
     * exception-row click checks it first.
     */
    private CompanyDetailBean.CompanyInfoBean companyBean;
    private String name = "";
    /**
     * Open state of the three sections. All start false, so the first switch call for each one
     * opens it; setCompanyDetail relies on this to open the licence section once data arrives.
     */
    private boolean isShowCompanyInfo = false;
    private boolean isShowMember = false;
    private boolean isShowChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("企业详情");
        name = getIntent().getStringExtra("name");
        // If the extra is missing, name is null, and name + "" then displays the text "null".
        companyName.setText(name + "");
        requestCompanyDetailData();
        // Each row of ll_risk opens the company's risk list of its type (RiskActivity: 0 to 4).
        ViewGroup risks = (ViewGroup) findViewById(R.id.ll_risk);
        for (int i = 0; i < risks.getChildCount(); i++) {
            final int type = i;
            // type is a new final copy on each pass, so row i always sends its own index rather
            // than the loop's final value.
            risks.getChildAt(i).setOnClickListener(v -> startActivity(new Intent(this, RiskActivity.class).putExtra("name", name).putExtra("type", type)));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_detail;
    }

    /**
     * Sends the name URL-encoded in the query string, together with module=1040 and the token from
     * Methods.getToken as the Authorization header. The reply is parsed as CompanyDetailBean under
     * this activity's TAG.
     */
    private void requestCompanyDetailData() {
        presenter.
                new Builder()
                .BaseUrl(API.BaseURL_jm)
                .POST("CompanyInfo/GetCompanyDetail?companyName="+Uri.encode(name)+"&module=1040")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CompanyDetailBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Other bean types are ignored here. State 0 with a non-null obj is the only path that
        // fills the screen. State 0 with a null obj, and any other state, both end in a dialog;
        // the second case uses the server's msg when it is not empty.
        if (baseBean instanceof CompanyDetailBean) {
            CompanyDetailBean companyBean = (CompanyDetailBean)baseBean;
            if (companyBean.getState() == 0) {
                this.companyBean = companyBean.getObj();
                if (this.companyBean != null) {
                   setCompanyDetail();
                } else {
                    showMsg4("加载企业信息失败，请稍后再试", "知道了", 0, null);
                }

            } else {
                String msg = companyBean.getMsg();
                if (TextUtils.isEmpty(msg))
                    msg = "加载企业信息失败，请稍后再试";
                showMsg4(msg, "知道了", 0, null);
            }
        }
    }

    /**
     * The labels are filled inside try, so an exception while setting them is logged and skips the
     * remaining labels. The sections below are still processed.
     */
    private void setCompanyDetail() {
        if (companyBean != null) {
            try {
                companyName.setText(name);
                legalPersonName.setText(companyBean.getLegalPersonName() + "");
                registeMoney.setText(companyBean.getRegCapital()+"");
                // Each time value longer than 10 characters is cut to its first 10, so a
                // 19-character value keeps only its leading 10, and an empty value becomes the
                // placeholder. The end time appears only in openTime, joined to the start time.
                String toTimeData = companyBean.getToTime();
                if (TextUtils.isEmpty(toTimeData))
                    toTimeData = "暂无";
                else if (toTimeData.length() > 10)
                    toTimeData = toTimeData.substring(0, 10);
                String createTimeData = companyBean.getEstiblishTime();
                if (TextUtils.isEmpty(createTimeData))
                    createTimeData = "暂无";
                else if (createTimeData.length() > 10)
                    createTimeData = createTimeData.substring(0, 10);
                createTime.setText(createTimeData + "");
                companyCode.setText(companyBean.getRegNumber()+ "");
                orgCode.setText(companyBean.getOrgNumber()+ "");
                taxCode.setText(companyBean.getCreditCode()+ "");
                openState.setText(companyBean.getRegStatus() + "");
                industry.setText(companyBean.getIndustry() + "");
                companyType.setText(companyBean.getCompanyOrgType() + "");
                openTime.setText(createTimeData + "至" + toTimeData);
                companyAddress.setText(companyBean.getRegLocation() + "");
            } catch (Exception e) {
                Logger.e(TAG, "设置企业信息失败", e);
            }
            // isShowCompanyInfo starts false, so on the first load this call opens the licence
            // section and turns its arrow up.
            switchShowCompanyInfo();
            if (companyBean.getEmployees() != null && companyBean.getEmployees().size() > 0) {
                setMainMember();
            }
            if (companyBean.getChangerecords() != null && companyBean.getChangerecords().size() > 0) {
                setChangeRecords();
            }

            if (companyBean.getAbnormalItems() != null && companyBean.getAbnormalItems().size() > 0) {
                //去除已有移出日期的异常
                for (int i = companyBean.getAbnormalItems().size() - 1; i >= 0; i--) {
                    CompanyDetailBean.CompanyInfoBean.AbnormalItem bean = companyBean.getAbnormalItems().get(i);
                    if (!TextUtils.isEmpty(bean.getOutDate())) {
                        companyBean.getAbnormalItems().remove(i);
                    }
                }
                // The exception row appears only if at least one item is left after the removals.
                if (companyBean.getAbnormalItems().size() > 0)
                    abnormalRL.setVisibility(View.VISIBLE);
                else
                    abnormalRL.setVisibility(View.GONE);
            } else {
                abnormalRL.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Appends one inflated row per change record after whatever changeContentLL already holds.
     */
    private void setChangeRecords() {
        if (companyBean.getChangerecords() != null && companyBean.getChangerecords().size() > 0) {
            for (int i = 0; i < companyBean.getChangerecords().size(); i++) {
                CompanyDetailBean.CompanyInfoBean.ChangerecordsBean bean = companyBean.getChangerecords().get(i);
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_company_change_record_item, null);
                TextView name = (TextView) itemView.findViewById(R.id.company_change_record_name);
                TextView time = (TextView) itemView.findViewById(R.id.company_change_record_time);
                TextView beforeData = (TextView) itemView.findViewById(R.id.company_change_record_before);
                TextView afterData = (TextView) itemView.findViewById(R.id.company_change_record_after);
                // Two-digit numbering: index 0 gives "01", index 8 gives "09", and index 9 gives
                // "10"; higher counts print as they are.
                String num = "";
                if (i+1 <= 9)
                    num = "0"+ (i+1);
                else
                    num = (i+1) + "";
                name.setText(num + " " + bean.getChangeItem());
                // Same rule as the detail dates: an empty value becomes the placeholder, and a
                // longer value keeps its first 10 characters.
                String changeTime = bean.getChangeTime();
                if (TextUtils.isEmpty(changeTime))
                    changeTime = "暂无";
                else if (changeTime.length() > 10)
                    changeTime = changeTime.substring(0, 10);
                time.setText(changeTime + "");
                beforeData.setText(bean.getContentBefore() + "");
                afterData.setText(bean.getContentAfter() + "");
                changeContentLL.addView(itemView);
            }
        }
    }

    /**
     * Adds one row per employee, showing the name and job title, to memberLL; the caller has
     * already checked that the list is not empty.
     */
    private void setMainMember() {
        if (companyBean != null && companyBean.getEmployees() != null && companyBean.getEmployees().size() > 0) {
            for (int i = 0; i < companyBean.getEmployees().size(); i++) {
                CompanyDetailBean.CompanyInfoBean.EmployeesBean bean = companyBean.getEmployees().get(i);
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_company_people_item, null);
                TextView name = (TextView) itemView.findViewById(R.id.company_main_people_item_name);
                TextView work = (TextView) itemView.findViewById(R.id.company_main_people_item_work);
                name.setText(bean.getName() + "");
                work.setText(bean.getTypeJob() + "");
                memberLL.addView(itemView);
            }
        }
    }

    /**
     * Flips isShowCompanyInfo and brings the arrow and licence panel in line with it: open shows
     * the up arrow with VISIBLE, closed shows the down arrow with GONE. switchMember and
     * switchChange follow the same pattern with their own flag, icon and container.
     */
    private void switchShowCompanyInfo() {
        if (isShowCompanyInfo) {
            isShowCompanyInfo = false;
            ivLicense.setImageResource(R.drawable.icon_down);
            companyContentPan.setVisibility(View.GONE);
        } else {
            isShowCompanyInfo = true;
            ivLicense.setImageResource(R.drawable.icon_up);
            companyContentPan.setVisibility(View.VISIBLE);
        }
    }

    private void switchMember() {
        if (isShowMember) {
            isShowMember = false;
            ivMember.setImageResource(R.drawable.icon_down);
            memberLL.setVisibility(View.GONE);
        } else {
            isShowMember = true;
            ivMember.setImageResource(R.drawable.icon_up);
            memberLL.setVisibility(View.VISIBLE);
        }
    }

    private void switchChange() {
        if (isShowChange) {
            isShowChange = false;
            ivChange.setImageResource(R.drawable.icon_down);
            changeContentLL.setVisibility(View.GONE);
        } else {
            isShowChange = true;
            ivChange.setImageResource(R.drawable.icon_up);
            changeContentLL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_license, R.id.rl_member, R.id.rl_change, R.id.business_exception_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_exception_rl:
                // The check means a tap before data arrives, or when no items remain after the
                // removals, does nothing. The items are copied into a new ArrayList because
                // putParcelableArrayListExtra takes an ArrayList.
                if (companyBean != null && companyBean.getAbnormalItems()!= null
                        && companyBean.getAbnormalItems().size()>0) {
                    ArrayList<CompanyDetailBean.CompanyInfoBean.AbnormalItem> beans = new ArrayList<>();
                    beans.addAll(companyBean.getAbnormalItems());
                    Intent intent = new Intent(this, ExceptionBusinessActivity.class)
                            .putParcelableArrayListExtra("abnormalItems", beans);
                    startActivity(intent);
                }
                break;
            case R.id.rl_license:
                switchShowCompanyInfo();
                break;
            case R.id.rl_member:
                switchMember();
                break;
            case R.id.rl_change:
                switchChange();
                break;
        }
    }
}
