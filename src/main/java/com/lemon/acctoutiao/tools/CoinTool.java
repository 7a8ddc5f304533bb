/*
 * Sends coin-reward requests for user actions and shows a toast for what the server granted.
 * requestObtainCoin maps a coin type constant to a GET endpoint and sends it through the
 * presenter's Builder, with the user's token as the Authorization header. It asks for the result
 * parsed into CoinObtainBean under TAG. showObtainCoin then takes such a bean and picks the toast
 * text from the coin type the server returned.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;

import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.beans.CoinObtainBean;

public class CoinTool {
    /**
     * Does nothing when there is no presenter or its view is already gone, so no request starts
     * for a detached screen.
     */
    public static void requestObtainCoin(String TAG,int type, BaseNetPresenter presenter, Context context) {
        //请求获取金币接口（快速查看，点赞，分享也可采取此方法）
        //type为金币类型
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        switch (type) {
            case Constants.COIN_NEW_COIN:
                //新人领取钱
                presenter.new Builder().GET("api/Activity/NewUser").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_READ:
                //认真阅读文章
                presenter.new Builder().GET("api/Activity/ReadArticle").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_READ_PUSH_ARTICLE:
                //阅读推送文章
                presenter.new Builder().GET("api/Activity/ReadPushArticle").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_SHARE:
                //分享
                presenter.new Builder().GET("api/Activity/ShareArticle").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_GIVE_GOOD:
                //点赞
                presenter.new Builder().GET("api/Activity/AddLike").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_COMMENT_ARTICLE:
                //评论
                presenter.new Builder().GET("api/Activity/ArticleComment").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_SIGN:
                //签到
                presenter.new Builder().GET("api/Activity/SignIn").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            case Constants.COIN_COMMENT_POST:
                //回复贴子领取金币接口
                presenter.new Builder().GET("api/Activity/ReplyForumCoin").addHeader("Authorization", Methods.getToken(context)).requestData(TAG, CoinObtainBean.class);
                break;
            // Unlisted types, COIN_BOX among them, send no request.
            default:
                break;
        }
    }

    /**
     * Returns without a toast unless the bean has data, isValidate is true and a coin object is
     * present.
     */
    public static void showObtainCoin(CoinObtainBean coinObtainBean) {
        if (coinObtainBean == null || coinObtainBean.getData() == null) {
            return;
        }

        CoinObtainBean.DataBean dataBean = coinObtainBean.getData();
        if (!dataBean.isIsValidate() || dataBean.getCoin() == null) {
            //是否获得钱
            return;
        }
        // The toast follows the type in the response, not the type that was requested, so a box
        // reward is shown here even though requestObtainCoin never asks for one.
        int type = dataBean.getCoin().getCoinType();
        int num = dataBean.getCoin().getAmount();

        switch (type) {
            case Constants.COIN_NEW_COIN:
                // Only this message embeds the amount in its text, e.g. an amount of 50 gives
                // "新人领取50金币"; the other cases pass the amount only as the second argument.
                ToastUtil.showObtainCoin("新人领取" + num + "金币", num);
                break;
            case Constants.COIN_READ:
                ToastUtil.showObtainCoin("认真阅读文章", num);
                break;
            case Constants.COIN_READ_PUSH_ARTICLE:
                ToastUtil.showObtainCoin("阅读推送文章", num);
                break;
            case Constants.COIN_BOX:
                ToastUtil.showObtainCoin("开宝箱得金币", num);
                break;
            case Constants.COIN_SHARE:
                ToastUtil.showObtainCoin("分享文章成功", num);
                break;
            case Constants.COIN_GIVE_GOOD:
                ToastUtil.showObtainCoin("点赞成功", num);
                break;
            case Constants.COIN_COMMENT_ARTICLE:
                ToastUtil.showObtainCoin("发表评论成功", num);
                break;
            case Constants.COIN_SIGN:
                ToastUtil.showObtainCoin("签到成功", num);
                break;
            case Constants.COIN_COMMENT_POST:
                ToastUtil.showObtainCoin("回复贴子成功", num);
                break;
            // Unknown coin types show nothing.
            default:
                break;
        }
    }
}
