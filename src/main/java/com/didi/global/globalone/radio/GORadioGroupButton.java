/*
 * The radio circle used inside GORadioItem. It does not change its own state on a click;
 * clickListener only passes the tap to an OnSelectListener, and GORadioGroup installs one that
 * decides which rows toggle. toggle flips the icon's selected state at once and plays the matching
 * check or cancel Lottie animation over it, then hides and resets the overlay when the animation
 * ends. setSelected and isSelected read and write the icon's state.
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

public class GORadioGroupButton extends FrameLayout {
    public ImageView radioIcon;
    public LottieAnimationView radioAnimation;
    public Context context;
    @Nullable
    public GORadioGroupButton.OnSelectListener selectListener;

    public GORadioGroupButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GORadioGroupButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioGroupButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.go_radio_layout, this);

        radioIcon = view.findViewById(R.id.radio_iv);
        radioAnimation = view.findViewById(R.id.radio_lav);

        radioIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_radio_icon_selector));

        // This runs in the constructor body, after field initializers, so clickListener is already
        // set; the override below installs it whatever argument it gets.
        setOnClickListener(clickListener);
    }

    /**
     * Sets the icon state directly, with no animation; GORadioGroup uses it for the default row.
     */
    @Override
    public void setSelected(boolean isSelected) {
        new StringBuilder().append("setSelected: selected ").append(isSelected).append(" index ").append(mIndex);
        radioIcon.setSelected(isSelected);
    }

    @Override
    public boolean isSelected() {
        final boolean gotSel = radioIcon.isSelected();
        new StringBuilder().append("isSelected: ").append(gotSel).append(" ").append(mIndex);
        return radioIcon.isSelected();
    }

    /**
     * Unlike GORadioButton, the state flips right after playback starts, so isSelected shows the
     * new value during the animation. The early return keeps a pressed view from unselecting a
     * button that is already selected.
     */
    public void toggle(final View v) {
        final boolean isSel = radioIcon.isSelected();
        new StringBuilder()
                .append("click: v.isPressed() ").append(v.isPressed())
                .append(" index ").append(mIndex)
                .append(" isSel ").append(isSel);
        if (v.isPressed() && isSel) {
            return;
        }
        radioAnimation.setVisibility(VISIBLE);
        if (isSel) {
            radioAnimation.setAnimation(R.raw.go_radio_cancel);
        } else {
            radioAnimation.setAnimation(R.raw.go_radio_check);
        }
        radioAnimation.setRepeatCount(0);
        radioAnimation.playAnimation();
        radioIcon.setSelected(!isSel);
        // The end handler only cleans up the overlay; the state has already been set above.
        radioAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new StringBuilder().append("onAnimationEnd: isSel ").append(isSel).append(" ").append(mIndex).append(" mRadioIv.isSelected ").append(radioIcon.isSelected());
                radioAnimation.removeAllAnimatorListeners();
                radioAnimation.setVisibility(GONE);
                radioAnimation.cancelAnimation();
                radioAnimation.clearAnimation();
                new StringBuilder().append("onAnimationEnd: mRadioIv.isSelected() ").append(radioIcon.isSelected());
            }
        });
    }

    /**
     * The row position, set through GORadioItem.setIndex when GORadioGroup builds rows.
     */
    public int mIndex;

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Any listener passed in is replaced by clickListener, so taps always go through
     * selectListener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(clickListener);
    }

    public void setOnSelectListener(GORadioGroupButton.OnSelectListener listener) {
        this.selectListener = listener;
    }

    public GORadioGroupButton.OnSelectListener getSelectListener() {
        return this.selectListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed 20dp square, as in GORadioButton, whatever the parent's specs.
        setMeasuredDimension(DensityUtils.dp(context, 20f), DensityUtils.dp(context, 20f));
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing, because selection is handled only by the
            // listener.
            if (selectListener != null) {
                selectListener.onSelect(GORadioGroupButton.this, v);
            }
        }
    };

    public interface OnSelectListener {
        void onSelect(GORadioGroupButton button, View v);
    }
}
