// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk): clicks in the app's own view on the
// one-click page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
