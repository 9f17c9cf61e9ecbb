/*
 * Builds and styles order tag labels, where a tag's numeric level chooses the text color, the
 * background drawable and, optionally, padding, text size and gravity. The create methods turn a
 * list of tag models into one label view per tag, in list order, and pass each to the matching
 * style method. There are two style families: a regular one for levels 1–4, 10 and 12–16, and a
 * bold one for levels 17–19. Each family maps any other level to a fallback level before choosing
 * a style. applyLabelStyle is a separate two-way choice that sets no size or padding.
 */
package com.garmetro.didi.global.merchant.business.order.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.go_design.widget.text.GOTextView;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OrderTagUtils {

    /**
     * Each tag becomes a plain TextView styled by applyTagStyle, so levels outside the regular set
     * get level 10's green style; an empty list returns an empty list.
     */
    public static List<View> createTextViews(Context context, List<OrderTagModel2> tags) {
        List<View> views = new ArrayList<>();

        for (OrderTagModel2 tag : tags) {
            TextView label = new TextView(context);
            // 设置样式
            applyTagStyle(label, tag.level);
            // 设置文本内容
            label.setText(tag.title);

            views.add(label);
        }

        return views;
    }

    public static List<View> createGoTextViews(Context context, List<OrderTagModel2> tags) {
        List<View> views = new ArrayList<>();

        for (OrderTagModel2 tag : tags) {
            GOTextView label = new GOTextView(context);
            // 设置文本内容
            label.setText(tag.title);

            // Levels 17, 18 and 19 get typeface 1 and the bold family; every other level takes the
            // regular family, so a level such as 5 is styled like level 10.
            if (tag.level == 17 || tag.level == 18 || tag.level == 19) {
                label.setTypeface(1);
                applyBoldTagStyle(label, tag.level);
            } else {
                // 设置样式
                applyTagStyle(label, tag.level);
            }

            views.add(label);
        }

        return views;
    }

     /**
     * @param tvTag TextView
     * @param level 标签等级
     */
    public static void applyLabelStyle(TextView tvTag, int level){
        // A null view is ignored instead of styled.
        if (tvTag == null) {
            return;
        }

        // Only level 3 gets the blue ghost style; every other level, including unknown ones, gets
        // the green ghost style.
        if(level==3){
            ViewUtils.setBackgroundRes(tvTag, R.drawable.merchant_shape_common_label_ghost_blue);
            ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_safe);
        } else {
            ViewUtils.setBackgroundRes(tvTag, R.drawable.merchant_shape_common_label_ghost_green);
            ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_foreground_positive_light);
        }

    }

    /**
     * 标签通用样式
     *
     * @param tvTag TextView
     * @param level 标签等级
     */
    public static void applyTagStyle(TextView tvTag, int level) {
        // With fallback 10, an unknown level such as 7 gets level 10's green text and ghost green
        // background, and the size attributes are always applied.
        applyTagStyleWithFallback(tvTag, level, 10, true);
    }

    /**
     * 标签通用样式
     *
     * @param tvTag               TextView
     * @param level               标签等级
     * @param fallbackStyleLevel  默认等级
     * @param shouldSetAttributes 是否设置属性，如宽高大小等
     */
    public static void applyTagStyleWithFallback(TextView tvTag, int level, int fallbackStyleLevel, boolean shouldSetAttributes) {
        // The level is used only if it is in the supported list; otherwise fallbackStyleLevel is
        // used, and if that is also unsupported the switch lands in default. For example, level 20
        // with fallback 99 takes the default brand stroke style.
        int validLevel = Arrays.asList(1, 3, 2, 4, 10, 12, 13, 14, 15 ,16).contains(level) ? level : fallbackStyleLevel;

        switch (validLevel) {
            //普通标签
            case 1:
                ViewUtils.setTextColorRes(tvTag, R.color.merchant_color_666666);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_normal);
                break;
            case 3:
                ViewUtils.setTextColorRes(tvTag, R.color.merchant_color_FF7A45);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_orange);
                break;
            case 2:
                ViewUtils.setTextColorRes(tvTag, R.color.merchant_color_F93F3F);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_strong);
                break;
            case 4:
                ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_foreground_positive_light);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_green);
                break;
            case 10:
                ViewUtils.setTextColorRes(tvTag, R.color.merchant_color_31B77E);
                ViewUtils.setBackgroundRes(tvTag, R.drawable.merchant_shape_common_label_ghost_green);
                break;
            //订单灰色标签
            case 12:
                ViewUtils.setTextColorRes(tvTag, R.color.merchant_color_666666);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_gray);
                break;
            case 13:
                ViewUtils.setTextColorRes(tvTag, 2131101524);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_stroke_brand);
                break;
            case 14:
                ViewUtils.setTextColorRes(tvTag, com.didi.rfusion.R.color.rf_color_v2_blue1_1_a100);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_blue);
                break;
            case 15:
                ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_safe);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_stroke_blue);
                break;

            case 16:
                ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_content_secondary);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_stroke_grey_v2);
                break;
            default:
                ViewUtils.setTextColorRes(tvTag, 2131101524);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_stroke_brand);
                break;
        }
        // When shouldSetAttributes is false, only the colors and background change, and the view
        // keeps its own padding, size and gravity.
        if (shouldSetAttributes) {
            // Padding comes from merchant_8px horizontally and merchant_4px vertically, read in
            // pixels and truncated to int.
            int h_padding = (int) ViewUtils.getDimension(tvTag.getContext(), R.dimen.merchant_8px);
            int v_padding = (int) ViewUtils.getDimension(tvTag.getContext(), R.dimen.merchant_4px);
            tvTag.setPadding(h_padding, v_padding, h_padding, v_padding);
            ViewUtils.setTextSizeRes(tvTag, R.dimen.merchant_font_pad_14_app_26_px);
            tvTag.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }


    /**
     * 标签通用样式
     *
     * @param tvTag TextView
     * @param level 标签等级
     */
    public static void applyBoldTagStyle(TextView tvTag, int level) {
        // Fallback 10 is outside 17–19, so any level other than 17, 18 or 19 reaches the default
        // case and gets the brand stroke v2 background.
        applyBoldTagStyleWithFallback(tvTag, level, 10, true);
    }

    /**
     * 标签通用样式
     *
     * @param tvTag               TextView
     * @param level               标签等级
     * @param fallbackStyleLevel  默认等级
     * @param shouldSetAttributes 是否设置属性，如宽高大小等
     */
    public static void applyBoldTagStyleWithFallback(TextView tvTag, int level, int fallbackStyleLevel, boolean shouldSetAttributes) {
        // As in the regular family, a level outside 17–19 is replaced by fallbackStyleLevel, which
        // changes the outcome only if it is itself 17, 18 or 19.
        int validLevel = Arrays.asList(17, 18, 19).contains(level) ? level : fallbackStyleLevel;

        switch (validLevel) {
            //普通标签
            case 17:
                ViewUtils.setTextColorRes(tvTag, com.didi.go_design.R.color.go_alias_color_content_primary);
                // The drawable is loaded directly so its alpha can be set before use; 0x80 is 128
                // of 255, about half opacity.
                Drawable drawable = ResourcesCompat.getDrawable(tvTag.getResources(), com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_normal_v2, null);
                if (drawable != null) {
                    drawable.setAlpha(0x80);
                }
                // If the drawable cannot be loaded, null is passed and the view ends up with no
                // background.
                tvTag.setBackground(drawable);
                break;
            case 18:
                ViewUtils.setTextColorRes(tvTag, 2131100087);
                ViewUtils.setBackgroundRes(tvTag, R.drawable.merchant_shape_common_label_ghost_green_v2);
                break;
            case 19:
                ViewUtils.setTextColorRes(tvTag, 2131100087);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_order_tag_stroke_blue_v2);
                break;
            default:
                ViewUtils.setTextColorRes(tvTag, 2131101524);
                ViewUtils.setBackgroundRes(tvTag, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_stroke_brand_v2);
                break;
        }
        if (shouldSetAttributes) {
            // The bold family reads go_design dimensions, go_dimen_12 horizontally and go_dimen_4
            // vertically, instead of the regular family's merchant dimensions.
            int h_padding = (int) ViewUtils.getDimension(tvTag.getContext(), com.didi.go_design.R.dimen.go_dimen_12);
            int v_padding = (int) ViewUtils.getDimension(tvTag.getContext(), com.didi.go_design.R.dimen.go_dimen_4);
            tvTag.setPadding(h_padding, v_padding, h_padding, v_padding);
            ViewUtils.setTextSizeRes(tvTag, com.didi.go_design.R.dimen.go_alias_font_size_24_16);
            tvTag.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }
}
