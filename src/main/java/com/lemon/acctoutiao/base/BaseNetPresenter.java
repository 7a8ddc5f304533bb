/*
 * Gives presenters a fluent builder that turns collected parameters, headers, files and an
 * optional JSON body into one NoHttp request, sends it through CallServer, and reports results to
 * a view held only weakly. A caller attaches a view, creates a Builder, chains a URL and method,
 * then calls requestData, requestJsonArray or requestBitmap; each returns the request number that
 * the view callbacks carry back. Each request also fills a LogBean with URL, method, headers,
 * parameters, body and response, times the call, and hands the log to AliLogUtil only when the
 * request is marked failed. String responses are parsed with Gson into T, and a code of 1000
 * decides success for BaseBean results.
 */
package com.lemon.acctoutiao.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lemon.acctoutiao.ali_log.AliLogUtil;
import com.lemon.acctoutiao.ali_log.LogBean;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ParameterizedTypeImpl;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.tencent.smtt.export.external.interfaces.NetworkException;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.UserAgent;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.JsonArrayRequest;
import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the bean type that the Builder's requestData and requestJsonArray parse into; V is the view
 * that receives the outcome.
 */
public class BaseNetPresenter<V extends BaseNetView, T> {
    /**
     * Holds the view weakly so a pending request does not keep it alive; every callback checks
     * both the reference and its target before using it, so nothing is delivered before attch or
     * after deAttch.
     */
    private WeakReference<V> weakReference;

    private static String REQUEST_TAG = "1608";

    /**
     * Must be called before a request completes for its result to reach the view; calling again
     * replaces the previous view.
     */
    public void attch(V view) {
        weakReference = new WeakReference<>(view);
    }

    /**
     * Clears and drops the reference, so replies that arrive later are dropped without a callback.
     */
    public void deAttch() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Returns null before attch, after deAttch, or once the view has been collected.
     */
    public V getView() {
        return weakReference != null ? weakReference.get() : null;
    }

    /**
     * An inner, non-static class, so its callbacks read the presenter's current weakReference when
     * a reply arrives, not the one present when the request was built. Its request fields are
     * overwritten on each call, so one Builder can be reused, but state such as a defaulted
     * baseUrl carries over.
     */
    public class Builder {
        /**
         * Values are stored already converted to strings by put, so a map or bean passed in is
         * sent as its toString text.
         */
        private Map<String, Object> params;
        /**
         * Created lazily by putFile; only requestData sends these files.
         */
        private Map<String, File> files;
        /**
         * Created lazily on the first addHeader call; stays null if no header is added, which the
         * request methods check for.
         */
        private Map<String, Object> headers;
        private RequestMethod method;
        private String baseUrl;
        private String subUrl;
        private String jsonBody;
        /**
         * Zero by default, meaning no timeout is applied.
         */
        private int timeOut; // 设置读取超时时间

        private StringRequest stringRequest = null;
        private ImageRequest imgRequest = null;
        private JsonObjectRequest jsonObjectRequest = null;
        private JsonArrayRequest jsonArrayRequest = null;
        /**
         * When false, requestData passes the raw response to updateRespone and skips all parsing
         * and code checks.
         */
        private boolean isParse = true;

        public Builder() {
            params = new HashMap<>();
        }

        /**
         * Sent only when not empty; an empty or null string leaves the request without a custom
         * body.
         */
        public Builder setDefineRequestBodyForJson(String jsonBody) {
            this.jsonBody = jsonBody;
            return this;
        }

        /**
         * @return 不解析数据，直接回调到界面
         */
        public Builder NotParse() {
            isParse = false;
            return this;
        }

        /**
         * Optional; when still null at request time, API.BaseURL_tt is used and written back into
         * this field.
         */
        public Builder BaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }


        /**
         * Each of these verb methods sets both the path appended to baseUrl and the method; the
         * last one called wins.
         */
        public Builder POST(String subUrl) {
            this.subUrl = subUrl;
            method = RequestMethod.POST;
            return this;
        }

        public Builder GET(String subUrl) {
            this.subUrl = subUrl;
            method = RequestMethod.GET;
            return this;
        }

        public Builder HEAD(String subUrl) {
            this.subUrl = subUrl;
            method = RequestMethod.HEAD;
            return this;
        }

        public Builder PUT(String subUrl) {
            this.subUrl = subUrl;
            method = RequestMethod.PUT;
            return this;
        }

