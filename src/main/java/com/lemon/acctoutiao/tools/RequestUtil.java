/*
 * Runs background network chores through one shared instance that is also the view of its own
 * presenter, so every reply comes back here. Raw replies reach updateRespone and are matched by
 * the tag saved when each request was sent; parsed replies reach updateView and are matched by
 * bean type. The article template takes two steps: initArticleModel sends a HEAD, and only a newer
 * Last-Modified leads to a GET whose body is written to a file. Log upload runs initAliLog, then
 * saveALiLogConfig when stored credentials have expired, then initALiLogClient, then
 * upLoadExceptionLog, passing settings between steps through SpUtils keys.
 */
package com.lemon.acctoutiao.tools;

import android.os.Handler;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.lemon.acctoutiao.ali_log.AliLogBean;
import com.lemon.acctoutiao.ali_log.LogBean;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.base.BaseNetView;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TaskFollowWeChatSubscriptionResponseBean;
import com.lemon.acctoutiao.beans.TaskJoinWeChatGroupResponseBean;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.greendao.DaoSession;
import com.lemon.acctoutiao.greendao.LogBeanDao;
import com.lemon.acctoutiao.push.PushUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil implements BaseNetView {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RequestUtil pushUtil = null;

    /**
     * Tags returned by requestData for the latest request of each kind; updateRespone compares
     * each incoming tag against them to choose a handler.
     */
    private int taskTag, articleModelTag, articleModelTag2;
    /**
     * Last-Modified from the latest template HEAD, kept until the GET body has been written so it
     * can be stored as the template date.
     */
    private long lastModified;
    private RequestUtil() {
        // presenter is already set here because field initializers run before the constructor
        // body, including those written below it.
        presenter.attch(this);
    }

    /**
     * Only the first call takes the lock and creates the instance; later calls return it without
     * locking.
     */
    public static RequestUtil getInstance() {
        if (pushUtil == null) {
            synchronized (PushUtil.class) {
                if (pushUtil == null) {
                    pushUtil = new RequestUtil();
                }
            }
        }
        return pushUtil;
    }

    private String TAG = "RequestUtil";
    private BaseNetPresenter presenter = new BaseNetPresenter();

    /**
     * 获取任务列表
     */
    public void initTask() {
        // Logged-in users send a GET with the token header; others send a POST without it to the
        // same path.
        if (SpUtils.getBoolean("loginstate", false)) {
            taskTag = presenter.new Builder()
                    .GET("api/Activity/StrategyListV2")
                    .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                    .NotParse().requestData(TAG, TaskListBean.class);
        } else {
            taskTag = presenter.new Builder()
                    .POST("api/Activity/StrategyListV2")
                    .NotParse().requestData(TAG, TaskListBean.class);
        }
    }

    @Override
    public void updateView(int tag, Class clazz, List baseBean) {
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject msg, String errorMsg) {
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        if (whatTag == taskTag) {
            // The body is stored unparsed; a null body would be stored as the text "null" through
            // the string concatenation.
            SpUtils.setString("taskList", "" + response.get());
        } else if (whatTag == articleModelTag) {
            Headers headers = response.getHeaders();
            lastModified = headers.getLastModified();
            // With no stored date the default 0 applies, so any positive Last-Modified triggers
            // the GET.
            if (SpUtils.getLong("ArticleModelChangeDate", 0) < lastModified) {
                articleModelTag2 = presenter.new Builder()
                        .BaseUrl(API.BaseURL_app)
                        .GET("news/newsTemplate.html")
                        .NotParse().requestData(TAG, null);
            }
        } else if (whatTag == articleModelTag2) {
            // The cast requires the raw body to be a String.
            String articleModelData = (String) response.get();

            // Builds the app's private files directory path by hand from the package name.
            File file = new File("/data/data/" + BaseApplication.getApplication().getPackageName() + "/files/");
            if (!file.exists()) {//如果文件夹不存在
                file.mkdirs();//创建文件夹
            }
            File f = new File(file, "articleModel.html");
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (f.exists()) {
                FileWriter fw = null;
                try {
                    // FileWriter(File) truncates the file, so it holds only the new template.
                    fw = new FileWriter(f);
                    fw.flush();
                    fw.write(articleModelData);
                    fw.close();
                    // The date is saved only after close succeeds; a failed write keeps the old
                    // date, so the next HEAD check fetches the template again.
                    SpUtils.setLong("ArticleModelChangeDate", lastModified);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (fw != null) {
                        try {
                            fw.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }


        }
    }

    /**
     * 初始化配置阿里云日志数据
     */
    public void initAliLog(BaseApplication application) {
        // The SDK database is set up with the application before any client is created later in
        // this flow.
        SLSDatabaseManager.getInstance().setupDB(application);
        if (CommonUtils.isDebug()) {
            SLSLog.enableLog();
        } else {
            SLSLog.disableLog();
        }

        // Expiry is compared against System.currentTimeMillis(); the default 0 means nothing is
        // stored, which forces a fetch.
        if (SpUtils.getLong("AliExpirationTime", 0) < System.currentTimeMillis()) {//已过期，从网络拉取
            // No tag is kept: the AliLogBean reply is recognised by type in updateView, which
            // saves it and builds the client.
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .GET("api/common/LogTocken")
                    .addHeader("Authorization", Methods.getToken(application))
                    .requestData(TAG, AliLogBean.class);
        } else {
            initALiLogClient();

        }
    }

    /**
     * 网络请求成功回调接口
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        // Parsed replies are routed by bean type, not by tag.
        if (baseBean instanceof AliLogBean) {
            AliLogBean aln = (AliLogBean) baseBean;
            saveALiLogConfig(aln);
        }else if (baseBean instanceof TaskJoinWeChatGroupResponseBean){
            TaskJoinWeChatGroupResponseBean bean = (TaskJoinWeChatGroupResponseBean) baseBean;
            // Only code 1000 with a validated result logs the coin amount; other replies are
            // ignored.
            if (bean.getCode() == 1000 && bean.getData().isIsValidate()) {
                double amount = bean.getData().getCoin().getAmount();
                Logger.i("info", "amount:" + amount);
            }
        }

        if (baseBean instanceof TaskFollowWeChatSubscriptionResponseBean){
            TaskFollowWeChatSubscriptionResponseBean bean = (TaskFollowWeChatSubscriptionResponseBean) baseBean;
            if (bean.getCode() == 1000 && bean.getData().isIsValidate()) {
                double amount = bean.getData().getCoin().getAmount();
                Logger.i("info", "amount:" + amount);
            }
        }
    }

    /**
     * 保存阿里云日志配置
     *
     * @param aln
     */
    public void saveALiLogConfig(AliLogBean aln) {
        // A missing reply or data section leaves the stored config unchanged and builds no client.
        if (aln == null || aln.getData() == null) {
            return;
        }
        SpUtils.setString("AliAccessKey", aln.getData().getAccessKeyId());
        SpUtils.setString("AliAccessKeySecret", aln.getData().getAccessKeySecret());
        SpUtils.setString("AliEndPoint", aln.getData().getEndPoint());//设置区域
        SpUtils.setString("AliProjectName", aln.getData().getProjectName());//设置日志Project
        SpUtils.setString("AliLogStoreName", aln.getData().getLogStoreName());//设置日志模块
        // The expiry is converted to the long that initAliLog compares against the current time.
        SpUtils.setLong("AliExpirationTime", TimeUtil.getUTCTime(aln.getData().getExpiration()));//设置到期时间
        SpUtils.setString("securityToken", aln.getData().getSecurityToken());//设置日志token
        SpUtils.setInteger("AliLogLevel", aln.getData().getLogLevel());//设置日志等级

        // The client is built after all values are saved, because initALiLogClient reads them from
        // SpUtils.
        initALiLogClient();
    }

    /**
     * 初始化阿里云日志服务客户端
     */
    public void initALiLogClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(1); // 失败后最大重试次数1次
        conf.setCachable(true); // 设置本地缓存
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI); // 设置网络策略，支持移动和WiFi网络

        String STS_AK = SpUtils.getString("AliAccessKey", "");
        String STS_SK = SpUtils.getString("AliAccessKeySecret", "");
        String STS_TOKEN = SpUtils.getString("securityToken", "");
        // Credentials are read once from SpUtils values, so a new client is built whenever
        // saveALiLogConfig stores new ones.
        StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(STS_AK, STS_SK, STS_TOKEN);
        LOGClient mLogClient = new LOGClient(BaseApplication.getApplication(),
                SpUtils.getString("AliEndPoint", ""), credentialProvider, conf);

        // Stored on the application, where upLoadExceptionLog looks it up.
        BaseApplication.getApplication().setLogClient(mLogClient);

        // Building a client also starts an upload of the stored log rows.
        getInstance().upLoadExceptionLog(BaseApplication.getApplication());
    }

    /**
     * 上传记录的数据
     */
    public void upLoadExceptionLog(BaseApplication application) {
        DaoSession daoSession = BaseApplication.getApplication().getDaoSession();
        if (daoSession == null) {
            Logger.e(TAG, "数据库为初始化，daoSession==null");
        } else {
            final LogBeanDao logBeanDao = daoSession.getLogBeanDao();
            if (logBeanDao != null) {
                Query<LogBean> query = null;
                // Level 2 uploads every stored row; any other value, including the default 1,
                // uploads only rows with ErrorType 1.
                final int logLevel = SpUtils.getInt("AliLogLevel", 1);
                if (logLevel == 2) {
                    query = logBeanDao.queryBuilder().build();
                } else {
                    query = logBeanDao.queryBuilder().where(LogBeanDao.Properties.ErrorType.eq(1)).build();
                }
                if (query != null) {
                    List<LogBean> logs = query.list();
                    if (logs != null && logs.size() > 0) {
                        LogGroup logGroup = new LogGroup(SpUtils.getString("mobile", ""), IpGetUtil.getIPAddress(application));
                        // The ids of the rows read here are the ones deleted after a successful
                        // post.
                        final List<Long> ids = new ArrayList<>();
                        for (LogBean logBean : logs) {
                            // The id is added before conversion, so a row whose JSON conversion
                            // fails is left out of the group but still deleted on success.
                            ids.add(logBean.getId());
                            // LogBean 转json  ------>json写入Log日志---->Log写入LogGroup组
                            Log log = new Log();
                            try {
                                // Each field of the row becomes one content entry, with its value
                                // written as a string.
                                JSONObject jsonObject = new JSONObject(GsonUtil.GsonString(logBean));
                                Iterator<String> iterator = jsonObject.keys();

                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    log.PutContent(key, "" + jsonObject.opt(key));
                                }
                            } catch (JSONException e) {
                                continue;
                            }
                            logGroup.PutLog(log);
                        }

                        String project = SpUtils.getString("AliProjectName", "");
                        String logStore = SpUtils.getString("AliLogStoreName", "");
                        try {
                            PostLogRequest request = new PostLogRequest(project, logStore, logGroup);
                            // The post is asynchronous, and rows are deleted only in onSuccess;
                            // onFailure does nothing, so rows stay for the next upload.
                            BaseApplication.getApplication().getLogClient().asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                                @Override
                                public void onSuccess(PostLogRequest request, PostLogResult result) {
                                    if (logBeanDao != null) {
                                        if (logLevel == 2) {
                                            // Removes only the rows read by the query; rows
                                            // written after it ran stay.
                                            logBeanDao.deleteByKeyInTx(ids);
                                        } else {
                                            // A week in ms is 7 × 24 × 3600 × 1000 = 604,800,000,
                                            // which fits in an int before it is widened to long.
                                            long weekTime = System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
                                            // In filtered mode, rows older than a week are also
                                            // removed, including those never uploaded because
                                            // their ErrorType is not 1.
                                            Query olderQuety = logBeanDao.queryBuilder().where(LogBeanDao.Properties.TimeLong.le(weekTime)).build();
                                            List<LogBean> olders = olderQuety.list();
                                            logBeanDao.deleteInTx(olders);
                                            logBeanDao.deleteByKeyInTx(ids);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(PostLogRequest request, LogException exception) {

                                }
                            });
                        } catch (LogException e) {
                            // An error while building the request is only printed, and the rows
                            // are kept.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取资讯详情页模板
     */
    public void initArticleModel() {
        // A HEAD fetches headers only; updateRespone issues the GET only when Last-Modified is
        // newer than the stored date.
        articleModelTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_app)
                .HEAD("news/newsTemplate.html")
                .NotParse().requestData(TAG, null);
    }

    /**
     * 加入微信群
     */
    public void loadJoinWeChatGroup() {
        // Waits 60 × 1000 ms before sending; new Handler() binds to the calling thread's Looper,
        // so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The parsed reply is handled by type in updateView.
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .GET("api/Activity/JoinWeChatGroup")
                        .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                        .requestData(TAG, TaskJoinWeChatGroupResponseBean.class);
            }
        }, 60 * 1000);
    }

    /**
     * 关注微信公众号
     */
    public void loadFollowWeChatSubscription() {
        // Uses the same 60-second delay and the same Looper requirement as loadJoinWeChatGroup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .GET("api/Activity/FollowWeChatSubscription")
                        .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                        .requestData(TAG, TaskFollowWeChatSubscriptionResponseBean.class);
            }
        }, 60 * 1000);
    }
}
