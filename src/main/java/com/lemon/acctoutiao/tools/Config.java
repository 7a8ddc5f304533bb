/*
 * Holds the server addresses and stored-key names that the rest of the app reads, as static
 * strings and small builder methods. A set of base hosts is chosen from BaseApplication.DEBUG when
 * the class is first initialized: a test host when it is true, a production host otherwise. Field
 * initializers then join those bases with fixed paths, in declaration order, so each derived field
 * keeps the base value seen at that moment. The methods instead join the current base with their
 * arguments on every call. Some entries are bare paths or fixed external hosts that do not follow
 * DEBUG, and the key names carry no host at all.
 */
package com.lemon.acctoutiao.tools;

import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;

/**
 * Only static members, so no instance is ever needed. Fields that are not final can be reassigned
 * by any caller. Such a change moves later method results, but not the final fields that were
 * already built from the old value.
 */
public class Config {

    /**
     * Base for most app API calls, and it already ends in /api, so paths joined to it start after
     * that segment. BaseUrl below is the same host without /api, so BaseUrl plus "/api/X" and
     * ApimTestUrl plus "/X" give the same address in both modes.
     */
    public static String ApimTestUrl = BaseApplication.DEBUG ? "http://apimtest.ledgerhub.example/api" : "https://apim.ledgerhub.example/api";

    /**
     * Host for account-set pages, ledger OData queries and the checkout, currency and
     * assisting-accounting endpoints below. Each of these follows DEBUG through this one field.
     */
    public static String HomeHeaderUrl = BaseApplication.DEBUG ? "http://jmtest.ledgerhub.example" : "https://jm.ledgerhub.example";

    /**
     * Host for HTML pages shown in the app, such as agreements, news detail, tools and the
     * calendar. The final fields that use it copy its value during class initialization, so
     * reassigning it later leaves them unchanged.
     */
    public static String AppTestUrl = BaseApplication.DEBUG ? "http://apptest.ledgerhub.example" : "https://app1.ledgerhub.example";

    /**
     * 账号信息
     */
    public static final String UserSn = "usersn";
    /**
     * From here to RefreshToken these are key names, not addresses; they name account values such
     * as the login token fields. Renaming one changes which stored entry every user of the key
     * reads or writes.
     */
    public static final String Address = "address";
    /**
     * Unlike its neighbours, this holds an HTTP header name rather than a stored-value key.
     */
    public static final String HeaderKey = "Authorization";
    public static final String TokenType = "token_type";
    public static final String RefreshExpires = "refresh_expires";
    public static final String NickName = "nickname";
    public static final String Access_Token = "access_token";
    public static final String Expires = "expires";
    public static final String RefreshToken = "refresh_token";


    /**
     * Built once at class initialization from AppTestUrl, so DEBUG at that moment decides whether
     * it points at the test or the production agreement page; the privacy page below works the
     * same way.
     */
    public static final String agreementHtml = AppTestUrl + "/common/ServiceAgreements.html";

    public static final String agreementHtmlTwo = AppTestUrl + "/common/PrivacyPolicy_toutiao.html";

    /**
     * Keys for the login flag and the remembered mobile number and password.
     */
    public static final String SpLoginState = "loginstate";
    public static final String SpMobile = "mobile";
    public static final String SpPassword = "password";

    /**
     * SharePreference信息配置字符串
     */
    public static final String SpName = "lemonNewsSpName";
    /**
     * Key names that go with the preference file name SpName above. SpContactName and
     * SpContactName1 are two distinct keys, so they hold separate entries.
     */
    public static final String asStatus = "asstatus";
    public static final String asStr = "asstr";
    public static final String SpPhone = "phone";
    public static final String SpContactAddress = "contactAddress";
    public static final String SpContactAreaId = "contactAreaId";
    public static final String SpContactCityId = "contactCityId";
    public static final String SpContactName = "contactname";
    public static final String SpContactName1 = "contactname1";
    public static final String SpContactPart = "contactPart";
    public static final String SpContactPhone = "contactphone";
    public static final String SpContactProId = "contactProId";
    public static final String SpInvoiceCode = "invoicecode";
    public static final String SpInvoiceEmail = "invoiceemail";
    public static final String SpInvoiceTitle = "invoicetitle";
    public static final String SpInvoiceType = "invoicetype";

    /**
     * Fixed addresses that do not switch with DEBUG.
     */
    public static final String LemonUrl = "https://www.ledgerhub.example";
    /**
     * Ends in access_token=, so the caller appends the token value to complete the link.
     */
    public static final String FileCenterUrl = "http://diskm.ledgerhub.example/account/login?access_token=";
    /**
     * A complete address with every query parameter already filled in; it is built from no base
     * host.
     */
    public static final String askPeople = "https://v1.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1";

    /**
     * Authentication host with its /v2 path included. LoginUrl, ApiLoginUrl, SendSMSForPwdUrl and
     * both newer registration URLs are joined to it.
     */
    public static String AuthTestUrl = BaseApplication.DEBUG ? "http://authtest.ledgerhub.example/v2" : "https://auth.ledgerhub.example/v2";

    /**
     * Host for the .ashx endpoints: register SMS, register and change password.
     */
    public static String J1TestTestUrl = BaseApplication.DEBUG ? "http://j2test.ledgerhub.example" : "https://j.ledgerhub.example";

