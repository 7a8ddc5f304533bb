// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The network layer: runs requests on the served OkHttp client with
// the global timeouts, retries and cookie store, and turns network failures into NoHttp's errors.
// The client keeps OkHttp's default proxy selection (the JVM's http.proxyHost/http.proxyPort).
package com.yanzhenjie.nohttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class OkHttpNetworkExecutor {
    private OkHttpClient client;
    private InitializationConfig clientConfig;

    public OkHttpNetworkExecutor() {
    }

    private synchronized OkHttpClient client(InitializationConfig config) {
        if (client == null || clientConfig != config) {
            DBCookieStore cookieStore = config.getCookieStore();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .cookieJar(cookieStore != null ? cookieStore : CookieJar.NO_COOKIES)
                    .build();
            clientConfig = config;
        }
        return client;
    }

    /**
     * Sends the request and returns the open response (the caller reads and closes its body).
     * Network failures are retried as often as the global retry count says.
     */
    public okhttp3.Response execute(BasicRequest request, okhttp3.Headers extraHeaders) throws Exception {
        InitializationConfig config = NoHttp.getInitializeConfig();
        if (!isNetworkAvailable(config.getContext()))
            throw new NetworkError("The network is not available.", null);
        okhttp3.Request okRequest;
        try {
            okRequest = request.buildOkHttpRequest(extraHeaders);
        } catch (IllegalArgumentException e) {
            throw new URLError("The URL is malformed: " + request.url(), e);
        }
        OkHttpClient okClient = client(config);
        if (request.getReadTimeout() > 0)
            okClient = okClient.newBuilder().readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS).build();
        IOException last = null;
        for (int attempt = 0; attempt <= config.getRetry(); attempt++) {
            if (request.isCanceled()) throw new IOException("Canceled");
            Call call = okClient.newCall(okRequest);
            request.setCall(call);
            try {
                return call.execute();
            } catch (IOException e) {
                last = e;
                if (request.isCanceled()) break;
                Logger.w("Attempt " + (attempt + 1) + " failed: " + okRequest.url(), e);
            }
        }
        throw mapException(last);
    }

    /** NoHttp's error class for a network exception; others are returned unchanged. */
    public static Exception mapException(Exception e) {
        if (e instanceof SocketTimeoutException
                || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage())))
            return new TimeoutError("The connection or the read timed out.", e);
        if (e instanceof UnknownHostException) return new UnKnownHostError("Unknown host: " + e.getMessage(), e);
        if (e instanceof ConnectException || e instanceof NoRouteToHostException)
            return new NetworkError("Could not connect: " + e.getMessage(), e);
        if (e instanceof MalformedURLException) return new URLError("The URL is malformed.", e);
        return e;
    }

    private static boolean isNetworkAvailable(Context context) {
        if (context == null) return true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) return true;
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }
}
