/*
 * Shows the customer's refund reason: a reason tag, a sub-reason tag, a free comment and,
 * optionally, a flowing row of image thumbnails. bindEntity stores the scope, fills the three
 * texts and rebuilds the thumbnails from the entity's image URLs. Each thumbnail comes from
 * createThumbnail, which loads its URL with rounded corners and, on tap, opens ImagePreviewPage
 * through the stored scope. Until bindEntity has supplied a non-null scope, tapping a thumbnail
 * does nothing.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.skeleton.image.RoundedCornersTransformation
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.go_design.widget.text.GOTextView
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import app.utils.ResourceHelper
import com.didi.app.nova.support.util.ViewUtils

/**
 * 顾⻆要退款的原因
 */
class CustomerRefundReasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var reasonText: GOTextView
    private lateinit var subReasonText: GOTextView
    private lateinit var commentText: GOTextView
    private lateinit var imageContainer: NovaFlowLayout

    /**
     * Written only by bindEntity and read when a thumbnail is tapped; null means taps are ignored.
     */
    private var scopeContext: ScopeContext? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.merchant_layout_customer_refund_reason, this, true
        )

        reasonText = findViewById(R.id.merchant_custom_gotv_reason)
        subReasonText = findViewById(R.id.merchant_custom_gotv_sub_reason)
        commentText = findViewById(R.id.merchant_custom_gotv_comment)
        imageContainer = findViewById(R.id.merchant_custom_nfl_img_container)
    }

    /**
     * The scope is read at tap time, not when the thumbnail was built, so a later bindEntity
     * changes which scope opens the preview.
     */
    private fun showImagePreview(it: View, url: String?) {
        when {
            scopeContext == null -> {
                // no op
            }
            else -> {
                ImagePreviewPage.start(
                    scopeContext, ImagePreviewModel().apply {
                        this.url = url
                    }
                )
            }
        }
    }

    /**
     * 创建图片 item
     */
    fun createThumbnail(url: String): View {
        val imageView = ImageView(context)
        // Width and height read the same dimension, so every thumbnail is square.
        val imageWidth = ResourceHelper.getDimensionPixelSize(
            imageView.context,
            com.didi.global.merchant.R.dimen.merchant_pad_64_app_120_px
        )
        val imageHeight = ResourceHelper.getDimensionPixelSize(
            imageView.context,
            com.didi.global.merchant.R.dimen.merchant_pad_64_app_120_px
        )

        val size = ConstraintLayout.LayoutParams(imageWidth, imageHeight)
        imageView.layoutParams = size
        // FIT_XY stretches the image to fill the square without keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setOnClickListener {
            showImagePreview(it, url)
        }
        // The corner radius is 4dp converted to whole pixels, with a margin of 0, applied to all
        // four corners.
        ImageLoadReporter.with(imageView.context).load(url).transform(
            RoundedCornersTransformation(
                imageView.context,
                ViewUtils.dp2px(imageView.context, 4f).toInt(),
                0, RoundedCornersTransformation.CornerType.ALL, false
            )
        ).into(imageView)

        return imageView
    }

    fun bindEntity(
        scope: ScopeContext?,
        entity: CustomerRefundReasonEntity,
        showImage: Boolean = true,
    ) {
        // Stored before the thumbnails are built so that their taps can open the preview.
        scopeContext = scope
        // bind text
        reasonText.setTextOrHide(entity.reasonTag)
        subReasonText.setTextOrHide(entity.subReasonTag)
        commentText.setTextOrHide(entity.reason)

        // bind images
        if (showImage) {
            imageContainer.visibility = View.VISIBLE
            // Clearing first keeps a rebind from adding to the old thumbnails. When showImage is
            // false, the old thumbnails stay in the container but are hidden.
            imageContainer.removeAllViews()

            // A null list adds nothing and leaves the container visible but empty. Null, empty and
            // literal "null" entries are skipped, so ["a.jpg", "", "null"] gives one thumbnail.
            entity.img?.forEach { url ->
                if (url.isNullOrEmpty() || url == "null") {
                } else {
                    imageContainer.addView(
                        createThumbnail(url)
                    )
                }
            }
        } else {
            imageContainer.visibility = View.GONE
        }
    }
}
