/*
 * Represents one begin-end time span with a preparation time, deserialized from JSON and passed
 * between components as a Parcelable. label, subtitle and checked carry no @JsonField and appear
 * in the parcel, equals and hashCode. equals and hashCode cover all six fields, so two spans with
 * the same times but a different checked state are unequal.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 时间段对象，
 * 用于生产时段中表示一段时间
 *
 */
@JsonNullPolicy
@SuppressLint("MemberName")
class PeriodEntity() : Parcelable {

    @JsonField("begin")
    var begin: String = ""

    @JsonField("end")
    var end: String = ""

    /**
     * Stays -1 until JSON or a parcel supplies a value.
     */
    @JsonField("preparationTime")
    var preparationTime = -1

    var label: String? = null
    var subtitle: String? = null

    /**
     * Part of equality, so toggling it changes hashCode; an instance held in a hash set or map key
     * will not be found again after it changes.
     */
    var checked = false

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PeriodEntity

        if (begin != other.begin) return false
        if (end != other.end) return false
        if (preparationTime != other.preparationTime) return false
        if (label != other.label) return false
        if (subtitle != other.subtitle) return false
        if (checked != other.checked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = begin.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + preparationTime
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<PeriodEntity> {

        override fun createFromParcel(parcel: Parcel): PeriodEntity {
            return PeriodEntity(parcel)
        }

        override fun newArray(size: Int): Array<PeriodEntity?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(begin)
        parcel.writeString(end)
        parcel.writeInt(preparationTime)
        parcel.writeString(label)
        parcel.writeString(subtitle)
        // The Boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (checked) 1 else 0)
    }

    constructor(parcel: Parcel) : this() {
        // begin and end are written from non-null fields, so the read side asserts non-null; reads
        // must follow the write order exactly.
        begin = parcel.readString()!!
        end = parcel.readString()!!
        preparationTime = parcel.readInt()
        label = parcel.readString()
        subtitle = parcel.readString()
        // Any nonzero byte reads back as true.
        checked = parcel.readByte().toInt() != 0
    }

}
