/*
 * Carries the audit state of a shop name: a status code compared against the STATUS_ constants,
 * the shop name and a tip, all filled from JSON. As a Parcelable, it writes a single int, and
 * Creator reads that int back and returns a new instance whose fields keep their initial null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@BinaryClassMarker
@JsonNullPolicy
class ShopNameAuditInfo() : Parcelable {

    /**
     * The annotation declares STATUS_PENDING as its default, while the property itself starts as
     * null.
     */
    @JsonField("auditStatus", defaultInt = STATUS_PENDING)
    var auditStatus: Int? = null

    @JsonField("shopName")
    var shopName: String? = null

    @JsonField("tip")
    var tip: String? = null


    companion object {

        const val STATUS_INIT = 0

        const val STATUS_PENDING = 1

        const val STATUS_PASSED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ShopNameAuditInfo> = Creator()
    }

    /**
     * Reads exactly the one int that writeToParcel writes, so the parcel's read position stays in
     * step with what was written.
     */
    class Creator : Parcelable.Creator<ShopNameAuditInfo> {
        override fun createFromParcel(parcel: Parcel): ShopNameAuditInfo {
            parcel.readInt()
            return ShopNameAuditInfo()
        }

        override fun newArray(size: Int): Array<ShopNameAuditInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
