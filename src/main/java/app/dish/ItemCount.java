/*
 * Plain data holder binding the JSON keys itemNum and subitemNum to two int counts.
 */
package app.dish;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("MemberName")
@JsonNullPolicy
public class ItemCount {
    @JsonField("itemNum")
    public int ItemNum;

    @JsonField("subitemNum")
    public int SubitemNum;
}
