/*
 * Holds one shop phone number with its calling code and a type, which the two constants name as
 * mobile or landline. Equality and hashing use all three fields, and toString renders the object
 * as JSON through JsonParser2.
 */
package com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import app.json2.JsonParser2;

@JsonNullPolicy
@Keep
public class ShopPhoneItemEntity {
    @JsonField("phone")
    public String phone;
    // 地区代码
    @JsonField("callingCode")
    public String callingCode;
    // 电话类型: 0手机号; 1座机
    @JsonField("type")
    public int type;

    // 手机号
    public static final int TYPE_MOBILE_PHONE = 0;
    // 座机号
    public static final int TYPE_ROOM_PHONE = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopPhoneItemEntity item = (ShopPhoneItemEntity) o;
        // Two items with the same phone, callingCode and type are equal even when their strings
        // are separate objects; Objects.equals allows either string to be null.
        return type == item.type && Objects
                .equals(phone, item.phone) && Objects
                .equals(callingCode, item.callingCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phone, callingCode, type);
    }

    @NonNull
    @Override
    public String toString() {
        return JsonParser2.toJson(this);
    }
}
