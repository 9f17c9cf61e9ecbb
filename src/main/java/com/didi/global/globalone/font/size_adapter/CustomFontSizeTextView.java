/*
 * A text view whose text size follows the system font scale through sections configured in
 * FontSizeManager, applying each matching section's offset as given. setDefaultFontSize saves the
 * base sp size and applies the current scale. onConfigurationChanged runs the same private method
 * with each new scale, so the base should be set beforehand. Small bases while shrinking and large
 * bases while enlarging keep their unscaled pixel size. Other cases add the diffSize of the first
 * section whose range holds the scale, including above 1.0. A ComponentCallbacks object is
 * registered on the application context for the time the view is attached.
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

public class CustomFontSizeTextView extends AppCompatTextView {

    /**
     * Base size in sp, written by setDefaultFontSize. It stays 0 until that call, so an earlier
     * configuration change computes from 0.
     */
    public float defaultFontSize;
    public Context context;
    /**
     * Held so that detach removes the same object that attach registered.
     */
    private ComponentCallbacks mComponentCallbacks;

    public CustomFontSizeTextView(Context context) {
        this(context, null);
    }

    public CustomFontSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static final String FONT_SCALE_KEY = "FONT_SCALE";

    private void init(Context context) {
        this.context = context;
        mComponentCallbacks = new ComponentCallbacks() {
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
        // The anonymous callback keeps a reference to this view, so the matching unregister on
        // detach is what lets the application context release it.
        context.getApplicationContext().registerComponentCallbacks(mComponentCallbacks);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unlike the register order on attach, super runs first here and the callback is removed
        // afterwards.
        super.onDetachedFromWindow();
        context.getApplicationContext().unregisterComponentCallbacks(mComponentCallbacks);
    }

    /**
     * fontScale 是否低于上限.
     * @param type equalMax的值. 0:不包含等于; 1:包含等于.
     */
    private boolean isBelowLimit(float fontScale, float fontScaleLimit, int type) {
        // A type of 0 gives a strict comparison, and every other value an inclusive one, so
        // equalMax 2 acts like 1.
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
        // Follows the same convention for the lower bound. At a limit of 0.85 and a scale of 0.85,
        // only a non-zero type passes.
        if (type == 0) {
            return fontScale > fontScaleLimit;
        } else {
            return fontScale >= fontScaleLimit;
        }
    }

    /**
     * Leaves the view at an explicit pixel size, so the system scale is not applied twice. With
     * the feature disabled, no sections or no match, the size set earlier remains.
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

        // While the manager is disabled, this method changes nothing.
        if (FontSizeManager.getInstance().isEnabled()) {
            FontSizeConfig mFontSizeConfig = FontSizeManager.getInstance().getConfig();
            // The cast drops the fraction, so a 34.5 sp base counts as 34 for the threshold test.
            // The pixel size still uses 34.5.
            int currentTextSizeSp = (int)defaultFontSize;
            int currentTextSizePx = DensityUtils.spToPx(context, defaultFontSize);
            int currentNeedSize;
            String.format("onConfigurationChanged: Toast TextView mDefaultFontSize %s currentTextSizeSp %s currentTextSizePx %s", defaultFontSize, currentTextSizeSp, currentTextSizePx);

            // && binds tighter than ||. Bases of 14 sp or less keep their pixel size at scales
            // below 1.0, and bases of 34 sp or more keep it above 1.0. For example, a 36 sp base
            // at scale 1.3 stays spToPx(36).
            if (currentTextSizeSp <= 14 && fontScale < 1.0f || currentTextSizeSp >= 34 && fontScale > 1.0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx);
            } else if (mFontSizeConfig != null && mFontSizeConfig.mFontSizeConfig != null && !mFontSizeConfig.mFontSizeConfig.isEmpty()) {
                // Sections are checked in list order and the loop stops at the first match, so
                // overlapping ranges favour the earlier entry.
                for(FontSizeConfig.FontSizeSection mFontSection : mFontSizeConfig.mFontSizeConfig) {
                    float fontScaleMin = mFontSection.fontScaleMin;
                    float fontScaleMax = mFontSection.fontScaleMax;
                    int equalMin = mFontSection.equalMin;
                    int equalMax = mFontSection.equalMax;

                    // Below 1.0, the base in pixels grows or shrinks by the section's diffSize
                    // converted from sp.
                    if (fontScale < 1.0f) {
                        if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                            int diffSize = mFontSection.diffSize;
                            currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            String.format("onConfigurationChanged: Toast diffSize %s currentNeedSize %s", diffSize, currentNeedSize);
                            break;
                        }
                    } else if (fontScale > 1.0f) {
                        int diffSize;
                        // The last section checks only its minimum, so every scale above that
                        // minimum lands there. indexOf returns the first equal element, so a
                        // duplicate earlier in the list means the last entry is not recognised as
                        // last.
                        if (mFontSizeConfig.mFontSizeConfig.indexOf(mFontSection) == mFontSizeConfig.mFontSizeConfig.size() - 1) {
                            if (isAboveLimit(fontScale, fontScaleMin, equalMin)) {
                                diffSize = mFontSection.diffSize;
                                // Uses the section's diffSize as configured. For example, a 16 sp
                                // base with diffSize 3 becomes spToPx(16) + spToPx(3).
                                currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                String.format("onConfigurationChanged: Toast diffSize %s currentNeedSize %s", diffSize, currentNeedSize);
                                break;
                            }
                        } else {
                            // Non-final sections need the scale within both bounds.
                            if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                                diffSize = mFontSection.diffSize;
                                currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                String.format("onConfigurationChanged: Toast diffSize %s currentNeedSize %s", diffSize, currentNeedSize);
                                break;
                            }
                        }
                    } else {
                        // Handles a scale of exactly 1.0, and also NaN, which fails both
                        // comparisons above. The section's diffSize is added the same way.
                        if (isAboveLimit(fontScale, fontScaleMin, equalMin) && isBelowLimit(fontScale, fontScaleMax, equalMax)) {
                            int diffSize = mFontSection.diffSize;
                            currentNeedSize = currentTextSizePx + DensityUtils.spToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            String.format("onConfigurationChanged: Toast diffSize %s currentNeedSize %s", diffSize, currentNeedSize);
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
        // Recomputes the size with the scale from newConfig.
        updateTextSizeForFontScale(newConfig.fontScale);
    }

    public void setDefaultFontSize(float defaultFontSize) {
        // The sp size from setTextSize(float) is scaled by the system first.
        // updateTextSizeForFontScale may then overwrite it with pixels.
        setTextSize(defaultFontSize);
        // Must be assigned before the update below, because that method reads defaultFontSize from
        // this field.
        this.defaultFontSize = defaultFontSize;
        String.format("setDefaultFontSize: Toast %s %s", this.defaultFontSize, context.getResources().getConfiguration().fontScale);
        updateTextSizeForFontScale(context.getResources().getConfiguration().fontScale);
    }

}
