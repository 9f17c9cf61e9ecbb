/*
 * Switch widget that wraps every incoming context in the rf_switch theme before SwitchCompat reads
 * its attributes, then swaps in the library's own thumb and track drawables. Disabling the switch
 * also dims it.
 */
package com.didi.rfusion.widget.rswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.SwitchCompat;

import com.didi.rfusion.R;

public class RFSwitch extends SwitchCompat {

    public RFSwitch(Context context) {
        // The theme wrapper has to be built inside the super call, because nothing may run before
        // it; all three constructors do the same.
        super(new ContextThemeWrapper(context, R.style.rf_switch));
        init();
    }

    public RFSwitch(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.rf_switch), attrs);
        init();
    }

    public RFSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.rf_switch), attrs, defStyleAttr);
        init();
    }

    private void init() {
        setThumbResource(R.drawable.rf_selector_switch_thumb);
        setTrackResource(R.drawable.rf_layer_switch_track);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is drawn at 50% alpha, and enabling it again restores full opacity.
        float alpha = enabled ? 1.0F : 0.5F;
        setAlpha(alpha);
    }
}
