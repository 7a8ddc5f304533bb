/*
 * Holds the network endpoints the app calls: a static initializer picks one set of base hosts from
 * BaseApplication.DEBUG, and the many string constants are paths that callers append to one of
 * those bases. A few fields and methods instead build complete URLs from BaseURL_tt, which is why
 * the static block must run before them. Several paths end in "=" so the caller appends a query
 * value, and some constants share the same path under different names.
 */
package com.lemon.acctoutiao.api;

import com.lemon.acctoutiao.base.BaseApplication;

/**
 * Only static members are declared, so callers reach every URL and path through the class name
 * without creating an instance.
 */
public class API {
    /**
     * Read by CashListUrl, CashDetailUrl and the Cash methods below to build absolute URLs; the
     * other constants are relative and need a base added by the caller.
     */
    public static String BaseURL_tt;
    public static String BaseURL_apim;
    public static String BaseURL_app;
    public static String BaseURL_jm;
    public static String BaseURL_j1;
    public static String BaseURL_km;
    public static String BaseURL_AUTH;
    public static String BaseURL_TIANYAN;
    public static String BaseURL_api_nmkjxy;
    public static String BaseURL_lessonShare;
    public static String BaseMURL_tt;
    static {
        // The branch runs once, when the JVM first initializes API, so a later change to
        // BaseApplication.DEBUG does not switch hosts. Because the fields are public and not
        // final, other code can still overwrite them, but CashListUrl and CashDetailUrl keep the
        // value they were built from.
        if(BaseApplication.DEBUG){// 测试环境
            // Each base in this block ends with "/", so the relative paths that carry no leading
            // slash join cleanly, e.g. BaseURL_app plus "api/user/User".
            BaseURL_tt = "http://feedapitest.vendor-one.example/";
            BaseURL_apim = "http://apimtest.vendor-one.example/";
            BaseURL_app = "http://apptest.vendor-one.example/";
            BaseURL_jm = "http://jmtest.vendor-one.example/";
            BaseURL_j1 = "http://j2test.vendor-one.example/";
            BaseURL_km = "http://diskmtest.vendor-one.example/";
            BaseURL_AUTH = "http://authtest.vendor-one.example/";
            // Assigned the same plain-HTTP value in both branches, so this host does not depend on
            // the debug flag.
            BaseURL_TIANYAN = "http://open.api.tianyancha.com/";
            BaseURL_api_nmkjxy = "http://apitest.vendor-three.example/";
            // Ends at "courseId=", so callers must append the course id directly to form a share
            // link.
            BaseURL_lessonShare = "http://wwwtest.vendor-three.example/course/detail?courseId=";
            // Unlike the other bases this one has no trailing "/", so anything appended to it
            // needs its own leading slash.
            BaseMURL_tt = "http://mtest.vendor-two.example";
        }else {
            BaseURL_tt = "https://apim.vendor-two.example/";
            BaseURL_apim = "https://apim.vendor-one.example/";
            BaseURL_app = "https://app1.vendor-one.example/";
            BaseURL_jm = "https://jm.vendor-one.example/";
            BaseURL_j1 = "https://j.vendor-one.example/";
            BaseURL_km = "https://diskm.vendor-one.example/";
            BaseURL_AUTH = "https://auth.vendor-one.example/";
            BaseURL_TIANYAN = "http://open.api.tianyancha.com/";
            BaseURL_api_nmkjxy = "https://api.vendor-three.example/";
            BaseURL_lessonShare = "https://www.vendor-three.example/course/detail?courseId=";
            // Also has no trailing "/", matching the debug value above.
            BaseMURL_tt = "https://m.vendor-two.example";
        }
    }
    /**
     * AphorismUrl, DailySentenceList, DailySentenceLike and dailySign all hold the same path;
     * editing one leaves the other three pointing at the old path.
     */
    public static final String AphorismUrl = "api/V400/Activity/Aphorism";
    public static final String DailySentenceList = "api/V400/Activity/Aphorism";
    public static final String DailySentenceLike = "api/V400/Activity/Aphorism";
    //每日一句
    public static final String dailySign = "api/V400/Activity/Aphorism";

