/*
 * Holds the compression limits: minimum and maximum width and height, a float quality, and
 * maxBitmapSize. A config is built from a quality, and the chained with* calls then set the sizes.
 * It is written to and read from a Parcel through writeToParcel, the Parcel constructor and
 * CREATOR.
 */
package com.garmetro.didi.global.merchant.common.gallery.config;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"MemberName", "DeclarationOrder"})
public class ImageCompressionConfig implements Parcelable {

    public int minWidth;
    public int minHeight;
    public int maxWidth;
	public int maxHeight;
    public float quality;
    public int maxBitmapSize;

    // Only quality is set here. The size limits and maxBitmapSize stay 0 until the matching with*
    // method is called.
    public ImageCompressionConfig(float quality) {
        this.quality = quality;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    public float getQuality() {
        return quality;
    }

    // Each with* method changes this instance and returns it, so calls chain, e.g. new
    // ImageCompressionConfig(0.8f).withMaxSize(1080, 1920).withMinSize(100, 100). Calling the same
    // method again overwrites the earlier pair.
    public ImageCompressionConfig withMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
        return this;
    }

    public ImageCompressionConfig withMaxSize(int maxSizeW, int maxSizeH) {
        this.maxWidth = maxSizeW;
        this.maxHeight = maxSizeH;
        return this;
    }

    public ImageCompressionConfig withMinSize(int minW, int minH) {
        this.minWidth = minW;
        this.minHeight = minH;
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    @Override
    public String toString() {
        return "ImageCompressionConfig{" + "minWidth=" + minWidth + ", minHeight=" + minHeight
                + ", maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ", quality=" + quality
                + ", maxBitmapSize=" + maxBitmapSize + '}';
    }

    public static final Creator<ImageCompressionConfig> CREATOR = new Creator<ImageCompressionConfig>() {
        public ImageCompressionConfig createFromParcel(Parcel source) {
            return new ImageCompressionConfig(source);
        }

        public ImageCompressionConfig[] newArray(int size) {
            return new ImageCompressionConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is maxWidth, maxHeight, quality, maxBitmapSize, minWidth, minHeight,
        // which is not the declaration order. Adding or moving a field means changing this method
        // and the Parcel constructor together.
        dest.writeInt(this.maxWidth);
        dest.writeInt(this.maxHeight);
        dest.writeFloat(this.quality);
        dest.writeInt(this.maxBitmapSize);
        dest.writeInt(this.minWidth);
        dest.writeInt(this.minHeight);
    }

    // Reads in exactly the order writeToParcel writes. A mismatch shifts every later value, so a
    // float written for quality could be read back as an int size.
    public ImageCompressionConfig(Parcel in) {
        this.maxWidth = in.readInt();
        this.maxHeight = in.readInt();
        this.quality = in.readFloat();
        this.maxBitmapSize = in.readInt();
        this.minWidth = in.readInt();
        this.minHeight = in.readInt();
    }
}