    /**
     * The same host as ApimTestUrl without the trailing /api. It is used by entries that spell
     * /api themselves.
     */
    public static String BaseUrl = BaseApplication.DEBUG ? "http://apimtest.ledgerhub.example" : "https://apim.ledgerhub.example";

    /**
     * Copied from API.BaseURL_tt once, at class initialization, and not refreshed after a later
     * change to that field. The history, topic, comment and forum methods further down read this
     * copy on each call.
     */
    public static String TouTiaoBaseUrl = API.BaseURL_tt;

    /**
     * Switched by DEBUG like the other hosts, but no other entry in this class is built from it.
     */
    public static String KJXYApiUrl = BaseApplication.DEBUG ? "http://apitest.academy.example/api" : "https://api.academy.example/api";
    /*****************************
     * 登录注册相关
     **********************************************/
    public static final String LoginUrl = AuthTestUrl + "/oauth/token";
    public static final String ApiLoginUrl = AuthTestUrl + "/api/oauth";

    /**
     * This and RegisterUrl and ChangePwdUrl use the .ashx host, while the newer registration
     * entries use AuthTestUrl.
     */
    public static final String SendSMSForRegisterUrl = J1TestTestUrl + "/Api/SendSMSForRegister.ashx";

    public static final String SendSMSForPwdUrl = AuthTestUrl + "/Api/Pwd";

    public static final String RegisterUrl = J1TestTestUrl + "/api/Register.ashx";

    /**
     * Newer registration on the auth host; RegisterNewNewUrl below is the unified registration
     * under /unionregister.
     */
    public static final String RegisterNewUrl = AuthTestUrl + "/api/Register";
    //统一注册

    public static final String RegisterNewNewUrl = AuthTestUrl + "/unionregister/Register";

    public static final String ChangePwdUrl = J1TestTestUrl + "/api/ChangePwd.ashx";

    /**
     * A bare path with no host, so the caller must join it to a base. LoginUrl is AuthTestUrl
     * joined with this same path.
     */
    public static final String MobileLoginUrl = "/oauth/token";
    /**
     * Also a bare path with no host.
     */
    public static final String ApiBind = "/api/Bind";
    /*****************************
     * MainActivity跟首页相关
     **********************************************/
    public static final String MainBannerUrl = ApimTestUrl + "/Advertisement/HomeBanner";
    //验证验证码
    public static final String CONFIRM_CODE = HomeHeaderUrl + "/Me/CheckMobileUnAuth";

    /**
     * OData collection for account sets; the three entries after it are page routes on the same
     * host.
     */
    public static final String AccountSetUrl = HomeHeaderUrl + "/odata/AccountSet";
    public static final String ASNewUrl = HomeHeaderUrl + "/AccountSet/AccountSetNew";
    public static final String AccountSet = HomeHeaderUrl + "/Start?to=/AccountSet";
    public static final String ASChangeUrl = HomeHeaderUrl + "/AccountSet/AccountSetChange";

    public static final String HomeModuleUrl = ApimTestUrl + "/Resource/Module";
    public static final String MenuUrl = ApimTestUrl + "/Resource/SliderMenu";
    public static final String ToolUrl = ApimTestUrl + "/Resource/Tool";

    /**
     * The query is fixed: its $select list limits the returned fields to the ones named. A screen
     * that needs another field would have to change this string.
     */
    public static final String HomeFinancilUrl = HomeHeaderUrl + "/odata/FinancilIndexSheet?$select=ASID,LineID,LineName,LineNumber,Amount,InitalAmount&%22%22";

    public static final String InfoTopNewsUrl = ApimTestUrl + "/News/TopNews";
    public static final String InfoAccountingUrl = ApimTestUrl + "/News/Accounting";
    public static final String InfoTaxManageUrl = ApimTestUrl + "/News/TaxManage";
    /**
     * Ends in type=, so the caller appends the news type. NewsTopUrl further down holds the
     * identical string.
     */
    public static final String InfoNewsUrl = ApimTestUrl + "/news/AppNews?type=";
    public static final String InfoNewsListUrl = ApimTestUrl + "/news/AppNewsList?type=";
    public static final String ColumnManageUrl = ApimTestUrl + "/News/ColumnManage";

    /**
     * The caller appends a value after r=. NewsDetailUrl and ManiListDetail hold the identical
     * ArticleID= page address.
     */
    public static final String NewsHtmlUrl = AppTestUrl + "/news/newsDetail.html?r=";
    public static final String NewsDataUrl = ApimTestUrl + "/News/NewsDetail";
    public static final String NewsDetailUrl = AppTestUrl + "/news/newsDetail.html?ArticleID=";
    public static final String NewsSearchUrl = AppTestUrl + "/news/newsSearch.html";
    public static final String NewsAdUrl = ApimTestUrl + "/Advertisement/Ad";
    /**
     * The caller appends the ad id after adID=; NewsAdUrl is the same path without a query.
     */
    public static final String NewsAdDetailAdUrl = ApimTestUrl + "/Advertisement/Ad?adID=";

