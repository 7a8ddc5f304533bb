package com.wta.NewCloudApp.toutiao.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Hands the result of a WeChat Pay request to the screen that sent it. The screen sends its PayReq
 * and then sets a listener here; WeChat answers in the app's wxapi package, where the result is
 * passed on with {@code api.handleIntent(intent, WXPayManager.getInstance())}. Only an ERR_OK pay
 * response counts as paid; while WeChat does not answer (it is not installed), the order stays
 * unpaid.
 */
public class WXPayManager implements IWXAPIEventHandler {

    private static WXPayManager instance;

    private WXPayStateListener listener;

    public static synchronized WXPayManager getInstance() {
        if (instance == null) {
            instance = new WXPayManager();
        }
        return instance;
    }

    private WXPayManager() {
    }

    /** Replaces the listener of the previous order; it is told of one result only. */
    public void setWXPayStateListener(WXPayStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        WXPayStateListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            l.onSucceed();
        } else {
            l.onFailed();
        }
    }

    public interface WXPayStateListener {
        void onSucceed();

        void onFailed();
    }
}
