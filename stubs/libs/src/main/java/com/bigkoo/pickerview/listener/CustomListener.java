// Replaces CustomListener of PickerView 3.x (com.bigkoo.pickerview), which is not served in the API
// the app uses. Own code, written from the callers: the picker hands the caller's own layout, once
// inflated, to customLayout so the caller can wire its submit and cancel buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
