package com.lemon.acctoutiao.green_dao;

/**
 * The List&lt;String&gt; column converter of the DAOs (TopicBeanDao, V3NewsBeanDao,
 * PublishPostSaveBeanDao). The comma format itself lives in beans.convert.StringConverter, so a
 * list is stored as "a,b," and read back as [a, b].
 */
public class StringConverter extends com.lemon.acctoutiao.beans.convert.StringConverter {
}
