/*
 * Carries six nullable display fields, five strings and a list of detail lines, each null by
 * default and keyed by @JsonField. equals and hashCode cover all six. As in ShopBusyStatusEntity,
 * parcelling writes and reads only one marker int, so a copy rebuilt from a Parcel comes back with
 * every field null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import annotation.markers.BinaryClassMarker
import app.json2.JsonField
import app.json2.JsonNullPolicy

@BinaryClassMarker
@JsonNullPolicy
class ShopFirstOnlineEntity : Parcelable {
    /**
     * 标题
     */
    @JsonField("displayTitle")
    var displayTitle: String? = null

    /**
     * 提示文案
     */
    @JsonField("displayTip")
    var displayTip: String? = null

    /**
     * title后面的查看更多
     */
    @JsonField("displayMore")
    var displayMore: String? = null

    /**
     * 简介
     */
    @JsonField("displayBref")
    var displayBref: String? = null

    /**
     * 详情标题
     */
    @JsonField("displayDetailTitle")
    var displayDetailTitle: String? = null

    /**
     * 详情文案
     */
    @JsonField("displayDetail")
    var displayDetail: List<String>? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly one int, which createFromParcel must consume to keep the parcel aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not parcelled; only a marker value is written.
        parcel.writeInt(1)
    }

    /**
     * Nullable fields compare by value, so two nulls are equal. displayDetail uses List equality,
     * so the order of its lines matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ShopFirstOnlineEntity

        if (displayTitle != other.displayTitle) return false
        if (displayTip != other.displayTip) return false
        if (displayMore != other.displayMore) return false
        if (displayBref != other.displayBref) return false
        if (displayDetailTitle != other.displayDetailTitle) return false
        if (displayDetail != other.displayDetail) return false

        return true
    }

    /**
     * Example: displayTitle "a" (hash 97) with the rest null gives 97 multiplied by 31 five times,
     * which is 2777027647; this wraps in Int to -1517939649.
     */
    override fun hashCode(): Int {
        var result = displayTitle?.hashCode() ?: 0
        result = 31 * result + (displayTip?.hashCode() ?: 0)
        result = 31 * result + (displayMore?.hashCode() ?: 0)
        result = 31 * result + (displayBref?.hashCode() ?: 0)
        result = 31 * result + (displayDetailTitle?.hashCode() ?: 0)
        result = 31 * result + (displayDetail?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<ShopFirstOnlineEntity> {
        override fun createFromParcel(parcel: Parcel): ShopFirstOnlineEntity {
            // Reads back the marker only; the returned instance has all six fields null.
            parcel.readInt()
            return ShopFirstOnlineEntity()
        }

        override fun newArray(size: Int): Array<ShopFirstOnlineEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopFirstOnlineEntity> = Creator()
    }
}
