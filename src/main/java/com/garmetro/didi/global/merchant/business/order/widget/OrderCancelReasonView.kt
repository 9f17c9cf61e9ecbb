/*
 * Shows an order's cancel reason as a card, with a title, a reason text, an optional tappable tip
 * and a row of image thumbnails. The layout is inflated once at construction, and bindModel fills
 * it from an OrderCancelReasonModel. bindModel also stores the scope context, which the tip's
 * clickable action and every thumbnail's tap-to-preview depend on: with no scope context the tip
 * is hidden and thumbnail taps do nothing. The thumbnails are thrown away and rebuilt on every
 * bind.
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
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.util.ClickableTextUtil
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import com.didi.app.nova.support.util.ViewUtils
import app.utils.ResourceHelper

/**
 * 通用文本卡片
 */
class OrderCancelReasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var rftvTitle: RFTextView
    lateinit var rftvReason: RFTextView
    lateinit var rftvTip: RFTextView
    lateinit var nflImgContainer: NovaFlowLayout

    /**
     * Scope context from the latest bindModel call. Image click listeners read it only when
     * tapped, so they always use the most recent value, and null makes taps no-ops.
     */
    private var scopeContext: ScopeContext? = null

    init {
        initView()
    }

    private fun initView() {
        // Passing attachToRoot true makes the layout's children children of this view, which the
        // findViewById calls below rely on. This must run in init, before any lateinit field is
        // read.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_order_cancel_reason, this, true)
        rftvTitle = findViewById(R.id.merchant_custom_rftv_title)
        rftvReason = findViewById(R.id.merchant_custom_rftv_content)
        rftvTip = findViewById(R.id.merchant_custom_rftv_tip)
        nflImgContainer = findViewById(R.id.merchant_custom_nfl_img_container)
    }

    fun bindModel(scopeContext: ScopeContext?, model: OrderCancelReasonModel) {
        this.scopeContext = scopeContext

        rftvTitle.setTextOrHide(model.title)
        rftvReason.setTextOrHide(model.content)

        // The tip needs both text and a scope context, since the clickable-text call takes a
        // non-null scopeContext. For example, tips "x" with a null scopeContext leaves the tip
        // GONE.
        if (model.tips.isNullOrEmpty() || scopeContext == null) {
            rftvTip.visibility = View.GONE
        } else {
            rftvTip.visibility = View.VISIBLE
            ClickableTextUtil.setTextWithClickableAction(context, scopeContext, rftvTip, model.tips, model.tipsActionText) {
                model.onTipsActionClick?.invoke()
            }
        }

        // Clearing first keeps a rebind from stacking a second set of thumbnails onto the old
        // ones.
        nflImgContainer.removeAllViews()
        if (model.images.isNullOrEmpty()) {
            nflImgContainer.visibility = View.GONE
        } else {
            nflImgContainer.visibility = View.VISIBLE
            model.images!!.forEach {
                // Null, empty and literal "null" entries are skipped. A list made only of those
                // leaves the container VISIBLE but with no children.
                if (!it.isNullOrEmpty() && it != "null") {
                    nflImgContainer.addView(createImageView(it))
                }
            }
        }
    }

    private fun createImageView(url: String): View {
        return ImageView(context).apply {
            // A square thumbnail, with width and height both taken from the same dimension
            // resource.
            layoutParams = ConstraintLayout.LayoutParams(
                ResourceHelper.getDimensionPixelSize(context, com.didi.global.merchant.R.dimen.merchant_pad_40_app_60_px),
                (ResourceHelper.getDimensionPixelSize(context, com.didi.global.merchant.R.dimen.merchant_pad_40_app_60_px)))
            scaleType = ImageView.ScaleType.FIT_XY
            setOnClickListener {
                scopeContext?.let { scopeContext ->
                    val imagePreviewModel = ImagePreviewModel()
                    imagePreviewModel.url = url
                    ImagePreviewPage.start(scopeContext, imagePreviewModel)
                }
            }

            // The image loads asynchronously into this view, with all four corners rounded by 4dp
            // converted to pixels.
            ImageLoadReporter.with(context).load(url).transform(RoundedCornersTransformation(
                context, ViewUtils.dp2px(context, 4f).toInt(), 0,
                RoundedCornersTransformation.CornerType.ALL,false)).into(this)
        }
    }

    /**
     * A mutable holder whose fields are all nullable. onTipsActionClick only fires when the tip is
     * shown, which requires non-empty tips and a scope context.
     */
    class OrderCancelReasonModel {
        var title: String? = null
        var content: String? = null
        var tips: String? = null
        var tipsActionText: String? = null
        var images: List<String>? = null
        var onTipsActionClick: (() -> Unit)? = null
    }
}