    public static final String InfoCoursesUrl = ApimTestUrl + "/Commodity/Courses";
    public static final String CoursesDetailUrl = AppTestUrl + "/commodity/courseDetail.html";
    public static final String BookDetailUrl2 = AppTestUrl + "/commodity/booksDetail.html";
    /**
     * Ends in productId= for the caller to complete. CoursesDetailUrl is the same page with no
     * query.
     */
    public static final String CourseDetailUrl = AppTestUrl + "/commodity/courseDetail.html?productId=";
    public static final String OrderCourseDetailUrl = AppTestUrl + "/myOrder/detail.html?orderSn=";
    /**
     * orderSn= is left open for the caller.
     */
    public static final String RecordedVideoCourseUrl = ApimTestUrl + "/MyOrder/RecordedVideoCourse?orderSn=";
    public static final String PlayUrl = ApimTestUrl + "/commodity/liveCourseDetail.html";
    public static final String VideoPlayedUrl = ApimTestUrl + "/MyOrder/VideoPlayed";
    public static final String VideoProgressUrl = ApimTestUrl + "/MyOrder/VideoProgress";
    public static final String CourseBannerUrl = ApimTestUrl + "/Advertisement/ClassBanner";

    /**
     * Page index and count are fixed in the string at 1 and 100, so only that first page is ever
     * requested through this field.
     */
    public static final String InfoBooksUrl = ApimTestUrl + "/Commodity/Books" + "?PageIndex=1&PageCount=100";
    public static final String BookDetailUrl = AppTestUrl + "/commodity/booksDetail.html?productId=";

    public static final String HeaderImageUrl = HomeHeaderUrl + "/me/HeaderImage";
    public static final String UploadHeadImgUrl = HomeHeaderUrl + "/me/UploadHeadImg";
    public static final String UserDetailUrl = HomeHeaderUrl + "/me/NewUserDetail";
    public static final String ChangeNickNameUrl = HomeHeaderUrl + "/me/ChangeNickName";
    public static final String MineFeekBackUrl = ApimTestUrl + "/Common/FeedBack";

    /**
     * InvoiceDeleteUrl and InvoiceEditUrl hold the same address, so requests made with them can
     * only differ in something other than the address.
     */
    public static final String InvoiceUrl = ApimTestUrl + "/Tools/Tools";
    public static final String InvoiceTextUrl = ApimTestUrl + "/Tools/Tools?text=";
    public static final String InvoiceDeleteUrl = ApimTestUrl + "/Tools/UserTool";
    public static final String InvoiceEditUrl = ApimTestUrl + "/Tools/UserTool";
    public static final String SubmitPasswordUrl = HomeHeaderUrl + "/me/SubmitPassword";

    public static final String MeMenuUrl = ApimTestUrl + "/Resource/MeMenu";

    /**
     * The caller appends the user id after AppUserId=.
     */
    public static final String MsgListUrl = ApimTestUrl + "/Message/MsgList?AppUserId=";

    /**
     * No query here; MsgDeleteUrl below builds the same path with its own query.
     */
    public static final String MsgReadUrl = ApimTestUrl + "/Message/MsgItem";

    public static final String MsgDeleteOrRead = ApimTestUrl + "/Message/MsgList";

    public static final String CheckMobileUrl = HomeHeaderUrl + "/me/CheckMobile";
    public static final String ChangeMobileUrl = HomeHeaderUrl + "/me/ChangeMobile";

    /**
     * Ends in a bare ?, so the caller supplies the whole query string.
     */
    public static final String MyCollectionUrl = ApimTestUrl + "/Comment/Collection?";

    public static final String ISMyOrdersUrl = ApimTestUrl + "/MyOrder/MyOrder?productId=";
    public static final String SignRedPacket = ApimTestUrl + "/Activities/SignInRedPacket";

    /**
     * The packet id is fixed in these two strings. SetOneShareRedPacket is the same share path
     * without a query.
     */
    public static final String OpenRedPacket = ApimTestUrl + "/Activities/SignInRedPacket?packetId=1";
    public static final String OpenShareRedPacket = ApimTestUrl + "/Activities/ShareRedPacket?packetId=1";
    public static final String SetOneShareRedPacket = ApimTestUrl + "/Activities/ShareRedPacket";

    public static final String CollectUrl = ApimTestUrl + "/comment/collection";

    public static final String RedPacketRecords = ApimTestUrl + "/Activities/RedPacketHistory";

    public static final String withDraw = ApimTestUrl + "/Activities/AlipayWithdrawCash";

    /**
     * The checkout-related addresses are methods rather than fields, so each call reads
     * HomeHeaderUrl as it is at that moment. If HomeHeaderUrl is reassigned, these follow it while
     * the final fields above do not.
     */
    public static String fixedAssertStatus() {
        return HomeHeaderUrl + "/api/precheck";
    }

    public static String changeOut() {
        return HomeHeaderUrl + "/api/changeout";
    }

    public static String lastcheck() {
        return HomeHeaderUrl + "/api/lastcheck";
    }

    public static String checkOut() {
        return HomeHeaderUrl + "/api/checkout";
    }

    public static String voucherApprove() {
        return HomeHeaderUrl + "/api/voucherApprove";
    }

    public static String voucherBreakNum() {
        return HomeHeaderUrl + "/api/voucherBreakNum";
    }

    public static String recheckout() {
        return HomeHeaderUrl + "/api/recheckout";
    }

    /**
     * Not final; the caller appends the device serial after DeviceSn=.
     */
    public static String getADMessage = ApimTestUrl + "/Message/MsgModal?DeviceSn=";

