// Part of the stand-in for the app's back end: comments on articles and the other items
// (Store.Comment's cmtType tells which): the paged lists of top-level comments, each with its newest
// reply, the replies of one comment (its thread), one comment with its newest reply, writing
// comments and replies, deleting, the user's comments and the replies to them (评论我的 / 我评论的).
// A reply keeps the comment it answers (replyTo); a thread is a top-level comment and every reply
// under it.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class CommentApi {
    private CommentApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // With ?cmtSn= in the query: one comment (CommentDetailBean). Else a page of the item's
        // top-level comments, newest first (CommentListBean), from the body {sn, CmtType, PageIndex, PageCount}.
        s.route("apim", "POST", "api/Comment/CommentsPageV4", req -> {
            if (req.query != null && req.query.toLowerCase().contains("cmtsn=")) return detail(st, req);
            return Res.ok(threads(st, req, req.intParam("cmtType", 1060)));
        });
        // The same on the feed host for threads (2003), topics (2002) and questions (their answers,
        // 2004); GET ?sn=&cmtSn=&cmtType= gives one comment.
        s.route("tt", "POST", "api/V400/Forum/ReplyForum", req -> Res.ok(threads(st, req, 2003)));
        s.route("tt", "POST", "api/V400/Topic/ReplyTopic", req -> Res.ok(threads(st, req, 2002)));
        s.route("tt", "POST", "api/Qa/ReplyQaPage", req -> Res.ok(threads(st, req, 2004)));
        for (String path : new String[]{"api/V400/Forum/ReplyForum", "api/V400/Topic/ReplyTopic", "api/Qa/ReplyQaPage"})
            s.route("tt", "GET", path, req -> detail(st, req));

        // A video's top-level comments as plain comments (PostCommentBean).
        s.route("apim", "POST", "api/Comment/CommentsPageV2", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Comment c : NewsApi.page(roots(st, req.intParam("CmtType", 1070), req.longParam("sn", 0)),
                    req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
                list.add(cmt(st, c, req.user));
            return Res.ok(list);
        });
        // The replies in the thread of one comment {CmtSn, PageIndex, PageCount}, newest first: each
        // with the reply it answers, unless that is the thread's comment (CommentListBean).
        for (String[] route : new String[][]{{"apim", "api/Comment/CommentsPageV2"}, {"tt", "api/Forum/ReplyForumV2"},
                {"tt", "api/Topic/ReplyTopicV2"}, {"tt", "api/Qa/ReplyQaPage"}})
            s.route(route[0], "PUT", route[1], req -> {
                Store.Comment root = live(st, req.longParam("CmtSn", 0));
                if (root == null) return Res.fail(1004, "评论不存在");
                List<Store.Comment> replies = new ArrayList<>();
                for (Store.Comment c : st.comments(root.cmtType, root.targetId)) if (under(st, c, root)) replies.add(c);
                newestFirst(replies);
                List<Object> list = new ArrayList<>();
                for (Store.Comment c : NewsApi.page(replies, req.intParam("PageIndex", 1), req.intParam("PageCount", 20))) {
                    Store.Comment answered = live(st, c.replyTo);
                    list.add(o("cmtLayerMaster", cmt(st, c, req.user),
                            "reply", answered == null || answered == root ? null : cmt(st, answered, req.user)));
                }
                return Res.ok(list);
            });

        // A new comment {itemType, itemSn, comment}, or a reply with ParentSn (CommentCallBackBean).
        // On the feed host a 2003 item that is a question takes an answer (2004).
        s.route("apim", "POST", "api/Comment/CommentAdd", req -> add(st, req, req.intParam("itemType", 1060)));
        s.route("tt", "POST", "api/Comment/Comment", req -> {
            int type = req.intParam("itemType", 2003);
            long itemSn = req.longParam("itemSn", 0);
            if (type == 2003 && st.post(itemSn) == null && st.question(itemSn) != null) type = 2004;
            return add(st, req, type);
        });
        // Whether the user may publish (IsCanPublishPostBean); the stub bans no one.
        s.route("tt", "GET", "api/Comment/Comment", req -> {
            if (req.user == null) return Res.needLogin();
            return Res.ok(o("isForbidden", false, "msg", ""));
        });

        // Deletes one of the user's comments, named by {cmtSn}, ?commentSn= or ?replyId=
        // (VideoCollectResponseBean).
        s.route("apim", "DELETE", "api/Comment/CommentAdd", req -> delete(st, req, req.longParam("cmtSn", 0)));
        s.route("tt", "DELETE", "api/Comment/CommentV2", req -> delete(st, req, req.longParam("cmtSn", 0)));
        s.route("apim", "DELETE", "api/Comment/Comments", req -> delete(st, req, req.longParam("commentSn", 0)));
        s.route("tt", "DELETE", "api/Comment/Comment", req -> delete(st, req, req.longParam("replyId", 0)));

        // ?replyTo=0: others' replies to the user's comments (评论我的); 1: the user's comments
        // (我评论的). Newest first; pageIndex is 0-based.
        s.route("tt", "GET", "api/User/RepliesV2", req -> {
            if (req.user == null) return Res.needLogin();
            boolean mine = req.intParam("replyTo", 0) == 1;
            List<Store.Comment> found = new ArrayList<>();
            for (Store.Comment c : st.db.comments) {
                Store.Comment answered = find(st, c.replyTo);
                if (!c.deleted && (mine ? c.userSn == req.user.userSn
                        : answered != null && answered.userSn == req.user.userSn && c.userSn != req.user.userSn)) found.add(c);
            }
            newestFirst(found);
            List<Object> list = new ArrayList<>();
            for (Store.Comment c : NewsApi.page(found, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20)))
                list.add(mention(st, c, req.user));
            return Res.ok(list);
        });
    }

    /** A page of an item's top-level comments with their newest replies, from {sn, PageIndex, PageCount}. */
    static List<Object> threads(Store st, Req req, int cmtType) {
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : NewsApi.page(roots(st, cmtType, req.longParam("sn", 0)), req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
            list.add(thread(st, c, req.user));
        return list;
    }

    /** One comment ?cmtSn= with its newest reply (CommentDetailBean). */
    static Res detail(Store st, Req req) {
        Store.Comment c = live(st, req.longParam("cmtSn", 0));
        if (c == null) return Res.fail(1004, "评论不存在");
        return Res.ok(thread(st, c, req.user));
    }

    static Res add(Store st, Req req, int cmtType) {
        if (req.user == null) return Res.needLogin();
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) return Res.ok(o("status", false, "msg", "评论内容不能为空", "data", null));
        Store.Comment c = new Store.Comment();
        Store.Comment answered = live(st, req.longParam("ParentSn", 0));
        if (req.longParam("ParentSn", 0) != 0 && answered == null) return Res.fail(1004, "评论不存在");
        c.cmtSn = st.newId();
        c.cmtType = answered == null ? cmtType : answered.cmtType;
        c.targetId = answered == null ? req.longParam("itemSn", 0) : answered.targetId;
        c.replyTo = answered == null ? 0 : answered.cmtSn;
        c.userSn = req.user.userSn;
        c.content = text;
        c.date = Store.now();
        st.db.comments.add(c);
        return Res.ok(o("status", true, "msg", "评论成功", "data", cmt(st, c, req.user)));
    }

    /** Deletes a comment of the user; a top-level one goes with its thread, a reply alone. */
    static Res delete(Store st, Req req, long cmtSn) {
        if (req.user == null) return Res.needLogin();
        Store.Comment c = live(st, cmtSn);
        if (c == null) return Res.fail(1004, "评论不存在");
        if (c.userSn != req.user.userSn) return Res.fail(1003, "只能删除自己的评论");
        if (c.replyTo == 0) for (Store.Comment reply : st.db.comments) if (under(st, reply, c)) reply.deleted = true;
        c.deleted = true;
        return Res.ok(o("status", true));
    }

    static List<Store.Comment> roots(Store st, int cmtType, long targetId) {
        List<Store.Comment> top = new ArrayList<>();
        for (Store.Comment c : st.comments(cmtType, targetId)) if (c.replyTo == 0) top.add(c);
        newestFirst(top);
        return top;
    }

    static void newestFirst(List<Store.Comment> list) {
        list.sort(Comparator.comparingLong((Store.Comment c) -> Store.millis(c.date)).reversed());
    }

    /** Any comment by its number, also a deleted one; null for 0 or none. */
    static Store.Comment find(Store st, long cmtSn) {
        if (cmtSn != 0) for (Store.Comment c : st.db.comments) if (c.cmtSn == cmtSn) return c;
        return null;
    }

    static Store.Comment live(Store st, long cmtSn) {
        Store.Comment c = find(st, cmtSn);
        return c == null || c.deleted ? null : c;
    }

    /** Whether the comment answers the other one, directly or through other replies. */
    static boolean under(Store st, Store.Comment c, Store.Comment above) {
        for (Store.Comment p = find(st, c.replyTo); p != null; p = find(st, p.replyTo)) if (p == above) return true;
        return false;
    }

    /** A top-level comment with the newest reply of its thread (CommentListBean.CommentBean). */
    static Map<String, Object> thread(Store st, Store.Comment c, Store.User user) {
        Store.Comment newest = null;
        for (Store.Comment reply : st.comments(c.cmtType, c.targetId))
            if (under(st, reply, c) && (newest == null || Store.millis(reply.date) >= Store.millis(newest.date))) newest = reply;
        return o("cmtLayerMaster", cmt(st, c, user), "reply", newest == null ? null : cmt(st, newest, user));
    }

    /**
     * One comment (CmtBean), its replyCount the replies under it. Comments on articles and videos
     * carry their date as text, the others in seconds.
     */
    static Map<String, Object> cmt(Store st, Store.Comment c, Store.User user) {
        int replies = 0;
        for (Store.Comment reply : st.comments(c.cmtType, c.targetId)) if (under(st, reply, c)) replies++;
        int userSn = user == null ? -1 : user.userSn;
        return o("cmtSn", c.cmtSn, "itemSn", c.targetId, "userSn", c.userSn, "comment", c.content,
                "createDate", c.cmtType == 1060 || c.cmtType == 1070 ? c.date : String.valueOf(Store.seconds(c.date)),
                "likeCount", c.likes.size(), "replyCount", replies, "isLike", c.likes.contains(userSn),
                "isDel", c.userSn == userSn, "user", commentUser(st, c));
    }

    /**
     * The writer of a comment. replyRole 3 marks the author of the article commented on, 2 the
     * writer of the thread or question, 1 the writer of the thread's top comment in its replies.
     */
    static Map<String, Object> commentUser(Store st, Store.Comment c) {
        Store.User writer = st.user(c.userSn);
        if (writer == null) return null;
        int replyRole = 0;
        Store.Article article = c.cmtType == 1060 ? st.article(c.targetId) : null;
        Store.Author author = article == null ? null : st.author(article.authorSn);
        Store.Post post = c.cmtType == 2003 ? st.post(c.targetId) : null;
        Store.Question question = c.cmtType == 2004 ? st.question(c.targetId) : null;
        Store.Comment root = c;
        while (find(st, root.replyTo) != null) root = find(st, root.replyTo);
        if (author != null && author.userSn == writer.userSn) replyRole = 3;
        else if (post != null && post.userSn == writer.userSn || question != null && question.userSn == writer.userSn) replyRole = 2;
        else if (root != c && root.userSn == writer.userSn) replyRole = 1;
        return o("userSn", writer.userSn, "nickName", writer.nickName, "headPortrait", writer.headPortrait,
                "summary", writer.veriInfo, "veriInfo", writer.veriInfo, "role", writer.role, "replyRole", replyRole);
    }

    /** A comment with the comment it answers and the item (CommentOtherModel.DataBean). */
    static Map<String, Object> mention(Store st, Store.Comment c, Store.User user) {
        int type = c.cmtType;
        String title = null;
        String link = null;
        if (type == 1060 && st.article(c.targetId) != null) {
            title = st.article(c.targetId).title;
            link = NewsApi.SHARE + "/newsdetail?articleid=" + c.targetId;
        } else if (type == 1070 && st.video(c.targetId) != null) {
            title = st.video(c.targetId).title;
            link = VideoApi.shareLink(st.video(c.targetId));
        } else if (type == 2002 && st.topic(c.targetId) != null) {
            title = st.topic(c.targetId).title;
            link = NewsApi.SHARE + "/topic?id=" + c.targetId;
        } else if (type == 2003 && st.post(c.targetId) != null) {
            title = st.post(c.targetId).title;
            link = NewsApi.SHARE + "/tiezi?id=" + c.targetId;
        } else if (type == 2004 && st.question(c.targetId) != null) {
            title = st.question(c.targetId).title;
            link = NewsApi.SHARE + "/qa?id=" + c.targetId;
        }
        Store.Comment answered = find(st, c.replyTo);
        return o("commentType", type == 1060 ? 2001 : type == 1070 ? 2007 : type == 2004 ? 2003 : type,
                "originalId", c.targetId, "originalTitle", title, "originalUrl", link,
                "originalDeleted", answered != null && answered.deleted, "qa", type == 2004,
                "isLiked", c.likes.contains(user.userSn),
                "cmt", o("reId", c.cmtSn, "rootId", c.targetId, "message", c.content, "likeAmount", c.likes.size(),
                        "replyDate", Store.millis(c.date), "author", writer(st, c.userSn)),
                "reply", answered == null ? null : o("message", answered.content, "author", writer(st, answered.userSn)));
    }

    /** A writer as an author: the author the user writes as, else the user. */
    static Map<String, Object> writer(Store st, int userSn) {
        Store.User user = st.user(userSn);
        if (user == null) return o("authorId", userSn, "nickName", "", "headPortrait", "", "role", 0);
        Store.Author author = ForumApi.authorOf(st, userSn);
        return o("authorId", author == null ? user.userSn : author.authorId, "nickName", user.nickName, "headPortrait", user.headPortrait, "role", user.role);
    }
}
