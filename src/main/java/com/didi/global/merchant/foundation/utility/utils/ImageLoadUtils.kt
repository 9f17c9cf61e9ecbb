/*
 * Loads an image from a path into an ImageView with Glide, skipping the request when the view's
 * context is no longer usable.
 */
package com.didi.global.merchant.foundation.utility.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadUtils {

    /**
     * Check this context whether alive.
     */
    private val Context?.isContextAlive: Boolean
        get() = if (this == null) false
        else !(this is Activity && (this.isFinishing || this.isDestroyed))

    fun loadImage(view: ImageView, path: String?) {
        // Any context that is not an Activity counts as alive; only a null context or a finishing
        // or destroyed Activity stops the load.
        if (!view.context.isContextAlive) return
        Glide.with(view.context)
            .load(path)
            .into(view)
    }
}
