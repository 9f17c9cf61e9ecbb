/*
 * Builds a compound widget from two child views created in code: an ImageView added first and an
 * RFTextView added second. The icon therefore sits above the text in a vertical layout, or to its
 * left in a horizontal one. AppUtils.isTestEnvironment() decides the orientation, the children's
 * gravity and whether the text gets a left or a top margin, and these choices have to agree for
 * the layout to line up. Optional XML attributes are applied in init once both children exist,
 * using the same public setters callers use later, and setSelected also restyles the text
 * typeface.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView

/**
 *Create a component of a ImageView on top of a TextView.
 * Can expose method for dynamically setting image and text color.
 *
 */
class ImageTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both views are assigned by createIconView and createTextView during init, and every setter
     * writes into them directly.
     */
    private lateinit var ivIcon: ImageView
    private lateinit var tvText: RFTextView

    init {
        orientation = if (AppUtils.isTestEnvironment()) {
            LinearLayout.HORIZONTAL
        } else {
            LinearLayout.VERTICAL
        }
        // The children must exist before the attributes below are applied, because the setters
        // write straight into them. This order also puts the icon first and the text second.
        createIconView()
        createTextView()
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                com.garmetro.didi.global.merchant.R.styleable.ImageTextView
            )
            // The indices follow the ImageTextView styleable as this code reads it: 0 is the text
            // color, 1 the image and 2 the text. Each value is optional and is only applied when
            // present.
            val image: Drawable? = ta.getDrawable(1)
            val hint: String? = ta.getString(2)
            val textColor: ColorStateList? = ta.getColorStateList(0)
            if (image != null) {
                setImage(image)
            }
            if (hint != null) {
                setText(hint)
            }
            if (textColor != null) {
                setTextColorRes(textColor)
            }
            // Recycled only after all three values have been read, because a TypedArray must not
            // be read after recycle.
            ta.recycle()
        }
    }

    fun setImage(drawable: Drawable) {
        ivIcon.setImageDrawable(drawable)
    }

    fun setText(text: String) {
        tvText.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Passes the selected state to the icon so a state-list drawable can switch image. The
        // text gets typeface 1 when selected and otherwise 3, the same value createTextView starts
        // with.
        ivIcon.isSelected = selected
        tvText.typeface = RFFontUtils.getTypeface(
            context,
            if (selected) {
                1
            } else {
                3
            }
        )
    }

    fun setText(@StringRes stringId: Int) {
        tvText.setText(stringId)
    }

    fun setTextColor(@ColorInt textColor: Int) {
        tvText.setTextColor(textColor)
    }

    fun setTextColorRes(colorState: ColorStateList) {
        tvText.setTextColor(colorState)
    }

    private fun createIconView() {
        ivIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // The icon is a fixed square of this size in both orientations, and FIT_XY stretches the
        // drawable to fill it.
        val iconSize = ResourceUtils.getDimension3(R.dimen.merchant_pad_60_app_92_px).toInt()
        val iconLayoutParams = LayoutParams(iconSize, iconSize).apply {
            gravity = if (AppUtils.isTestEnvironment()) {
                Gravity.CENTER_VERTICAL
            } else {
                Gravity.CENTER_HORIZONTAL
            }
        }
        addView(ivIcon, iconLayoutParams)
    }

    private fun createTextView() {
        tvText = RFTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension3(com.didi.rfusion.R.dimen.f_08))
            // This starting color stays until the XML text color or setTextColor replaces it.
            setTextColor(ResourceUtils.getColor(2131101793))
            setTypeface(3)
        }
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
         // The margin goes on the side facing the icon: left in the horizontal layout, top in the
         // vertical one.
         if (AppUtils.isTestEnvironment()) {
             textLayoutParams.leftMargin = ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_10).toInt()
         } else {
             textLayoutParams.topMargin = ResourceUtils.getDimension3(com.didi.rfusion.R.dimen.rf_dimen_14).toInt()
         }
        textLayoutParams.gravity = if (AppUtils.isTestEnvironment()) {
            Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER_HORIZONTAL
        }
        addView(tvText, textLayoutParams)
    }
}