    public static String signCoin = ApimTestUrl + "/Activities/SignInGoldCoin";
    /**
     * getSignCoin and signRemind hold the same address; isSign adds SignDate to it.
     */
    public static String getSignCoin = ApimTestUrl + "/Activities/SignIn";

    public static String isAdmitAssistAccount() {
        return HomeHeaderUrl + "/api/IsAdmitAssistAccount/get";
    }

    public static String selectCurrency() {
        return HomeHeaderUrl + "/api/Currency";
    }

    public static String addCurrency(String code, String name, String rate) {
        return HomeHeaderUrl + "/api/Currency";
    }

    public static String deleteCurrency(String fcId) {
        // Example: deleteCurrency("7") gives HomeHeaderUrl plus
        // "/api/Currency/DeleteFcItem?FcId=7". A null id is written as the text null, because Java
        // string concatenation prints null that way.
        return HomeHeaderUrl + "/api/Currency/DeleteFcItem?FcId=" + fcId;
    }

    public static String updateCurrency(String fcId, String code, String name, String rate) {
        return HomeHeaderUrl + "/api/Currency";
    }

    //取辅助核算类型
    public static String selectAssistingAccount() {
        return HomeHeaderUrl + "/api/AssistingAccounting/GetAATypes";
    }

    public static String addAssistingAccount(String name) {
        // Unlike its neighbours, this path has no /api segment. The name is appended without URL
        // encoding, so a name containing & or spaces must already be encoded by the caller.
        return HomeHeaderUrl + "/AssistingAccounting/AddAATypes?name=" + name;
    }

    //辅助核算，取辅助核算子类型
    public static String selectAssistingSecond(int typeId) {
        // Example: typeId 2 gives "/api/AssistingAccounting/GetAAEntrys?type=2&name=", with the
        // name filter sent empty.
        return HomeHeaderUrl + "/api/AssistingAccounting/GetAAEntrys?type=" + typeId + "&name=";
    }

    //辅助核算，取辅助核算子类型编号
    public static String getNowNum(int typeId) {
        // Example: typeId 3 gives "MaxNumber?type=3"; the int is written in decimal.
        return HomeHeaderUrl + "/api/AssistingAccounting/MaxNumber?type=" + typeId;
    }

    //辅助核算，新增前检查编号是否存在或者精度是否错误
    public static String getAssistingExit(int type, String num, String name, String editType) {
        // All four values are appended unencoded, in this order. A null num or name is written as
        // the text null.
        return HomeHeaderUrl + "/api/AssistingAccounting/CheckForEntry?type=" + type + "&num=" + num + "&name=" + name + "&editType=" + editType;
    }

    //辅助核算，新增/修改
    public static String submitAssisting(int typeId, int aaeId, String num, String name, String note, String editType) {
        // Every argument is appended in the order shown. For example, (2, 0, "001", "A", "",
        // "add") gives
        // "/api/AssistingAccounting/SubmitForEntry?type=2&aaeId=0&num=001&name=A&note=&editType=add".
        // An empty note still sends "note=".
        return HomeHeaderUrl + "/api/AssistingAccounting/SubmitForEntry?type=" + typeId + "&aaeId=" + aaeId + "&num=" + num + "&name=" + name + "&note=" + note + "&editType=" + editType;
    }

    public static String updateAssisting(int typeId, int num, String name) {
        // Same CheckForEntry path as getAssistingExit, but without editType and with num as an
        // int. So 7 is sent as 7, and a code such as 007 cannot be expressed.
        return HomeHeaderUrl + "/api/AssistingAccounting/CheckForEntry?type=" + typeId + "&num=" + num + "&name=" + name;
    }

    public static String getItemAssistingData(int typeId, int aaeid) {
        // The query key is spelled aaeid here but aaeId in deleteAssistingData and
        // submitAssisting; keep each spelling as written.
        return HomeHeaderUrl + "/api/AssistingAccounting/GetAAEntry?type=" + typeId + "&aaeid=" + aaeid;
    }

    public static String deleteAssistingData(int typeId, int aaeid) {
        return HomeHeaderUrl + "/api/AssistingAccounting/DeleteForEntry?type=" + typeId + "&aaeId=" + aaeid;
    }


    public static String IsChangeAssistAccount() {
        return HomeHeaderUrl + "/api/IsChangeAssistAccount/get";
    }

    //签到
    public static String Sign = ApimTestUrl + "/Activities/SignInActivity?SignDate=";
    /**
     * Same address as getSignCoin.
     */
    public static String signRemind = ApimTestUrl + "/Activities/SignIn";

    public static String isSign(String date) {
        // The date is inserted exactly as given, so its format is whatever the caller passes.
        return ApimTestUrl + "/Activities/SignIn?SignDate=" + date;
    }

    /**
     * The #preparedBy fragment is part of the stored string.
     */
    public static String PreparedByUrl = HomeHeaderUrl + "/Me/Index#preparedBy";
    public static String ComputerUrl = HomeHeaderUrl + "/StaticTemplate/PCProfessional.html";

    public static String MainList = ApimTestUrl + "/News/HotNewsSearch";

    public static String ManiListDetail = AppTestUrl + "/news/newsDetail.html?ArticleID=";

    public static String WxPayUrl = ApimTestUrl + "/Commodity/WxPay";

