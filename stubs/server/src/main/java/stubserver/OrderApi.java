// Part of the stand-in for the app's back end: orders of courses and studying them. Whether a course
// is bought, orders for WeChat Pay and Alipay (they stay unpaid until the payment service confirms
// them, which never happens here; the app's report of a failed payment cancels them), the free
// sign-up, the user's courses and orders, a bought course's lessons with the progress kept per
// lesson, the play authorisation of a lesson, and the lessons and room of a live course.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

final class OrderApi {
    private OrderApi() {
    }

    /** The app's id at WeChat's open platform, as WeChat Pay's prepay answer names it. */
    static final String WX_APP_ID = "wx00000000stubapp";

    static void register(StubServer s) {
        Store st = s.store();

        // Whether the user bought the course: {isPurchase: 0|1, orderSn}.
        s.route("apim", "GET", "api/MyOrder/MyOrder", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Order order = st.paidOrder(req.user.userSn, req.longParam("productId", 0));
            return Res.ok(o("isPurchase", order == null ? 0 : 1, "orderSn", order == null ? 0 : order.orderSn));
        });

        // An order to pay (OrderPay): Alipay's answer is the server's sign of the app's orderInfo.
        s.route("apim", "POST", "api/Commodity/AliPay", req -> {
            Res refused = refusal(st, req);
            if (refused != null) return refused;
            return Res.ok(o("sign", sign(req.param("orderInfo", "")), "orderSn", newOrder(st, req, "ali").orderSn));
        });

