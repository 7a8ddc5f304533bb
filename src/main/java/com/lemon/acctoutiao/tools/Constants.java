/*
 * Holds the app's shared constants: string keys, integer type and status codes, fixed Chinese
 * text, and one storage path that is computed when the class loads. Apart from that path, nothing
 * here has behaviour; other code reads these fields so that it agrees on the same keys and codes.
 * Most fields are static final, but several are plain static and can be reassigned at runtime, and
 * every reader in the process sees such a change. Reading a field whose value is a compile-time
 * constant does not initialize the class, but reading SAVE_LOCATION or any non-final field does,
 * and that runs the Android storage lookup.
 */
package com.lemon.acctoutiao.tools;

public class Constants {
    public static final String isPush="isPush";
    /**
     * Not final, unlike its neighbours, so any code can replace this key at runtime.
     */
    public static String imgList="imgList";
    public static final String LATEST_PLAY_VIDEO_NAME="play_name";
    public static final String WEB_TITLESTYLE="titlestyle";
    public static final String LATEST_UPDATE_VIDEO_LIST="latest_update_video_list";
    /**************************************系统默认信息列表*****************************************/
    public static final String HAS_LOGOUT ="has_logout" ;
    public static final String INFO_TAG ="info_tag" ;
    public static final String MINE_TAG ="mine_tag" ;
    public static final String STUDY_TAG ="study_tag" ;
    public static final String HOME_TAG ="home_tag" ;
    public static final String TOOLS_TAG ="tools_tag" ;
    public static final String MAIN_PAGE ="main_page" ;
    public static final String INFO_PAGE ="info_page" ;
    public static final String Column ="main_column" ;
    //刷新关注页面
    public static final String IS_REFRESH_ATTENTION ="is_refresh_attention" ;
    public static final String HAS_LOGIN ="has_login" ;
    public static final String HAS_REGISTER ="has_register" ;
    public static final String HAS_IMEI = "has_imei";
    /**
     * 0首次登录失败  1首次登录成功
     */
    public static final String JPSUH_AlIAS_STATE ="jpush_alias_state" ;
    public static final String LOG_STATE ="log_state" ;

    public static final String ARTICLE_READ ="read_article_id_" ;
    public static final String ARTICLE_SHARE ="share_article_id_" ;
    public static final String CHECK_ARTICLE ="check_article" ;
    //刷新文章后的提示语
    public static final String SUCCESS_REFRESH_ARTICLE_PRE ="成功为您更新" ;
    public static final String SUCCESS_REFRESH_ARTICLE_SUFFIX ="条新内容" ;

    //数据相关信息
    public static final String NewsUpdateTime="NewsUpdateTime";
    public static final String NewsTimeOutTime="NewsTimeOutTime";
    public static final String ArticleModelName="articleModel.html";
    public static final String ArticleModelChangeDate="ArticleModelChangeDate";

    public static final String UUID="UUID";

    /**
     * The publish kinds are numbered 1 to 3; the same small numbers are reused by the STYLE_,
     * TYPE_ and FROM_ groups, so a value only has meaning inside its own group.
     */
    public static final int PUBLISH_POST = 1;//发布文章类型
    public static final int PUBLISH_TOPIC = 2;//发布专题类型
    public static final int PUBLISH_QA = 3;//发布问答类型

    public static final int STYLE_ONLY_TITLE = 1;//单文本消息类型
    public static final int STYLE_SHARE = 2;//自定义的分享消息类型
    public static final int STYLE_QQ = 3;//自定义的QQ分享消息类型

    /**
     * A plain number with no unit stated here.
     */
    public static final int TOKEN_WAITE= 10000;
    public static final String ALIAS="testPush";
    public static final String HW_PUSH_TOKEN="hw_push_token";
    public static final String OPPO_PUSH_TOKEN="oppo_push_token";
    public static final String VIVO_PUSH_TOKEN="vivo_push_token";

