/*
 * Outlined button whose background, text color and loading animation depend on two switches. The
 * first is type: only GhostButtonType.LIGHT picks the light resources, and any other value picks
 * the dark ones. The second is the inherited brightnessMode: 0 picks the standard resources, and
 * any other value picks the brightness_dark ones. initAttrs reads the type from XML, and setType
 * re-applies the style through applyStyle. The background is a state drawable built from three
 * resource drawables, each given the button's corner radius.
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

public class RFGhostButton extends BaseButton {

    /**
     * -1 matches neither LIGHT nor DARK. Starting from it, the first setType(0) or setType(1) is a
     * change and so applies the style.
     */
    public static final int DEFAULT_TYPE = -1;

    public int type = DEFAULT_TYPE;

    public RFGhostButton(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Picks one of four resources. For example, brightnessMode 1 with type DARK gives
     * rf_shape_bg_btn_ghost_disable_dark_brightness_dark; the normal and pressed lookups below
     * follow the same pattern.
     */
    private int getDisableDrawableRes() {
        int res;
        if (brightnessMode == 0) {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_disable : R.drawable.rf_shape_bg_btn_ghost_disable_dark;
        } else {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_disable_brightness_dark : R.drawable.rf_shape_bg_btn_ghost_disable_dark_brightness_dark;
        }
        return res;
    }

    private int getNormalDrawableRes() {
        int res;
        if (brightnessMode == 0) {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_normal : R.drawable.rf_shape_bg_btn_ghost_normal_dark;
        } else {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_normal_brightness_dark : R.drawable.rf_shape_bg_btn_ghost_normal_dark_brightness_dark;
        }
        return res;
    }

    private int getPressedDrawableRes() {
        int res;
        if (brightnessMode == 0) {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_pressed : R.drawable.rf_shape_bg_btn_ghost_pressed_dark;
        } else {
            res = type == RFButtonConst.GhostButtonType.LIGHT ?
                    R.drawable.rf_shape_bg_btn_ghost_pressed_brightness_dark : R.drawable.rf_shape_bg_btn_ghost_pressed_dark_brightness_dark;
        }
        return res;
    }

    /**
     * Resolved again on each call; a missing resource gives null from ResourceUtils.
     */
    private ColorStateList getTextColor() {
        ColorStateList colorStateList;
        if (brightnessMode == 0) {
            colorStateList = type == RFButtonConst.GhostButtonType.LIGHT ?
                    ResourceUtils.getColorStateList(getContext(), R.color.rf_selector_btn_ghost_text) : ResourceUtils.getColorStateList(getContext(), R.color.rf_selector_btn_ghost_text_dark);
        } else {
            colorStateList = type == RFButtonConst.GhostButtonType.LIGHT ?
                    ResourceUtils.getColorStateList(getContext(), R.color.rf_selector_btn_ghost_text_brightness_dark) : ResourceUtils.getColorStateList(getContext(), R.color.rf_selector_btn_ghost_text_dark_brightness_dark);
        }
        return colorStateList;
    }

    public RFGhostButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFGhostButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        // The attribute defaults to 0, which is LIGHT.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RFGhostButton);
        int type = array.getInt(R.styleable.RFGhostButton_rf_btn_type, 0);
        array.recycle();
        // Goes through setType so the style is applied as soon as the value is known.
        setType(type);
    }

    @Override
    public void refreshBackground() {
        setContentBackground(createBackgroundDrawable());
    }

    @Override
    public void refreshStyle() {
        applyStyle();
    }

    /**
     * @return background built from the normal, pressed and disabled drawables
     */
    public final Drawable createBackgroundDrawable() {
        // Each drawable is loaded fresh, and the radius is set only on a GradientDrawable; a null
        // or any other kind of drawable is passed on unchanged.
        float radius = getRadius();
        Drawable normal = ResourceUtils.getDrawable(getContext(), getNormalDrawableRes());
        if (normal instanceof GradientDrawable) {
            ((GradientDrawable) normal).setCornerRadius(radius);
        }
        Drawable pressed = ResourceUtils.getDrawable(getContext(), getPressedDrawableRes());
        if (pressed instanceof GradientDrawable) {
            ((GradientDrawable) pressed).setCornerRadius(radius);
        }
        Drawable forbidden = ResourceUtils.getDrawable(getContext(), getDisableDrawableRes());
        if (forbidden instanceof GradientDrawable) {
            ((GradientDrawable) forbidden).setCornerRadius(radius);
        }

        // The arguments go in normal, pressed, disabled order.
        return RFDrawableUtils.createStateDrawable(normal, pressed, forbidden);
    }

    public void setType(int type) {
        // Setting the current value does nothing, so the style is not rebuilt needlessly.
        if (this.type == type) {
            return;
        }
        this.type = type;
        applyStyle();
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void initView() {
        super.initView();
    }

    public final void applyStyle() {
        // Applies the background first, then the text color, then the loading resource from
        // getLoadingRes.
        setContentBackground(createBackgroundDrawable());
        setTextColor(getTextColor());
        setLoadingRes(getLoadingRes());
    }

    @Override
    public int getLoadingRes() {
        return type == RFButtonConst.GhostButtonType.LIGHT ? R.raw.rf_lottie_loading_brand
                : R.raw.rf_lottie_loading_dark;
    }

}
