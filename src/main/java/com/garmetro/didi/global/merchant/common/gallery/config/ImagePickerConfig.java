/*
 * Gathers the picker settings: selection mode, minimum width and height, maximum selection count,
 * and the nested cropper and compression configs. A caller builds it with a mode and fills the
 * rest through setters. Until set, the ints stay 0 and both nested configs stay null. Inside a
 * Parcel the nested configs travel as whole Parcelables, so each one keeps its own field order.
 */
package com.garmetro.didi.global.merchant.common.gallery.config;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Picker settings carried as a Parcelable. The Parcel holds mode, minWidth, minHeight and maxSelectCount, then the
 * cropper config and the compression config. The reading constructor follows that order.
 */
@SuppressLint({"MemberName", "TypeName", "DeclarationOrder", "InnerTypeLast"})
public class ImagePickerConfig implements Parcelable {
    // Meant to hold one of the MODE_* constants. Only MODE_SINGLE makes isSingleMode return true,
    // so MODE_NONE and MODE_MULTIPLE both count as not single.
    public int mode;
    public int maxSelectCount;
    public ImageCropperConfig cropperConfig;
    public ImageCompressionConfig compressionConfig;
    // These minimums are separate from the minWidth and minHeight in ImageCompressionConfig. Each
    // pair is set and parceled on its own.
    public int minWidth;
    public int minHeight;

    public static final int MODE_NONE = -1;
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;

    // With SOURCE retention this annotation only guides lint on int values and leaves nothing at
    // runtime. It is not applied to the mode field or to setMode.
    @IntDef({MODE_NONE, MODE_SINGLE, MODE_MULTIPLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MODE {
    }

    public ImagePickerConfig(int mode) {
        this.mode = mode;
    }

    public ImageCompressionConfig getCompressionConfig() {
        return compressionConfig;
    }

    public ImageCropperConfig getCropperConfig() {
        return cropperConfig;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getMode() {
        return mode;
    }

    public boolean isSingleMode() {
        return mode == MODE_SINGLE;
    }

    public void setCompressionConfig(ImageCompressionConfig compressionConfig) {
        this.compressionConfig = compressionConfig;
    }

    public void setCropperConfig(ImageCropperConfig cropperConfig) {
        this.cropperConfig = cropperConfig;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeInt(this.minWidth);
        dest.writeInt(this.minHeight);
        dest.writeInt(this.maxSelectCount);
        // writeParcelable records the class name of each nested config along with its contents. A
        // null cropper or compression config is written as null and reads back as null.
        dest.writeParcelable(this.cropperConfig, flags);
        dest.writeParcelable(this.compressionConfig, flags);
    }

    public ImagePickerConfig(Parcel in) {
        this.mode = in.readInt();
        this.minWidth = in.readInt();
        this.minHeight = in.readInt();
        this.maxSelectCount = in.readInt();
        // Each nested read passes that config's own class loader so its CREATOR can be found. The
        // two reads must keep the same order as the two writes in writeToParcel.
        this.cropperConfig = in.readParcelable(ImageCropperConfig.class.getClassLoader());
        this.compressionConfig = in.readParcelable(ImageCompressionConfig.class.getClassLoader());
    }

    public static final Creator<ImagePickerConfig> CREATOR = new Creator<ImagePickerConfig>() {
        @Override
        public ImagePickerConfig createFromParcel(Parcel source) {
            return new ImagePickerConfig(source);
        }

        @Override
        public ImagePickerConfig[] newArray(int size) {
            return new ImagePickerConfig[size];
        }
    };
}