    /**
     * Content type codes. TYPE_COURSE equals PUBLISH_TOPIC and STYLE_SHARE, and TYPE_TOPIC,
     * TYPE_POST and TYPE_QA equal FETCH_COMPLETED, PERMISSION_GRANTED and PERMISSION_DENIED, so
     * these codes must not be mixed with those groups in one switch. TYPE_TOPIC (2002) and
     * TYPE_SPECIAL (2008) carry the same label but are different codes.
     */
    public static final int TYPE_INFO = 1;//资讯类
    public static final int TYPE_COURSE = 2;//课程类
    public static final int TYPE_TOPIC=2002;//专题
    public static final int TYPE_POST=2003;//帖子
    public static final int TYPE_QA=2004;//问答
    public static final int TYPE_VIDEO=1070;//视频
    public static final int TYPE_VIDEO_COMMENT=1071;//课程评论
    public static final int TYPE_ARTICLE=1060;//文章
    public static final int TYPE_SPECIAL=2008;//专题
    public static final int TYPE_BOOK = 3;//实体书


    /**
     * The MAIN_ indexes run from 2 to 5, and Main_Study_Course and Main_Study_Book continue the
     * run with 6 and 7; a new entry needs a value outside 2 to 7.
     */
    public static final int MAIN_POST=2;//分享
    public static final int MAIN_INFO = 3;//资讯
    public static final int MAIN_MINE=4;//我的
    public static final int MAIN_TASK=5;//任务

    /**
     * Reward codes are distinct and mostly spaced by 10. COIN_NEW_PEOPLE (5009) and COIN_NEW_COIN
     * (5008) share a label but are separate values.
     */
    public static final int COIN_NEW_PEOPLE=5009;//新手奖励
    public static final int COIN_NEW_COIN=5008;//新手奖励
    public static final int COIN_INVITE_FRIEND=5011;//邀请好友
    public static final int COIN_READ=5020;//阅读奖励
    public static final int COIN_SHARE=5030;//分享奖励
    public static final int COIN_COMMENT_ARTICLE=5040;//资讯评论奖励
    public static final int COIN_COMMENT_POST=5050;//分享评论奖励
    public static final int COIN_READ_PUSH_ARTICLE=5060;//阅读消息推送的文章奖励
    public static final int COIN_GIVE_GOOD=5070;//给分享点赞奖励
    public static final int COIN_SIGN=5080;//签到奖励
    public static final int COIN_BOX=5090;//宝箱奖励


    /**
     * Only the first two source codes carry a label; FROM_SCAN and FROM_BUY continue the sequence
     * with 3 and 4.
     */
    public static final int FROM_ORDERLIST=1;//从订单列表买添加点赞
    public static final int FROM_COURSELIST=2;//从所有课程列表买添加点赞
    public static final int FROM_SCAN=3;
    public static final int FROM_BUY=4;


    /*
    上一次推送消息
     */
    public static String LastCurrPush="LastCurrPush";


    /**
     * PERMISSION_, FETCH_, ERROR and SET_FIRST_DATA together use 2001 to 2006 with no gaps, so a
     * new status code needs a value outside that range.
     */
    public static final int PERMISSION_GRANTED = 2003;
    public static final int PERMISSION_DENIED = 2004;
    //正在加载
    public static final int FETCH_STARTED = 2001;
    //加载结束的
    public static final int FETCH_COMPLETED = 2002;
    public static final int ERROR=2005;
    public static final int SET_FIRST_DATA = 2006;
    /*************************************广告相关**********************************************/
    public static String AdId="adId";
    public static String AdLink="AdLink";
    public static final String AD_CHANGE_TIME="adschangetime";
    /*************************************code相关**********************************************/
    public static String scanDeclareContent="本工具是利用扫描发票上的二维码，通过税局网站查询发票信息，旨在帮助广大财务人员简化发票查验工作，目前只支持增值税发票查验，您在查验过程中，可能会遇到以下几种情况：";

