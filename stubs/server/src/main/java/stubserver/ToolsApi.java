// Part of the stand-in for the app's back end: the invoice check (ScanActivity, InvoiceEditActivity)
// and the user's checked invoices (InvoiceActivity), apim api/Tools/*. An invoice is known when the
// QR text "01,type,code,number,amount,date,check code," names a seeded one by code and number, with
// its date and its amount before tax or the end of its check code. Also the tax calendar pages of the
// app host (ToolActivity's 办税日历 in DetailActivity, and the page it shares) and their share image.
package stubserver;

import com.google.gson.JsonElement;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Res.o;

final class ToolsApi {
    private ToolsApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // GET ?text=: checks an invoice (ScanInvoiceBean); a known one joins the user's invoices.
        s.route("apim", "GET", "api/Tools/Tools", req -> {
            if (req.user == null) return Res.needLogin();
            String[] field = req.param("text", "").trim().split(",", -1);
            Store.Invoice found = null;
            for (Store.Invoice inv : st.db.invoices)
                if (field.length >= 7 && inv.fpdm.equals(field[2]) && inv.fphm.equals(field[3]) && inv.kprq.replace("-", "").equals(field[5])
                        && (money(total(inv, false)).equals(field[4]) || field[6].length() >= 6 && inv.checkCode.endsWith(field[6])))
                    found = inv;
            if (found == null) return Res.json(o("state", "201", "msg", o("cuowuxinxi", "查无此票")));
            String key = found.fpdm + "|" + found.fphm;
            if (!req.user.invoices.contains(key)) req.user.invoices.add(key);
            return Res.json(o("state", "001", "msg", invoice(found)));
        });

        // PUT: the invoices the user has checked (InvoiceListBean).
        s.route("apim", "PUT", "api/Tools/Tools", req -> {
            if (req.user == null) return Res.needLogin();
            List<Object> list = new ArrayList<>();
            for (Store.Invoice inv : st.db.invoices)
                if (req.user.invoices.contains(inv.fpdm + "|" + inv.fphm)) list.add(invoice(inv));
            return Res.json(o("state", "001", "msg", list));
        });

        // Deletes checked invoices: data "fpdm|fphm" as a field, or a JSON body {"data": [...]}.
        s.route("apim", "PUT", "api/Tools/UserTool", req -> {
            if (req.user == null) return Res.needLogin();
            JsonElement data = req.jsonField("data");
            if (data != null && data.isJsonArray()) for (JsonElement key : data.getAsJsonArray()) req.user.invoices.remove(key.getAsString());
            else req.user.invoices.remove(req.param("data", ""));
            return Res.json(o("state", "001", "msg", "删除成功"));
        });

        // A scan that found no code in 15 seconds.
        s.route("apim", "POST", "api/Tools/InvoiceScanFailed", req -> {
            st.invoiceScanFailures.add(req.user == null ? 0 : req.user.userSn);
            return Res.ok(true);
        });

        s.route("app", "GET", "common/calendar.html", req -> calendar(true));
        s.route("app", "GET", "sharePage/calendar.html", req -> calendar(false));
        s.route("app", "GET", "src/dist/img/sharePage/rili.png", req -> Res.bytes(Png.forName("rili_500x400"), "image/png"));
    }

    /**
     * The tax calendar of this month: the monthly returns by the 15th, moved past a weekend, and the
     * quarterly and yearly ones that fall in it. The app's page has the buttons that call the app
     * (DetailActivity's JS bridge "android").
     */
    static Res calendar(boolean app) {
        YearMonth ym = YearMonth.now();
        LocalDate deadline = ym.atDay(15);
        while (deadline.getDayOfWeek() == DayOfWeek.SATURDAY || deadline.getDayOfWeek() == DayOfWeek.SUNDAY) deadline = deadline.plusDays(1);
        StringBuilder body = new StringBuilder("<ul><li>" + ym.getMonthValue() + "月1日至" + deadline.getDayOfMonth()
                + "日：增值税、消费税、代扣代缴个人所得税等月度申报</li>");
        if (ym.getMonthValue() % 3 == 1)
            body.append("<li>").append(ym.getMonthValue()).append("月").append(deadline.getDayOfMonth()).append("日前：企业所得税季度预缴、小规模纳税人增值税季度申报</li>");
        if (ym.getMonthValue() >= 3 && ym.getMonthValue() <= 6) body.append("<li>3月1日至6月30日：个人所得税综合所得年度汇算</li>");
        if (ym.getMonthValue() == 5) body.append("<li>5月31日前：企业所得税年度汇算清缴</li>");
        body.append("</ul>");
        if (app)
            body.append("<button onclick=\"android.postToNativeMessage('TaxCalendarShare','{}')\">分享</button>")
                    .append("<button onclick=\"android.postToNativeMessage('TaxCalendarBack','{}')\">返回</button>");
        return Res.text(FilesApi.page(ym.getYear() + "年" + ym.getMonthValue() + "月办税日历", body.toString()), "text/html; charset=utf-8");
    }

    /** An invoice as ScanInvoiceBean's msg. */
    static Map<String, Object> invoice(Store.Invoice inv) {
        List<Object> lines = new ArrayList<>();
        for (Store.InvoiceLine line : inv.lines) {
            double amount = line.mount * line.price;
            double tax = amount * line.taxRate / 100;
            lines.add(o("order", lines.size() + 1, "content", line.content, "xinghao", line.xinghao, "danwei", line.danwei,
                    "mount", line.mount, "mountShow", String.valueOf((int) line.mount), "price", line.price, "priceShow", money(line.price),
                    "amount", amount, "amountShow", money(amount), "taxRate", line.taxRate / 100, "taxRateShow", (int) line.taxRate + "%",
                    "taxMount", tax, "taxMountShow", money(tax)));
        }
        double total = total(inv, false);
        double tax = total(inv, true);
        String kind = "01".equals(inv.typename) ? "增值税专用发票" : "10".equals(inv.typename) ? "增值税电子普通发票" : "增值税普通发票";
        return o("fpdm", inv.fpdm, "fphm", inv.fphm, "kprq", inv.kprq.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"),
                "voidMark", inv.voidMark, "goumaimingcheng", inv.buyer, "xiaoshoufangmingcheng", inv.seller,
                "totall", total, "totallShow", money(total), "totalTax", tax, "totalTaxShow", money(tax),
                "totallAmmount", total + tax, "totallAmmountShow", money(total + tax), "typename", inv.typename, "fapiaoxinxi", kind,
                "utcdate", inv.kprq + " 00:00:00", "b_NUM", inv.buyerNum, "b_ADDRESS", inv.buyerAddress, "s_NUM", inv.sellerNum,
                "s_ADDRESS", inv.sellerAddress, "cuowuxinxi", "", "dlist", lines);
    }

    /** The sum of the lines before tax, or of their tax. */
    static double total(Store.Invoice inv, boolean tax) {
        double sum = 0;
        for (Store.InvoiceLine line : inv.lines) sum += line.mount * line.price * (tax ? line.taxRate / 100 : 1);
        return Math.round(sum * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
