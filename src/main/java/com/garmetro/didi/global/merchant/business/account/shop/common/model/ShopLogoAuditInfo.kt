/*
 * Describes the audit state of a shop logo, read from JSON. It holds the logo image URL, the
 * status string, a redirect URL and the rejection reason, and each is nullable and starts as null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopLogoAuditInfo {

    /**
     * Logo图片URL
     */
    @JsonField("logoImg")
    var logoImg: String? = null

    /**
     * 审核状态
     */
    @JsonField("auditStatus")
    var auditStatus: String? = null

    /**
     * 重定向连接
     */
    @JsonField("redirectUrl")
    var redirectUrl: String? = null

    /**
     * 驳回原因
     */
    @JsonField("reason")
    var reason: String? = null
}
