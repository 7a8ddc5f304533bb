/*
 * Shows a web page in an in-app WebView and connects it to native screens, login, purchase,
 * sharing, file picking and downloads. getIntentData reads the launch URL, sends some article and
 * post links to dedicated screens, and prepares the URL and title bar; initView then configures
 * and loads the WebView, registers the JavaScript bridge and wires the bottom comment, collect and
 * share bar. Pages call JsInteration.postToNativeMessage with a function name and JSON arguments,
 * and many cases answer by loading a javascript:callbackFromNative URL. Multi-step flows pass data
 * through shared fields (isPurchase, prodArgs, issueCall, URL, savePicJson, the file callbacks)
 * that onActivityResult and usePermission read later, so each field must be set before the request
 * that consumes it.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hianalytics.i.a;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.beans.KeyboardData;
import com.lemon.acctoutiao.beans.NewsDetail;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.MsgDialog;
import com.lemon.acctoutiao.tools.NUtils;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.ShareState;
import com.lemon.acctoutiao.tools.ShowUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCShare;
import com.lemon.acctoutiao.views.Dialogs;
import com.lemon.acctoutiao.views.DownTaskWIndow;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLayoutChangeListener so layout height changes on sv_detail can reveal whether the
 * soft keyboard is open, and DownTaskCallback so the download window can call back into
 * downLoadApk.
 */
public class DetailActivity extends BaseActivity implements View.OnLayoutChangeListener, DownTaskWIndow.DownTaskCallback {
    /**
     * Request codes checked in onActivityResult: comment after login, reply after login, and the
     * reply page opened by goToCommentPage.
     */
    private static final int COMMENR_LOGIN = 13;
    private static final int ISSUE_COMMENR_LOGIN = 14;
    private static final int ISSUE_COMMENR = 15;
    private String TAG = "DetailActivity";
    /**
     * Reply bar, shown only when the activity was started with the issue extra set.
     */
    RelativeLayout sv_issue;
    private TextView tv_issue;
    /**
     * Set from the issue extra; when true initView shows the reply bar sv_issue.
     */
    private boolean issue;
    /**
     * Number of comments posted from this screen; drives the red badge on the comment button.
     */
    private int commentcount;
    private View btn_refresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    /**
     * Request codes shared between startActivityForResult and requestPermission; onActivityResult,
     * usePermission, onPermissionRefuse and onNeverAsk compare against them, so values must stay
     * distinct within each channel. Permission requests also use the bare codes 0 (save image) and
     * 1 (APK download).
     */
    public static final int ORDER_TO_COURSE = 7;
    public static final int COURSEPAY = 8;
    private static final int REQUECT_LOGIN = 2;
    private static final int REQUECT_LOGIN_CALLBACK = 10;
    private static final int RequestCode_H5 = 11;
    private static final int RequestCode_slideToBot = 12;
    private static final int RequectCode_Sdcard = 3;
    private static final int RequectCode_Sdcard_for = 44;
    private static final int RequectCode_Camera = 4;
    private final int RequestCode_Scan = 9;
    public static final int SELECT_CAMER = 5;
    public static final int SELECT_PICTURE = 6;
    /**
     * Request code for OrderPayDetailActivity started by the buyLesson bridge call; its result is
     * handled first and returns early in onActivityResult.
     */
    private static final int PAY_STATE = 32067;

    private TextView tv_layer;
    private TextView tv_layer2;
    private TextView tv_ok;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Pending answer for the page's file input: older WebView paths fill the single-Uri callback,
     * onShowFileChooser fills the array one; cancleFileCall and onActivityResult answer whichever
     * is set and clear it.
     */
    private ValueCallback<Uri> mSingleFileCallback;
    private ValueCallback<Uri[]> mMultiFileCallback;
    private EditText et_commit;
    private EditText et_issue_comment;
    private TextView tv_comment;
    private ScrollView sv_detail;
    private LinearLayout ll_comment;
    private LinearLayout ll_collect;
    private ImageView iv_collect;
    /**
     * URL actually loaded into the WebView, possibly with the navigation-bar flag appended;
     * coverUrl holds the converted form used only for routing checks.
     */
    private String url;
    private String coverUrl;
    /**
     * Token cached by getIntentData and logined and handed to the page by the getNativeAccessToken
     * bridge call.
     */
    private String accesstoken;
    /**
     * keyHeight is a third of screenHeight and is the minimum layout height change onLayoutChange
     * treats as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    private TextView tv_commet_redpoint;
    /**
     * fromNewsList extra of this activity, forwarded to child pages opened for RequestCode_H5.
     */
    private int pull;
    /**
     * JSON from the saveImgToClient bridge call, kept until storage permission code 0 is granted
     * and usePermission reads its imgUrl.
     */
    private String savePicJson;
    private RelativeLayout rl_title;
    private ImageButton ibtn_back;
    private TextView tv_title;
    private Button ibtn_right_share;
    private ImageButton ibtn_right_qq;
    /**
     * Purchase state of prodId: -1 not yet known, 0 not purchased or the query failed, 1 purchased
     * (then orderSn is also set).
     */
    private int isPurchase = -1;
    /**
     * When true, the end of isPurchased goes on to open the course, apply or order screen instead
     * of only updating isPurchase.
     */
    private boolean isCallNativeProduct = false;
    private int prodId;
    private boolean iscollect;
    /**
     * Page kind from the type extra; 2 marks a course page (forced for coursedetail.html) and
     * triggers the purchase check after login, 3 opens the order screen after login.
     */
    private int detailType;
    private int prodType;
    private String price;
    private String prodArgs;
    private long time1;
    private int orderSn;
    /**
     * Product kind from callNativeProduct; purchaseCourseIntent opens the recorded-video screen
     * for 1010, the play screen for 1030 and an order-detail page otherwise.
     */
    private int prodKind;
    /**
     * Output location for the camera capture, set by openCamera and delivered to the page when
     * SELECT_CAMER returns.
     */
    private Uri cameraUri;
    /**
     * Set when a chooser item is picked so the dialog's dismiss listener does not cancel the
     * pending file callback.
     */
    private boolean isClick;
    private KeyboardData keyboardData;
    private TextView coinNum;
    private View noMessage;
    private View rootLL;
    /**
     * Package name from the downloadApk bridge call; downLoadApk launches it if installed instead
     * of downloading.
     */
    private String packname;
    private LinearLayout lyt_detailbottom_share;

