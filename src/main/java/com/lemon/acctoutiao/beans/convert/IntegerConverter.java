/*
 * Converts a list of integers to one comma-joined string column for greenDAO and back; for example
 * [1, 2, 3] is stored as "1,2,3," and reads back as [1, 2, 3], because split drops the trailing
 * empty piece.
 */
package com.lemon.acctoutiao.beans.convert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // Both a null and an empty column read back as null, so an empty list written as ""
        // returns as null, not as an empty list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            List<String> temList = Arrays.asList(databaseValue.split(","));
            temList.remove("");
            List<Integer> temInt = new ArrayList<>();
            for (String tem : temList) {
                // A piece that is not a decimal integer makes parseInt throw
                // NumberFormatException.
                temInt.add(Integer.parseInt(tem));
            }
            return temInt;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (Integer link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }
}
