/*
 * Glide application module with no custom options; the @GlideModule annotation lets Glide's
 * annotation processor find it.
 */
package com.garmetro.didi.global.merchant.common.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlobalApplicationModule extends AppGlideModule {

}
