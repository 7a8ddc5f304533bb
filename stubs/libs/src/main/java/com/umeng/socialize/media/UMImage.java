// Stand-in for UMeng share (com.umeng.socialize): an image to share, given as a URL or a local file path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String source;

    public UMImage(Context context, String source) {
        this.source = source;
    }

    /** The URL or file path the image was made from. */
    public String getSource() {
        return source;
    }
}
