/*
 * Holds a popup flag and two guide popup type strings parsed from JSON. It implements Parcelable
 * so it can be written to and read from an Android Parcel.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SelfDeliveryPopupInfoEntity() : Parcelable {
    @JsonField("isPopUp")
    var popUp: Boolean = false

    @JsonField("firstGuidePopUpType")
    var firstGuidePopUpType: String? = null

    @JsonField("secondGuidePopUpType")
    var secondGuidePopUpType: String? = null

    constructor(parcel: Parcel) : this() {
        // Fields must be read in the same order that writeToParcel writes them. A missing or
        // non-Boolean value falls back to false.
        popUp = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        firstGuidePopUpType = parcel.readString()
        secondGuidePopUpType = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores the Boolean with a type tag, and readValue uses that tag to rebuild
        // it.
        parcel.writeValue(popUp)
        parcel.writeString(firstGuidePopUpType)
        parcel.writeString(secondGuidePopUpType)
    }

    companion object CREATOR : Parcelable.Creator<SelfDeliveryPopupInfoEntity> {
        override fun createFromParcel(parcel: Parcel): SelfDeliveryPopupInfoEntity {
            return SelfDeliveryPopupInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<SelfDeliveryPopupInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
