// Part of the stand-in for the app's back end: one request as the app's HTTP client sends it through
// the proxy setting (absolute URI and Host header). Parameters come from the query string, a form
// body, a multipart body (fields and files) or a JSON body; names are matched case-insensitively,
// since the app spells them both ways (PageIndex / pageIndex).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor reads everything at once: it upper-cases the method and takes the host from the
 * absolute URI or the Host header, drops the port and maps the host to a service name. It decodes
 * the path, collapses repeated slashes and trims slashes at both ends, then reads the whole body.
 * Query parameters go into params first, and a form or multipart body then overwrites keys of the
 * same name. A JSON body is parsed only when the type mentions json or its first non-blank byte is
 * { or [; if it cannot be parsed, json stays null. param looks in params before the JSON object's
 * top level. The numeric getters return the fallback for missing, blank or non-numeric text and
 * cut decimals off, and intParam narrows the long to an int.
 */
public class Req {

    /** An uploaded file part. */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public final String method;
    /** The host name, lower case, without port. */
    public final String host;
    /** The service the host belongs to (tt, apim, app, jm, j1, km, auth, tianyan, kjxy, img, oss, log, ...). */
    public final String service;
    /** The path without leading or trailing slash, as sent. */
    public final String path;
    public final String query;
    /** The last path segment of a route registered with "*" there. */
    public String tail;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final String contentType;
    /** Parameters from query, form and multipart fields; keys lower case. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    /** The JSON body, or null. */
    public final JsonElement json;
    /** The token of the Authorization header, or null. */
    public Store.Token token;
    /** The signed-in user, or null. */
    public Store.User user;

    Req(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase(Locale.US);
        URI uri = exchange.getRequestURI();
        String hostName = uri.getHost();
        if (hostName == null) hostName = exchange.getRequestHeaders().getFirst("Host");
        if (hostName == null) hostName = "";
        int colon = hostName.indexOf(':');
        if (colon >= 0) hostName = hostName.substring(0, colon);
        host = hostName.toLowerCase(Locale.US);
        service = serviceOf(host);
        String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
        String clean = decode(rawPath).replaceAll("/{2,}", "/");
        while (clean.startsWith("/")) clean = clean.substring(1);
        while (clean.endsWith("/")) clean = clean.substring(0, clean.length() - 1);
        path = clean;
        query = uri.getRawQuery();
        headers = exchange.getRequestHeaders();
        body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        parseForm(query);
        JsonElement parsed = null;
        String lowerType = contentType.toLowerCase(Locale.US);
        if (lowerType.startsWith("multipart/")) {
            parseMultipart();
        } else if (lowerType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0 && (lowerType.contains("json") || looksLikeJson())) {
            try {
                parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        json = parsed;
    }

    /** Maps a host to the service behind it: the test hosts of api/API.java and tools/Config.java. */
    static String serviceOf(String host) {
        if (host.endsWith(".aliyuncs.com")) return "oss";
        if (host.endsWith(".log.stub.example") || host.equals("log.stub.example")) return "log";
        if (host.equals("open.api.tianyancha.com")) return "tianyan";
        String first = host.indexOf('.') > 0 ? host.substring(0, host.indexOf('.')) : host;
        switch (first) {
            case "feedapitest": return "tt";
            case "apimtest": return "apim";
            case "apptest": return "app";
            case "jmtest": return "jm";
            case "j2test": return "j1";
            case "diskmtest": return "km";
            case "authtest": return "auth";
            case "apitest": return "kjxy";
            case "wwwtest": return "www";
            case "mtest": return "m";
            case "update": return "update";
            case "img": case "pic": case "images": return "img";
            default: return first;
        }
    }

    private boolean looksLikeJson() {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            return b == '{' || b == '[';
        }
        return false;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet())
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) return entry.getValue().get(0);
        return null;
    }

    /** A parameter from query, form, multipart or the JSON object's top level; null when absent. */
    public String param(String name) {
        String value = params.get(name.toLowerCase(Locale.US));
        if (value != null) return value;
        JsonElement element = jsonField(name);
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) return element.getAsString();
        return element.toString();
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    public boolean has(String name) {
        return param(name) != null;
    }

    /** A field of the JSON object body, matched case-insensitively; null when absent. */
    public JsonElement jsonField(String name) {
        if (json == null || !json.isJsonObject()) return null;
        JsonObject object = json.getAsJsonObject();
        if (object.has(name)) return object.get(name);
        for (Map.Entry<String, JsonElement> entry : object.entrySet())
            if (entry.getKey().equalsIgnoreCase(name)) return entry.getValue();
        return null;
    }

    /** A JSON array field of the body as longs (plain numbers, or objects holding the given key). */
    public List<Long> idList(String name, String objectKey) {
        List<Long> ids = new ArrayList<>();
        JsonElement element = jsonField(name);
        if (element == null || !element.isJsonArray()) return ids;
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            try {
                if (item.isJsonPrimitive()) ids.add(item.getAsLong());
                else if (item.isJsonObject() && objectKey != null) {
                    for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet())
                        if (entry.getKey().equalsIgnoreCase(objectKey)) ids.add(entry.getValue().getAsLong());
                }
            } catch (RuntimeException ignored) {
                // not a number: skipped
            }
        }
        return ids;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " http://" + host + "/" + path + (query == null ? "" : "?" + query);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decodeForm(key).toLowerCase(Locale.US), decodeForm(value));
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase(Locale.US).startsWith("boundary=")) {
                boundary = trimmed.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1)
                    boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineEnd(start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Part part = new Part();
                    part.name = name;
                    part.filename = filename;
                    part.contentType = type;
                    part.data = data;
                    files.add(part);
                } else {
                    params.put(name.toLowerCase(Locale.US), new String(data, StandardCharsets.UTF_8));
                }
            }
            position = next;
        }
    }

    private int skipLineEnd(int index) {
        if (index < body.length && body[index] == '\r') index++;
        if (index < body.length && body[index] == '\n') index++;
        return index;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase(Locale.US).startsWith(key + "=")) {
                String value = trimmed.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1)
                    value = value.substring(1, value.length() - 1);
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static String decodeForm(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
