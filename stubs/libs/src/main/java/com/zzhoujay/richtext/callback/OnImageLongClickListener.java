// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): told of a long press on an
// image; returning true consumes it, false lets it go on as a tap.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageLongClickListener {
    boolean imageLongClicked(List<String> imageUrls, int position);
}
