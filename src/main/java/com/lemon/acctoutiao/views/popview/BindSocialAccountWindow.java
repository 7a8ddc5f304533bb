/*
 * Shows an alert-style pop window whose only wired control, the unbind_ok view, closes it when
 * clicked.
 */
package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

public class BindSocialAccountWindow extends PopWindow.Builder implements View.OnClickListener {
    /**
     * Holds the inflated layout so getView can hand it out.
     */
    private View view;

    public BindSocialAccountWindow(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.bind_social_account_window, null);
        view.findViewById(R.id.unbind_ok).setOnClickListener(this);


        return view;
    }

    /**
     * Returns the view from the most recent getContentView call, or null if that has not run yet.
     */
    public View getView() {
        return view;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopAlert;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
