/*
 * Callback for an image save: onSuccess receives the result URI and pixel size, onFailure the
 * error.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.net.Uri

interface BaseAudioPlayer {
    fun onSuccess(resultUri: Uri, imageWidth: Int, imageHeight: Int)

    fun onFailure(throwable: Throwable)
}