        public Builder DELETE(String subUrl) {
            this.subUrl = subUrl;
            method = RequestMethod.DELETE;
            return this;
        }

        /**
         * 值为空时存空字符串，否则存 toString() 的结果
         * 这里的值别传递map，否则toString()出来的字符串是用等号，不用冒号
         *
         * @param tag   参数名
         * @param value 参数值
         * @return
         */
        public Builder put(String tag, Object value) {
            // A null or empty name is ignored. For example put("page", 2) stores "2", and
            // put("page", null) stores "".
            if (!TextUtils.isEmpty(tag)) {
                if (value == null)
                    params.put(tag, "");
                else {
                    params.put(tag, value.toString());
                }
            }
            return this;
        }


        /**
         * 添加文件，自动判断文件是否有效，无效文件默认为空，不影响其余文件的上传
         *
         * @param tag  字符标记
         * @param file 文件
         * @return
         */
        public Builder putFile(String tag, File file) {
            // An ArrayMap keeps the file list small; a null or missing file is kept here and only
            // checked when requestData sends it.
            if (files == null) {
                files = new ArrayMap<>();
            }
            files.put(tag, file);
            return this;
        }

        public Builder addHeader(String name, String header) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            // Same rules as put: empty names are skipped and a null header value is stored as "".
            if (!TextUtils.isEmpty(name)) {
                if (header == null)
                    headers.put(name, "");
                else {
                    headers.put(name, header);
                }
            }
            return this;
        }

        /**
         * 单位毫秒
         *
         * @param timeOut
         * @return
         */
        public Builder setConnectTimeout(int timeOut) {
            // Used only by requestData, and there as the read timeout, and only when above zero.
            this.timeOut = timeOut;
            return this;
        }

        /**
         * Sends the request as an image request scaled to fit within maxWidth by maxHeight, and
         * returns the request number. Success goes to updateRespone with the raw Bitmap response;
         * failure is only logged and does not call the view.
         */
        public int requestBitmap(final String TAG, int maxWidth, int maxHeight) {
            long startTime = System.currentTimeMillis();
            // The default is stored in the field, so later requests from this Builder reuse it
            // even if the caller meant another base.
            if (baseUrl == null)
                baseUrl = API.BaseURL_tt;
            Logger.i(TAG, "width:" + maxWidth + "  maxHeight:" + maxHeight);
            // The full URL is a plain concatenation, so baseUrl and subUrl must supply the slash
            // between them themselves.
            imgRequest = new ImageRequest(baseUrl + subUrl,
                    method,
                    maxWidth,
                    maxHeight,
                    Bitmap.Config.ARGB_8888,
                    ImageView.ScaleType.FIT_CENTER);

            //不使用缓存，直接请求网络
            imgRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            // The number is taken before sending so the same value can be returned to the caller
            // and matched against the what passed to view callbacks.
            final int what = CallServer.getInstance().getWhat();
            final LogBean logBean = new LogBean();
            logBean.setURL(imgRequest.url());// 地址
            logBean.setMethod(method.getValue());// 请求方式
            logBean.setLogData("请求图片最大宽度:" + maxWidth + ",高度:" + maxHeight);

            // This user agent text is written only into the log record here, not added to the
            // request.
            String userAgent = UserAgent.instance() + "/lemonapp/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
            logBean.setUserAgent(userAgent);// useragent

            // Headers go to the request and to a log line per header, for example token and abc
            // give "token:abc\n".
            if (headers != null && headers.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : headers.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (headers.get(name) != null) {
                            imgRequest.addHeader(name, headers.get(name).toString());
                        } else {
                            imgRequest.addHeader(name, "");
                        }
                        stringBuffer.append(name + ":" + headers.get(name) + "\n");
                    }
                }

                String headData = stringBuffer.toString();
                logBean.setHeader(headData);
            }

            if (!TextUtils.isEmpty(jsonBody)) {
                imgRequest.setDefineRequestBodyForJson(jsonBody);
                logBean.setJsonBody(jsonBody);
            }

            // Parameters are added one by one to the request; how they are sent (query or form
            // body) follows the request method and the library.
            if (params != null && params.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : params.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (params.get(name) != null) {
                            imgRequest.add(name, params.get(name).toString());
                        } else {
                            imgRequest.add(name, "");
                        }
                        stringBuffer.append(name + ":" + params.get(name) + "\n");
                    }
                }
                String paramsData = stringBuffer.toString();
                logBean.setParams(paramsData);
            }
            logBean.setRequestTime(TimeUtil.getTodayDateTime());

            // The listener closes over logBean and startTime, so each request has its own log
            // record even when several run at once.
            CallServer.getInstance().requestBitmap(what, imgRequest, new OnResponseListener<Bitmap>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<Bitmap> response) {
                    logBean.setErrorType(0);

                    // The view is read again at reply time, so a view detached meanwhile gets
                    // nothing.
                    if (weakReference != null && weakReference.get() != null) {
                        BaseNetView baseNetView = weakReference.get();
                        baseNetView.updateRespone(what, response);
                    }
                }

                @Override
                public void onFailed(int what, Response<Bitmap> response) {
                    // The stack trace is recorded only when the response carries an exception.
                    logBean.setErrorType(1);
                    if (response.getException() != null) {
                        logBean.setExceptionData(android.util.Log.getStackTraceString(response.getException()));
                    }
                }

                @Override
                public void onFinish(int what) {
                    if (logBean != null) {
                        long endTime = System.currentTimeMillis();//获取结束时间
                        // The division is done in float, so fractions of a second are kept:
                        // 1999 ms logs as 1.999.
                        float time = (endTime - startTime) / 1000f;

                        if (CommonUtils.isDebug())
                            Logger.i(TAG, "耗" + time + ":" + logBean.toString());
                        logBean.setLogTag(TAG);

                        // Only failed requests are stored; successful ones are at most written to
                        // the debug log above.
                        if (logBean.getErrorType() == 1)//失败的情况下记录日志
                            AliLogUtil.getInstance().insertLogToDB(logBean);
                    }
                }
            });

            return what;
        }

        /**
         * 把返回的json数组解析为t类型的列表
         *
         * @return
         */
        public int requestJsonArray(final String TAG, final Class<T> t) {
            // Parses the reply as a JSON array into a list of t and returns the request number.
            // Files set with putFile and the timeout are not applied here.
            long startTime = System.currentTimeMillis();

            if (baseUrl == null)
                baseUrl = API.BaseURL_tt;

            // Unlike the image request, no cache mode is set, so the request keeps whatever
            // caching the library applies by default.
            jsonArrayRequest = new JsonArrayRequest(baseUrl + subUrl, method);

            final int what = CallServer.getInstance().getWhat();
            final LogBean logBean = new LogBean();
            logBean.setURL(jsonArrayRequest.url());// 地址
            logBean.setMethod(method.getValue());// 请求方式

            String userAgent = UserAgent.instance() + "/lemonapp/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
            logBean.setUserAgent(userAgent);// useragent

            if (headers != null && headers.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : headers.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (headers.get(name) != null) {
                            jsonArrayRequest.addHeader(name, headers.get(name).toString());
                        } else {
                            jsonArrayRequest.addHeader(name, "");
                        }
                        // No separator is added between entries here, so two headers log as
                        // "a:1b:2".
                        stringBuffer.append(name + ":" + headers.get(name));
                    }
                }
                String headData = stringBuffer.toString();
                logBean.setHeader(headData);
            }

            if (!TextUtils.isEmpty(jsonBody)) {
                jsonArrayRequest.setDefineRequestBodyForJson(jsonBody);
                logBean.setJsonBody(jsonBody);
            }

            if (params != null && params.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : params.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (params.get(name) != null) {
                            jsonArrayRequest.add(name, params.get(name).toString());
                        } else {
                            jsonArrayRequest.add(name, "");
                        }
                        stringBuffer.append(name + ":" + params.get(name));
                    }
                }
                String paramsData = stringBuffer.toString();
                logBean.setParams(paramsData);
            }

            logBean.setRequestTime(TimeUtil.getTodayDateTime());
            // Only onSucceed talks to the view; an HTTP or network failure is logged but the view
            // is not told.
            CallServer.getInstance().requestJsonArray(what, jsonArrayRequest, new OnResponseListener<JSONArray>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONArray> response) {
                    JSONArray jsonArray = response.get();
                    if (jsonArray != null) {
                        String callBackData = jsonArray.toString();
                        logBean.setCallBackData(callBackData);
                    } else {
                        logBean.setCallBackData("空数据");
                    }

                    // Gson reads the array text as a list of t using the type built by
                    // ParameterizedTypeImpl; an empty array "[]" gives an empty list, which still
                    // counts as success.
                    List<T> list = jsonArray == null ? null : new Gson().fromJson(jsonArray.toString(), new ParameterizedTypeImpl(t));
                    // A null array from the library leaves list null, which is reported as a
                    // failure with no JSON and no message.
                    if (list != null) {
                        logBean.setErrorType(0);
                        if (weakReference != null && weakReference.get() != null) {
                            BaseNetView baseNetView = weakReference.get();
                            baseNetView.updateView(what, t, list);
                        }
                    } else {
                        logBean.setErrorType(1);
                        if (weakReference != null && weakReference.get() != null) {
                            BaseNetView baseNetView = weakReference.get();
                            baseNetView.upDateFailure(what, t, null, null);
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONArray> response) {
                    // Stays null if there is no response or no body, and the log then records null
                    // as the reply.
                    String callBackData = null;//返回的数据
                    if (response != null) {
                        if (response.get() != null) {
                            callBackData = response.get().toString();
                        }
                        logBean.setExceptionData(android.util.Log.getStackTraceString(response.getException()));
                    }
                    logBean.setCallBackData(callBackData);
                    logBean.setErrorType(1);
                }

                @Override
                public void onFinish(int what) {
                    if (logBean != null) {
                        long endTime = System.currentTimeMillis();//获取结束时间
                        float time = (endTime - startTime) / 1000f;

                        if (CommonUtils.isDebug())
                            Logger.i(TAG, "耗" + time + ":" + logBean.toString());
                        logBean.setLogTag(TAG);
                        // errorType is 1 either from onFailed or from a null list in onSucceed, so
                        // both paths are stored.
                        if (logBean.getErrorType() == 1)
                            AliLogUtil.getInstance().insertLogToDB(logBean);
                    }
                }
            });

            return what;
        }

        /**
         * 按t解析返回数据，t需继承BaseBean或BaseRootBean
         *
         * @param TAG 日志标记
         * @param t   解析的类型
         * @return 请求的what
         */
        public int requestData(final String TAG, final Class<T> t) {
            // Sends the request as text and parses it according to the method and isParse; this is
            // the only request path that applies files and the timeout. Returns the request number
            // that view callbacks carry.
            long startTime = System.currentTimeMillis();

            if (baseUrl == null)
                baseUrl = API.BaseURL_tt;

            stringRequest = new StringRequest(baseUrl + subUrl, method);
            // Zero or negative leaves the request's own read timeout unchanged.
            if (timeOut > 0)
                stringRequest.setReadTimeout(timeOut);

            final int what = CallServer.getInstance().getWhat();
            final LogBean logBean = new LogBean();

            logBean.setURL(stringRequest.url());// 地址
            logBean.setMethod(method.getValue());// 请求方式

            // Built with a different product segment from the other two request methods; it is
            // only logged.
            String userAgent = UserAgent.instance() + "/AccTouTiao/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/";
            logBean.setUserAgent(userAgent);// useragent

            if (headers != null && headers.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : headers.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (headers.get(name) != null) {
                            stringRequest.addHeader(name, headers.get(name).toString());
                        } else {
                            stringRequest.addHeader(name, "");
                        }
                        stringBuffer.append(name + ":" + headers.get(name) + "  \n  ");
                    }
                }

                String headData = stringBuffer.toString();
                logBean.setHeader(headData);
            }

            if (!TextUtils.isEmpty(jsonBody)) {
                stringRequest.setDefineRequestBodyForJson(jsonBody);
                logBean.setJsonBody(jsonBody);
            }

            if (params != null && params.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String name : params.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        if (params.get(name) != null) {
                            stringRequest.add(name, params.get(name).toString());
                        } else {
                            stringRequest.add(name, "");
                        }
                        stringBuffer.append(name + ":" + params.get(name) + "  \n  ");
                    }
                }
                String paramsData = stringBuffer.toString();
                logBean.setParams(paramsData);
            }

            // Files are added after the plain parameters, so a file whose name matches a parameter
            // is added to the request as a second entry under the same name.
            if (files != null && files.size() > 0) {
                for (String name : files.keySet()) {
                    if (!TextUtils.isEmpty(name)) {
                        //文件不存在时添加空字段
                        if (files.get(name) == null || !files.get(name).exists()) {
                            // A null or non-existent file still sends its name with an empty
                            // value, so the other files and fields are uploaded normally.
                            stringRequest.add(name, "");
                            String data = "添加无效文件 " + name + ":" + files.get(name);//如果是空，输出null
                            String paramsData = logBean.getParams();
                            if (paramsData == null)
                                logBean.setParams(data);
                            else {
                                logBean.setParams(paramsData + data);
                            }
                        } else {
                            // Log lines for files are appended directly after the parameter lines,
                            // with no separator between files.
                            stringRequest.add(name, files.get(name));
                            String data = "添加有效文件 " + name + ":" + files.get(name).getAbsolutePath();
                            String paramsData = logBean.getParams();
                            if (paramsData == null)
                                logBean.setParams(data);
                            else {
                                logBean.setParams(paramsData + data);
                            }
                        }
                    }
                }
            }
            logBean.setRequestTime(TimeUtil.getTodayDateTime());
            // SimpleResponseListener supplies empty defaults; the super calls are kept before each
            // override's own work.
            CallServer.getInstance().request(what, stringRequest, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(final int what, Response<String> response) {
                    super.onSucceed(what, response);
                    String result = response.get();// 响应结果
                    logBean.setCallBackData(result);
                    // The raw path returns before any errorType is set, so the log keeps LogBean's
                    // own default for this request.
                    if (!isParse) {//不解析数据直接返回
                        if (weakReference != null && weakReference.get() != null) {
                            BaseNetView baseNetView = weakReference.get();
                            baseNetView.updateRespone(what, response);
                        }
                        return;
                    }

                    //POST、GET、PUT、DELETE 按json方式解析结果
                    if (method == RequestMethod.POST || method == RequestMethod.GET || method == RequestMethod.PUT || method == RequestMethod.DELETE) {
                        try {
                            Gson gson = new Gson();
                            // Gson builds t directly from the reply; malformed JSON or wrong field
                            // types throw and land in the catches below, and an empty reply gives
                            // null, which sends no callback.
                            T tBean = gson.fromJson(response.get(), t);

                            if (tBean != null) {
                                // BaseBean is tested first, so a type that is both a BaseBean and
                                // a BaseRootBean always goes through the code check.
                                if (tBean instanceof BaseBean) {
                                    BaseBean baseBean = (BaseBean) tBean;
                                    // Only code 1000 counts as success; for example a reply with
                                    // code 1001 and msg "x" goes to upDateFailure with "x".
                                    if (baseBean.getCode() == 1000) {
                                        if (weakReference != null && weakReference.get() != null) {
                                            BaseNetView baseNetView = weakReference.get();
                                            baseNetView.updateView(what, baseBean);
                                        }
                                        logBean.setErrorType(0);

                                    } else {
                                        if (weakReference != null && weakReference.get() != null) {
                                            // A missing or empty message from the server is
                                            // replaced with the generic data-error text.
                                            String errorMsg = baseBean.getMsg();
                                            if (TextUtils.isEmpty(errorMsg))
                                                errorMsg = "数据异常，请稍后再试";

                                            BaseNetView baseNetView = weakReference.get();
                                            // The raw reply is re-parsed into a JSONObject for the
                                            // view; if it is not a JSON object this throws
                                            // JSONException and the view instead gets the
                                            // parse-failure message.
                                            baseNetView.upDateFailure(what, t, new JSONObject(result), errorMsg);
                                        }
                                        logBean.setErrorType(1);
                                    }
                                } else if (tBean instanceof BaseRootBean) {
                                    // No code is checked for this type; any parsed value is passed
                                    // to the view as a success.
                                    BaseRootBean baseRootBean = (BaseRootBean) tBean;
                                    if (weakReference != null && weakReference.get() != null) {
                                        BaseNetView baseNetView = weakReference.get();
                                        baseNetView.updateView(what, baseRootBean);
                                    }
                                    logBean.setErrorType(0);
                                } else {
                                    // Any other type is only logged; the view gets no callback and
                                    // the error type is not set.
                                    Logger.e(TAG, tBean.getClass().getSimpleName() + " 没有继承BaseRootBean，请修改");
                                }
                            }

                        } catch (JSONException e) {
                            // Reached when building the JSONObject for a failed code fails, after
                            // that view may already have had no call.
                            if (weakReference != null && weakReference.get() != null) {
                                BaseNetView baseNetView = weakReference.get();
                                baseNetView.upDateFailure(what, t, null, "解析数据失败");
                            }
                            logBean.setExceptionData(android.util.Log.getStackTraceString(e));
                            logBean.setErrorType(1);
                        } catch (NumberFormatException numException) {
                            // A numeric format error raised during parsing gets its own message so
                            // it can be told apart from other parse failures.
                            numException.printStackTrace();
                            if (weakReference != null && weakReference.get() != null) {
                                BaseNetView baseNetView = weakReference.get();
                                baseNetView.upDateFailure(what, t, null, "数字格式化异常");
                            }
                            logBean.setExceptionData(android.util.Log.getStackTraceString(numException));
                            logBean.setErrorType(1);
                        } catch (Exception e) {
                            // Catches the rest, including Gson's syntax exceptions, which are
                            // runtime exceptions.
                            if (weakReference != null && weakReference.get() != null) {
                                BaseNetView baseNetView = weakReference.get();
                                baseNetView.upDateFailure(what, t, null, "解析数据失败");
                            }
                            logBean.setExceptionData(android.util.Log.getStackTraceString(e));
                            logBean.setErrorType(1);
                        }
                    } else if (method == RequestMethod.HEAD) {
                        // A HEAD reply has no body to parse, so the raw response is handed on and
                        // counted as success.
                        if (weakReference != null && weakReference.get() != null) {
                            BaseNetView baseNetView = weakReference.get();
                            baseNetView.updateRespone(what, response);
                        }
                        logBean.setErrorType(0);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // Kept final so the delayed Runnable below can read it after this method has
                    // returned.
                    final Exception exception = response.getException();
                    String result = response.get();// 响应结果
                    logBean.setCallBackData(result);
                    logBean.setErrorType(1);
                    logBean.setExceptionData(android.util.Log.getStackTraceString(response.getException()));

                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // run on a thread that has one. The view is notified 100 ms later, and
                    // detaching within that time drops the message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Chooses the message by exception type: NetworkException or
                            // NetworkError give the network message, SocketTimeoutException or
                            // TimeoutError the timeout message, and any other exception a general
                            // request message.
                            if (exception != null) {
                                if (exception instanceof NetworkException || exception instanceof NetworkError) {
                                    if (weakReference != null && weakReference.get() != null) {
                                        BaseNetView baseNetView = weakReference.get();
                                        baseNetView.upDateFailure(what, t, null, "网络异常，请稍后再试");
                                    }

                                } else if (exception instanceof SocketTimeoutException || exception instanceof TimeoutError) {
                                    if (weakReference != null && weakReference.get() != null) {
                                        BaseNetView baseNetView = weakReference.get();
                                        baseNetView.upDateFailure(what, t, null, "网络连接超时，请稍后再试");
                                    }

                                } else {
                                    if (weakReference != null && weakReference.get() != null) {
                                        BaseNetView baseNetView = weakReference.get();
                                        baseNetView.upDateFailure(what, t, null, "网络请求异常，请稍后再试");
                                    }
                                }
                            } else {
                                // Reached when the failure carries no exception at all.
                                if (weakReference != null && weakReference.get() != null) {
                                    BaseNetView baseNetView = weakReference.get();
                                    baseNetView.upDateFailure(what, t, null, "请求异常，请稍后再试");
                                }
                            }
                        }
                    }, 100);
                }

                @Override
                public void onFinish(int what) {
                    super.onFinish(what);
                    // Also logs at error level on every finish, in release builds as well, before
                    // the debug-only timing line.
                    if (logBean != null) {
                        android.util.Log.e(TAG, "onFinish: logBean不为空");
                        long endTime = System.currentTimeMillis();//获取结束时间
                        // Same conversion as the other listeners; for example 250 ms gives 0.25.
                        float time = (endTime - startTime) / 1000f;

                        if (CommonUtils.isDebug())
                            android.util.Log.i(TAG, "耗" + time + ":" + logBean.toString());
                        logBean.setLogTag(TAG);
                        // Failures from onFailed and from parsing both set errorType to 1, so both
                        // are stored for upload.
                        if (logBean.getErrorType() == 1) {
                            AliLogUtil.getInstance().insertLogToDB(logBean);
                        }
                    }
                }
            });

            // Returned immediately, before any reply, so callers can keep it to match later
            // callbacks.
            return what;
        }
    }
}