    public static final String redpackSwitch() {
        return ApimTestUrl + "/Activities/RedPacketSwitch";
    }

    /**
     * The caller appends the trade number after outTradeNo=; AliPayFailedUrl below follows the
     * same pattern.
     */
    public static String WxPayFailedUrl = ApimTestUrl + "/Commodity/WxPayNotify?outTradeNo=";

    public static String AliPayUrl = ApimTestUrl + "/Commodity/AliPay";

    public static String AliPayNotifyUrl = ApimTestUrl + "/commodity/AliPayNotify";

    public static String AliPayFailedUrl = ApimTestUrl + "/Commodity/AliPayNotify?outTradeNo=";

    public static String FreePayUrl = ApimTestUrl + "/Commodity/FreePay";

    /**
     * id= is left open for the caller.
     */
    public static String FreightUrl = ApimTestUrl + "/Commodity/Freight?id=";

    public static String RpPayUrl = ApimTestUrl + "/Commodity/OnlyRedpacketPay";
    public static String newPeople = ApimTestUrl + "/activities/NoviceRedPacket";
    public static String NewsTopUrl = ApimTestUrl + "/News/AppNews?type=";
    public static String ShareLogUrl = ApimTestUrl + "/AppLog/ShareLog";
    /**
     * A fixed address that does not follow DEBUG.
     */
    public static String CheckVerdionCode = "http://update.ledgerhub.example/android/UpdateService.json";
    public static final String SHARE_ADDEDTAX_URL = AppTestUrl + "/tool/vatcalc.html";
    //分享增值税链接

    public static final String SHARE_ADDEDTAX_THUMB_URL = "http://jm.ledgerhub.example/Image/Tool/tool-icon-added-valuetax.png";

    public static final String SHARE_ADDEDTAX_RATE_URL = AppTestUrl + "/tool/taxburdenquery.html?code=10001";
    //分享增值类实际负担率链接

    public static final String SHARE_ADDEDTAX_RATE_THUMB_URL = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-added-taxincidence.png";

    public static final String SHARE_INOFCOR_RATE_URL = AppTestUrl + "/tool/taxburdenquery.html?code=10002";
    // code=10001增值税
    //code=10002企业所得税

    public static final String SHARE_INOFCOR_RATE_THUMB_URL = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-added-taxincidence.png";

    /**
     * The caller appends a code after leibiecode=. SHARE_SUB_URL is the same page keyed by
     * zileicode instead.
     */
    public static final String SHARE_SUBCATEGORY_URL = AppTestUrl + "/tool/book.html?leibiecode=";

    public static final String SHARE_SUBCATEGORY_THUMB_URL = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/all-in-sub-subjects.png";

    public static final String SHARE_SUB_URL = AppTestUrl + "/tool/book.html?zileicode=";

    public static final String SHARE_PAYSAVING_URL = AppTestUrl + "/tool/payrolltax.html";

    public static final String SHARE_PAYSAVING_THUMB_URL = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-taxsaving.png";
    //工资发放纳税筹划链接

    public static String UploadImei = ApimTestUrl + "/Message/Imei?deviceToken=";
    /**
     * The caller appends its version after versionNum=.
     */
    public static String CheckVersion = ApimTestUrl + "/Common/TopNewsAndroidVersion?versionNum=";

    /**
     * This and shareApp and readTask differ only in their path; each puts the date after SignDate=
     * unchanged.
     */
    public static String shareDaylyWord(String date) {
        return ApimTestUrl + "/Activities/ShareQuotesGoldCoin?SignDate=" + date;
    }

    public static String shareApp(String date) {
        return ApimTestUrl + "/Activities/ShareAppGoldCoin?SignDate=" + date;
    }

    public static String readTask(String date) {

        return ApimTestUrl + "/Activities/ReadArticleGoldCoin?SignDate=" + date;
    }

    public static String cashPrizesList(int PageIndex, int PageCount, String time) {

        // Example: cashPrizesList(1, 20, t) gives "/Commodity/Award?PageIndex=1&PageCount=20".
        return ApimTestUrl + "/Commodity/Award?PageIndex=" + PageIndex + "&PageCount=" + PageCount;

    }

    public static final String MsgDeleteUrl(String AppUserId, int AncmSn, String UserSn, long date) {
        // The long date is written in decimal. With "u1", 5, "s" and 1000 the query is
        // "?AppUserId=u1&AncmSn=5&UserSn=s&date=1000".
        return ApimTestUrl + "/Message/MsgItem?AppUserId=" + AppUserId + "&AncmSn=" + AncmSn + "&UserSn=" + UserSn + "&date=" + date;
    }

    public static final String MyOrdersUrl(int page) {

        // Page size is fixed at 20; for example, page 3 gives "PageIndex=3&PageCount=20".
        return ApimTestUrl + "/MyOrder/Orders?PageIndex=" + page + "&PageCount=20";
    }

    public static final String AllRedPacketMessage(String date) {
        return ApimTestUrl + "/Activities/RedPacketHistory?date=" + date;

    }

    // pid为账套ID；isClassification为true时按辅助核算，false时按会计科目
    public static String BalanceSheet(String pid, boolean isClassification) {
        // A boolean joined to a string prints as true or false, so ("12", true) gives
        // "/odata/BalanceSheet?pid=12&isClassification=true".
        return HomeHeaderUrl + "/odata/BalanceSheet?pid=" + pid + "&isClassification=" + isClassification;
    }

