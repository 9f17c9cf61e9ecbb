/*
 * Builds a fixed set of day-cell styles from app resources when constructed, plus one Paint for
 * highlighting. Every style uses a 1-pixel stroke and zero insets. The styles differ only in their
 * background, text and stroke color resources and in which dimension supplies the corner radius. A
 * caller picks the style that matches a day's state and calls applyTo on it; highlightPaint is
 * drawn separately.
 */
package com.didi.rfusion.widget.calendar

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect

import com.didi.rfusion.R

/**
 * All resources are read once in the constructor, so a later theme or configuration change is not
 * reflected until a new instance is built.
 */
internal class RFCalendarDayStyles(context: Context) {

    /**
     * Background and stroke are both fully transparent, so only the text color is visible.
     */
    val defaultStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            1,
            context.resources.getDimension(R.dimen.rf_calendar_day_width),
            Rect(0, 0, 0, 0)
        )

    /**
     * Identical to defaultStyle except for the text color resource.
     */
    val secondaryStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            context.resources.getColorStateList(R.color.rf_color_v2_grey4_2_a100),
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            1,
            context.resources.getDimension(R.dimen.rf_calendar_day_width),
            Rect(0, 0, 0, 0)
        )

    /**
     * Background and stroke share one color, so the 1-pixel stroke blends into the fill.
     */
    val selectedStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_v2_brand1_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_grey4_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_brand1_1_a100),
            1,
            context.resources.getDimension(R.dimen.rf_calendar_day_width),
            Rect(0, 0, 0, 0)
        )

    /**
     * Transparent fill, with the stroke drawn in the same color resource as the text.
     */
    val disabledStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            1,
            context.resources.getDimension(R.dimen.rf_calendar_day_width),
            Rect(0, 0, 0, 0)
        )

    /**
     * Takes its corner radius from rf_dimen_36 instead of the day-width dimension used by the
     * styles above.
     */
    val todayStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_grey4_1_a100),
            1,
            context.resources.getDimension(R.dimen.rf_dimen_36),
            Rect(0, 0, 0, 0)
        )

    /**
     * Same colors as selectedStyle; only the corner-radius dimension differs.
     */
    val selectedEdgeStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_v2_brand1_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_grey4_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_brand1_1_a100),
            1,
            context.resources.getDimension(R.dimen.rf_dimen_36),
            Rect(0, 0, 0, 0)
        )

    /**
     * Same colors as disabledStyle; only the corner-radius dimension differs.
     */
    val rangeStyle: RFCalendarItemStyle =
        RFCalendarItemStyle.create(
            context.resources.getColorStateList(R.color.rf_color_white_100_alpha_0),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            context.resources.getColorStateList(R.color.rf_color_v2_grey2_1_a100),
            1,
            context.resources.getDimension(R.dimen.rf_dimen_36),
            Rect(0, 0, 0, 0)
        )

    val highlightPaint: Paint = Paint().apply {
        // Only the state list's default color is used, so view states have no effect on this
        // paint.
        color = context.resources.getColorStateList(R.color.rf_color_v2_brand1_4_a100).defaultColor
    }
}
