/*
 * Holds one contractor entry: its id, name, logo, numeric status, url, admin flag, list of shops
 * and shop count. The @JsonField annotations map each field to its JSON key. Parcelable support
 * lets it travel between Android components. writeToParcel and the Parcel constructor must keep
 * the same field order and the same types, or a parcel will decode into the wrong fields.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class Contractor implements Parcelable {
    @JsonField("contractorId")
    public String contractorId;
    @JsonField("contractorName")
    public String contractorName;
    @JsonField("logo")
    public String logo;
    /**
     * Raw status code. isAbnormal treats only 3 as abnormal, and Contractor_TypeAdapter sets -1
     * when the key is missing.
     */
    @JsonField("status")
    public int status;
    @JsonField("url")
    public String url;
    @JsonField("isAdmin")
    public boolean isAdmin;
    /**
     * Can be null when the object is built with the no-arg constructor or a setter. The parcel
     * round trip keeps null as null.
     */
    @JsonField("shops")
    public List<Shop> shops;
    @JsonField("shopCount")
    public int shopCount;

    public Contractor() {
    }

    public String getContractorId() {
        return contractorId;
    }

    public String getLogo() {
        return logo;
    }

    public String getContractorName() {
        return contractorName;
    }

    public int getShopCount() {
        return shopCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact value 3 counts. For example, status -1 (the parse default) or 0 is not
     * abnormal.
     */
    public boolean isAbnormal() {
        return status==3;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public void setLogo(String url) {
        this.logo = url;
    }

    public void setContractorName(String name) {
        this.contractorName = name;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints the raw status integer under the mIsAbnormal label, so status 3 shows as
     * "mIsAbnormal=3".
     */
    @Override
    public String toString() {
        return "Contractor{" +
                "mId='" + contractorId + '\'' +
                ", mName='" + contractorName + '\'' +
                ", mLogo='" + logo + '\'' +
                ", mIsAbnormal=" + status +
                ", mUrl='" + url + '\'' +
                ", mIsAdmin=" + isAdmin +
                ", mShops=" + shops +
                ", shopCount=" + shopCount +
                '}';
    }

    /**
     * The write order here (id, name, logo, status, url, admin byte, shops, count) is the exact
     * order Contractor(Parcel) reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractorId);
        dest.writeString(this.contractorName);
        dest.writeString(this.logo);
        dest.writeInt(this.status);
        dest.writeString(this.url);
        // A boolean is stored as a byte: 1 for true, 0 for false.
        dest.writeByte(isAdmin ? (byte) 1 : (byte) 0);
        // Each Shop is written through its own Parcelable implementation; a null list is written
        // as a marker that reads back as null.
        dest.writeTypedList(this.shops);
        dest.writeInt(this.shopCount);
    }

    /**
     * Stores the given list reference directly, so later changes to the caller's list are seen
     * here.
     */
    public Contractor(String contractorId, String contractorName, String logo, int status, String url, boolean isAdmin, List<Shop> shops, int shopCount) {
        this.contractorId = contractorId;
        this.contractorName = contractorName;
        this.logo = logo;
        this.status = status;
        this.url = url;
        this.isAdmin = isAdmin;
        this.shops = shops;
        this.shopCount = shopCount;
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. Reordering either
     * method alone corrupts every following field.
     */
    public Contractor(Parcel in) {
        this.contractorId = in.readString();
        this.contractorName = in.readString();
        this.logo = in.readString();
        this.status = in.readInt();
        this.url = in.readString();
        // Any non-zero byte is read as true.
        this.isAdmin = in.readByte() != 0;
        // Rebuilds the list with Shop.CREATOR, which mirrors writeTypedList in writeToParcel.
        this.shops = in.createTypedArrayList(Shop.CREATOR);
        this.shopCount = in.readInt();
    }

    /**
     * Android uses this creator to rebuild Contractor objects and arrays from a parcel.
     */
    public static final Creator<Contractor> CREATOR = new Creator<Contractor>() {
        @Override
        public Contractor createFromParcel(Parcel source) {
            return new Contractor(source);
        }

        @Override
        public Contractor[] newArray(int size) {
            return new Contractor[size];
        }
    };
}
