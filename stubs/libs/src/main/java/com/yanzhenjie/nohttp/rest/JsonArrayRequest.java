// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. A request answered with a JSON array (null when the body is none).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends Request<JSONArray> {
    public JsonArrayRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setHeader("Accept", "application/json");
    }

    @Override
    public JSONArray parseResponse(Headers responseHeaders, byte[] responseBody) {
        String text = StringRequest.parseString(responseHeaders, responseBody).trim();
        if (text.isEmpty()) return null;
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
