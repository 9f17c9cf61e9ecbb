/*
 * Callbacks through which dish rows report their initial setup and their check changes.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity

interface OrderDishCheckListener {
    fun onItemInit(model: OrderDishModel2): Boolean
    fun onItemChecked(model: OrderDishModel2, isChecked: Boolean)

    /**
     * ReplaceItemView calls this for a substitute item and passes its bound entity as it stands,
     * so the entity is nullable.
     */
    fun onReplaceItemChecked(model: OrderDishModel2, replaceEntity: OrderDishesItemEntity?, isChecked: Boolean)
}
