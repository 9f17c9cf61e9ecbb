/*
 * Holds an appeal's status code, status text and description, filled from JSON through the
 * JsonField keys and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, status, statusText, description, or
 * values land in the wrong fields.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

/**
 * 申诉信息
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderAppealInfoEntity implements Parcelable {

    @JsonField("status")
    public int status;
    
    @JsonField("statusText")
    public String statusText;
    
    /**
     * Stored under the JSON key desc, which differs from the field name.
     */
    @JsonField("desc")
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only to an instance of exactly the same class whose three fields all match. The
     * strings are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderAppealInfoEntity that = (OrderAppealInfoEntity) o;
        if (status != that.status) {
            return false;
        }
        if (!Objects.equals(statusText, that.statusText)) {
            return false;
        }
        return Objects.equals(description, that.description);
        
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For example, status 2 with both strings null
        // hashes to 31*(31*2+0)+0 = 1922.
        int result = status;
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        out.writeInt(status);
        out.writeString(statusText);
        out.writeString(description);
        
    }

    /**
     * The Parcelable creator, which rebuilds an instance through the Parcel constructor below.
     */
    public static final Creator<OrderAppealInfoEntity> CREATOR = new Creator<OrderAppealInfoEntity>() {
        @Override
        public OrderAppealInfoEntity createFromParcel(Parcel in) {
            return new OrderAppealInfoEntity(in);
        }

        @Override
        public OrderAppealInfoEntity[] newArray(int size) {
            return new OrderAppealInfoEntity[size];
        }
    };

    /**
     * Reads status, statusText, description in exactly the order writeToParcel wrote them.
     */
    public OrderAppealInfoEntity(Parcel in) {
        status = in.readInt();
        statusText = in.readString();
        description = in.readString();
        
        
    }

    /**
     * Leaves status at 0 and both strings null.
     */
    public OrderAppealInfoEntity() {
        
    }

    
}
