/*
 * One row of an order timeline, made of a circle marker, a connecting line, a time and a text,
 * inflated into a horizontal LinearLayout. All three constructors run the same init, which
 * inflates the layout and then looks up the child views. Callers set the content and the time,
 * then call setType, which picks the marker drawable, the line's visibility and the text colours
 * for the row's place in the list.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

public class NewOrderTrackView extends LinearLayout {

    /**
     * Marker annotation used on setType's parameter. It declares no members and does not itself
     * restrict which values are passed.
     */
    public @interface OrderTrackType{

    }

    /**
     * setType handles exactly these four values. Any other value leaves the row's marker, line and
     * colours unchanged.
     */
    public static final int TYPE_FIRST = 0;

    public static final int TYPE_MIDDLE = 1;

    public static final int TYPE_LAST = 2;

    public static final int TYPE_SINGLE = 3;

    public TextView timeView;
    public TextView contentView;
    public ImageView circleView;
    public View lineView;

    public NewOrderTrackView(Context context) {
        super(context);
        init(context);
    }

    public NewOrderTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewOrderTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Gives the row full width and wrap-content height. A parent calling addView without
        // params keeps these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Must run before initViews so that findViewById can find the inflated children.
        inflate(context, R.layout.merchant_widget_new_order_track, this);
        initViews();
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setTime(String time){
        timeView.setText(time);
    }

    /**
     * SINGLE and FIRST use the strong circle with darker text. MIDDLE and LAST use the normal
     * circle with lighter text. The line is hidden for SINGLE and LAST and shown for the others.
     */
    public void setType(@OrderTrackType int type){
        switch (type){
            case TYPE_SINGLE:
                //首尾重叠IV
                circleView.setImageResource(R.drawable.merchant_shape_order_trace_circle_strong);
                lineView.setVisibility(View.GONE);
                ViewUtils.setTextColorRes(timeView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
                ViewUtils.setTextColorRes(contentView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
                break;

            case TYPE_FIRST:
                //首IV
                circleView.setImageResource(R.drawable.merchant_shape_order_trace_circle_strong);
                lineView.setVisibility(View.VISIBLE);
                ViewUtils.setTextColorRes(timeView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
                ViewUtils.setTextColorRes(contentView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
                break;

            case TYPE_MIDDLE:
                //中间IV
                circleView.setImageResource(R.drawable.merchant_shape_order_trace_circle_normal);
                lineView.setVisibility(View.VISIBLE);
                ViewUtils.setTextColorRes(timeView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha35);
                ViewUtils.setTextColorRes(contentView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha35);
                break;

            case TYPE_LAST:
                //尾IV
                circleView.setImageResource(R.drawable.merchant_shape_order_trace_circle_normal);
                // INVISIBLE keeps the line's space in the layout, whereas the SINGLE case removes
                // it with GONE.
                lineView.setVisibility(View.INVISIBLE);
                ViewUtils.setTextColorRes(timeView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha35);
                ViewUtils.setTextColorRes(contentView, com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha35);
                break;
        }
    }

    public final void initViews() {
        lineView =  findViewById(R.id.merchant_view_line);
        circleView =  findViewById(R.id.merchant_iv_circle);
        timeView =  findViewById(R.id.merchant_tv_time);
        contentView =  findViewById(R.id.merchant_tv_content);
    }
}
