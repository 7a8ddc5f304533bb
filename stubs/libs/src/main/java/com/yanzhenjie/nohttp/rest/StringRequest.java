// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. A request answered with text, decoded in the charset of the Content-Type
// (UTF-8 when none is named).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class StringRequest extends Request<String> {
    public StringRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) {
        return parseString(responseHeaders, responseBody);
    }

    static String parseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) return "";
        Charset charset = Charset.forName("UTF-8");
        String contentType = responseHeaders.get("Content-Type");
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        if (mediaType != null) {
            try {
                charset = mediaType.charset(charset);
            } catch (RuntimeException ignored) {
            }
        }
        return new String(responseBody, charset);
    }
}
