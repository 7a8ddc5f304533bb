// Replaces SuperTextView (com.coorchice.library), which is not served. Own code, written from the
// callers (LogoutRemindActivity's cancel_stv and sure_stv, MineFrament's share_stv in
// dialog_sign_layout): they use it only as a TextView (text, click), so it is one.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
