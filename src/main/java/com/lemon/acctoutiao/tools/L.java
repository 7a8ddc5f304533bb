/*
 * Provides d(String), whose empty body discards every message passed in.
 */
package com.lemon.acctoutiao.tools;

public class L {

    public static void d(String data) {
    }

}
