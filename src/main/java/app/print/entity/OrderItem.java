/*
 * One order line read from JSON, possibly nested: a line can carry further lines in subItem,
 * forming a tree that getChildren exposes through OrderItemInfo. Count and totalPrice arrive as
 * strings, while the two integer flags are turned into booleans by comparing with 1.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.model.OrderItemInfo;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderItem implements OrderItemInfo<OrderItem> {

    @JsonField("itemId")
    public long itemId;

    @JsonField("skuId")
    public long skuId;

    @JsonField("count")
    public String count;

    @JsonField("name")
    public String name;

    @JsonField("totalPrice")
    public String totalPrice;

    @JsonField("display")
    public String display;

    @JsonField("remark")
    public String remark;

    @JsonField("currency")
    public String currency;

    @JsonField("isComboItem")
    public int isComboItem;

    @JsonField("subItem")
    public List<OrderItem> subItem;

    @JsonField("tags")
    public List<String> tags;

    @JsonField("remarkDisplay")
    public RemarkDisplay remarkDisplay;

    @JsonField("isModifierGroup")
    public int isModifierGroup;

    @Override
    public boolean isAvailable() {

        // Reads isModifierGroup; only the value 1 gives true, so 0 or any other number gives
        // false.
        return isModifierGroup == 1;
    }

    @Override
    public boolean isModifier() {

        // Reads isComboItem; true only for exactly 1.
        return isComboItem == 1;
    }

    @NonNull
    @Override
    public List<OrderItem> getChildren() {

        // Returns the stored list itself, not a copy, so changes made by callers change this item.
        return subItem;
    }
}
