package com.lemon.acctoutiao.tools;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports each text change of a field to the screen, with the tag that tells its fields apart.
 */
public class TagTextWatcher implements TextWatcher {

    private final int tag;
    private final TextChangeCallback callback;

    public TagTextWatcher(int tag, TextChangeCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (callback != null) {
            callback.onTextChanged(tag, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface TextChangeCallback {
        void onTextChanged(int tag, CharSequence s);
    }
}