    /**
     * Listed out of order: the book entry is 7 and the course entry is 6.
     */
    public static final int Main_Study_Book = 7;//书籍
    public static final int Main_Study_Course = 6;//课程

    public static final String AddressChangeDate="LastModifyAddressDate";
    public static final String AUTHOR_KEY="AUTHOR_KEY";
    public static final String AUTHOR_STATE="AUTHOR_STATE";
    public static String Empty="暂无";
    /*
        Realm版本控制
     */
    public static String RealmName=".realm";
    /**
     * Non-final, so the version can be changed at runtime before any code reads it.
     */
    public static int RealmVersion=1;
    /*
        消息推送的点击跳转
     */
    public static String PushSwitch="pushswitch";
    //登录之后需要去推送消息
    public static String LoginPush="loginpush";
    /**
     * Mutable process-wide state starting at 0; every class that reads these fields sees the last
     * value written by any caller.
     */
    public static int PushType=0;
    public static int BusinessNumber=0;
    /*
    专题课程订阅
     */
    public static String CourseDetail="coursedetail";
    //专题课程订阅是否变化
    public static String CourseDetailModifide="coursedetailmodifide";
    /*
    实体书订阅
     */
    public static String BookDetail="bookdetail";
    //实体书订阅是否变化
    public static String BookDetailModifide="bookdetailmodifide";


