// Part of the stand-in for the app's back end: the company look-up (BusinessActivity). The look-ups a
// user has left today, which opening a company uses up and reading an article adds to (apim
// api/Activities/*TycPoint), the company list and record of the business-data host (jm CompanyInfo/*),
// and a company's risk lists from the company-data service (tianyan services/v4/open/*, RiskActivity).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Res.o;

final class CompanyApi {
    private CompanyApi() {
    }

    /** The risk lists' fields that the service gives as milliseconds. */
    private static final List<String> MILLIS = Arrays.asList("startDate", "submittime", "regdate", "caseCreateTime");

    static void register(StubServer s) {
        Store st = s.store();

        s.route("apim", "GET", "api/Activities/TycPoint", req -> {
            if (req.user == null) return Res.needLogin();
            return Res.ok(o("remainingTimes", left(st, req.user)));
        });

        // Opening a company not opened before uses one look-up.
        s.route("apim", "POST", "api/Activities/QueryConsumTycPoint", req -> {
            if (req.user == null) return Res.needLogin();
            if (left(st, req.user) <= 0) return Res.fail(1002, "今日查询次数已用完");
            req.user.tycLeft--;
            return Res.ok(o("tycPointAmount", 1, "remainingTimes", req.user.tycLeft));
        });

        // Reading an article (the request names none) gives one more look-up, once a day.
        s.route("apim", "POST", "api/Activities/ReadArticleTycPoint", req -> {
            if (req.user == null) return Res.needLogin();
            left(st, req.user);
            int gained = req.user.tycRead ? 0 : 1;
            req.user.tycRead = true;
            req.user.tycLeft += gained;
            return Res.ok(o("tycPointAmount", gained, "remainingTimes", req.user.tycLeft));
        });

        // Companies whose name or credit code holds the text (CompanyListBean).
        s.route("jm", "POST", "CompanyInfo/GetCompanyList", req -> {
            String text = req.param("companyName", "").trim().toLowerCase(Locale.ROOT);
            List<Object> list = new ArrayList<>();
            for (Store.Company c : st.db.companies)
                if (!text.isEmpty() && (c.name.toLowerCase(Locale.ROOT).contains(text) || c.creditCode.toLowerCase(Locale.ROOT).contains(text)))
                    list.add(o("companyId", c.companyId, "creditCode", c.creditCode, "name", c.name,
                            "legalPersonName", c.legalPerson, "estiblishTime", c.estiblishTime));
            return Res.json(o("state", 0, "obj", list));
        });

        // One company's record by its full name (CompanyDetailBean).
        s.route("jm", "POST", "CompanyInfo/GetCompanyDetail", req -> {
            Store.Company c = company(st, req.param("companyName", ""));
            if (c == null) return Res.json(o("state", 1, "msg", "未找到该企业的工商信息", "obj", null));
            List<Object> employees = new ArrayList<>();
            for (String person : c.staff) {
                int space = person.indexOf(' ');
                employees.add(o("name", space < 0 ? person : person.substring(0, space), "typeJob", space < 0 ? "" : person.substring(space + 1)));
            }
            return Res.json(o("state", 0, "msg", "", "obj", o("legalPersonName", c.legalPerson, "regCapital", c.regCapital,
                    "toTime", c.toTime, "estiblishTime", c.estiblishTime, "regNumber", c.regNumber, "orgNumber", c.orgNumber,
                    "creditCode", c.creditCode, "regStatus", c.regStatus, "industry", c.industry, "companyOrgType", c.companyOrgType,
                    "regLocation", c.address, "employees", employees, "changerecords", c.changes, "abnormalItems", c.abnormal)));
        });

        // A risk list of the company ?name=, 20 to a page (?pageNum= from 1); 300000 when it has none.
        s.route("tianyan", "GET", "services/v4/open/*", req -> {
            Store.Company c = company(st, req.param("name", ""));
            List<Map<String, Object>> all = c == null ? null : c.risks.get(req.tail);
            if (all == null || all.isEmpty()) return Res.json(o("error_code", 300000, "reason", "无数据"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : NewsApi.page(all, req.intParam("pageNum", 1), 20)) {
                Map<String, Object> copy = new LinkedHashMap<>(item);
                for (String key : MILLIS)
                    if (copy.get(key) instanceof String) copy.put(key, Store.millis((String) copy.get(key)));
                items.add(copy);
            }
            return Res.json(o("error_code", 0, "reason", "ok", "result", o("total", all.size(), "items", items)));
        });
    }

    static Store.Company company(Store st, String name) {
        for (Store.Company c : st.db.companies) if (c.name.equals(name.trim())) return c;
        return null;
    }

    /** The look-ups the user has left today; a new day starts with the daily number. */
    static int left(Store st, Store.User user) {
        if (!Store.today().equals(user.tycDay)) {
            user.tycDay = Store.today();
            user.tycLeft = st.db.tycDaily;
            user.tycRead = false;
        }
        return user.tycLeft;
    }
}
