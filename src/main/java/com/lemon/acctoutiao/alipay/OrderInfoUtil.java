package com.lemon.acctoutiao.alipay;

import com.lemon.acctoutiao.tools.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Builds the order string of an Alipay app payment (method alipay.trade.app.pay). The server signs
 * the unencoded string (buildOrderParam(params, false)); the app then hands the encoded string plus
 * "&sign=..." to PayTask.
 */
public class OrderInfoUtil {

    /** The app's id at Alipay's open platform, given when the app is registered there. */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    /**
     * The request parameters of one order, by key. A TreeMap keeps them sorted by key, the order
     * in which Alipay's signature joins them.
     */
    public static Map<String, String> getOrderParams(String outTradeNo, double price, String subject) {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APPID);
        params.put("biz_content", getBizContent(outTradeNo, price, subject));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", Config.AliPayNotifyUrl);
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    private static String getBizContent(String outTradeNo, double price, String subject) {
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // The amount is in yuan with two decimals, e.g. 99.00.
            biz.put("total_amount", String.format(Locale.US, "%.2f", price));
            biz.put("subject", subject);
            biz.put("body", subject);
            biz.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return biz.toString();
    }

    /**
     * Joins the parameters as key=value&key=value in key order; isEncode URL-encodes each value
     * (UTF-8), as the string handed to PayTask needs.
     */
    public static String buildOrderParam(Map<String, String> map, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (isEncode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /** A new merchant order number: the time to the second and four random digits. */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }
}
