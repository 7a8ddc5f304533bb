// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): told of a tap on an image with
// every image URL of the text, in order, and the index of the tapped one.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
