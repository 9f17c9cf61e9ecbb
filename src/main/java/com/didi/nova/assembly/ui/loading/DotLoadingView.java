/*
 * Draws three round dots in a centered horizontal row with fixed spaces between them and loops an
 * animation over them, each dot starting later than the one before. init takes colors, radii and
 * margin from default resources, lets XML attributes override them and the mode, builds the dots
 * and spacers, and builds one AnimatorSet of three endless animators. Attaching while visible
 * starts the set and detaching cancels it. In scale mode each dot grows toward the highlight
 * radius and color during the first third of its cycle; in alpha mode it fades in from
 * transparent. setMode rebuilds the set, while setColors only changes fields that scale-mode
 * updates read on each frame.
 */
package com.didi.nova.assembly.ui.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.didi.app.nova.assemblyunit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 三个圆点的loading动画，支持缩放和透明度两种模式
 */
public class DotLoadingView extends LinearLayout implements Animatable {

    public static final String TAG = "DotLoadingView";

    public static final int MODE_SCALE = 1;

    public static final int MODE_ALPHA = 2;

    public static final int MIN_DURATION = 350;

    public static final int DEFAULT_DURATION = 1400;

    public static final float DELAY_FACTOR = 0.75f;

    /**
     * Resource ids, turned into values by resolveColor and resolveDimen in init.
     */
    public static final int DEFAULT_HIGHLIGHT_COLOR = R.color.dot_loading_highlight_color_orange;

    public static final int DEFAULT_NORMAL_COLOR = R.color.dot_loading_normal_color_orange;

    public static final int DEFAULT_HIGHLIGHT_RADIUS = R.dimen.nova_dot_loading_default_highlight_radius;

    public static final int DEFAULT_NORMAL_RADIUS = R.dimen.nova_dot_loading_default_normal_radius;

    public static final int DEFAULT_MARGIN = R.dimen.nova_dot_loading_default_margin;


    /**
     * Source-retained only, so nothing checks the value at runtime; any mode other than MODE_ALPHA
     * builds scale animators.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_SCALE, MODE_ALPHA})
    public @interface LoadingMode {
    }

    @LoadingMode
    public int mode = MODE_SCALE;

    public View firstDot, secondDot, thirdDot;

    /**
     * Start delay in milliseconds between one dot's animator and the next.
     */
    public int delayStep;

    public float highlightRadius, normalRadius;

    public int highlightColor, normalColor;

    public float margin;

    public int duration;

    /**
     * Preferred width computed once in init and used by onMeasure.
     */
    public int measuredWidth;

    /**
     * Replaced on every buildAnimators call; the previous set is simply dropped.
     */
    public AnimatorSet animatorSet;

    public DotLoadingView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DotLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DotLoadingView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each dot gets its own GradientDrawable, which the scale animator later casts and recolors.
     * The view is a square of 2 * radius truncated, so a radius of 4.5 px gives 9 px.
     */
    public final View createDot(Context context, float radius, int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setCornerRadius(radius);
        dot.setColor(color);
        dot.setShape(GradientDrawable.OVAL);
        View view = new View(context);
        LayoutParams lp = new LayoutParams((int) (2 * radius), (int) (2 * radius));
        view.setLayoutParams(lp);
        view.setBackground(dot);
        return view;
    }

