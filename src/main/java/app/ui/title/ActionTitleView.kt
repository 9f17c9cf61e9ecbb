/*
 * Title bar that inflates a layout holding an icon, a text, an entrance icon and an image, then
 * lays them out horizontally and centered on a rounded background. init binds the children before
 * styling them, and the icon and text setters each take either a string resource or a plain
 * string.
 */
package app.ui.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 标题带右侧按钮的View
 */
class ActionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView; reading any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rivIcon: RFIconView
    lateinit var rtvText: RFTextView
    lateinit var rivEntrance: RFIconView
    lateinit var picView: ImageView


    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_home_title_action, this)
        // Inflation must come first, because the findViewById lookups need the inflated children.
        initView()
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER
        this.background = ResourceUtils.getDrawable(R.drawable.merchant_shape_brand_light_corner)
        this.setTextColor(ResourceUtils.getColor(2131101524))
    }

    fun initView() {
        rivIcon = findViewById(R.id.merchant_riv_icon)
        rtvText = findViewById(R.id.merchant_rtv_text)
        rivEntrance = findViewById(R.id.merchant_riv_entrance)
        picView = findViewById(R.id.merchant_iv_pic)
    }

    fun setIcon(@StringRes resId: Int) {
        rivIcon.setText(resId)
    }

    fun setText(@StringRes resId: Int) {
        rtvText.setText(resId)
    }

    fun setIcon(text: String) {
        rivIcon.setText(text)
    }

    fun setText(text: String) {
        rtvText.text = text
    }

    /**
     * Applies to the icon, text and entrance only; picView is not tinted.
     */
    fun setTextColor(@ColorInt color: Int) {
        rivIcon.setTextColor(color)
        rtvText.setTextColor(color)
        rivEntrance.setTextColor(color)
    }
}
