/*
 * A button text view that resizes its text from a stored base sp size according to the system font
 * scale and the scale sections held by FontSizeManager. Calling setDefaultFontSize records the
 * base and applies the current scale. Each later onConfigurationChanged runs the same private
 * calculation with the new scale. The calculation keeps the base in pixels for small bases while
 * shrinking and large bases while enlarging. Otherwise it adds an offset chosen by the first
 * section whose range holds the scale. A ComponentCallbacks object lives on the application
 * context between attach and detach.
 */
package com.didi.global.globalone.font.size_adapter;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.global.globalone.font.size_adapter.model.FontSizeConfig;

import fontsize.FontSizeManager;
import app.util3.DensityUtils;

public class ButtonFontSizeTextView extends AppCompatTextView {

    /**
     * Base size in sp, assigned only by setDefaultFontSize. Until then it is 0, and any
     * configuration change computes sizes from 0.
     */
    public float defaultFontSize;
    public Context context;
    public float lastFontSize;
    /**
     * Stored so that the unregister on detach receives the exact object registered on attach.
     */
    private ComponentCallbacks componentCallbacks;

    public ButtonFontSizeTextView(Context context) {
        this(context, null);
    }

    public ButtonFontSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonFontSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static final String FONT_SCALE_KEY = "FONT_SCALE";

    private void init(Context context) {
        this.context = context;
        componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                String.format("onConfigurationChanged: Application TextView %s", newConfig.fontScale);
            }

            @Override
            public void onLowMemory() {
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The anonymous callback holds a reference to this view. Without the unregister on detach,
        // the application context would keep the view alive after it leaves the window.
        context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super.onDetachedFromWindow, so the callback is removed before the
        // view finishes detaching.
        context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
        super.onDetachedFromWindow();
    }

    /**
     * fontScale 是否低于上限.
     * @param type equalMax的值. 0:不包含等于; 1:包含等于.
     */
    private boolean isBelowLimit(float fontScale, float fontScaleLimit, int type) {
        // A type of 0 makes the check strict, and any other value includes the limit. For example,
        // with fontScale 1.15 and a limit of 1.15, type 0 gives false and type 1 gives true.
        if (type == 0) {
            return fontScale < fontScaleLimit;
        } else {
            return fontScale <= fontScaleLimit;
        }
    }

    /**
     * fontScale 是否高于下限.
     * @param type equalMin的值. 0:不包含等于; 1:包含等于.
     */
    private boolean isAboveLimit(float fontScale, float fontScaleLimit, int type) {
        // Mirrors isBelowLimit for lower bounds: 0 is strict and every other value is inclusive.
        if (type == 0) {
            return fontScale > fontScaleLimit;
        } else {
            return fontScale >= fontScaleLimit;
        }
    }

