/*
 * Plain data class with a title, content text and a list of pictures; equals, hashCode and copy
 * all cover these three fields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

data class TaxInfoDetailModel(
    /**
     * 标题
     */
    var title: String? = null,
    /**
     * 内容
     */
    var content: String? = null,
    /**
     * 图片列表
     */
    var pics: List<String>? = null
)
