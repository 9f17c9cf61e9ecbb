/*
 * JSON model for a remark entry: a label text and the remark string itself.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class RemarkDisplay {

    @JsonField("text")
    public String text;

    @JsonField("remark")
    public String remark;
}
