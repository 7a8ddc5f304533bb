// Part of the stand-in for the app's back end: comments on articles and the other items
// (Store.Comment's cmtType tells which): the paged list of top-level comments, each with its newest
// reply, one comment with its newest reply, adding and deleting.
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
            int cmtType = req.intParam("cmtType", 1060);
            long sn = req.longParam("sn", 0);
            if (req.query != null && req.query.toLowerCase().contains("cmtsn=")) {
                for (Store.Comment c : st.comments(cmtType, sn))
                    if (c.cmtSn == req.longParam("cmtSn", 0)) return Res.ok(thread(st, c, req.user));
                return Res.fail(1004, "评论不存在");
            }
            List<Store.Comment> top = new ArrayList<>();
            for (Store.Comment c : st.comments(cmtType, sn)) if (c.replyTo == 0) top.add(c);
            top.sort(Comparator.comparingLong((Store.Comment c) -> Store.millis(c.date)).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Comment c : NewsApi.page(top, req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
                list.add(thread(st, c, req.user));
            return Res.ok(list);
        });

        // A new top-level comment {itemType, itemSn, comment} (CommentCallBackBean).
        s.route("apim", "POST", "api/Comment/CommentAdd", req -> {
            if (req.user == null) return Res.needLogin();
            String text = req.param("comment", "").trim();
            if (text.isEmpty()) return Res.ok(o("status", false, "msg", "评论内容不能为空", "data", null));
            Store.Comment c = new Store.Comment();
            c.cmtSn = st.newId();
            c.cmtType = req.intParam("itemType", 1060);
            c.targetId = req.longParam("itemSn", 0);
            c.userSn = req.user.userSn;
            c.content = text;
            c.date = Store.now();
            st.db.comments.add(c);
            return Res.ok(o("status", true, "msg", "评论成功", "data", cmt(st, c, req.user)));
        });

        // Deletes one of the user's comments {itemType, itemSn, cmtSn} with its replies.
        s.route("apim", "DELETE", "api/Comment/CommentAdd", req -> {
            if (req.user == null) return Res.needLogin();
            long cmtSn = req.longParam("cmtSn", 0);
            for (Store.Comment c : st.db.comments) {
                if (c.cmtSn != cmtSn || c.deleted) continue;
                if (c.userSn != req.user.userSn) return Res.fail(1003, "只能删除自己的评论");
                c.deleted = true;
                for (Store.Comment reply : st.db.comments) if (reply.replyTo == cmtSn) reply.deleted = true;
                return Res.ok(true);
            }
            return Res.fail(1004, "评论不存在");
        });
    }

    /** A top-level comment with its newest reply (CommentListBean.CommentBean). */
    static Map<String, Object> thread(Store st, Store.Comment c, Store.User user) {
        Store.Comment newest = null;
        for (Store.Comment reply : st.comments(c.cmtType, c.targetId))
            if (reply.replyTo == c.cmtSn && (newest == null || Store.millis(reply.date) >= Store.millis(newest.date))) newest = reply;
        return o("cmtLayerMaster", cmt(st, c, user), "reply", newest == null ? null : cmt(st, newest, user));
    }

    /** One comment (CmtBean). Article comments carry their date as text, the others in seconds. */
    static Map<String, Object> cmt(Store st, Store.Comment c, Store.User user) {
        int replies = 0;
        for (Store.Comment reply : st.comments(c.cmtType, c.targetId)) if (reply.replyTo == c.cmtSn) replies++;
        int userSn = user == null ? -1 : user.userSn;
        return o("cmtSn", c.cmtSn, "itemSn", c.targetId, "userSn", c.userSn, "comment", c.content,
                "createDate", c.cmtType == 1060 ? c.date : String.valueOf(Store.seconds(c.date)),
                "likeCount", c.likes.size(), "replyCount", replies, "isLike", c.likes.contains(userSn),
                "isDel", c.userSn == userSn, "user", commentUser(st, c));
    }

    /** The writer of a comment; replyRole 3 marks the author of the article commented on. */
    static Map<String, Object> commentUser(Store st, Store.Comment c) {
        Store.User writer = st.user(c.userSn);
        if (writer == null) return null;
        int replyRole = 0;
        Store.Article article = c.cmtType == 1060 ? st.article(c.targetId) : null;
        Store.Author author = article == null ? null : st.author(article.authorSn);
        if (author != null && author.userSn == writer.userSn) replyRole = 3;
        return o("userSn", writer.userSn, "nickName", writer.nickName, "headPortrait", writer.headPortrait,
                "summary", writer.veriInfo, "veriInfo", writer.veriInfo, "role", writer.role, "replyRole", replyRole);
    }
}
