/*
 * Builds a pseudo-random upload file name: the millisecond part of the current time, a zero-padded
 * random number, the caller's inserted strings, a time text made from the whole seconds, and the
 * source file's extension. The random part shrinks as the inserted text grows, so random plus
 * inserted text stays seven characters while the inserted text is at most seven long.
 */
package com.lemon.acctoutiao.ali_save;

import android.text.TextUtils;

import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.Random;

/**
 * 生成随机名字
 */
public class RandomFileName {
    private static String TAG = "RandomFileName";

    /**
     * 获取名字
     */
    public static String getRadomFIleName(String filePath, String[] insetData) {
        // TextUtils.isEmpty treats null as empty, so both null and "" throw here.
        if (TextUtils.isEmpty(filePath)) {
            throw new RuntimeException("filePath can't be null");
        }
        
        String currentTime = "" + System.currentTimeMillis();
        // For a 13-digit millisecond string, chars 0-9 are whole seconds and chars 10-12 the
        // millisecond part.
        String time1 = currentTime.substring(10, 13);
        String time = TimeUtil.getTime(currentTime.substring(0, 10), TimeUtil.TYPE14);

        StringBuffer stringBuffer = new StringBuffer();
        if (insetData != null && insetData.length > 0) {
            for (int i = 0; i < insetData.length; i++) {
                stringBuffer.append(insetData[i]);
            }
        }
        String centerData = stringBuffer.toString();

        int insetLength = centerData.length();
        // Example: insetData {"ab"} gives length 2, so randolmLength 5 and max 100000; a draw of
        // 42 is padded below to "00042". With seven or more inserted characters the random part is
        // "".
        int randolmLength = 7 - insetLength;
        int max = (int) Math.pow(10, randolmLength);
        String randomNum = randolmLength > 0 ? new Random().nextInt(max - 1) + "" : "";
        if (randomNum.length() < randolmLength) {
            int temp = randolmLength - randomNum.length();
            for (int i = 0; i < temp; i++) {
                randomNum = "0" + randomNum;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(time1).append(randomNum).append(centerData).append(time).append(getFileType(filePath));
        return stringBuilder.toString();
    }


    /**
     * 根据原始文件名生成文件类型
     */
    private static String getFileType(String filePath) {
        String fileType = "";
        if (TextUtils.isEmpty(filePath)) {
            Logger.i(TAG, "获得文件类型：null");
        } else {
            // The extension keeps the dot, so "/a/b.jpg" gives ".jpg". A path with no dot in its
            // file name gives "".
            int dotIndex = filePath.lastIndexOf('.');

            if (dotIndex <= -1 || dotIndex < filePath.lastIndexOf('/')) {
                Logger.i(TAG, "文件类型不能分割，可能就是：" + fileType);
            } else {
                fileType = filePath.substring(dotIndex);
                Logger.i(TAG, "最终确定文件类型：" + fileType);
            }
        }
        return fileType;
    }
}
