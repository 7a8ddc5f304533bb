// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): gives the drawable shown in
// place of an image while it loads or when it fails.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
