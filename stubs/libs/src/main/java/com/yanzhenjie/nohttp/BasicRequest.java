// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. What every request carries (URL, method, headers, parameters,
// files, a defined body, timeouts) and how it becomes an OkHttp request: parameters go into the
// query string for GET, HEAD and DELETE or when a body is defined, otherwise into a form body
// (multipart when a file is added).
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BasicRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final RequestMethod method;
    private final List<String> paramNames = new ArrayList<>();
    private final List<Object> paramValues = new ArrayList<>();
    private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
    private String userAgent;
    private String definedBody;
    private int readTimeout;
    private volatile boolean canceled;
    private volatile Call call;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method == null ? RequestMethod.GET : method;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** The URL as it is sent, with the query string when the parameters go there. */
    public String url() {
        if (!paramsInQuery() || paramNames.isEmpty()) return url;
        StringBuilder builder = new StringBuilder(url);
        int fragment = builder.indexOf("#");
        String tail = "";
        if (fragment >= 0) {
            tail = builder.substring(fragment);
            builder.setLength(fragment);
        }
        boolean first = builder.indexOf("?") < 0;
        if (first) builder.append('?');
        else if (builder.charAt(builder.length() - 1) != '?' && builder.charAt(builder.length() - 1) != '&') builder.append('&');
        boolean separator = false;
        for (int i = 0; i < paramNames.size(); i++) {
            Object value = paramValues.get(i);
            if (value instanceof File) continue;
            if (separator) builder.append('&');
            builder.append(encode(paramNames.get(i))).append('=').append(encode(String.valueOf(value)));
            separator = true;
        }
        return builder.append(tail).toString();
    }

    public void add(String key, String value) {
        addParam(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        addParam(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        addParam(key, Long.toString(value));
    }

    /** A file part; it makes the body multipart. */
    public void add(String key, File file) {
        if (file != null) addParam(key, file);
    }

    private void addParam(String key, Object value) {
        if (key == null) return;
        paramNames.add(key);
        paramValues.add(value);
    }

    public void addHeader(String name, String value) {
        if (name == null || name.isEmpty()) return;
        headers.addUnsafeNonAscii(name, value == null ? "" : value);
    }

    public void setHeader(String name, String value) {
        if (name == null || name.isEmpty()) return;
        headers.removeAll(name);
        headers.addUnsafeNonAscii(name, value == null ? "" : value);
    }

    /** Sends this JSON text as the body (application/json); null removes it. */
    public void setDefineRequestBodyForJson(String jsonBody) {
        definedBody = jsonBody;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Milliseconds; 0 keeps the global read timeout. */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** Stops the request: a call in flight is aborted and no result is delivered. */
    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) current.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Keeps the OkHttp call in flight, so cancel can abort it. */
    public void setCall(Call call) {
        this.call = call;
        if (canceled && call != null) call.cancel();
    }

    private boolean paramsInQuery() {
        return !method.allowRequestBody() || method == RequestMethod.DELETE || definedBody != null;
    }

    /** The OkHttp request, with extra headers (conditional or range headers) added. */
    public okhttp3.Request buildOkHttpRequest(okhttp3.Headers extraHeaders) {
        okhttp3.Headers.Builder all = new okhttp3.Headers.Builder().addAll(headers.build());
        if (all.get("User-Agent") == null) all.addUnsafeNonAscii("User-Agent", userAgent != null ? userAgent : UserAgent.instance());
        if (extraHeaders != null) all.addAll(extraHeaders);
        return new okhttp3.Request.Builder()
                .url(url())
                .headers(all.build())
                .method(method.getValue(), buildBody())
                .build();
    }

    private RequestBody buildBody() {
        if (!method.allowRequestBody()) return null;
        if (definedBody != null) return RequestBody.create(JSON, definedBody);
        if (method == RequestMethod.DELETE) return null;
        boolean multipart = false;
        for (Object value : paramValues) {
            if (value instanceof File) multipart = true;
        }
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < paramNames.size(); i++) {
                Object value = paramValues.get(i);
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    builder.addFormDataPart(paramNames.get(i), file.getName(), RequestBody.create(mediaType, file));
                } else {
                    builder.addFormDataPart(paramNames.get(i), String.valueOf(value));
                }
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < paramNames.size(); i++) {
            form.add(paramNames.get(i), String.valueOf(paramValues.get(i)));
        }
        return form.build();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
