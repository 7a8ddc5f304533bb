/*
 * Loads images over HTTP and hands each Bitmap to a CallBitmap on the thread whose Looper the
 * class Handler uses. get downloads with Apache HttpClient on a fixed pool of five threads. getImg
 * builds a NoHttp image request that reads the cache if the network fails and passes it to
 * CallServer with the caller's what code. Both paths call back only on HTTP 200.
 */
package com.lemon.acctoutiao.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @des 网络请求工具类
 */

public class NUtils {

    public interface CallJson {
        void responseJson(String result);
    }

    /**
     * Receives the caller's id and the url along with the image, so one listener can tell several
     * requests apart.
     */
    public interface CallBitmap {
        void responseBitmap(int what, String url, Bitmap bitmap);
    }

    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;

    /**
     * At most five downloads from get run at once; further tasks wait in the pool's queue.
     */
    private static ExecutorService service = Executors.newFixedThreadPool(5);
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads NUtils, and every
     * callback is posted there.
     */
    private static Handler mHandler = new Handler();


    public static void get(final int id, final String url, final CallBitmap callBitmap) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // An empty or null url is skipped with no callback.
                if (!TextUtils.isEmpty(url)) {
                    // 拿到client对象，类似于浏览器
                    HttpClient httpClient = new DefaultHttpClient();
                    // 获取Request请求
                    HttpGet requestGet = new HttpGet(url);
                    InputStream is = null;
                    try {
                        HttpResponse httpResponse = httpClient.execute(requestGet);
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            HttpEntity entity = httpResponse.getEntity();
                            // 通过流的方式读取数据下来
                            is = entity.getContent();
                            // decodeStream returns null for data it cannot decode, and that null
                            // is passed to the callback.
                            final Bitmap bitmap = BitmapFactory.decodeStream(is);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBitmap.responseBitmap(id, url, bitmap);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Network and read errors are only printed, and non-200 replies also end
                        // without a callback.
                        e.printStackTrace();
                    }finally {
                        // Each call makes its own client, so shutting its connection manager frees
                        // only this request's connections.
                        httpClient.getConnectionManager().shutdown();
                        if (is != null){
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public static void getImg(int what, final int id, final String url, final CallBitmap callBitmap) {
        Request<Bitmap> request = NoHttp.createImageRequest(url);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getInstance().request(what, request, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                super.onSucceed(what, response);
                // Codes other than 200 are dropped; the callback receives id, not what, so what
                // only goes to CallServer.
                if (response.responseCode() == 200) {
                    final Bitmap bitmap = response.get();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBitmap.responseBitmap(id, url, bitmap);
                        }
                    });
                }
            }
        });
    }



}
