/*
 * Parcelable value object for one image shown in the preview page: an id, a URL and a fit type. It
 * is written to and read back from a Parcel field by field, so the page can receive it through its
 * argument Bundle.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"MemberName", "DeclarationOrder"})
public class ImagePreviewModel implements Parcelable {
    public int imageId;

    public String url;

    // Read by the preview page: 1 means a 1:1 fit, 2 means 4:3, and any other value means no fixed
    // fit.
    public int fitType;

    public ImagePreviewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImagePreviewModel{" +
                "id='" + imageId + '\'' +
                ", url='" + url + '\'' +
                ", fitType=" + fitType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: imageId first, then url, then fitType.
        dest.writeInt(this.imageId);
        dest.writeString(this.url);
        dest.writeInt(this.fitType);
    }

    // Reads imageId, url and fitType in the order writeToParcel wrote them; changing one side
    // without the other shifts every later field.
    public ImagePreviewModel(Parcel in) {
        this.imageId = in.readInt();
        this.url = in.readString();
        this.fitType = in.readInt();
    }

    // Android uses this to rebuild the model from a Parcel, for example when getParcelable reads
    // it from the page's arguments.
    public static final Creator<ImagePreviewModel> CREATOR = new Creator<ImagePreviewModel>() {
        @Override
        public ImagePreviewModel createFromParcel(Parcel source) {
            return new ImagePreviewModel(source);
        }

        @Override
        public ImagePreviewModel[] newArray(int size) {
            return new ImagePreviewModel[size];
        }
    };
}
