/*
 * Models one dish loaded from JSON through the JsonField keys and passed between screens as a
 * Parcelable, with client-side selection state kept alongside the server fields. Equality and
 * hashing use itemId alone, so the presenter's contains and remove calls treat two instances with
 * the same itemId as the same dish, whatever their selection or price. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them; changing one side without the other
 * shifts every later field.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class DishEntity() : Parcelable{
    /**
     * These three fields have no JsonField key, unlike the fields below; they still travel through
     * the parcel.
     */
    var isSelected: Boolean = false// 是否被选中
    var isEnable: Boolean = true // 是否启用
    /**
     * Filled in by the presenter's assignCateId after a category's list loads, and used as the key
     * when selections are grouped by category.
     */
    var cateId: String = ""

    @JsonField("itemID")
    var itemId: String = ""

    @JsonField("itemName")
    var itemName: String = ""

    @JsonField("currency")
    var currency: String = ""

    @JsonField("price")
    var price: Long = 0

    @JsonField("priceSplit")
    var priceSplit: PriceSplitEntity = PriceSplitEntity()

    @JsonField("signUpHiddenReason")
    var signUpHiddenReason: MutableList<String> = arrayListOf()


    /**
     * Mirrors writeToParcel step by step; each boolean is one byte, with 0 meaning false, and
     * readStringList fills the already created signUpHiddenReason list in place.
     */
    constructor(parcel: Parcel) : this() {
        isSelected = parcel.readByte() != 0.toByte()
        isEnable = parcel.readByte() != 0.toByte()
        cateId = parcel.readString()!!
        itemId = parcel.readString()!!
        itemName = parcel.readString()!!
        currency = parcel.readString()!!
        price = parcel.readLong()
        // Uses PriceSplitEntity's class loader so the nested object is rebuilt through its
        // CREATOR.
        priceSplit = parcel.readParcelable<PriceSplitEntity>(PriceSplitEntity::class.java.classLoader)!!
        parcel.readStringList(signUpHiddenReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only itemId is compared, so dishes with itemId "a" but different isSelected or price are
     * equal; the exact-class check means a subclass instance is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (DishEntity::class.java != other?.javaClass) return false
        if (itemId != (other as DishEntity).itemId) return false
        return true
    }

    /**
     * Kept consistent with equals so equal dishes hash alike.
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    override fun toString(): String {
        return "DishEntity(isSelected=$isSelected, isEnable=$isEnable, cateId='$cateId', " +
                "itemID='$itemId', itemName='$itemName', currency='$currency', price=$price, " +
                "priceSplit=$priceSplit, signUpHiddenReason=$signUpHiddenReason)"
    }

    /**
     * Write order must stay in step with the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (isSelected) 1 else 0)
        dest.writeByte(if (isEnable) 1 else 0)
        dest.writeString(cateId)
        dest.writeString(itemId)
        dest.writeString(itemName)
        dest.writeString(currency)
        dest.writeLong(price)
        dest.writeParcelable(priceSplit, flags)
        dest.writeStringList(signUpHiddenReason)
    }

    /**
     * The Parcelable framework finds the creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DishEntity> {
        override fun createFromParcel(parcel: Parcel): DishEntity {
            return DishEntity(parcel)
        }

        override fun newArray(size: Int): Array<DishEntity?> {
            return arrayOfNulls(size)
        }
    }
}
