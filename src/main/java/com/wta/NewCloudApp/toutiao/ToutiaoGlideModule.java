package com.wta.NewCloudApp.toutiao;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp (with its
 * GlideRequests and GlideRequest) in this package from it, which CacheManager,
 * DailySentenceActivity, ImageActivity and PostOutListTwoAdapter use. Glide's defaults are kept.
 */
@GlideModule
public final class ToutiaoGlideModule extends AppGlideModule {
}
