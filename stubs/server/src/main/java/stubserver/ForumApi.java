// Part of the stand-in for the app's back end: the community tabs. 帖子 (PostFragment: the hot and
// newest thread lists of PostLeftFragment, the forum list of PostBarFragment, a forum's details and
// threads, one thread, publishing and deleting threads and questions, the user's own) and 大咖说
// (BigShotFragment: the topics of the big shots, and whether the user may publish one); likes,
// shares and reads of threads, questions and topics, and the OSS key for their pictures.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class ForumApi {
    /** The Q&A board as the app names it when it publishes a question. */
    static final long QA_BAR = 10008;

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

        // 最新: all threads and questions by last reply, older than BoundaryDate (seconds; absent for the
        // first page).
        s.route("tt", "POST", "api/forum/forum", req -> {
            long before = req.longParam("BoundaryDate", 0);
            return Res.ok(threads(st, req.user, false, before, req.intParam("Count", 20), 2000));
        });

        // POST {"page","count"}: the forums a thread is posted in (forumType 1). POST ?fId= (no body):
        // a visit of that forum.
        s.route("tt", "POST", "api/Forum/ForumPage", req -> {
            if (req.params.containsKey("fid"))
                return st.bar(req.longParam("fId", 0)) == null ? Res.fail(1004, "该吧不存在") : Res.ok(true);
            List<Store.Bar> bars = new ArrayList<>();
            for (Store.Bar bar : st.db.bars) if (bar.forumType == 1) bars.add(bar);
            List<Object> list = new ArrayList<>();
            for (Store.Bar bar : NewsApi.page(bars, req.intParam("page", 1), req.intParam("count", 20)))
                list.add(bar(st, bar));
            return Res.ok(list);
        });

        // A new thread {fId, message, img} in that forum, or a question when fId is the Q&A board (the
        // app's 10008 or a forum of forumType 2). img holds the keys of the pictures put on OSS.
        s.route("tt", "PUT", "api/Forum/ForumPage", req -> {
            if (req.user == null) return Res.needLogin();
            long fId = req.longParam("fId", 0);
            Store.Bar bar = st.bar(fId);
            if (bar == null && fId != QA_BAR) return Res.fail(1004, "该吧不存在");
            String message = req.param("message", "").trim();
            String title = message.replaceAll("<[^>]*>", " ").trim();
            Store.ForumItem item = fId == QA_BAR || bar.forumType == 2 ? new Store.Question() : new Store.Post();
            item.id = st.newId();
            item.fId = fId;
            item.userSn = req.user.userSn;
            item.title = title;
            item.body = message;
            item.pics = pictureUrls(st, req);
            item.onLineDate = item.replyDate = Store.now();
            if (item instanceof Store.Question) st.db.questions.add((Store.Question) item);
            else st.db.posts.add((Store.Post) item);
            return Res.ok(true);
        });

        // A forum's threads. GET ?fId=&area=Forum: its pinned ones. POST (form orderMehtod, fId,
        // boundaryDate, count): a page of the others by last reply (2000) or posting (1000), older than
        // boundaryDate (seconds; 0 for the first page); ThreadElitePage: of its elite ones.
        s.route("tt", "GET", "api/Forum/ThreadPage", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Post p : st.db.posts)
                if (!p.deleted && p.top && p.fId == req.longParam("fId", 0)) list.add(post(st, p, req.user, 2000));
            return Res.ok(list);
        });
        s.route("tt", "POST", "api/Forum/ThreadPage", req -> Res.ok(barPage(st, req, false)));
        s.route("tt", "POST", "api/Forum/ThreadElitePage", req -> Res.ok(barPage(st, req, true)));

        // The user deletes one of their threads or questions (?threadId=).
        s.route("tt", "DELETE", "api/Forum/ThreadPage", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Post p = st.post(req.longParam("threadId", 0));
            Store.Question q = st.question(req.longParam("threadId", 0));
            int writer = p != null ? p.userSn : (q != null ? q.userSn : 0);
            if (writer == 0) return Res.fail(1004, "贴子不存在");
            if (writer != req.user.userSn) return Res.fail(1003, "只能删除自己的贴子");
            if (p != null) p.deleted = true;
            else st.db.questions.remove(q);
            return Res.ok(true);
        });

        // One thread or question (PostDetailBean); no data when there is none.
        s.route("tt", "GET", "api/Forum/ThreadDetail", req -> {
            Store.Post p = st.post(req.longParam("id", 0));
            Store.Question q = st.question(req.longParam("id", 0));
            return Res.ok(p != null ? post(st, p, req.user, 0) : (q != null ? QaApi.question(st, q, req.user, 0) : null));
        });

        // The user's threads and questions, newest first, paged by ?pageIndex= (from 0) and pageSize.
        s.route("tt", "GET", "api/forum/forum", req -> {
            if (req.user == null) return Res.needLogin();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Post p : st.db.posts) if (!p.deleted && p.userSn == req.user.userSn) items.add(post(st, p, req.user, 0));
            for (Store.Question q : st.db.questions) if (q.userSn == req.user.userSn) items.add(QaApi.question(st, q, req.user, 0));
            List<Object> all = newest(items, "onLineDate", 0, items.size());
            return Res.ok(NewsApi.page(all, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20)));
        });

        // Likes {id, cmtType, replyId} (JSON or form). replyId 0: the thread or question (2003) or topic
        // (2002), also without login; else that comment on it, by the signed-in user. data: whether it
        // was a new like.
        s.route("tt", "PUT", "api/Comment/Like", req -> {
            long id = req.longParam("id", 0);
            long replyId = req.longParam("replyId", 0);
            if (replyId != 0) {
                if (req.user == null) return Res.needLogin();
                Store.Comment c = CommentApi.live(st, replyId);
                if (c == null || c.targetId != id) return Res.fail(1004, "评论不存在");
                return Res.ok(c.likes.add(req.user.userSn));
            }
            Store.Item item = item(st, req.intParam("cmtType", 0), id);
            if (item == null) return Res.fail(1004, "内容不存在");
            if (req.user != null) return Res.ok(item.likes.add(req.user.userSn));
            item.guestLikes++;
            return Res.ok(true);
        });

        // A share of a thread or question (2003) or topic (2002): form {Id, CmtType, url}.
        s.route("tt", "PUT", "api/Comment/ShareLog", req -> {
            long id = req.longParam("Id", 0);
            Store.Item item = item(st, req.intParam("CmtType", 0), id);
            if (item == null) return Res.fail(1004, "内容不存在");
            item.shares++;
            String kind = item instanceof Store.Post ? "tiezi" : (item instanceof Store.Question ? "qa" : "topic");
            st.shareLog.add(NewsApi.SHARE + "/" + kind + "?id=" + id);
            return Res.ok(true);
        });

        // A read {Id, CmtType} of a thread, question or topic joins the reader's history.
        s.route("tt", "POST", "api/AppLog/ReadLog", req -> {
            int type = req.intParam("CmtType", 0);
            long id = req.longParam("Id", 0);
            if (item(st, type, id) == null) return Res.fail(1004, "内容不存在");
            st.read(req.user, type, id);
            return Res.ok(true);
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

    /** Threads by last reply (the recommended ones, or all with the questions), older than before. */
    static List<Object> threads(Store st, Store.User user, boolean recommended, long before, int count, int orderType) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Post p : st.db.posts) if (!p.deleted && (!recommended || p.recommend)) items.add(post(st, p, user, orderType));
        if (!recommended) for (Store.Question q : st.db.questions) items.add(QaApi.question(st, q, user, orderType));
        return newest(items, "replyDate", before, count);
    }

    /** A page of a forum's threads (form fId, orderMehtod, boundaryDate, count): its elite ones, or those not pinned. */
    static List<Object> barPage(Store st, Req req, boolean elite) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Post p : st.db.posts)
            if (!p.deleted && p.fId == req.longParam("fId", 0) && (elite ? p.elite : !p.top)) items.add(post(st, p, req.user, 2000));
        String key = req.intParam("orderMehtod", 2000) == 1000 ? "onLineDate" : "replyDate";
        return newest(items, key, req.longParam("boundaryDate", 0), req.intParam("count", 20));
    }

    /** TopicBeans newest first by a date in seconds, older than before (0: from the newest), at most count. */
    static List<Object> newest(List<Map<String, Object>> items, String dateKey, long before, int count) {
        items.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get(dateKey)).reversed());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (before > 0 && (Long) item.get(dateKey) >= before) continue;
            if (list.size() >= Math.max(1, count)) break;
            list.add(item);
        }
        return list;
    }

    /** When an item was last answered (its newest comment of that type), or posted; in seconds. */
    static long replySeconds(Store st, int cmtType, long id, String onLineDate, String replyDate) {
        long latest = Math.max(Store.seconds(onLineDate), Store.seconds(replyDate));
        for (Store.Comment c : st.comments(cmtType, id)) latest = Math.max(latest, Store.seconds(c.date));
        return latest;
    }

    /** The thread or question (2003) or topic (2002) the app names, or null. */
    static Store.Item item(Store st, int cmtType, long id) {
        if (cmtType == 2002) return st.topic(id);
        if (cmtType != 2003) return null;
        return st.post(id) != null ? st.post(id) : st.question(id);
    }

    /** The pictures of a new thread, question or topic: the OSS keys of the body's img, as links. */
    static List<String> pictureUrls(Store st, Req req) {
        List<String> urls = new ArrayList<>();
        JsonElement img = req.jsonField("img");
        if (img != null && img.isJsonArray())
            for (JsonElement key : img.getAsJsonArray()) urls.add("http://" + st.db.oss.bucketName + "." + st.db.oss.endPoint + "/" + key.getAsString());
        return urls;
    }

    /** The user who writes a thread or question as AuthorBean: as the author they write as, if any. */
    static Map<String, Object> writer(Store st, int userSn, Store.User reader) {
        Store.User writer = st.user(userSn);
        if (writer == null) return null;
        Store.Author author = authorOf(st, userSn);
        return o("authorId", author == null ? writer.userSn : author.authorId, "nickName", writer.nickName,
                "headPortrait", writer.headPortrait, "summary", writer.veriInfo, "role", writer.role,
                "followed", author != null && reader != null && author.fans.contains(reader.userSn));
    }

    /** The author a user writes as, or null. */
    static Store.Author authorOf(Store st, int userSn) {
        for (Store.Author author : st.db.authors) if (author.userSn != 0 && author.userSn == userSn) return author;
        return null;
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
        Map<String, Object> map = forumItem(st, p, 2003, user, orderType);
        map.put("forumName", bar == null ? "" : bar.title);
        map.put("forumBgColour", bar == null ? "" : bar.bgColour);
        map.put("fontBgColour", bar == null ? "" : bar.fontBgColour);
        map.put("thTitle", p.title);
        map.put("originalLink", NewsApi.SHARE + "/tiezi?id=" + p.id);
        return map;
    }

    /** A 大咖说 topic as TopicBean. */
    static Map<String, Object> topic(Store st, Store.Topic t, Store.User user) {
        Store.Author author = st.author(t.authorId);
        int userSn = user == null ? -1 : user.userSn;
        Map<String, Object> map = entry(st, t, 2002, userSn);
        map.put("tId", t.id);
        map.put("author", author == null ? null : o("authorId", author.authorId, "nickName", author.nickName,
                "headPortrait", author.headPortrait, "summary", author.summary, "role", author.role,
                "followed", author.fans.contains(userSn)));
        map.put("originalLink", NewsApi.SHARE + "/topic?id=" + t.id);
        return map;
    }

    /** A thread or a question as TopicBean, with the replies of cmtType (2003, or 2004 the answers). */
    static Map<String, Object> forumItem(Store st, Store.ForumItem item, int cmtType, Store.User user, int orderType) {
        Map<String, Object> map = entry(st, item, cmtType, user == null ? -1 : user.userSn);
        map.put("thId", item.id);
        map.put("fId", item.fId);
        map.put("author", writer(st, item.userSn, user));
        map.put("replyDate", replySeconds(st, cmtType, item.id, item.onLineDate, item.replyDate));
        map.put("orderType", orderType);
        map.put("isElite", item.elite ? 1 : 0);
        map.put("isTop", item.top);
        map.put("isQA", cmtType == 2004);
        return map;
    }

    /** What a thread, question or topic shows in TopicBean: its text, pictures, date and counts for the user. */
    static Map<String, Object> entry(Store st, Store.Item item, int cmtType, int userSn) {
        Map<String, Object> map = pictures(item.pics);
        map.put("id", item.id);
        map.put("title", item.title);
        map.put("body", item.body);
        map.put("onLineDate", Store.seconds(item.onLineDate));
        map.put("isToday", Store.today().equals(item.onLineDate.substring(0, 10)));
        map.put("cmtTimes", st.commentCount(cmtType, item.id));
        map.put("likeTimes", item.likes.size() + item.guestLikes);
        map.put("shareTimes", item.shares);
        map.put("isLiked", item.likes.contains(userSn));
        map.put("isCol", item.collects.contains(userSn));
        return map;
    }

    /** dispType and pictures: 1001 one picture, 1002 several, 1003 none. */
    static Map<String, Object> pictures(List<String> pics) {
        int type = pics.isEmpty() ? 1003 : (pics.size() == 1 ? 1001 : 1002);
        return o("dispType", type, "pic01", pics.size() > 0 ? pics.get(0) : "", "pic02", pics.size() > 1 ? pics.get(1) : "",
                "pic03", pics.size() > 2 ? pics.get(2) : "", "picList", pics, "picShare", pics.isEmpty() ? "" : pics.get(0));
    }
}
