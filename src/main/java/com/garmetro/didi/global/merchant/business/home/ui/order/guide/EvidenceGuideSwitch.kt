/*
 * Decides whether the order guide page uses the evidence guide; it returns false for any list,
 * null included.
 */
package com.garmetro.didi.global.merchant.business.home.ui.order.guide

import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity

/**
 * 首页订单查看证据功能指引开关
 */
object EvidenceGuideSwitch {

    fun isEnabled(orderGuidePopupListEntity: List<OrderGuidePopupEntity>?): Boolean {
        return false
    }
}
