/*
 * Holds a title, a list of content lines and a ButtonEntity, and equals and hashCode cover all
 * three. Its Parcel form is a single int 1: writeToParcel writes it, and Creator.createFromParcel
 * reads it and returns an instance built with the no-arg constructor, whose fields start at their
 * null defaults.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@JsonNullPolicy
@BinaryClassMarker
class FirstOrderTimeoutNoticeEntity : Parcelable {

    @JsonField("title")
    var title: String? = null

    @JsonField("content")
    var content: MutableList<String>? = null

    @JsonField("button")
    var button: ButtonEntity? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirstOrderTimeoutNoticeEntity

        if (title != other.title) return false
        // Lists compare by their elements, and button goes through ButtonEntity.equals, so two
        // notices with equal strings and equal button texts are equal.
        if (content != other.content) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // Each field is folded in as 31 * result + hash, with null counting as 0, the same scheme
        // ButtonEntity uses.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstOrderTimeoutNoticeEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FirstOrderTimeoutNoticeEntity> {
        override fun createFromParcel(source: Parcel): FirstOrderTimeoutNoticeEntity {
            source.readInt()
            return FirstOrderTimeoutNoticeEntity()
        }

        override fun newArray(size: Int): Array<FirstOrderTimeoutNoticeEntity?> {
            return arrayOfNulls(size)
        }

    }
}
