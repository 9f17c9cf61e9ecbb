/*
 * Holds a customer's order details on top of the inherited user fields and moves them between
 * JSON, through the JsonField keys, and Android Parcels. writeToParcel and the Parcel constructor
 * both handle the parent's fields first, then uid, address, privacyPrompt and whatsApp in that
 * order, so the two must change together. equals and hashCode extend the parent's versions with
 * the same four fields.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint({"MemberName"})
public class OrderCustomerInfoEntity extends OrderUserInfoEntity implements Parcelable {

    // Rebuilds instances through the Parcel constructor, which reads fields back in the order
    // writeToParcel wrote them.
    public static final Creator<OrderCustomerInfoEntity> CREATOR = new Creator<OrderCustomerInfoEntity>() {
        @Override
        public OrderCustomerInfoEntity createFromParcel(Parcel in) {
            return new OrderCustomerInfoEntity(in);
        }

        @Override
        public OrderCustomerInfoEntity[] newArray(int size) {
            return new OrderCustomerInfoEntity[size];
        }
    };

    @JsonField(value = "uid")
    public String uid;

    // address and privacyPrompt are flagged nullable in the JSON mapping, and uid and whatsApp are
    // not.
    @JsonField(value = "address", nullable = true)
    public String address;

    @JsonField(value = "privacyPrompt", nullable = true)
    public String privacyPrompt;

    @JsonField(value = "whatsApp")
    public OrderCustomerWhatsappEntity whatsApp;

    @Override
    public int getDefaultValue() {
        return 1;
    }

    // Zero means the flattened form carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Requires the parent's fields to match first, then compares the four fields here with
    // null-safe checks, so two nulls count as equal.
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof OrderCustomerInfoEntity) {
            if (!super.equals(o)) {
                return false;
            }
            OrderCustomerInfoEntity that = (OrderCustomerInfoEntity) o;
            return (uid != null ? uid.equals(that.uid) : that.uid == null) &&
                    (privacyPrompt != null ? privacyPrompt.equals(that.privacyPrompt) : that.privacyPrompt == null) &&
                    (address != null ? address.equals(that.address) : that.address == null) &&
                    (whatsApp != null ? whatsApp.equals(that.whatsApp) : that.whatsApp == null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash and folds in the same four fields with multiplier 31, so
        // objects that are equal under equals also hash alike.
        int result = super.hashCode();
        result = 31 * result + (uid == null ? 0 : uid.hashCode());
        result = 31 * result + (privacyPrompt == null ? 0 : privacyPrompt.hashCode());
        result = 31 * result + (address == null ? 0 : address.hashCode());
        result = 31 * result + (whatsApp == null ? 0 : whatsApp.hashCode());
        return result;
    }

    // Labels privacyPrompt as protectionText and leaves out whatsApp, while adding the inherited
    // name, phone, telephone, tips and onCall.
    @Override
    public String toString() {
        return "OrderCustomerInfoEntity{" +
                "uid='" + uid + '\'' +
                ", address='" + address + '\'' +
                ", protectionText='" + privacyPrompt + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", tips='" + tips + '\'' +
                ", onCall=" + onCall +
                '}';
    }

    public OrderCustomerInfoEntity() {
        super();
    }

    // Reads in exactly the order writeToParcel writes, starting with super(in). A mismatch would
    // shift every later field.
    public OrderCustomerInfoEntity(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.address = in.readString();
        this.privacyPrompt = in.readString();
        // Passes the nested type's class loader so the Parcel can recreate the whatsApp object.
        this.whatsApp = in.readParcelable(OrderCustomerWhatsappEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.address);
        dest.writeString(this.privacyPrompt);
        dest.writeParcelable(this.whatsApp, flags);
    }
}