    /**
     * Sends the bottom-bar comment to the page. With login true it first runs logined so the page
     * and token reflect the new session. Blank or whitespace-only input does nothing; otherwise
     * the text is trimmed, newlines become <br/>, and the page's keyboardBarCommentReturn receives
     * it. For input "a\nb" the call is keyboardBarCommentReturn('a<br/>b').
     */
    private void commentArticle(boolean login) {
        if (login) {
            logined();
        }
        String comment = et_commit.getText().toString().trim();
        if (comment.length() != 0) {
            Logger.i("nmmcomment", comment);
            // Newlines are turned into HTML breaks before escaping, so a literal line break never
            // reaches the single-quoted JS string.
            comment = comment.replaceAll("\n", "<br/>");
            Logger.i("nmmcomment", comment);
            // 转义后再拼入 JS 字符串
            String call = "javascript:keyboardBarCommentReturn('" + comment.replace("\\", "\\\\").replace("'", "\\'") + "')";
            webView.loadUrl(call);
            et_commit.setText("");
            // The badge only becomes visible on the first comment; later comments just update its
            // count.
            if (commentcount == 0) {
                tv_commet_redpoint.setVisibility(View.VISIBLE);
            }
            commentcount++;
            tv_commet_redpoint.setText(commentcount + "");
            // Hiding the keyboard shrinks the layout back, which lets onLayoutChange restore the
            // normal bottom bar.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    private static String getNativeAccessToken;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("lemonweb", "onCreate:" + System.currentTimeMillis());
        webView = (WebView) findViewById(R.id.web_news_detail);
        et_commit = (EditText) findViewById(R.id.et_detail_comment);
        et_issue_comment = (EditText) findViewById(R.id.et_issue_comment);
        tv_layer = (TextView) findViewById(R.id.tv_detail_layer);
        tv_layer2 = (TextView) findViewById(R.id.tv_detail_layer2);
        tv_ok = (TextView) findViewById(R.id.tv_detail_ok);
        ll_comment = (LinearLayout) findViewById(R.id.ll_detail_comment);
        ll_collect = (LinearLayout) findViewById(R.id.ll_detail_collcet);
        lyt_detailbottom_share = (LinearLayout) findViewById(R.id.lyt_detailbottom_share);
        iv_collect = (ImageView) findViewById(R.id.iv_detail_collcet);
        tv_comment = (TextView) findViewById(R.id.tv_detail_edit);
        tv_issue = (TextView) findViewById(R.id.tv_issue);
        sv_detail = (ScrollView) findViewById(R.id.sv_detail);
        sv_issue = (RelativeLayout) findViewById(R.id.sv_issue);
        tv_commet_redpoint = (TextView) findViewById(R.id.tv_detail_comment_point);
        rl_title = (RelativeLayout) findViewById(R.id.rl_detail_title);
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_detail_back);
        tv_title = (TextView) findViewById(R.id.tv_detail_title);
        ibtn_right_share = (Button) findViewById(R.id.ibtn_detail_right_share);
        ibtn_right_qq = (ImageButton) findViewById(R.id.ibtn_detail_right_qq);
        coinNum = (TextView) findViewById(R.id.coinNum);
        noMessage = findViewById(R.id.noMessage_ll);
        btn_refresh = findViewById(R.id.btn_refresh);
        rootLL = findViewById(R.id.ll_detail);
        // Page setup runs only when online; otherwise the empty-state view stays up and
        // btn_refresh repeats the same check, so getIntentData and initView may first run from
        // that click.
        if (NetWorkUtils.isNetworkConnected(this)) {
            noMessage.setVisibility(View.GONE);
            getIntentData(getIntent());
            initView();
        } else {
            noMessage.setVisibility(View.VISIBLE);
        }

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected(DetailActivity.this)) {
                    noMessage.setVisibility(View.GONE);
                    getIntentData(getIntent());
                    initView();
                } else {
                    noMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Works out what to load from the launch intent. A deep link (intent data) supplies the url
     * query parameter and forces title style 2; otherwise the url and titlestyle extras are used.
     * Some links are handed to other screens and this activity finishes; the rest set url, prodId,
     * detailType, the title bar, accesstoken and pull for initView. A null intent or empty url
     * leaves every field unchanged.
     */
    public void getIntentData(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            issue = intent.getBooleanExtra("issue", false);
            int style = 0;
            if (uri != null) {
                url = uri.getQueryParameter("url");
                style = 2;
            } else {
                url = intent.getStringExtra("url");
                style = intent.getIntExtra("titlestyle", 0);
            }

            if (!TextUtils.isEmpty(url)) {
                // coverUrl is only used for matching link types; the unconverted url is what gets
                // loaded.
                coverUrl = CommonUtils.convertString(url, false);
                Logger.i(TAG, "url:" + url);
                // Article links never stay here: a numeric articleid opens ArticleDetailActivity,
                // and when the id is missing or not a number the activity still finishes. For
                // articleid=42 the new screen receives articleId 42L.
                if (coverUrl.contains("newsdetail")) {
                    Uri uri1 = Uri.parse(coverUrl);
                    String articleId = "";
                    int articleIdInt;
                    if (coverUrl.contains("articleid")) {
                        articleId = uri1.getQueryParameter("articleid");
                    }

                    if (!TextUtils.isEmpty(articleId)) {
                        try {
                            articleIdInt = Integer.parseInt(articleId);
                            // The id is parsed as int first, so values beyond int range fail and
                            // end in the finish below.
                            Intent intent1 = new Intent(this, ArticleDetailActivity.class).putExtra("articleId", Long.parseLong("" + articleIdInt));
                            startActivity(intent1);
                            finish();
                            return;
                        } catch (NumberFormatException e) {
                            Logger.e(TAG, "文章id格式化异常，url:" + url + "   文章解析id" + articleId);
                        } catch (Exception e) {
                            Logger.e(TAG, "文章id解析异常，url:" + url + "   文章解析id" + articleId);
                        }
                    }
                    finish();
                } else {
                    // Post links with an id open PostDetailActivity, detailType 2003 for tiezi and
                    // 2002 for topic; without an id they fall through and load as a normal page.
                    if (coverUrl.contains("tiezi") || coverUrl.contains("topic")) {
                        String id = Uri.parse(coverUrl).getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent1 = new Intent(this, PostDetailActivity.class).putExtra("id", id);
                            if (coverUrl.contains("tiezi")) {
                                intent1.putExtra("detailType", 2003);
                            } else {
                                intent1.putExtra("detailType", 2002);
                            }

                            startActivity(intent1);
                            finish();
                            return;
                        }
                    }
                    prodId = intent.getIntExtra("prodId", 0);
                    detailType = intent.getIntExtra("type", 0);
                    // Course pages default to detailType 2, always get title style 2 (share
                    // button), and take prodId from the productid query parameter when no prodId
                    // extra was passed.
                    if (coverUrl.contains("coursedetail.html")) {
                        if (detailType == 0) {
                            detailType = 2;
                        }
                        style = 2;
                        Uri newsUri1 = Uri.parse(coverUrl);
                        if (prodId == 0 && !TextUtils.isEmpty(newsUri1.getQueryParameter("productid"))) {
                            prodId = Integer.parseInt(newsUri1.getQueryParameter("productid"));
                        }
                    }

                    // Logged-in users get the purchase state fetched up front, so a later
                    // callNativeProduct can act on isPurchase == 1 at once; isCallNativeProduct is
                    // left untouched, so this check alone does not navigate.
                    if (detailType == 2 && prodId != 0 && SpUtils.getBoolean("loginstate", false)) {
                        isPurchase = -1;
                        isPurchased();
                    }

                    // Style 2 shows the share button, 3 the chat button, other positive values
                    // neither; any positive style shows the title bar and adds
                    // withNavigationBar=true. Examples: "p" becomes "p?withNavigationBar=true",
                    // "p?x=1" becomes "p?x=1&withNavigationBar=true", and "p?x=1#f" becomes
                    // "p?x=1&withNavigationBar=true#f", keeping the flag ahead of the fragment.
                    if (style > 0) {
                        if (style == 2) {
                            ibtn_right_share.setVisibility(View.VISIBLE);
                        } else if (style == 3) {
                            ibtn_right_qq.setVisibility(View.VISIBLE);
                        }

                        if (!url.contains("?")) {
                            url = url + "?withNavigationBar=true";
                        } else if (!url.contains("#")) {
                            url = url + "&withNavigationBar=true";
                        } else {
                            url = url.replaceFirst("#", "&withNavigationBar=true#");
                        }
                        rl_title.setVisibility(View.VISIBLE);
                        tv_title.setText(intent.getStringExtra("title"));
                    }
                    accesstoken = Methods.refreshToken(this);
                    // Read from getIntent(), not from the intent parameter, so it always reflects
                    // the launch intent.
                    pull = getIntent().getIntExtra("fromNewsList", 0);
                    Logger.i(TAG, "Web页处理后的URL:" + url);
                }
            }
        }

    }

    /**
     * Configures and loads the WebView and wires every native control on the page. Called from
     * onCreate and again from each refresh click, after getIntentData has set url.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        if (issue) {
            sv_issue.setVisibility(View.VISIBLE);
        }
        // The bottom bar starts hidden; the page shows it through the changeBarViewsState bridge
        // call.
        sv_detail.setVisibility(View.GONE);
        extraHeaders = new HashMap<>();
        // The Authorization header goes only to pages whose domain matches one of the app's own
        // hosts.
        if (isOwnPage(url)) {
            extraHeaders.put("Authorization", Methods.getToken(this));
        }
        time1 = System.currentTimeMillis();
        webView.loadUrl(url, extraHeaders);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Appends the app version and stored device UUID to the user agent so pages can tell they
        // run inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " AccTouTiao/lemonapp/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/");
        String ua = webSettings.getUserAgentString();
        Logger.i(TAG, "ua:" + ua);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setDatabaseEnabled(true);
        // Web database storage goes into an app-private directory named base64.
        String dir = this.getApplicationContext().getDir("base64", Context.MODE_PRIVATE).getPath(); // 设置数据库缓存路径
        webSettings.setDatabasePath(dir); // 设置数据库缓存路径
        webSettings.setBlockNetworkImage(false); // 显示网络图片
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 判断是否有网络,用于优先加载缓存
        if (!NetWorkUtils.isNetworkConnected(this)) {
            // 不存在网络，加载缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            // 存在网络，正常加载
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Images load automatically only from KitKat on; older devices start with automatic image
        // loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Exposes JsInteration to page scripts as window.android; only methods marked
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JsInteration(), "android");
        // Downloads are not handled in the WebView; the link is handed to whatever app answers
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            private long aLong;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i("nmmmmmmmm", url);
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                aLong = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.i("newshtml", "error1============");
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.i("newshtml", "error2============");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                Log.i("ssssssssssssssss", url);

                if (url.contains("newsDetail.html")) {
                    File file = new File(SDCardHelper.getSDCardPath()+File.separator +"lemonacc"+File.separator +"lemonfile/newsDetail.html");
                    try {
                        return new WebResourceResponse("text/html", "UTF-8", new FileInputStream(file));
                    } catch (FileNotFoundException e) {
                        Logger.e("filenotfoundex",e.getMessage(),e);
                    }
                } else if (url.contains("courseDetail.html")) {
                    FileInputStream fileInputStream = CacheManager.readStream(Constants.CourseDetail);
                    if(fileInputStream!=null) {
                        Logger.i(TAG, "courseDetail#fileInputStream != null");
                        return new WebResourceResponse("text/html", "UTF-8", fileInputStream);
                    }
                } else if (url.contains("booksDetail.html")) {
                    FileInputStream fileInputStream = CacheManager.readStream(Constants.BookDetail);
                    if(fileInputStream!=null) {
                        Logger.i(TAG, "booksDetail#fileInputStream != null");
                        return new WebResourceResponse("text/html", "UTF-8", fileInputStream);
                    }
                } else if (url.contains("newsSearch.html")) {
                    super.shouldInterceptRequest(webView, webResourceRequest);
                }

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // openFileChooser overloads serve older WebView versions and fill the single-Uri
            // callback; each opens the same camera-or-gallery dialog.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mSingleFileCallback = valueCallback;
                openGallery();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mSingleFileCallback = valueCallback;
                openGallery();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mSingleFileCallback = valueCallback;
                openGallery();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mMultiFileCallback = valueCallback;
                openGallery();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

        // The placeholder text shows only while the comment box is unfocused and empty.
        et_commit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && et_commit.getText().length() <= 0) {
                    tv_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_comment.setVisibility(View.GONE);
                }
            }
        });

        // Enables the send button once the comment has at least two characters.
        et_commit.addTextChangedListener(new DetailActivity.EditWatcher(2, et_commit));
        // Example: a 1920-pixel-high screen gives keyHeight 640, so only layout shifts above 640
        // pixels count as keyboard changes.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        sv_detail.addOnLayoutChangeListener(this);
        // tv_layer is visible while the keyboard is up; tapping it closes the keyboard.
        tv_layer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        // Toggles collection of the current item. Logged-out users go through the login flow, and
        // logined then reloads the collected state. Logged-in users POST to add or send DELETE
        // with colType and itemID query parameters to remove; iscollect and the icon change only
        // when the server answers code 1000.
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("nmmcollect", "收藏：" + iscollect);
                final String token = Methods.getToken(DetailActivity.this);

                if (!SpUtils.getBoolean("loginstate", false)) {
                    ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                        @Override
                        public void setResult() {
                            if (SpUtils.getBoolean("loginstate", false)) {
                                logined();
                            }
                        }
                    });
                } else {
                    if (!iscollect) {
                        StringRequest request = new StringRequest(Config.CollectUrl, RequestMethod.POST);
                        request.add("colType", keyboardData.getColType());
                        request.add("itemID", keyboardData.getItemID());
                        request.add("title", keyboardData.getTitle());
                        request.addHeader("Authorization", token);
                        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                super.onSucceed(what, response);
                                try {
                                    JSONObject object = new JSONObject(response.get());
                                    if (object.optInt("code") == 1000) {
                                        iscollect = true;
                                        iv_collect.setImageResource(R.drawable.detail_news_collect_like);
                                        Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                super.onFailed(what, response);
                            }
                        });
                    } else {
                        String url = Config.CollectUrl + "?colType=" + keyboardData.getColType() + "&itemID=" + keyboardData.getItemID();
                        StringRequest request = new StringRequest(url, RequestMethod.DELETE);
                        request.addHeader("Authorization", token);
                        CallServer.getInstance().request(1, request, new SimpleResponseListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                super.onSucceed(what, response);
                                try {
                                    JSONObject object = new JSONObject(response.get());
                                    if (object.optInt("code") == 1000) {
                                        iscollect = false;
                                        iv_collect.setImageResource(R.drawable.shoucang1);
                                        Toast.makeText(DetailActivity.this, "已经取消收藏", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                super.onFailed(what, response);
                            }
                        });
                    }
                }
            }
        });
        // Sharing is started by the page through keyboardBarShareReturn, the same call the
        // title-bar share button makes.
        lyt_detailbottom_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String call = "javascript:keyboardBarShareReturn()";
                webView.loadUrl(call);
            }
        });
        // Asks the page to handle the comment button through keyboardBarRecordReturn.
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("nmmcollect", "评论：");
                String call = "javascript:keyboardBarRecordReturn()";
                webView.loadUrl(call);
            }
        });

        ibtn_right_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String call = "javascript:keyboardBarShareReturn()";
                webView.loadUrl(call);
            }
        });
        // Opens a chat through the mqqwpa scheme only when the package named in checkApkExist is
        // installed; otherwise shows a toast.
        ibtn_right_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkApkExist(DetailActivity.this, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789" + "&version=1")));
                } else {
                    Toast.makeText(DetailActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Logged-out users get the keyboard closed and the login flow; after a successful login
        // commentArticle(true) refreshes the session before posting.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtils.getBoolean("loginstate", false)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                        @Override
                        public void setResult() {
                            if (SpUtils.getBoolean("loginstate", false)) {
                                commentArticle(true);
                            }
                        }
                    });
                } else {
                    commentArticle(false);
                }
            }
        });

        // With no MainActivity alive and no fromH5 or fromPersion extra, MainActivity is opened on
        // its info page while this activity stays in the stack; otherwise this screen just
        // finishes.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseApplication.hasMainActivity) {
                    if (!getIntent().getBooleanExtra("fromH5", false) && !getIntent().getBooleanExtra("fromPersion", false)) {
                        Intent intent = new Intent(DetailActivity.this, MainActivity.class);
                        intent.putExtra("main_page", "info_page");
                        intent.putExtra("info_page", 0);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        // Sends a reply from the reply bar. The call is kept in issueCall so the login callback
        // and onActivityResult can replay it. Newlines are escaped as \n here, unlike the <br/>
        // used by commentArticle. For text it's with parentsn 7 the call is
        // keyboardBarCommentReturn('it\'s',7). On the logged-out path the input is not cleared.
        tv_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issueComment = et_issue_comment.getText().toString();
                if (!TextUtils.isEmpty(issueComment)) {
                    // 转义后再拼入 JS 字符串
                    issueCall = "javascript:keyboardBarCommentReturn('" + issueComment.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'," + parentsn + ")";
                    if (SpUtils.getBoolean("loginstate", false)) {
                        Logger.i(TAG, "issueCall:" + issueCall);
                        webView.loadUrl(issueCall);
                        et_issue_comment.setText("");
                        et_issue_comment.setHint("写评论");
                        et_issue_comment.clearFocus();
                        CommonUtils.closeSoftInput(DetailActivity.this, et_issue_comment);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }

                        ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                            @Override
                            public void setResult() {
                                if (SpUtils.getBoolean("loginstate", false)) {
                                    webView.loadUrl(issueCall);
                                }
                            }
                        });
                    }
                }
            }
        });


        // Leaving an empty reply box resets parentsn to -1000 and the hint, so the next reply is
        // not attached to the earlier target.
        et_issue_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(et_issue_comment.getText().toString())) {
                    parentsn = -1000;
                    et_issue_comment.setHint("写评论");
                }
            }
        });
    }

    /**
     * Detects the soft keyboard from sv_detail's bottom edge. A drop of more than keyHeight means
     * the keyboard opened: the overlay and send button show, the other bar buttons hide, and the
     * box allows four lines. A rise of more than keyHeight reverses this. With keyHeight 640,
     * bottom going 1800 to 1000 (drop 800) counts as opening; a 300-pixel change is ignored, as is
     * any layout where either bottom is zero.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight)) {
            tv_layer2.setVisibility(View.GONE);
            tv_layer.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.GONE);
            ll_collect.setVisibility(View.GONE);
            lyt_detailbottom_share.setVisibility(View.GONE);
            tv_ok.setVisibility(View.VISIBLE);
            et_commit.setSingleLine(false);
            et_commit.setMaxLines(4);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight)) {
            tv_layer.setVisibility(View.GONE);
            tv_layer2.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.VISIBLE);
            ll_collect.setVisibility(View.VISIBLE);
            lyt_detailbottom_share.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
            et_commit.setSingleLine(true);
            et_commit.setMaxLines(1);
        }
    }

    /**
     * Headers sent with the first load; holds Authorization only for the app's own pages.
     */
    private Map<String, String> extraHeaders;

    /**
     * Whether url is on the domain (the host's last two labels) of one of the app's own web hosts.
     * Only such pages get the user's token, in the header or through the bridge.
     */
    private static boolean isOwnPage(String url) {
        String domain = domainOf(url);
        // An empty domain, from a null URL or one without a host, never matches.
        for (String own : new String[]{Config.AppTestUrl, Config.HomeHeaderUrl, API.BaseURL_app, API.BaseMURL_tt, API.BaseURL_lessonShare}) {
            if (!domain.isEmpty() && domain.equals(domainOf(own))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the last two labels of the URL's host, or "" for null or hostless input. For host
     * x.y.z the last dot is at 3, the dot before index 2 is at 1, so the result is y.z. A host
     * with one or no dot is returned whole.
     */
    private static String domainOf(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host.substring(host.lastIndexOf('.', host.lastIndexOf('.') - 1) + 1);
    }

    /**
     * Asks the server whether prodId is bought, sending the user token. A code other than 1000 or
     * a failed request sets isPurchase to 0; success copies data.isPurchase and, for 1, orderSn. A
     * JSON parse error leaves isPurchase unchanged. onFinish runs after either outcome and, when
     * isCallNativeProduct is set, opens the course for a bought product, CourseApplyActivity when
     * price is "0", or NewOrderDetailActivity otherwise, both for COURSEPAY.
     */
    public void isPurchased() {
        String token = Methods.getToken(this);
        StringRequest request = new StringRequest(Config.ISMyOrdersUrl + prodId);
        Logger.i(TAG, "判断是否已经购买:" + Config.ISMyOrdersUrl + prodId);
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Logger.i(TAG, "判断课程是否已经购买, 回调：" + response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    if (object.optInt("code", 0) != 1000) {
                        isPurchase = 0;
                    } else {
                        JSONObject obj = object.getJSONObject("data");
                        isPurchase = obj.optInt("isPurchase");
                        if (isPurchase == 1) {
                            orderSn = obj.optInt("orderSn");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                isPurchase = 0;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // isCallNativeProduct is not cleared here, so a re-check after COURSEPAY returns
                // OK also navigates.
                if (isCallNativeProduct) {
                    Logger.i("nmmmjs", price);
                    if (isPurchase == 1) {
                        purchaseCourseIntent();
                    } else {
                        if ("0".equals(price)) {
                            Intent intent1 = new Intent(DetailActivity.this, CourseApplyActivity.class);
                            intent1.putExtra("commandArgs", prodArgs);
                            startActivityForResult(intent1, COURSEPAY);
                        } else {
                            Intent intent1 = new Intent(DetailActivity.this, NewOrderDetailActivity.class);
                            intent1.putExtra("commandArgs", prodArgs);
                            intent1.putExtra("buyType", detailType);
                            startActivityForResult(intent1, COURSEPAY);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by DownTaskWIndow. An installed packname is launched directly; otherwise storage
     * permission code 1 is requested, and its grant opens showDownLoadDialog with URL.
     */
    @Override
    public void downLoadApk() {
        boolean pkgInstalled = isPkgInstalled(packname);
        if (pkgInstalled) {
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packname);
            startActivity(intent);
        } else {
            requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Reports whether a package is installed; NameNotFoundException means it is not.
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Shows a full-screen download progress dialog. The show-then-dismiss step creates the dialog
     * window so its content view and size can be set; Dialogs.downLoad saves lemonacc.apk under
     * SDCardHelper.path and updates tv_progress, and the dialog is then shown for real.
     */
    private void showDownLoadDialog(String URL) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.myCorDialog).create();
        dialog.show();
        dialog.dismiss();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.window_down_progress_dialog);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        p.height = d.getHeight(); //高度设置为屏幕高度
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        window.setAttributes(p); //设置生效
        TextView tv_progress = (TextView) window.findViewById(R.id.tv_progress);
        Dialogs.downLoad(this, URL, SDCardHelper.path, "lemonacc.apk", dialog, tv_progress);
        dialog.show();
    }

    /**
     * Opens the next article from the cached news list as a new DetailActivity, or closes with
     * result 2 when there is none. One entry of type -1 is skipped. For a list of 5: pos 3 of type
     * -1 opens item 4 with slideToBotPos 5; pos 4 of type -1 has no next item and finishes. A
     * missing list JSON gives a null list and also finishes.
     */
    private void slideToBot() {
        String json = SpUtils.getString("slideToBotList", null);
        Logger.i("llllllllllllllllllll", "=====" + json);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<NewsDetail>>() {
        }.getType();
        List<NewsDetail> list = gson.fromJson(json, listType);
        int pos = getIntent().getIntExtra("slideToBotPos", 0);
        if (list == null || pos >= list.size() || (list.get(pos).getType() == -1 && pos + 1 >= list.size())) {
            setResult(2);
            finish();
            overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
            return;
        }
        Logger.i("llllllllllllllllllll", "listsize:" + list.size());
        if (list.get(pos).getType() == -1) {
            pos = pos + 1;
        }
        int articleId = list.get(pos).getArticleID();
        boolean haveRead = SpUtils.getBoolean("newsread" + articleId, false);
        Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("url", Config.NewsDetailUrl + articleId);
        intent.putExtra("titlestyle", 2);
        intent.putExtra("titleHistory", list.get(pos).getNews().getTitle());
        intent.putExtra("atr_id", articleId);
        intent.putExtra("title", "");
        intent.putExtra("newsData", articleId);
        intent.putExtra("fromNewsList", 1);
        intent.putExtra("slideToBotPos", pos + 1);// 新的position已经是下一条新闻
        // The child returns 2 at the end of the list, and onActivityResult passes that on, so the
        // whole chain of article pages closes.
        startActivityForResult(intent, RequestCode_slideToBot);
        overridePendingTransition(R.anim.alpha_tran_out, R.anim.alpha);
        // Marks the opened article as read in preferences.
        if (!haveRead) {
            SpUtils.setBoolen("newsread" + articleId, true);
        }
    }

    /**
     * Continues after a purchase is confirmed. With fromclass 1 or 3 (opened from another course
     * or order page) it just finishes, returning RESULT_OK for kind 1010 so an ORDER_TO_COURSE
     * parent finishes too. Otherwise it opens the screen for prodKind, tags it fromclass 2 when
     * this is the course detail page or 3 otherwise, and finishes unless this is the course detail
     * page.
     */
    private void purchaseCourseIntent() {
        Logger.i("fromclass", getIntent().getIntExtra("fromclass", 2) + "");
        // The fromclass extra defaults to 2 here, so a missing extra takes the navigation branch.
        if (getIntent().getIntExtra("fromclass", 2) == 1 || getIntent().getIntExtra("fromclass", 2) == 3) {
            if (prodKind == 1010) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            Intent intent1;
            if (prodKind == 1010) {
                intent1 = new Intent(this, RecordedVideoCourseActivity.class);
                intent1.putExtra("orderSn", orderSn);
                intent1.putExtra("prodId", prodId);
            } else if (prodKind == 1030) {
                intent1 = new Intent(DetailActivity.this, PlayContentActivity.class);
                intent1.putExtra("orderSn", orderSn);
                intent1.putExtra("id", prodId);
            } else {
                intent1 = new Intent(this, DetailActivity.class);
                intent1.putExtra("url", Config.OrderCourseDetailUrl + orderSn + "&productId=" + prodId);
                intent1.putExtra("titlestyle", 3);
                intent1.putExtra("title", "订单详情");
            }

            if (coverUrl.contains("coursedetail")) {
                intent1.putExtra("fromclass", 2);
            } else {
                intent1.putExtra("fromclass", 3);
            }
            startActivity(intent1);
            if (!coverUrl.contains("coursedetail")) {
                finish();
            }
        }
    }

    /**
     * Target of the next reply: set by commentBarFocus, -1000 when no target is chosen.
     */
    private int parentsn=-1000;
    private String issueComment;
    private String issueCall;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!SpUtils.getBoolean("loginstate", false)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                    @Override
                    public void setResult() {
                        if (SpUtils.getBoolean("loginstate", false)) {
                            logined();
                        }
                    }
                });
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reports a share of the current url to the share log; no token is sent and the response is
     * only logged.
     */
    private void updateShareNum() {
        Logger.i("nmmshare", "===================" + url);
        StringRequest mRequest = new StringRequest(Config.ShareLogUrl, RequestMethod.POST);
        mRequest.add("url", url);
        CallServer.getInstance().request(1, mRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                super.onSucceed(i, response);
                Logger.i("nmmshare", response.get());
            }
        });
    }


    /**
     * Offers gallery, camera or cancel for the page's file input. Gallery and camera first ask for
     * storage and camera permission, and the grant opens the picker. isClick is reset each time,
     * so closing the dialog without picking answers the pending callback with null and the page is
     * not left waiting.
     */
    private void openGallery() {
        isClick = false;
        CharSequence[] items = {"相册", "相机", "取消"};
        AlertDialog alertDialog = new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        isClick = true;
                        requestPermission(RequectCode_Sdcard, Manifest.permission.WRITE_EXTERNAL_STORAGE);  //相册
                        break;
                    case 1:
                        isClick = true;
                        requestPermission(RequectCode_Camera, Manifest.permission.CAMERA);             //相机
                        break;
                    default:
                        dialog.dismiss();
                }
            }
        }).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isClick) {
                    cancleFileCall();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Answers the pending file request with null and clears it; if both callbacks were set only
     * the single-Uri one is answered.
     */
    private void cancleFileCall() {
        if (mSingleFileCallback != null) {
            mSingleFileCallback.onReceiveValue(null);
            mSingleFileCallback = null;
        } else if (mMultiFileCallback != null) {
            mMultiFileCallback.onReceiveValue(null);
            mMultiFileCallback = null;
        }
    }

    /**
     * 调用相机
     */
    private void openCamera() {
        if (SDCardHelper.isSDCardMounted()) {
            String imageName = "IMG_" + DateUtils.getSysDate() + ".jpg";
            File imagePath = new File(Environment.getExternalStorageDirectory(), imageName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imagePath.getAbsolutePath());
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                cameraUri = Uri.fromFile(imagePath);
            }
            if (cameraUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, SELECT_CAMER);
            }
        }

    }

    /**
     * 调用相册
     */
    private void openPicture() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, SELECT_PICTURE);
    }

    /**
     * Routes every returned result. PAY_STATE is handled alone and returns; the other checks run
     * in turn and several may act on one result. Login codes only act when the user is now logged
     * in; file-chooser codes deliver the picked image to the waiting page callback; H5 and slide
     * codes pass results up so stacked pages close together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_STATE) {
            Logger.i(TAG, "Pay_STATE");
            if (resultCode == RESULT_OK && data != null) {
                boolean isPaySuccess = data.getBooleanExtra("paySuccess", false);
                if (isPaySuccess) {
                    int orderSn = data.getIntExtra("orderSn", -1);
                    Logger.i(TAG, "orderSn:" + orderSn);
                    if (orderSn != -1) {
                        // A successful payment with a known order number is reported to the page
                        // as callbackFromNative('paySuccess','1', orderSn).
                        final String call = "javascript:callbackFromNative('paySuccess','1','" + orderSn + "')";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.i(TAG, "调用call:" + call);
                                webView.loadUrl(call);
                            }
                        });
                    }
                } else {
                    Logger.i(TAG, "pay_失败");
                }
            } else {
                Logger.i(TAG, "pay_Null");
            }
            return;
        }

        // A child order page finishing with RESULT_OK closes this page as well.
        if (requestCode == ORDER_TO_COURSE && resultCode == RESULT_OK) {
            finish();
        }
        // After paying or applying, the purchase state is fetched again; with isCallNativeProduct
        // still set this leads on to the course.
        if (requestCode == COURSEPAY && resultCode == RESULT_OK) {
            isPurchased();
        }

        if (requestCode == REQUECT_LOGIN && SpUtils.getBoolean("loginstate", false)) {
            logined();

        } else if (requestCode == COMMENR_LOGIN && SpUtils.getBoolean("loginstate", false)) {
            commentArticle(true);
        } else if (requestCode == ISSUE_COMMENR_LOGIN&&SpUtils.getBoolean("loginstate", false)) {
            webView.loadUrl(issueCall);
        }else if(requestCode==ISSUE_COMMENR){
            Logger.i(TAG,"requestCode == ISSUE_COMMENR");
            webView.loadUrl("javascript:lemonAppUserPresenceState()");
        }


        if (requestCode == REQUECT_LOGIN_CALLBACK && SpUtils.getBoolean("loginstate", false)) {
            webView.loadUrl("javascript:loginSucess()");
            logined();
        }

        if (requestCode == SELECT_CAMER) {//相机返回URL
            if (mSingleFileCallback != null || mMultiFileCallback != null) {
                // The capture Uri is delivered unless the camera was cancelled; the multi-file
                // callback gets it as a one-element array.
                if (cameraUri != null && resultCode != RESULT_CANCELED) {
                    if (mSingleFileCallback != null) {
                        mSingleFileCallback.onReceiveValue(cameraUri);
                        mSingleFileCallback = null;
                    } else if (mMultiFileCallback != null) {
                        mMultiFileCallback.onReceiveValue(new Uri[]{cameraUri});
                        mMultiFileCallback = null;
                    }
                } else {
                    cancleFileCall();
                }
            }
        } else if (requestCode == SELECT_PICTURE) {//相册返回URL
            if (mSingleFileCallback != null || mMultiFileCallback != null) {
                // No result data means the pick was abandoned, and the page is told nothing was
                // chosen.
                if (data == null) {
                    cancleFileCall();
                    return;
                }
                Uri tempUri = data.getData();
                if (mSingleFileCallback != null) {
                    mSingleFileCallback.onReceiveValue(tempUri);
                    mSingleFileCallback = null;
                } else if (mMultiFileCallback != null) {
                    Uri[] uris = null;
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Clip data items are collected first, but a non-empty data string replaces
                    // them with that single Uri; neither gives null.
                    if (clipData != null) {
                        int size = clipData.getItemCount();
                        uris = new Uri[size];
                        for (int i = 0; i < size; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                    }
                    if (!TextUtils.isEmpty(dataString)) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                    if (uris == null) {
                        mMultiFileCallback.onReceiveValue(null);
                        mMultiFileCallback = null;
                    } else {
                        mMultiFileCallback.onReceiveValue(uris);
                        mMultiFileCallback = null;
                    }
                }
            }
        }

        // A child page's result 1 or 2 is passed up and this page finishes, so the request
        // propagates through every stacked page.
        if (requestCode == RequestCode_H5) {
            if (resultCode == 1) {
                setResult(1);
                finish();
            } else if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }

        if (requestCode == RequestCode_slideToBot) {
            if (resultCode == 2) {
                setResult(2);
                finish();
                overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
            }
        }
    }

    /**
     * Brings the page and screen in line with a new login: refreshes the cached token and tells
     * the page. Course pages (detailType 2) continue into the purchase flow, type 3 opens the
     * order screen with prodArgs. When keyboardData is present the collected state is fetched
     * again.
     */
    private void logined() {
        accesstoken = Methods.refreshToken(this);
        final String call = "javascript:lemonAppUserPresenceState()";
        webView.loadUrl(call);

        if (detailType == 2) {
            isCallNativeProduct = true;
            isPurchased();
        } else if (detailType == 3) {
            Intent intent1 = new Intent(this, NewOrderDetailActivity.class).putExtra("commandArgs", prodArgs).putExtra("buyType", detailType);
            startActivity(intent1);
        }

        if (keyboardData != null) {
            final String token = Methods.getToken(this);
            StringRequest request = new StringRequest(Config.CollectUrl + "?ColType=" + keyboardData.getColType() + "&ItemID=" + keyboardData.getItemID());
            request.addHeader("Authorization", token);
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    Logger.i("nmmmjs", "onSucceed: " + response.get());
                    try {
                        JSONObject object = new JSONObject(response.get());
                        // A JSON null reads back from optString as the text null, so both a
                        // missing and a null data field leave the item uncollected.
                        if (object.optInt("code") == 1000 && object.optString("data") != null && !object.optString("data").equals("null")) {
                            iscollect = true;
                            iv_collect.setImageResource(R.drawable.detail_news_collect_like);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                }
            });
        }
    }


    /**
     * Steps back through web history first; with none left the WebView is destroyed and the
     * activity finishes, opening MainActivity first when none exists and the page was not opened
     * from the personal page.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (webView != null) {
                webView.destroy();
            }
            if (!BaseApplication.hasMainActivity && !getIntent().getBooleanExtra("fromPersion", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            super.onBackPressed();
        }
    }

    /**
     * Methods called by page scripts through window.android. They can run off the UI thread, so
     * cases that touch views or the WebView post their work with runOnUiThread or webView.post.
     */
    public class JsInteration {
        @SuppressLint("LongLogTag")
        @JavascriptInterface
        public void postToNativeMessage(final String funcName, final String commandArgs) throws JSONException {
            JSONObject object = null;
            Logger.i(TAG, "funcName: " + funcName);
            Logger.i(TAG, "commandArgs: " + commandArgs);
            switch (funcName) {
                case "TaxCalendarBack":
                    finish();
                    break;
                case "keyboardShow":
                    Log.e(TAG, "postToNativeMessage: 进入");
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

                    imm.toggleSoftInput(0, 0);
                    break;
                // Dims the window to 60% opacity, then opens the tax-calendar share dialog.
                case "TaxCalendarShare":
                    DetailActivity.this.runOnUiThread(new a() {
                        @Override
                        public void run() {
                            WindowManager.LayoutParams lp = DetailActivity.this.getWindow().getAttributes();
                            lp.alpha = 0.6f;
                            DetailActivity.this.getWindow().setAttributes(lp);

                            MsgDialog.share(DetailActivity.this, Config.CanlendarCashImg, Config.CanlendarShareCash, "纳税申报就看办税日历，企业个人都需要！", "太有用了！赶紧收藏", new ShareState() {
                                @Override
                                public void getShareState(int state, SHARE_MEDIA share_media) {

                                }
                            });
                        }
                    });
                    break;
                case "getAppUniqueUUID":
                    try {
                        JSONObject object1 = new JSONObject(commandArgs);
                        String callbackId1 = object1.optString("callbackId");
                        // callbackId is inserted without quotes, so it must already be a valid JS
                        // literal. With callbackId 5 the call reads
                        // callbackFromNative(5,1,'<uuid>').
                        String call1 = "javascript:callbackFromNative(%1$s,%2$s,'%3$s')";
                        String status1 = "1";
                        String uuid = SpUtils.getString("UUID","");
                        Logger.i(TAG,"uuid:"+uuid);
                        call1 = String.format(call1, callbackId1, status1, uuid);
                        final String finalCall3 = call1;
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    webView.loadUrl(finalCall3);
                                } catch (Exception e) {
                                    Logger.e(TAG,"",e);
                                }

                            }
                        });
                    } catch (Exception e) {
                        Logger.e(TAG,"",e);
                    }

                    break;
                case "callNativeHomePageBack":
                    finish();
                    break;
                case "callNativeWebLoginView":
                    // Logged-out users go through login, then the page hears loginSucess and
                    // logined runs; logged-in users only get loginSucess.
                    if (!SpUtils.getBoolean("loginstate", false)) {
                        ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                            @Override
                            public void setResult() {
                                if (SpUtils.getBoolean("loginstate", false)) {
                                    webView.loadUrl("javascript:loginSucess()");
                                    logined();
                                }
                            }
                        });
                    } else {
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:loginSucess()");
                            }
                        });
                    }
                    break;
                case "getNativeAccessToken":
                    object = new JSONObject(commandArgs);
                    String callbackId = object.optString("callbackId");
                    // All three arguments are quoted. A null token gives status 0 and the text
                    // null; otherwise status is 1. With callbackId c1 the call reads
                    // callbackFromNative('c1','1','<token>').
                    String call = "javascript:callbackFromNative('%1$s','%2$s','%3$s')";
                    String tokenJson = "{\"access_token\":\"" + accesstoken + "\"}";
                    String status = "0";
                    if (accesstoken != null) {
                        status = "1";
                    }
                    call = String.format(call, callbackId, status, accesstoken);
                    Logger.i(TAG, "callbackId: " + callbackId + " status: " + status);
                    final String finalCall = call;
                    DetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page URL is checked when the call is about to run, on the UI
                            // thread, so the token goes only to the app's own domains even if the
                            // page changed in between.
                            if (isOwnPage(webView.getUrl())) {
                                webView.loadUrl(finalCall);
                            }
                        }
                    });
                    break;
                case "buyLesson":
                    object = new JSONObject(commandArgs);
                    long lessonId = object.optLong("lessonId");
                    // Only a positive lessonId opens payment; a missing or zero id is logged with
                    // the page URL.
                    if (lessonId > 0) {
                        Intent intent = new Intent(DetailActivity.this, OrderPayDetailActivity.class).putExtra("lessonId", lessonId);
                        startActivityForResult(intent, PAY_STATE);
                    } else {
                        if (webView != null) {
                            Logger.e("BuyLessonError", "url:" + webView.getUrl() + "  commandArgs:" + commandArgs);
                        }
                    }
                    break;
                case "studyLesson":
                    JSONObject object1 = new JSONObject(commandArgs);
                    int kind = object1.optInt("kind");
                    int lessonId1 = object1.optInt("lessonId");
                    String lessonName = object1.optString("lessonName");
                    int lessonOrderSn = object1.optInt("orderSn");
                    // Kind 1030 opens the video course screen; any other kind opens the
                    // order-detail page in a new DetailActivity with fromclass 1.
                    if (kind == 1030) {
                        Intent intent = new Intent(DetailActivity.this, NewRecordVideoCourseActivity.class);
                        intent.putExtra("prodname", lessonName);
                        intent.putExtra("prodid", lessonId1);
                        intent.putExtra("orderSn", lessonOrderSn);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                        intent.putExtra("url", Config.OrderCourseDetailUrl + lessonOrderSn + "&productId=" + lessonId1);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("fromclass", 1);
                        startActivity(intent);
                    }
                    break;
                case "callNativeWebviewWithURLWithNaviBar":
                    object = new JSONObject(commandArgs);
                    String titleurl = object.optString("url");
                    Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                    intent.putExtra("url", titleurl);
                    // Title style 1 shows the title bar without share or chat buttons, and fromH5
                    // makes the back button simply finish.
                    intent.putExtra("titlestyle", 1);
                    intent.putExtra("title", "");
                    intent.putExtra("fromH5", true);
                    startActivity(intent);
                    break;
                // Course detail links are routed by this activity's fromclass (default 1 here).
                // With 2 the caller is the course page itself, so this page returns OK and closes;
                // with 1 or any other value a new page opens for ORDER_TO_COURSE carrying
                // fromclass 1 or 3. Any other link opens for RequestCode_H5 and passes pull on.
                case "callNativeWebviewWithURL":
                    Logger.i("nmmmjs", "=============");
                    object = new JSONObject(commandArgs);
                    String callurl = object.optString("url");
                    int id = object.optInt("id");
                    String titleS = object.optString("title");
                    Log.i("reading", "postToNativeMessage: " + titleS);
                    Log.i("reading", "postToNativeMessage: " + id);
                    Logger.i("fromclass", getIntent().getIntExtra("fromclass", 1) + "");
                    if (callurl.contains("courseDetail.html")) {
                        if (getIntent().getIntExtra("fromclass", 1) == 2) {
                            DetailActivity.this.setResult(RESULT_OK);
                            DetailActivity.this.finish();
                        } else if (getIntent().getIntExtra("fromclass", 1) == 1) {
                            Intent intent1 = new Intent(DetailActivity.this, DetailActivity.class);
                            intent1.putExtra("url", callurl);
                            intent1.putExtra("fromclass", 1);
                            intent1.putExtra("fromH5", true);
                            intent1.putExtra("atr_id", id);
                            intent1.putExtra("titleHistory", titleS);
                            startActivityForResult(intent1, ORDER_TO_COURSE);
                        } else {
                            Intent intent1 = new Intent(DetailActivity.this, DetailActivity.class);
                            intent1.putExtra("url", callurl);
                            intent1.putExtra("fromclass", 3);
                            intent1.putExtra("fromH5", true);
                            intent1.putExtra("atr_id", id);
                            intent1.putExtra("titleHistory", titleS);
                            startActivityForResult(intent1, ORDER_TO_COURSE);
                        }
                    } else {
                        Intent intent1 = new Intent(DetailActivity.this, DetailActivity.class);
                        intent1.putExtra("url", callurl);
                        intent1.putExtra("fromH5", true);
                        intent1.putExtra("atr_id", id);
                        intent1.putExtra("titleHistory", titleS);
                        intent1.putExtra("fromNewsList", DetailActivity.this.pull);   //配合RequestCode_H5使用
                        startActivityForResult(intent1, RequestCode_H5);
                    }
                    break;
                case "openNewWebWithTitle":
                    object = new JSONObject(commandArgs);
                    String newUrl = object.optString("url");
                    Intent intent2 = new Intent(DetailActivity.this, DetailActivity.class);
                    intent2.putExtra("url", newUrl);
                    intent2.putExtra("titlestyle", 1);
                    startActivity(intent2);
                    break;

                // optString gives an empty string rather than null for a missing key, so the share
                // dialog opens even without a url. The share count is posted right away, not after
                // a successful share.
                case "callNativeWebShare":
                    object = new JSONObject(commandArgs);
                    String url = object.optString("url");
                    String thumbURL = object.optString("thumbURL");
                    String title = object.optString("title");
                    String descr = object.optString("descr");
                    int type = object.optInt("type", 0);
                    Logger.i("webshare==", url);
                    if (url != null) {
                        ShareDialog.shareFriends(DetailActivity.this, thumbURL, url, descr, title, type, new com.lemon.acctoutiao.myInterface.ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {
                                if (state == ShareDialog.SUCCESSED) {
                                    DetailActivity.this.showShortToast("分享成功！");
                                }
                            }
                        });
                        updateShareNum();
                    }
                    break;
                case "callNativeWebPageShare":
                    object = new JSONObject(commandArgs);
                    String url1 = object.optString("url");
                    String thumbURL1 = object.optString("thumbURL");
                    String title1 = object.optString("title");
                    String descr1 = object.optString("descr");
                    if (url1 != null) {
                        // The share panel is anchored on the view with id ibtn_back; its collect
                        // and good callbacks do nothing.
                        new ZCShare(DetailActivity.this, DetailActivity.this.findViewById(R.id.ibtn_back), new ZCShare.ShareCallBack() {
                            @Override
                            public void collect() {

                            }

                            @Override
                            public void good() {

                            }
                        })
                                .setShowTypeFour()
                                .setGoodImgStatus(false)
                                .setCollectImgStatus(true)
                                .setCopyLink(url1)
                                .setShareContent(thumbURL1, url1, descr1, title1, new com.lemon.acctoutiao.myInterface.ShareState() {
                                    @Override
                                    public void getShareState(int state, SHARE_MEDIA share_media) {
                                        if (state == ShareDialog.SUCCESSED) {
                                            DetailActivity.this.showShortToast("分享成功！");
                                        }
                                    }
                                })
                                .show();
                        updateShareNum();
                    }
                    break;
                case "callNativeOnlineService":
                    JSONObject object2 = new JSONObject(commandArgs);
                    String qq = object2.optString("QQ");
                    // The chat target comes from the QQ field of the arguments and opens only when
                    // the package named in checkApkExist is installed.
                    if (checkApkExist(DetailActivity.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
                    } else {
                        Toast.makeText(DetailActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "callNativeAttachmentShow":
                    // The arguments are kept until storage permission is granted, when
                    // usePermission reads url and title from them.
                    commandArgsAttach = commandArgs;
                    requestPermission(RequectCode_Sdcard_for, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;

                // Stores the product fields from the page. Logged-out users log in first and
                // logined continues the flow. Logged-in users are handled only for prodType 2010:
                // a known purchase opens the course, otherwise the purchase state is queried with
                // isCallNativeProduct set so the query's end opens the right screen; both price
                // branches do the same here.
                case "callNativeProduct":
                    prodArgs = commandArgs;
                    JSONObject obj = new JSONObject(commandArgs);
                    prodId = obj.optInt("prodId");
                    prodKind = obj.optInt("prodKind");
                    price = obj.optString("price");
                    prodType = obj.optInt("prodType");
                    if (!SpUtils.getBoolean("loginstate", false)) {
                        ConfigUtils.getInstance().preGetNumber(DetailActivity.this, new ConfigUtils.requestResult() {
                            @Override
                            public void setResult() {
                                if (SpUtils.getBoolean("loginstate", false)) {
                                    logined();
                                }
                            }
                        });
                    } else {
                        if (prodType == 2010) {
                            if ("0".equals(price)) {
                                if (isPurchase == 1) {
                                    purchaseCourseIntent();
                                } else {
                                    isCallNativeProduct = true;
                                    isPurchased();
                                }
                            } else {
                                 if (isPurchase == 1) {
                                    purchaseCourseIntent();
                                } else {
                                    isCallNativeProduct = true;
                                    isPurchased();
                                }
                            }
                        }
                    }

                    break;
                case "collectionSucceed":
                    Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    break;
                case "cancelCollectionSucceed":
                    Toast.makeText(DetailActivity.this, "已经取消收藏", Toast.LENGTH_SHORT).show();
                    break;
                case "changeBarViewsState":
                    Logger.i(TAG, "changeBarViewsState");
                    object = new JSONObject(commandArgs);
                    final boolean state = object.optBoolean("state");
                    String callback = object.optString("callbackId");
                    final String finalCall1;
                    // Hiding answers the page's callback and switches to full screen; showing
                    // restores the bars, leaves full screen and sends no callback. The callbackId
                    // is inserted unquoted.
                    if (!state) {
                        String call2 = "javascript:callbackFromNative(%1$s, '1', '1')";
                        finalCall1 = String.format(call2, callback);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(finalCall1);
                                sv_detail.setVisibility(View.GONE);
                                rl_title.setVisibility(View.GONE);
                                tv_layer2.setVisibility(View.GONE);
                                DetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // The flag is cleared before being set again so the window
                                // re-applies full screen.
                                DetailActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }
                        });
                    } else {
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sv_detail.setVisibility(View.VISIBLE);
                                tv_layer2.setVisibility(View.VISIBLE);
                                rl_title.setVisibility(View.VISIBLE);
                                DetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }
                        });
                    }
                    break;
                case "showMagnifiedPic":
                    Logger.i(TAG, "showMagnifiedPic");
                    Logger.i(TAG, "commandArgs:" + commandArgs);
                    JSONObject object6 = new JSONObject(commandArgs);
                    Logger.i(TAG, "urls:" + object6.optString("urls"));
                    Intent intent3 = new Intent(DetailActivity.this, ImageActivity.class);
                    // The urls value is passed on as raw text, together with the tapped index.
                    intent3.putExtra(Constants.imageUrls, object6.optString("urls"));
                    intent3.putExtra(Constants.imageIndex, object6.optInt("index"));
                    startActivity(intent3);
                    break;
                case "saveImgToClient":
                    savePicJson = commandArgs;
                    // Storage permission code 0 leads usePermission to download imgUrl and save it
                    // to the gallery.
                    if (!TextUtils.isEmpty(savePicJson))
                        requestPermission(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "showScanCode":
                    // When camera permission is granted the scanner opens and this page finishes.
                    requestPermission(RequestCode_Scan, Manifest.permission.CAMERA);
                    break;
                case "slideToTop":
                    // Result 2 tells the opener to close as well, the same signal slideToBot uses
                    // at the end of the list.
                    setResult(2);
                    finish();
                    overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
                    break;
                case "slideToBot":
                    slideToBot();
                    break;
                case "showReward":
                    // The argument is quoted text of the form type-amount; quotes are stripped and
                    // the text split on '-'. For "1050-20" the toast reads +20金币; only types 1050
                    // and 1060 show a toast. parts[1] is read unconditionally, so a '-' must be
                    // present.
                    String abc = commandArgs.replaceAll("\"", "");
                    Log.i(TAG, "postToNativeMessage: " + abc);
                    String[] parts = abc.split("-");
                    Log.i(TAG, "postToNativeMessage: " + parts[0]);
                    Log.i(TAG, "postToNativeMessage: " + parts[1]);  //   金币数
                    if (parts[0].equals("1050")) {
                        Toast.makeText(DetailActivity.this, "+" + parts[1] + "金币", Toast.LENGTH_SHORT).show();
                    }
                    if (parts[0].equals("1060")) {
                        Toast.makeText(DetailActivity.this, "+" + parts[1] + "金币", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "goToCommentPage":
                    object = new JSONObject(commandArgs);
                    String url2 = object.optString("url");
                    if (!TextUtils.isEmpty(url2)) {
                        // Opens the comment page with the reply bar for ISSUE_COMMENR; on return
                        // this page re-reads login state.
                        Intent intent6 = new Intent(DetailActivity.this, DetailActivity.class);
                        intent6.putExtra("url", url2);
                        intent6.putExtra("issue", true);
                        intent6.putExtra("titlestyle", 1);
                        startActivityForResult(intent6, ISSUE_COMMENR);
                    }
                    break;
                case "commentBarFocus":
                    object=new JSONObject(commandArgs);
                    // Stores the reply target and opens the reply box, cleared and focused with
                    // the keyboard shown. The focus listener resets the target only if the box
                    // later loses focus while empty.
                    parentsn=object.optInt("parentsn");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG,"et_issue_comment.isFocused():"+et_issue_comment.isFocused());
                            et_issue_comment.setText("");
                            et_issue_comment.requestFocus();
                            CommonUtils.showSoftInput(DetailActivity.this, et_issue_comment);
                            Logger.i(TAG,"et_issue_comment.isFocused():"+et_issue_comment.isFocused());
                            et_issue_comment.setHint("回复");
                        }
                    });
                    break;
                case "goToCouseListPage":
                    JSONObject object3=new JSONObject(commandArgs);
                    Intent intent4=new Intent(DetailActivity.this, MoreCourseActivity.class);
                    intent4.putExtra("name",object3.optString("title"));
                    intent4.putExtra("subkey",object3.optInt("categoryId"));
                    startActivity(intent4);
                    break;
                case "downloadApk":
                    object = new JSONObject(commandArgs);
                    // getString throws when a key is missing, so both fields must be present. They
                    // stay in URL and packname for downLoadApk and the later permission grant.
                    URL = object.getString("downLoadUrl");
                    packname = object.getString("packageName");
                    if (!isFinishing() && !isDestroyed()) {
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DownTaskWIndow window = new DownTaskWIndow(DetailActivity.this, DetailActivity.this.URL, DetailActivity.this);
                                window.show(rootLL);
                            }
                        });
                    }
                    break;
            }
        }


        /**
         * Closes the page, or opens MainActivity on its info page when none exists; in that case
         * this page stays open.
         */
        @JavascriptInterface
        public void back() {
            Logger.i(TAG, "调用back");
            if (!BaseApplication.hasMainActivity){
                Intent intent1=new Intent(DetailActivity.this,MainActivity.class);
                intent1.putExtra("main_page","info_page");
                intent1.putExtra("info_page",0);
                startActivity(intent1);
            }
            else {
                finish();
            }
        }
        /**
         * Shows the update-success toast image on the UI thread.
         */
        @JavascriptInterface
        public void updateSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(DetailActivity.this, R.drawable.dialog_update_seccuss);
                }
            });
        }
    }

    private String URL;
    private String commandArgsAttach;

    /**
     * A refused camera, gallery or scan permission answers any pending file request with null so
     * the page is not left waiting.
     */
    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == RequectCode_Camera) {
            cancleFileCall();
        } else if (requestCode == RequectCode_Sdcard) {
            cancleFileCall();
        } else if (requestCode == RequestCode_Scan) {
            cancleFileCall();
        }
    }

    /**
     * A permanently refused storage permission for saving (0) or downloading (1) shows a toast and
     * a dialog explaining the need; picker and scan codes cancel the pending file request.
     */
    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0 || requestCode == 1) {
            showShortToast("存储权限被禁止");
            showNeedPermissionDialog("存储");
        } else if (requestCode == RequectCode_Camera) {
            cancleFileCall();
        } else if (requestCode == RequectCode_Sdcard) {
            cancleFileCall();
        } else if (requestCode == RequestCode_Scan) {
            cancleFileCall();
        }
    }

    /**
     * Runs the action held back for each permission code once it is granted, using the data stored
     * when it was requested.
     */
    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            if (!TextUtils.isEmpty(savePicJson)) {
                try {
                    JSONObject object1 = new JSONObject(savePicJson);
                    String url = object1.optString("imgUrl");
                    // The image is fetched as a bitmap and saved to the gallery when it arrives.
                    NUtils.get(1, url, new NUtils.CallBitmap() {
                        @Override
                        public void responseBitmap(int id, String url, Bitmap bitmap) {
                            SDCardHelper.saveImageToGallery(DetailActivity.this, bitmap);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1) {
            showDownLoadDialog(URL);
        } else if (requestCode == RequectCode_Camera) {
            openCamera();
        } else if (requestCode == RequectCode_Sdcard) {
            openPicture();
        } else if (requestCode == RequestCode_Scan) {
            Intent intent = new Intent(DetailActivity.this, ScanActivity.class);
            intent.putExtra(Constants.ScanType, Constants.TypeScan);
            startActivity(intent);
            finish();
        }else if (requestCode == RequectCode_Sdcard_for) {

            String urlfile=null;
            String titlefile=null;
            try {
                // A missing url or title key throws, which is caught, so ShowUtil may receive null
                // for either value.
                JSONObject jsonObject=new JSONObject(commandArgsAttach);
                Log.e(TAG, "usePermission: "+commandArgsAttach );
                if (jsonObject!=null){
                    urlfile=jsonObject.getString("url");
                    titlefile=jsonObject.getString("title");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ShowUtil(DetailActivity.this, urlfile, titlefile);
        }
    }

    /**
     * Enables the send button once the watched text reaches the given length.
     */
    public class EditWatcher implements TextWatcher {
        private int length;
        private EditText editText;

        public EditWatcher(int length, EditText editText) {
            this.length = length;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            judgeNumber(s, this.editText, this.length);
        }

        /**
         * With length 2, "a" leaves the send button unclickable and grey, while "ab" makes it
         * clickable and blue.
         */
        public void judgeNumber(Editable edt, EditText editText, int length) {
            String temp = edt.toString();
            editText.getSelectionStart();
            if (temp.length() >= length) {
                tv_ok.setClickable(true);
                tv_ok.setTextColor(getResources().getColor(R.color.colorBlueSend));
            } else {
                tv_ok.setClickable(false);
                tv_ok.setTextColor(getResources().getColor(R.color.grey_d0));
            }
        }
    }
}
