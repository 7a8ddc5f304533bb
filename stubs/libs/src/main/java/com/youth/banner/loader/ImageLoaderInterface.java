// Replaces Banner 1.4 (com.youth.banner): own code, written from its callers in the app.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes a banner page's view and shows one image (any object the caller passed to setImages) in it. */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
