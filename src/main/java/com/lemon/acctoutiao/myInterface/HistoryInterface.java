/*
 * Callback that delivers an int position together with a boolean flag.
 */
package com.lemon.acctoutiao.myInterface;

public interface HistoryInterface {
    void getPosition(int position, boolean flag);
}
