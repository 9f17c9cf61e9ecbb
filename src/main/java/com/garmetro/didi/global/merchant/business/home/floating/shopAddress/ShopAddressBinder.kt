/*
 * Renders each ShopAddressItemModel as a list row with the address name, description and distance.
 * A tap anywhere on the row hands the address name to the model's own itemClick callback, so the
 * choice is handled by whoever built the item.
 */
package com.garmetro.didi.global.merchant.business.home.floating.shopAddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

import app.model.shop.ShopAddressItemModel

class ShopAddressBinder : ItemBinder<ShopAddressItemModel, ShopAddressBinder.ViewHolder>() {
    /**
     * The row is inflated with attachToRoot false so the list can attach it itself; a null
     * inflater gives a holder whose view fields are all null.
     */
    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(
            inflater?.inflate(
                R.layout.merchant_floating_addresses_select_item,
                parent,
                false
            )
        )
    }

    /**
     * Declares ShopAddressItemModel as the model class this binder handles.
     */
    override fun bindDataType() = ShopAddressItemModel::class.java

    override fun bind(holder: ViewHolder, item: ShopAddressItemModel?) {
        // A null item returns early, so the holder keeps whatever text and listener it had from an
        // earlier bind.
        item ?: return

        // The safe calls are needed because each view was looked up with findViewById and may be
        // null.
        holder.gtvShopAddress?.setTextOrHide(item.shopAddress)
        holder.gtvShopAddressDesc?.setTextOrHide(item.shopAddressDesc)
        holder.gtvShopAddressDistance?.setTextOrHide(item.shopDistance)

        // The listener is replaced on every bind, so a recycled row always reports the item it was
        // last bound to.
        holder.clAddressesContainer?.setOnClickListener {
            dispatchSelection(item, it)
        }
    }

    /**
     * Only the address name reaches the callback, and nothing happens when itemClick is unset.
     */
    private fun dispatchSelection(item: ShopAddressItemModel, v: View) {
        item.itemClick?.invoke(item.shopAddress!!)
    }

    /**
     * Views are looked up once, when the holder is created, and reused on every bind.
     */
    inner class ViewHolder(itemView: View?) : ItemViewHolder<ShopAddressItemModel>(itemView) {
        var clAddressesContainer: ConstraintLayout? =
            itemView?.findViewById(R.id.cl_addresses_container)
        var gtvShopAddress: GOTextView? =
            itemView?.findViewById(R.id.tv_address_name)
        var gtvShopAddressDesc: GOTextView? =
            itemView?.findViewById(R.id.tv_address_desc)
        var gtvShopAddressDistance: GOTextView? =
            itemView?.findViewById(R.id.tv_address_distance)
    }

}
