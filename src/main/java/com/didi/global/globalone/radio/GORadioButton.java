/*
 * A standalone 20dp radio control whose checked state is the selected state of its inner
 * ImageView. A tap on the icon shows a Lottie overlay, plays the check or the cancel animation
 * depending on the current state, and flips the state only when the animation ends. After the flip
 * it hides and resets the overlay and reports the new value to the optional OnSelectListener.
 * Clicks on the outer frame are ignored.
 */
package com.didi.global.globalone.radio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.global.globalone.R;

import app.util3.DensityUtils;

public class GORadioButton extends FrameLayout {
    public ImageView radioIcon;
    public LottieAnimationView radioAnimation;
    public Context context;
    @Nullable
    public OnSelectListener selectListener;

    public GORadioButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GORadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The click listener goes on the icon, not on this frame. That is why the setOnClickListener
     * override below can drop every listener without cutting off selection.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.go_radio_layout, this);

        radioIcon = view.findViewById(R.id.radio_iv);
        radioAnimation = view.findViewById(R.id.radio_lav);

        radioIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_radio_icon_selector));

        radioIcon.setOnClickListener(clickListener);
    }

    /**
     * Reads the icon's selected flag. During a running animation this still returns the old value,
     * because the flip happens in onAnimationEnd.
     */
    public boolean getChecked() {
        return radioIcon.isSelected();
    }

    public boolean getEnable() {
        return radioIcon.isEnabled();
    }

    /**
     * Changes the state at once, with no animation and no listener call.
     */
    public void setChecked(boolean check) {
        radioIcon.setSelected(check);
    }

    public void setEnable(boolean enable) {
        radioIcon.setEnabled(enable);
    }

    /**
     * Whatever listener is passed is dropped and the frame's click listener is cleared, so only
     * taps on the icon reach clickListener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(null);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent measured with a fixed 20dp by 20dp square, whatever the
        // measure specs ask for.
        setMeasuredDimension(DensityUtils.dp(context, 20f), DensityUtils.dp(context, 20f));
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            radioAnimation.setVisibility(VISIBLE);
            // The state is captured before the animation so onAnimationEnd writes its inverse. If
            // it started checked, the cancel animation plays and the state becomes unchecked when
            // the animation ends.
            final boolean isSel = radioIcon.isSelected();
            if (isSel) {
                radioAnimation.setAnimation(R.raw.go_radio_cancel);
            } else {
                radioAnimation.setAnimation(R.raw.go_radio_check);
            }
            radioAnimation.setRepeatCount(0);
            radioAnimation.playAnimation();
            // The listener is added after playback starts and removes every animator listener when
            // it fires, so each tap's end handler runs once.
            radioAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    radioAnimation.removeAllAnimatorListeners();
                    radioIcon.setSelected(!isSel);
                    radioAnimation.setVisibility(GONE);
                    radioAnimation.cancelAnimation();
                    radioAnimation.clearAnimation();
                    if (selectListener != null) {
                        selectListener.onSelect(!isSel);
                    }
                }
            });
        }
    };

    public interface OnSelectListener {
        void onSelect(boolean isChecked);
    }
}
