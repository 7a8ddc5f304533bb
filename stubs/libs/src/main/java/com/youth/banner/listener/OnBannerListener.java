// Replaces Banner 1.4 (com.youth.banner): own code, written from its callers in the app.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page of the image at this position of the list set with setImages. */
    void OnBannerClick(int position);
}
