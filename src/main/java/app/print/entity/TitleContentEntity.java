/*
 * JSON model for a title and content string pair, used by TicketDataEntity for the order ID
 * display.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class TitleContentEntity {

    @JsonField("title")
    public String title;

    @JsonField("content")
    public String content;
}
