// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. Posts a log group as JSON over the served
// OkHttp to http(s)://<project>.<endpoint>/logstores/<logstore>/shards/lb (http when the endpoint
// names no scheme), signed with the STS key ("Authorization: LOG <key>:<signature>"), on its own
// background threads, and reports to the callback there. With a cachable configuration, groups
// that fail are kept in SLSDatabaseManager's database and posted again when a client is built.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.util.Base64;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The constructor ignores its Context, so a failed group is kept or posted again only when the
 * configuration is cachable and SLSDatabaseManager.setupDB has already run. Kept groups go out
 * again only from a client built later, at most 30 per endpoint, oldest first. That pass stops at
 * the first failure, so the group that failed and those after it stay kept.
 */
public class LOGClient {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final MediaType JSON = MediaType.parse("application/json");

    private final String endpoint;
    private final String scheme;
    private final String host;
    private final StsTokenCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final OkHttpClient client;
    private final ExecutorService executor;

    public LOGClient(Context context, String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint == null ? "" : endpoint.trim();
        String rest = this.endpoint;
        String givenScheme = "http";
        int separator = rest.indexOf("://");
        if (separator > 0) {
            givenScheme = rest.substring(0, separator).toLowerCase(Locale.US);
            rest = rest.substring(separator + 3);
        }
        while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        scheme = givenScheme;
        host = rest;
        credentials = credentialProvider != null ? credentialProvider : new StsTokenCredentialProvider("", "", "");
        this.conf = conf != null ? conf : new ClientConfiguration();
        client = new OkHttpClient.Builder()
                .connectTimeout(this.conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "SLS-LOGClient");
                thread.setDaemon(true);
                return thread;
            }
        });
        if (this.conf.isCachable() && !host.isEmpty()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    postKeptRecords();
                }
            });
        }
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (host.isEmpty()) throw new LogException("InvalidEndpoint", "The endpoint is empty.", null, null);
        if (request == null || request.mLogGroup == null || isEmpty(request.mProject) || isEmpty(request.mLogStoreName))
            throw new LogException("InvalidParameter", "The project, log store and log group must be given.", null, null);
        final String body = request.mLogGroup.LogGroupToJsonString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PostLogResult result = post(request.mProject, request.mLogStoreName, body);
                    if (callback != null) callback.onSuccess(request, result);
                } catch (LogException e) {
                    SLSLog.logError("post failed: " + e, e);
                    if (conf.isCachable())
                        SLSDatabaseManager.getInstance().insertRecord(endpoint, request.mProject, request.mLogStoreName, body);
                    if (callback != null) callback.onFailure(request, e);
                }
            }
        });
    }

    private void postKeptRecords() {
        List<String[]> records = SLSDatabaseManager.getInstance().queryRecords(endpoint, 30);
        for (String[] record : records) {
            try {
                post(record[1], record[2], record[3]);
                SLSDatabaseManager.getInstance().deleteRecord(record[0]);
            } catch (LogException e) {
                SLSLog.logError("kept log group not posted: " + e, e);
                return;
            }
        }
    }

    private PostLogResult post(String project, String logStore, String body) throws LogException {
        String resource = "/logstores/" + logStore + "/shards/lb";
        byte[] bytes = body.getBytes(UTF8);
        String md5 = hex(digest("MD5", bytes));
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        TreeMap<String, String> logHeaders = new TreeMap<>();
        logHeaders.put("x-log-apiversion", "0.6.0");
        logHeaders.put("x-log-bodyrawsize", Integer.toString(bytes.length));
        logHeaders.put("x-log-signaturemethod", "hmac-sha1");
        if (!credentials.getSecurityToken().isEmpty()) logHeaders.put("x-acs-security-token", credentials.getSecurityToken());
        StringBuilder toSign = new StringBuilder("POST\n").append(md5).append('\n').append("application/json\n").append(date).append('\n');
        for (Map.Entry<String, String> header : logHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        toSign.append(resource);
        String signature = Base64.encodeToString(hmacSha1(credentials.getAccessKeySecret(), toSign.toString()), Base64.NO_WRAP);

        Request.Builder builder;
        try {
            builder = new Request.Builder().url(scheme + "://" + project + "." + host + resource);
        } catch (IllegalArgumentException e) {
            throw new LogException("InvalidEndpoint", "Cannot post to " + endpoint + ": " + e.getMessage(), e, null);
        }
        for (Map.Entry<String, String> header : logHeaders.entrySet()) builder.header(header.getKey(), header.getValue());
        Request request = builder.header("Date", date)
                .header("Content-MD5", md5)
                .header("Authorization", "LOG " + credentials.getAccessKeyId() + ":" + signature)
                .post(RequestBody.create(JSON, bytes))
                .build();

        IOException last = null;
        // Only IOExceptions lead to another try, up to getMaxErrorRetry extra attempts (three
        // tries with the default of 2). A non-200 answer throws its LogException at once without
        // trying again.
        for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
            try (Response response = client.newCall(request).execute()) {
                String requestId = response.header("x-log-requestid");
                String answer = response.body() != null ? response.body().string() : "";
                if (response.code() == 200) {
                    SLSLog.logDebug("posted " + bytes.length + " bytes to " + request.url());
                    return new PostLogResult(response.code(), requestId);
                }
                String code = "HttpError" + response.code();
                String message = answer;
                try {
                    JSONObject error = new JSONObject(answer);
                    code = error.optString("errorCode", code);
                    message = error.optString("errorMessage", answer);
                } catch (Exception ignored) {
                    // The body is not the service's JSON error; keep it as the message.
                }
                throw new LogException(code, message, null, requestId);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new LogException("ClientException", "Network error: " + last, last, null);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // SecretKeySpec rejects an empty key, so an empty secret is signed with a single zero
            // byte instead of throwing.
            mac.init(new SecretKeySpec(key.isEmpty() ? new byte[1] : key.getBytes(UTF8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format(Locale.US, "%02X", b & 0xff));
        return builder.toString();
    }
}
