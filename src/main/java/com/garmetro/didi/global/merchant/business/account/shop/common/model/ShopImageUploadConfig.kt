/*
 * Holds the upload rules for shop images, read from JSON: the hit flag, header tips, minimum width
 * and height, maximum size and image type. Every field is nullable.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopImageUploadConfig {

    /**
     * 是否命中
     */
    @JsonField("hit")
    var hit: Boolean? = null

    /**
     * 头部提示文案
     */
    @JsonField("headTips")
    var headTips: ShopHeadTipInfo? = null

    /**
     * 最小宽度
     */
    @JsonField("minWidth")
    var minWidth: Int? = null

    /**
     * 最小高度
     */
    @JsonField("minHeight")
    var minHeight: Int? = null

    /**
     * 最大容量
     */
    @JsonField("maxSize")
    var maxSize: Int? = null

    /**
     * 门店图片类型
     */
    @JsonField("type")
    var type: String? = null

    /**
     * Turns a missing hit value into false so that callers get a plain Boolean. For example, null
     * gives false and true gives true.
     */
    fun isHit(): Boolean {
        return hit ?: false
    }
}