    public final ValueAnimator createAlphaAnimator(final View target, int delay) {
        // Runs alpha from 0 to 1, and RESTART makes each cycle jump back to fully transparent.
        ValueAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    public final ValueAnimator createScaleAnimator(final View target, int delay) {
        // The 0..3 values are never read; the listener works from the animated fraction instead.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the first third of the cycle moves the dot. input rises 0 to 1 there, and
                // offset goes up to 0.5 at input 0.5 and back to 0, then doubled to 0..1. Example:
                // fraction 0.25 gives input 0.75, offset 0.25, doubled 0.5. With the default 1400
                // ms the dot is active for about 467 ms and rests at normal size for the rest.
                float input = animation.getAnimatedFraction() * 3;
                float offset;
                if (input > 1) {
                    offset = 0;
                } else if (input > 0.5f) {
                    offset = (1 - input);
                } else {
                    offset = input;
                }
                offset = offset * 2;
                // Chosen so the drawn radius equals normalRadius + (highlightRadius -
                // normalRadius) * offset. With normal 4, highlight 6 and offset 1 the scale is
                // 1.5, giving radius 6.
                float scale = 1 + (highlightRadius - normalRadius) * offset / normalRadius;
                target.setScaleX(scale);
                target.setScaleY(scale);
                GradientDrawable drawable = (GradientDrawable) target.getBackground();
                // The cast depends on the background set in createDot.
                drawable.setColor(blendColor(offset, normalColor, highlightColor));
            }
        });
        return animator;
    }

    /**
     * Interpolates each ARGB channel linearly and truncates. Ratio 0 gives startColor and 1 gives
     * endColor; red going 0 to 255 at ratio 0.5 gives 127.
     */
    public final int blendColor(float ratio, int startColor, int endColor) {
        int startR = Color.red(startColor);
        int startB = Color.blue(startColor);
        int startG = Color.green(startColor);
        int startA = Color.alpha(startColor);
        int endR = Color.red(endColor);
        int endB = Color.blue(endColor);
        int endG = Color.green(endColor);
        int endA = Color.alpha(endColor);
        float offsetR = ratio * (endR - startR);
        float offsetG = ratio * (endG - startG);
        float offsetB = ratio * (endB - startB);
        float offsetA = ratio * (endA - startA);
        return Color.argb((int) (startA + offsetA), (int) (startR + offsetR),
                (int) (startG + offsetG), (int) (startB + offsetB));
    }

    /**
     * Width is in pixels; the one-pixel height keeps it from affecting the row height.
     */
    public final Space createSpace(Context context, int width) {
        Space space = new Space(context);
        LayoutParams lp = new LayoutParams(width, 1);
        space.setLayoutParams(lp);
        return space;
    }

    /**
     * Id 0 returns 0, a fully transparent color, without a resource lookup; resolveDimen does the
     * same with 0 px.
     */
    public final int resolveColor(@ColorRes int colorRes) {
        if (colorRes == 0) {
            return 0;
        } else {
            return ContextCompat.getColor(getContext(), colorRes);
        }
    }

    public final float resolveDimen(@DimenRes int dimenRes) {
        if (dimenRes == 0) {
            return 0;
        } else {
            return getContext().getResources().getDimension(dimenRes);
        }
    }

    /**
     * EXACTLY uses the given size, UNSPECIFIED the default, and AT_MOST the larger of the two, so
     * a default of 60 under an AT_MOST limit of 40 yields 60.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, defaultSize);
                break;
            default:
                result = defaultSize;
                break;
        }
        return result;
    }

    /**
     * Needs the dots, duration and delayStep from init. playTogether starts all three at once with
     * delays 0, delayStep and 2 * delayStep. Since every animator repeats with the same duration,
     * that stagger holds on every cycle; with the defaults it is 0, 262 and 524 ms.
     */
    public final void buildAnimators() {
        animatorSet = new AnimatorSet();

        if (mode == MODE_ALPHA) {
            ValueAnimator anim1 = createAlphaAnimator(firstDot, 0);
            ValueAnimator anim2 = createAlphaAnimator(secondDot, delayStep);
            ValueAnimator anim3 = createAlphaAnimator(thirdDot, delayStep * 2);
            animatorSet.playTogether(anim1, anim2, anim3);
        } else {
            ValueAnimator anim1 = createScaleAnimator(firstDot, 0);
            ValueAnimator anim2 = createScaleAnimator(secondDot, delayStep);
            ValueAnimator anim3 = createScaleAnimator(thirdDot, delayStep * 2);
            animatorSet.playTogether(anim1, anim2, anim3);
        }
    }

    public final void refreshAnimators() {
        buildAnimators();
    }

    /**
     * 设置普通和高亮颜色
     */
    public void setColors(int normalColor, int highlightColor) {
        this.normalColor = normalColor;
        this.highlightColor = highlightColor;
    }

    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER);
        // Colors, radii and margin start from the default resources and are overridden by attrs
        // when present. Duration, delay and width are then set the same way in both cases.
        normalColor = resolveColor(DEFAULT_NORMAL_COLOR);
        highlightColor = resolveColor(DEFAULT_HIGHLIGHT_COLOR);
        normalRadius = resolveDimen(DEFAULT_NORMAL_RADIUS);
        highlightRadius = resolveDimen(DEFAULT_HIGHLIGHT_RADIUS);
        margin = resolveDimen(DEFAULT_MARGIN);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotLoadingView, 0, 0);
            normalColor = typedArray.getColor(R.styleable.DotLoadingView_loading_color_normal, normalColor);
            highlightColor = typedArray.getColor(R.styleable.DotLoadingView_loading_color_highlight, highlightColor);
            normalRadius = typedArray.getDimension(R.styleable.DotLoadingView_loading_radius_normal, normalRadius);
            highlightRadius = typedArray.getDimension(R.styleable.DotLoadingView_loading_radius_highlight, highlightRadius);
            margin = typedArray.getDimension(R.styleable.DotLoadingView_loading_margin_between, margin);

            // With no attrs the mode stays at the field's initial MODE_SCALE.
            mode = typedArray.getInt(R.styleable.DotLoadingView_loading_mode, MODE_SCALE);
            typedArray.recycle();
        }
        duration = DEFAULT_DURATION;
        // 1400 / 4 = 350, times 0.75 = 262.5, truncated to 262.
        delayStep = (int) (((float) duration / 4) * DELAY_FACTOR);
        // Three normal diameters, room for one dot grown to the highlight radius, and two margins.
        // With normal 4, highlight 6 and margin 5 this is 24 + 4 + 10 = 38.
        measuredWidth = (int) (3 * 2 * normalRadius + 2 * (highlightRadius - normalRadius) + 2 * margin);

        // Dots keep the normal size in layout; scale mode enlarges them only through scaleX and
        // scaleY.
        firstDot = createDot(context, normalRadius, normalColor);
        secondDot = createDot(context, normalRadius, normalColor);
        thirdDot = createDot(context, normalRadius, normalColor);

        addView(firstDot);
        addView(createSpace(context, (int) margin));
        addView(secondDot);
        addView(createSpace(context, (int) margin));
        addView(thirdDot);

        // Built here so start() has a set even before the view is attached.
        buildAnimators();
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Starts only when visible at the moment of attaching.
        if (getVisibility() == View.VISIBLE) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the endless animators before the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, then the view's own size is replaced. The height cast
        // applies before the doubling, so a highlight radius of 4.5 gives 8; getDefaultSize uses
        // that only when the height spec is UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int suggestWidth = measureDimension(measuredWidth, widthMeasureSpec);
        int suggestHeight = this.getDefaultSize((int) highlightRadius * 2, heightMeasureSpec);
        setMeasuredDimension(suggestWidth, suggestHeight);
    }

    public void setMode(@LoadingMode int newMode) {
        // The set is rebuilt for the new mode and started again only if the old one was running.
        boolean wasRunning = isRunning();
        // Cancels the old set before refreshAnimators replaces it, since the replaced set would no
        // longer be reachable to cancel.
        stop();
        mode = newMode;
        refreshAnimators();
        if (wasRunning) {
            start();
        }
    }

    @Override
    public void start() {
        // Cancelling first makes a call on a running set restart all three dots from their initial
        // delays.
        stop();
        animatorSet.start();
    }

    @Override
    public void stop() {
        // cancel leaves each dot at the scale, alpha and color of its last frame.
        if (!isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
