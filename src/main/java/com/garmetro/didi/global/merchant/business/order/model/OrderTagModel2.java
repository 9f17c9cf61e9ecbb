/*
 * Builds the display model for an order tag from an OrderTagEntity2, renaming fields and reducing
 * the entity's action list to its first item. isShown and hasStyle answer what a caller checks
 * before showing a tag: whether the show flag is on and whether a given style code is allowed. The
 * integer STYLE constants name style codes. equals and hashCode compare by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json2.JsonField;

import com.garmetro.didi.global.merchant.business.order.entity.DynamicInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

import util.CollectionUtils;

@SuppressLint("MemberName")
public class OrderTagModel2 {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    public static final int STYLE_4 = 4;
    public static final int STYLE_10 = 10;
    public static final int STYLE_12 = 12;
    public static final int STYLE_13 = 13;
    public static final int STYLE_14 = 14;
    public static final int STYLE_15 = 15;
    public static final int STYLE_16 = 16;
    public static final int STYLE_17 = 17;
    public static final int STYLE_18 = 18;
    public static final int STYLE_19 = 19;
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    @Nullable
    public String subtitle;
    /**
     * 标签等级
     */
    public int level;
    /**
     * 标签的点击交互
     */
    @Nullable
    public OrderActionItem action;
    /**
     * 是否展示
     */
    @JsonField("show")
    public int show;
    /**
     * 标签想要展示的状态
     */
    public List<Integer> styles;
    /**
     * 订单标签的"?"漫出自定义描述弹框
     */
    @Nullable
    public OrderTipEntity tip;
    /**
     * 标签映射的辅助文案
     */
    @Nullable
    public DynamicInfoEntity extra;

    /**
     * 详细文本
     */
    public String detail;

    /**
     * 底部文本
     */
    public String footer;

    /**
     * Only the first entity action is kept, converted by OrderActionItem.fromEntity, and the
     * action is null when CollectionUtils reports the list empty. The entity's style becomes
     * level, showIn becomes styles, keyText becomes detail and type becomes footer, so callers
     * must read these under the new names.
     */
    public static OrderTagModel2 fromEntity(@NonNull OrderTagEntity2 entity) {
        OrderTagModel2 model = new OrderTagModel2();
        model.title = entity.text;
        model.subtitle = entity.message;
        model.level = entity.style;
        model.show = entity.show;
        if (CollectionUtils.isEmpty(entity.actions)) {
            model.action = null;
        } else {
            model.action = OrderActionItem.fromEntity(entity.actions.get(0));
        }
        model.styles = entity.showIn;
        model.tip = entity.tip;
        model.extra = entity.dynamicInfo;
        model.detail = entity.keyText;
        model.footer = entity.type;
        return model;
    }

    /**
     * Only the value 1 counts as shown; 0, -1 or any other number hides the tag.
     */
    public boolean isShown() {
        return show == 1;
    }

    /**
     * A null styles list means no restriction, so every style passes. Otherwise membership is
     * exact: styles [1, 3] gives true for style 3 and false for style 2. An empty list rejects
     * every style.
     */
    public boolean hasStyle(int style) {
        return styles == null || styles.contains(style);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderTagModel2)) return false;
        OrderTagModel2 that = (OrderTagModel2) o;
        // tip takes no part in this comparison, so two models that differ only in tip are equal.
        return level == that.level
                && show == that.show
                && Objects.equals(title, that.title)
                && Objects.equals(detail,that.detail)
                && Objects.equals(footer,that.footer)
                && Objects.equals(extra, that.extra)
                && Objects.equals(subtitle,that.subtitle)
                && Objects.equals(action,that.action)
                && Objects.equals(styles,that.styles);
    }

    @Override
    public int hashCode() {
        // Mixes title and subtitle first, then each further field with the factor 31. Every field
        // hashed here is also compared in equals, so equal models produce equal hashes.
        int result = 31 * Objects.hashCode(title) +Objects.hashCode(subtitle);
        result = 31 * result + Objects.hashCode(extra);
        result = 31 * result + Objects.hashCode(action);
        result = 31 * result + show;
        result = 31 * result + Objects.hashCode(styles);
        result = 31 * result + Objects.hashCode(detail);
        result = 31 * result + Objects.hashCode(footer);
        return result;
    }
}
