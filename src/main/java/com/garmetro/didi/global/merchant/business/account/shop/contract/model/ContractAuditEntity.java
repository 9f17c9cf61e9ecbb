/*
 * Holds a contract audit result read from JSON: a contract id, an audit id and an optional popup,
 * which hasPopup reports as present whenever it is non-null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ContractAuditEntity {
    @JsonField(value = "contractId")
    public String contractId;

    @JsonField(value = "auditId")
    public String auditId;

    @JsonField(value = "popup", nullable = true)
    public PopupEntity popup;

    public boolean hasPopup() {
        return popup != null;
    }
}
