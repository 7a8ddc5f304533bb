/*
 * Lets greenDAO store an AuthorBean property in a String column: reading parses the stored text as
 * JSON through JsonUtils, giving null for null or empty text, and writing stores the bean's
 * toString() result.
 */
package com.lemon.acctoutiao.green_dao;

import android.text.TextUtils;

import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.tools.JsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AuthorBeanConverter implements PropertyConverter<AuthorBean,String> {
    @Override
    public AuthorBean convertToEntityProperty(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? null :
                JsonUtils.toBean(databaseValue, AuthorBean.class);
    }

    @Override
    public String convertToDatabaseValue(AuthorBean entityProperty) {
        return entityProperty.toString();
    }
}
