/*
 * An ImageView used as a radio indicator whose background follows a boolean state held in a
 * BehaviorProcessor that starts false. setState pushes the new state and then redraws, and
 * getFlowable gives subscribers the latest state on subscribe and every later change. The selected
 * icon is one of two drawables chosen by channel, while the unselected icon is the same in both
 * cases.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * Merchant Radio View
 *
 */
public class MerchantRadioView extends ImageView{

    /**
     * Its false default means getValue() already has a value when init() draws the first
     * background.
     */
    public BehaviorProcessor<Boolean> stateProcessor = BehaviorProcessor.createDefault(false);

    public MerchantRadioView(Context context) {
        super(context);
        init();
    }

    public MerchantRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MerchantRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Init
     */
    public final void init() {
        setScaleType(ScaleType.FIT_XY);

        updateBackground(stateProcessor.getValue());
    }

    /**
     * Set Current State
     *
     * @param isSelected
     */
    public void setState(boolean isSelected) {
        // Subscribers get the value before the background changes, and repeating the same state
        // emits it again.
        stateProcessor.onNext(isSelected);

        updateBackground(isSelected);
    }

    /**
     * Update Background
     *
     * @param isSelected
     */
    public final void updateBackground(boolean isSelected) {
        int drawableResource = R.drawable.common_icon_unselect;
        if (isSelected) {
            // ChannelSwitch picks one of the two selected icons by channel, and the result is cast
            // back to a resource id.
            drawableResource = (Integer) ChannelSwitch.selectByChannel99(null, o -> getSelectedIcon(o), o -> getSelectedIconBrazil(o));
        }

        setBackgroundResource(drawableResource);
    }

    public static Integer getSelectedIcon(Object o) {
        return R.drawable.common_icon_select;
    }

    public static Integer getSelectedIconBrazil(Object o) {
        return R.drawable.common_icon_select_brazil;
    }

    /**
     * Selected State Change Listener
     *
     * @return  Flowable<Boolean> -- State params,  true: selected   false: unselected
     */
    public Flowable<Boolean> getFlowable() {
        // hide() stops callers from casting back to the processor and pushing values.
        return stateProcessor.hide();
    }


    /**
     * Get State Processor
     *
     * @return
     */
    public BehaviorProcessor<Boolean> getState() {
        // Values pushed straight through this processor do not redraw the view, since only
        // setState calls updateBackground.
        return stateProcessor;
    }
}
