/*
 * A check box drawn as an image view, with a Lottie animation played over it whenever the user
 * toggles it. A click on the inner image goes through clickListener, which either leaves the
 * partly selected state or plays the check or cancel animation. Only when that animation ends does
 * it flip the image's selected flag and notify OnCheckListener. The checked and enabled state live
 * entirely on radioImage, while partlySelected only swaps the drawable until the next click clears
 * it.
 */
package com.didi.global.globalone.checkbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.global.globalone.R;

import app.util3.DensityUtils;

/**
 * Frame that inflates go_checkbox_layout into itself and always measures at a fixed 20 dp square.
 */
public class GOCheckBox extends FrameLayout {

    public ImageView radioImage;
    public LottieAnimationView radioAnimation;
    public Context context;
    public OnCheckListener onCheckListener;
    /**
     * While true, the image shows a partly selected drawable, and the next click resets it without
     * playing an animation.
     */
    public boolean partlySelected;

    /**
     * Attached to radioImage in init, so it handles every user toggle.
     */
    public final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // From partly selected, a click restores the normal selector and reports false, but
            // leaves radioImage's selected flag unchanged. For example, a box that is selected and
            // partly selected reports false yet still reads as checked through getChecked.
            if (partlySelected) {
                radioImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
                if (onCheckListener != null) {
                    onCheckListener.onCheck(false);
                }
                partlySelected = false;
                return;
            }
            radioAnimation.setVisibility(VISIBLE);
            // The state is captured before the animation runs, so the end callback toggles from
            // the value at click time. The cancel animation plays when the box was checked, and
            // the check animation when it was not.
            final boolean isSel = radioImage.isSelected();
            if (isSel) {
                radioAnimation.setAnimation(R.raw.go_checkbox_cancel);
            } else {
                radioAnimation.setAnimation(R.raw.go_checkbox_check);
            }
            radioAnimation.setRepeatCount(0);
            radioAnimation.playAnimation();
            radioAnimation.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Listeners are removed first, so the listener added by this click runs only
                    // once and does not pile up across clicks.
                    radioAnimation.removeAllAnimatorListeners();
                    // The state changes only at animation end, so getChecked still returns the old
                    // value while the animation plays.
                    radioImage.setSelected(!isSel);
                    radioAnimation.setVisibility(View.GONE);
                    radioAnimation.cancelAnimation();
                    radioAnimation.clearAnimation();
                    if (onCheckListener != null) {
                        onCheckListener.onCheck(!isSel);
                    }
                }
            });
        }
    };

    public GOCheckBox(Context context) {
        super(context);
        init(context);
    }

    public GOCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isPartlySelected() {
        return partlySelected;
    }

    public boolean getChecked() {
        return radioImage.isSelected();
    }

    public boolean getEnable() {
        return radioImage.isEnabled();
    }

    /**
     * Each constructor calls this once. radioImage and radioAnimation are null until it runs.
     */
    public final void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.go_checkbox_layout, this);
        radioImage = v.findViewById(R.id.radio_iv);
        radioAnimation = v.findViewById(R.id.radio_lav);
        radioImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
        radioImage.setOnClickListener(clickListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measurement is discarded. The box is always 20 dp by 20 dp in pixels,
        // whatever the layout params ask for.
        setMeasuredDimension(DensityUtils.dpToPxInt(context, 20.0F), DensityUtils.dpToPxInt(context, 20.0F));
    }

    public void setChecked(boolean checked) {
        this.radioImage.setSelected(checked);
    }

    public void setEnable(boolean enable) {
        this.radioImage.setEnabled(enable);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Any listener passed in is dropped and null is set on the frame instead. Clicks reach
        // only clickListener on the inner image.
        super.setOnClickListener(null);
    }

    /**
     * set partlySelected
     *
     * @param checked whether the box shows the partly selected state
     */
    public void setPartlySelected(boolean checked) {
        // The partly selected drawable is chosen from the enabled state at call time. Calling
        // setEnable afterwards does not swap it.
        this.partlySelected = checked;
        if (checked) {
            if (getEnable()) {
                radioImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.go_checkbox_partlyselected));
            } else {
                radioImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.go_checkbox_partlyselected_disable));
            }
        } else {
            radioImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
        }
    }

    public interface OnCheckListener {
        void onCheck(boolean isSelect);
    }
}
