package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

/**
 * Bottom sheet to pick where a picture comes from (layout window_select_photo_layout): "拍照"
 * (window_take_photo), "从相册选择" (window_select_photo) and "取消" (window_select_photo_cancel).
 * Taps go to the screen's click listener, which dismisses the sheet itself.
 */
public class SelectPhotoWindow extends PopWindow.Builder {

    private View rootView;

    public SelectPhotoWindow(Context context, View.OnClickListener listener) {
        super(context);
        rootView.findViewById(R.id.window_take_photo).setOnClickListener(listener);
        rootView.findViewById(R.id.window_select_photo).setOnClickListener(listener);
        rootView.findViewById(R.id.window_select_photo_cancel).setOnClickListener(listener);
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.window_select_photo_layout, null);
        return rootView;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopUp;
    }
}
