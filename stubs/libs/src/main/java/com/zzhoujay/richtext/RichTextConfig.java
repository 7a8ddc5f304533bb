// Replaces RichTextConfig of RichText (com.zzhoujay.richtext), which is not served. Own code, written
// from the callers (PostDetailActivity, PostAskAnswerDetailActivity): the settings of one rich text,
// gathered by RichTextConfigBuild (returned by RichText.from) and applied by into(TextView).
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichTextConfig {

    final String source;
    final boolean autoPlay;
    final boolean showBorder;
    final int borderColor;
    final float borderSize;
    final float borderRadius;
    final ImageHolder.ScaleType scaleType;
    final int width;
    final int height;
    final boolean noImage;
    final boolean resetSize;
    final boolean clickable;
    final OnImageClickListener imageClick;
    final OnImageLongClickListener imageLongClick;
    final OnUrlClickListener urlClick;
    final DrawableGetter placeHolder;
    final CacheType cacheType;
    final Object tag;
    final Callback callback;

    private RichTextConfig(RichTextConfigBuild b) {
        source = b.source;
        autoPlay = b.autoPlay;
        showBorder = b.showBorder;
        borderColor = b.borderColor;
        borderSize = b.borderSize;
        borderRadius = b.borderRadius;
        scaleType = b.scaleType;
        width = b.width;
        height = b.height;
        noImage = b.noImage;
        resetSize = b.resetSize;
        clickable = b.clickable;
        imageClick = b.imageClick;
        imageLongClick = b.imageLongClick;
        urlClick = b.urlClick;
        placeHolder = b.placeHolder;
        cacheType = b.cacheType;
        tag = b.tag;
        callback = b.callback;
    }

    public static final class RichTextConfigBuild {
        private final String source;
        private boolean autoPlay;
        private boolean showBorder;
        private int borderColor = 0xFF000000;
        private float borderSize;
        private float borderRadius;
        private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
        private int width = ImageHolder.WRAP_CONTENT;
        private int height = ImageHolder.WRAP_CONTENT;
        private boolean noImage;
        private boolean resetSize;
        private boolean clickable;
        private OnImageClickListener imageClick;
        private OnImageLongClickListener imageLongClick;
        private OnUrlClickListener urlClick;
        private DrawableGetter placeHolder;
        private CacheType cacheType = CacheType.all;
        private Object tag;
        private Callback callback;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Animated images (GIF) play once loaded. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public RichTextConfigBuild borderColor(int color) {
            this.borderColor = color;
            return this;
        }

        public RichTextConfigBuild borderSize(float size) {
            this.borderSize = size;
            return this;
        }

        public RichTextConfigBuild borderRadius(float radius) {
            this.borderRadius = radius;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /** Box of each image: pixels, ImageHolder.MATCH_PARENT or ImageHolder.WRAP_CONTENT. */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** true: images are not loaded, only the place holders show. */
        public RichTextConfigBuild noImage(boolean noImage) {
            this.noImage = noImage;
            return this;
        }

        /** true: the width/height attributes of the img tags are ignored in favour of size(). */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            this.resetSize = resetSize;
            return this;
        }

        /** true: links and images answer taps. */
        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener l) {
            this.imageClick = l;
            return this;
        }

        public RichTextConfigBuild imageLongClick(OnImageLongClickListener l) {
            this.imageLongClick = l;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener l) {
            this.urlClick = l;
            return this;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter getter) {
            this.placeHolder = getter;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** Groups this text under tag, so RichText.clear(tag) stops its loads. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild done(Callback callback) {
            this.callback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this));
            richText.show(textView);
            return richText;
        }
    }
}
