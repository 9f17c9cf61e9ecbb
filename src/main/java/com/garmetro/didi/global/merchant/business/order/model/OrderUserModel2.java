/*
 * Holds one order user's name, phones, locator, call type and tags, with value equality and
 * Android Parcel copying. equals and hashCode cover the same eight fields, so equal objects give
 * equal hashes. writeToParcel and the Parcel constructor move seven of these fields in one fixed
 * order, and tags is left out of the parcel.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.didi.sdk.util.StringUtils;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint({"MemberName"})
public class OrderUserModel2 implements Parcelable {
    @JsonField("name")
    public String name;
    @JsonField("phone")
    public String phone;
    @JsonField("privacyPhone")
    public String privacyPhone;
    @JsonField("privacyPhoneTip")
    public String privacyPhoneTip;
    // Unlike the other fields, it has no @JsonField and is not parceled.
    public List<OrderTagModel2> tags;
    @JsonField("callType")
    public int callType;
    @JsonField("locator")
    public String locator;
    @JsonField("formatPhone")
    public String formatPhone;

    public OrderUserModel2() {
    }

    // Returns the constant 1; callType is not consulted.
    public int getCallKind() {
        return 1;
    }

    // Only phone is checked; privacyPhone and formatPhone play no part.
    public boolean hasPhone() {
        return !StringUtils.isEmpty(this.phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressLint({"ReturnCount"})
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            OrderUserModel2 userModel = (OrderUserModel2) obj;
            // The int is compared first; Objects.equals treats two nulls as equal, and tags is
            // compared with List.equals, element by element in order.
            if (this.callType != userModel.callType) {
                return false;
            } else if (!Objects.equals(this.name, userModel.name)) {
                return false;
            } else if (!Objects.equals(this.phone, userModel.phone)) {
                return false;
            } else if (!Objects.equals(this.privacyPhone, userModel.privacyPhone)) {
                return false;
            } else if (!Objects.equals(this.locator, userModel.locator)) {
                return false;
            } else if (!Objects.equals(this.tags, userModel.tags)) {
                return false;
            } else if (!Objects.equals(this.formatPhone, userModel.formatPhone)) {
                return false;
            } else {
                return Objects.equals(this.privacyPhoneTip, userModel.privacyPhoneTip);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each null field adds 0; e.g. callType 1 with every other field null gives 1 after the
        // callType step, then 31, 961 and 29791 after the last three steps.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.phone != null ? this.phone.hashCode() : 0);
        result = 31 * result + (this.privacyPhone != null ? this.privacyPhone.hashCode() : 0);
        result = 31 * result + (this.privacyPhoneTip != null ? this.privacyPhoneTip.hashCode() : 0);
        result = 31 * result + this.callType;
        result = 31 * result + (this.tags != null ? this.tags.hashCode() : 0);
        result = 31 * result + (this.locator != null ? this.locator.hashCode() : 0);
        return 31 * result + (this.formatPhone != null ? this.formatPhone.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel parcel, int format) {
        parcel.writeString(this.name);
        parcel.writeString(this.phone);
        parcel.writeString(this.privacyPhone);
        parcel.writeString(this.privacyPhoneTip);
        parcel.writeInt(this.callType);
        parcel.writeString(this.locator);
        parcel.writeString(this.formatPhone);
    }

    // Reads in the same order writeToParcel wrote, so tags stays null on the copy.
    public OrderUserModel2(Parcel parcel) {
        this.name = parcel.readString();
        this.phone = parcel.readString();
        this.privacyPhone = parcel.readString();
        this.privacyPhoneTip = parcel.readString();
        this.callType = parcel.readInt();
        this.locator = parcel.readString();
        this.formatPhone = parcel.readString();
    }

    // Android finds this field by name to rebuild instances from a Parcel through the constructor
    // above.
    public static final Creator<OrderUserModel2> CREATOR = new Creator<OrderUserModel2>() {
        @Override
        public OrderUserModel2 createFromParcel(Parcel in) {
            return new OrderUserModel2(in);
        }

        @Override
        public OrderUserModel2[] newArray(int size) {
            return new OrderUserModel2[size];
        }
    };
}
