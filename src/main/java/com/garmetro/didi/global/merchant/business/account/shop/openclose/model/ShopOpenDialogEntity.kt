/*
 * Holds the text and link for a shop-opening dialog. It is filled from JSON by field name and
 * passed between Android components as a Parcelable; every field defaults to an empty string.
 */
package com.garmetro.didi.global.merchant.business.account.shop.openclose.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopOpenDialogEntity() : Parcelable {
    /**
     * 内容
     */
    @JsonField("content")
    var content: String = ""

    /**
     * 主按钮文本
     */
    @JsonField("mainButton")
    var mainButton: String = ""

    /**
     * 副按钮文本
     */
    @JsonField("subButton")
    var subButton: String = ""

    /**
     * 链接
     */
    @JsonField("link")
    var link: String = ""

    /**
     * Reads in the same order writeToParcel writes: content, mainButton, subButton, link.
     * Reordering either side shifts values into the wrong fields, and a null read becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this() {
        content = parcel.readString() ?: ""
        mainButton = parcel.readString() ?: ""
        subButton = parcel.readString() ?: ""
        link = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(mainButton)
        parcel.writeString(subButton)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances from a parcel; newArray returns all-null
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<ShopOpenDialogEntity> {
        override fun createFromParcel(parcel: Parcel): ShopOpenDialogEntity {
            return ShopOpenDialogEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShopOpenDialogEntity?> {
            return arrayOfNulls(size)
        }
    }
}
