/*
 * Two tip strings parsed from JSON and made Parcelable with a hand-written Parceler.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable

import app.json2.JsonField
import app.json2.JsonNullPolicy
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonNullPolicy
@Parcelize
class SignContractTipInfoEntity : Parcelable {

    @JsonField("updateTip")
    var updateTip: String? = null

    @JsonField("contentTip")
    var contentTip: String? = null

    /**
     * Parcelize only handles primary-constructor properties and this class has none, so this
     * Parceler writes and reads both fields itself, in matching order.
     */
    companion object : Parceler<SignContractTipInfoEntity> {
        override fun SignContractTipInfoEntity.write(parcel: Parcel, flags: Int) {
            parcel.writeString(updateTip)
            parcel.writeString(contentTip)
        }

        override fun create(parcel: Parcel): SignContractTipInfoEntity =
            SignContractTipInfoEntity().apply {
                updateTip = parcel.readString()
                contentTip = parcel.readString()
            }
    }
}
