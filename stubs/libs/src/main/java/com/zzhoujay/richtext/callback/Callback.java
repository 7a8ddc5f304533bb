// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): told once every image of the
// text has finished loading (true), or at once when images are off (false).
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean imageLoadDone);
}
