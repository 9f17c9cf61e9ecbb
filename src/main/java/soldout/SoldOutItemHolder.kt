/*
 * Renders one selected dish row in the sold-out list, with a rounded dish image, the dish spec as
 * its name, a combo label and a checkbox that mirrors selection. After getLayoutId's layout is
 * inflated, initView looks up the views once, and setData then fills them. initView must therefore
 * run before setData, or the lateinit fields throw.
 */
package soldout

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.didi.app.nova.skeleton.image.FitType
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.skeleton.image.RoundedCornersTransformation
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R as BusinessR
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import dishmenu.SelectedDishMenuItem

class SoldOutItemHolder : BaseHolder<SelectedDishMenuItem>() {
    lateinit var mClSoldOut: ConstraintLayout
    lateinit var mIvHead: ImageView
    lateinit var mRtvName: RFTextView
    lateinit var mRtvCombo: RFTextView
    lateinit var mCbChecked: CheckBox
    lateinit var mViewDivider: View


    override fun setData(soldOutModel: SelectedDishMenuItem) {
        // Requires orderInfo to be an OrderDishModel2. Any other node type throws
        // ClassCastException here.
        val model = soldOutModel.orderMenuWrapper.orderInfo as OrderDishModel2
        // Loads dishUnit into the head image with a 1:1 fit. It falls back to merchant_ic_default
        // on error and rounds all four corners by the merchant_pad_4_app_8_px dimension.
        ImageLoadReporter.with(mIvHead.context)
                .load(FitType.FIT_1_1, model.dishUnit)
                .errorResId(BusinessR.drawable.merchant_ic_default)
                .transform(RoundedCornersTransformation(mItemView.context, ResourceUtils.getDimension2(mItemView.context, R.dimen.merchant_pad_4_app_8_px).toInt(), 0,
                        RoundedCornersTransformation.CornerType.ALL, false))
                .into(mIvHead)


        // Sets the name color on every bind, so the color does not depend on what an earlier row
        // left on a reused holder.
        mRtvName.setTextColor(ResourceUtils.getColor(mItemView.context, R.color.rf_color_label_normal))

        // Only a stepCount of exactly 1 shows the combo label. Values such as 0 or 2 hide it with
        // GONE, so it takes no layout space.
        if (model.stepCount == 1) {
            mRtvCombo.visibility = View.VISIBLE
        } else {

            mRtvCombo.visibility = View.GONE
        }
        val set = ConstraintSet()
        set.clone(mClSoldOut)

        mRtvName.text = model.dishSpec
        // The checkbox follows the list item's own isSelected state, not any field of the order
        // model.
        mCbChecked.isChecked = soldOutModel.isSelected()
    }

    override fun getLayoutId(): Int {
        return BusinessR.layout.merchant_item_sold_out_main
    }

    override fun initView(itemView: View) {
        mClSoldOut = findViewById(BusinessR.id.merchant_cl_sold_out)
        mIvHead = findViewById(BusinessR.id.merchant_iv_head)
        mRtvName = findViewById(BusinessR.id.merchant_rtv_name)
        mCbChecked = findViewById(BusinessR.id.merchant_cb_checked)
        mRtvCombo = findViewById(BusinessR.id.merchant_rtv_combo)
        mViewDivider = findViewById(BusinessR.id.merchant_view_divider)
    }
}
