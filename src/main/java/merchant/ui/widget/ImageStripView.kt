/*
 * Shows a horizontally scrolling row of rounded, square image thumbnails loaded from URLs. All
 * thumbnails sit in one LinearLayout, which is the scroll view's only child. Clicking a thumbnail
 * opens a preview page for its URL. scopeContext must be set beforehand, or clicks have no effect.
 */
package merchant.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.widget.MerchantRoundedImageView
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage

class ImageStripView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Holds every thumbnail, because a HorizontalScrollView hosts a single direct child.
     */
    private lateinit var container: LinearLayout
    /**
     * When null, thumbnail clicks do nothing.
     */
    var scopeContext: ScopeContext? = null

    init {
        initView()
    }

    fun initView() {
        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        addView(container)
    }

    /**
     * Replaces the shown images instead of appending to them; an empty list leaves the strip
     * blank.
     */
    fun setImages(imageUrls: List<String>) {
        container.removeAllViews()
        // For three URLs, only index 0 is marked first, so the row is image, gap, image, gap,
        // image.
        imageUrls.forEachIndexed { index, url ->
            container.addView(createImageView(url, index == 0))
        }
    }

    private fun createImageView(imageUrl: String, isFirst: Boolean): MerchantRoundedImageView {
        return MerchantRoundedImageView(context).apply {
            setCornerType(0)
            setRectRadius(
                ViewUtils.getDimension(
                    context, R.dimen.merchant_pad_4_app_8_px
                ).toFloat()
            )
            // Width and height come from the same dimension, which makes each thumbnail square.
            layoutParams = LinearLayout.LayoutParams(
                ViewUtils.getDimension(
                    context, com.didi.global.merchant.R.dimen.merchant_pad_64_app_120_px
                ).toInt(), ViewUtils.getDimension(
                    context, com.didi.global.merchant.R.dimen.merchant_pad_64_app_120_px
                ).toInt()
            ).apply {
                // A left margin on every image except the first puts spacing between images with
                // none before the first.
                if (!isFirst) {
                    leftMargin = ViewUtils.getDimension(
                        context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px
                    ).toInt()
                }
            }
            setOnClickListener {
                onImageClick(imageUrl, it)
            }
            // centerCrop fills the square frame, cutting off whatever falls outside it.
            ImageLoadReporter.with(context).load(imageUrl).centerCrop().into(this)
        }
    }

    private fun onImageClick(url: String, view: View) {
        // Builds a preview model holding just the tapped URL.
        scopeContext?.let {
            val model = ImagePreviewModel()
            model.url = url
            ImagePreviewPage.start(
                it, model
            )
        }
    }
}
