/*
 * Wrapper holding one sign-up info object under the JSON key "signUpInfo", with equality and
 * hashing that depend on that field alone.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ShopSignUpEntity2 {
    @JsonField("signUpInfo")
    public ShopSignUpInfoEntity signUpInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ShopSignUpEntity2 that = (ShopSignUpEntity2) o;

        // Two null fields count as equal; otherwise the result is whatever the info class's equals
        // returns.
        return signUpInfo != null ? signUpInfo.equals(that.signUpInfo) : that.signUpInfo == null;
    }

    @Override
    public int hashCode() {
        // Null maps to 0, which keeps hashCode consistent with equals.
        return signUpInfo != null ? signUpInfo.hashCode() : 0;
    }
}
