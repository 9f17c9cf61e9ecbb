/*
 * Describes one camera overlay option: an id, an optional name string, an optional sample drawable
 * and a required guide-line drawable. It is Parcelable so that ImageCamera can put a list of these
 * options into a Bundle.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.camera

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CameraAuxiliaryModel(
    val id: Int,
    @StringRes
    val nameResId: Int?,
    @DrawableRes
    val sampleResId: Int? = null,
    @DrawableRes
    val auxiliaryLineResId: Int
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a 0/1 presence flag, followed by its value only when
     * present. For example, nameResId 5 with a null sampleResId writes id, 1, 5, 0,
     * auxiliaryLineResId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            if (nameResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nameResId);
            }
            if (sampleResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sampleResId);
            }
            writeInt(auxiliaryLineResId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CameraAuxiliaryModel> {
        override fun createFromParcel(parcel: Parcel): CameraAuxiliaryModel {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order
            // exactly; reordering them would misalign every later field.
            return CameraAuxiliaryModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CameraAuxiliaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
