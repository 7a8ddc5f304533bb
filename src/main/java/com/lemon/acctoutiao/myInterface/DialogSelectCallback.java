/*
 * Callback reporting a dialog's left, right or button choice, each with an int flag.
 */
package com.lemon.acctoutiao.myInterface;

public interface DialogSelectCallback {
    void selectLeft(int flag);

    void selectRight(int flag);

    void selectBtn(int flag);

}
