/*
 * Payment tag model built from an OrderPayTagEntity, with value equality over its three strings.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;

@SuppressLint("MemberName")
public class PayTagModel {
    public String tagText;  // 标签文本信息
    public String tagColor; // 标签颜色
    public String tagName;  // 标签名字

    /**
     * Returns null both for a null entity and for one whose displayText StringUtils.isEmpty calls
     * empty, so a caller needs one null check to hide the tag. Fields take entity values across
     * names: tagName from displayText, tagText from icon and tagColor from name.
     */
    @Nullable
    public static PayTagModel fromEntity(@Nullable OrderPayTagEntity entity) {
        if (entity == null) {
            return null;
        }
        if (StringUtils.isEmpty(entity.displayText)) {
            return null;
        }

        PayTagModel model = new PayTagModel();
        model.tagName = entity.displayText;
        model.tagText = entity.icon;
        model.tagColor = entity.name;
        return model;
    }

    /**
     * The getClass check keeps subclasses unequal; each field comparison handles null, and two
     * nulls count as equal.
     */
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayTagModel model = (PayTagModel) o;
        if (tagName != null ? !tagName.equals(model.tagName) : model.tagName != null) return false;
        if (tagText != null ? !tagText.equals(model.tagText) : model.tagText != null) return false;
        return tagColor != null ? tagColor.equals(model.tagColor) : model.tagColor == null;
    }

    /**
     * Hashes tagName, tagText and tagColor in that order, the same fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = tagName != null ? tagName.hashCode() : 0;
        result = 31 * result + (tagText != null ? tagText.hashCode() : 0);
        result = 31 * result + (tagColor != null ? tagColor.hashCode() : 0);
        return result;
    }
}
