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
        Map<String, Object> map = ForumApi.forumItem(st, q, 2004, user, orderType);
        map.put("forumName", "会计问答");
        map.put("originalLink", NewsApi.SHARE + "/qa?id=" + q.id);
        return map;
    }
}
