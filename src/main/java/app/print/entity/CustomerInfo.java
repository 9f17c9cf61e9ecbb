/*
 * Customer block of a JSON payload: plain strings for name, phone, address, document and notices,
 * plus five nested AddressDisplay objects that each carry label and value text.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CustomerInfo {

    @JsonField("addressDisplay")
    public AddressDisplay addressDisplay;

    /**
     * Phone, building, full address and house number displays all reuse the AddressDisplay type
     * instead of having types of their own.
     */
    @JsonField("phoneDisplay")
    public AddressDisplay phoneDisplay;

    @JsonField("buildingDisplay")
    public AddressDisplay buildingDisplay;

    @JsonField("fullAddressDisplay")
    public AddressDisplay fullAddressDisplay;

    @JsonField("houseNumberDisplay")
    public AddressDisplay houseNumberDisplay;

    @JsonField("cpf")
    public String cpf;

    @JsonField("name")
    public String name;

    @JsonField("phone")
    public String phone;

    @JsonField("address")
    public String address;

    @JsonField("virtualPhone")
    public String virtualPhone;

    @JsonField("notice")
    public String notice;

    @JsonField("privacyPrompt")
    public String privacyPrompt;
}
