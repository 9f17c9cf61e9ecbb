/*
 * Binds one DishEntity to a row of the discount selection list: its name, its display price, a
 * checkbox and, when present, a reason the dish can't be chosen. The checkbox mirrors
 * dish.isSelected, and the checkbox and row are disabled when isEnable is false. Two callbacks
 * connect the rows to their owner. The check callback fires on every bind with the current
 * selection. The click callback fires on a row tap with the state the checkbox would flip to, and
 * the binder itself never toggles the checkbox.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.selector.RFCheckBox
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity

class DiscountDishSelectionItemBinder : ItemBinder<DishEntity, DiscountDishSelectionItemBinder.ViewHolder>() {

    /**
     * Fired from bind, not from the checkbox, so it reports the shown state each time a row is
     * bound; for example, scrolling a selected dish back into view reports (dish, true) again.
     */
    private var checkChangeListener: ((DishEntity, Boolean) -> Unit)? = null
    private var dishClickListener: ((DishEntity, Boolean) -> Unit)? = null

    override fun bind(holder: ViewHolder?, dish: DishEntity?) {
        if(dish == null) {
            return
        }

        holder?.rfTvDishName?.setText(dish.itemName)
        holder?.rfTvDishPrice?.setText(dish.priceSplit.display)

        // Only the first reason is shown, and a null or empty list hides the whole container. GONE
        // is set explicitly because holders are reused across dishes.
        if(!dish?.signUpHiddenReason.isNullOrEmpty()){
            holder?.clUnenableReasonDescContainer?.setVisibility(View.VISIBLE)
            holder?.rfTvDishUenableReasonDesc?.setText(dish.signUpHiddenReason?.get(0))
        }else {
            holder?.clUnenableReasonDescContainer?.setVisibility(View.GONE)
        }

        holder?.mItemView?.isEnabled = dish.isEnable
        holder?.mItemView?.isClickable = dish.isEnable
        holder?.rfCbSelectDish?.isChecked = dish.isSelected
        holder?.rfCbSelectDish?.isEnabled = dish.isEnable
        checkChangeListener?.invoke(dish, dish.isSelected)
        // For example, tapping a row whose box is checked reports (dish, false), and the box keeps
        // its look until the next bind.
        holder?.mItemView?.setOnClickListener(View.OnClickListener {
            holder?.let {
                dishClickListener?.invoke(dish, !it.rfCbSelectDish!!.isChecked)
            }
        })
    }

    override fun bindDataType(): Class<DishEntity> {
        return DishEntity::class.java
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(inflater?.inflate(R.layout.merchant_item_discount_cate_select_dish, parent, false))
    }

    fun setCheckChangeListener(onCheckChange: ((DishEntity, Boolean)-> Unit)){
        checkChangeListener = onCheckChange
    }

    fun setDishClickListener(onDishClick: ((DishEntity, Boolean)-> Unit)){
        dishClickListener = onDishClick
    }

    inner class ViewHolder(itemView: View?) : ItemViewHolder<DishEntity>(itemView) {

        var mItemView: View? = itemView
        var rfTvDishName: RFTextView? = null
        var rfTvDishPrice: RFTextView? = null

        var clUnenableReasonDescContainer: ConstraintLayout? = null
        var rfTvDishUenableReasonDesc: RFTextView? = null


        var rfCbSelectDish: RFCheckBox? = null
        init {
            rfTvDishName = itemView?.findViewById(R.id.rf_tv_dish_name)
            rfTvDishPrice = itemView?.findViewById(R.id.rf_tv_dish_price)

            clUnenableReasonDescContainer = itemView?.findViewById(R.id.cl_unenable_reason_desc_container)
            rfTvDishUenableReasonDesc = itemView?.findViewById(R.id.rf_tv_dish_uenable_reason_desc)

            rfCbSelectDish = itemView?.findViewById(R.id.rf_cb_select_dish)

        }
    }
}
