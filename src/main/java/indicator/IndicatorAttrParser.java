/*
 * Copies the indicator's XML attributes into an IndicatorOptions object. It reads slide mode,
 * style, orientation, both slider colors and the slider radius, and uses a default for any
 * attribute left unset. The radius becomes an equal width pair.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.indicator.IndicatorUtil;

import com.didi.global.merchant.R;

public class IndicatorAttrParser {
    public static void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorOptions indicatorOptions) {
        // With null attrs nothing is read, and the options keep whatever they held before.
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            int slideMode = mTypedArray.getInt(R.styleable.IndicatorView_ind_slide_mode, 0);
            int indicatorStyle = mTypedArray.getInt(R.styleable.IndicatorView_ind_style, 0);
            int checked = mTypedArray.getColor(R.styleable.IndicatorView_ind_slider_checked_color, Color.parseColor("#6C6D72"));
            int normal = mTypedArray.getColor(R.styleable.IndicatorView_ind_slider_normal_color, Color.parseColor("#8C18171C"));
            int orientation = mTypedArray.getInt(R.styleable.IndicatorView_ind_orientation, 0);
            // The default radius is 8dp, so an unset attribute gives a slider 16dp wide in both
            // arguments below.
            float sliderRadius = mTypedArray.getDimension(R.styleable.IndicatorView_ind_slider_radius, IndicatorUtil.dpToPx(8.0f));
            // Every setter runs even for unset attributes, so the defaults overwrite values set on
            // the options earlier.
            indicatorOptions.setCheckedSliderColor(checked);
            indicatorOptions.setNormalSliderColor(normal);
            indicatorOptions.setOrientation(orientation);
            indicatorOptions.setIndicatorStyle(indicatorStyle);
            indicatorOptions.setSlideMode(slideMode);
            indicatorOptions.setSliderWidth(2.0f * sliderRadius, 2.0f * sliderRadius);
            // Recycled only after all reads; the array must not be used after this.
            mTypedArray.recycle();
        }
    }
}
