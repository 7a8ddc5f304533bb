/*
 * Callback for a keyboard height change together with the screen orientation.
 */
package com.lemon.acctoutiao.tools;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
