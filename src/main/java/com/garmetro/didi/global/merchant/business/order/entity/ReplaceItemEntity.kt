/*
 * Represents a replacement item with id, mduId, name, image, price and display price, read from
 * JSON or built from an OrderDishesItemEntity. As a data class, its equals, hashCode and copy come
 * from the six constructor properties. In a parcel it is just the six strings, written by
 * writeToParcel and read by Creator in constructor order.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import common.ClassMarker

@JsonNullPolicy
@ClassMarker
data class ReplaceItemEntity(
    /**
     * 商品id
     */
    @JsonField("itemID")
    var id: String? = null,

    /**
     * 商品id
     */
    @JsonField("mduId")
    var mduId: String? = null,

    /**
     * 商品名
     */
    @JsonField("name")
    var name: String? = null,

    /**
     * 商品图片
     */
    @JsonField("headImg")
    var headUrl: String? = null,

    /**
     * 标准价
     */
    @JsonField("price")
    var price: String? = null,

    /**
     * 展示价
     */
    @JsonField("priceDisplay")
    var priceDisplay: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplaceItemEntity> = Creator()

        /**
         * Returns null for a null argument. Otherwise it copies six fields, taking price and
         * priceDisplay from the sku prices and headUrl from headImg.
         */
        fun createFromOrderDishesItemEntity(dishesItemEntity: OrderDishesItemEntity?): ReplaceItemEntity? {
            if (dishesItemEntity == null) {
                return null
            }
            val replaceItemEntity = ReplaceItemEntity()
            replaceItemEntity.id = dishesItemEntity.itemId
            replaceItemEntity.mduId = dishesItemEntity.mduId
            replaceItemEntity.name = dishesItemEntity.name
            replaceItemEntity.headUrl = dishesItemEntity.headImg
            replaceItemEntity.price = dishesItemEntity.skuPrice
            replaceItemEntity.priceDisplay = dishesItemEntity.skuPriceDisplay
            return replaceItemEntity
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the argument order in Creator.createFromParcel. No leading int
        // comes before these strings, so the reader starts directly with id.
        dest.writeString(id)
        dest.writeString(mduId)
        dest.writeString(name)
        dest.writeString(headUrl)
        dest.writeString(price)
        dest.writeString(priceDisplay)
    }

    override fun toString(): String {
        return "ReplaceItemEntity(id=$id, mduId=$mduId, name=$name, headUrl=$headUrl, price=$price, priceDisplay=$priceDisplay)"
    }

    class Creator : Parcelable.Creator<ReplaceItemEntity> {
        override fun createFromParcel(parcel: Parcel): ReplaceItemEntity {
            // Positional arguments fill id, mduId, name, headUrl, price and priceDisplay in that
            // order, and each may be null.
            return ReplaceItemEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReplaceItemEntity?> = arrayOfNulls(size)
    }

}
