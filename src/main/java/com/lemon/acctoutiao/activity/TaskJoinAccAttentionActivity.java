/*
 * Overrides the parent's five hooks, so the same screen and click flow show the subscription
 * account and its QR code under their own title and tip, and check the follow task instead of the
 * group task.
 */
package com.lemon.acctoutiao.activity;

import com.lemon.acctoutiao.beans.WeChatActivityBean;
import com.lemon.acctoutiao.tools.RequestUtil;

/**
 * Task 5092, 关注公众号: the screen of TaskJoinAccHeadLineActivity for the official account, whose
 * follow RequestUtil checks.
 */
public class TaskJoinAccAttentionActivity extends TaskJoinAccHeadLineActivity {

    @Override
    protected String pageTitle() {
        return "关注公众号";
    }

    @Override
    protected String tip() {
        return "复制下方公众号，在微信中搜索并关注。关注后约1分钟金币到账。";
    }

    @Override
    protected String account(WeChatActivityBean.DataBean data) {
        return data.getSubscriptionAccount();
    }

    @Override
    protected String qrCode(WeChatActivityBean.DataBean data) {
        return data.getSubscriptionQrCode();
    }

    @Override
    protected void checkTask() {
        RequestUtil.getInstance().loadFollowWeChatSubscription();
    }
}
