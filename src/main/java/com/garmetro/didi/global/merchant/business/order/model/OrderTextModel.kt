/*
 * Minimal OrderBaseModel subtype carrying one text string, which is empty by default.
 */
package com.garmetro.didi.global.merchant.business.order.model

class OrderTextModel : OrderBaseModel() {
    var text: String = ""
}
