package com.didi.rfusion.widget.progress;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFTextView;

/**
 * 进度条：横向进度与其上方的提示文字，进度取值0到1
 */
public class RFProgress extends LinearLayout {

    private static final int MAX = 1000;

    public RFTextView tipsView;
    public ProgressBar progressBar;

    public RFProgress(Context context) {
        this(context, null);
    }

    public RFProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tipsView = new RFTextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tipsView.setGravity(Gravity.END);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(radius);
        track.setColor(0x14000000);
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(radius);
        bar.setColor(ResourceUtils.getColor(context, R.color.rf_color_v2_brand1_1_a100));
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                track, new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layers);
        int height = (int) (radius * 2);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * @param progress 0到1，超出的部分截断
     */
    public void setProgress(float progress) {
        float p = Math.max(0f, Math.min(1f, progress));
        progressBar.setProgress(Math.round(p * MAX));
    }


    public void setTipsText(@Nullable CharSequence text) {
        tipsView.setText(text);
    }
}
