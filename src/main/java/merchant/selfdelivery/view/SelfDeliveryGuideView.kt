/*
 * Builds the self-delivery guide card while it is constructed: it inflates its layout, sets a
 * title built from the food brand name, and appends four guide items to a container. Each item is
 * a SelfDeliveryGuideItemView holding one localized string.
 */
package merchant.selfdelivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import annotations.ExposedApi
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.getFoodBrandName

class SelfDeliveryGuideView @JvmOverloads @ExposedApi constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val container: LinearLayout
    private val titleView: GOTextView
    /**
     * Items take the container's full width and their own height, and appear in the order addItem
     * is called.
     */
    private fun addItem(content: String) {
        val item = SelfDeliveryGuideItemView(context)
        item.setContent(content)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        item.layoutParams = layoutParams
        container.addView(item)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_self_delivery_guide_first, this)
        titleView =
            findViewById<GOTextView>(R.id.merchant_self_delivery_guide_title)
        container =
            findViewById<LinearLayout>(R.id.merchant_self_delivery_guide_container)
        // Runs last in init because it needs titleView and container to be assigned.
        fillGuideTexts()
    }

    private fun fillGuideTexts() {
        // The brand name is formatted into one string, and that result is then formatted into the
        // title string.
        val bizTypeName =
            context.getString(R.string.New_Category_Apps_delivered_IpTH_pEFB, getFoodBrandName(context))
        titleView.text =
            context.getString(R.string.FoodB_202507_jZUS_gjxg, bizTypeName)
        addItem(context.getString(R.string.FoodB_202507_wTiB_pDkD))
        addItem(context.getString(R.string.FoodB_202507_Ldik_zQRh))
        addItem(context.getString(R.string.FoodB_202507_PeLG_GDEU))
        addItem(context.getString(R.string.FoodB_202507_Bnrp_ycyh))
    }
}
