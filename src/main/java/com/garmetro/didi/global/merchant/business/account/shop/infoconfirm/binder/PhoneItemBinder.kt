/*
 * Shows a shop phone entry as a row holding a localized type label and the number with its calling
 * code. create inflates the row and looks up both text views once. bind passes each non-null entry
 * to setData, which maps the numeric type through getTypeString and joins the calling code and the
 * phone with a single space.
 */
package com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity

class PhoneItemBinder : ItemBinder<ShopPhoneItemEntity, PhoneItemBinder.ViewHolder>() {

    /**
     * Nested rather than inner because it needs no state from the binder.
     */
    class ViewHolder(itemView: View) :
        ItemViewHolder<ShopPhoneItemEntity>(itemView) {
        private var rtvPhoneType: RFTextView
        private var rtvPhoneNum: RFTextView

        companion object {
            private const val MOBILE_TYPE = 0
            private const val ROOM_TYPE = 1

            /**
             * 0 maps to the mobile label and 1 to the ROOM_TYPE label. Any other code yields an
             * empty string, so the type view goes blank instead of failing.
             */
            private fun getTypeString(context: Context, type: Int): String {
                return when (type) {
                    MOBILE_TYPE -> context.getString(R.string.merchant_phone_manager_type_value_mobile)
                    ROOM_TYPE -> context.getString(R.string.merchant_phone_manager_type_value_room)
                    else -> ""
                }
            }
        }

        init {
            rtvPhoneType = itemView.findViewById(R.id.merchant_custom_rtv_phone_type)
            rtvPhoneNum = itemView.findViewById(R.id.merchant_custom_rtv_phone_number)
        }

        fun setData(data: ShopPhoneItemEntity) {
            rtvPhoneType.text =
                getTypeString(
                    itemView.context,
                    data.type
                )
            // For example, callingCode "+86" and phone "12345678" give "+86 12345678".
            rtvPhoneNum.text = "${data.callingCode} ${data.phone}"
        }
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
        val view =
            inflater.inflate(R.layout.merchant_layout_phone_item, parent, false)
        return ViewHolder(view)
    }

    override fun bind(holder: ViewHolder, item: ShopPhoneItemEntity?) {
        item?.let {
            holder.setData(it)
        }
    }

    override fun bindDataType(): Class<ShopPhoneItemEntity> = ShopPhoneItemEntity::class.java
}
