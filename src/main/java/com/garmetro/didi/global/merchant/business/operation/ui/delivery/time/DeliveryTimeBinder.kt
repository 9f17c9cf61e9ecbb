/*
 * Binds each DeliveryTimeEntity to a list row that holds an OperationItemWidget, showing the
 * entity's start–end range and passing edit and delete taps on to the host. The host sets the
 * callbacks and the delete flag on the binder itself, and bind reads them for every row, so these
 * settings apply to all rows this binder binds.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity
import com.garmetro.didi.global.merchant.business.operation.ui.common.widget.OperationItemWidget

class DeliveryTimeBinder : ItemBinder<DeliveryTimeEntity, DeliveryTimeBinder.ViewHolder>() {

    private var onEditClick: ((DeliveryTimeEntity) -> Unit)? = null
    private var onDeleteClick: ((DeliveryTimeEntity) -> Unit)? = null
    /**
     * Only bind reads this flag, so a change affects rows bound after it; rows already on screen
     * keep their old state until they are bound again.
     */
    private var deleteVisible = false

    override fun bindDataType(): Class<DeliveryTimeEntity> {
        return DeliveryTimeEntity::class.java
    }

    override fun bind(holder: ViewHolder?, item: DeliveryTimeEntity?) {
        if (item == null) {
            return
        }
        holder?.let { viewHolder ->
            viewHolder.oiwItem?.let {
                it.setTitle(it.context.getString(R.string.merchant_store_time, item.start, item.end))
                it.setVisibleDelete(deleteVisible)
                // The lambdas read the callback fields when the tap happens, so callbacks set
                // after a row is bound still take effect.
                it.setOnEditClick { onEditClick?.invoke(item) }
                it.setOnDeleteClick { onDeleteClick?.invoke(item) }
            }
        }
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(inflater?.inflate(R.layout.merchant_item_delivery_time, parent, false))
    }

    inner class ViewHolder(itemView: View?) : ItemViewHolder<DeliveryTimeEntity>(itemView) {
        /**
         * Null when the inflated layout has no view with this id; bind then leaves the row
         * unchanged.
         */
        var oiwItem: OperationItemWidget? = itemView?.findViewById(R.id.merchant_custom_oiv_time)
    }

    fun setClickListeners(
        onEditClick: ((DeliveryTimeEntity) -> Unit),
        onDeleteClick: ((DeliveryTimeEntity) -> Unit)
    ) {
        this.onEditClick = onEditClick
        this.onDeleteClick = onDeleteClick
    }

    fun setDeleteVisible(visible: Boolean) {
        this.deleteVisible = visible
    }
}
