// Part of the stand-in for the app's back end: what is not JSON. The server's own picture host
// (placeholder PNGs), the OSS object store the app uploads to (PUT/GET/HEAD/DELETE of an object on
// <bucket>.oss-cn-beijing.aliyuncs.com), the log service the log client posts to
// (<project>.<endPoint>/logstores/<store>/shards/lb, endPoint from the log token), and the app host's
// pages (the article template and the agreements).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Serves the hosts that do not answer in JSON: placeholder PNGs, an in-memory object store keyed
 * by bucket and path, a log endpoint that keeps each posted JSON log group, and fixed HTML pages.
 * Uploads and log posts are accepted only with a key id and security token from the store's
 * unexpired STS keys.
 */
final class FilesApi {
    private FilesApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.service("img", req -> Res.bytes(Png.forName(req.path), "image/png").header("Cache-Control", "max-age=86400"));

        s.service("oss", req -> {
            int dot = req.host.indexOf('.');
            String bucket = req.host.split("\\.").length > 3 && dot > 0 ? req.host.substring(0, dot) : "";
            String key = bucket + "/" + req.path;
            String requestId = st.randomText(24);
            switch (req.method) {
                case "PUT": {
                    if (bucket.isEmpty() || req.path.isEmpty()) return ossError(400, "InvalidObjectName", requestId);
                    // Signed with a key of the app's STS token: "OSS <keyId>:<signature>" and its security token.
                    String auth = req.header("Authorization");
                    // Only the key id before the colon is used, and the signature after it is
                    // never checked, unlike OSS, which recomputes the signature and refuses a
                    // mismatch with SignatureDoesNotMatch.
                    String keyId = auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0 ? "" : auth.substring(4, auth.indexOf(':'));
                    Store.StsKey sts = st.stsKeys.get(keyId);
                    if (sts == null || sts.expires < System.currentTimeMillis() || !sts.token.equals(req.header("x-oss-security-token")))
                        return ossError(403, "InvalidAccessKeyId", requestId);
                    st.ossObjects.put(key, req.body);
                    return Res.bytes(new byte[0], "application/xml").header("ETag", "\"" + md5(req.body) + "\"")
                            .header("x-oss-request-id", requestId);
                }
                case "GET":
                case "HEAD": {
                    byte[] data = st.ossObjects.get(key);
                    if (data == null) return ossError(404, "NoSuchKey", requestId);
                    return Res.bytes(data, "application/octet-stream").header("ETag", "\"" + md5(data) + "\"")
                            .header("x-oss-request-id", requestId);
                }
                case "DELETE":
                    st.ossObjects.remove(key);
                    return Res.bytes(new byte[0], "application/xml").status(204).header("x-oss-request-id", requestId);
                default:
                    return ossError(405, "MethodNotAllowed", requestId);
            }
        });

        s.service("log", req -> {
            Store.LogConfig config = st.db.log;
            String requestId = st.randomText(24);
            String project = req.host.endsWith("." + config.endPoint) ? req.host.substring(0, req.host.length() - config.endPoint.length() - 1) : "";
            if (!req.method.equals("POST") || !req.path.equalsIgnoreCase("logstores/" + config.logStoreName + "/shards/lb"))
                return logError(404, "LogStoreNotExist", "logstore does not exist: " + req.path, requestId);
            if (!project.equals(config.projectName))
                return logError(404, "ProjectNotExist", "project does not exist: " + project, requestId);
            String auth = req.header("Authorization");
            // The signature after the key id is ignored here as well, while the real log service
            // verifies it and rejects a wrong one.
            String keyId = auth == null || !auth.startsWith("LOG ") || auth.indexOf(':') < 0 ? "" : auth.substring(4, auth.indexOf(':'));
            Store.StsKey key = st.stsKeys.get(keyId);
            if (key == null || key.expires < System.currentTimeMillis() || !key.token.equals(req.header("x-acs-security-token")))
                return logError(401, "Unauthorized", "the security token is not valid", requestId);
            JsonElement group;
            try {
                group = new JsonParser().parse(new String(req.body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                group = null;
            }
            if (group == null || !group.isJsonObject()) return logError(400, "PostBodyInvalid", "the body is not a log group", requestId);
            st.logGroups.add(group.getAsJsonObject());
            return Res.bytes(new byte[0], "application/json").header("x-log-requestid", requestId);
        });

        // The article template RequestUtil keeps as articleModel.html (HEAD for its Last-Modified).
        s.route("app", "GET", "news/newsTemplate.html", req ->
                Res.text(TEMPLATE, "text/html; charset=utf-8").header("Last-Modified", Store.httpDate(st.started)));
        s.route("app", "GET", "common/ServiceAgreements.html", req -> Res.text(page("用户协议",
                "<p>欢迎使用本应用。您注册并使用本应用提供的资讯、课程、社区和工具服务，即表示同意本协议。</p>"
                        + "<p>您应妥善保管账号和密码，不得发布违法、侵权或与财会无关的广告信息。</p>"), "text/html; charset=utf-8"));
        s.route("app", "GET", "common/PrivacyPolicy_toutiao.html", req -> Res.text(page("隐私政策",
                "<p>我们仅收集提供服务所需的信息：手机号（登录）、设备标识（推送）和您主动提交的内容。</p>"
                        + "<p>您可以在“设置”中注销账号，注销后我们将删除您的个人信息。</p>"), "text/html; charset=utf-8"));
    }

    static final String TEMPLATE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<title>文章</title><style>body{margin:0;padding:0 16px 16px 16px;color:#333;font-size:17px;line-height:1.75;}"
            + ".article-body-html img{display:block;max-width:100%;height:auto;margin:10px auto;}</style></head><body>"
            + "<div class=\"article-body-html\" style=\"height: auto;\"></div></body></html>";

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    private static Res ossError(int status, String code, String requestId) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + requestId + "</RequestId></Error>";
        return Res.text(xml, "application/xml").status(status).header("x-oss-request-id", requestId);
    }

    private static Res logError(int status, String code, String message, String requestId) {
        return Res.json(Res.o("errorCode", code, "errorMessage", message)).status(status).header("x-log-requestid", requestId);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
