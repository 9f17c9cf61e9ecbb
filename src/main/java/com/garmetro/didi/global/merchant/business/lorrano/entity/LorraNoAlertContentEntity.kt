/*
 * A JSON-mapped alert payload that can also be passed between Android components as a Parcelable.
 * The CREATOR companion rebuilds it through the Parcel constructor, which reads fields in the same
 * order that writeToParcel writes them.
 */
package com.garmetro.didi.global.merchant.business.lorrano.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class LorraNoAlertContentEntity() : Parcelable {
    @JsonField("actionStr")
    var actionStr: String? = null
    @JsonField("url")
    var url: String? = null
    @JsonField("isGet")
    var isGet: Int? = null
    @JsonField("title")
    var title: String? = null
    @JsonField("desc")
    var desc: String? = null

    // Only title and desc are carried through the parcel
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        desc = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<LorraNoAlertContentEntity> {
        const val IS_GET_FLAG_VALUE = 10
        override fun createFromParcel(parcel: Parcel): LorraNoAlertContentEntity {
            return LorraNoAlertContentEntity(parcel)
        }

        override fun newArray(size: Int): Array<LorraNoAlertContentEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when isGet equals IS_GET_FLAG_VALUE. A value of 10 gives true, while null or 3
     * give false.
     */
    fun isGetSuccess():Boolean {
        return isGet != null && IS_GET_FLAG_VALUE == isGet
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor, title then desc, or the two strings come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
    }

}
