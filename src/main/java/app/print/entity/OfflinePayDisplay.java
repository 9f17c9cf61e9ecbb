/*
 * JSON model for an offline payment entry: label text, an integer amount and a display string.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OfflinePayDisplay {

    @JsonField("text")
    public String text;

    @JsonField("amount")
    public int amount;

    @JsonField("display")
    public String display;
}
