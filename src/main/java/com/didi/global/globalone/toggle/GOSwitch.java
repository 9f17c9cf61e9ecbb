/*
 * Switch that fills in theme thumb and track drawables when the XML does not set them, and removes
 * the background. init runs from each constructor but returns early without attributes, so a
 * switch created from code alone keeps SwitchCompat's defaults and background. onMeasure reaches
 * into SwitchCompat's private size fields by reflection after each measure pass.
 */
package com.didi.global.globalone.toggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SwitchCompat;

import com.android.didi.theme.DidiThemeManager;

import java.lang.reflect.Field;

import app.util3.DensityUtils;

public final class GOSwitch extends SwitchCompat {

    public GOSwitch(@NonNull final Context context) {
        super(context);
        init(context, null);
    }

    public GOSwitch(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSwitch(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, @Nullable final AttributeSet attrs) {
        // With no AttributeSet there is nothing to inspect, so neither the theme drawables nor the
        // background removal are applied.
        if (context == null || attrs == null) {
            return;
        }
        // Reads through SwitchCompat's own styleable so android:thumb and track are looked up the
        // way SwitchCompat reads them.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchCompat);

        // 检查是否设置了 thumb 和 track
        final boolean thumbAttr = isThumbMissing(a);
        final boolean trackAttr = isTrackMissing(a);

        new StringBuilder().append("init: thumb == null ").append(thumbAttr)
                .append(" track == null ").append(trackAttr);

        // Recycled before the apply calls, which only need the two booleans, not the TypedArray.
        a.recycle();

        // 未设置时应用主题样式
        applyThumbStyle(context, thumbAttr);
        applyTrackStyle(context, trackAttr);

        // 去除Background
        clearBackground();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Looks up private fields by name; if either is absent or inaccessible the exception is
        // printed and the size measured by super stays unchanged.
        try {
            Field field = SwitchCompat.class.getDeclaredField("mSwitchHeight");
            field.setAccessible(true);
            int mSwitchHeight = field.getInt(this);
            field = SwitchCompat.class.getDeclaredField("mSwitchWidth");
            field.setAccessible(true);
            int mSwitchWidth = field.getInt(this);

            int height = getMeasuredHeight();

            new StringBuilder().append("onMeasure: mSwitchHeight ").append(DensityUtils.px2dp(getContext(), mSwitchHeight))
                    .append(" mSwitchWidth ").append(DensityUtils.px2dp(getContext(), mSwitchWidth))
                    .append(" measuredHeight ").append(DensityUtils.px2dp(getContext(), height));

            // field now refers to mSwitchWidth, so this sets the switch width to 40dp; it runs
            // after super.onMeasure, so this pass's measured size was computed with the previous
            // value.
            field.setInt(this, DensityUtils.dp2px(getContext(), 40));
            new StringBuilder().append("onMeasure:set-> mSwitchHeight ").append(DensityUtils.px2dp(getContext(), mSwitchHeight))
                    .append(" mSwitchWidth ").append(DensityUtils.px2dp(getContext(), field.getInt(this)))
                    .append(" measuredHeight ").append(DensityUtils.px2dp(getContext(), height));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义属性是否存在 thumb
     *
     * @param typedArray 自定义属性
     * @return true 不存在 thumb
     */
    public final boolean isThumbMissing(final TypedArray typedArray) {
        // getDrawable returns null when the attribute is not set, which is reported here as
        // missing.
        return typedArray.getDrawable(R.styleable.SwitchCompat_android_thumb) == null;
    }

    /**
     * 自定义属性是否存在 track
     *
     * @param typedArray 自定义属性
     * @return true 不存在 track
     */
    public final boolean isTrackMissing(final TypedArray typedArray) {
        return typedArray.getDrawable(R.styleable.SwitchCompat_track) == null;
    }

    /**
     * 应用主题thumb
     *
     * @param context
     * @param thumbAttr 是否应用主题
     */
    public final void applyThumbStyle(final Context context, final boolean thumbAttr) {
        if (thumbAttr) {
            setThumbDrawable(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_switch_thumb_selector));
        }
    }

    /**
     * 应用主题track
     *
     * @param context
     * @param trackAttr 是否应用主题
     */
    public final void applyTrackStyle(final Context context, final boolean trackAttr) {
        if (trackAttr) {
            setTrackDrawable(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_switch_track_selector));
        }
    }

    /**
     * 移除掉背景
     */
    public final void clearBackground() {
        // With the background removed, only the thumb and track are drawn.
        setBackground(null);
    }
}