    /**
     *
     * 版本检查
     */
    public static final String VERSION_CHECK = "api/Common/TopNewsAndroidVersion";
    /**
     * 广告页
     */
    public static final String ADVERTISEMENT = "api/Ad/StartPage";
    /**
     * Same path as ADVERTISEMENT; the two names are interchangeable until one is edited.
     */
    public static final String AD_SPLASH = "api/Ad/StartPage";
    /**
     * 推送
     */
    public static final String PUSH = "api/Common/Imei";
    //推送消息统计
    public static final String PUSH_CALCULATE = "api/User/Message";
    /**
     * 登录
     */
    public static final String LOGIN = "v2/oauth/token";
    /**
     * 获取注册验证码
     */
    public static final String SEND_MSG = "v2/api/Register";
    /**
     * 语音验证码
     */
    public static final String SEND_CODE_VOICE = "v2/Api/Pwd";
    /**
     * 注册
     */
    public static final String REGISTER = "v2/unionregister/Register";
    /**
     * 忘记密码验证码
     */
    public static final String SEND_FORGET_CODE = "Api/SendSMSForRegister.ashx";
    /**
     * 设置新密码
     */
    public static final String SET_NEW_PSD = "api/ChangePwd.ashx";
    /**
     * 三方登录
     */
    public static final String THREE_LOGIN = "v2/api/oauth";
    //绑定社交账号
    public static final String BIND_SOCIAL = "v2/api/SoscialAccount";
    /**
     * 注销
     */
    public static final String UNREGISTER = "/api/Register";
    /**
     * 用户明细
     */
    public static final String USER_INFO = "api/user/User";
    /**
     * 修改头像
     */
    public static final String HEAD_IMG = "me/HeaderImage";
    /**
     * 修改用户名
     */
    public static final String NICKNAME = "me/ChangeNickName";
    /**
     * 视频列表
     */
    public static final String VIDEO_LIST = "api/Videos/VideoList";
    /**
     * Identical to VIDEO_LIST.
     */
    public static final String VideoListUrl = "api/Videos/VideoList";
    /**
     * 校验手机号
     */
    public static final String CONFIRM_CODE = "Me/CheckMobileUnAuth";
    public static final String CONFIRM_CODE_PHONE = "me/CheckMobile";
    /**
     * 修改手机号
     */
    public static final String CHANGE_PHONE = "me/ChangeMobile";
    /**
     * 上传头像
     */
    public static final String UP_USER_IMG = "me/UploadHeadImg";
    /**
     * 四个tab页统计数量
     */
    public static final String mineNum = "api/V400/User/General";
    public static final String isDK = "api/V400/User/User";
    public static final String msgNum = "api/message/msglist";
    /**
     * 查询快递信息
     */
    public static final String KUAI_DI = "https://m.kuaidi100.com/result.jsp?com=&nu=";
    /**
     * 头条数据
     */
    public static final String NEWS_TOP = "api/news/AppNewsListV3";
    /**
     * Same path as NEWS_TOP with a "type=" query opened, so the caller appends the type value.
     */
    public static final String NEWS_LIST2 = "api/news/AppNewsListV3?type=";
    //频道管理
    public static final String NEWW_COLUMN = "api/News/ColumnManage";
    /**
     * Ends at "articleId=", so the article id is concatenated straight onto it.
     */
    public static final String ARTILE_DETAIL = "api/news/NewsDetailV3?articleId=";
    /**
     * Unlike the api paths around it, this and NEWS_DETAIL point at HTML pages.
     */
    public static final String ARTICLE_MODEL = "news/newsTemplate.html";
    public static final String NEWS_DETAIL = "news/newsDetail.html";
    /**
     * 人才招聘
     */
    public static final String RECOMMEND_LIST = "api/info/InfoRecommend";
    /**
     * 关注和粉丝
     */
    public static final String ATTENTION_AUTHOR = "api/SocialContact/FansInteractiveStars";
    /**
     * 评论
     */
    public static final String COMMENT = "api/Comment/Comment";
    //评论
    public static final String CommentV2 = "api/Comment/CommentV2";
    //添加评论
    public static final String CommentAdd = "api/Comment/CommentAdd";
    /**
     * 相关文章
     */
    public static final String ARTICLE_RELATED_NEWS = "api/News/RelatedNews";
    /**
     * This and RecommendArticleList resolve to the same path.
     */
    public static final String RecommendSpecialArticleList = "api/News/ReleteRecommend";
    public static final String RecommendArticleList = "api/News/ReleteRecommend";
    //专栏分类 社会热点
    public static final String SpecialNews = "api/News/SpecialNews";
    // 专栏分类 每日财讯
    public static final String DailyFinacialPost(String specialEnum) {
        // Starts with "/" and has no "api/" prefix, unlike SpecialNews above. For specialEnum "3"
        // it returns "/News/SpecialNews?specialEnum=3". The argument is concatenated unencoded,
        // and a null argument yields "specialEnum=null".
        return "/News/SpecialNews?specialEnum=" + specialEnum;
    }
    public static final String Taxation = "api/News/Taxation";
    /**
     * 签到
     */
    public static final String COIN_SIGN = "api/Activity/SignIn";
    /**
     * 新注册用户送金币
     */
    public static final String getNewCoinData = "api/Activity/NewUser";
    /**
     * 签到记录
     */
    public static final String SignInHistoryUrl = "api/V400/Activity/SignInHistory";
    /**
     * 分享
     */
    public static final String SHARE_CALCALATE = "api/AppLog/ShareLog";
    /**
     * 分享
     */
    public static final String COUNT_SHARE = "api/Comment/ShareLog";
    //分享后记录日志
    public static final String SHARE_LOG = "api/common/ShareLog";
    /**
     * 领取金币
     */
    public static final String COIN_SHARE = "api/Activity/ShareArticle";
    //作者详情
    public static final String AuthorInfoUrl = "api/SocialContact/AuthorV4?authorId=";
    //作者相关文章
    public static final String AuthorNewsUrl = "api/News/AutherNewsV4?authorId=";
    /**
     * Differs from AuthorNewsUrl: no "V4" suffix and no authorId query.
     */
    public static final String AUTHOR_ARTICLE_LIST = "api/News/AuthorNews";
    /**
     * 赠送金币
     */
    public static final String COIN_GIVE_GOOD = "api/Activity/AddLike";
    /**
     * 历史浏览记录
     */
    public static final String ReadLog = "api/AppLog/ReadLog";
    /**
     * 阅读列表赚取金币
     */
    public static final String COIN_READ = "api/Activity/ReadArticle";
    //轮播广告
    public static final String AD_ARTICLE = "api/Advertisement/Ad";
    //专栏多图广告
    public static final String AD_DETAIL = "api/Advertisement/ArticleContent";
    /**
     * 发送历史聊天记录请求
     */
    public static final String LAST_MSG = "api/Message/LastMsgTask";
    /**
     * 浏览文章列表后增加金币接口
     */
    public static final String COIN_READ_PUSH_ARTICLE = "api/Activity/ReadPushArticle";
    /**
     * 跳蚤市场
     */
    public static final String POST_BAR_LIST = "api/Forum/ForumPage";
    public static final String ForumPageV2Url = "api/Forum/ForumPageV2";
    /**
     * 我的课程
     */
    public static final String RecordedVideoCourseUrl = "api/MyOrder/RecordedVideoCourse";
    /**
     * 某个帖子详情
     */
    public static final String POST_BAR_DETAIL = "api/Forum/ForumDetail";
    /**
     * 帖子下的帖子列表
     */
    public static final String POST_BAR_POST_LST = "api/Forum/ThreadPage";
    public static final String HOTForumList = "api/Forum/ThreadRecommendPage";
    //无名氏论坛精选
    public static final String POST_BAR_SPECIALL_POST_LIST = "api/Forum/ThreadElitePage";
    /**
     * 帖子详情
     */
    public static final String POST_DETAIL = "api/Forum/ThreadDetail";
    /**
     * 申请赠送时候查询聊天记录
     */
    public static final String MSG_COUNT = "api/Message/ViewLog";
    /**
     * 论坛回复
     */
    public static final String POST_COMMENT = "api/V400/Forum/ReplyForum";
    //社区详情回复
    public static final String ReplyForumV2 = "api/Forum/ReplyForumV2";
    //话题列表
    public static final String TOPIC_LIST = "api/topic/TopicPage";
    //无名氏话题列表
    public static final String TopicPageUrl = "api/V400/Topic/TopicPage?userSn=";
    //话题详情
    public static final String TOPIC_DETAIL = "api/Topic/TopicDetailPage";
    //删除发票
    public static final String INVOICE_DELETE = "api/Tools/UserTool";
    //扫描失败上传
    public static final String SCAN_FAILED = "api/Tools/InvoiceScanFailed";
    //实用工具
    public static final String Tool = "api/Tools/Tools";
    //话题内容回复
    public static final String TOPIC_COMMENT = "api/V400/Topic/ReplyTopic";
    //话题内容回复
    public static final String ReplyTopicV2 = "api/Topic/ReplyTopicV2";
    //无名氏发布话题
    public static final String PublishTopic = "api/V400/Topic/TopicOpreation";