    /**
     * Evaluated once, during class initialization. When external storage reports MEDIA_MOUNTED,
     * the path is that storage's absolute path plus "/kjtt"; otherwise it is the fixed
     * "/mnt/sdcard/kjtt". A later change in mount state does not update it.
     */
    public static final String SAVE_LOCATION = android.os.Environment
            .getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED) ? android.os.Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/kjtt" : "/mnt/sdcard/kjtt";
    public static final String FOLDER_ICON_NAME="icon";
    public static final String Cache_Folder_Name="cache_folder_name";
    /*************************************网络**************************************************/
    public static String NET_CONNECT_TAG = "NET_CONNECT_TAG";

    /*************************************登录相关**********************************************/
    public static final String LoginFrom="loginfrom";

    /******************************************常量保存*******************************************/
    public static final int signIn = 600;//签到在页面中的位置




    /**
     * Page size of 20 items.
     */
    public final static int PerPageNum = 20;

    public static final String ALL="所有";

    public static final String MyRedpackets="myredpackets";//我的红包
    public static final String MyOrders="myorders";//我的订单
    /**
     * Differs from the int signIn only by letter case; the two are unrelated fields of different
     * types.
     */
    public static final String SignIn="signin";
    public static final String FeekBack="feekback";
    public static final String Invoice="invoice";

    /*****************************************增值税类型相关******************************************/
    public static String ADDED_TAX_RATE_JSON="addedTaxRate";
    public static String INOFCOR_TAX_RATE_JSON="inofcorTaxRate";
    public static String CATEGORY="category";//分类类型
    public static String EXTRE_SUB="sub";//附加分类类型

    /*****************************************加载并缓存到本地的数据******************************************/
    public static final String Address_JSON_FILE="selectArea.json";
    public static String newVersion="newVersion";
    public static String openDate="openData"; //打开app的时间
    public static String logoutActivityDays="logoutActivityDays";//展示注册页面的时间
    public static String hasShowRegister="hasShowRegister";//注册或登录了置为false；
    public static String versionName="versionName";
    /**
     * INOFCOR_TAX is 11 and ADDED_TAX is 10; they pair with the INOFCOR_TAX_RATE_JSON and
     * ADDED_TAX_RATE_JSON keys only by name.
     */
    public static final int INOFCOR_TAX=11;
    public static final int ADDED_TAX=10;
    public static final String TAX_ITEM="tax_item";
    public static final String TASK_LIST="taskList";
    public static String taxQueryItem="taxQueryItem";
    public static String taxOtherItem="taxOtherItem";
    public static String taxPersonItem="taxPersonItem";
    public static String errorCode="errorCode";
    public static String errorMsg="errorMsg";
    public static String taxPre="taxPre";
    public static String taxPreChild="taxPreChild";
    public static String imageIndex="imageIndex";
    public static String imageUrls="imageUrls";
    public static String launchTime="launchTime";
    public static String launchTimes="launchTimes";
    /**
     * Policy text with its rates written as literal characters, so the rates shown do not follow
     * any numeric field here.
     */
    public static String discountsLeaseLaw="优惠政策：对于个人按市场价格出租的居民住房取得的财产租赁收入，自2001年1月1日起暂按10%的税率征收";
    public static String discountsInstLaw="优惠政策：对于个人取得的股票，持有期限在1个月以内（含1个月）的，其股息红利所得全额计入应纳税所得额（税负为20%）；持股期限在1个月以上至1年（含1年）的，暂减按50%计入应纳税所得额（税负为10%）；持股期限超过1年的，暂减按25%计入应纳税所得额（税负为5%）。";


    public static String ScanType="Type";
    public static String TypeInvoice="TypeInvoice";
    public static String TypeScan="TypeScan";

    public static String BookData="BookData";
    public static String BookCategoryId="BookCategoryId";
    public static String BookCategoryName="BookCategoryName";
    /********************************************接口访问************************************************/
    public static final String API_ISTEST="api_istest";
    //模块分享语句

    public final static String SHARE_ADDEDTAX_TITLE="太棒了，这个【增值税计算器】超好用，快来试试吧！";
    /**
     * Each share title is a separate literal; the tool name in brackets is the only part that
     * differs between them.
     */
    public final static String SHARE_ADDEDTAX_RATE_TITLE="太棒了，这个【税负参考】超好用，快来试试吧！";
    public final static String SHARE_SUBCATEGORY_TITLE="太棒了，这个【分录大全】超好用，快来试试吧！";
    public final static String tax_pre_title="太棒了，这个【税收优惠】超好用，快来试试吧！";
    public final static String share_taxQuery_title="太棒了，这个【税率查询】超好用，快来试试吧！";
    public final static String tax_pay_saving_title="太棒了，这个【工薪节税器】超好用，快来试试吧！";
    /**
     * Not final, unlike the other share titles, so it can be replaced at runtime.
     */
    public static String Share_PerTaxCal_Title="太棒了，这个【个税计算器】超好用，快来试试吧";

    /**
     * All five descriptions hold the same text but are separate fields; editing one leaves the
     * others unchanged.
     */
    public final static String SHARE_ADDEDTAX_DESC="超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！";
    public final static String SHARE_SUBCATEGORY_DESC="超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！";
    public final static String tax_pre_descr="超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！";
    public final static String share_taxQuery_desc="超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！";
    public static String Share_PerTaxCal_Desc="超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！";

    public static String Week_Of_Year="week_of_year";//周数

    /**
     * AliSecurityToken and securityToken hold the same string "securityToken", so both names refer
     * to a single key and a value stored under one is read back under the other.
     */
    public static final String AliEndPoint = "AliEndPoint";
    public static final String AliAccessKey = "AliAccessKey";
    public static final String AliAccessKeySecret = "AliAccessKeySecret";
    public static final String AliSecurityToken = "securityToken";
    public static final String AliExpirationTime = "AliExpirationTime";
    public static final String AliLogStoreName = "AliLogStoreName";
    public static final String AliProjectName = "AliProjectName";
    public static final String AliLogLevel = "AliLogLevel";

    /**
     * A second credential key set whose names differ from the Ali-prefixed keys above, except for
     * the shared security token key.
     */
    public static final String accessKeyId = "accessKeyId";
    public static final String accessKeySecret = "accessKeySecret";
    public static final String securityToken = "securityToken";
    public static final String expiration = "expiration";
    public static final String bucketName = "bucketName";
    public static final String filePath = "filePath";
    public static final String ossEndPoint = "ossEndPoint";

}
