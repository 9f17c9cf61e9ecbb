/*
 * Carries two optional texts, enable and disable, with value equality over both and Parcel
 * support. writeToParcel writes a leading int 1 and then the two strings. Creator.createFromParcel
 * reads and discards that int before it reads the strings into a new instance. CREATOR is a
 * JvmField, so Android finds it as a static field.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@JsonNullPolicy
@BinaryClassMarker
class ButtonEntity : Parcelable {

    @JsonField("enable")
    var enable: String? = null

    @JsonField("disable")
    var disable: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ButtonEntity

        if (enable != other.enable) return false
        if (disable != other.disable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, which matches equals treating two nulls as equal; with both
        // fields null the result is 31 * 0 + 0 = 0.
        var result = enable?.hashCode() ?: 0
        result = 31 * result + (disable?.hashCode() ?: 0)
        return result
    }

    /**
     * The int and the two strings written here are consumed in the same order in Creator, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(enable)
        dest.writeString(disable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ButtonEntity> {
        override fun createFromParcel(source: Parcel): ButtonEntity {
            // Skips the leading int so that the two strings line up with the write order.
            source.readInt()
            val entity = ButtonEntity()
            entity.enable = source.readString()
            entity.disable = source.readString()
            return entity
        }

        override fun newArray(size: Int): Array<ButtonEntity?> {
            return arrayOfNulls(size)
        }

    }
}
