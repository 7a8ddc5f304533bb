package com.lemon.acctoutiao.base;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * Callbacks from BaseNetPresenter, given only while the view is still attached. what is the id the
 * request method returned.
 */
public interface BaseNetView<T extends BaseRootBean> {
    /**
     * 更新界面，传入解析出的列表及其元素类型
     *
     * @param what 区分请求
     * @param t    列表元素的类型
     * @param list 解析出的列表
     */
    void updateView(int what, Class<T> t, List<T> list);

    /**
     * 更新界面
     *
     * @param what 区分请求
     * @param t    解析出的数据
     */
    void updateView(int what, T t);

    /**
     * 更新界面
     *
     * @param what     区分请求
     * @param response 原始响应
     */
    void updateRespone(int what, Response response);

    /**
     * 更新界面，加载错误
     *
     * @param what      区分请求
     * @param t         解析的类型
     * @param o         请求失败的JSONObject
     * @param errorInfo 错误信息
     */
    void upDateFailure(int what, Class<T> t, JSONObject o, String errorInfo);
}
