/*
 * Both methods look up the system input method service and do nothing if it is unavailable.
 * showInput first makes the field focusable and focused, because the keyboard is shown for the
 * view that holds focus.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an input field.
 */
public class KeyBoardUtils {

    public static void showInput(Context context, EditText editText) {
        // The field must also be focusable in touch mode, or requestFocus fails while the device
        // is in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
