// Part of the stand-in for the app's back end: the reading history of the signed-in user (User.history,
// newest last, with User.readTimes). hType names a part of it: 3050 articles and videos
// (ReadHistoryModel, the default), 9999 topics, posts and questions (HistoryCardModel), 3010 topics
// (HistoryTopicModel). DELETE ?hType= clears a part, DELETE {hType, ids} removes items of it, POST
// [{itemId, itemType}] removes topics (3010) and posts or questions (3030).
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class HistoryApi {
    private HistoryApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.route("tt", "GET", "api/User/History", req -> {
            if (req.user == null) return Res.needLogin();
            int hType = req.intParam("hType", 3050);
            List<Object> list = new ArrayList<>();
            for (int i = req.user.history.size() - 1; i >= 0; i--) {
                String key = req.user.history.get(i);
                int type = Integer.parseInt(key.substring(0, key.indexOf(':')));
                long id = Long.parseLong(key.substring(key.indexOf(':') + 1));
                Long read = req.user.readTimes.get(key);
                Object item = types(hType).contains(type) ? item(st, hType, type, id, read == null ? st.started : read) : null;
                if (item != null) list.add(item);
            }
            return Res.ok(new ArrayList<>(NewsApi.page(list, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 1000))));
        });

        s.route("tt", "DELETE", "api/User/History", req -> {
            if (req.user == null) return Res.needLogin();
            List<Integer> types = types(req.intParam("hType", 3050));
            List<Long> ids = req.idList("ids", null);
            boolean all = req.jsonField("ids") == null;
            req.user.history.removeIf(key -> types.contains(Integer.parseInt(key.substring(0, key.indexOf(':'))))
                    && (all || ids.contains(Long.parseLong(key.substring(key.indexOf(':') + 1)))));
            return Res.ok(true);
        });

        s.route("tt", "POST", "api/User/History", req -> {
            if (req.user == null) return Res.needLogin();
            if (req.json == null || !req.json.isJsonArray()) return Res.fail(1001, "缺少要删除的记录");
            for (JsonElement element : req.json.getAsJsonArray()) {
                long id = element.getAsJsonObject().get("itemId").getAsLong();
                boolean topic = element.getAsJsonObject().get("itemType").getAsInt() == 3010;
                for (int type : topic ? new int[]{2002} : new int[]{2003, 2004}) req.user.history.remove(type + ":" + id);
            }
            return Res.ok(true);
        });
    }

    /** The comment types of a part of the history. */
    static List<Integer> types(int hType) {
        if (hType == 9999) return Arrays.asList(2002, 2003, 2004);
        if (hType == 3010) return Arrays.asList(2002);
        return Arrays.asList(1060, 1070);
    }

    /** An item of a part of the history, or null when it is gone. */
    static Object item(Store st, int hType, int type, long id, long read) {
        if (type == 1060) {
            Store.Article a = st.article(id);
            return a == null ? null : o("itemSn", id, "title", a.title, "url", NewsApi.SHARE + "/newsdetail?articleid=" + id, "entityEnum", 1010, "date", read);
        }
        if (type == 1070) {
            Store.Video v = st.video(id);
            return v == null ? null : o("itemSn", id, "title", v.title, "url", NewsApi.SHARE + "/video/detail?id=" + id, "entityEnum", 1030, "date", read);
        }
        if (type == 2002) {
            Store.Topic t = st.topic(id);
            if (t == null) return null;
            if (hType == 3010)
                return o("logItem", o("id", id, "title", t.title, "url", NewsApi.SHARE + "/topic?id=" + id, "cover1", t.pics.isEmpty() ? null : t.pics.get(0),
                        "date", read, "likeLength", t.likes.size(), "repLength", st.commentCount(2002, id)));
            Store.Author author = st.author(t.authorId);
            return o("logItem", o("id", id, "itemType", 3010, "title", t.title, "forumName", "大咖说", "date", read, "qa", false),
                    "poster", author == null ? null : o("authorId", author.authorId, "nickName", author.nickName, "headPortrait", author.headPortrait, "role", author.role));
        }
        Store.ForumItem item = type == 2003 ? st.post(id) : type == 2004 ? st.question(id) : null;
        if (item == null) return null;
        Store.Bar bar = st.bar(item.fId);
        Store.User writer = st.user(item.userSn);
        Map<String, Object> poster = writer == null ? null
                : o("authorId", writer.userSn, "nickName", writer.nickName, "headPortrait", writer.headPortrait, "role", writer.role);
        return o("logItem", o("id", id, "itemType", 3030, "title", item.title, "forumName", bar == null ? "" : bar.title,
                "date", read, "qa", type == 2004), "poster", poster);
    }
}
