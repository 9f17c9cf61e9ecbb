/*
 * Carries six text fields for a manual close detail and copies them through a Parcel as six
 * strings in a fixed order: desc, reason, reopenDate, tips, button, link. The Parcel constructor
 * reads them back in that same order, and CREATOR only calls that constructor. Adding a field
 * means adding it at the matching position in both methods.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 手动关店详情
 */
@JsonNullPolicy
class CloseManualDetailEntity() : Parcelable {

    @JsonField("desc")
    var desc: String = ""

    @JsonField("reason")
    var reason: String = ""

    @JsonField("reopenDate")
    var reopenDate: String = ""

    @JsonField("tips")
    var tips: String = ""
    
    @JsonField("button")
    var button: String = ""
    
    @JsonField("link")
    var link: String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(reason)
        parcel.writeString(reopenDate)
        parcel.writeString(tips)
        parcel.writeString(button)
        parcel.writeString(link)
    }

    constructor(parcel: Parcel) : this() {
        // Any null read from the Parcel becomes an empty string, so every property stays non-null.
        desc = parcel.readString() ?: ""
        reason = parcel.readString() ?: ""
        reopenDate = parcel.readString() ?: ""
        tips = parcel.readString() ?: ""
        button = parcel.readString() ?: ""
        link = parcel.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<CloseManualDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CloseManualDetailEntity {
            return CloseManualDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<CloseManualDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