        // WeChat Pay's prepay parameters: as a JSON text in "sign" beside the orderSn (PUT,
        // OrderPayDetailActivity) or as the data itself (POST, NewOrderDetailActivity).
        s.route("apim", "PUT,POST", "api/Commodity/WxPay", req -> {
            Res refused = refusal(st, req);
            if (refused != null) return refused;
            Store.Order placed = newOrder(st, req, "wx");
            Map<String, Object> pay = o("appid", WX_APP_ID, "partnerid", "1000000001", "prepayid", "wx" + placed.tradeNo,
                    "noncestr", st.randomText(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
            pay.put("sign", sign(Res.GSON.toJson(pay)));
            if (req.method.equals("POST")) return Res.ok(pay);
            return Res.ok(o("sign", Res.GSON.toJson(pay), "orderSn", placed.orderSn));
        });

        // The app reports an unpaid payment (?outTradeNo=): its order is cancelled.
        for (String path : new String[]{"api/Commodity/AliPayNotify", "api/Commodity/WxPayNotify"})
            s.route("apim", "DELETE", path, req -> {
                if (req.user == null) return Res.needLogin();
                for (Store.Order order : st.db.orders) {
                    if (order.paid || order.userSn != req.user.userSn || !req.param("outTradeNo", "").equals(order.tradeNo)) continue;
                    order.cancelled = true;
                    return Res.ok(true);
                }
                return Res.fail(1004, "订单不存在");
            });

        // Signs the user up for a free course: a paid order of price 0 ({orderSn}).
        s.route("apim", "POST", "api/Commodity/FreePay", req -> {
            Res refused = refusal(st, req);
            if (refused != null) return refused;
            if (st.course(firstProduct(req)).price != 0) return Res.fail(1003, "该课程不是免费课程");
            Store.Order order = newOrder(st, req, "free");
            pay(st, order);
            return Res.ok(o("orderSn", order.orderSn));
        });

        // The user's courses (MyCoursesAllBeans), form PageIndex, PageSize.
        s.route("kjxy", "POST", "api/V25/CourseOrder", req -> {
            if (req.user == null) return Res.json(o("success", false, "errorMsg", "请先登录", "data", Res.a())).status(401);
            List<Object> list = new ArrayList<>();
            for (Store.Order order : NewsApi.page(paidOrders(st, req.user), req.intParam("PageIndex", 1), req.intParam("PageSize", 30))) {
                Store.Course c = st.course(order.productId);
                String category = "";
                for (Store.CourseCategory cc : st.db.courseCategories) if (cc.subKey == c.category) category = cc.name;
                list.add(o("pTypeId", c.category, "pTypeName", category, "subTypeId", c.category, "subTypeName", category,
                        "prodId", c.productId, "prodName", c.title, "prodPic", c.cover, "prodKind", CourseApi.VIDEO_COURSE,
                        "isSimalateTax", 0, "expires", 0, "expiresText", "长期有效", "orderSn", order.orderSn));
            }
            return Res.json(o("success", true, "errorMsg", null, "data", list));
        });

        // The user's orders ({data: {data: [Orders]}}), newest first.
        s.route("apim", "GET", "api/MyOrder/Orders", req -> {
            if (req.user == null) return Res.needLogin();
            List<Object> list = new ArrayList<>();
            for (Store.Order order : NewsApi.page(paidOrders(st, req.user), req.intParam("PageIndex", 1), req.intParam("PageCount", 20))) {
                Store.Course c = st.course(order.productId);
                String start = c.lessons.isEmpty() || c.lessons.get(0).liveStart == null ? null : c.lessons.get(0).liveStart.substring(0, 10);
                list.add(o("effectiveState", false, "expressState", "",
                        "order", o("userSn", order.userSn, "orderSn", order.orderSn, "orderNo", order.tradeNo, "totalPrice", order.price,
                                "receivedDate", order.createDate, "createdDate", order.createDate, "payType", payType(order), "channel", 3000,
                                "contact", order.student, "contactPhone", order.phone, "invoiceTo", order.invoiceTitle),
                        "orderDesItems", Res.a(o("prodType", 2010, "prodSubType", c.category, "prodId", c.productId, "prodName", c.title,
                                "prodNameDesc", c.title, "amount", 1, "smallPic", c.cover, "totalPrice", order.price,
                                "prodKind", String.valueOf(c.kind), "num4", c.kind == 1030 ? 1010 : 0, "startedTime", start, "diskEndTime", ""))));
            }
            return Res.ok(o("data", list));
        });

        // A bought course to study: its lessons and where the user left off.
        s.route("apim", "GET", "api/MyOrder/RecordedVideoCourse", req -> {
            Store.Order order = order(st, req);
            if (order == null) return req.user == null ? Res.needLogin() : Res.fail(1004, "订单不存在");
            Store.Course c = st.course(order.productId);
            List<Object> videos = new ArrayList<>();
            for (Store.Lesson l : c.lessons)
                videos.add(o("videoId", CourseApi.videoId(c, l), "videoSn", l.lessonId, "videoNum", CourseApi.videoNum(c, l),
                        "title", l.title, "status", 4, "smallPic", c.cover, "played", order.played.contains(l.lessonId)));
            Store.Lesson last = CourseApi.lesson(c, order.lastLessonId);
            Integer seconds = order.progress.get(order.lastLessonId);
            return Res.ok(o("lastChapterSn", last == null ? 0 : last.chapter, "lastVideoSn", order.lastLessonId,
                    "lastVideoCurrentTime", seconds == null ? 0 : seconds,
                    "product", o("prodName", c.title, "smallPic", c.cover, "num5", 0, "text5", null, "text6", null), "videos", videos));
        });

        // Where the user is in a lesson (form videoNum, videoSn, CurrentTime in seconds, DurationTime).
        s.route("apim", "POST", "api/MyOrder/VideoProgress", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Order order = st.paidOrder(req.user.userSn, req.longParam("videoNum", 0) / 100);
            if (order == null || CourseApi.lesson(st.course(order.productId), req.intParam("videoSn", 0)) == null)
                return Res.fail(1004, "未购买该课程");
            order.lastLessonId = req.intParam("videoSn", 0);
            order.progress.put(order.lastLessonId, Math.max(0, req.intParam("CurrentTime", 0)));
            order.studySeconds += Math.max(0, req.intParam("DurationTime", 0));
            return Res.ok(true);
        });

        // The player's authorisation of a lesson (form videoNum, videoSn): {videoId, playAuth}.
        // Free lessons play for everyone signed in, the others for the course's students.
        s.route("apim", "POST", "api/MyOrder/VideoPlayed", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Course c = st.course(req.longParam("videoNum", 0) / 100);
            Store.Lesson l = CourseApi.lesson(c, req.intParam("videoSn", 0));
            if (l == null) return Res.fail(1004, "视频不存在");
            Store.Order order = st.paidOrder(req.user.userSn, c.productId);
            if (order == null && !l.free) return Res.fail(1003, "请先购买课程");
            if (order != null) order.played.add(l.lessonId);
            return Res.ok(o("videoId", CourseApi.videoId(c, l), "playAuth", sign(req.user.userSn + ":" + CourseApi.videoId(c, l))));
        });

