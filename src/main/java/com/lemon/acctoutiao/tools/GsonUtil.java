package com.lemon.acctoutiao.tools;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions of beans and lists to and from JSON text.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A JSON array of cls objects as a list; null for null or empty text.
     */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, new ParameterizedTypeImpl(cls));
        if (list == null || list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        return new ArrayList<>(list);
    }
}
