/*
 * Staff list response: a total in allCount, the users, and the flag read from key isHitGray.
 */
package app.staff.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
public class UserListResult {

    @JsonField("allCount")
    public int allCount;

    @JsonField("users")
    public List<StaffUserEntity> users;

    @JsonField("isHitGray")
    public boolean hitGray;
}
