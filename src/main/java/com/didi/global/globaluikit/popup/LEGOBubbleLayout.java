package com.didi.global.globaluikit.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringDef;

import com.bumptech.glide.Glide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A rounded bubble: an optional left icon or view, a title line above the main text, and a close
 * button on the right. It opens downwards from its anchor, so its pivot is its top centre.
 */
public class LEGOBubbleLayout extends LinearLayout {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"top_left", "top", "top_right", "right", "bottom_right", "bottom", "bottom_left", "left", "none"})
    public @interface Direction {
    }

    public final GradientDrawable background = new GradientDrawable();
    public final LinearLayout leftContainer;
    public final ImageView leftImage;
    public final TextView titleText;
    public final TextView centerText;
    public final LinearLayout textColumn;
    public final ImageView closeButton;
    public String direction = "top";

    public LEGOBubbleLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        background.setCornerRadius(dp(8));
        setBackground(background);

        leftContainer = new LinearLayout(context);
        leftContainer.setGravity(Gravity.CENTER);
        leftContainer.setVisibility(GONE);
        leftImage = new ImageView(context);
        leftContainer.addView(leftImage, new LayoutParams(dp(20), dp(20)));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.rightMargin = dp(8);
        addView(leftContainer, leftParams);

        textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(0xFFFFFFFF);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setVisibility(GONE);
        textColumn.addView(titleText);
        centerText = new TextView(context);
        centerText.setTextColor(0xFFFFFFFF);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textColumn.addView(centerText);
        addView(textColumn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setVisibility(GONE);
        LayoutParams closeParams = new LayoutParams(dp(16), dp(16));
        closeParams.leftMargin = dp(8);
        addView(closeButton, closeParams);
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBubbleBackgroundColor(@ColorInt int color) {
        background.setColor(color);
    }

    public void setText(String text) {
        centerText.setText(text);
    }

    /** style 1 makes the title bold; an empty title hides its line. */
    public void setTitle(String title, int style) {
        titleText.setText(title);
        titleText.setTypeface(null, style == 1 ? Typeface.BOLD : Typeface.NORMAL);
        titleText.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTypeface(int typeface) {
        centerText.setTypeface(null, typeface);
    }

    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            centerText.setMaxLines(maxLines);
            centerText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /** A bold size in sp for the main text (0 keeps it) and its typeface style. */
    public void setBubbleStyle(int boldSize, int type) {
        if (boldSize > 0) {
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, boldSize);
        }
        centerText.setTypeface(null, type);
    }

    /** At most count characters wide, width and height in dp; 0 keeps the text's own. */
    public void setTextAttributes(int count, int width, int height) {
        if (count > 0) {
            centerText.setMaxEms(count);
        }
        if (width > 0) {
            centerText.setMaxWidth(dp(width));
        }
        if (height > 0) {
            centerText.setMaxHeight(dp(height));
        }
    }

    public void setCloseBtnVisible(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setLeftDrawable(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showLeft(leftImage);
        Glide.with(getContext()).load(url).into(leftImage);
    }

    public void setLeftDrawable(@DrawableRes int resId) {
        showLeft(leftImage);
        leftImage.setImageResource(resId);
    }

    public void setLeftView(View view) {
        showLeft(view);
    }

    public void setLeftViewWithSize(View view, int width, int height) {
        showLeft(view);
        view.setLayoutParams(new LayoutParams(width, height));
    }

    public final void showLeft(View view) {
        if (view.getParent() != leftContainer) {
            leftContainer.removeAllViews();
            leftContainer.addView(view);
        }
        leftContainer.setVisibility(VISIBLE);
    }

    public float[] getPivot() {
        return new float[]{getLayoutWidth() / 2f, 0f};
    }

    public String getDirection() {
        return direction;
    }

    public int getLayoutWidth() {
        return getMeasureWidthAndHeight()[0];
    }

    public int getLayoutHeight() {
        return getMeasureWidthAndHeight()[1];
    }

    public int[] getMeasureWidthAndHeight() {
        if (getMeasuredWidth() == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return new int[]{getMeasuredWidth(), getMeasuredHeight()};
    }

    public TextView getCenterText() {
        return centerText;
    }
}
