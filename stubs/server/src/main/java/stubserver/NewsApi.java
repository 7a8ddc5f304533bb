// Part of the stand-in for the app's back end: the news feed of the headline tab (TouTiaoFragment,
// InfoNewsFragment, InfoNewsFragment2, AttentionFrgment): columns, the pinned list and the
// incremental sync of api/news/AppNewsListV3, specials, comment counts, authors and follows.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class NewsApi {
    private NewsApi() {
    }

    static final String SHARE = "http://mtest.vendor-two.example";

    static void register(StubServer s) {
        Store st = s.store();

        // The columns of the headline tab and which one is the followed authors' column.
        s.route("apim", "POST,GET", "api/News/ColumnManage", req -> {
            List<Object> columns = new ArrayList<>();
            for (Store.Column c : st.db.columns)
                columns.add(o("subKey", c.subKey, "value1", c.value1, "value2", c.value2, "num2", c.num2, "isClicked", false));
            return Res.ok(o("columnLists", columns, "originalBigShot", st.db.authorColumn));
        });

        // GET: the articles pinned on top of a column.
        s.route("apim", "GET", "api/news/AppNewsListV3", req -> {
            String type = req.param("type", "");
            List<Object> list = new ArrayList<>();
            for (Store.Article a : newest(st.db.articles))
                if (!a.deleted && a.topIn.contains(type)) list.add(newsBody(st, a, req.user));
            return Res.ok(list);
        });

        // POST: the sync of one column since the client's last update. Items by position: 0 the ids
        // added since then, 1 article bodies (those asked for by id, plus the newest changed ones
        // unless loading more), 2 edited and deleted ids, 3 the authors asked for.
        s.route("apim", "POST", "api/news/AppNewsListV3", req -> {
            String type = req.param("type", "");
            long last = Store.millis(req.param("lastUpdateTime"));
            int count = Math.max(1, req.intParam("newsCount", 30));
            int direction = req.intParam("refreshDirection", 0);
            List<Long> wanted = req.idList("iDs", "articleID");
            List<Long> authorIds = req.idList("AuthorIds", null);
            boolean syncRequest = req.jsonField("startTime") != null || req.jsonField("lastUpdateTime") != null || !wanted.isEmpty();

            List<Object> ids = new ArrayList<>();
            List<Object> bodies = new ArrayList<>();
            List<Long> edited = new ArrayList<>();
            List<Long> deleted = new ArrayList<>();
            List<Long> given = new ArrayList<>();
            for (Store.Article a : newest(st.db.articles)) {
                if (!a.columns.contains(type)) continue;
                long created = Store.millis(a.createDate);
                long changed = Store.millis(a.editDate);
                if (a.deleted) {
                    if (changed > last) deleted.add(a.articleID);
                    continue;
                }
                if (!syncRequest) continue;
                if (created > last) ids.add(o("articleID", a.articleID, "editDate", a.editDate, "type", type + ",", "isTop", a.topIn.contains(type)));
                else if (changed > last) edited.add(a.articleID);
                boolean asked = wanted.contains(a.articleID);
                boolean fresh = direction != -1 && changed > last && given.size() < count;
                if ((asked || fresh) && !given.contains(a.articleID)) {
                    given.add(a.articleID);
                    bodies.add(newsBody(st, a, req.user));
                }
            }
            for (Long id : wanted) {
                Store.Article a = st.article(id);
                if (a != null && !given.contains(id)) {
                    given.add(id);
                    bodies.add(newsBody(st, a, req.user));
                } else if (a == null && !deleted.contains(id)) {
                    deleted.add(id);
                }
            }
            List<Object> authors = new ArrayList<>();
            for (Long id : authorIds) {
                Store.Author author = st.author(id);
                if (author != null) authors.add(authorInfo(st, author, req.user));
            }
            List<Object> items = new ArrayList<>();
            items.add(o("itemType", 1010, "newsList", ids));
            items.add(o("itemType", 1020, "newsBodyList", bodies));
            items.add(o("itemType", 1030, "editList", edited, "deleteList", deleted));
            items.add(o("itemType", 1040, "authorInfos", authors));
            return Res.ok(o("items", items));
        });

        // A special (专题).
        s.route("apim", "GET", "api/News/SpecialNews", req -> {
            Store.Special special = st.special(req.intParam("specialId", 0));
            if (special == null) return Res.fail(1004, "专题不存在");
            return Res.ok(o("specialId", special.specialId, "specialName", special.specialName, "summary", special.summary,
                    "coverPic", special.coverPic, "shareLink", SHARE + "/special?id=" + special.specialId, "specialEnum", special.specialEnum));
        });

        // POST ?specialEnum=&specialId=: a page of the articles of a special, newest first, as
        // {totalCount, data}. specialEnum 2 (study every day) and 3 (daily post) name their special
        // by its kind alone.
        s.route("apim", "POST", "api/News/SpecialNews", req -> {
            int kind = req.intParam("specialEnum", 1);
            int specialId = req.intParam("specialId", 0);
            List<Store.Article> members = new ArrayList<>();
            for (Store.Article a : newest(st.db.articles)) {
                Store.Special special = st.special(a.specialId);
                if (a.deleted || a.enterSpecial || special == null) continue;
                if (kind == 1 ? special.specialId == specialId : special.specialEnum == kind) members.add(a);
            }
            int size = req.intParam("PageCount", req.intParam("pageSize", 20));
            List<Object> list = new ArrayList<>();
            for (Store.Article a : page(members, req.intParam("PageIndex", 1), size)) list.add(newsBody(st, a, req.user));
            return Res.ok(o("totalCount", members.size(), "data", list));
        });

        // Comment counts of the articles listed.
        s.route("apim", "POST", "api/Comment/NewsComments", req -> {
            List<Object> list = new ArrayList<>();
            for (Long id : req.idList("ids", "id")) list.add(o("id", id, "cmtCount", st.commentCount(1060, id)));
            return Res.ok(list);
        });

        // Follow (POST) or unfollow (DELETE) an author.
        s.route("apim", "POST,DELETE", "api/SocialContact/FansInteractiveStars", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Author author = st.author(req.longParam("authorId", 0));
            if (author == null) return Res.ok(o("status", false, "msg", "作者不存在"));
            if (req.method.equals("POST")) {
                if (!author.fans.add(req.user.userSn)) return Res.ok(o("status", false, "msg", "您已关注该作者"));
                return Res.ok(o("status", true, "msg", "关注成功"));
            }
            if (!author.fans.remove(req.user.userSn)) return Res.ok(o("status", false, "msg", "您未关注该作者"));
            return Res.ok(o("status", true, "msg", "已取消关注"));
        });

        // The authors the user follows.
        s.route("apim", "GET,POST", "api/SocialContact/UserRelateAuthor", req -> {
            if (req.user == null) return Res.needLogin();
            List<Object> list = new ArrayList<>();
            for (Store.Author author : st.db.authors)
                if (author.fans.contains(req.user.userSn)) list.add(authorInfo(st, author, req.user));
            return Res.ok(list);
        });

        // All authors, hot ones first, each with whether the user follows them; paged.
        s.route("apim", "GET,POST", "api/SocialContact/Author", req -> {
            List<Store.Author> candidates = new ArrayList<>(st.db.authors);
            candidates.sort(Comparator.comparing((Store.Author a) -> !a.hot).thenComparing(a -> -a.fans.size()));
            List<Object> list = new ArrayList<>();
            for (Store.Author author : page(candidates, req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
                list.add(authorInfo(st, author, req.user));
            return Res.ok(list);
        });

        // An author's page (AuthorInfo) and its articles, newest first, paged (BigShotNews: data.data[].appNews).
        s.route("apim", "GET", "api/SocialContact/AuthorV4", req -> {
            Store.Author author = st.author(req.longParam("authorId", 0));
            if (author == null) return Res.fail(1004, "作者不存在");
            return Res.ok(authorInfo(st, author, req.user));
        });
        s.route("apim", "GET", "api/News/AutherNewsV4", req -> {
            List<Store.Article> written = new ArrayList<>();
            for (Store.Article a : newest(st.db.articles))
                if (!a.deleted && !a.enterSpecial && a.authorSn == req.longParam("authorId", 0)) written.add(a);
            List<Object> list = new ArrayList<>();
            for (Store.Article a : page(written, req.intParam("pageIndex", 1), req.intParam("pageCount", 20)))
                list.add(newsBody(st, a, req.user));
            return Res.ok(o("totalCount", written.size(), "data", list));
        });

        // GET: how many articles each followed author published since firstDate.
        s.route("apim", "GET", "api/News/AuthorNews", req -> {
            if (req.user == null) return Res.needLogin();
            long since = Store.millis(req.param("firstDate"));
            List<Object> list = new ArrayList<>();
            for (Store.Author author : st.db.authors) {
                if (!author.fans.contains(req.user.userSn)) continue;
                int published = 0;
                int unlisted = 0;
                for (Store.Article a : st.db.articles) {
                    if (a.deleted || a.authorSn != author.authorId || Store.millis(a.createDate) <= since) continue;
                    if (a.columns.isEmpty()) unlisted++;
                    else published++;
                }
                list.add(o("authorSn", author.authorId, "publishedCount", published, "noPublishCount", unlisted));
            }
            return Res.ok(list);
        });

        // POST: the articles of the followed authors, newest first, paged.
        s.route("apim", "POST", "api/News/AuthorNews", req -> {
            if (req.user == null) return Res.needLogin();
            List<Store.Article> mine = new ArrayList<>();
            for (Store.Article a : newest(st.db.articles)) {
                Store.Author author = st.author(a.authorSn);
                if (!a.deleted && author != null && author.fans.contains(req.user.userSn)) mine.add(a);
            }
            List<Object> list = new ArrayList<>();
            for (Store.Article a : page(mine, req.intParam("PageIndex", 1), req.intParam("PageCount", 20)))
                list.add(newsBody(st, a, req.user));
            return Res.ok(list);
        });
    }

    /** Articles, newest edit first. */
    static List<Store.Article> newest(List<Store.Article> articles) {
        List<Store.Article> sorted = new ArrayList<>(articles);
        sorted.sort(Comparator.comparingLong((Store.Article a) -> Store.millis(a.editDate)).reversed());
        return sorted;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.max(0, pageIndex - 1) * size;
        if (from >= list.size()) return Collections.emptyList();
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** An article with its author, as NewsBodyListBean: appNews and autherInfo. */
    static Map<String, Object> newsBody(Store st, Store.Article a, Store.User user) {
        Store.Author author = st.author(a.authorSn);
        return o("appNews", article(st, a, user), "autherInfo", author == null ? null : authorInfo(st, author, user));
    }

    /** An article as V3NewsBean. */
    static Map<String, Object> article(Store st, Store.Article a, Store.User user) {
        Store.Author author = st.author(a.authorSn);
        int userSn = user == null ? -1 : user.userSn;
        Map<String, Object> map = o("articleID", a.articleID, "body", a.body, "authorSn", a.authorSn, "dispType", a.dispType,
                "title", a.title, "summary", a.summary, "editDate", a.editDate,
                "picShare", a.pics.isEmpty() ? Store.IMG + "share_" + a.articleID + ".png" : a.pics.get(0),
                "authorName", author == null ? "" : author.nickName,
                "authorHeadPic", author == null ? "" : author.headPortrait,
                "authorInfo", author == null ? "" : author.veriInfo,
                "isOriginal", a.original, "specialId", a.specialId, "isSpecial", a.specialId != 0, "enterSpecial", a.enterSpecial,
                "cmtTimes", st.commentCount(1060, a.articleID), "isTop", false, "likeTimes", a.likes.size() + a.guestLikes, "shareTimes", a.shares,
                "isLike", a.likes.contains(userSn), "isCol", a.collects.contains(userSn),
                "shareLink", SHARE + "/newsdetail?articleid=" + a.articleID,
                "newsList", a.columns, "pics", a.pics);
        if (author != null)
            map.put("author", o("authorId", author.authorId, "nickName", author.nickName, "headPortrait", author.headPortrait,
                    "summary", author.summary, "role", author.role, "followed", author.fans.contains(userSn)));
        return map;
    }

    /** An author with the counts of their articles, as V3AuthorBean. */
    static Map<String, Object> authorInfo(Store st, Store.Author author, Store.User user) {
        int news = 0;
        int reads = 0;
        int likes = 0;
        for (Store.Article a : st.db.articles) {
            if (a.deleted || a.authorSn != author.authorId) continue;
            news++;
            reads += a.reads;
            likes += a.likes.size() + a.guestLikes;
        }
        return o("authorId", author.authorId, "nickName", author.nickName, "headPortrait", author.headPortrait,
                "summary", author.summary, "veriInfo", author.veriInfo, "role", author.role,
                "newsTimes", news, "readTimes", reads, "likeTimes", likes, "fansTimes", author.fans.size(),
                "followed", user != null && author.fans.contains(user.userSn), "isHot", author.hot,
                "shareLink", SHARE + "/author?id=" + author.authorId, "wxMpName", author.wxMpName, "wxMpQrCode", author.wxMpQrCode);
    }
}