    //无名氏获取是否有发布权限
    public static final String MyTopic = "api/V400/User/MyTopic";
    //删除帖子
    public static final String DELETE_TOPIC = "api/V400/Topic/TopicOpreation";
    /**
     * 意见反馈
     */
    public static final String FEEKBACK = "api/Common/FeedBack";
    /**
     * 任务列表
     */
    public static final String TASK_LIST = "api/Activity/StrategyListV2";
    /**
     * 点开箱子
     */
    public static final String COIN_BOX = "api/Activity/OpenTreasureBox";
    /**
     * 回复帖子赚取金币情况
     */
    public static final String COIN_COMMENT_POST = "api/Activity/ReplyForumCoin";
    /**
     * 评论文章赚取金币情况
     */
    public static final String COIN_COMMENT = "api/Activity/ArticleComment";
    //课程列表
    public static final String COURSES = "api/Commodity/Courses";
    public static final String QaPage = "api/Qa/QaPage";
    //问答分页
    public static final String ReplyQaPage = "api/Qa/ReplyQaPage";
    /**
     * 收藏
     */
    public static final String COLLECTE = "api/Comment/Collection";
    //收藏V2
    public static final String CollectionV2 = "api/Comment/CollectionV2";
    /**
     * 课程详情
     */
    public static final String Product = "api/Product";
    /**
     * The category number is fixed into the path, so other categories need a different string.
     */
    public static final String ProductCategory = "api/ProductCategory/2010";
    public static final String CoursewareUrl = "api/Courseware";
    public static final String VideoProgressUrl = "api/MyOrder/VideoProgress";
    public static final String VideoDetail = "api/Videos/VideoDetail";
    public static final String CourseBanner = "api/Advertisement/ClassBanner";
    public static final String VideoChapterUrl = "api/VideoChapter";
    public static final String VideoUrl = "api/Video";
    /**
     * 发布完评论页面
     */
    public static final String ARTITLE_COMMENT = "api/Comment/CommentsPage";
    /**
     * Versioned variants of ARTITLE_COMMENT; each is a separate path.
     */
    public static final String CommentsPageV2 = "api/Comment/CommentsPageV2";
    public static final String CommentsPageV4 = "api/Comment/CommentsPageV4";
    /**
     * 评论列表
     */
    public static final String getPerfectComment(int itemSn, int cmtSn) {
        // Reuses the ARTITLE_COMMENT path with both ids as query values, e.g. itemSn 12 and cmtSn
        // 0 give "api/Comment/CommentsPage?itemSn=12&cmtSn=0".
        return "api/Comment/CommentsPage?itemSn=" + itemSn + "&cmtSn=" + cmtSn;
    }


