/*
 * Holds the crop settings: whether to crop, the destination Uri, and an aspect ratio split into X
 * and Y floats. The Uri comes from the constructor, and configureCrop then sets the flag and both
 * ratio parts at once. It returns the same instance so calls can chain. The object is written to
 * and read from a Parcel in one fixed order.
 */
package com.garmetro.didi.global.merchant.common.gallery.config;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"MemberName", "DeclarationOrder"})
public class ImageCropperConfig implements Parcelable {

    public boolean needCrop;
    public Uri destination;
    public float aspectRatioX;
    public float aspectRatioY;

    // needCrop starts false and both ratio parts start at 0 until configureCrop is called.
    public ImageCropperConfig(Uri destination) {
        this.destination = destination;
    }

    public ImageCropperConfig configureCrop(boolean needCrop, float aspectRatioX, float aspectRatioY) {
        this.needCrop = needCrop;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public Uri getDestination() {
        return destination;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    @Override
    public String toString() {
        return "ImageCropperConfig{" + "needCrop=" + needCrop + ", destination=" + destination
                + ", aspectRatioX=" + aspectRatioX + ", aspectRatioY=" + aspectRatioY + '}';
    }

    public static final Creator<ImageCropperConfig> CREATOR = new Creator<ImageCropperConfig>() {
        public ImageCropperConfig createFromParcel(Parcel source) {
            return new ImageCropperConfig(source);
        }

        public ImageCropperConfig[] newArray(int size) {
            return new ImageCropperConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 or 0. On reading, any nonzero byte counts as
        // true.
        dest.writeByte(this.needCrop ? (byte) 1 : (byte) 0);
        // writeParcelable stores a null Uri as null, and readParcelable returns null for it.
        // Reading uses Uri's class loader to rebuild the object.
        dest.writeParcelable(this.destination, flags);
        dest.writeFloat(this.aspectRatioX);
        dest.writeFloat(this.aspectRatioY);
    }

    public ImageCropperConfig(Parcel in) {
        this.needCrop = in.readByte() != 0;
        this.destination = in.readParcelable(Uri.class.getClassLoader());
        this.aspectRatioX = in.readFloat();
        this.aspectRatioY = in.readFloat();
    }
}
