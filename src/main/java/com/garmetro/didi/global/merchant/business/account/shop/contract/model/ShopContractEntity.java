/*
 * Holds the shop contract data and carries it between Android components as Parcelables. The outer
 * entity has the popup flag, the record id and an info object. The info object holds an
 * instructions text, a list of section entities (each with a title and its rows), a list of row
 * entities kept as urls, and a reminder text. Row and section entities also implement
 * ShopAccountMarker so list binders can pick a holder by class. Each type reads its parcel fields
 * in exactly the order it writes them, and @JsonField gives the JSON key where it differs from the
 * Java name.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;

@JsonNullPolicy
@SuppressLint("MemberName, DeclarationOrder")
public class ShopContractEntity implements Parcelable {
    /**
     * Android rebuilds the entity through this creator, which defers to the Parcel constructor.
     */
    public static final Parcelable.Creator<ShopContractEntity> CREATOR = new Parcelable.Creator<ShopContractEntity>() {
        @Override
        public ShopContractEntity createFromParcel(Parcel parcel) {
            return new ShopContractEntity(parcel);
        }

        @Override
        public ShopContractEntity[] newArray(int size) {
            return new ShopContractEntity[size];
        }
    };

    /**
     * 是否弹窗
     */
    @JsonField("isPopup")
    public boolean popup;

    /**
     * 确认协议的凭证ID
     */
    @JsonField("contractBusinessRecordId")
    public String recordId;

    /**
     * 商家协议内容
     */
    @JsonField("content")
    public ShopContractInfoEntity info;

    /**
     * Leaves popup false and every reference null until a parser or caller fills them.
     */
    public ShopContractEntity() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        parcel.writeByte((byte) (popup ? 1 : 0));
        parcel.writeString(recordId);
        // writeParcelable records the class name before the content and accepts null, so a missing
        // info comes back as null.
        parcel.writeParcelable(info, flags);
    }

    /**
     * Must read popup, recordId and info in the same order that writeToParcel writes them;
     * swapping two reads would shift every later value.
     */
    public ShopContractEntity(Parcel parcel) {
        popup = parcel.readByte() != 0;
        recordId = parcel.readString();
        // The class loader of ShopContractInfoEntity lets the parcel resolve the recorded class
        // name when the default loader cannot.
        info = parcel.readParcelable(ShopContractInfoEntity.class.getClassLoader());
    }

    @JsonNullPolicy
    @SuppressLint("MemberName")
    public static class ShopContractInfoEntity implements Parcelable {
        public static final Parcelable.Creator<ShopContractInfoEntity> CREATOR = new Parcelable.Creator<ShopContractInfoEntity>() {
            @Override
            public ShopContractInfoEntity createFromParcel(Parcel parcel) {
                return new ShopContractInfoEntity(parcel);
            }

            @Override
            public ShopContractInfoEntity[] newArray(int size) {
                return new ShopContractInfoEntity[size];
            }
        };

        /**
         * 商家协议弹窗说明
         */
        @JsonField("instructions")
        public String instructions;

        /**
         * 标题+内容
         */
        @JsonField("contractBody")
        public List<ShopContractDetailsEntity> details;

        /**
         * 协议-标签
         */
        @JsonField("agreements")
        public List<ShopContractItemEntity> urls;

        /**
         * 确认协议的提示语
         */
        @JsonField("confirmReminders")
        public String confirmReminders;

        public ShopContractInfoEntity() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(instructions);
            // writeTypedList stores a null list as a length of -1, and createTypedArrayList turns
            // that back into null, so null and empty lists stay distinct after the round trip.
            parcel.writeTypedList(details);
            parcel.writeTypedList(urls);
            parcel.writeString(confirmReminders);
        }

        public ShopContractInfoEntity(Parcel parcel) {
            instructions = parcel.readString();
            // The element creators are named here rather than written to the parcel, so each list
            // element must be exactly the listed type.
            details = parcel.createTypedArrayList(ShopContractDetailsEntity.CREATOR);
            urls = parcel.createTypedArrayList(ShopContractItemEntity.CREATOR);
            confirmReminders = parcel.readString();
        }
    }

    @JsonNullPolicy
    @SuppressLint("MemberName")
    public static class ShopContractItemEntity implements ShopAccountMarker, Parcelable {
        public static final Parcelable.Creator<ShopContractItemEntity> CREATOR = new Parcelable.Creator<ShopContractItemEntity>() {
            @Override
            public ShopContractItemEntity createFromParcel(Parcel parcel) {
                return new ShopContractItemEntity(parcel);
            }

            @Override
            public ShopContractItemEntity[] newArray(int size) {
                return new ShopContractItemEntity[size];
            }
        };

        /**
         * 标题
         */
        @JsonField("title")
        public String title;

        /**
         * 值
         */
        @JsonField("value")
        public String value;

        public ShopContractItemEntity() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(title);
            parcel.writeString(value);
        }

        public ShopContractItemEntity(Parcel parcel) {
            // Reads title and then value, matching the write order.
            title = parcel.readString();
            value = parcel.readString();
        }
    }

    @JsonNullPolicy
    @SuppressLint("MemberName")
    public static class ShopContractDetailsEntity implements ShopAccountMarker, Parcelable {
        public static final Parcelable.Creator<ShopContractDetailsEntity> CREATOR = new Parcelable.Creator<ShopContractDetailsEntity>() {
            @Override
            public ShopContractDetailsEntity createFromParcel(Parcel parcel) {
                return new ShopContractDetailsEntity(parcel);
            }

            @Override
            public ShopContractDetailsEntity[] newArray(int size) {
                return new ShopContractDetailsEntity[size];
            }
        };

        /**
         * 标题
         */
        @JsonField("title")
        public String title;

        /**
         * 协议内容
         */
        @JsonField("datas")
        public List<ShopContractItemEntity> items;

        public ShopContractDetailsEntity() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(title);
            parcel.writeTypedList(items);
        }

        public ShopContractDetailsEntity(Parcel parcel) {
            title = parcel.readString();
            // A null items list round-trips as null because writeTypedList writes a length of -1
            // for it.
            items = parcel.createTypedArrayList(ShopContractItemEntity.CREATOR);
        }
    }
}
