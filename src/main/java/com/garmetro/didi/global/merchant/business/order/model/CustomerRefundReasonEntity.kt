/*
 * Holds a refund reason from JSON: two tags, a reason text and an image list, with a check for
 * whether all of them are blank. Writing it to a Parcel stores just the int 1, and reading it back
 * gives a new instance with every field null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@JsonNullPolicy
@BinaryClassMarker
class CustomerRefundReasonEntity : Parcelable {

    /**
     * 退款原因
     */
    @JsonField("reasonTag")
    var reasonTag: String? = null

    /**
     * 退款原因
     */
    @JsonField("subReasonTag")
    var subReasonTag: String? = null

    /**
     * 退款原因
     */
    @JsonField("reason")
    var reason: String? = null

    /**
     * 退款图片
     */
    @JsonField("img")
    var img: List<String>? = null

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * True only when all four are null or empty, e.g. reason "" and img emptyList() with both tags
     * null.
     */
    fun isEmpty(): Boolean {
        return reasonTag.isNullOrEmpty() && subReasonTag.isNullOrEmpty() && reason.isNullOrEmpty() && img.isNullOrEmpty()
    }

    companion object CREATOR : Parcelable.Creator<CustomerRefundReasonEntity> {
        override fun createFromParcel(parcel: Parcel): CustomerRefundReasonEntity {
            parcel.readInt()
            return CustomerRefundReasonEntity()
        }

        override fun newArray(size: Int): Array<CustomerRefundReasonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
