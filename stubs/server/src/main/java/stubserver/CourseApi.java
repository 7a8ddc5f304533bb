// Part of the stand-in for the app's back end: the course centre. On the academy host (kjxy) the
// categories, the courses of a category, one course (LessonDetailBean), its chapters, their lessons
// and its courseware; on apim the banners; on the app host the course page, whose script hands the
// course to the app's bridge (callNativeProduct, buyLesson, studyLesson).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class CourseApi {
    private CourseApi() {
    }

    /** The course kind of the academy host: a course of video lessons (recorded or live). */
    static final int VIDEO_COURSE = 1030;

    static void register(StubServer s) {
        Store st = s.store();

        // The categories under a parent (2010, the courses): [{subKey, name}].
        s.route("kjxy", "GET", "api/ProductCategory/*", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.CourseCategory c : st.db.courseCategories) list.add(o("subKey", c.subKey, "name", c.name));
            return Res.json(list);
        });

        // ?id=: one course (LessonDetailBean). ?type=&count=&index=: a page of a category's courses.
        s.route("kjxy", "GET", "api/Product", req -> {
            if (req.has("id")) {
                Store.Course c = st.course(req.longParam("id", 0));
                if (c == null) return Res.notFound("课程");
                Store.Order order = req.user == null ? null : st.paidOrder(req.user.userSn, c.productId);
                int seconds = 0;
                for (Store.Lesson l : c.lessons) seconds += l.duration;
                return Res.json(o("prodId", c.productId, "prodName", c.title, "price", c.price, "originalPrice", c.price,
                        "smallPic", c.cover, "prodSummary", c.summary, "prodDesc", c.summary + "（主讲：" + c.teacher + "）",
                        "kind", VIDEO_COURSE, "bought", order == null ? 0 : 1, "orderSn", order == null ? 0 : order.orderSn,
                        "express", 0, "invoice", 1, "effective", 0, "flashSaleStatus", 0, "soldQuantity", c.students.size(),
                        "sectionCount", c.lessons.size(), "courseHours", (seconds + 3599) / 3600));
            }
            List<Store.Course> courses = new ArrayList<>();
            for (Store.Course c : st.db.courses) if (c.category == req.intParam("type", 0)) courses.add(c);
            List<Object> list = new ArrayList<>();
            for (Store.Course c : NewsApi.page(courses, req.intParam("index", 1), req.intParam("count", 20)))
                list.add(o("prodId", c.productId, "prodName", c.title, "smallPic", c.cover, "prodPrice", c.price,
                        "discountPrice", c.price, "flashSaleStatus", 0));
            return Res.json(list);
        });

        // The banners above the course list (CourseBannerBean): the online ads of type 2.
        s.route("apim", "GET", "api/Advertisement/ClassBanner", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Ad ad : st.db.ads)
                if (ad.online && ad.adsType == 2) list.add(o("typeID", ad.adId, "adTitle", "", "link", ad.adLink, "picOne", ad.adPic, "dispType", 0));
            return Res.ok(list);
        });

        s.route("kjxy", "GET", "api/Courseware/*", req -> {
            Store.Course c = st.course(Long.parseLong(req.tail));
            return Res.json(c == null ? Res.a() : c.coursewares);
        });

        s.route("kjxy", "GET", "api/VideoChapter", req -> {
            Store.Course c = st.course(req.longParam("id", 0));
            List<Object> list = new ArrayList<>();
            for (int i = 0; c != null && i < Math.max(1, c.chapters.size()); i++)
                list.add(o("prodId", c.productId, "chapterSn", i + 1, "title", c.chapters.isEmpty() ? c.title : c.chapters.get(i)));
            return Res.json(list);
        });

        // The lessons of one chapter (VideoChapter.Video), with how far the user watched each.
        s.route("kjxy", "GET", "api/Video", req -> {
            Store.Course c = st.course(req.longParam("id", 0));
            Store.Order order = c == null || req.user == null ? null : st.paidOrder(req.user.userSn, c.productId);
            List<Object> list = new ArrayList<>();
            for (Store.Lesson l : c == null ? new ArrayList<Store.Lesson>() : c.lessons) {
                if (l.chapter != req.intParam("chapterSn", 1)) continue;
                Integer seconds = order == null ? null : order.progress.get(l.lessonId);
                int status = liveStatus(l);
                // The academy host's statuses: 4 on demand (a recorded lesson, or a live one that is over), 1 live, 2 to come.
                list.add(o("videoId", videoId(c, l), "videoSn", l.lessonId, "videoNum", videoNum(c, l), "title", l.title,
                        "duration", l.duration, "status", status == 1 || status == 2 ? status : 4,
                        "liveDate", Store.millis(l.liveStart), "endTime", Store.millis(l.liveEnd), "liveLink", l.liveStart == null ? null : l.playUrl,
                        "videoCurrentTime", seconds == null ? 0 : seconds, "isPlayed", order != null && order.played.contains(l.lessonId) ? 1 : 0));
            }
            return Res.json(list);
        });

        // The course page. Its buttons hand the course to the app as the page script does.
        s.route("app", "GET", "commodity/courseDetail.html", req -> {
            Store.Course c = st.course(req.longParam("productId", 0));
            if (c == null) return Res.text(FilesApi.page("课程不存在", ""), "text/html; charset=utf-8").status(404);
            StringBuilder lessons = new StringBuilder();
            for (Store.Lesson l : c.lessons) lessons.append("<li>").append(l.title).append(l.free ? "（试听）" : "").append("</li>");
            String args = Res.GSON.toJson(productArgs(c));
            return Res.text(FilesApi.page(c.title, "<p>" + c.summary + "</p><p>主讲：" + c.teacher + "</p><p>" + (c.price == 0 ? "免费" : "¥" + price(c.price))
                    + "</p><ol>" + lessons + "</ol><button onclick='android.postToNativeMessage(\"callNativeProduct\", JSON.stringify("
                    + args + "))'>" + (c.price == 0 ? "免费报名" : "立即购买") + "</button>"), "text/html; charset=utf-8");
        });
    }

    /** What the course page hands to callNativeProduct. */
    static Map<String, Object> productArgs(Store.Course c) {
        return o("prodId", c.productId, "prodKind", c.kind, "prodType", 2010, "price", price(c.price), "title", c.title,
                "imageUrl", c.cover, "isNeedAddress", "0", "isInvoice", true);
    }

    /** A price as the pages write it: "0", "199", "99.5". */
    static String price(double price) {
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    /** 0 a recorded lesson; a live one is 2 before its start, 1 while live and -1 after. */
    static int liveStatus(Store.Lesson l) {
        if (l.liveStart == null) return 0;
        long now = System.currentTimeMillis();
        return now < Store.millis(l.liveStart) ? 2 : now <= Store.millis(l.liveEnd) ? 1 : -1;
    }

    static int videoNum(Store.Course c, Store.Lesson l) {
        return c.productId * 100 + l.lessonId;
    }

    /** The player's id of a lesson's video (32 characters, as the VOD service's ids). */
    static String videoId(Store.Course c, Store.Lesson l) {
        return String.format("%032x", (long) videoNum(c, l));
    }

    static Store.Lesson lesson(Store.Course c, long lessonId) {
        if (c != null) for (Store.Lesson l : c.lessons) if (l.lessonId == lessonId) return l;
        return null;
    }
}
