// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. The stock User-Agent of this device, which the app extends.
package com.yanzhenjie.nohttp;

import android.os.Build;

import java.util.Locale;

public final class UserAgent {
    private static String userAgent;

    private UserAgent() {
    }

    public static synchronized String instance() {
        if (userAgent == null) {
            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage().toLowerCase(Locale.US);
            String country = locale.getCountry().toLowerCase(Locale.US);
            String language = country.isEmpty() ? lang : lang + "-" + country;
            userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + language + "; "
                    + Build.MODEL + " Build/" + Build.ID + ") AppleWebKit/534.30 (KHTML, like Gecko) "
                    + "Version/4.0 Mobile Safari/534.30";
        }
        return userAgent;
    }
}
