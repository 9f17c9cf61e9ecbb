/*
 * Shows an OrderedDishMenuItem as a single line of text. initView looks up the text view, and
 * setData then writes the dish spec from the item's wrapped order info into it.
 */
package soldout

import android.view.View
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import dishmenu.OrderedDishMenuItem

class SoldOutModifierHolder : BaseHolder<OrderedDishMenuItem>() {
    lateinit var mRtvText: RFTextView

    override fun setData(soldOutModel: OrderedDishMenuItem) {
        val orderMenu = soldOutModel.orderMenuWrapper
        // No cast is needed here, unlike the item holder, because dishSpec is read directly from
        // orderInfo.
        mRtvText.text = orderMenu.orderInfo.dishSpec
    }

    override fun getLayoutId(): Int {
        return R.layout.merchant_item_sold_out_modifier
    }

    override fun initView(itemView: View) {
        mRtvText = findViewById(R.id.merchant_rtv_text)
    }
}
