/*
 * Pairs an ordered dish with the item chosen to replace it and the count of that item; the
 * replacement and its count can be changed after creation. createFromOrderDishesItemEntity builds
 * a model from a dish, and copyReplaceEntity makes a model whose replacement entity goes through
 * its copy. writeToParcel and CREATOR keep one field order for the parcel round trip.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import common.ClassMarker

@Keep
@ClassMarker
class ReplaceItemModel(
    val originalItem: OrderDishesItemEntity? = null,
    var replaceEntity: ReplaceItemEntity? = null,
    var replaceCount: Int? = null
) : Parcelable {

    fun copyReplaceEntity(): ReplaceItemModel {
        // originalItem and replaceCount are passed as they are; only replaceEntity is run through
        // copy(), and a null entity stays null.
        return ReplaceItemModel(originalItem, replaceEntity?.copy(), replaceCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalItem, flags)
        // A leading int marks whether the nullable value follows
        val replaceEntity = replaceEntity
        if (replaceEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            replaceEntity.writeToParcel(dest, flags)
        }
        val replaceCount = replaceCount
        if (replaceCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(replaceCount)
        }
    }

    companion object {

        fun createFromOrderDishesItemEntity(entity: OrderDishesItemEntity): ReplaceItemModel {
            // Only the first exchange entry is used; a null or empty list gives null here, which
            // also leaves replaceCount null.
            val replaceEntity = entity.exchangeItemInfo?.getOrNull(0)
            return ReplaceItemModel(
                originalItem = entity,
                replaceEntity = ReplaceItemEntity.createFromOrderDishesItemEntity(replaceEntity),
                replaceCount = replaceEntity?.count
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplaceItemModel> {
            override fun createFromParcel(parcel: Parcel): ReplaceItemModel {
                // Named arguments are evaluated in the order written, and that order matches the
                // write order: parcelable, then entity flag and entity, then count flag and count.
                return ReplaceItemModel(
                    originalItem = parcel.readParcelable(ReplaceItemModel::class.java.classLoader),
                    replaceEntity = if (parcel.readInt() == 0) null else ReplaceItemEntity.CREATOR.createFromParcel(parcel),
                    replaceCount = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<ReplaceItemModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
