// Part of the stand-in for the app's back end: what the app's start asks for (SplashActivity,
// MainActivity, PushUtil, RequestUtil): ads, the version check and the update package, the area list,
// the current push and push registration, the log-service token, the task list, sign-in and the daily
// aphorism.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Res.o;

final class StartApi {
    private StartApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // api/Ad/StartPage: GET the start-page ad (adsType 0) or the pop-up (adsType 1); PUT ?id= counts a click.
        s.route("tt", "GET", "api/Ad/StartPage", req -> {
            int type = req.intParam("adsType", 0);
            for (Store.Ad ad : st.db.ads)
                if (ad.online && ad.adsType == type) return Res.ok(o("adId", ad.adId, "adPic", ad.adPic, "adLink", ad.adLink));
            return Res.ok(null);
        });
        s.route("tt", "PUT", "api/Ad/StartPage", req -> {
            long id = req.longParam("id", 0);
            for (Store.Ad ad : st.db.ads) {
                if (ad.adId == id) {
                    ad.clicks++;
                    return Res.ok(true);
                }
            }
            return Res.fail(1004, "广告不存在");
        });

        // The version check: updateMethod 0 when the app is up to date.
        s.route("apim", "GET", "api/Common/TopNewsAndroidVersion", req -> {
            Store.Version v = st.db.version;
            String current = req.param("versionNum", "0");
            int method = compareVersions(current, v.num) >= 0 ? 0 : v.updateMethod;
            return Res.ok(o("versionContent", o("num", v.num, "note", v.note, "updateURL", v.updateURL),
                    "appVersion", o("updateMethod", method)));
        });

        // The update host serves the newest version's package at its updateURL.
        s.service("update", req -> {
            Store.Version v = st.db.version;
            if (!v.updateURL.endsWith("/" + req.path)) return Res.notFound(req.path);
            return Res.bytes(apk(v), "application/vnd.android.package-archive");
        });

        // The area list the app keeps as selectArea.json; HEAD gives its Last-Modified.
        s.route("apim", "GET", "json/arealist.json", req ->
                Res.json(o("pro", st.db.areas)).header("Last-Modified", Store.httpDate(st.started)));

        // Whether the one-click login is offered (MainActivity.switchMethod).
        s.route("auth", "POST", "v2/OneClick/Status", req -> {
            boolean known = st.knownClient(req.param("clientId"), req.param("clientSecret"));
            return Res.json(o("Result", known && st.db.oneClick));
        });

        // The current push: shown once per taskId; ViewLog records the user's choice.
        s.route("apim", "GET", "api/Message/LastMsgTask", req -> {
            Store.Push push = st.db.push;
            return Res.ok(push == null ? null : o("taskId", push.taskId, "title", push.title, "link", push.link));
        });
        s.route("apim", "POST", "api/Message/ViewLog", req -> {
            Store.Push push = st.db.push;
            if (push == null || push.taskId != req.intParam("TaskId", -1)) return Res.fail(1004, "推送不存在");
            push.views++;
            if (req.intParam("Click", 0) == 1) push.clicks++;
            st.pushViews.add(push.taskId + ":" + req.intParam("Click", 0) + ":" + req.param("DeviceType", ""));
            return Res.ok(true);
        });

        // Push registration: GET when anonymous, POST with the token when signed in, POST without
        // parameters unbinds the signed-in user's devices.
        s.route("tt", "GET,POST", "api/Common/Imei", req -> {
            String device = req.param("deviceToken");
            if (device == null || device.isEmpty()) {
                if (req.user == null) return Res.needLogin();
                int removed = 0;
                for (Iterator<Map.Entry<String, String>> it = st.pushDevices.entrySet().iterator(); it.hasNext(); ) {
                    if (it.next().getValue().endsWith(":" + req.user.userSn)) {
                        it.remove();
                        removed++;
                    }
                }
                return Res.ok("Data", "已解绑" + removed + "台设备");
            }
            if (req.method.equals("POST") && req.user == null) return Res.needLogin();
            int userSn = req.user == null ? 0 : req.user.userSn;
            st.pushDevices.put(device, req.param("pushType", "1010") + ":" + userSn);
            return Res.ok("Data", userSn == 0 ? "设备已登记" : "设备已绑定用户" + userSn);
        });
        // PushUtil counts a push opened (?id=); MyMessageActivity marks a JSON array of ids read.
        s.route("tt", "PUT", "api/User/Message", req -> {
            if (!req.has("id")) return MessageApi.mark(st, req);
            long id = req.longParam("id", 0);
            for (Store.Message message : st.db.messages) {
                if (message.id == id) {
                    message.clicks++;
                    return Res.ok(true);
                }
            }
            return Res.fail(1004, "消息不存在");
        });

