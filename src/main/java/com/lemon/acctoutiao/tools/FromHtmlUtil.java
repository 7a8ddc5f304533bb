/*
 * Converts HTML text to plain text and then cuts off trailing whitespace, such as the newlines
 * left after block elements.
 */
package com.lemon.acctoutiao.tools;

import android.os.Build;
import android.text.Html;

public class FromHtmlUtil {
    /**
     * 清除字符串中空格等字符
     */
    public static String fromHtml(String response) {
        CharSequence cs;
        // The mode flags overload exists only from API 24. Older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cs = Html.fromHtml(response, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE);
        } else {
            cs = Html.fromHtml(response);
        }
        String str = cs.toString();
        str = trimTrailingWhitespace(str);
        return str;
    }

    /**
     * 清除字符串末尾的空格等字符
     */
    private static String trimTrailingWhitespace(String source) {
        if (source == null)
            source = "";
        int end = source.length();
        // Scans back from the end past whitespace. For example, "abc\n\n" has length 5, end stops
        // at 3, and the result is "abc".
        while (end > 0 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }
        return source.substring(0, end);
    }
}
