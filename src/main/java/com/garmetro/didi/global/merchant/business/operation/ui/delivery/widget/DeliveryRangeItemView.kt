/*
 * Shows one delivery range as a row with an area label, price, ETA and enabled times taken from a
 * DeliverySettingEntity, plus delete and edit controls and a bottom line. initView starts both
 * controls as GONE. A container then turns on the ones it wants through the show methods and
 * attaches click listeners through getViewDel and getViewEdit. setData fills the texts, and
 * setViewLineVisibility toggles the line.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity

class DeliveryRangeItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attr, defStyleAttr) {
    private lateinit var rtvDeliveryRange: TextView
    private lateinit var rtvMoney: TextView
    private lateinit var rtvTime: TextView
    private lateinit var rtvTimes: TextView
    private lateinit var viewRangeDel: View
    private lateinit var viewRangeEdit: View
    private lateinit var viewLine: View

    init {
        initView()
    }

    fun getViewDel() = viewRangeDel

    fun getViewEdit() = viewRangeEdit

    /**
     * Only the delete control becomes visible. When edit is still GONE, as on a fresh item,
     * delete's right margin is zeroed so it moves to the edge that edit would hold.
     */
    fun showDeleteOnly(){
        viewRangeDel.visibility = View.VISIBLE
        if(viewRangeEdit.visibility == View.GONE){
            //edit view is gone, so remove the right margin
            val layoutParams = viewRangeDel.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = 0
            viewRangeDel.layoutParams = layoutParams
        }
    }

    fun showEditOnly(){
        viewRangeEdit.visibility = View.VISIBLE
    }

    /**
     * Leaves the delete margin as the layout sets it, keeping the gap next to the visible edit
     * control.
     */
    fun showDeleteAndEdit(){
        viewRangeDel.visibility = View.VISIBLE
        viewRangeEdit.visibility = View.VISIBLE
    }

    private fun initView(){
        // attachToRoot is true, so the layout is added under this FrameLayout and the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.merchant_item_delivery_range, this, true)
        rtvDeliveryRange = findViewById(R.id.merchant_custom_delivery_label)
        rtvMoney = findViewById(R.id.merchant_custom_business_money)
        rtvTime = findViewById(R.id.merchant_custom_business_time)
        rtvTimes = findViewById(R.id.merchant_custom_times_text)
        viewRangeDel = findViewById(R.id.merchant_custom_delete_delivery_item)
        viewRangeEdit = findViewById(R.id.merchant_custom_edit_delivery_item)
        viewLine = findViewById(R.id.merchant_view_line)
        // Both controls start hidden, so a row shows neither until a show method turns it on.
        viewRangeDel.visibility = View.GONE
        viewRangeEdit.visibility = View.GONE
    }

    /**
     * A null entity changes nothing. Each text is written only inside its whenNotBlank block, so a
     * null field, or one that block skips, keeps the layout's default text.
     */
    fun setData(deliverySettingEntity: DeliverySettingEntity?){
        deliverySettingEntity?.let {
            it.extraInfo?.whenNotBlank { rtvDeliveryRange.text = it }
            it.displayPrice?.whenNotBlank { rtvMoney.text = it }
            it.displayEta?.whenNotBlank { rtvTime.text = it }
            it.displayEnableTimes?.whenNotBlank { rtvTimes.text = it }
        }
    }

    fun setViewLineVisibility(visible:Boolean){
        // GONE rather than INVISIBLE, so the hidden line takes no space.
        viewLine.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
