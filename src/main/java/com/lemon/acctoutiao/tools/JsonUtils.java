/*
 * Converts JSON text to and from beans with a shared Gson instance, and extracts bean lists from
 * server responses. Each parse method navigates org.json to the array under a response-specific
 * key, then either lets Gson map that array to a typed list or, for collections, maps fields by
 * hand. On a JSONException, the parsers print the stack trace and return their starting value: an
 * empty list, null for parseAccountSet, or 0 for parseFileId. Gson errors are not caught there.
 */
package com.lemon.acctoutiao.tools;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.beans.AccountSet;
import com.lemon.acctoutiao.beans.Collects;
import com.lemon.acctoutiao.beans.Invoice;
import com.lemon.acctoutiao.beans.MsgNotifications;
import com.lemon.acctoutiao.beans.Orders;
import com.lemon.acctoutiao.beans.ProductType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static String TAG = "JsonUtils";

    /**
     * Shared by every method except jsonToArrayList, and public so callers can use it directly.
     */
    public static Gson gson = new Gson();
    public static <T> T toBean(String json, Class<T> classOfT) {
        T t = gson.fromJson(json, classOfT);
        return t;
    }
    public static String toString(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Each element is parsed to a JsonObject first and then converted with clazz, because a
     * TypeToken cannot capture the erased T. Any failure, including input that is not an array of
     * objects, is logged and yields null.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        try {
            Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
            ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
            ArrayList<T> arrayList = new ArrayList<>();
            for (JsonObject jsonObject : jsonObjects) {
                arrayList.add(gson.fromJson(jsonObject, clazz));
            }
            return arrayList;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 解析账套数据
     */
    public static List<AccountSet> parseAccountSet(String json) {
        List<AccountSet> as = null;
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray jsonArray = jo.getJSONArray("value");
            // The anonymous subclass preserves the generic List<AccountSet> type for Gson. The
            // array is read from the top-level "value" key.
            TypeToken<List<AccountSet>> token = new TypeToken<List<AccountSet>>() {
            };
            as = gson.fromJson(jsonArray.toString(), token.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return as;
    }

    /**
     * 解析课程
     */
    public static List<ProductType> parseCourses(String json) {
        List<ProductType> productTypes = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            // Courses sit at data.productTypeList in the response.
            JSONObject data = obj.getJSONObject("data");
            JSONArray productTypeList = data.getJSONArray("productTypeList");
            TypeToken<List<ProductType>> token = new TypeToken<List<ProductType>>() {
            };
            productTypes = gson.fromJson(productTypeList.toString(), token.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productTypes;
    }

    /**
     * 解析消息通知
     */
    public static List<MsgNotifications.DataBean> parseMsgNotification(String json) {
        List<MsgNotifications.DataBean> datas = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            // The notification array is the top-level "data" value.
            JSONArray jsonArray = obj.getJSONArray("data");
            TypeToken<List<MsgNotifications.DataBean>> token = new TypeToken<List<MsgNotifications.DataBean>>() {
            };
            datas = gson.fromJson(jsonArray.toString(), token.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 解析收藏
     */
    public static List<Collects> parseCollects(String json) {
        List<Collects> collects = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jsonArray = obj.getJSONArray("data");
            // Collections are built by hand because the fields inside "body" depend on colType.
            // optInt yields 0 and optString yields "" for missing keys.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Collects collect = new Collects();
                int colType = jsonObject.optInt("colType");
                collect.setColType(colType);
                String title = jsonObject.optString("title");
                collect.setTitle(title);
                int itemId = jsonObject.optInt("itemId");
                collect.setItemId(itemId);
                // A missing "body" throws JSONException and ends the loop. The list returned then
                // holds the items parsed before it.
                JSONObject jsonObject2 = jsonObject.getJSONObject("body");
                // Type 1001 takes prodId and picOne. Types 1002 and 1004 take prodType, prodId,
                // smallPic and price. Other types keep only colType, title and itemId.
                if (colType == 1001) {
                    int prodId = jsonObject2.optInt("prodId");
                    collect.setProdId(prodId);
                    String picOne = jsonObject2.optString("picOne");
                    collect.setPic(picOne);
                } else if (colType == 1002 || colType == 1004) {
                    int prodType = jsonObject2.optInt("prodType");
                    collect.setProdType(prodType);
                    int prodId = jsonObject2.optInt("prodId");
                    collect.setProdId(prodId);
                    String smallPic = jsonObject2.optString("smallPic");
                    collect.setPic(smallPic);
                    String price = jsonObject2.optString("price");
                    collect.setPrice(price);
                }
                collects.add(collect);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collects;
    }

    /**
     * 解析订单
     */
    public static List<Orders> parseOrders(String json) {
        List<Orders> ordersList = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject data = jo.getJSONObject("data");
            // Orders are nested one level deeper, at data.data.
            JSONArray ja = data.getJSONArray("data");
            TypeToken<List<Orders>> token = new TypeToken<List<Orders>>() {
            };
            ordersList = gson.fromJson(ja.toString(), token.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ordersList;
    }

    /**
     * 解析发票列表
     */
    public static List<Invoice> parseInvoices(String json) {
        List<Invoice> invoices = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            // The invoice list is carried under the "msg" key.
            JSONArray ja = jo.getJSONArray("msg");
            TypeToken<List<Invoice>> token = new TypeToken<List<Invoice>>() {
            };
            invoices = gson.fromJson(ja.toString(), token.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return invoices;
    }

    /**
     * Returns File_Id from the first element of the "Result" array. It returns 0 when the array is
     * empty, the field is missing, or parsing fails.
     */
    public static int parseFileId(String json) {
        int id = 0;
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray resultArray = jo.getJSONArray("Result");
            if (resultArray != null && resultArray.length() > 0) {
                JSONObject object = resultArray.getJSONObject(0);
                id = object.optInt("File_Id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }
}
