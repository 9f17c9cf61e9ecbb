/*
 * Holds a list of ShopImage values mapped from the JSON key "list". Each ShopImage carries an id,
 * type, name, download URL and total, and can be passed through a Parcel. Its isSelected flag is
 * kept out of JSON in both directions but is written to and read from the Parcel. Equality and
 * hashing use only id and downloadUrl.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 记录 图片信息
 */
@JsonNullPolicy
public class ShopImageEntity {

    @JsonField("list")
    public List<ShopImage> images;

    @JsonNullPolicy
    public static class ShopImage implements Parcelable {

        @JsonField("id")
        public int id;

        @JsonField("type")
        public int type;

        @JsonField("imageName")
        public String imageName;

        @JsonField("downloadUrl")
        public String downloadUrl;

        @JsonField("total")
        public int total;

        // 更加 id 和 downloadUrl 来判断是否相等
        @Override
        public boolean equals(Object o) {
            // The exact runtime class must match, so an instance of a subclass never equals a
            // ShopImage.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShopImage that = (ShopImage) o;

            if (id != that.id) return false;
            // A null downloadUrl is equal only to another null downloadUrl.
            return downloadUrl != null ? downloadUrl.equals(that.downloadUrl) : that.downloadUrl == null;
        }

        @Override
        public int hashCode() {
            // The hash uses the same two fields as equals, so equal images hash alike; for
            // example, id 5 with a null URL gives 31*5+0 = 155.
            int result = id;
            result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
            return result;
        }

        public ShopImage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: id, type,
            // imageName, downloadUrl, total, and then isSelected as a byte.
            dest.writeInt(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.imageName);
            dest.writeString(this.downloadUrl);
            dest.writeInt(this.total);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public ShopImage(Parcel in) {
            this.id = in.readInt();
            this.type = in.readInt();
            this.imageName = in.readString();
            this.downloadUrl = in.readString();
            this.total = in.readInt();
            // Any nonzero byte is read back as true; writeToParcel only ever writes 1 or 0.
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<ShopImage> CREATOR = new Creator<ShopImage>() {
            @Override
            public ShopImage createFromParcel(Parcel source) {
                return new ShopImage(source);
            }

            @Override
            public ShopImage[] newArray(int size) {
                return new ShopImage[size];
            }
        };

        /**
         * Because serialize and deserialize are false, isSelected survives a Parcel round trip but
         * not a JSON round trip.
         */
        @JsonField(value = "isSelected", serialize = false, deserialize = false)
        public boolean isSelected;
    }
}
