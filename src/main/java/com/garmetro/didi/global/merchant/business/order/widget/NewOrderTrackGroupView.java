/*
 * Stacks NewOrderTrackView rows vertically, one for each order time entry. Every setData call
 * discards the old rows and builds new ones. Each row gets its text, a formatted time and a
 * position type, so the first and last rows can draw their marker and line differently.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.garmetro.didi.global.merchant.business.order.model.OrderTimeInfo;

import java.util.List;

/**
 * 订单轨迹Group View
 */
public class NewOrderTrackGroupView extends LinearLayout {

    public NewOrderTrackGroupView(Context context) {
        this(context, null);
    }

    public NewOrderTrackGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewOrderTrackGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * An empty list leaves no rows. Types by position: one entry gives SINGLE; two give FIRST,
     * LAST; three give FIRST, MIDDLE, LAST. Every entry's timeOffsetInfo is dereferenced to read
     * its timestamp.
     */
    public void setData(List<OrderTimeInfo> list){
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            NewOrderTrackView orderTrackView = new NewOrderTrackView(getContext());
            orderTrackView.setContent(list.get(i).text);
            orderTrackView.setTime(LocalizationUtils.DateUtils.getPartDateTime(list.get(i).timeOffsetInfo.timestamp));
            if(i == 0){
                orderTrackView.setType(list.size() == 1 ? NewOrderTrackView.TYPE_SINGLE : NewOrderTrackView.TYPE_FIRST);
            }else if(i == list.size() -1){
                orderTrackView.setType(NewOrderTrackView.TYPE_LAST);
            }else {
                orderTrackView.setType(NewOrderTrackView.TYPE_MIDDLE);
            }
            addView(orderTrackView);
        }
    }
}
