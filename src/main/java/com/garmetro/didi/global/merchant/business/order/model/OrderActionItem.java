/*
 * View-side copy of an OrderActionEntity that renames its fields (text to name, completionRate to
 * subtitle, desc to detail, textList to tags, highlightTextList to buttons) and compares by value
 * across all six fields.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

@SuppressLint("MemberName")
public class OrderActionItem {
    public String name;

    public int type;

    public String subtitle;

    public String detail;

    public List<String> tags;

    public List<String> buttons;

    @Nullable
    public static OrderActionItem fromEntity(OrderActionEntity entity) {
        // Null input gives null, which lets OrderActionGroup pass absent optional actions straight
        // through.
        if (entity == null) {
            return null;
        }

        OrderActionItem item = new OrderActionItem();
        item.name = entity.text;
        item.type = entity.type;
        item.subtitle = entity.completionRate;
        item.detail = entity.desc;
        // The lists are assigned by reference, not copied, so later changes to the entity's lists
        // show up in the item.
        item.tags = entity.textList;
        item.buttons = entity.highlightTextList;

        return item;
    }

    public boolean isRefundType() {
        // True only for types 242 and 244. Any other type, including the int default 0, is false.
        return type == 242 || type == 244;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderActionItem item = (OrderActionItem) o;
        return type == item.type &&
                Objects.equals(name, item.name) &&
                Objects.equals(subtitle, item.subtitle) &&
                Objects.equals(detail, item.detail) &&
                Objects.equals(tags, item.tags) &&
                Objects.equals(buttons, item.buttons);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, subtitle, detail, tags, buttons);
    }
}
