// Part of the stand-in for the app's back end: favourites on the feed host. PUT collects and DELETE
// uncollects an item named by {id, cmtType} (Store.collectors tells the types), answering whether that
// was done; GET ?Id=&CmtType= tells whether the user collected it. Both answer PutDataBean.
// GET ?pageSize=&pageIndex=[&keywords=] is the user's favourites, newest first, as MyCollectModel.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Res.o;

final class CollectApi {
    private CollectApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.route("tt", "GET,PUT,DELETE", "api/Comment/Collection", req -> {
            if (req.user == null) return Res.needLogin();
            if (req.method.equals("GET") && req.has("pageSize")) return Res.ok(favourites(st, req));
            // The favourites list names videos by their collect type 2007.
            int type = req.intParam("CmtType", 0) == 2007 ? 1070 : req.intParam("CmtType", 0);
            Set<Integer> collectors = st.collectors(type, req.longParam("Id", 0));
            if (collectors == null) return Res.fail(1004, "内容不存在");
            if (req.method.equals("GET")) return Res.ok(collectors.contains(req.user.userSn));
            if (req.method.equals("PUT") && collectors.add(req.user.userSn)) st.collected(req.user.userSn, type, req.longParam("Id", 0));
            else if (req.method.equals("DELETE")) collectors.remove(req.user.userSn);
            return Res.ok(true);
        });
    }

    /** One page (pageIndex from 0) of what the user collected, whose title holds the keywords if given. */
    static List<Map<String, Object>> favourites(Store st, Req req) {
        int user = req.user.userSn;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Article a : st.db.articles)
            if (!a.deleted && a.collects.contains(user))
                all.add(item(2001, a.articleID, a.title, NewsApi.SHARE + "/newsdetail?articleid=" + a.articleID, a.pics.isEmpty() ? null : a.pics.get(0)));
        for (Store.Video v : st.db.videos)
            if (v.collects.contains(user)) {
                Map<String, Object> item = item(2007, v.videoNum, v.title, NewsApi.SHARE + "/video/detail?id=" + v.videoNum, v.cover);
                item.put("duration", v.duration);
                all.add(item);
            }
        for (Store.Special sp : st.db.specials)
            if (sp.collects.contains(user))
                all.add(item(2008, sp.specialId, sp.specialName, NewsApi.SHARE + "/special?id=" + sp.specialId, sp.coverPic));
        for (Store.Topic t : st.db.topics)
            if (t.collects.contains(user))
                all.add(item(2002, t.id, t.title, NewsApi.SHARE + "/topic?id=" + t.id, t.pics.isEmpty() ? null : t.pics.get(0)));
        for (Store.Post p : st.db.posts)
            if (!p.deleted && p.collects.contains(user))
                all.add(item(2003, p.id, p.title, NewsApi.SHARE + "/tiezi?id=" + p.id, p.pics.isEmpty() ? null : p.pics.get(0)));
        for (Store.Question q : st.db.questions)
            if (q.collects.contains(user)) {
                Map<String, Object> item = item(2004, q.id, q.title, NewsApi.SHARE + "/tiezi?id=" + q.id, q.pics.isEmpty() ? null : q.pics.get(0));
                item.put("qa", true);
                all.add(item);
            }
        String keywords = req.param("keywords", "").trim();
        all.removeIf(item -> !String.valueOf(item.get("title")).contains(keywords));
        all.sort((x, y) -> Long.compare(collectedAt(st, user, y), collectedAt(st, user, x)));
        return new ArrayList<>(NewsApi.page(all, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", 20)));
    }

    private static Map<String, Object> item(int colType, long id, String title, String url, String cover) {
        return o("colType", colType, "itemId", id, "title", title, "url", url, "cover1", cover, "price", 0, "duration", 0, "qa", false);
    }

    /** When the item was collected; 0 (oldest) when no time was recorded. */
    private static long collectedAt(Store st, int user, Map<String, Object> item) {
        int type = (int) item.get("colType");
        Long at = st.collectedAt.get(user + ":" + (type == 2001 ? 1060 : type == 2007 ? 1070 : type) + ":" + item.get("itemId"));
        return at == null ? 0 : at;
    }
}
