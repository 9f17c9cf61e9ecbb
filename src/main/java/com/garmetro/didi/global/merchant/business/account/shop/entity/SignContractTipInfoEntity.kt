package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcelable

import app.json2.JsonField
import app.json2.JsonNullPolicy
import kotlinx.parcelize.Parcelize

/**
 * Both tips stay null when the response leaves them out.
 */
@JsonNullPolicy
@Parcelize
class SignContractTipInfoEntity : Parcelable {

    @JsonField("updateTip")
    var updateTip: String? = null

    @JsonField("contentTip")
    var contentTip: String? = null
}
