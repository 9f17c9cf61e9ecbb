/*
 * JSON model for a total: label text, the amount as a string and an extra bank text line.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class TotalDisplay {

    @JsonField("text")
    public String text;

    @JsonField("amount")
    public String amount;

    @JsonField("bankText")
    public String bankText;
}
