/*
 * Formats with the default locale, so the decimal separator can vary.
 */
package com.lemon.acctoutiao.tools;

public class PriceFormat {
    /**
     * 价格保留两位小数格式化
     */
    public static String formatPrice(double price){
        return String.format("%.2f", price);
    }


}
