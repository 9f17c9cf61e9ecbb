/*
 * Top-level contract-signing response: a popup flag and the nested content. Both are written to
 * the Parcel and rebuilt by the Parcel constructor in the same order. content uses
 * SignContractContentEntity's own Parcelable code.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SignContractEntity() : Parcelable {

    @JsonField("isPopup")
    var isPopup: Boolean = false

    @JsonField("content")
    var content: SignContractContentEntity? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as one byte, 1 or 0. The constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isPopup) 1 else 0)
        parcel.writeParcelable(content, flags)
    }

    constructor(parcel: Parcel) : this() {
        isPopup = parcel.readByte() != 0.toByte()
        // The class loader lets the Parcel find SignContractContentEntity's CREATOR. A null
        // content written by writeParcelable reads back as null.
        content = parcel.readParcelable(SignContractContentEntity::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<SignContractEntity> {
        override fun createFromParcel(parcel: Parcel): SignContractEntity {
            return SignContractEntity(parcel)
        }

        override fun newArray(size: Int): Array<SignContractEntity?> {
            return arrayOfNulls(size)
        }
    }


}
