// Part of the stand-in for the app's back end: what coins buy. The courses of the welfare centre
// (api/V400/Award/Award, Seed.courseAwards), the prize shop by category, a prize and whether the user can
// redeem it (api/Award/Award), the same prizes on apim (api/Commodity/Award), and the user's orders
// (api/Award/AwardOrder): POST redeems a prize, which costs its coins and one of its stock.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Res.o;

/**
 * Registers handlers on the "tt" and "apim" hosts, all reading and changing the shared Store from
 * s.store(). They list course awards matching a given type, list prizes grouped by category or as
 * one category's page, and show one prize whose orderLevel comes from its stock and the caller's
 * coins (a guest counts as 0). The order route needs a signed-in user. Its POST goes through
 * redeem, which checks stock and then coins before taking one of each. The new order is appended
 * to st.orders, and the order list walks that list from the end so the newest comes first.
 */
final class AwardApi {
    private AwardApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ?type=1040|1010&pageIndex=&pageSize= (AwardBean, IssueCoursesBeans).
        s.route("tt", "GET", "api/V400/Award/Award", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.CourseAward award : st.db.courseAwards) {
                Store.Course course = st.course(award.prodId);
                if (award.type == req.intParam("type", 0) && course != null)
                    list.add(o("prodId", award.prodId, "prodName", course.title, "smallPic", course.cover, "goldCoinCount", award.coins));
            }
            return Res.ok(o("data", new ArrayList<>(NewsApi.page(list, req.intParam("pageIndex", 1), req.intParam("pageSize", 20)))));
        });

        // Without category: each category with its prizes (CashListData); with it, a page (CashMoreModel).
        s.route("tt", "GET", "api/Award/Award", req -> {
            int coins = req.user == null ? 0 : req.user.coins;
            List<Object> list = new ArrayList<>();
            if (!req.has("category")) {
                for (Map.Entry<Integer, String> category : st.db.prizeCategories.entrySet()) {
                    List<Object> prizes = new ArrayList<>();
                    for (Store.Prize p : st.db.prizes)
                        if (p.category == category.getKey())
                            prizes.add(o("prodId", p.id, "prodName", p.name, "coverPic", p.pic, "price", p.coins));
                    list.add(o("category", o("categoryId", category.getKey(), "name", category.getValue()), "awardDetails", prizes));
                }
                return Res.ok(list);
            }
            for (Store.Prize p : st.db.prizes)
                if (p.category == req.intParam("category", 0))
                    list.add(o("prodId", p.id, "prodName", p.name, "coverPic", p.pic, "price", p.coins, "originalPrice", p.originalPrice,
                            "effectiveText", p.effectiveText, "limitInventory", true, "inventory", p.stock, "isExpire", false,
                            "goldCoinEnough", coins >= p.coins));
            return Res.ok(new ArrayList<>(NewsApi.page(list, req.intParam("PageIndex", 1), req.intParam("PageSize", 20))));
        });

        // A prize (CashDetailModel); orderLevel 1 out of stock, 3 too few coins, 4 redeemable.
        s.route("tt", "GET", "api/Award/Award/*", req -> {
            Store.Prize p = prize(st, Long.parseLong(req.tail));
            if (p == null) return Res.fail(1004, "奖品不存在");
            int coins = req.user == null ? 0 : req.user.coins;
            return Res.ok(o("prodId", p.id, "prodName", p.name, "coverPic", p.pic, "price", p.coins, "originalPrice", p.originalPrice,
                    "effectiveText", p.effectiveText, "limitInventory", true, "inventory", p.stock, "prodSummary", p.summary,
                    "originalLink", p.originalLink, "orderLevel", p.stock <= 0 ? 1 : coins < p.coins ? 3 : 4, "expressNeeded", p.expressNeeded));
        });

        // The prizes on apim, ?PageIndex=&PageCount= (CashPrizesModel).
        s.route("apim", "GET", "api/Commodity/Award", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Prize p : st.db.prizes)
                list.add(o("prodId", p.id, "prodName", p.name, "smallPic", p.pic, "price", p.coins, "originalPrice", p.originalPrice,
                        "expressNeeded", p.expressNeeded, "prodSummary", p.summary));
            return Res.ok(o("totalCount", list.size(), "data", new ArrayList<>(NewsApi.page(list, req.intParam("PageIndex", 1), req.intParam("PageCount", 10)))));
        });

        // GET ?PageSize=&PageIndex= the user's orders, newest first (CashHistoryModel); GET ?orderSn= one
        // order (AwardDetailBean); POST {Product: {ProdId}, Contact: {Name, Phone, Address}} redeems.
        s.route("tt", "GET,POST", "api/Award/AwardOrder", req -> {
            if (req.user == null) return Res.needLogin();
            if (req.method.equals("POST")) return redeem(st, req);
            if (req.has("orderSn")) {
                for (Store.AwardOrder order : st.orders) {
                    Store.Prize p = prize(st, order.prizeId);
                    if (order.orderSn == req.intParam("orderSn", 0) && order.userSn == req.user.userSn && p != null)
                        return Res.ok(o("awardInfo", o("prodName", p.name, "coverPic", p.pic, "expressNeeded", p.expressNeeded, "category", p.category),
                                "awardOrderInfo", o("orderSn", order.orderSn, "price", order.price, "awardDate", order.date, "effectiveText", p.effectiveText,
                                        "contact", order.contact, "contactPhone", order.contactPhone, "contactAddress", order.contactAddress),
                                "expressNo", order.expressNo, "delivery", order.expressNo != null));
                }
                return Res.fail(1004, "订单不存在");
            }
            List<Object> list = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.AwardOrder order = st.orders.get(i);
                Store.Prize p = prize(st, order.prizeId);
                if (order.userSn == req.user.userSn && p != null)
                    list.add(o("awardInfo", o("prodName", p.name, "coverPic", p.pic, "price", order.price), "awardOrder", o("orderSn", order.orderSn)));
            }
            return Res.ok(o("data", new ArrayList<>(NewsApi.page(list, req.intParam("PageIndex", 1), req.intParam("PageSize", 20)))));
        });
    }

    static Res redeem(Store st, Req req) {
        JsonElement product = req.jsonField("Product");
        JsonElement contact = req.jsonField("Contact");
        Store.Prize p = product == null || !product.isJsonObject() ? null : prize(st, product.getAsJsonObject().get("ProdId").getAsLong());
        if (p == null) return Res.fail(1004, "奖品不存在");
        if (p.stock <= 0) return Res.fail(1002, "库存不足");
        if (req.user.coins < p.coins) return Res.fail(1002, "金币不足");
        p.stock--;
        req.user.coins -= p.coins;
        Store.AwardOrder order = new Store.AwardOrder();
        order.orderSn = (int) st.newId();
        order.userSn = req.user.userSn;
        order.prizeId = p.id;
        order.price = p.coins;
        order.date = System.currentTimeMillis();
        if (contact != null && contact.isJsonObject()) {
            order.contact = OrderApi.text(contact.getAsJsonObject(), "Name");
            order.contactPhone = OrderApi.text(contact.getAsJsonObject(), "Phone");
            order.contactAddress = OrderApi.text(contact.getAsJsonObject(), "Address");
        }
        st.orders.add(order);
        return Res.ok(order.orderSn);
    }

    static Store.Prize prize(Store st, long id) {
        for (Store.Prize p : st.db.prizes) if (p.id == id) return p;
        return null;
    }
}
