/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The served library loads
 * its native decoder (libpl_droidsonroids_gif.so) when the class initialises, which cannot happen
 * under Robolectric; this plain ImageView shows the drawable it is given, a GIF as its first frame.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
