/*
 * Callbacks for the edit and tip actions on one dish row, each given that row's model.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2

interface OrderDishActionListener {
    fun onItemEditClick(model: OrderDishModel2)
    fun onItemTipClick(model: OrderDishModel2)
}
