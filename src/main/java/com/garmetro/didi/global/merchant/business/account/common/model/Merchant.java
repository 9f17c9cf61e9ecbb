/*
 * Holds a merchant account: phone, auth token, user id, role, the contractors it belongs to,
 * email, a separate hideEmail string and an exCode. The @JsonField annotations map each field to
 * its JSON key. Parcelable support writes and rebuilds the object, including nested Contractor and
 * Shop lists, in a fixed field order that both directions must share.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class Merchant implements Parcelable {

    @JsonField("phone")
    public String phone;        //手机号
    @JsonField("token")
    public String token;           //唯一认证token
    @JsonField("uid")
    public String uid;         //用户 id
    /**
     * Integer role. No value is interpreted anywhere in this class.
     */
    @JsonField("role")
    public int role;
    /**
     * Can be null when set that way. A parcel round trip keeps null, and each element is rebuilt
     * through Contractor.CREATOR.
     */
    @JsonField("contractors")
    public List<Contractor> contractors;    //公司信息
    @JsonField("email")
    public String email;
    /**
     * Stored separately from email; nothing in this class derives one from the other.
     */
    @JsonField("hideEmail")
    public String hideEmail;
    /**
     * Integer code kept as-is. It is included in the parcel and in toString.
     */
    @JsonField("exCode")
    public int exCode;


    public Merchant() {
    }

    public List<Contractor> getContractors() {
        return contractors;
    }

    public String getEmail() {
        return email;
    }
    public int getExCode(){
        return exCode;
    }
    public String getHideEmail() {
        return hideEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setContractors(List<Contractor> contractors) {
        this.contractors = contractors;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExCode(int exCode) {
        this.exCode = exCode;
    }

    public void setHideEmail(String hideEmail) {
        this.hideEmail = hideEmail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String userId) {
        this.uid = userId;
    }

    @Override
    public String toString() {
        return "Merchant{" +
                "mPhone='" + phone + '\'' +
                ", mToken='" + token + '\'' +
                ", mUserId='" + uid + '\'' +
                ", mRole=" + role +
                ", mContractors=" + contractors +
                ", mEmail=" + email +
                ", mHideEmail=" + hideEmail +
                ", mExCode="+exCode +
                '}';
    }

    /**
     * The order (phone, token, uid, role, contractors, email, hideEmail, exCode) must match
     * Merchant(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.token);
        dest.writeString(this.uid);
        dest.writeInt(this.role);
        // Each contractor writes itself, including its own shop list, so the nested lists are
        // carried inside this parcel.
        dest.writeTypedList(this.contractors);
        dest.writeString(this.email);
        dest.writeString(this.hideEmail);
        dest.writeInt(this.exCode);
    }

    /**
     * Reads fields back in writeToParcel's order. A change to either method must be made in both.
     */
    public Merchant(Parcel in) {
        this.phone = in.readString();
        this.token = in.readString();
        this.uid = in.readString();
        this.role = in.readInt();
        this.contractors = in.createTypedArrayList(Contractor.CREATOR);
        this.email = in.readString();
        this.hideEmail = in.readString();
        this.exCode = in.readInt();
    }

    /**
     * Android uses this creator to rebuild Merchant objects and arrays from a parcel.
     */
    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel source) {
            return new Merchant(source);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };
}
