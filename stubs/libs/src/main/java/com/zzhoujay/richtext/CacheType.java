// Replaces part of RichText (com.zzhoujay.richtext), which is not served. Own code, written from
// the callers (PostDetailActivity, PostAskAnswerDetailActivity): how much is kept between loads.
// none: nothing; layout: each image's laid-out size (memory and the cache dir), so a reloaded text
// keeps its layout; all: the sizes and the image data (Glide's disk cache).
package com.zzhoujay.richtext;

public enum CacheType {
    none, layout, all
}