        // The lessons of a bought live course (PlayContentModel): 2 to come, 1 live, -1 over.
        s.route("apim", "GET", "api/MyOrder/GenseeOrderDetail", req -> {
            Store.Order order = order(st, req);
            if (order == null) return req.user == null ? Res.needLogin() : Res.fail(1004, "订单不存在");
            List<Object> videos = new ArrayList<>();
            for (Store.Lesson l : st.course(order.productId).lessons)
                videos.add(o("title", l.title, "status", CourseApi.liveStatus(l), "liveStartTime", Store.millis(l.liveStart),
                        "liveEndTime", Store.millis(l.liveEnd), "isPlayed", order.played.contains(l.lessonId)));
            return Res.ok(o("videos", videos));
        });

        // The live room of a bought live course: its lesson that is live now.
        s.route("apim", "GET", "api/MyOrder/VhallOrderDetail", req -> {
            Store.Order order = order(st, req);
            if (order == null) return req.user == null ? Res.needLogin() : Res.fail(1004, "订单不存在");
            Store.Course c = st.course(order.productId);
            for (Store.Lesson l : c.lessons) {
                if (CourseApi.liveStatus(l) != 1) continue;
                order.played.add(l.lessonId);
                return Res.ok(o("courseInfo", o("title", l.title, "announcement", c.summary, "liveLink", l.playUrl)));
            }
            return Res.fail(1004, "直播未开始");
        });
    }

    /**
     * Why an order (OrderPay) can't be placed, or null: a user must be signed in, and the course
     * must exist and not be bought yet.
     */
    private static Res refusal(Store st, Req req) {
        if (req.user == null) return Res.needLogin();
        Store.Course c = st.course(firstProduct(req));
        if (c == null) return Res.fail(1004, "课程不存在");
        if (st.paidOrder(req.user.userSn, c.productId) != null) return Res.fail(1005, "已购买过该课程");
        return null;
    }

    /** A new unpaid order of the course in the request's products (OrderPay). */
    private static Store.Order newOrder(Store st, Req req, String payWay) {
        Store.Course c = st.course(firstProduct(req));
        Store.Order order = new Store.Order();
        order.orderSn = (int) st.newId();
        order.userSn = req.user.userSn;
        order.productId = c.productId;
        order.tradeNo = req.param("tradeNo", "");
        order.payWay = payWay;
        order.price = c.price;
        order.createDate = Store.now();
        JsonElement student = req.jsonField("student");
        if (student != null && student.isJsonObject()) {
            order.student = text(student.getAsJsonObject(), "name");
            order.phone = text(student.getAsJsonObject(), "phone");
        }
        JsonElement invoice = req.jsonField("orderInvoice");
        if (invoice != null && invoice.isJsonObject()) order.invoiceTitle = text(invoice.getAsJsonObject(), "header");
        st.db.orders.add(order);
        return order;
    }

    /** Marks an order paid: its user becomes a student of the course. */
    static void pay(Store st, Store.Order order) {
        order.paid = true;
        st.course(order.productId).students.add(order.userSn);
    }

    private static long firstProduct(Req req) {
        List<Long> ids = req.idList("products", "prodId");
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /** The user's paid order named by ?orderSn=&productId=, or null. */
    private static Store.Order order(Store st, Req req) {
        if (req.user == null) return null;
        Store.Order order = st.paidOrder(req.user.userSn, req.longParam("productId", 0));
        return order != null && order.orderSn == req.intParam("orderSn", 0) ? order : null;
    }

    private static List<Store.Order> paidOrders(Store st, Store.User user) {
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : st.db.orders) if (order.paid && order.userSn == user.userSn) orders.add(order);
        orders.sort(Comparator.comparingLong((Store.Order order) -> Store.millis(order.createDate)).reversed());
        return orders;
    }

    private static int payType(Store.Order order) {
        return "wx".equals(order.payWay) ? 1 : "ali".equals(order.payWay) ? 2 : 0;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The server's signature of a text (a digest; no payment service checks it here). */
    static String sign(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }
}
