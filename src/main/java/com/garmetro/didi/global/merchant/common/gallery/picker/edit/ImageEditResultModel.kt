/*
 * Result of the edit page: the saved image URI, its width and height, and its MIME type.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.edit

import android.net.Uri

data class ImageEditResultModel(
    val uri: Uri,
    val imageWidth: Int,
    val imageHeight: Int,
    val mimeType: String
)