    /**
     * Leaves the view at a pixel size so the system scale is not applied twice. When the feature
     * is off, the list is missing or empty, or no section matches, the earlier size stays.
     */
    private void updateTextSizeForFontScale(Float fontScale) {
        // 字号中各个值的关系
        String.format("onConfigurationChanged: TextView %s %s %s %s %s %s %s %s %s %s",
                fontScale,
                getTextSize(),
                context.getResources().getDisplayMetrics(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.getResources().getDisplayMetrics()),
                DensityUtils.pxToSp(context, getTextSize()),
                getPaint().getTextSize(),
                getPaint().density,
                getPaint().getTextSize() / getPaint().density,
                context.getResources().getDisplayMetrics().scaledDensity,
                DensityUtils.dpToPx(context, getPaint().getTextSize() / getPaint().density)
                );

        // If FontSizeManager is disabled, the view keeps whatever size it already has.
        if (FontSizeManager.getInstance().isEnabled()) {
            FontSizeConfig mFontSizeConfig = FontSizeManager.getInstance().getConfig();
            // Truncated to an int only for the 14 and 34 thresholds; the pixel value below keeps
            // any fraction.
            int currentTextSizeSp = (int)defaultFontSize;
            int currentTextSizePx = DensityUtils.spToPx(context, defaultFontSize);
            int currentNeedSize;
            String.format("onConfigurationChanged: Button TextView mDefaultFontSize %s currentTextSizeSp %s currentTextSizePx %s", defaultFontSize, currentTextSizeSp, currentTextSizePx);

            // && binds tighter than ||. The base pixel size is kept when the base is at most 14 sp
            // and the scale is below 1.0, or at least 34 sp and above 1.0. A 14 sp button at scale
            // 0.9 stays spToPx(14).
            if (currentTextSizeSp <= 14 && fontScale < 1.0f || currentTextSizeSp >= 34 && fontScale > 1.0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx);
            } else if (mFontSizeConfig != null && mFontSizeConfig.mFontSizeConfig != null && !mFontSizeConfig.mFontSizeConfig.isEmpty()) {
                // List order matters: the first matching section breaks out of the loop, so an
                // earlier overlapping range wins.
                for(FontSizeConfig.FontSizeSection mFontSection : mFontSizeConfig.mFontSizeConfig) {
                    float fontScaleMin = mFontSection.fontScaleMin;
                    float fontScaleMax = mFontSection.fontScaleMax;
                    int equalMin = mFontSection.equalMin;
                    int equalMax = mFontSection.equalMax;

                    // When shrinking, the section's diffSize in sp is converted and added to the
                    // base in pixels.
                    if (fontScale < 1.0f) {
                        if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                            int diffSize = mFontSection.diffSize;
                            currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            String.format("onConfigurationChanged: Button diffSize %s currentNeedSize %s ->%s", diffSize, currentNeedSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                            break;
                        }
                    } else if (fontScale > 1.0f) {
                        int diffSize;
                        int currentNeedSizeInPx;
                        // The last section is bounded only from below, so it takes every scale
                        // above its minimum. indexOf finds the first equal element, so an equal
                        // section earlier in the list stops the last one from being treated as
                        // last.
                        if (mFontSizeConfig.mFontSizeConfig.indexOf(mFontSection) == mFontSizeConfig.mFontSizeConfig.size() - 1) {
                            if (isAboveLimit(fontScale, fontScaleMin, equalMin)) {
                                diffSize = mFontSection.diffSize;
                                // Both results of this conditional are 4, so when enlarging the
                                // offset is always 4 sp. For example, an 18 sp base matched at
                                // scale 1.5 becomes spToPx(18) + spToPx(4), whatever diffSize the
                                // section holds.
                                currentNeedSize = diffSize == 4 ? diffSize : 4;
                                currentNeedSizeInPx = currentTextSizePx + DensityUtils.spToPx(context, currentNeedSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSizeInPx);
                                String.format("onConfigurationChanged: Button diffSize %s currentNeedSize %s ->%s", currentNeedSize, currentNeedSizeInPx, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + currentNeedSize, context.getResources().getDisplayMetrics()));
                                break;
                            }
                        } else {
                            // Any section but the last requires the scale to fall between both
                            // bounds.
                            if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                                diffSize = mFontSection.diffSize;
                                currentNeedSize = diffSize == 4 ? diffSize : 4;
                                currentNeedSizeInPx = currentTextSizePx + DensityUtils.spToPx(context, currentNeedSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSizeInPx);
                                String.format("onConfigurationChanged: Button diffSize %s currentNeedSize %s ->%s", currentNeedSize, currentNeedSizeInPx, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + currentNeedSize, context.getResources().getDisplayMetrics()));
                                break;
                            }
                        }
                    } else {
                        // Runs for a scale of exactly 1.0, and for NaN, because both comparisons
                        // above fail. It applies the section's own diffSize like the shrinking
                        // branch.
                        if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                            int diffSize = mFontSection.diffSize;
                            currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            String.format("onConfigurationChanged: Button diffSize %s currentNeedSize %s ->%s", diffSize, currentNeedSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the font scale from newConfig for the new size.
        updateTextSizeForFontScale(newConfig.fontScale);
    }

    public void setDefaultFontSize(float defaultFontSize) {
        // setTextSize(float) is in sp, so the system's scale shows first. The pixel size from
        // updateTextSizeForFontScale may then replace it.
        setTextSize(defaultFontSize);
        // Set before the update call, because that method reads this field and not a parameter.
        this.defaultFontSize = defaultFontSize;
        String.format("setDefaultFontSize: Button %s %s", this.defaultFontSize, context.getResources().getConfiguration().fontScale);
        updateTextSizeForFontScale(context.getResources().getConfiguration().fontScale);
    }

}
