/*
 * Wraps an order's photo section as an OrderKey built from the model and order type, and decides
 * whether two such keys match by comparing their own fields.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.order.keys.OrderKey
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageInfo
import com.garmetro.didi.global.merchant.business.order.entity.OrderTicketInfoEntity

class OrderPhotoInfo(
    model: OrderModel2?,
    orderType: Int,
    val operate: Boolean,
    val imageList: List<String>?, // 图片列表
    val photoTitle: String?, // 标题
    val photoTips: String? = null,
    val maxImageCount: Int,
    val packInfo: OrderPackageInfo? = null,
    val ticketInfo: OrderTicketInfoEntity? = null,
    val prompt: String? = null
) : OrderKey(model, orderType) {

    /**
     * The model and orderType passed to the parent are not compared here, so keys with equal photo
     * fields match whatever their order.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is OrderPhotoInfo) {
            if (operate != other.operate) return false
            if (imageList != other.imageList) return false
            if (photoTitle != other.photoTitle) return false
            if (photoTips != other.photoTips) return false
            if (maxImageCount != other.maxImageCount) return false
            if (packInfo != other.packInfo) return false
            if (ticketInfo != other.ticketInfo) return false
            if (prompt != other.prompt) return false
            return true
        }
        // Any other type, including null, never matches.
        return false
    }

    /**
     * isShow is only called when packInfo is present, so a null pack gives false.
     */
    fun hasActivePack() = packInfo != null && packInfo.isShow()
}
