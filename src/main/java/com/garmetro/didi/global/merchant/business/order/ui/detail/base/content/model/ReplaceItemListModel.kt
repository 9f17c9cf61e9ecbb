/*
 * Carries an order id, an optional exchange threshold and an optional list of replacement item
 * models through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always be changed
 * together. ReplaceItemModel's own writer writes each list element, and its creator rebuilds it,
 * so that class defines the element format.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model

import android.os.Parcel
import android.os.Parcelable
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity
import common.ClassMarker

@ClassMarker
class ReplaceItemListModel(
    val orderId: String? = null,
    val exchangeThreshold: ExchangeThresholdEntity? = null,
    val replaceItemList: List<ReplaceItemModel>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        // A leading int marks whether the nullable value follows
        val exchangeThreshold = exchangeThreshold
        if (exchangeThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            exchangeThreshold.writeToParcel(dest, flags)
        }
        val replaceItemList = replaceItemList
        if (replaceItemList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the presence flag so the reader knows how many items to read. A
            // list of two writes 1, 2, then two item records. An empty list writes 1, 0 and reads
            // back as an empty list rather than null.
            dest.writeInt(replaceItemList.size)
            for (model in replaceItemList) {
                model.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplaceItemListModel> {
            override fun createFromParcel(parcel: Parcel): ReplaceItemListModel {
                val orderId = parcel.readString()
                val exchangeThreshold = if (parcel.readInt() == 0) null else ExchangeThresholdEntity.CREATOR.createFromParcel(parcel)
                var replaceItemList: ArrayList<ReplaceItemModel>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    replaceItemList = ArrayList(size)
                    for (i in 0 until size) {
                        replaceItemList.add(ReplaceItemModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return ReplaceItemListModel(
                    orderId = orderId,
                    exchangeThreshold = exchangeThreshold,
                    replaceItemList = replaceItemList
                )
            }

            override fun newArray(size: Int): Array<ReplaceItemListModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
