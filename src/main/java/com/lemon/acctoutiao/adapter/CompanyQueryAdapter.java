/*
 * Lists company search results, showing each company's name with the query highlighted when a
 * query is set, plus its legal representative and founding date.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CompanyBean;
import com.lemon.acctoutiao.tools.CommonUtils;

import java.util.List;

public class CompanyQueryAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {


    /**
     * Stays null until setQueryName is called, and while null, names are shown unhighlighted.
     */
    private String queryName;

    public CompanyQueryAdapter(@Nullable List<CompanyBean> data) {
        super(R.layout.activity_company_query, data);
    }

    public String getQueryName() {
        return queryName;
    }

    /**
     * Only stores the value; rows already on screen change only when they are bound again.
     */
    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        // The ""+ prefix makes a null name appear as "null" instead of failing.
        if (queryName == null) {
            helper.setText(R.id.company_item_name, "" + item.getName());
        } else {
            helper.setText(R.id.company_item_name, CommonUtils.getTextHighLight(item.getName(),queryName));
        }
        // Both fields are shown after fixed prefixes, and the setText calls are chained because
        // each returns the helper.
        helper.setText(R.id.company_item_user_name, "法人代表：" + item.getLegalPersonName())
                .setText(R.id.company_item_created_time, "成立日期：" + item.getEstiblishTime());
    }
}
