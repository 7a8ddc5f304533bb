package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.SpUtils;

/**
 * 任务规则, opened from the task list's footer: one line per coin task of the last task list the
 * app stored under Constants.TASK_LIST, with the coins it gives and how often they can be had.
 */
public class TaskRuleActivity extends BaseActivity {

    @Bind(R.id.tv_task_rule)
    TextView tvRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("任务规则");
        StringBuilder rules = new StringBuilder();
        String taskString = SpUtils.getString(Constants.TASK_LIST, null);
        TaskListBean bean = TextUtils.isEmpty(taskString) ? null : GsonUtil.GsonToBean(taskString, TaskListBean.class);
        if (bean != null && bean.getData() != null && bean.getData().getStrategyModels() != null) {
            int number = 1;
            for (TaskListBean.DataBean.TaskBean task : bean.getData().getStrategyModels()) {
                rules.append(number++).append(". ").append(task.getTitle())
                        .append("：每次奖励").append(task.getAmount()).append("金币，")
                        .append(task.getRecivedTimes() < 0 ? "不限次数" : "最多" + task.getRecivedTimes() + "次")
                        .append("\n");
            }
        }
        tvRule.setText(rules.length() == 0 ? "暂无任务规则" : rules.toString().trim());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_rule;
    }
}
