/*
 * Describes the audit result of one shop image, read from JSON. It holds the image URL, the audit
 * status as a string and the failure reason, and each starts as null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopImageAuditInfo {

    /**
     * 图片url
     */
    @JsonField("imgUrl")
    var imgUrl: String? = null

    /**
     * 审核状态
     */
    @JsonField("auditStatus")
    var auditStatus: String? = null

    /**
     * 审核失败原因
     */
    @JsonField("reason")
    var reason: String? = null
}
