// Part of the stand-in for the app's back end: one answer. Most answers are the app's JSON
// envelope (base/BaseBean: code, subCode, msg and the data); code 1000 is success.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Res {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public int status = 200;
    public String contentType = "application/json; charset=utf-8";
    public byte[] body = new byte[0];
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Res header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Res status(int status) {
        this.status = status;
        return this;
    }

    /** Any object as JSON (maps, lists, numbers, strings, beans). */
    public static Res json(Object value) {
        Res res = new Res();
        res.body = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        res.header("Cache-Control", "no-cache");
        return res;
    }

    /** The success envelope with its data. */
    public static Res ok(Object data) {
        return json(envelope(1000, "成功", "data", data));
    }

    /** The success envelope whose data field has another name (PutStringBean reads "Data"). */
    public static Res ok(String dataKey, Object data) {
        return json(envelope(1000, "成功", dataKey, data));
    }

    /** A failure envelope: the app shows msg. */
    public static Res fail(int code, String msg) {
        return json(envelope(code, msg, "data", null));
    }

    /** A failure for a request that needs a signed-in user. */
    public static Res needLogin() {
        return fail(401, "请先登录").status(401);
    }

    public static Map<String, Object> envelope(int code, String msg, String dataKey, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("subCode", 0);
        map.put("msg", msg);
        map.put(dataKey, data);
        return map;
    }

    public static Res text(String text, String contentType) {
        Res res = new Res();
        res.contentType = contentType;
        res.body = text.getBytes(StandardCharsets.UTF_8);
        return res;
    }

    public static Res bytes(byte[] data, String contentType) {
        Res res = new Res();
        res.contentType = contentType;
        res.body = data;
        return res;
    }

    public static Res notFound(String what) {
        return json(envelope(404, "未找到: " + what, "data", null)).status(404);
    }

    /** A map from alternating keys and values: o("a", 1, "b", "x"). */
    public static Map<String, Object> o(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }

    /** A list of the values given. */
    public static List<Object> a(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
