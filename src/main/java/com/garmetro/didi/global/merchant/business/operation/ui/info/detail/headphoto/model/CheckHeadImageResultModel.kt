/*
 * Holds four values (an image URL, a preview URL, a thumbnail URL and an integer photo type) with
 * plain getters and setters, and passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: imageUrl,
 * photoType, previewUrl, thumbnailUrl.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.model

import android.os.Parcel
import android.os.Parcelable

class CheckHeadImageResultModel() : Parcelable {

    private var imageUrl: String? = null
    private var photoType: Int = 0
    private var previewUrl: String? = null
    private var thumbnailUrl: String? = null

    fun getPreviewUrl(): String? {
        return previewUrl
    }

    fun getThumbnailUrl(): String? {
        return thumbnailUrl
    }

    fun getPhotoType(): Int {
        return photoType
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setPreviewUrl(previewUrl: String?) {
        this.previewUrl = previewUrl
    }

    fun setThumbnailUrl(thumbnailUrl: String?) {
        this.thumbnailUrl = thumbnailUrl
    }

    fun setPhotoType(photoType: Int) {
        this.photoType = photoType
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // photoType goes through writeValue, which stores a type tag before the number, so the
        // constructor has to read it back with readValue rather than readInt.
        parcel.writeValue(photoType)
        parcel.writeString(previewUrl)
        parcel.writeString(thumbnailUrl)
    }

    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        // The value read is cast to Int and then asserted non-null, so a slot holding anything
        // other than an Int throws here instead of defaulting to 0.
        photoType = (parcel.readValue(Int::class.java.classLoader) as? Int)!!
        previewUrl = parcel.readString()
        thumbnailUrl = parcel.readString()
    }

    /**
     * The companion object is named CREATOR so it serves as the Parcelable.Creator; it also holds
     * the STATE_ codes 0 to 3.
     */
    companion object CREATOR : Parcelable.Creator<CheckHeadImageResultModel> {

        const val STATE_NONE = 0
        const val STATE_PASSED = 1
        const val STATE_FAILED = 2
        const val STATE_PENDING = 3

        override fun createFromParcel(parcel: Parcel): CheckHeadImageResultModel {
            return CheckHeadImageResultModel(parcel)
        }

        /**
         * Returns an array filled with nulls, so callers must populate each slot.
         */
        override fun newArray(size: Int): Array<CheckHeadImageResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
