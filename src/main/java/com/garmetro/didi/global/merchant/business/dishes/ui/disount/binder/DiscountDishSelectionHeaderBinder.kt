/*
 * Binds a HeaderModel to the header row of a dish selection list, which holds a title and a
 * select-all checkbox. In bind, selectStatus 2 puts the box in its indeterminate state, 1 checks
 * it and any other value clears it, and isEnable turns the box on or off. The listener field is
 * read only when a tap arrives, so a listener set after binding still receives taps.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.selector.RFCheckBox
import com.garmetro.didi.global.merchant.R
import app.dishes.HeaderModel

class DiscountDishSelectionHeaderBinder : ItemBinder<HeaderModel, DiscountDishSelectionHeaderBinder.ViewHolder>() {
    /**
     * Null until setCheckChangeListener is called; until then the safe call drops taps.
     */
    private var checkChangeListener: ((Boolean) -> Unit)? = null

    override fun bind(holder: ViewHolder?, header: HeaderModel?) {
        if(header == null){
            return
        }
        if(header.selectStatus == 2){
            holder?.rfCbSelectAllDish?.setIndeterminate()
        }else{
            holder?.rfCbSelectAllDish?.setChecked(header.selectStatus == 1)
        }
        holder?.rfCbSelectAllDish?.isEnabled = header.isEnable
        holder?.rfTvHeaderTitle?.setText(header.title)
        // Set again on every bind, so a reused holder never keeps the listener from an earlier
        // header.
        holder?.rfCbSelectAllDish?.setOnCheckedChangeListener { button, checked ->
            // only react to user taps, not to programmatic state changes
            if(button.isPressed){
                checkChangeListener?.invoke(checked)
            }
        }
    }

    override fun bindDataType(): Class<HeaderModel> {
        return HeaderModel::class.java
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(inflater?.inflate(R.layout.merchant_item_dish_select_all_header, parent, false))
    }

    fun setCheckChangeListener(onCheckChange: ((Boolean)-> Unit)){
        checkChangeListener = onCheckChange
    }

    inner class ViewHolder(itemView: View?) : ItemViewHolder<HeaderModel>(itemView) {
        var mItemView: View? = itemView
        var rfTvHeaderTitle: RFTextView? = null
        var rfCbSelectAllDish: RFCheckBox? = null
        init {
            // Looked up once per holder so that bind does no view lookups; a missing id leaves the
            // field null, and bind then skips that view.
            rfTvHeaderTitle = itemView?.findViewById(R.id.rf_tv_discount_cate_select_all)
            rfCbSelectAllDish = itemView?.findViewById(R.id.rf_cb_discount_cate_selection_all)
        }
    }
}
