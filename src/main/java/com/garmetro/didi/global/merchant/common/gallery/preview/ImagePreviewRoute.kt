/*
 * Declares the "/imagePreview" route with an empty class, so requests to it pass through
 * ImagePreviewInterceptor.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview

import eb.PageRoute

@PageRoute("/imagePreview", interceptors = [ImagePreviewInterceptor::class])
class ImagePreviewRoute {}
