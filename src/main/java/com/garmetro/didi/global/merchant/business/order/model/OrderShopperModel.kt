/*
 * Builds a shopper model from an OrderContact by copying its name and phone into fields inherited
 * from OrderUserModel2.
 */
package com.garmetro.didi.global.merchant.business.order.model

import com.garmetro.didi.global.merchant.business.order.entity.OrderContact

class OrderShopperModel : OrderUserModel2() {

    companion object {

        fun convert(orderShopper: OrderContact?): OrderShopperModel? {
            // A null contact yields null rather than an empty model, so callers must handle a
            // missing shopper.
            if (null == orderShopper) {
                return null
            }
            val shopperModel = OrderShopperModel()

            shopperModel.name = orderShopper.name
            shopperModel.phone = orderShopper.phone

            return shopperModel
        }
    }

}
