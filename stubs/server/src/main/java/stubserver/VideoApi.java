// Part of the stand-in for the app's back end: the video column of the headline tab
// (NewVideoFragment) and one video (VideoDetailActivity): the paged video list, a video's details
// (GET), its play address (POST) or the videos recommended with it (POST with a body), likes of
// videos and their comments, collecting, the share log and the read log.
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
            List<Object> list = new ArrayList<>();
            for (Store.Video v : NewsApi.page(newest(st), req.intParam("PageIndex", 1), req.intParam("PageSize", 20)))
                list.add(video(st, v, req.user));
            return Res.ok(list);
        });

        s.route("apim", "GET", "api/Videos/VideoDetail", req -> {
            Store.Video v = st.video(req.longParam("videoNum", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            return Res.ok(video(st, v, req.user));
        });

        // The play address (?videoNum=); each request counts as a play. With a body {VideoNum,
        // PageSize}: the other videos, newest first (VideoDetailBeanList).
        s.route("apim", "POST", "api/Videos/VideoDetail", req -> {
            Store.Video v = st.video(req.longParam("videoNum", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            if (req.has("PageSize")) {
                List<Object> list = new ArrayList<>();
                for (Store.Video other : newest(st))
                    if (other != v && list.size() < req.intParam("PageSize", 8)) list.add(video(st, other, req.user));
                return Res.ok(list);
            }
            v.plays++;
            return Res.ok(o("requestKey", v.videoNum, "playInfoList", Res.a(o("playURL", v.playUrl))));
        });

        // Likes {itemType, itemSn, cmtSn}: 1070 a video (also without login), 1071 a comment on it.
        s.route("apim", "PUT", "api/Comment/Like", req -> {
            long itemSn = req.longParam("itemSn", 0);
            if (req.intParam("itemType", 1070) == 1071) {
                if (req.user == null) return Res.needLogin();
                for (Store.Comment c : st.comments(1070, itemSn))
                    if (c.cmtSn == req.longParam("cmtSn", 0) && c.likes.add(req.user.userSn)) return Res.ok(c.likes.size());
                return Res.fail(1004, "评论不存在或已赞过");
            }
            Store.Video v = st.video(itemSn);
            if (v == null) return Res.fail(1004, "视频不存在");
            if (req.user == null) v.guestLikes++;
            else if (!v.likes.add(req.user.userSn)) return Res.fail(1002, "已经赞过了");
            return Res.ok(v.likes.size() + v.guestLikes);
        });

        // Collects a video {colType: 2007, itemSn}, or uncollects it (DELETE): VideoCollectResponseBean.
        s.route("apim", "POST,DELETE", "api/Comment/CollectionV2", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Video v = st.video(req.longParam("itemSn", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            boolean changed = req.method.equals("POST") ? v.collects.add(req.user.userSn) : v.collects.remove(req.user.userSn);
            return Res.ok(o("status", changed));
        });

        // A share {LogSn, LogEntity: 1030} and a read of a video; a read joins the reader's history.
        s.route("apim", "PUT", "api/common/ShareLog", req -> {
            Store.Video v = st.video(req.longParam("LogSn", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            v.shares++;
            st.shareLog.add(shareLink(v));
            return Res.ok(true);
        });
        s.route("apim", "POST", "api/AppLog/ReadLog", req -> {
            Store.Video v = st.video(req.longParam("LogSn", 0));
            if (v == null) return Res.fail(1004, "视频不存在");
            v.reads++;
            st.read(req.user, 1070, v.videoNum);
            return Res.ok(true);
        });
    }

    static List<Store.Video> newest(Store st) {
        List<Store.Video> videos = new ArrayList<>(st.db.videos);
        videos.sort(Comparator.comparingLong((Store.Video v) -> Store.millis(v.onLineDate)).reversed());
        return videos;
    }

    static String shareLink(Store.Video v) {
        return NewsApi.SHARE + "/video/detail?id=" + v.videoNum;
    }

    /** A video as VideoBean. */
    static Map<String, Object> video(Store st, Store.Video v, Store.User user) {
        int userSn = user == null ? -1 : user.userSn;
        return o("videoNum", v.videoNum, "title", v.title, "cover", v.cover,
                "shareLink", shareLink(v), "duration", v.duration,
                "cmtTimes", st.commentCount(1070, v.videoNum), "likeTimes", v.likes.size() + v.guestLikes,
                "like", v.likes.contains(userSn), "col", v.collects.contains(userSn));
    }
}
