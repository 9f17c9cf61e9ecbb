/*
 * Filled primary button whose background, text color and shadow color follow the inherited
 * brightnessMode: 0 selects the standard resources and any other value the brightness_dark ones.
 * The background is a state drawable of normal, pressed and disabled shapes, each given the
 * button's corner radius. An optional shadow is drawn through the inherited setShadow. initAttrs
 * applies the text color and background, then the rf_enable_shadow attribute through
 * setEnableShadow; refreshStyle repeats all three steps.
 */
package com.didi.rfusion.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFDrawableUtils;
import com.didi.rfusion.utils.ResourceUtils;

public class RFMainButton extends BaseButton {

    /**
     * Stays false until set from XML or through setEnableShadow. It decides whether applyShadow
     * passes real sizes or zeros.
     */
    public boolean enableShadow;

    public RFMainButton(@NonNull Context context) {
        this(context, null);
    }

    public RFMainButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFMainButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    @Override
    public void refreshStyle() {
        // Rebuilds everything that depends on brightnessMode, including the shadow color.
        setTextColor(getTextColor());
        setContentBackground(createBackgroundDrawable());
        applyShadow();
    }

    @Override
    public void refreshBackground() {
        setContentBackground(createBackgroundDrawable());
    }

    /**
     * @return background built from the normal, pressed and disabled drawables
     */
    private Drawable createBackgroundDrawable() {
        // The radius is read once and applied to each GradientDrawable; a null or any other kind
        // of drawable skips it.
        float radius = getRadius();
        Drawable normal = ResourceUtils.getDrawable(getContext(), getNormalDrawableRes());
        if (normal instanceof GradientDrawable) {
            ((GradientDrawable) normal).setCornerRadius(radius);
        }

        Drawable pressed = ResourceUtils.getDrawable(getContext(), getPressedDrawableRes());
        if (pressed instanceof GradientDrawable) {
            ((GradientDrawable) pressed).setCornerRadius(radius);
        }

        Drawable disable = ResourceUtils.getDrawable(getContext(), getDisableDrawableRes());
        if (disable instanceof GradientDrawable) {
            ((GradientDrawable) disable).setCornerRadius(radius);
        }

        return RFDrawableUtils.createStateDrawable(normal, pressed, disable);
    }

    @Override
    public int getLoadingRes() {
        // The same white animation is used in every brightness mode.
        return R.raw.rf_lottie_loading_white;
    }

    public final void applyShadow() {
        if (enableShadow) {
            // The sizes come from the rf_dimen_10, rf_dimen_8 and rf_dimen_4 resources, with 0 as
            // the fourth value. Each is cast to int, so fractions are dropped, and a missing
            // dimension becomes 0.
            setShadow(getShadowColor(),
                    (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dimen_10),
                    (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dimen_8),
                    0,
                    (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dimen_4)
            );
        } else {
            // Disabling still calls setShadow, with every size 0, so an existing shadow is
            // replaced rather than left in place.
            setShadow(getShadowColor(),
                    0, 0, 0, 0);
        }
    }

    private int getShadowColor() {
        // ResourceUtils.getColor returns 0 if the color cannot be loaded.
        int res = brightnessMode == 0 ? R.color.rf_color_btn_shadow : R.color.rf_color_v2_brand1_5_a40_dark;
        return ResourceUtils.getColor(getContext(), res);
    }

    private int getNormalDrawableRes() {
        int res;
        if (brightnessMode == 0)
            res = R.drawable.rf_shape_bg_btn_main_normal;
        else
            res = R.drawable.rf_shape_bg_btn_main_normal_brightness_dark;
        return res;
    }

    private int getPressedDrawableRes() {
        int res;
        if (brightnessMode == 0)
            res = R.drawable.rf_shape_bg_btn_main_pressed;
        else
            res = R.drawable.rf_shape_bg_btn_main_pressed_brightness_dark;
        return res;
    }

    private int getDisableDrawableRes() {
        int res;
        if (brightnessMode == 0)
            res = R.drawable.rf_shape_bg_btn_main_disable;
        else
            res = R.drawable.rf_shape_bg_btn_main_disable_brightness_dark;
        return res;
    }

    private ColorStateList getTextColor() {
        return ResourceUtils.getColorStateList(getContext(), brightnessMode == 0 ? R.color.rf_selector_btn_main_text : R.color.rf_selector_btn_main_text_brightness_dark);
    }

    public void setEnableShadow(boolean enable) {
        // An unchanged value returns early without touching the shadow.
        if (this.enableShadow == enable) {
            return;
        }
        enableShadow = enable;
        applyShadow();
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RFMainButton);
        boolean enableShadow = array.getBoolean(R.styleable.RFMainButton_rf_enable_shadow, false);
        array.recycle();
        // The text color and background are applied directly here because no setter triggers them.
        setTextColor(getTextColor());
        setContentBackground(createBackgroundDrawable());
        // When the attribute is false, the field already holds false, so setEnableShadow returns
        // early and applyShadow does not run during inflation.
        setEnableShadow(enableShadow);
    }

}
