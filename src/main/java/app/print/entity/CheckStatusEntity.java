/*
 * JSON model pairing an integer check status with a notice string.
 */
package app.print.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class CheckStatusEntity {

    @JsonField("checkStatus")
    public int checkStatus;

    @JsonField("notice")
    public String notice;
}
