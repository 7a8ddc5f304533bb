/*
 * Holds one row of the error log: a numeric error type, a formatted time, a tag and a payload,
 * plus optional HTTP request details and device and app details. AliLogUtil fills the time, tag,
 * data and type, stamps the device fields and epoch millis, and inserts the bean through the
 * generated LogBeanDao. The full constructor takes every field in declaration order, and toString
 * turns the whole bean into JSON through GsonUtil.
 */
package com.lemon.acctoutiao.ali_log;

import com.lemon.acctoutiao.tools.GsonUtil;

/**
 * 错误日志表
 */
public class LogBean {
    /**
     * Boxed Long, so it stays null for beans built by the no-arg constructor; insertLogDB and
     * insertLogToDB never set it.
     */
    private Long id;
    /**
     * Taken as given from insertLogDB's type argument; no meaning for its values is fixed in this
     * class.
     */
    int errorType;
    // 当前的日志时间
    String logTime;
    // 当前的日志标记
    String logTag;
    // 当前的日志数据
    String logData;

    // 请求的baseUrl+后面的子链接拼接的url
    String URL;
    // 请求方式
    String Method;
    // 请求头
    String header;
    // useragent
    String UserAgent;
    // RequestBody
    String jsonBody;
    // 请求的参数
    String params;
    // 请求所占的时间
    String requestTime;
    // 返回体
    String callBackData;
    // 异常数据
    String exceptionData;

    /**
     * Filled by insertLogToDB only while the "loginstate" flag is true, so logs written while
     * logged out have a null phone.
     */
    String phone;

    /**
     * Filled by insertLogToDB with the app version name, and the four fields below with
     * Build.BRAND, Build.MODEL, the OS release and the SDK level as a string.
     */
    String appInfo;
    String phoneBrand;
    String phoneModel;
    String androidSystemVersion;
    String androidSDK;

    /**
     * Epoch milliseconds at the moment of insertion, kept alongside the formatted logTime string.
     */
    long timeLong;

    /**
     * Parameters follow field order; Method and UserAgent are assigned without this because their
     * parameter names differ in case from the fields.
     */
    public LogBean(Long id, int errorType, String logTime, String logTag, String logData, String URL, String method, String header, String userAgent, String jsonBody, String params, String requestTime, String callBackData, String exceptionData, String phone, String appInfo, String phoneBrand, String phoneModel, String androidSystemVersion, String androidSDK, long timeLong) {
        this.id = id;
        this.errorType = errorType;
        this.logTime = logTime;
        this.logTag = logTag;
        this.logData = logData;
        this.URL = URL;
        Method = method;
        this.header = header;
        UserAgent = userAgent;
        this.jsonBody = jsonBody;
        this.params = params;
        this.requestTime = requestTime;
        this.callBackData = callBackData;
        this.exceptionData = exceptionData;
        this.phone = phone;
        this.appInfo = appInfo;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.androidSystemVersion = androidSystemVersion;
        this.androidSDK = androidSDK;
        this.timeLong = timeLong;
    }

    /**
     * Leaves every reference field null and errorType and timeLong zero until the setters run.
     */
    public LogBean() {
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Conventional getter and setter names over the capitalised UserAgent field, so callers never
     * see the odd casing.
     */
    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public String getCallBackData() {
        return callBackData;
    }

    public void setCallBackData(String callBackData) {
        this.callBackData = callBackData;
    }

    /**
     * Same pattern for the capitalised Method field.
     */
    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogData() {
        return logData;
    }

    public void setLogData(String logData) {
        this.logData = logData;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getExceptionData() {
        return exceptionData;
    }

    public void setExceptionData(String exceptionData) {
        this.exceptionData = exceptionData;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getAndroidSystemVersion() {
        return androidSystemVersion;
    }

    public void setAndroidSystemVersion(String androidSystemVersion) {
        this.androidSystemVersion = androidSystemVersion;
    }

    public String getAndroidSDK() {
        return androidSDK;
    }

    public void setAndroidSDK(String androidSDK) {
        this.androidSDK = androidSDK;
    }

    /**
     * Nothing shown here assigns the id, so it keeps whatever the caller or database layer sets.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Logging a bean therefore prints its fields as JSON instead of an object reference,
        // including null fields only as GsonUtil chooses.
        String jsonData = GsonUtil.GsonString(this);
        return jsonData;
    }

}
