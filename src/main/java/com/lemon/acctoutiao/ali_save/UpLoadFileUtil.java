package com.lemon.acctoutiao.ali_save;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.base.BaseNetView;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AliTokenBean;
import com.lemon.acctoutiao.tools.CompressImgTool;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpLoadFileUtil implements BaseNetView {
    private static UpLoadFileUtil upInstance;
    /**
     * 上传给阿里的结果
     */
    private List<String> objKeys;


    private String TAG = "UpLoadFileUtil";
    /**
     * 待上传文件路径
     */
    private List<String> waitUpFilePaths;

    /**
     * 上传的文件夹路径
     */
    private String upFilePath;

    /**
     * 请求阿里Token
     */
    private Context context;
    /**
     * Held weakly so the singleton never keeps a finished Activity alive; used only by login().
     */
    private WeakReference<Activity> activityRef;
    private BaseNetPresenter presenter;
    /**
     * Latest token reply, kept so saveAliToken can copy its values into storage.
     */
    private AliTokenBean.ALiTokenInfo aLiTokenInfo;


    /**
     * 上传回调
     */
    private UpLoadFileCallBack upLoadFileCallBack;

    /**
     * 文件列表以及任务
     */
    private ArrayList<File> files;
    private List<OSSAsyncTask> ossTasks;
    private Handler mHandler;
    /**
     * Joined into every generated object name by RandomFileName; kept from the last upLoadFiles
     * call.
     */
    String[] insetData;

    /**
     * Keeps the application context, not the caller's, because this instance outlives any single
     * screen.
     */
    private UpLoadFileUtil(Context context) {
        this.context = context.getApplicationContext();
        presenter = new BaseNetPresenter();
        // Attaching makes network replies come back to updateView and upDateFailure below.
        presenter.attch(this);
        waitUpFilePaths = new ArrayList<>();
        objKeys = new ArrayList<>();
        ossTasks = new ArrayList<>();
        files = new ArrayList<>();

        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the first getInstance call must run on a thread that has one, normally the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    if (upLoadFileCallBack != null) {
                        upLoadFileCallBack.onCompressStart();
                    }
                    Logger.i(TAG, "压缩开始");
                } else if (msg.what == 1) {
                    if (upLoadFileCallBack != null) {
                        upLoadFileCallBack.onCompressEnd();
                    }

                    Logger.i(TAG, "压缩完成");
                    // 压缩回调结束，文件进行上传
                    if (msg.obj != null) {
                        // Unchecked cast: code 1 must carry a List of File or this throws
                        // ClassCastException.
                        List<File> fileList = (List<File>) msg.obj;
                        if (fileList != null && fileList.size() > 0) {
                            Logger.i(TAG, "开始上传文件，数量：" + fileList.size());
                            upLoadFile(fileList);
                        } else {
                            Logger.i(TAG, "开始上传文件, 数量null");
                        }
                    } else {
                        Logger.i(TAG, "返回压缩数据失败");
                    }
                } else if (msg.what == 2) {
                    // 压缩异常
                    Logger.i(TAG, "压缩失败");
                    if (upLoadFileCallBack != null) {
                        upLoadFileCallBack.onCompressFail();
                    }
                } else if (msg.what == 3) {
                    Logger.i(TAG, "网络请求或其他异常");
                    String msgData = (String) msg.obj;
                    if (upLoadFileCallBack != null) {
                        upLoadFileCallBack.otherError(msgData);
                    }
                } else if (msg.what == 4) {
                    // Code 4 adds one key, then checks whether the batch is complete.
                    objKeys.add((String) msg.obj);
                    jurdgeUpOver();
                }
            }
        };
    }

    /**
     * The context only matters on first creation; every later call with an Activity replaces the
     * weak reference that login() uses.
     */
    public static UpLoadFileUtil getInstance(Context context) {
        if (upInstance == null) {
            synchronized (UpLoadFileUtil.class) {
                if (upInstance == null) {
                    upInstance = new UpLoadFileUtil(context);
                }
            }
        }
        if (context instanceof Activity) {
            upInstance.activityRef = new WeakReference<>((Activity) context);
        }
        return upInstance;
    }

    public void setUpLoadListener(UpLoadFileCallBack upLoadFileCallBack) {
        this.upLoadFileCallBack = upLoadFileCallBack;
    }

    public UpLoadFileCallBack getUpLoadListener() {
        return upLoadFileCallBack;
    }


    /**
     * 开始上传文件到阿里云的入口
     *
     * @param filePaths  待上传文件的列表地址
     * @param upFilePath 上传的文件夹
     * @param insetData  阿里云名称插入的数据
     */
    public void upLoadFiles(List<String> filePaths, String upFilePath, String[] insetData) {
        if (waitUpFilePaths != null) {
            waitUpFilePaths.clear();
        }
        this.upFilePath = upFilePath;
        this.insetData = insetData;
        // filePaths must not be null, since addAll throws NullPointerException on a null
        // collection.
        waitUpFilePaths.addAll(filePaths);

        files.clear();
        // Removing an entry shifts the next one into slot i, so i is stepped back to avoid
        // skipping it: ["", "a"] removes index 0, i becomes -1, then 0 reads "a". Paths to missing
        // files stay in the path list but never reach files.
        for (int i = 0; i < waitUpFilePaths.size(); i++) {
            if (TextUtils.isEmpty(waitUpFilePaths.get(i))) {
                waitUpFilePaths.remove(i);
                i--;
            } else {
                File file = new File(waitUpFilePaths.get(i));
                if (file != null && file.exists()) {
                    files.add(file);
                }
            }
        }
        upLoadFile();
    }


    /**
     * 开始上传文件
     */
    private void upLoadFile() {
        boolean tokenIsUseful = jurderAliToken();
        Logger.i(TAG, "判断 aliToken 是否有效:" + tokenIsUseful);
        // The stored expiry defaults to 0, so with no cached token this branch is never taken and
        // a refresh runs first.
        if (tokenIsUseful) {
            Logger.i(TAG, "准备上传 ， 先压缩");

            // 做压缩
            CompressImgTool.compressMulti(context, files, 2000, 2000, 1024, mHandler, 0);
        } else {
            // 从新请求阿里token并上传
            refreshAliToken();
        }
    }

    /**
     * Example with 3 files: after the second key objKeys has 2, so onUpLoadFinishNum(2, 3) fires;
     * the third key triggers onFinishOver. Keys arrive in completion order, not file order.
     */
    private void jurdgeUpOver() {
        if (objKeys.size() == files.size()) {
            Logger.i(TAG, "上传全部完毕,objKey如下：");
            if (upLoadFileCallBack != null) {
                upLoadFileCallBack.onFinishOver(objKeys);
            }
        } else {
            if (upLoadFileCallBack != null) {
                upLoadFileCallBack.onUpLoadFinishNum(objKeys.size(), files.size());
            }
            Logger.i(TAG, "已经上传" + objKeys.size() + "张，还剩" + (files.size() - objKeys.size()) + "张");
        }
    }


    /**
     * 重新请求阿里的Token
     */
    private void refreshAliToken() {
        // Without the login flag or a stored token, login() runs, and it acts only when a live
        // Activity is held; no upload callback fires in that case.
        boolean isLogin = SpUtils.getBoolean("loginstate", false);
        if (isLogin) {
            String mToken = Methods.getToken(context);
            if (TextUtils.isEmpty(mToken)) {
                login();
            } else {
                // The reply arrives in updateView, a failure in upDateFailure, both keyed by
                // AliTokenBean.class.
                presenter.new Builder().BaseUrl(API.BaseURL_tt).GET("api/common/AliyunStsForApp")
                        .addHeader("Authorization", mToken).requestData(TAG, AliTokenBean.class);
            }
        } else {
            login();
        }
    }

    /**
     * 重新登录
     */
    private void login() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            ConfigUtils.getInstance().preGetNumber(activity);
        }
    }


    /**
     * 判断AliToken是否还有效
     */
    private boolean jurderAliToken() {
        // The expiry is stored in epoch milliseconds by saveAliToken, so a plain comparison with
        // the current time decides validity.
        long currentTime = System.currentTimeMillis();
        long ex = SpUtils.getLong("expiration", 0L);
        Logger.i(TAG, "判断阿里云token:" + currentTime + "  " + ex);
        return currentTime < ex;
    }

    /**
     * Cancels each task not already cancelled, then empties the list so the tasks are not
     * cancelled twice.
     */
    private void cancelUpLoadFile() {
        if (ossTasks != null && ossTasks.size() > 0) {
            for (OSSAsyncTask task : ossTasks) {
                if (!task.isCanceled()) {
                    task.cancel();
                }
            }
            ossTasks.clear();
        }
    }


    /**
     * 请求阿里Token，回调处理
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        // Only token replies are handled; after storing the token, upLoadFile() reruns on the same
        // files and checks the new expiry again.
        if (baseBean instanceof AliTokenBean) {
            AliTokenBean bean = (AliTokenBean) baseBean;
            aLiTokenInfo = bean.getData();
            // 刷新数据
            saveAliToken();
            // 重新上传
            upLoadFile();
        }
    }

    @Override
    public void updateView(int tag, Class t, List list) {

    }


    /**
     * 将新请求到的Token进行存储并刷新OSS
     * 信息：
     * 1，accessKeyId
     * 2，accessKeySecret
     * 3，expiration
     * 4，securityToken
     * 5,endPoint
     * 6,bucketName
     * 7,filePath
     */
    private void saveAliToken() {
        // The expiry string is turned into a long by TimeUtil.getUTCTime so jurderAliToken can
        // compare it with the current time; refreshOSS runs last, after every value is stored.
        SpUtils.setString("accessKeyId", aLiTokenInfo.getAccessKeyId());
        SpUtils.setString("accessKeySecret", aLiTokenInfo.getAccessKeySecret());
        SpUtils.setLong("expiration", TimeUtil.getUTCTime(aLiTokenInfo.getExpiration()));
        SpUtils.setString("securityToken", aLiTokenInfo.getSecurityToken());
        SpUtils.setString("ossEndPoint", aLiTokenInfo.getOssEndPoint());
        SpUtils.setString("bucketName", aLiTokenInfo.getBucketName());
        SpUtils.setString("filePath", aLiTokenInfo.getFilePath());
        BaseApplication.getApplication().refreshOSS();
    }


    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        // Only token failures are forwarded; code 3 sends the error text to the Handler's thread
        // for otherError.
        if (t == AliTokenBean.class) {
            Message msg = mHandler.obtainMessage();
            msg.what = 3;
            msg.obj = errorMsg;
            msg.sendToTarget();
        }
    }

    @Override
    public void updateRespone(int whatTag, Response response) {

    }


    // ==================上传阿里部分========================//

    /**
     * 上传文件到阿里云
     *
     * @param mFiles 待上传的文件
     */
    public void upLoadFile(List<File> mFiles) {
        // Runs from the Handler on code 1 with the compressed files, and replaces files with them
        // so completion is counted against what is actually uploaded.
        if (upLoadFileCallBack != null) {
            upLoadFileCallBack.onUpLoadStart();
        }
        OSS oss = BaseApplication.getApplication().getOSS();
        String bucketName = SpUtils.getString("bucketName", "");
        // The stored "filePath" is used only when upLoadFiles gave no folder; no separator is
        // added before the generated name, so the prefix must carry its own.
        if (upFilePath == null) {
            upFilePath = SpUtils.getString("filePath", "");
        }
        objKeys.clear();
        ossTasks.clear();
        files.clear();
        files.addAll(mFiles);

        for (int i = 0; i < mFiles.size(); i++) {
            // 构造上传请求，文件名动态生成
            String objKey = upFilePath + RandomFileName.getRadomFIleName(mFiles.get(i).getAbsolutePath(), insetData);
            Logger.i(TAG, "key" + i + ":" + objKey);
            String uploadFilePath = mFiles.get(i).getAbsolutePath();
            Logger.i(TAG, "key" + i + "路径:" + uploadFilePath);
            PutObjectRequest put = new PutObjectRequest(bucketName, objKey, uploadFilePath);
            // Copies i into a variable the progress lambda and the completion callback can
            // capture, so each reports its own index.
            int temp = i;
            put.setProgressCallback((request, currentSize, totalSize) -> {
                if (upLoadFileCallBack != null) {
                    float present = (float) currentSize / (float) totalSize;
                    // Rounds to three decimals: 1234 of 5000 bytes gives 0.2468, then round(246.8)
                    // is 247, so 0.247.
                    present = Math.round(present * 1000.0F) / 1000.0F;
                    upLoadFileCallBack.onUpLoadProgress(temp, present);
                }
            });

            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.i(TAG, "上传" + temp + "成功");
                    Logger.i(TAG, "成功key值:" + objKey);
                    // 会发主线程
                    Message msg = mHandler.obtainMessage();
                    msg.what = 4;
                    msg.obj = objKey;
                    msg.sendToTarget();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    Logger.e(TAG, "上传图片异常，错误信息:Client" + Log.getStackTraceString(clientExcepion)
                            + "    Service:" + Log.getStackTraceString(serviceException));
                    // 会发主线程
                    Message msg = mHandler.obtainMessage();
                    msg.what = 4;
                    msg.obj = null;
                    msg.sendToTarget();
                    Logger.i(TAG, "失败线程:" + Thread.currentThread().getName());
                }
            });
            // Kept so cancelUpLoadFile can stop every put still running.
            ossTasks.add(task);
        }
    }


    // ========上传回调接口========

    /**
     * 上传回调接口
     */
    public interface UpLoadFileCallBack {

        /**
         * 开始压缩回调
         */
        void onCompressStart();

        /**
         * 成功压缩的回调
         */
        void onCompressEnd();


        /**
         * 压缩错误回调
         */
        void onCompressFail();


        /**
         * 开始上传
         */
        void onUpLoadStart();

        /**
         * 上传过程中
         *
         * @param index    第几张
         * @param progress 当前进度
         */
        void onUpLoadProgress(int index, float progress);


        /**
         * 上传完毕（一张图片）
         *
         * @param upNum 已经上传多少张
         * @param needNum 需要上传图片数量
         */
        void onUpLoadFinishNum(int upNum, int needNum);


        /**
         * 上传全部回调
         */
        void onFinishOver(List<String> objKeys);

        /**
         * 其他错误 ： 网络错误 或 判断服务器异常
         */
        void otherError(String msgData);
    }
}
