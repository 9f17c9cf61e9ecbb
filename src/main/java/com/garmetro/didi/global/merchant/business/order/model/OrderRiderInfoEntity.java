/*
 * Holds the rider data of an order as read from JSON. It adds a status text and code, an int that
 * gates showing rider position and distance, a head image URL and a handshake scene code to the
 * contact fields inherited from OrderUserInfoEntity. OrderRiderInfoEntity_TypeAdapter fills and
 * writes these fields, and OrderRiderModel2.fromEntity turns an instance into a parcelable model.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("MemberName")
@JsonNullPolicy
public class OrderRiderInfoEntity extends OrderUserInfoEntity {
    /**
     * Overrides the inherited value with the constant 2 for rider entries.
     */
    @Override
    public int getDefaultValue() {
        return 2;
    }

    @JsonField("statusText")
    public String statusText;

    /**
     * The adapter leaves this at -1 when the key is absent or its value cannot be read as an int.
     */
    @JsonField("status")
    public int status;

    //订单是否可以展示配送员和商户的距离
    @JsonField("isShowRiderPositionAndDistance")
    public int showRiderPositionAndDistance;

    /**
     * True only for exactly 1. The adapter's default of -1 for a missing key gives false, and so
     * does 0.
     */
    public boolean isShowRiderPositionAndDistance() {
        return showRiderPositionAndDistance == 1;
    }

    /**
     * Bound to the JSON key "headImg" rather than the field name, so both reading and writing use
     * that key.
     */
    @JsonField("headImg")
    public String headUrl;

    @JsonField("handshakeCodeScene")
    public int handshakeCodeScene;

    /**
     * Runs super.equals on the inherited fields first, then compares the five rider fields,
     * treating two null strings as equal. Because the check uses instanceof, a subclass instance
     * can compare equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderRiderInfoEntity)) return false;
        if (!super.equals(o)) return false;

        OrderRiderInfoEntity that = (OrderRiderInfoEntity) o;

        if (status != that.status) return false;
        if (showRiderPositionAndDistance != that.showRiderPositionAndDistance) return false;
        if (statusText != null ? !statusText.equals(that.statusText) : that.statusText != null) return false;
        if (handshakeCodeScene != that.handshakeCodeScene) return false;
        return headUrl != null ? headUrl.equals(that.headUrl) : that.headUrl == null;
    }

    /**
     * Mixes the same five fields that equals compares into the inherited hash, using 0 for a null
     * string, so hashCode stays in step with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + showRiderPositionAndDistance;
        result = 31 * result + (headUrl != null ? headUrl.hashCode() : 0);
        result = 31 * result + handshakeCodeScene;
        return result;
    }

    /**
     * The position flag is printed under the label distancePosition, as its raw int.
     */
    @Override
    public String toString() {
        return "OrderRiderInfoEntity{" +
                "statusText='" + statusText + '\'' +
                ", status=" + status +
                ", distancePosition=" + showRiderPositionAndDistance +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", callingCode='" + callingCode + '\'' +
                ", countryId='" + countryId + '\'' +
                ", shopPhone='" + shopPhone + '\'' +
                ", phone='" + phone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", tips='" + tips + '\'' +
                ", onCall=" + onCall +
                ", handshakeCodeScene=" + handshakeCodeScene +
                '}';
    }
}