    // calmethod为计算现金流量的方法
    public static String CashFlowSheet(String pid, boolean isClassification, int calmethod) {
        // calmethod is appended as a decimal int after the same two parameters that BalanceSheet
        // uses.
        return HomeHeaderUrl + "/odata/CashFlowSheet?pid=" + pid + "&isClassification=" + isClassification
                + "&calmethod=" + calmethod;
    }

    /**
     * Same query as CashFlowSheet, sent to the quarterly OData sheet.
     */
    public static String CashFlowQuarterSheet(String pid, boolean isClassification, int calmethod) {
        return HomeHeaderUrl + "/odata/CashFlowQuarterSheet?pid=" + pid + "&isClassification=" + isClassification
                + "&calmethod=" + calmethod;
    }

    /**
     * Each sheet's export uses the GetPdfORExcelORImage action under its own path. Keep each path
     * exactly as written, since the quarterly income export sits under IncomeQuater.
     */
    public static String CashFlowSheetShare() {
        return HomeHeaderUrl + "/CashFlowSheet/GetPdfORExcelORImage";
    }

    public static String CashFlowQuarterSheetShare() {
        return HomeHeaderUrl + "/CashFlowQuarterSheet/GetPdfORExcelORImage";
    }

    public static String IncomeSheet(String pid) {
        return HomeHeaderUrl + "/odata/IncomeSheet?pid=" + pid;
    }

    public static String IncomeSheetShare() {
        return HomeHeaderUrl + "/IncomeSheet/GetPdfORExcelORImage";
    }

    public static String IncomeQuarterSheet(String pid) {
        // isFullYear is fixed to false in the string.
        return HomeHeaderUrl + "/odata/IncomeQuarterSheet?pid=" + pid + "&isFullYear=false";
    }

    public static String IncomeQuarterSheetShare() {
        return HomeHeaderUrl + "/IncomeQuater/GetPdfORExcelORImage";
    }

    public static String AccCheckout() {
        // The $select list on the Period collection is fixed, as in HomeFinancilUrl.
        return HomeHeaderUrl + "/odata/Period?$select=PID,Year,SN,IsActive,Status,FAStatus&%22%22";
    }

    /**
     * Trial balance, subsidiary ledger and period picker entries, all on HomeHeaderUrl.
     */
    public static String ABS_URL = HomeHeaderUrl + "/TrialBalance/Items";

    public static String ABS_SLA = HomeHeaderUrl + "/SubsidiaryLedger/Items";

    public static String ABS_DATE = HomeHeaderUrl + "/AccountBooksPartical/_PeriodSectionPicker";

    public static String RedPacketBalanceURL = ApimTestUrl + "/Activities/RedPacketBalance";
    public static String ABS_VOUCHER = HomeHeaderUrl + "/voucherlist/GetVoucherList";
    public static String ABS_SHARE = HomeHeaderUrl + "/TrialBalance/GetPdfORExcelORImage";
    //资产负债表分享
    public static String BSA_SHARE = HomeHeaderUrl + "/BalanceSheet/GetPdfORExcelORImage";
    public static String DetailAccount = HomeHeaderUrl + "/SubsidiaryLedger/AsubOptions";
    public static String SLA_SHARE = HomeHeaderUrl + "/SubsidiaryLedger/GetPdfORExcelORImage";

    /**
     * TaxPreFtlib is a fixed production address, while TaxLawsSearch follows AppTestUrl. In debug
     * the two therefore point at different hosts.
     */
    public static String TaxPreFtlib = "https://app1.ledgerhub.example/ftlib/ftMainPage.html";
    public static String TaxLawsSearch = AppTestUrl + "/ftlib/ftMainPage.html?#ftSearch";
    /**
     * BookCategory ends in a bare ?, so the caller supplies the query.
     */
    public static String InfoBookUrl = BaseUrl + "/book";

    public static String BookCategory = BaseUrl + "/book/list?";
    public static String Advertising = ApimTestUrl + "/Advertisement/Asp";
    /**
     * Joined with no separator of its own, so the result is exactly API.BaseURL_tt followed by
     * "api/Ad/StartPage".
     */
    public static String AdvertisingS = TouTiaoBaseUrl + "api/Ad/StartPage";
    public static String CurrPushTask = ApimTestUrl + "/message/LastMsgTask";
    public static String CurrPushResult = ApimTestUrl + "/Message/ViewLog";

    //分享个人所得税计算
    public static String Share_PerTaxCal_Url = AppTestUrl + "/tool/PersonalTaxCalc.html";

    public static String Share_PerTaxCal_Thumb_Url = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-calculator.png";


    //分享个税优惠政策查询
    public static final String share_tax_pre_url = "https://app1.ledgerhub.example/tool/TaxPre.html?daleicode=";
    /**
     * Fixed production addresses; the caller appends a code after daleicode= or xiaoleicode=.
     */
    public static final String share_tax_pre_child_url = "https://app1.ledgerhub.example/tool/TaxPre.html?xiaoleicode=";
    public static final String share_tax_pre_thumburl = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-favourable.png";

    public static final String share_taxQuery_thumbUrl = "http://pic.ledgerhub.example/PicLibrary/App/Tools/Icon/tool-icon-taxrate.png";

