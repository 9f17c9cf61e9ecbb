/*
 * Holds the store header's review state, mapped from JSON: the audit status, a title used as the
 * review tip, a header image URL, a redirect URL and a rejection reason. It is Parcelable:
 * writeToParcel writes a leading int and then the five fields, and Creator reads them back in that
 * same order. Adding, removing or reordering a field therefore needs the same change on both
 * sides.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import app.json2.JsonField
import app.json2.JsonNullPolicy
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import annotation.markers.BinaryClassMarker

@BinaryClassMarker
@JsonNullPolicy
class StoreHeadEntity(): Parcelable {

    companion object {

        /**
         * At -1, REVIEW_TYPE_UNSET lies outside the 0 to 2 codes listed on reviewType and is the
         * defaultInt declared for auditStatus.
         */
        const val REVIEW_TYPE_UNSET = -1
        const val REVIEW_TYPE_NONE = 0
        const val REVIEW_TYPE_REVIEWING = 1
        const val REVIEW_TYPE_PASSED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<StoreHeadEntity> = Creator()
    }

    /**
     * Limits annotated Int values to the four REVIEW_TYPE constants for lint checks. SOURCE
     * retention keeps the annotation out of compiled classes.
     */
    @IntDef(REVIEW_TYPE_UNSET, REVIEW_TYPE_NONE, REVIEW_TYPE_REVIEWING, REVIEW_TYPE_PASSED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ReviewType

    class Creator : Parcelable.Creator<StoreHeadEntity> {
        override fun createFromParcel(parcel: Parcel): StoreHeadEntity {
            // Reads back the leading int and then the fields in the order writeToParcel writes
            // them.
            parcel.readInt()
            return StoreHeadEntity().apply {
                // readValue returns an Integer or null to match writeValue on the write side, and
                // the cast to Int? keeps a null reviewType intact.
                reviewType = parcel.readValue(Int::class.java.classLoader) as Int?
                reviewTip = parcel.readString()
                imgUrl = parcel.readString()
                courseUrl = parcel.readString()
                reason = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<StoreHeadEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 审核状态
     * 0 未做审核
     * 1 审核中
     * 2 审核通过
     */
    @ReviewType
    @JsonField("auditStatus", defaultInt = REVIEW_TYPE_UNSET)
    var reviewType: Int? = null

    // 审核状态描述
    @JsonField("title")
    var reviewTip: String? = null

    @JsonField("headImg")
    var imgUrl: String? = null

    //跳转链接
    @JsonField("redirectUrl")
    var courseUrl: String? = null

    // 驳回原因
    @JsonField("reason")
    var reason: String? = null

    override fun toString(): String {
        return "StoreHeadEntity(reviewType=$reviewType, reviewTip=$reviewTip, imgUrl=$imgUrl, courseUrl=$courseUrl, reason=$reason)"
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly: the int 1 first, then reviewType
     * written as a value so null survives, then the four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeValue(reviewType)
        dest.writeString(reviewTip)
        dest.writeString(imgUrl)
        dest.writeString(courseUrl)
        dest.writeString(reason)
    }
}