    /**
     * 删除评论
     */
    public static final String ARTICLE_COMMENT_DELETE = "api/Comment/Comments";
    /**
     * 文章列表相关评论数
     */
    public static final String ARTICLE_COMMENT_NUM = "api/Comment/NewsComments";
    /**
     * 赞评论
     */
    public static final String LIKE = "api/Comment/Like";

    /**
     * 推送规则
     */
    public static final String pushDataUrl = "api/message/autoPush";

    //获取推送设置规则日期
    public final static String getPushDaylyDate = "json/OpenPushConfig.json";

    //地址
    public static final String ADDRESS_LIST = "json/arealist.json";
    /**
     * 微信活动
     */
    public static final String WeChatActivity = "api/Activity/WeChatActivity";
    //加入微信群
    public static final String JoinWeChatGroup = "api/Activity/JoinWeChatGroup";
    //新用户提现
    public static final String NewUserCashWithdraw = "api/Activity/NewUserCashWithdraw";
    //填写邀请码任务
    public static final String TaskInvitedCode = "api/Activity/Invited";
    //点击填写邀请码
    public static final String WriteInvitedCode = "api/Activity/WriteInvitedCode";
    //阅读时长积分
    public static final String SCORE_OBTAIN_READ_ARTICLE = "api/Activities/ReadArticleTycPoint?date=";
    //关注微信公众号或企业微信
    public static final String FollowWeChatSubscription = "api/Activity/FollowWeChatSubscription";
    //获取兑换列表
    public static final String CashListUrl = BaseURL_tt + "api/Award/Award" ;
    /**
     * These two fields read BaseURL_tt during class initialization. That works only because the
     * static block above is earlier in the source, and Java runs static initializers in textual
     * order. Moved above that block, they would start with "null". Since they are not compile-time
     * constants, they are not inlined into callers.
     */
    public static final String CashDetailUrl = BaseURL_tt + "api/Award/Award/" ;
    /**
     * Page size is fixed at 20. For example, pageIndex 2 and category 1 give BaseURL_tt +
     * "api/Award/Award?PageSize=20&PageIndex=2&category=1".
     */
    public static final String CashMoreUrl(int pageIndex,int category){
        return BaseURL_tt + "api/Award/Award?PageSize=20&PageIndex="+pageIndex+"&category="+category;
    }
    //获取提现记录
    public static final String CashHistory(int page){
        // Uses the same fixed page size of 20 as CashMoreUrl; page is the page index.
        return BaseURL_tt+"api/Award/AwardOrder?PageSize=20&PageIndex="+page;
    }
    //申请提现
    public static final String CashPrizes(){
        // Reads BaseURL_tt on each call, so the result follows any later reassignment of that
        // field. AWARD_DETAIL holds the same path in relative form.
        return  BaseURL_tt+"api/Award/AwardOrder";
    }
    /**
     * Ends at "type=" for the caller to append; IssueCourses is the same path without the query.
     */
    public static final String AwardUrl = "api/V400/Award/Award?type=";
    public static final String IssueCourses = "api/V400/Award/Award";
    //兑换详情
    public final static String AWARD_DETAIL = "api/Award/AwardOrder";
    //公司搜索
    public final static String Company_Search_List = "CompanyInfo/GetCompanyList";
    public final static String Company_Search_Detail = "CompanyInfo/GetCompanyDetail";
    //轮播视频
    public final static String LearningCenterVideo = "/V25/Video?prodId=";
    //全部课程
    public final static String myAllCourese = "/V25/CourseOrder";
    /**
     * Same path as LearningCenterVideo without its "prodId=" query.
     */
    public final static String LearningCenterCourse = "/V25/Video";

