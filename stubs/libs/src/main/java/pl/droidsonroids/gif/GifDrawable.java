/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif). The served class needs its
 * native decoder, which cannot load under Robolectric; this one decodes the GIF resource's first
 * frame with BitmapFactory and draws it still.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("not an image resource: " + id);
        }
    }
}
