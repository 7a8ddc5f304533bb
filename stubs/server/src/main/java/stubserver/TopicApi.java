// Part of the stand-in for the app's back end: one 大咖说 topic (PostDetailActivity, detailType 2002),
// publishing and deleting topics (PublishPostActivity, MyTopicActivity), the signed-in author's
// topics, and the topics a user took part in by replying (JoinTopicActivity).
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class TopicApi {
    private TopicApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // One topic (PostDetailBean); no data when there is none.
        s.route("tt", "GET", "api/Topic/TopicDetailPage", req -> {
            Store.Topic t = st.topic(req.longParam("id", 0));
            return Res.ok(t == null ? null : ForumApi.topic(st, t, req.user));
        });

        // A new topic {title, message, img} of the author the user writes as; refused (subCode 4001)
        // to a user who is no 大咖.
        s.route("tt", "POST", "api/V400/Topic/TopicOpreation", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Author author = ForumApi.authorOf(st, req.user.userSn);
            if (!req.user.bigShot || author == null) {
                Map<String, Object> refused = Res.envelope(1000, "您还不是大咖，不能发布大咖说", "data", false);
                refused.put("subCode", 4001);
                return Res.json(refused);
            }
            Store.Topic t = new Store.Topic();
            t.id = st.newId();
            t.authorId = author.authorId;
            t.title = req.param("title", "").trim();
            t.body = req.param("message", "").trim();
            t.pics = ForumApi.pictureUrls(st, req);
            t.onLineDate = Store.now();
            st.db.topics.add(t);
            return Res.ok(true);
        });

        // The author deletes one of their topics: .../TopicOpreation/<id>.
        s.route("tt", "DELETE", "api/V400/Topic/TopicOpreation/*", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Topic t = req.tail.matches("\\d+") ? st.topic(Long.parseLong(req.tail)) : null;
            if (t == null) return Res.fail(1004, "话题不存在");
            Store.Author author = st.author(t.authorId);
            if (author == null || author.userSn != req.user.userSn) return Res.fail(1003, "只能删除自己的话题");
            st.db.topics.remove(t);
            return Res.ok(true);
        });

        // The topics of the author the user writes as, newest first, paged by {PageIndex (from 1), PageCount}.
        s.route("tt", "POST", "api/V400/User/MyTopic", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Author author = ForumApi.authorOf(st, req.user.userSn);
            List<Store.Topic> mine = new ArrayList<>();
            for (Store.Topic t : st.db.topics) if (author != null && t.authorId == author.authorId) mine.add(t);
            mine.sort(Comparator.comparingLong((Store.Topic t) -> Store.millis(t.onLineDate)).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Topic t : NewsApi.page(mine, req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
                list.add(ForumApi.topic(st, t, req.user));
            return Res.ok(list);
        });

        // GET ?pageIndex= (from 0)&pageSize=: one row for each reply of the user on a topic, newest first.
        // DELETE with [{tid, replyId}] takes those rows off the list, DELETE ?clear=true all of them.
        s.route("tt", "GET,DELETE", "api/User/ParticipatedTopic", req -> {
            if (req.user == null) return Res.needLogin();
            List<Store.Comment> replies = new ArrayList<>();
            for (Store.Comment c : st.db.comments)
                if (c.cmtType == 2002 && c.userSn == req.user.userSn && !c.deleted && st.topic(c.targetId) != null
                        && !req.user.leftTopicReplies.contains(c.cmtSn)) replies.add(c);
            if (req.method.equals("DELETE")) {
                if ("true".equals(req.param("clear")))
                    for (Store.Comment c : replies) req.user.leftTopicReplies.add(c.cmtSn);
                else if (req.json != null && req.json.isJsonArray())
                    for (JsonElement row : req.json.getAsJsonArray())
                        for (Store.Comment c : replies)
                            if (row.isJsonObject() && row.getAsJsonObject().has("replyId")
                                    && row.getAsJsonObject().get("replyId").getAsLong() == c.cmtSn) req.user.leftTopicReplies.add(c.cmtSn);
                return Res.ok(true);
            }
            replies.sort(Comparator.comparingLong((Store.Comment c) -> Store.millis(c.date)).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Comment c : NewsApi.page(replies, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20))) {
                Store.Topic t = st.topic(c.targetId);
                list.add(o("id", t.id, "replyId", c.cmtSn, "title", t.title, "url", NewsApi.SHARE + "/topic?id=" + t.id,
                        "cover1", t.pics.isEmpty() ? "" : t.pics.get(0), "date", Store.millis(c.date),
                        "likeLength", t.likes.size() + t.guestLikes, "repLength", st.commentCount(2002, t.id),
                        "like", t.likes.contains(req.user.userSn)));
            }
            return Res.ok(list);
        });
    }
}
