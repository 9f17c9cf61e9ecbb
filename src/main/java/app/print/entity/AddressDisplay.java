/*
 * Holds one labelled address entry read from JSON: a text label plus several alternative address
 * strings, each filled from its own key.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class AddressDisplay {

    @JsonField("text")
    public String text;

    @JsonField("display")
    public String display;

    @JsonField("fullAddress")
    public String fullAddress;

    @JsonField("address")
    public String address;

    @JsonField("houseNumber")
    public String houseNumber;
}
