/*
 * JSON model holding a list of ShopUser entries plus an integer allCount.
 */
package app.staffmanage;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopUsersResponse {

    @JsonField("users")
    public List<ShopUser> users;

    @JsonField("allCount")
    public int allCount;
}
