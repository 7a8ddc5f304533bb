/*
 * Builds an alert-style popup whose layout holds a cancel icon and an image. getContentView
 * inflates that layout and binds both fields, and setImageView then loads a picture from a URL
 * into the image through CacheManager.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;
import com.selritra.popwindow.PopWindow;

/**
 * 首页弹框选择
 */
public class MainDialogWindow extends PopWindow.Builder {

    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.imageView)
    ImageView imageView;

    public MainDialogWindow(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.window_main_dialog, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopAlert;
    }

    /**
     * Loads the image at url into imageView, bound when the constructor builds the window.
     */
    public void setImageView(String url){
        // imageView is assigned only in getContentView, so this must not run before the content
        // view has been built.
        CacheManager.loadImage(context,url,imageView);
    }
}
