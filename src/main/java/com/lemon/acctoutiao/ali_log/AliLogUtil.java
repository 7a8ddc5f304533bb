/*
 * Records errors into the local log database through a lazily created singleton. insertLogDB wraps
 * a type, tag and payload in a new LogBean stamped with today's date-time, then passes it to
 * insertLogToDB. insertLogToDB adds app version, device brand and model, OS release, SDK level and
 * current epoch millis, adds the saved mobile number only while logged in, and inserts the bean
 * through the LogBeanDao. initAliLog only forwards the application to RequestUtil.
 */
package com.lemon.acctoutiao.ali_log;

import android.os.Build;

import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.greendao.LogBeanDao;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.RequestUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;

public class AliLogUtil {
    private static AliLogUtil aliLogUtil;

    private AliLogUtil() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from building two instances.
     */
    public static AliLogUtil getInstance() {
        if (aliLogUtil == null) {
            synchronized (AliLogUtil.class) {
                if (aliLogUtil == null) {
                    aliLogUtil = new AliLogUtil();
                }
            }
        }
        return aliLogUtil;
    }

    /**
     * 初始化阿里日志
     */
    public void initAliLog(BaseApplication application) {
        RequestUtil.getInstance().initAliLog(application);
    }


    /**
     * 将数据插入数据库
     */
    public void insertLogDB(int type, String logTag, String logData) {
        LogBean bean = new LogBean();
        bean.setLogTime(TimeUtil.getTodayDateTime());
        bean.setLogTag(logTag);
        bean.setLogData(logData);
        bean.setErrorType(type);
        insertLogToDB(bean);
    }


    /**
     * 将数据插入到数据库中
     */
    public void insertLogToDB(LogBean logBean) {
        // Needs the application's DAO session to exist, so this must not run before the
        // application has set it up.
        LogBeanDao logBeanDao = BaseApplication.getApplication().getDaoSession().getLogBeanDao();
        logBean.setAppInfo(CommonUtils.getAppVersionName());
        logBean.setPhoneBrand(Build.BRAND);
        logBean.setPhoneModel(Build.MODEL);
        logBean.setAndroidSystemVersion(Build.VERSION.RELEASE);
        logBean.setAndroidSDK(Build.VERSION.SDK_INT + "");
        logBean.setTimeLong(System.currentTimeMillis());

        // When the "loginstate" flag is false or absent, the phone field is left untouched, which
        // is null for beans from insertLogDB.
        if (SpUtils.getBoolean("loginstate", false)) {
            logBean.setPhone(SpUtils.getString("mobile", ""));
        }
        logBeanDao.insert(logBean);
    }
}