    //点击记录点击次数（天眼查点击获取积分）
    public final static String Company_Search_Count = "api/Activities/TycPoint?date=";
    /**
     * Both this and Company_Search_Count end at "date=", so the caller appends the date string.
     */
    public final static String Company_Search_Count_reduce = "api/Activities/QueryConsumTycPoint?date=";
    /**
     * Same path as Company_Search_Count plus a leading slash, so it suits a base without a
     * trailing "/".
     */
    public final static String TycPoint = "/api/Activities/TycPoint?date=";

    /**
     * Java names are case-sensitive, so this coexists with COURSES; the only difference in the
     * path is the leading slash.
     */
    public final static String Courses = "/api/Commodity/Courses";
    /**
     * ALI_TOKEN and ALI_LOG are relative paths under "api/common/", like SHARE_LOG.
     */
    public final static String ALI_TOKEN = "api/common/AliyunStsForApp";
    public final static String ALI_LOG = "api/common/LogTocken";

    public final static String ForumList = "api/forum/forum";

    //一键登录第一步：一键登录
    public static final String MobileLogin = "v2/OneClick/Login";
    /**
     * Shares the "v2/OneClick/" prefix with MobileLogin, which sits under the one-click login
     * comment above.
     */
    public static final String SwitchLogin = "v2/OneClick/Status";
}
