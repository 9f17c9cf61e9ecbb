/*
 * JSON model for one price row: a name, the amount as a string, a display string, a unit, a
 * currency and an integer count.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PriceItem {

    @JsonField("name")
    public String name;

    @JsonField("amount")
    public String amount;

    @JsonField("display")
    public String display;

    @JsonField("unit")
    public String unit;

    @JsonField("currency")
    public String currency;

    @JsonField("count")
    public int count;
}
