// Part of the stand-in for the app's back end: favourites on the feed host. PUT collects and DELETE
// uncollects an item named by {id, cmtType} (Store.collectors tells the types), answering whether that
// was done; GET ?Id=&CmtType= tells whether the user collected it. Both answer PutDataBean.
package stubserver;

import java.util.Set;

final class CollectApi {
    private CollectApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.route("tt", "GET,PUT,DELETE", "api/Comment/Collection", req -> {
            if (req.user == null) return Res.needLogin();
            Set<Integer> collectors = st.collectors(req.intParam("CmtType", 0), req.longParam("Id", 0));
            if (collectors == null) return Res.fail(1004, "内容不存在");
            if (req.method.equals("GET")) return Res.ok(collectors.contains(req.user.userSn));
            if (req.method.equals("PUT")) collectors.add(req.user.userSn);
            else collectors.remove(req.user.userSn);
            return Res.ok(true);
        });
    }
}