        // The smart-push time slots and the push the app asks for in a slot.
        s.route("apim", "GET", "json/OpenPushConfig.json", req ->
                Res.json(Res.envelope(1000, "成功", "data", st.db.pushSlots)).header("Last-Modified", Store.httpDate(st.started)));
        s.route("apim", "POST", "api/message/autoPush", req -> {
            String device = req.param("deviceToken");
            if (device == null || device.isEmpty()) return Res.fail(1001, "缺少设备号");
            st.pushViews.add("auto:" + device + ":" + req.param("pushType", ""));
            return Res.ok(true);
        });

        // The log-service token: an STS key and where to post (FilesApi answers the posts).
        s.route("apim", "GET", "api/common/LogTocken", req -> {
            Store.StsKey key = st.issueSts(3600);
            Store.LogConfig log = st.db.log;
            return Res.ok(o("accessKeyId", key.keyId, "accessKeySecret", key.secret, "securityToken", key.token,
                    "expiration", Store.utc(key.expires), "endPoint", log.endPoint, "projectName", log.projectName,
                    "logStoreName", log.logStoreName, "logLevel", log.logLevel));
        });

        // The coin tasks with the user's progress (anonymous: none done).
        s.route("tt", "GET,POST", "api/Activity/StrategyListV2", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Task task : st.db.tasks) {
                int done = st.timesDone(req.user, task.subNo);
                int status = task.maxTimes > 0 && done >= task.maxTimes ? 1 : 0;
                list.add(o("subNo", task.subNo, "type", task.type, "title", task.title, "status", status,
                        "amount", task.amount, "completedTimes", done, "recivedTimes", task.maxTimes == 0 ? -1 : task.maxTimes,
                        "recivedTotalAmount", task.amount, "restTimeSeconds", TaskApi.boxWait(task, req.user)));
            }
            return Res.ok(o("totalAmount", req.user == null ? 0 : req.user.coins, "strategyModels", list));
        });

        // Daily sign-in: isValidate is true the first time on a day, with the coins it gave
        // (MineFrament reads data.isValidate, CoinTool parses CoinObtainBean).
        s.route("tt", "GET", "api/Activity/SignIn", req -> {
            if (req.user == null) return Res.needLogin();
            String today = Store.today();
            boolean first = !req.user.signDays.contains(today);
            int coins = 0;
            if (first) {
                req.user.signDays.add(today);
                coins = st.completeTask(req.user, 5080);
            }
            return Res.ok(coinResult(req.user, 5080, first, coins, first ? "签到成功，连续签到" + streak(req.user) + "天" : "今天已经签到过了"));
        });

        // Today's aphorism (每日一句); with pageIndex, a page of the days' aphorisms (TaskApi).
        s.route("tt", "GET", "api/V400/Activity/Aphorism", req -> {
            if (req.has("pageIndex")) return Res.ok(o("data", TaskApi.aphorisms(st, req)));
            if (st.db.aphorisms.isEmpty()) return Res.ok(null);
            return Res.ok(TaskApi.aphorism(st, 0, req.user));
        });
    }

    /** The answer of a coin task (CoinObtainBean's data): isValidate when the action counted. */
    static Map<String, Object> coinResult(Store.User user, int subNo, boolean valid, int coins, String description) {
        return o("isValidate", valid, "description", description,
                "coin", o("userSn", user.userSn, "coinType", subNo, "amount", coins, "createdBy", user.userSn,
                        "createdDate", System.currentTimeMillis() / 1000, "goldCoinStatus", coins > 0 ? 1 : 0),
                "restTimeSeconds", 0);
    }

    /** Days signed in a row up to today. */
    static int streak(Store.User user) {
        Calendar day = Calendar.getInstance();
        int days = 0;
        while (user.signDays.contains(Store.format("yyyy-MM-dd").format(day.getTime()))) {
            days++;
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return days;
    }

    /** The package of a version: a zip archive whose manifest names the version and its notes. */
    static byte[] apk(Store.Version v) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Name: " + v.num + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/release-notes.txt"));
            zip.write(v.note.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** Compares dotted version numbers: negative when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
