/*
 * JSON model for an estimated time entry: a label text and its display string.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class EtaTimeDisplay {

    @JsonField("text")
    public String text;

    @JsonField("display")
    public String display;
}
