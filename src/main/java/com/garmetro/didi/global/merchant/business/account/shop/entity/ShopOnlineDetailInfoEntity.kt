/*
 * Maps a detail entry from JSON through the @JsonField keys and implements Parcelable. The parcel
 * carries only a single int marker, not the fields. writeToParcel writes the marker, and
 * createFromParcel reads it and returns a fresh instance, so every field arrives as null after a
 * Parcel round trip. equals and hashCode cover all five fields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import common.ClassMarker
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@ClassMarker
class ShopOnlineDetailInfoEntity() : Parcelable {

    @JsonField("title")
    var title: String? = null
    @JsonField("content")
    var content: String? = null
    @JsonField("iconType")
    var iconType: String? = null
    @JsonField("needPopWindow")
    var needPopWindow: Boolean? = null
    @JsonField("needJumpPage")
    var needJumpPage: Boolean? = null

    override fun describeContents(): Int {
        return 0
    }

    // 只写入占位标记，字段不参与序列化
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is the whole payload, and createFromParcel reads back exactly one int. Anything
        // written to the same Parcel after this object therefore stays aligned.
        dest.writeInt(1)
    }

    /**
     * Covers the same five fields that equals compares, so equal instances hash alike. Null fields
     * add 0.
     */
    override fun hashCode(): Int {
        var result = needPopWindow?.hashCode() ?: 0
        result = 31 * result + (needJumpPage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (iconType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShopOnlineDetailInfoEntity

        if (needPopWindow != other.needPopWindow) return false
        if (needJumpPage != other.needJumpPage) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (iconType != other.iconType) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<ShopOnlineDetailInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ShopOnlineDetailInfoEntity {
            // Consumes the marker written by writeToParcel and discards it. The returned object
            // has every field null.
            parcel.readInt()
            return ShopOnlineDetailInfoEntity()
        }

        override fun newArray(size: Int): Array<ShopOnlineDetailInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
