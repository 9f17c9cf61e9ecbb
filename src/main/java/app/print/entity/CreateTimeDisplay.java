/*
 * JSON model for a creation time entry: a label text plus the time string, each read from its own
 * key.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CreateTimeDisplay {

    @JsonField("text")
    public String text;

    @JsonField("createTime")
    public String createTime;
}
