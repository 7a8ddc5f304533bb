package com.selritra.popwindow.interfaces;

import android.view.View;

/**
 * What every window of the library takes: the content view to show.
 */
public interface PopWindowInterface {

    void setView(View view);

    /**
     * Told by a window when it starts to show and when it starts to close, before its own
     * animation runs.
     */
    interface PopwindowListener {
        void onStartShow();

        void onStartDismiss();
    }
}
