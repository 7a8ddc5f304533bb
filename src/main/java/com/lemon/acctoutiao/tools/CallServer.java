/*
 * Singleton wrapper around NoHttp holding one shared request queue and one download queue for the
 * app. Every request method stamps the request with a user agent built from the library default,
 * the app version name and the device UUID from SpUtils. It then enqueues the request under the
 * caller's what code, so the listener can tell responses apart; getWhat supplies fresh what codes.
 */
package com.lemon.acctoutiao.tools;

import android.graphics.Bitmap;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.UserAgent;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.JsonArrayRequest;
import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallServer {
    /**
     * Counter for getWhat; starting at 100, the first call returns 101 and the next 102.
     */
    private int what = 100;

    public int getWhat() {
        return ++what;
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CallServer instance;

    private CallServer() {

    }

    public static CallServer getInstance() {
        if (instance == null) {
            synchronized (CallServer.class) {
                // Checked again under the lock so two threads that both saw null do not each
                // create an instance.
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    /**
     * Created once with the singleton; the argument sets how many requests the queue runs at once.
     */
    private RequestQueue queue = NoHttp.newRequestQueue(20);
    private DownloadQueue downloadQueue = NoHttp.newDownloadQueue(5);

    public <T> void request(int what, Request<T> request, SimpleResponseListener<T> callback) {
        // Rebuilt on each call, so a UUID or version saved later appears in the next request.
        String userAgent = UserAgent.instance() + "/AccTouTiao/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
        request.setUserAgent(userAgent);
        queue.add(what, request, callback);
    }

    public void requestBitmap(int what, ImageRequest imgRequest, OnResponseListener<Bitmap> responseListener) {
        String userAgent = UserAgent.instance() + "/AccTouTiao/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
        imgRequest.setUserAgent(userAgent);
        queue.add(what, imgRequest, responseListener);

    }

    public void requestJson(int what, JsonObjectRequest jsonObjectRequest, OnResponseListener<JSONObject> responseListener) {
        String userAgent = UserAgent.instance() + "/AccTouTiao/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
        jsonObjectRequest.setUserAgent(userAgent);
        queue.add(what, jsonObjectRequest, responseListener);


    }

    public void requestJsonArray(int what, JsonArrayRequest jsonArrayRequest, OnResponseListener<JSONArray> responseListener) {
        String userAgent = UserAgent.instance() + "/AccTouTiao/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
        jsonArrayRequest.setUserAgent(userAgent);
        queue.add(what, jsonArrayRequest, responseListener);
    }

    /**
     * Downloads skip the custom user agent and go to the separate download queue.
     */
    public void download(int what, DownloadRequest request, DownloadListener listener) {
        downloadQueue.add(what, request, listener);
    }
}
