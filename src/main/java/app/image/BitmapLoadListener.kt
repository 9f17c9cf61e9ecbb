/*
 * Glide bitmap listener that stops an ImageView from showing a bitmap loaded for an older URL. The
 * constructor tags the view with its URL under the view's own id. A later listener on the same
 * view overwrites that tag, so an arriving bitmap is shown only while the tag still matches.
 * Failures and mismatches are logged and clear the view.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import logging.Logger2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(private val url: String, private val imageView: ImageView) :
    RequestListener<Bitmap> {
    private val logger = Logger2.getInstance()

    init {
        imageView.setTag(imageView.id, url)
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        val viewTag = imageView.getTag(imageView.id) as? String
        logger.info("onLoadFailed url = $url, viewTag = $viewTag, error = ${e?.message}")
        imageView.setImageDrawable(null)
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val viewTag = imageView.getTag(imageView.id)
        logger.info("onResourceReady url = $url, viewTag = $viewTag, resource = ${resource != null}")
        // Returning false lets Glide also deliver the bitmap to its target; true marks the event
        // handled, so the stale bitmap is not delivered.
        return if (viewTag == url && resource != null) {
            imageView.setImageBitmap(resource)
            false
        } else {
            imageView.setImageDrawable(null)
            true
        }
    }
}
