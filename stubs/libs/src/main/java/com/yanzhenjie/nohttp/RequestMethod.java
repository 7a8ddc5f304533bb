// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The HTTP methods the app sends.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE"), HEAD("HEAD");

    private final String value;

    RequestMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** GET and HEAD carry no body; the others may. */
    public boolean allowRequestBody() {
        return this != GET && this != HEAD;
    }

    @Override
    public String toString() {
        return value;
    }
}
