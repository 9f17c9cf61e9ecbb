/*
 * One reason parsed from JSON: its description text and a UI key, both defaulting to empty
 * strings.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ReasonItemEntity {

    @JsonField("reasonDesc")
    var reasonDesc: String = ""

    @JsonField("reasonDescUIKey")
    var reasonDescUiKey: String = ""
}