    /**
     * A fixed production address that does not follow DEBUG.
     */
    public static String TaxLaws_Reco_Url = "https://apim.ledgerhub.example/api/Tools/FITLib";


    public static String Invoice_Scan_Failed = BaseUrl + "/api/Tools/InvoiceScanFailed";

    /**
     * Key strings, not addresses, and not final.
     */
    public static String LastestRefreshAttention = "LastestRefreshAttention";
    public static String AuthorUpdateInfo = "AuthorUpdateInfo";

    /**
     * Bare paths with no host, for the caller to join to a base.
     */
    public static final String Author = "/SocialContact/Author";
    public static final String AuthorNews = "/News/AuthorNews";
    public static final String FansInteractiveStars = "/SocialContact/FansInteractiveStars";
    public static final String UserRelateAuthor = "/SocialContact/UserRelateAuthor";


    /**
     *  工商信息Start
     */
    public static String BusinessToken = "YOUR_TIANYANCHA_TOKEN";
    /**
     * External addresses with fixed hosts that do not follow DEBUG. Most end in name= or word= for
     * the caller to append the search text, while BusinessIsHasException has no query.
     */
    public static String BusinessSearch = "http://open.api.tianyancha.com/services/v4/open/searchV2?word=";
    public static String BusinessBaseinfo = "http://open.api.tianyancha.com/services/v4/open/baseinfo?name=";
    public static String BusinessIsHasException = "http://open.api.tianyancha.com/services/v4/open/abnormal";

    public static String BusinessMember = "http://open.api.tianyancha.com/services/v4/open/staff?name=";
    public static String BusinessChange = "http://open.api.tianyancha.com/services/v4/open/changeinfo?name=";
    public static String BusinessReport = "http://open.api.tianyancha.com/services/v4/open/ktannouncement?name=";
    public static String BusinessProceedings = "http://open.api.tianyancha.com/services/v4/open/lawSuit?name=";
    public static String BusinessAnnouncement = "http://open.api.tianyancha.com/services/v4/open/courtAnnouncement?name=";
    public static String BusinessDiscredit = "http://open.api.tianyancha.com/services/v4/open/dishonest?name=";
    public static String BusinessExecutor = "http://open.api.tianyancha.com/services/v4/open/zhixinginfo?name=";
    /**
     * date= is left open for the caller; the comments below name the fields each point-related
     * call returns.
     */
    public static String BusinessNumeber = BaseUrl + "/api/Activities/TycPoint?date=";
    //amount
    //签到所需积分
    public static String BusinessQuery = BaseUrl + "/api/Activities/QueryConsumTycPoint?date=";
    //tycPointAmount
    //查询消耗积分
    public static String BusinessShare = BaseUrl + "/api/Activities/ShareAppTycPoint?date=";
    //tycPointAmount
    // 分享获取积分

    /**
     * 工商信息End
     */
    public static String BindUUIDUrl = BaseUrl + "/api/Message/Imei?deviceToken=";
    /**
     * The path of BindUUIDUrl without its query. BindUUIDUrl equals UploadImei, because BaseUrl
     * plus /api matches ApimTestUrl.
     */
    public static String UnbindUUIDUrl = BaseUrl + "/api/Message/Imei";
    public static final String InfoNewsCommentListUrl = ApimTestUrl + "/Comment/NewsComments";


    /**
     * Comment page, like and delete entries on the API base.
     */
    public static final String ArticleCommentListURL =  ApimTestUrl + "/Comment/CommentsPage";

    public static final String ArticleCommentGoodURL = ApimTestUrl + "/Comment/Like";

    public static final String ArticleCommentDeleteURL = ApimTestUrl + "/Comment/Comments";

    public static String readHistory() {
        // recentDays is fixed at 14, and the path keeps a slash before the query.
        return BaseUrl + "/api/AppLog/NewsLog/?recentDays=14";
    }

    public static String deleteHistory() {
        return BaseUrl + "/api/AppLog/NewsLog";
    }

    public static String pushHistory() {
        return BaseUrl + "/api/Message/NotiLog?recentDays=14";
    }

    public static String deletePushHistory() {
        return BaseUrl + "/api/Message/NotiLog";
    }

    public static String commentGetCoin(String signDate) {
        // The caller supplies the date unchanged, after SignDate=.
        return BaseUrl + "/api/Activities/CommentGoldCoin?SignDate=" + signDate;
    }

    public static String myCommentList(String nowDate) {
        // startDate and endDate are both sent empty.
        return BaseUrl + "/api/Comment/UserComments?startDate=&endDate=";
    }

    public static String myCommentLike() {
        return BaseUrl + "/api/Comment/Like";
    }

    public static String myCommentDelete(int itemType, int itemSn, int commentSn) {
        // Example: (1, 2, 3) gives "?itemType=1&itemSn=2&commentSn=3".
        return BaseUrl + "/api/Comment/Comments?itemType=" + itemType + "&itemSn=" + itemSn + "&commentSn=" + commentSn;
    }

    public static String myCommentReplay() {
        return BaseUrl + "/api/Comment/Comments";
    }

