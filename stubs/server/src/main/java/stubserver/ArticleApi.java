// Part of the stand-in for the app's back end: one article (ArticleDetailActivity): its state for
// the reader, its body, related articles, likes of articles and comments, collecting and the share
// log.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Res.o;

final class ArticleApi {
    private ArticleApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // GET: what the reader's state is (ArticleInfoNewBean), and the article joins a signed-in
        // reader's history; POST: the body with its author (ArticleDetailBean). An article that is gone
        // answers no data, which the page shows as such.
        s.route("apim", "GET", "api/news/NewsDetailV3", req -> {
            Store.Article a = st.article(req.longParam("articleId", 0));
            if (a == null) return Res.ok(null);
            st.read(req.user, 1060, a.articleID);
            return Res.ok(info(st, a, req.user));
        });
        s.route("apim", "POST", "api/news/NewsDetailV3", req -> {
            Store.Article a = st.article(req.longParam("articleId", 0));
            if (a == null) return Res.ok(null);
            a.reads++;
            return Res.ok(NewsApi.newsBody(st, a, req.user));
        });

        // Related articles: of the same special when one is given, else of the same columns; newest first.
        s.route("apim", "GET", "api/News/ReleteRecommend/*", req -> {
            Store.Article self = st.article(Long.parseLong(req.tail));
            int specialId = req.intParam("specialId", 0);
            List<Object> list = new ArrayList<>();
            for (Store.Article a : NewsApi.newest(st.db.articles)) {
                if (list.size() >= req.intParam("count", 3)) break;
                if (a.deleted || self == null || a.articleID == self.articleID) continue;
                boolean related = specialId != 0 ? a.specialId == specialId : !a.columns.isEmpty() && self.columns.contains(a.columns.get(0));
                if (related) list.add(NewsApi.newsBody(st, a, req.user));
            }
            return Res.ok(list);
        });

        // Likes {itemType, itemSn, commentSn}: 1060 an article (also without login), 1061 a comment on it.
        s.route("apim", "POST", "api/Comment/Like", req -> {
            int itemType = req.intParam("itemType", 1060);
            long itemSn = req.longParam("itemSn", 0);
            if (itemType == 1061) {
                if (req.user == null) return Res.needLogin();
                for (Store.Comment c : st.comments(1060, itemSn)) {
                    if (c.cmtSn != req.longParam("commentSn", 0)) continue;
                    c.likes.add(req.user.userSn);
                    return Res.ok(o("itemSn", itemSn, "userSn", req.user.userSn, "commentSn", c.cmtSn, "openID", "",
                            "wechatID", null, "nickName", req.user.nickName, "createdDate", Store.now(), "itemType", itemType));
                }
                return Res.fail(1004, "评论不存在");
            }
            Store.Article a = st.article(itemSn);
            if (a == null) return Res.fail(1004, "文章不存在");
            if (req.user == null) a.guestLikes++;
            else if (!a.likes.add(req.user.userSn)) return Res.fail(1002, "已经赞过了");
            return Res.ok(o("likeTimes", a.likes.size() + a.guestLikes));
        });

        // Collects an article {colType: 2001, itemID, title} (ArticleCollectedBean); DELETE ?colType=&itemID= (PutStringBean).
        s.route("apim", "POST,DELETE", "api/Comment/Collection", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Article a = st.article(req.longParam("itemID", 0));
            if (a == null) return Res.fail(1004, "文章不存在");
            if (req.method.equals("POST")) {
                a.collects.add(req.user.userSn);
                st.collected(req.user.userSn, 2001, a.articleID);
                return Res.ok(true);
            }
            a.collects.remove(req.user.userSn);
            return Res.ok("Data", "已取消收藏");
        });

        // A share of an article, a special or a page, named by its share link.
        s.route("apim", "POST", "api/AppLog/ShareLog", req -> {
            String url = req.param("url", "");
            Matcher article = Pattern.compile("/newsdetail\\?articleid=(\\d+)").matcher(url);
            Store.Article a = article.find() ? st.article(Long.parseLong(article.group(1))) : null;
            if (a != null) a.shares++;
            st.shareLog.add(url);
            return Res.ok(true);
        });
    }

    /** The reader's view of an article (ArticleInfoNewBean's data). */
    static Map<String, Object> info(Store st, Store.Article a, Store.User user) {
        Store.Author author = st.author(a.authorSn);
        int userSn = user == null ? -1 : user.userSn;
        return o("authorInfo", author == null ? null : NewsApi.authorInfo(st, author, user), "articleId", a.articleID,
                "isLike", a.likes.contains(userSn), "isCollection", a.collects.contains(userSn),
                "cmtTimes", st.commentCount(1060, a.articleID), "shareLink", NewsApi.SHARE + "/newsdetail?articleid=" + a.articleID,
                "likeTimes", a.likes.size() + a.guestLikes, "isAllowCmt", true, "isOriginal", a.original,
                "statement", a.original ? "本文为作者原创，转载请注明出处。" : "", "specialId", a.specialId,
                "isSpecial", a.specialId != 0, "enterSpecial", a.enterSpecial);
    }
}
