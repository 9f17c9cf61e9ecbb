/*
 * Carries one picked image: original path and size, processed path and size, pixel dimensions,
 * type and mime type, and two integer tags for source and auxiliary type. It is Parcelable so it
 * can travel in Intents and saved state, and writeToParcel and the Parcel constructor must keep
 * the same field order. Two getters derive values instead of returning fields: an empty mime type
 * reads as JPEG, and a mime type containing "png" reports TYPE_PNG whatever imageType holds.
 */
package com.garmetro.didi.global.merchant.common.gallery.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint({"DeclarationOrder", "MemberName", "TypeName"})
public class ImageModel implements Parcelable{
    public static final String LOG_TAG = "ImageModelTAG";
    public static final String PNG_SUFFIX = "png";

    public String filePath;
    public long fileSize;

    public String compressPath;
    public long compressFileSize;

    public int imageType;
    public int width;
    public int height;

    public String mimeType;
    public int source;
    public int auxiliaryType;

    // Source-only IntDef; it lets lint restrict setImageType arguments to TYPE_JPEG or TYPE_PNG
    // and has no runtime effect.
    @IntDef({TYPE_JPEG, TYPE_PNG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMAGE_TYPE {
    }

    public static final int TYPE_JPEG = 0;
    public static final int TYPE_PNG = 1;

    public int getAuxiliaryType() {
        return auxiliaryType;
    }

    public long getCompressFileSize() {
        return compressFileSize;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getFilePath() {
        return filePath;
    }

    // Needs filePath set, since new File(null) throws NullPointerException; for "/a/b/c.jpg" it
    // returns "c.jpg".
    public String getFileName() {
        return new File(filePath).getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getFileSize() {
        return fileSize;
    }

    // The mime check wins: "image/png" gives TYPE_PNG even if imageType is 0, while "image/jpeg"
    // or an empty mime returns the stored imageType. The match is case-sensitive, so "image/PNG"
    // falls through.
    public int getImageType() {
        if (getMimeType().contains(PNG_SUFFIX)) {
            return TYPE_PNG;
        }
        return imageType;
    }

    // Null or "" reads as MIME_JPEG, but the field itself is untouched, so toString and the parcel
    // still carry the raw value.
    public String getMimeType() {
        if (TextUtils.isEmpty(mimeType)) {
            return ImagePicker.MIME_JPEG;
        }
        return mimeType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getSource() {
        return source;
    }

    public boolean isPng() {
        return getImageType() == TYPE_PNG;
    }

    public void setAuxiliaryType(int auxiliaryType) {
        this.auxiliaryType = auxiliaryType;
    }

    public void setCompressFileSize(long compressFileSize) {
        this.compressFileSize = compressFileSize;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setImageType(@IMAGE_TYPE int imageType) {
        this.imageType = imageType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ImageModel{" +
                "filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", compressPath='" + compressPath + '\'' +
                ", compressFileSize=" + compressFileSize +
                ", height=" + height +
                ", width=" + width +
                ", imageType=" + imageType +
                ", mimeType='" + mimeType + '\'' +
                ", source=" + source +
                ", auxiliaryType=" + auxiliaryType +
                '}';
    }

    // Write order must match the Parcel constructor exactly, including height before width; a new
    // field has to be added in the same position to both.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.compressPath);
        dest.writeLong(this.compressFileSize);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.imageType);
        dest.writeString(this.mimeType);
        dest.writeInt(this.source);
        dest.writeInt(this.auxiliaryType);
    }

    public ImageModel() {
    }

    // Captures path and length once; File.length() is 0 for a missing file, and later changes to
    // the file are not seen.
    public ImageModel(@NonNull File file) {
        this.filePath = file.getAbsolutePath();
        this.fileSize = file.length();
    }

    public ImageModel(Parcel in) {
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.compressPath = in.readString();
        this.compressFileSize = in.readLong();
        this.height = in.readInt();
        this.width = in.readInt();
        this.imageType = in.readInt();
        this.mimeType = in.readString();
        this.source = in.readInt();
        this.auxiliaryType = in.readInt();
    }

    // Required by Parcelable; used by readParcelable and getParcelableExtra to rebuild models
    // through the Parcel constructor.
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
