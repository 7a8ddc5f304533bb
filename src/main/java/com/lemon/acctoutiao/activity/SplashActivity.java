/*
 * Routes each app launch to its first screen. Until the stored agreement flag is set, it hands off
 * to PersonalPrivacyActivity. After that it reads a link and a push id from the launch intent,
 * then does one of three things: opens the link at once, seeds the news tables from a bundled
 * SQLite file on a background thread, or shows a cached ad with a skip countdown. Timers and the
 * load thread report through mHandler, whose handling ends in openMain. openMain starts
 * MainActivity and, when openMainType is 1 or 2, posts openLink 100 ms later so the target screen
 * opens over it.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity2;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.beans.news.NewsId;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.greendao.NewsIdDao;
import com.lemon.acctoutiao.greendao.V3NewsBeanDao;
import com.lemon.acctoutiao.push.PushUtil;
import com.lemon.acctoutiao.tools.AssetsDatabaseManager;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NewsTimeUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Clicks on this view and on timeRL are delivered to onClick.
     */
    @Bind(R.id.splash_ad_img)
    ImageView adImgView;

    @Bind(R.id.tv_time_rl)
    RelativeLayout timeRL;

    @Bind(R.id.tv_time)
    TextView tvTime;

    private String shareLink;
    private String mAdLink;
    /**
     * Seconds left on the skip countdown. Each Countdown message lowers it by one, so the starting
     * value of 3 reaches 0 about three seconds after the first tick is scheduled.
     */
    private int countTime = 3;
    /**
     * onCreate sets 2 whenever the launch intent carries a non-empty url. onClick sets 1 only for
     * an ad click with a non-empty link. openLink does nothing while the value is 0.
     */
    private int openMainType;   //是否是点击广告跳转 0 不跳转 1 广告跳转 2 消息推送跳转
    private int mAdId;
    /**
     * Normalized form of the chosen link from CommonUtils.convertString; openLink matches
     * substrings against this, while the unconverted link is what gets passed on as "url".
     */
    private String convertUrl;

    /**
     * Message codes for mHandler: Countdown ticks once a second, OpenMain is the 3000 ms wait used
     * when no ad is set, INITDBERROR is the 30 second limit on the database load, and INITDB
     * signals that the load finished.
     */
    private final int Countdown = 1;
    private final int OpenMain = 5;
    private final int INITDB = 6;
    private final int INITDBERROR = 7;
    /**
     * Created during field initialization, so its messages, including INITDB sent from the load
     * thread, are handled on the thread that built the activity, where touching tvTime and timeRL
     * is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Countdown:
                    // Trace from 3: the screen first shows "3 跳过", then 2 after one second, 1
                    // after two, and at 0 the loop stops rescheduling and opens the main screen.
                    countTime--;
                    tvTime.setText(countTime + " 跳过");
                    if (countTime == 0) {
                        mHandler.removeMessages(Countdown);
                        openMain();
                    } else {
                        mHandler.sendEmptyMessageDelayed(Countdown, 1000);
                    }
                    break;
                case OpenMain: //欢迎3秒超时,直接进入MainActivity
                    mHandler.removeMessages(OpenMain);
                    openMain();
                    break;
                case INITDBERROR:
                    Logger.i(TAG, "初始化数据库超时");
                    // Reached when the database load has not reported within 30 seconds;
                    // MainActivity opens without waiting any longer.
                    mHandler.removeMessages(OpenMain);
                    openMain();
                    break;
                case INITDB:
                    // No ad or countdown is shown on this path, because onCreate only sets them up
                    // when initDB returned false.
                    NewsTimeUtil.setTimeMap();
                    openMain();
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setImmersive(this);
        // Only when this flag is true does any link, push or ad handling run; otherwise the else
        // branch starts PersonalPrivacyActivity and closes this screen.
        if (SpUtils.getBoolean("isShowToast",false)){
            //点击了同意开始加载

            if (!isTaskRoot()) {
                // Entered when this activity is not the task root yet was started as the
                // launcher's main entry: it only opens a link, if any, and finishes, without the
                // database, ad or a new MainActivity.
                Intent mainIntent = getIntent();
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                    Uri uri = getIntent().getData();
                    shareLink = null;
                    /** 获取外部链接 */
                    if (uri != null) {
                        // A "url" query parameter on the launch Uri takes precedence; the "url"
                        // string extra is read only when the intent carries no data Uri.
                        shareLink = uri.getQueryParameter("url");
                        Logger.i(TAG, "启动页uri：" + uri.toString());
                    } else {
                        shareLink = getIntent().getStringExtra("url");
                    }
                    if (!TextUtils.isEmpty(shareLink)) {
                        openMainType = 2;
                    }
                    /** 推送统计 */
                    if (getIntent().getExtras() != null) {
                        Bundle bundle = getIntent().getExtras();
                        // The push is reported only when the extras hold a MiPushMessage under
                        // "key_message" whose extras include a non-null "msgsn".
                        if (bundle.get("key_message") != null) {
                            if (bundle.get("key_message") instanceof MiPushMessage) {
                                MiPushMessage miPushMessage = (MiPushMessage) bundle.get("key_message");
                                if (miPushMessage.getExtra() != null) {
                                    String msgsn = miPushMessage.getExtra().get("msgsn");
                                    if (msgsn != null) {
                                        PushUtil.getInstance().sendPushCalculate(msgsn);
                                    }
                                }
                            }
                        }
                    }
                    // With openMainType still 0, openLink does nothing, so this just closes the
                    // splash.
                    openLink();
                    finish();
                    return;
                }
            }
            // Same link and push handling as above, for an ordinary launch.
            Uri uri = getIntent().getData();
            shareLink = null;
            /** 获取外部链接 */
            if (uri != null) {
                shareLink = uri.getQueryParameter("url");
                Logger.i(TAG, "启动页uri:" + uri.toString());

            } else {
                shareLink = getIntent().getStringExtra("url");
            }
            if (!TextUtils.isEmpty(shareLink)) {
                openMainType = 2;
            }
            Logger.i(TAG, "推送链接:" + shareLink);
            Logger.i(TAG, "推送uri:" + getIntent().getData());
            /** 推送统计 */
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle.get("key_message") != null) {
                    if (bundle.get("key_message") instanceof MiPushMessage) {
                        MiPushMessage miPushMessage = (MiPushMessage) bundle.get("key_message");
                        if (miPushMessage.getExtra() != null) {
                            String msgsn = miPushMessage.getExtra().get("msgsn");
                            if (msgsn != null) {
                                PushUtil.getInstance().sendPushCalculate(msgsn);
                            }
                        }
                    }
                }
            }
            // When the main screen already exists, the splash skips the database check and the ad
            // and only opens the link, if any, on top.
            if (BaseApplication.hasMainActivity) {
                openLink();
                finish();
                return;
            }
            // initDB returns true when a background load has started; the splash then waits for
            // INITDB or INITDBERROR instead of showing an ad.
            if (!initDB()) {
                mAdId = SpUtils.getInt(Constants.AdId, 0);
                // An ad id of 0, the default when nothing is stored, means there is no ad, so the
                // skip control is hidden and MainActivity opens after the 3000 ms OpenMain
                // message.
                if (mAdId == 0) {
                    timeRL.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(OpenMain, 3000);
                } else {
                    setAd();
                    timeRL.setVisibility(View.VISIBLE);
                    tvTime.setText(countTime + " 跳过");
                    // The first tick arrives after 1000 ms and drives the countdown traced in
                    // handleMessage.
                    mHandler.sendEmptyMessageDelayed(Countdown, 1000);
                }
            }
        }else {
            //还未加载
            Intent privacyIntent=new Intent(this,PersonalPrivacyActivity.class);
            startActivity(privacyIntent);
            finish();
        }
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        // Logs the raw response of requests sent from this screen, such as the ad click report in
        // clickAD.
        Log.e(TAG, "updateRespone: " + response.get().toString());
    }

    /**
     * Reads the saved ad link and the cached bitmap keyed by the ad id as text, e.g. id 12 looks
     * up "12". Without a bitmap the image view's visibility is left as it was, but the countdown
     * still runs.
     */
    private void setAd() {
        mAdLink = SpUtils.getString(Constants.AdLink, "");
        Bitmap adBitmap = CacheManager.getBmpFromLocalCache(String.valueOf(mAdId));
        if (adBitmap != null) {
            adImgView.setImageBitmap(adBitmap);
            adImgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the raw link by openMainType, converts it, and chooses the target screen by the first
     * substring that matches in the order of the branches below. A link containing both "topic"
     * and "http" therefore opens PostDetailActivity, because the tiezi/topic test comes first. A
     * branch that cannot build its intent leaves intent null, and nothing is started.
     */
    private void openLink() {
        if (openMainType != 0) {
            String openUrl = null;
            if (openMainType == 1) {
                openUrl = mAdLink;
                convertUrl = CommonUtils.convertString(mAdLink, false);
            } else if (openMainType == 2) {
                openUrl = shareLink;
                convertUrl = CommonUtils.convertString(shareLink, false);
            }
            Logger.i(TAG, "openLink: " + convertUrl);
            if (!TextUtils.isEmpty(convertUrl)) {
                Intent intent = null;
                // "tiezi" links get detailType 2003 and "topic" links 2002; both need a non-empty
                // id query parameter.
                if (convertUrl.contains("tiezi") || convertUrl.contains("topic")) {
                    String id = Uri.parse(convertUrl).getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        intent = new Intent(this, PostDetailActivity.class).putExtra("id", id);
                        if (convertUrl.contains("tiezi")) {
                            intent.putExtra("detailType", 2003);
                        } else {
                            intent.putExtra("detailType", 2002);
                        }
                        // Scrolling to comments is requested only for links from the launch intent
                        // whose Uri, after conversion, contains "cmtpage".
                        if (openMainType == 2) {
                            Uri uri = getIntent().getData();
                            if (uri != null) {
                                String uridata = CommonUtils.convertString(uri.toString(), false);
                                if (uridata.contains("cmtpage")) {
                                    intent.putExtra("scrollToComment", true);
                                }
                            }
                        }
                    }
                } else if (convertUrl.contains("coursedetail")) { //课程详情
                    Uri uridata = Uri.parse(convertUrl);
                    // A non-numeric productid is caught below, and no screen opens.
                    if (uridata != null && !TextUtils.isEmpty(uridata.getQueryParameter("productid"))) {
                        try {
                            int prodid = Integer.parseInt(uridata.getQueryParameter("productid"));
                            // The unconverted link is passed as "url", while the product id comes
                            // from the converted one.
                            intent = new Intent(this, DetailActivity.class)
                                    .putExtra("url", openUrl)
                                    .putExtra("type", 2)
                                    .putExtra("prodId", prodid)
                                    .putExtra("titlestyle", 2)
                                    .putExtra("title", "");
                        } catch (NumberFormatException e) {
                            Logger.e(TAG, "openLink: " + e.getMessage());
                        }
                    }
                } else if (convertUrl.contains("newsdetail")) {
                    Uri uridata = Uri.parse(convertUrl);
                    if (uridata != null && !TextUtils.isEmpty(uridata.getQueryParameter("articleid"))) {
                        try {
                            // The id is parsed as an int and then widened to long, e.g. "123"
                            // gives 123L; a value outside the int range throws and is caught, so
                            // no screen opens.
                            int articleid = Integer.parseInt(uridata.getQueryParameter("articleid"));
                            intent = new Intent(this, ArticleDetailActivity.class).
                                    putExtra("articleId", Long.parseLong("" + articleid)).putExtra("isPush", openMainType == 2);
                        } catch (NumberFormatException e) {
                            Logger.e(TAG, "openLink: " + e.getMessage());
                        }
                        if (intent != null && openMainType == 2) {
                            Uri uri = getIntent().getData();
                            if (uri != null) {
                                String uridata1 = CommonUtils.convertString(uri.toString(), false);
                                if (uridata1.contains("cmtpage")) {
                                    intent.putExtra("toComment", true);
                                }
                                // check_article is true when the launch Uri, after conversion,
                                // contains "authorsn".
                                intent.putExtra("check_article", uridata1.contains("authorsn"));
                            }
                        }
                    }
                } else if (convertUrl.contains("/video/")) {
                    Uri uridata = Uri.parse(convertUrl);
                    try {
                        // A missing id query parameter makes Long.parseLong throw
                        // NumberFormatException, which is caught, leaving intent null.
                        intent = new Intent(this, VideoDetailActivity.class).putExtra("videoNum", Long.parseLong(uridata.getQueryParameter("id")));
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "openLink: " + e.getMessage());
                    }
                    if (intent != null && openMainType == 2) {
                        Uri uri = getIntent().getData();
                        if (uri != null && CommonUtils.convertString(uri.toString(), false).contains("cmtpage")) {
                            intent.putExtra("isScrollToComment", true);
                        }
                    }
                } else if (convertUrl.contains("commentme")) {
                    intent = new Intent(this, CommentPostActivity.class).putExtra("commenttype", "commentMe");
                } else if (convertUrl.contains("mycomment")) {
                    intent = new Intent(this, CommentPostActivity.class).putExtra("commenttype", "myComment");
                } else if (convertUrl.contains("qa")) {
                    // Any link containing "qa" that did not match an earlier branch opens the
                    // question and answer screen, provided it has an id.
                    String id = Uri.parse(convertUrl).getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        intent = new Intent(this, PostAskAnswerDetailActivity.class).putExtra("id", id).putExtra("detailType", 2003).putExtra("ask", true);
                        if (openMainType == 2) {
                            Uri uri = getIntent().getData();
                            if (uri != null && CommonUtils.convertString(uri.toString(), false).contains("cmtpage")) {
                                intent.putExtra("scrollToComment", true);
                            }
                        }
                    }
                } else if (convertUrl.contains("http")) {
                    // Any remaining link containing "http" opens in DetailActivity as a web page
                    // with the unconverted url.
                    intent = new Intent(this, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", openUrl);
                } else {
                    // Resetting to 0 before openMain stops openMain from posting openLink again,
                    // which would repeat this same unmatched link without end.
                    openMainType = 0;
                    openMain();
                }
                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
            } else {
                // Same reset for a link that converts to an empty string.
                openMainType = 0;
                openMain();
            }
        }
    }

    /**
     * Removes the pending timer messages so no later tick or timeout calls this a second time,
     * starts MainActivity, and finishes. The delayed openLink goes to a new Handler, not mHandler,
     * so onDestroy does not cancel it and the target screen still opens after this activity is
     * gone.
     */
    private void openMain() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mHandler.removeMessages(Countdown);
        mHandler.removeMessages(OpenMain);
        mHandler.removeMessages(INITDBERROR);
        timeRL.setVisibility(View.GONE);
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Type 1 needs a non-empty ad link and type 2 a non-empty share link before openLink is
        // scheduled.
        if (openMainType != 0) {
            if (openMainType == 1) {
                if (!TextUtils.isEmpty(mAdLink)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openLink();
                        }
                    }, 100);
                }
            } else if (openMainType == 2) {
                if (!TextUtils.isEmpty(shareLink)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openLink();
                        }
                    }, 100);
                }
            }
        }
        finish();
    }

    @OnClick({R.id.splash_ad_img, R.id.tv_time_rl})
    @Override
    public void onClick(View v) {
        // The ad image acts only when an ad id is set: it stops the timers, sets type 1 when there
        // is a link or 0 otherwise, opens the main screen and reports the click. The skip area
        // keeps openMainType as onCreate set it, so a pending share link still opens.
        switch (v.getId()) {
            case R.id.splash_ad_img:
                if (mAdId != 0) {
                    if (TextUtils.isEmpty(mAdLink)) {
                        mHandler.removeMessages(Countdown);
                        mHandler.removeMessages(OpenMain);
                        openMainType = 0;
                        openMain();
                        clickAD();
                    } else {
                        mHandler.removeMessages(Countdown);
                        mHandler.removeMessages(OpenMain);
                        openMainType = 1;
                        openMain();
                        clickAD();
                    }
                }
                break;
            case R.id.tv_time_rl:
                openMain();
                break;
        }
    }

    /**
     * Reports the ad click as a PUT with the id in the query, e.g. mAdId 7 gives
     * "api/Ad/StartPage?id=7"; NotParse is set on the request.
     */
    private void clickAD() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .PUT("api/Ad/StartPage?id=" + mAdId)
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Stores default column settings on first use, then returns false when the NEWS_ID table
     * already has rows. Otherwise it arms the 30 second timeout, copies the NEWS_ID and
     * V3_NEWS_BEAN rows from the bundled database on a new thread, and returns true.
     */
    private boolean initDB() {
        // Defaults are written only while the key is missing, so later launches keep whatever
        // value is stored.
        if (SpUtils.getString("main_column", null) == null) {
            SpUtils.setString("main_column", NewsTimeUtil.getColums());
            SpUtils.setInteger("AUTHOR_KEY", 1070);
        }
        NewsIdDao IdDao = BaseApplication.getApplication().getDaoSession().getNewsIdDao();
        long size = IdDao.count();
        final V3NewsBeanDao newsBeanDao = BaseApplication.getApplication().getDaoSession().getV3NewsBeanDao();
        boolean initdb = false;
        if (size > 0) {
            Logger.i(TAG, "数据库有内容");
        } else {
            // The timeout is armed before the thread starts, so a load that stalls still leads to
            // MainActivity after 30 seconds; openMain removes it when the load finishes first.
            mHandler.sendEmptyMessageDelayed(INITDBERROR, 30_000);
            initdb = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "数据库没有内容，从assets加载数据库");
                    Logger.i(TAG, "处理处理库开始时间:" + TimeUtil.getTodayDateTime());
                    AssetsDatabaseManager.initManager(getApplicationContext());
                    AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
                    SQLiteDatabase lemonDB;
                    // The DEBUG flag selects which bundled database file is opened.
                    if (BaseApplication.DEBUG) {
                        lemonDB = mg.getDatabase("20200423test.db");
                    } else {
                        lemonDB = mg.getDatabase("20200508.db");
                    }
                    // When the bundled database cannot be opened, the copy is skipped but
                    // completion is still signalled, so the splash moves on.
                    if (lemonDB == null) {
                        Logger.e(TAG, "初始化安装包数据库失败");
                        initDBOver();
                        return;
                    }
                    //NEWS_ID
                    Cursor cursor = lemonDB.query("NEWS_ID", null, null, null, null, null, null);
                    // Column positions are looked up once by name so the loop only reads by index.
                    int _idIndex = cursor.getColumnIndex("_id");
                    int edidDateIndex = cursor.getColumnIndex("EDIT_DATE");
                    int typeIndex = cursor.getColumnIndex("TYPE");
                    int count = cursor.getCount();
                    Logger.i(TAG, "文章id数量:" + count);
                    List<NewsId> newsIds = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        cursor.moveToPosition(i);
                        // _id is read as int and widened to long for the NewsId key.
                        long _id = cursor.getInt(_idIndex);
                        String ediDate = cursor.getString(edidDateIndex);
                        String type = cursor.getString(typeIndex);
                        NewsId newsId = new NewsId(_id, ediDate, type);
                        newsIds.add(newsId);
                    }
                    cursor.close();
                    Logger.i(TAG, "配置文章id时间:" + TimeUtil.getTodayDateTime());
                    // All rows go in one transaction; plain insert is enough here because this
                    // branch runs only when the table was found empty.
                    IdDao.insertInTx(newsIds);
                    Logger.i(TAG, "插入文章id表结束时间:" + TimeUtil.getTodayDateTime());

                    // V3_NEWS_BEAN
                    Cursor cursor1 = lemonDB.query("V3_NEWS_BEAN", null, null, null, null, null, null);
                    int _idIndex1 = cursor1.getColumnIndex("_id");
                    int edidDateIndex1 = cursor1.getColumnIndex("EDIT_DATE");
                    int bToLinkIndex = cursor1.getColumnIndex("DISP_TYPE");
                    int titleIndex = cursor1.getColumnIndex("TITLE");
                    int picsIndex = cursor1.getColumnIndex("PICS");
                    int picsShareIndex = cursor1.getColumnIndex("PIC_SHARE");
                    int bodyIndex = cursor1.getColumnIndex("BODY");
                    int typeIndex1 = cursor1.getColumnIndex("NEWS_LIST");
                    int authorSnIndex = cursor1.getColumnIndex("AUTHOR_SN");
                    int authorInfoIndex = cursor1.getColumnIndex("AUTHOR_INFO");
                    int summaryIndex = cursor1.getColumnIndex("SUMMARY");
                    int authorNameIndex = cursor1.getColumnIndex("AUTHOR_NAME");
                    int authorPicIndex = cursor1.getColumnIndex("AUTHOR_HEAD_PIC");
                    int isOriginalIndex = cursor1.getColumnIndex("IS_ORIGINAL");
                    int specialIdIndex = cursor1.getColumnIndex("SPECIAL_ID");
                    int isSpecialIdIndex = cursor1.getColumnIndex("IS_SPECIAL");
                    int enterSpecialIndex = cursor1.getColumnIndex("ENTER_SPECIAL");
                    List<V3NewsBean> articleDetailBeans = new ArrayList<>();
                    int count1 = cursor1.getCount();
                    Logger.i(TAG, "文章详情数量:" + count1);
                    for (int i = 0; i < count1; i++) {
                        cursor1.moveToPosition(i);
                        long articleID = cursor1.getInt(_idIndex1);
                        String editDate = cursor1.getString(edidDateIndex1);
                        int dispType = cursor1.getInt(bToLinkIndex);
                        String title = cursor1.getString(titleIndex);
                        String pics = cursor1.getString(picsIndex);
                        String picsShare = cursor1.getString(picsShareIndex);
                        String body = cursor1.getString(bodyIndex);
                        String newsList = cursor1.getString(typeIndex1);
                        int authorSn = cursor1.getInt(authorSnIndex);
                        String authorInfo = cursor1.getString(authorInfoIndex);
                        String summary = cursor1.getString(summaryIndex);
                        String authorName = cursor1.getString(authorNameIndex);
                        String authorPic = cursor1.getString(authorPicIndex);
                        boolean isOriginal = false;
                        // Integer flags become booleans: only 1 counts as true, any other value as
                        // false.
                        if (cursor1.getInt(isOriginalIndex) == 1) {
                            isOriginal = true;
                        }
                        int specialId = cursor1.getInt(specialIdIndex);
                        boolean isSpecial = false;
                        if (cursor1.getInt(isSpecialIdIndex) == 1) {
                            isSpecial = true;
                        }
                        boolean enterSpecial = cursor1.getInt(enterSpecialIndex) == 1;

                        V3NewsBean articleDetailBean = new V3NewsBean();
                        articleDetailBean.setArticleID(articleID);
                        articleDetailBean.setEditDate(editDate);
                        articleDetailBean.setDispType(dispType);
                        articleDetailBean.setTitle(title);
                        articleDetailBean.setBody(body);
                        articleDetailBean.setPicShare(picsShare);

                        // Comma-separated text in the bundled table becomes a list; an empty value
                        // stays null.
                        articleDetailBean.setPics(String2List(pics)); //string转list
                        articleDetailBean.setNewsList(String2List(newsList));

                        articleDetailBean.setAuthorSn(authorSn);
                        articleDetailBean.setAuthorInfo(authorInfo);
                        articleDetailBean.setSummary(summary);
                        articleDetailBean.setAuthorHeadPic(authorPic);
                        articleDetailBean.setAuthorName(authorName);
                        articleDetailBean.setIsOriginal(isOriginal);
                        articleDetailBean.setSpecialId(specialId);
                        articleDetailBean.setIsSpecial(isSpecial);
                        articleDetailBean.setEnterSpecial(enterSpecial);

                        articleDetailBeans.add(articleDetailBean);
                    }
                    cursor1.close();
                    Logger.i(TAG, "查询文章详情时间:" + TimeUtil.getTodayDateTime());
                    // insertOrReplaceInTx writes all rows in one transaction and replaces any row
                    // whose key already exists.
                    newsBeanDao.insertOrReplaceInTx(articleDetailBeans);
                    Logger.i(TAG, "插入文章详情时间:" + TimeUtil.getTodayDateTime());
                    // Posts INITDB so the finishing steps run on the handler's thread.
                    initDBOver();
                }
            }).start();
        }
        return initdb;
    }

    private void initDBOver() {
        // mHandler is null once onDestroy has run, so a load that finishes after the activity is
        // gone sends nothing.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(INITDB);
        }
    }

    /**
     * Splits on commas and drops empty pieces, e.g. "a,,b," becomes [a, b]; null or empty input
     * returns null rather than an empty list.
     */
    private List<String> String2List(String str) {
        List<String> strs = null;
        if (!TextUtils.isEmpty(str)) {
            String[] temp = str.split(",");
            strs = new ArrayList<>();
            for (int i = 0; i < temp.length; i++) {
                if (!TextUtils.isEmpty(temp[i])) {
                    strs.add(temp[i]);
                }
            }
        }
        return strs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping all pending messages stops the countdown and timeouts from calling openMain
            // after destruction, and nulling the field turns initDBOver into a no-op.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
