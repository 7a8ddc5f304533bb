// Part of the stand-in for the app's back end: the community tabs. 帖子 (PostFragment: the hot and
// newest thread lists of PostLeftFragment, the forum list of PostBarFragment, a forum's details) and
// 大咖说 (BigShotFragment: the topics of the big shots, and whether the user may publish one).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class ForumApi {
    private ForumApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // The forums, paged by {"page","count"}.
        s.route("tt", "POST", "api/Forum/ForumPageV2", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Bar bar : NewsApi.page(st.db.bars, req.intParam("page", 1), req.intParam("count", 20)))
                list.add(bar(st, bar));
            return Res.ok(list);
        });

        s.route("tt", "GET", "api/Forum/ForumDetail", req -> {
            Store.Bar bar = st.bar(req.longParam("id", 0));
            if (bar == null) return Res.fail(1004, "该吧不存在");
            bar.readTimes++;
            return Res.ok(bar(st, bar));
        });

        // 热门: recommended threads by last reply, older than ?time= (seconds; 0 for the first page).
        s.route("tt", "GET", "api/Forum/ThreadRecommendPage", req -> {
            long before = req.longParam("time", 0);
            return Res.ok(threads(st, req.user, true, before, req.intParam("pageSize", 20), 0));
        });

        // 最新: all threads by last reply, older than BoundaryDate (seconds; absent for the first page).
        s.route("tt", "POST", "api/forum/forum", req -> {
            long before = req.longParam("BoundaryDate", 0);
            return Res.ok(threads(st, req.user, false, before, req.intParam("Count", 20), 2000));
        });

        // 大咖说: topics by online date, older than boundaryDate (seconds; 0 for the first page).
        // The V400 path gives one author's topics (?userSn= holds the author's id).
        s.route("tt", "GET", "api/topic/TopicPage", req -> topics(st, req, 0));
        s.route("tt", "GET", "api/V400/Topic/TopicPage", req -> topics(st, req, req.intParam("userSn", 0)));

        // Whether the signed-in user is a 大咖 (may publish topics).
        s.route("tt", "GET", "api/V400/User/User", req -> {
            if (req.user == null) return Res.needLogin();
            return Res.ok(req.user.bigShot);
        });
    }

    /** Topics by online date, older than boundaryDate (seconds; 0 for the first page), of one author unless 0. */
    static Res topics(Store st, Req req, int authorId) {
        long before = req.longParam("boundaryDate", 0);
        int count = Math.max(1, req.intParam("count", 20));
        List<Store.Topic> topics = new ArrayList<>(st.db.topics);
        topics.sort(Comparator.comparingLong((Store.Topic t) -> Store.seconds(t.onLineDate)).reversed());
        List<Object> list = new ArrayList<>();
        for (Store.Topic t : topics) {
            if (authorId != 0 && t.authorId != authorId) continue;
            if (before > 0 && Store.seconds(t.onLineDate) >= before) continue;
            if (list.size() >= count) break;
            list.add(topic(st, t, req.user));
        }
        return Res.ok(list);
    }

    static List<Object> threads(Store st, Store.User user, boolean recommended, long before, int count, int orderType) {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : st.db.posts) if (!p.deleted && (!recommended || p.recommend)) posts.add(p);
        posts.sort(Comparator.comparingLong((Store.Post p) -> replySeconds(st, p)).reversed());
        List<Object> list = new ArrayList<>();
        for (Store.Post p : posts) {
            if (before > 0 && replySeconds(st, p) >= before) continue;
            if (list.size() >= Math.max(1, count)) break;
            list.add(post(st, p, user, orderType));
        }
        return list;
    }

    /** When a thread was last answered (its newest comment), or posted; in seconds. */
    static long replySeconds(Store st, Store.Post p) {
        long latest = Math.max(Store.seconds(p.onLineDate), Store.seconds(p.replyDate));
        for (Store.Comment c : st.comments(2003, p.id)) latest = Math.max(latest, Store.seconds(c.date));
        return latest;
    }

    /** A forum as PostBarBean. */
    static Map<String, Object> bar(Store st, Store.Bar bar) {
        int threads = 0;
        for (Store.Post p : st.db.posts) if (!p.deleted && p.fId == bar.fId) threads++;
        return o("fId", bar.fId, "title", bar.title, "description", bar.description, "pic", bar.pic, "picDetail", bar.picDetail,
                "readTimes", bar.readTimes, "threadCount", threads, "editDate", (int) Store.seconds(bar.editDate),
                "bgColour", bar.bgColour, "anouncement", bar.anouncement, "forumType", bar.forumType);
    }

    /** A thread as TopicBean. */
    static Map<String, Object> post(Store st, Store.Post p, Store.User user, int orderType) {
        Store.Bar bar = st.bar(p.fId);
        Store.User writer = st.user(p.userSn);
        int userSn = user == null ? -1 : user.userSn;
        Map<String, Object> map = pictures(p.pics);
        map.put("id", p.id);
        map.put("thId", p.id);
        map.put("fId", p.fId);
        map.put("forumName", bar == null ? "" : bar.title);
        map.put("forumBgColour", bar == null ? "" : bar.bgColour);
        map.put("fontBgColour", bar == null ? "" : bar.fontBgColour);
        map.put("title", p.title);
        map.put("thTitle", p.title);
        map.put("body", p.body);
        map.put("author", writer == null ? null : o("authorId", writer.userSn, "nickName", writer.nickName,
                "headPortrait", writer.headPortrait, "summary", writer.veriInfo, "role", writer.role, "followed", false));
        map.put("onLineDate", Store.seconds(p.onLineDate));
        map.put("replyDate", replySeconds(st, p));
        map.put("isToday", Store.today().equals(p.onLineDate.substring(0, 10)));
        map.put("orderType", orderType);
        map.put("isElite", p.elite ? 1 : 0);
        map.put("isTop", p.top);
        map.put("cmtTimes", st.commentCount(2003, p.id));
        map.put("likeTimes", p.likes.size());
        map.put("shareTimes", p.shares);
        map.put("isLiked", p.likes.contains(userSn));
        map.put("isCol", p.collects.contains(userSn));
        map.put("isQA", false);
        map.put("originalLink", NewsApi.SHARE + "/tiezi?id=" + p.id);
        return map;
    }

    /** A 大咖说 topic as TopicBean. */
    static Map<String, Object> topic(Store st, Store.Topic t, Store.User user) {
        Store.Author author = st.author(t.authorId);
        int userSn = user == null ? -1 : user.userSn;
        Map<String, Object> map = pictures(t.pics);
        map.put("id", t.id);
        map.put("tId", t.id);
        map.put("title", t.title);
        map.put("body", t.body);
        map.put("author", author == null ? null : o("authorId", author.authorId, "nickName", author.nickName,
                "headPortrait", author.headPortrait, "summary", author.summary, "role", author.role,
                "followed", author.fans.contains(userSn)));
        map.put("onLineDate", Store.seconds(t.onLineDate));
        map.put("isToday", Store.today().equals(t.onLineDate.substring(0, 10)));
        map.put("cmtTimes", st.commentCount(2002, t.id));
        map.put("likeTimes", t.likes.size());
        map.put("shareTimes", t.shares);
        map.put("isLiked", t.likes.contains(userSn));
        map.put("isCol", t.collects.contains(userSn));
        map.put("originalLink", NewsApi.SHARE + "/topic?id=" + t.id);
        return map;
    }

    /** dispType and pictures: 1001 one picture, 1002 several, 1003 none. */
    static Map<String, Object> pictures(List<String> pics) {
        int type = pics.isEmpty() ? 1003 : (pics.size() == 1 ? 1001 : 1002);
        return o("dispType", type, "pic01", pics.size() > 0 ? pics.get(0) : "", "pic02", pics.size() > 1 ? pics.get(1) : "",
                "pic03", pics.size() > 2 ? pics.get(2) : "", "picList", pics, "picShare", pics.isEmpty() ? "" : pics.get(0));
    }
}
