/*
 * Holds a set of weekdays and the time periods that apply on them, read from JSON and passed
 * between Android components as a Parcelable. getWeekDaysText and getValidationMessage turn the
 * two lists into user-facing text, and equals and hashCode compare days, periods and note by
 * content. The parcel constructor must read fields in the same order that writeToParcel writes
 * them: days, then periods, then note.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain

@JsonNullPolicy
@SuppressLint("MemberName")
class MultiPeriodsProduceTimeEntity() : Parcelable {

    @JsonField("days")
    var days: MutableList<Int> = mutableListOf()

    /**
     * 段时间列表
     */
    @JsonField("periods")
    var periods: MutableList<PeriodEntity> = mutableListOf()

    var note: String? = null

    /**
     * 生成星期的文案，未选择任何一天时返回空串
     *
     * @return String
     */
    fun getWeekDaysText(context: Context): String {
        // An empty list gives an empty string without calling the formatter.
        if (days.size > 0) {
            return BizDayDomain.formatWeekDays(context, days)
        }
        return ""
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiPeriodsProduceTimeEntity

        // Compared element by element in order, so days [1, 2] and [2, 1] are unequal.
        if (!days.toIntArray().contentEquals(other.days.toIntArray())) return false
        // Relies on PeriodEntity.equals, which also compares label, subtitle and checked.
        if (!periods.toTypedArray().contentEquals(other.periods.toTypedArray())) return false
        if (note != other.note) return false

        return true
    }

    fun getValidationMessage(context: Context): String {
        // Days are checked first, so with both lists empty only the days message is returned; an
        // empty result means both lists have entries.
        if (days.size == 0) return context.getString(R.string.FoodB_5_Please_a_ZtTL)
        if (periods.size == 0) return context.getString(R.string.FoodB_MultiPreaTime_Select_Effective_WeBt)
        return ""
    }

    override fun hashCode(): Int {
        // List hashCode is content-based and order-sensitive, matching the order-sensitive
        // comparison in equals.
        var result = days.hashCode()
        result = 31 * result + periods.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<MultiPeriodsProduceTimeEntity> {

        override fun createFromParcel(parcel: Parcel): MultiPeriodsProduceTimeEntity {
            return MultiPeriodsProduceTimeEntity(parcel)
        }

        override fun newArray(size: Int): Array<MultiPeriodsProduceTimeEntity?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
        parcel.writeTypedList(periods)
        parcel.writeString(note)
    }

    constructor(parcel: Parcel) : this() {
        // Fills the existing empty days list in place.
        parcel.readList(days, Int::class.java.classLoader)
        // A null typed list falls back to an empty list so periods never becomes null.
        periods = parcel.createTypedArrayList(PeriodEntity) ?: mutableListOf()
        note = parcel.readString()
    }

}
