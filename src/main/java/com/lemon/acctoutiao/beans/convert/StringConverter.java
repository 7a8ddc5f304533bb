/*
 * Stores a list of strings in one comma-joined column for greenDAO and restores it; ["a", "b"]
 * becomes "a,b," and splits back to ["a", "b"].
 */
package com.lemon.acctoutiao.beans.convert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        ArrayList<String> temArrayList = null;
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            List<String> temList = Arrays.asList(databaseValue.split(","));
            // Copying into an ArrayList lets the remove below change the list; remove("") drops
            // only the first empty piece, turning "a,,b" into [a, b].
            temArrayList = new ArrayList<>(temList);
            if (temArrayList != null) {
                temArrayList.remove("");
            }
            return temArrayList;
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // Null and empty lists both become "", which reads back as null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }
}
