// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): one image of the text: its source,
// its index among the text's images and the size asked for it (pixels, or MATCH_PARENT = the text
// width, WRAP_CONTENT = from the image). ScaleType says how the image fills that box.
package com.zzhoujay.richtext;

public class ImageHolder {

    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    /** fit_center keeps the aspect ratio inside the box, fit_xy stretches to it, none keeps the image size. */
    public enum ScaleType {
        none, fit_center, fit_xy
    }

    private final String source;
    private final int position;
    int width;
    int height;

    ImageHolder(String source, int position, int width, int height) {
        this.source = source;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
