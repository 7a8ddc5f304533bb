// Replaces com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x), which is served only as
// com.github.chrisbanes.photoview:library:1.2.4 under uk.co.senab.photoview. Own code, written from
// the callers (ImageActivity, layout item_image): the served PhotoView does the zooming and panning;
// a click listener set here is also told of a single tap on the picture (the zoom gestures take
// the touches away from the plain View click, as PhotoView 2.x routes them).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        super.setOnClickListener(l);
        if (getIPhotoViewImplementation() == null) return; // called from View's constructor (android:onClick)
        setOnViewTapListener(l == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                l.onClick(PhotoView.this);
            }
        });
    }
}
