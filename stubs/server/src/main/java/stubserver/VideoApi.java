// Part of the stand-in for the app's back end: the video column of the headline tab
// (NewVideoFragment): the paged video list, a video's details (GET) and its play address (POST).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class VideoApi {
    private VideoApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.route("apim", "GET", "api/Videos/VideoList", req -> {
            List<Store.Video> videos = new ArrayList<>(st.db.videos);
            videos.sort(Comparator.comparingLong((Store.Video v) -> Store.millis(v.onLineDate)).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Video v : NewsApi.page(videos, req.intParam("PageIndex", 1), req.intParam("PageSize", 20)))
                list.add(video(st, v, req.user));
            return Res.ok(list);
        });

        s.route("apim", "GET", "api/Videos/VideoDetail", req -> {
            Store.Video v = st.video(req.longParam("videoNum", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            return Res.ok(video(st, v, req.user));
        });

        // The play address; each request counts as a play.
        s.route("apim", "POST", "api/Videos/VideoDetail", req -> {
            Store.Video v = st.video(req.longParam("videoNum", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            v.plays++;
            return Res.ok(o("requestKey", v.videoNum, "playInfoList", Res.a(o("playURL", v.playUrl))));
        });
    }

    /** A video as VideoBean. */
    static Map<String, Object> video(Store st, Store.Video v, Store.User user) {
        int userSn = user == null ? -1 : user.userSn;
        return o("videoNum", v.videoNum, "title", v.title, "cover", v.cover,
                "shareLink", NewsApi.SHARE + "/video/detail?id=" + v.videoNum, "duration", v.duration,
                "cmtTimes", st.commentCount(1070, v.videoNum), "likeTimes", v.likes.size(),
                "like", v.likes.contains(userSn), "col", v.collects.contains(userSn));
    }
}
