package com.lemon.acctoutiao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lemon.acctoutiao.tools.CacheManager;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * A banner that loads its own pictures: the objects given to setImages (URLs) are shown in
 * centre-cropped image views through CacheManager, so a screen only sets the images and starts it.
 */
public class AutoBanner extends Banner {

    public AutoBanner(Context context) {
        this(context, null);
    }

    public AutoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                CacheManager.loadImage(context, path, imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        });
    }
}
