/*
 * Holds a shop's busy-mode state in plain mutable fields, each tagged with a @JsonField key equal
 * to its name. Two derived flags read enableBusy and busy as integers where only 1 means true.
 * equals and hashCode cover every field, including both option lists, whose elements are compared
 * through ShopBusyStatusOptionEntity's own equals and hashCode. Parcelling writes and reads back a
 * single marker int, so an instance rebuilt from a Parcel carries its declared defaults rather
 * than the sender's field values.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

@ClassMarker
@JsonNullPolicy
class ShopBusyStatusEntity : Parcelable {
    /**
     * Both flags default to 0, so a newly constructed instance reports false from isEnableBusy and
     * from isBusy.
     */
    @JsonField("enableBusy")
    var enableBusy: Int = 0
    @JsonField("busy")
    var busy: Int = 0
    @JsonField("limitThreshold")
    var limitThreshold: Int? = null
    @JsonField("customMaxDurationOfMinutes")
    var customMaxDurationOfMinutes: Int? = null
    @JsonField("customMaxProduceTimeDelayOfMinutes")
    var customMaxProduceTimeDelayOfMinutes: Int? = null
    @JsonField("currentAvgProduceTimeOfMinutes")
    var currentAvgProduceTimeOfMinutes: Int? = null
    @JsonField("realProduceTimeOfMinutes")
    var realProduceTimeOfMinutes: Int? = null
    @JsonField("busyRemainingOfSeconds")
    var busyRemainingOfSeconds: Int? = null
    @JsonField("busyEndTimestamp")
    var busyEndTimestamp: Int? = null
    @JsonField("busyDurationOfMinutes")
    var busyDurationOfMinutes: Int? = null
    @JsonField("customDurationOption")
    var customDurationOption: Int? = null
    @JsonField("busyProduceTimeDelayOfMinutes")
    var busyProduceTimeDelayOfMinutes: Int? = null
    /**
     * Null by default. equals and hashCode treat null as different from an empty list: hashCode
     * adds 0 for null, but an empty list's hash is 1.
     */
    @JsonField("busyDurationOptions")
    var busyDurationOptions: List<ShopBusyStatusOptionEntity>? = null
    @JsonField("busyProduceDurationOptions")
    var busyProduceDurationOptions: List<ShopBusyStatusOptionEntity>? = null
    @JsonField("busyStateForDisplay")
    var busyStateForDisplay: String = ""
    @JsonField("shopId")
    var shopId: String = ""

    /**
     * Only the exact value 1 counts as busy; 0, 2 or -1 all give false.
     */
    val isBusy: Boolean
        get() = busy == 1

    val isEnableBusy: Boolean
        get() = enableBusy == 1


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Pairs with Creator.createFromParcel, which consumes exactly this one int. Any field written
     * here must be read there in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not parcelled; only a marker value is written.
        parcel.writeInt(1)
    }

    /**
     * Compares field by field. Two null Int? fields match, but null and 0 do not. The lists use
     * List equality, so both the element order and each element's equals matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ShopBusyStatusEntity

        if (enableBusy != other.enableBusy) return false
        if (busy != other.busy) return false
        if (limitThreshold != other.limitThreshold) return false
        if (customMaxDurationOfMinutes != other.customMaxDurationOfMinutes) return false
        if (customMaxProduceTimeDelayOfMinutes != other.customMaxProduceTimeDelayOfMinutes) return false
        if (currentAvgProduceTimeOfMinutes != other.currentAvgProduceTimeOfMinutes) return false
        if (realProduceTimeOfMinutes != other.realProduceTimeOfMinutes) return false
        if (busyRemainingOfSeconds != other.busyRemainingOfSeconds) return false
        if (busyEndTimestamp != other.busyEndTimestamp) return false
        if (busyDurationOfMinutes != other.busyDurationOfMinutes) return false
        if (customDurationOption != other.customDurationOption) return false
        if (busyProduceTimeDelayOfMinutes != other.busyProduceTimeDelayOfMinutes) return false
        if (busyStateForDisplay != other.busyStateForDisplay) return false
        if (shopId != other.shopId) return false
        if (busyDurationOptions != other.busyDurationOptions) return false
        if (busyProduceDurationOptions != other.busyProduceDurationOptions) return false

        return true
    }

    /**
     * Folds each field in a fixed order with the multiply-by-31 step and maps null to 0. As a
     * result, limitThreshold null and limitThreshold 0 hash alike even though equals tells them
     * apart, which still keeps equal objects at equal hashes.
     */
    override fun hashCode(): Int {
        var result = enableBusy
        result = 31 * result + busy
        result = 31 * result + (limitThreshold ?: 0)
        result = 31 * result + (customMaxDurationOfMinutes ?: 0)
        result = 31 * result + (customMaxProduceTimeDelayOfMinutes ?: 0)
        result = 31 * result + (currentAvgProduceTimeOfMinutes ?: 0)
        result = 31 * result + (realProduceTimeOfMinutes ?: 0)
        result = 31 * result + (busyRemainingOfSeconds ?: 0)
        result = 31 * result + (busyEndTimestamp ?: 0)
        result = 31 * result + (busyDurationOfMinutes ?: 0)
        result = 31 * result + (customDurationOption ?: 0)
        result = 31 * result + (busyProduceTimeDelayOfMinutes ?: 0)
        result = 31 * result + busyStateForDisplay.hashCode()
        result = 31 * result + shopId.hashCode()
        result = 31 * result + (busyDurationOptions?.hashCode() ?: 0)
        result = 31 * result + (busyProduceDurationOptions?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<ShopBusyStatusEntity> {
        override fun createFromParcel(parcel: Parcel): ShopBusyStatusEntity {
            // Consumes the marker int written by writeToParcel, so the parcel position stays in
            // step for whatever is read after this object.
            parcel.readInt()
            // Nothing else is read, so every field keeps its declared default.
            return ShopBusyStatusEntity()
        }

        override fun newArray(size: Int): Array<ShopBusyStatusEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopBusyStatusEntity> = Creator()
    }
}
