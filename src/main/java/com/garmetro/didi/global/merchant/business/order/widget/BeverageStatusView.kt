/*
 * A compound view that inflates its own layout and shows a beverage status as an image plus a text
 * label, with a selected and an unselected look. Callers set the text and image separately.
 * setStatusStyle then switches the image's selected state, the text colour and the container
 * background together, so the three always match one state. The child views are looked up once
 * during construction, so the setters can be called as soon as the view exists.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils

class BeverageStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var statusImage: ImageView
    private lateinit var statusContent: RFTextView
    private lateinit var contentContainer: ConstraintLayout

    init {
        // Passing this with attachToRoot true makes the inflated children part of this view.
        // initView must run after this call because its lookups search those children.
        LayoutInflater.from(context).inflate(
            R.layout.merchant_widget_order_beverage_status_view, this, true
        )
        initView()
    }

    private fun initView() {
        with(this) {
            statusImage = findViewById(R.id.merchant_iv_beverage_status_image)
            statusContent = findViewById(R.id.merchant_rftv_beverage_status_content)
            contentContainer = findViewById(R.id.merchant_cl_content_container)
        }
    }

    fun setStatusContent(content: String) {
        statusContent.text = content
    }

    fun setStatusImage(imageResId: Int) {
        statusImage.setImageResource(imageResId)
    }

    /**
     * true gives the selected background and text colour, false the unselected ones. Setting
     * isSelected on the image lets a state-based drawable on it switch along with the rest.
     */
    fun setStatusStyle(isSelected: Boolean) {
        if (isSelected) {
            statusImage.isSelected = true
            ViewUtils.setTextColorRes(statusContent, 2131101758)
            ViewUtils.setBackgroundRes(contentContainer, R.drawable.merchant_bg_beverage_status_selected)
        } else {
            statusImage.isSelected = false
            ViewUtils.setTextColorRes(statusContent, 2131101881)
            ViewUtils.setBackgroundRes(contentContainer, R.drawable.merchant_bg_beverage_status_no_selected)
        }
    }

}
