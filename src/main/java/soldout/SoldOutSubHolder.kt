/*
 * Binds a DishMenuItemCopy row that shows the dish spec and a selection checkbox, and styles its
 * container by whether the wrapper marks it as a modifier item. Modifier items get a grey rounded
 * background, inner padding and margins that close up a group: the first has no top gap, and the
 * last gets a bottom gap and shows the divider. Other items get no background, no padding, equal
 * large top and bottom margins and a visible divider. Both branches set the background, padding,
 * margins, divider visibility and divider indent, so a reused holder keeps none of an earlier
 * row's styling.
 */
package soldout

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.didi.global.merchant.R as GlobalR
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.BooleanUnboxer
import dishmenu.DishMenuItemCopy

class SoldOutSubHolder : BaseHolder<DishMenuItemCopy>() {
    lateinit var mLlContainer: LinearLayout
    lateinit var mRtvName: RFTextView
    lateinit var mCbChecked: CheckBox
    lateinit var mViewDivider: View

    override fun setData(soldOutModel: DishMenuItemCopy) {
        val orderMenu = soldOutModel.orderMenuWrapper
        val model = orderMenu.orderInfo
        mRtvName.text = model.dishSpec
        mCbChecked.isChecked = soldOutModel.isSelected()
        // Modifier items are drawn as grey blocks with 24px side padding and larger vertical
        // padding.
        if (orderMenu.isModifierItem) {
            mLlContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_bg_gery_8_98_r4)
            mLlContainer.setPadding(ResourceUtils.getDimension3(GlobalR.dimen.merchant_24px).toInt(),
                    ResourceUtils.getDimension3(GlobalR.dimen.merchant_font_pad_32_app_40_px).toInt(),
                    ResourceUtils.getDimension3(GlobalR.dimen.merchant_24px).toInt(),
                    ResourceUtils.getDimension3(GlobalR.dimen.merchant_font_pad_32_app_40_px).toInt())
            val layoutParams = mLlContainer.layoutParams as LinearLayout.LayoutParams
            // The first modifier in a group sits flush with a top margin of 0. Every other one
            // gets a merchant_8px gap from the block above.
            layoutParams.topMargin = if (BooleanUnboxer.unboxOrFalse(orderMenu.isModifierFirst)) {
                0
            } else {
                ResourceUtils.getDimension3(GlobalR.dimen.merchant_8px).toInt()
            }
            // Only the last modifier ends the group: it gets the bottom gap and shows the divider.
            // Earlier modifiers hide the divider and keep a bottom margin of 0, so the grey blocks
            // stack without lines between them.
            if (BooleanUnboxer.unboxOrFalse(orderMenu.isModifierLast)) {
                layoutParams.bottomMargin = ResourceUtils.getDimension3(GlobalR.dimen.merchant_pad_24_app_36_px).toInt()

                mViewDivider.visibility = View.VISIBLE
            } else {
                layoutParams.bottomMargin = 0

                mViewDivider.visibility = View.GONE
            }
            val layoutParams2 = mViewDivider.layoutParams as LinearLayout.LayoutParams

            // Indents the divider to the container's left margin, or to 0 if the container's
            // params are not margin params.
            val marginParams = mLlContainer.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams2.leftMargin = marginParams?.leftMargin ?: 0

        } else {

            // Clears any grey background and padding that a reused holder may still have from a
            // modifier row.
            mLlContainer.background = null
            mLlContainer.setPadding(0, 0, 0, 0)
            val layoutParams = mLlContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = ResourceUtils.getDimension3(GlobalR.dimen.merchant_pad_46_app_56_px).toInt()
            layoutParams.bottomMargin = ResourceUtils.getDimension3(GlobalR.dimen.merchant_pad_46_app_56_px).toInt()

            mViewDivider.visibility = View.VISIBLE
            val layoutParams2 = mViewDivider.layoutParams as LinearLayout.LayoutParams
            // On the last row of a level the divider starts at 0 and spans the full width.
            // Otherwise it is indented to match the container's left margin.
            layoutParams2.leftMargin = if (orderMenu.isLevelLast) {
                0
            } else {
                (mLlContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.merchant_item_sold_out_sub
    }

    override fun initView(itemView: View) {
        mLlContainer = findViewById(R.id.merchant_ll_container)
        mRtvName = findViewById(R.id.merchant_rtv_name)
        mCbChecked = findViewById(R.id.merchant_cb_checked)
        mViewDivider = findViewById(R.id.merchant_view_divider)
    }
}
