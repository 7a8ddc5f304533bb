/*
 * Lets greenDAO store a time string as a long and turn the long back into text through
 * TimeUtil.getTime with format TYPE8.
 */
package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.tools.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TimeConverter implements PropertyConverter<String, Long> {

    @Override
    public String convertToEntityProperty(Long databaseValue) {
        return TimeUtil.getTime(databaseValue + "", TimeUtil.TYPE8);
    }

    @Override
    public Long convertToDatabaseValue(String entityProperty) {
        return timeStrtoLong(entityProperty);
    }


    private long timeStrtoLong(String timeStr) {
        long time = 0;
        SimpleDateFormat sdf = null;
        // Strings under 15 characters are taken as a plain number, such as a 13-digit value; a
        // short string that is not numeric throws NumberFormatException.
        if (timeStr.length() < 15) {
            return Long.parseLong(timeStr);
        } else {
            // Length picks the pattern: yyyy-MM-dd HH:mm:ss text is 19 characters and adding .SSS
            // makes 23; SimpleDateFormat parses in the device's default time zone.
            if (timeStr.length() == 23) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            } else if (timeStr.length() == 19) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            Date date = null;
            // Unsupported lengths have no format and fall back to 0
            if (sdf != null) {
                try {
                    date = sdf.parse(timeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                time = date.getTime();
            }
        }
        return time;
    }
}