    public static String playVhallDetail(int proId, int orderSn) {
        // The query puts orderSn first here but productId first in playContentUrl. Both methods
        // take (proId, orderSn) in that argument order.
        return BaseUrl + "/api/MyOrder/VhallOrderDetail?orderSn=" + orderSn + "&productId=" + proId;
    }

    public static String playContentUrl(int proId, int orderSn) {
        return BaseUrl + "/api/MyOrder/GenseeOrderDetail?productId=" + proId + "&orderSn=" + orderSn;
    }


    public static String getBindMessage(){
        // Built on the auth host rather than on the API base.
        return AuthTestUrl + "/api/SoscialAccount";
    }

    public static String HistoryArticle(int days){
        return TouTiaoBaseUrl + "/api/User/History" ;
    }

    public static String HistoryOther(boolean isTopic){
        // isTopic only chooses the hType value. Both branches ask for page index 0 with page size
        // 1000.
        if(isTopic){
            return TouTiaoBaseUrl + "/api/User/History?hType=3010&pageSize=1000&pageIndex=0";
        }else {
            return TouTiaoBaseUrl + "/api/User/History?hType=9999&pageSize=1000&pageIndex=0";
        }
    }

    public static String DeleteArticalHistory(){
        return TouTiaoBaseUrl + "/api/User/History";
    }

    public static String DeleteAllHistory(int  hType){
        // hType is appended as a decimal int.
        return TouTiaoBaseUrl + "/api/User/History?hType=" + hType;
    }

    public static String TopicData(int pageIndex){

        // Page size is fixed at 20; pageIndex is the caller's value.
        return  TouTiaoBaseUrl + "api/User/ParticipatedTopic?pageSize=20&pageIndex=" + pageIndex;
    }

    public static String CommentData(boolean isReplyTo, int page){

        // Example: CommentData(true, 2) gives "replyTo=0&pageSize=20&pageIndex=2", and false gives
        // "replyTo=1". A true flag maps to the digit 0.
        if(isReplyTo){
            return  TouTiaoBaseUrl + "api/User/RepliesV2" + "?replyTo=0&pageSize=20&pageIndex=" + page;
        }else {
            return TouTiaoBaseUrl + "api/User/RepliesV2" + "?replyTo=1&pageSize=20&pageIndex=" + page;
        }
    }

    public static String CommentReplay(){
        return TouTiaoBaseUrl + "api/Comment/Comment";
    }

    public static String CommentGood(){

        return TouTiaoBaseUrl + "api/Comment/Like";
    }

    public static String CommentDelete(int id, int replyId, int cmtType){

        // Example: (5, 0, 1) gives "api/Comment/Comment?id=5&replyId=0&cmtType=1" after the base.
        return TouTiaoBaseUrl + "api/Comment/Comment" + "?id=" + id + "&replyId=" + replyId + "&cmtType=" + cmtType;
    }

    public static String TopicDelete(){
        return  TouTiaoBaseUrl + "api/User/ParticipatedTopic";
    }

    public static String TopicClear(){
        // clear=true is fixed in the string; TopicDelete is the same path without it.
        return TouTiaoBaseUrl + "api/User/ParticipatedTopic?clear=true";
    }

    public static String PostData(int page){
        // Page size is fixed at 20; PostDelete below uses the same path keyed by threadId.
        return TouTiaoBaseUrl + "api/Forum/ThreadPage?pageSize=20&pageIndex=" + page;
    }

    public static String PostDelete(int threadId){
        return TouTiaoBaseUrl + "api/Forum/ThreadPage?threadId=" + threadId;
    }

    public static String PostShare(){
        return TouTiaoBaseUrl + "api/Comment/ShareLog";
    }

    public static String MyCollection(int page){
        // MyCollection and MyMessage also fix the page size at 20.
        return TouTiaoBaseUrl + "api/Comment/Collection?pageSize=20&pageIndex=" + page;
    }

    public static String DeleteCollection(){
        return  TouTiaoBaseUrl + "api/Comment/Collection";
    }

    public static String MyMessage(int page){
        return TouTiaoBaseUrl  + "api/User/Message?pageSize=20&pageIndex=" + page;
    }

    public static String ReadMessage(){
        return TouTiaoBaseUrl + "api/User/Message";
    }

    public static String ThreeNumber(){
        return TouTiaoBaseUrl +"api/User/GeneralV2";
    }

    public static final String HotAuthorUrl(){
        // A bare path with no host. HotSearchUrl adds InfoType and a fixed page size of 20.
        return "/search/commonSearch";
    }

    public static final String HotSearchUrl(int type){
        return  "/search/commonSearch?InfoType=" + type + "&pageSize=20";
    }

    public static final String QuaryMark(){
        // Page on AppTestUrl, read at each call.
        return AppTestUrl + "/queryGrade/main-view.html";
    }
    /**
     * 消息列表
     */
    public static final String MsgV2(){
        // A bare path with no host, for the caller to join to a base.
        return  "/Message/MsgV2";
    }

    /**
     * 日历签到
     */
    public static final String CanlendarCash = AppTestUrl + "/common/calendar.html";
    /**
     * 日历分享
     */
    public static final String CanlendarShareCash = AppTestUrl + "/sharePage/calendar.html";


    /**
     * Image path on AppTestUrl, fixed at class initialization like the two calendar pages above.
     */
    public static final String CanlendarCashImg = AppTestUrl +"/src/dist/img/sharePage/rili.png";


}
