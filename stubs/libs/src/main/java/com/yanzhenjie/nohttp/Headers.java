// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The response code and headers of one response.
package com.yanzhenjie.nohttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Headers {
    private final int responseCode;
    private final okhttp3.Headers headers;

    public Headers(int responseCode, okhttp3.Headers headers) {
        this.responseCode = responseCode;
        this.headers = headers == null ? new okhttp3.Headers.Builder().build() : headers;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** Last-Modified in epoch milliseconds, 0 when the server sent none. */
    public long getLastModified() {
        return parseDate(get("Last-Modified"));
    }

    /** The first value of a header, or null. */
    public String get(String name) {
        return headers.get(name);
    }

    public okhttp3.Headers toOkHttp() {
        return headers;
    }

    /** Parses an HTTP date (RFC 1123, RFC 850 or asctime); 0 when absent or unreadable. */
    public static long parseDate(String value) {
        if (value == null || value.trim().isEmpty()) return 0;
        String[] patterns = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    @Override
    public String toString() {
        return responseCode + "\n" + headers;
    }
}
