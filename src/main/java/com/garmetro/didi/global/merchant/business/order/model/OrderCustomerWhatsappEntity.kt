/*
 * Holds a customer's calling code, phone, order time text and show flag from JSON, with value
 * equality and a Parcel form that carries all four fields.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderCustomerWhatsappEntity() : Parcelable {

    @JsonField("callingCode")
    var callingCode : String? = null

    @JsonField("phone")
    var phone : String? = null

    @JsonField("orderTimeDisplay")
    var orderTimeDisplay : String? = null

    @JsonField("isShow")
    var show : Int = 0

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every value.
     */
    constructor(parcel: Parcel) : this() {
        callingCode = parcel.readString()
        phone = parcel.readString()
        orderTimeDisplay = parcel.readString()
        show = parcel.readInt()
    }

    /**
     * Drops one leading plus: callingCode "+52" and phone "5512345678" give "525512345678". A null
     * part is printed as the text null.
     */
    fun getFullPhone() : String {
        return "${callingCode?.removePrefix("+")}$phone"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of a subclass is never equal.
        if (other?.javaClass != OrderCustomerWhatsappEntity::class.java) return false
        other as OrderCustomerWhatsappEntity
        if (callingCode != other.callingCode) return false
        if (phone != other.phone) return false
        if (orderTimeDisplay != other.orderTimeDisplay) return false
        if (show != other.show) return false
        return true
    }

    /**
     * Uses the same four fields as equals, with null counted as 0, so equal objects get the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = callingCode?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (orderTimeDisplay?.hashCode() ?: 0)
        result = 31 * result + show.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callingCode)
        parcel.writeString(phone)
        parcel.writeString(orderTimeDisplay)
        parcel.writeInt(show)
    }

    companion object CREATOR : Parcelable.Creator<OrderCustomerWhatsappEntity> {
        override fun createFromParcel(parcel: Parcel): OrderCustomerWhatsappEntity {
            return OrderCustomerWhatsappEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderCustomerWhatsappEntity?> {
            return arrayOfNulls(size)
        }
    }
}
