// Part of the stand-in for the app's back end: messages. A Store.Message goes to one user or, with
// userSn 0, to everyone. "My messages" (tt api/User/Message, MyMessageActivity) are the signed-in
// user's and everyone's, read and deleted per user; the notification centre (apim
// api/Message/MsgList and MsgItem, MsgNotificationActivity) shows everyone's messages to a device,
// named by the AppUserId the app sends (none, when the device has no Wi-Fi MAC), read and deleted
// per device. Pages of api/User/Message count from 0.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Res.o;

final class MessageApi {
    private MessageApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // The count of the signed-in user's unread messages (the dot of the Mine tab).
        s.route("apim", "POST", "api/message/msglist", req -> {
            if (req.user == null) return Res.needLogin();
            int unread = 0;
            for (Store.Message m : mine(st, req.user)) if (!req.user.readMessages.contains(m.id)) unread++;
            return Res.ok(unread);
        });

        // My messages (MessageModel), newest first; PUT (StartApi) and POST mark the ids of a JSON
        // array read, DELETE deletes them.
        s.route("tt", "GET", "api/User/Message", req -> {
            if (req.user == null) return Res.needLogin();
            List<Object> list = new ArrayList<>();
            for (Store.Message m : NewsApi.page(mine(st, req.user), req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20)))
                list.add(o("ancmId", m.id, "title", m.title, "body", m.content, "url", m.link, "date", Store.millis(m.date),
                        "read", req.user.readMessages.contains(m.id)));
            return Res.ok(list);
        });
        s.route("tt", "POST,DELETE", "api/User/Message", req -> mark(st, req));

        // The notifications of a device (MsgNotifications), newest first; flag 1 when read there.
        s.route("apim", "GET", "api/Message/MsgList", req -> {
            String device = device(req);
            Set<Integer> read = st.deviceReads.getOrDefault(device, new HashSet<>());
            Set<Integer> deleted = st.deviceDeletes.getOrDefault(device, new HashSet<>());
            List<Object> list = new ArrayList<>();
            for (Store.Message m : mine(st, null)) {
                if (deleted.contains(m.id)) continue;
                long date = Store.millis(m.date);
                list.add(o("flag", read.contains(m.id) ? 1 : 0, "ancmType", 1010, "date", date,
                        "announcement", o("ancmSn", m.id, "title", m.title, "body", m.content, "link", m.link,
                                "createdDate", m.date, "modifiedDate", String.valueOf(date))));
            }
            return Res.ok(list);
        });
        // PUT marks read, DELETE deletes: a JSON array of ancmSn (MsgList) or one AncmSn (MsgItem).
        s.route("apim", "PUT,DELETE", "api/Message/MsgList", req -> markOnDevice(st, req, ids(req)));
        s.route("apim", "PUT,DELETE", "api/Message/MsgItem", req -> {
            List<Integer> ids = new ArrayList<>();
            ids.add(req.intParam("AncmSn", 0));
            return markOnDevice(st, req, ids);
        });
    }

    /** Marks read (PUT, POST) or deletes (DELETE) the signed-in user's messages of the JSON array. */
    static Res mark(Store st, Req req) {
        if (req.user == null) return Res.needLogin();
        List<Integer> ids = ids(req);
        if (ids.isEmpty()) return Res.fail(1001, "请选择消息");
        if (req.method.equals("DELETE")) req.user.deletedMessages.addAll(ids);
        else req.user.readMessages.addAll(ids);
        return Res.ok(true);
    }

    private static Res markOnDevice(Store st, Req req, List<Integer> ids) {
        String device = device(req);
        (req.method.equals("DELETE") ? st.deviceDeletes : st.deviceReads).computeIfAbsent(device, k -> new HashSet<>()).addAll(ids);
        return Res.ok(true);
    }

    /** Everyone's messages and, for a user, theirs, without the ones they deleted; newest first. */
    static List<Store.Message> mine(Store st, Store.User user) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : st.db.messages)
            if (m.userSn == 0 || (user != null && m.userSn == user.userSn)) list.add(m);
        if (user != null) list.removeIf(m -> user.deletedMessages.contains(m.id));
        list.sort(Comparator.comparingLong((Store.Message m) -> Store.millis(m.date)).reversed());
        return list;
    }

    /** The AppUserId the app sent; a device without one sends nothing, "" or "null". */
    private static String device(Req req) {
        String id = req.param("AppUserId", "");
        return id.equals("null") ? "" : id;
    }

    /** The ids of a JSON array body. */
    private static List<Integer> ids(Req req) {
        List<Integer> ids = new ArrayList<>();
        if (req.json != null && req.json.isJsonArray())
            for (JsonElement id : req.json.getAsJsonArray()) ids.add(id.getAsInt());
        return ids;
    }
}
