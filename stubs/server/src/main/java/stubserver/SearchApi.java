// Part of the stand-in for the app's back end: search (SearchActivity and its tabs), apim
// api/search/commonSearch. GET ?InfoType=&pageSize= is the hot list of a kind, POST {infoType,
// pageIndex (from 0), pageSize, searchText} the items whose title or text holds the words, newest
// first, with the words in <em>, PUT the same for authors (the hot ones when there are no words).
// Kinds: 1010 articles, 1030 videos, 1040 posts with the questions (1060), 1050 topics; any other
// number is all of them.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.Res.o;

final class SearchApi {
    private SearchApi() {
    }

    /** The label colour of topics, which belong to no forum (the app labels them 热议话题). */
    private static final String TOPIC_COLOUR = "#F5A623";

    static void register(StubServer s) {
        Store st = s.store();

        s.route("apim", "GET", "api/search/commonSearch", req -> {
            List<Map<String, Object>> items = items(st, req.user, req.intParam("InfoType", 0), "");
            items.sort(Comparator.comparingInt((Map<String, Object> item) -> -(int) item.get("heat")));
            items.forEach(item -> item.remove("heat"));
            return Res.ok(new ArrayList<>(items.subList(0, Math.min(items.size(), req.intParam("pageSize", 20)))));
        });

        s.route("apim", "POST", "api/search/commonSearch", req -> {
            String text = req.param("searchText", "").trim();
            List<Map<String, Object>> items = text.isEmpty() ? new ArrayList<>() : items(st, req.user, req.intParam("infoType", 0), text);
            items.sort(Comparator.comparingLong((Map<String, Object> item) -> -Store.millis((String) item.get("onLineDate"))));
            items.forEach(item -> item.remove("heat"));
            return Res.ok(new ArrayList<>(NewsApi.page(items, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20))));
        });

        s.route("apim", "PUT", "api/search/commonSearch", req -> {
            String text = req.param("searchText", "").trim().toLowerCase(Locale.ROOT);
            List<Store.Author> authors = new ArrayList<>();
            for (Store.Author a : st.db.authors)
                if (text.isEmpty() ? a.hot : (a.nickName + " " + a.summary).toLowerCase(Locale.ROOT).contains(text)) authors.add(a);
            authors.sort(Comparator.comparingInt((Store.Author a) -> -a.fans.size()));
            List<Object> list = new ArrayList<>();
            for (Store.Author a : NewsApi.page(authors, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20)))
                list.add(NewsApi.authorInfo(st, a, req.user));
            return Res.ok(list);
        });
    }

    /**
     * The items of a kind whose title or text holds the words (all with no words), as SearchModelBean's
     * data, each with its "heat" (views, likes, comments and shares) to rank the hot list by.
     */
    static List<Map<String, Object>> items(Store st, Store.User user, int kind, String words) {
        boolean all = kind != 1010 && kind != 1030 && kind != 1040 && kind != 1050;
        int userSn = user == null ? -1 : user.userSn;
        List<Map<String, Object>> list = new ArrayList<>();
        if (all || kind == 1010)
            for (Store.Article a : st.db.articles) {
                if (a.deleted) continue;
                Store.Author author = st.author(a.authorSn);
                add(list, words, item(1010, a.articleID, a.title, a.summary, a.pics, author == null ? null : o("nickName", author.nickName,
                        "headPortrait", author.headPortrait, "role", author.role), a.editDate, st.commentCount(1060, a.articleID),
                        a.likes.size() + a.guestLikes, a.shares, a.likes.contains(userSn), a.reads));
            }
        if (all || kind == 1030)
            for (Store.Video v : st.db.videos) {
                Store.Author author = st.author(v.authorId);
                Map<String, Object> item = item(1030, v.videoNum, v.title, "", Res.a(v.cover), author == null ? null : o("nickName",
                        author.nickName, "headPortrait", author.headPortrait, "role", author.role), v.onLineDate,
                        st.commentCount(1070, v.videoNum), v.likes.size(), v.shares, v.likes.contains(userSn), v.plays);
                item.put("duration", v.duration);
                add(list, words, item);
            }
        if (all || kind == 1040) {
            for (Store.Post p : st.db.posts)
                if (!p.deleted) add(list, words, forum(st, item(1040, p.id, p.title, p.body, p.pics, user(st, p.userSn), p.onLineDate,
                        st.commentCount(2003, p.id), p.likes.size(), p.shares, p.likes.contains(userSn), 0), p.fId));
            for (Store.Question q : st.db.questions)
                add(list, words, forum(st, item(1060, q.id, q.title, q.body, q.pics, user(st, q.userSn), q.onLineDate,
                        st.commentCount(2004, q.id), q.likes.size(), q.shares, q.likes.contains(userSn), 0), q.fId));
        }
        if (all || kind == 1050)
            for (Store.Topic t : st.db.topics) {
                Store.Author author = st.author(t.authorId);
                Map<String, Object> item = item(1050, t.id, t.title, t.body, t.pics, author == null ? null : o("nickName", author.nickName,
                        "headPortrait", author.headPortrait, "role", author.role), t.onLineDate, st.commentCount(2002, t.id),
                        t.likes.size(), t.shares, t.likes.contains(userSn), 0);
                item.put("forumName", "热议话题");
                item.put("bgColur", TOPIC_COLOUR);
                add(list, words, item);
            }
        return list;
    }

    private static Map<String, Object> item(int infoType, long id, String title, String content, List<?> pics, Object author,
                                            String date, int comments, int likes, int shares, boolean liked, int views) {
        int pictures = pics == null ? 0 : pics.size();
        int dispType = infoType == 1010 ? (content == null || content.isEmpty() ? 2 : 1) : infoType == 1030 ? 6 : pictures == 0 ? 7 : pictures == 1 ? 8 : 9;
        return o("infoId", id, "infoType", infoType, "title", title, "content", content == null ? "" : content,
                "pics", pics == null ? new ArrayList<>() : pics, "auther", author, "teacherAnswer", null, "onLineDate", date,
                "cmtTimes", comments, "likeTimes", likes, "shareTimes", shares, "liked", liked, "duration", 0, "dispType", dispType,
                "heat", views + likes + comments + shares);
    }

    private static Map<String, Object> forum(Store st, Map<String, Object> item, long fId) {
        Store.Bar bar = st.bar(fId);
        item.put("forumName", bar == null ? "" : bar.title);
        item.put("bgColur", bar == null ? TOPIC_COLOUR : bar.bgColour);
        return item;
    }

    private static Object user(Store st, int userSn) {
        Store.User u = st.user(userSn);
        return u == null ? null : o("nickName", u.nickName, "headPortrait", u.headPortrait, "role", u.role);
    }

    /** Adds the item when its title or text holds the words, which are then marked with <em>. */
    private static void add(List<Map<String, Object>> list, String words, Map<String, Object> item) {
        if (!words.isEmpty()) {
            Pattern pattern = Pattern.compile(Pattern.quote(words), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            String title = (String) item.get("title");
            String content = (String) item.get("content");
            if (!pattern.matcher(title).find() && !pattern.matcher(content).find()) return;
            item.put("title", pattern.matcher(title).replaceAll("<em>$0</em>"));
            item.put("content", pattern.matcher(content).replaceAll("<em>$0</em>"));
        }
        list.add(item);
    }
}
