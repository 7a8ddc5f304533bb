/*
 * Builds a .jpg name from a fixed prefix and local time to the second; calls within one second
 * repeat a name.
 */
package com.lemon.acctoutiao.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtil {
    public static String getFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "kjtt_" + timeStamp + ".jpg";
        return imageFileName;
    }
}
