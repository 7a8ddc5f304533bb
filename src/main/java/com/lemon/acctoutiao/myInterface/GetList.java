/*
 * Single-method callback that is handed an int position.
 */
package com.lemon.acctoutiao.myInterface;

public interface GetList {
    void getData(int position);
}
