/*
 * Flattens a ReplaceItemModel into parameter objects holding the replacement's id, mduId and
 * price, with the model's replaceCount as amount.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model

import androidx.annotation.Keep

@Keep
class ReplaceItemParam(
    var itemID: String ?= null,
    var mduId: String ?= null,
    var amount: Int ?= null,
    var price: String ?= null
) {

    companion object {
        /**
         * Returns at most one element: an empty list when replaceEntity is null. amount can still
         * be null when replaceCount is.
         */
        fun createFromReplaceItemModel(replaceItemModel: ReplaceItemModel): MutableList<ReplaceItemParam> {
            val list = mutableListOf<ReplaceItemParam>()
            if (replaceItemModel.replaceEntity != null) {
                list.add(ReplaceItemParam(
                    itemID = replaceItemModel.replaceEntity?.id,
                    mduId = replaceItemModel.replaceEntity?.mduId,
                    amount = replaceItemModel.replaceCount,
                    price = replaceItemModel.replaceEntity?.price
                ))
            }
            return list
        }
    }
}
