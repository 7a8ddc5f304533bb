// Part of the stand-in for the app's back end: the Q&A board (PostAskAnswerActivity): its pinned
// questions, the newest and the elite ones. Questions are asked, read, liked and deleted through
// ForumApi's routes, as the app does (it names them 2003, as threads).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class QaApi {
    private QaApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // GET: the pinned questions. POST: a page of the others by last answer; PUT: of the elite ones.
        // {BoundaryDate, Count}: BoundaryDate in seconds, 0 for the first page.
        s.route("tt", "GET", "api/Qa/QaPage", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Question q : st.db.questions) if (q.top) list.add(question(st, q, req.user, 2000));
            return Res.ok(list);
        });
        s.route("tt", "POST,PUT", "api/Qa/QaPage", req -> {
            boolean elite = req.method.equals("PUT");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Question q : st.db.questions) if (elite ? q.elite : !q.top) items.add(question(st, q, req.user, 2000));
            return Res.ok(ForumApi.newest(items, "replyDate", req.longParam("BoundaryDate", 0), req.intParam("Count", 20)));
        });
    }

    /** A question as TopicBean (isQA; its id also in thId); its answers are comments of type 2004. */
    static Map<String, Object> question(Store st, Store.Question q, Store.User user, int orderType) {
        int userSn = user == null ? -1 : user.userSn;
        Map<String, Object> map = ForumApi.pictures(q.pics);
        map.put("id", q.id);
        map.put("thId", q.id);
        map.put("fId", q.fId);
        map.put("forumName", "会计问答");
        map.put("title", q.title);
        map.put("body", q.body);
        map.put("author", ForumApi.writer(st, q.userSn, user));
        map.put("onLineDate", Store.seconds(q.onLineDate));
        map.put("replyDate", ForumApi.replySeconds(st, 2004, q.id, q.onLineDate, q.replyDate));
        map.put("isToday", Store.today().equals(q.onLineDate.substring(0, 10)));
        map.put("orderType", orderType);
        map.put("isElite", q.elite ? 1 : 0);
        map.put("isTop", q.top);
        map.put("cmtTimes", st.commentCount(2004, q.id));
        map.put("likeTimes", q.likes.size() + q.guestLikes);
        map.put("shareTimes", q.shares);
        map.put("isLiked", q.likes.contains(userSn));
        map.put("isCol", q.collects.contains(userSn));
        map.put("isQA", true);
        map.put("originalLink", NewsApi.SHARE + "/qa?id=" + q.id);
        return map;
    }
}
