/*
 * Plain data holder binding the JSON keys itemID, itemType and itemName to public fields for JSON
 * mapping.
 */
package app.dish;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ItemInfo {
    @JsonField("itemID")
    public long ItemId;

    @JsonField("itemType")
    public int ItemType;

    @JsonField("itemName")
    public String ItemName;
}
