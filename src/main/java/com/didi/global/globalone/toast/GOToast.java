/*
 * Builds and shows custom toasts whose view is inflated from go_toast_layout, with an optional
 * icon, a message of at most two lines and a scale-and-fade entrance. Every show method ends in
 * createToast, either through showToast with a drawable resource id or directly with a Drawable;
 * the positive and negative variants resolve their Drawable from the current theme. createToast
 * sets the icon and minimum width, queues a post-layout pass that narrows the text to its widest
 * line, stores the result in the shared currentToast field and schedules the entrance animation on
 * the main thread. Callers get null back when the context is null or the layout root is not a
 * FrameLayout.
 */
package com.didi.global.globalone.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.DensityUtils;

import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;
import com.didiglobal.font.DIDIFontUtils;
import com.didiglobal.font.DiDiTypeface;

public class GOToast {

    public static String TAG = "GOToast";

    /**
     * Overwritten by every createToast call, so it refers to the most recently built toast whether
     * or not that toast was shown.
     */
    public static Toast currentToast;

    /**
     * 展示短消息，不带icon
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showShortToast(final Context context, final String message) {
        // -1 is not greater than 0, so showToast builds the toast without an icon, the same
        // outcome as the 0 passed by showLongToast.
        showShortToastWithIcon(context, message, -1);
    }

    /**
     * 展示短消息。
     *
     * @param context
     * @param message   显示的文案，不可为空
     * @param iconResId 显示的图标，不大于 0 时不展示。
     */
    public static void showShortToastWithIcon(final Context context, final String message, @DrawableRes final int iconResId) {
        showToast(context, message, iconResId, Toast.LENGTH_SHORT);
    }

    /**
     * 展示短消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     * @param iconImg 显示的图标，如果为 null则不展示。
     */
    public static void showShortToastWithDrawable(final Context context, final String message, final Drawable iconImg) {
        // The resource id 0 makes createToast skip the resource branch and use iconImg; a null
        // iconImg then hides the icon.
        Toast toast = createToast(context, message, 0, iconImg, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 展示正向短消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showShortPositiveToast(final Context context, final String message) {
        // The theme resolver supplies the drawable for go_toast_positive_icon, so the icon follows
        // the active theme rather than a fixed resource.
        Drawable drawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_toast_positive_icon);
        showShortToastWithDrawable(context, message, drawable);
    }

    /**
     * 展示负向短消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showShortNegativeToast(final Context context, final String message) {
        Drawable drawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_toast_negative_icon);
        showShortToastWithDrawable(context, message, drawable);
    }

    /**
     * 展示长消息，不带icon
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showLongToast(final Context context, final String message) {
        showLongToastWithIcon(context, message, 0);
    }

    /**
     * 展示长消息。
     *
     * @param context
     * @param message   显示的文案，不可为空
     * @param iconResId 显示的图标，不大于 0 时不展示。
     */
    public static void showLongToastWithIcon(final Context context, final String message, @DrawableRes final int iconResId) {
        showToast(context, message, iconResId, Toast.LENGTH_LONG);
    }

    /**
     * 展示长消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     * @param iconImg 显示的图标，如果为 null则不展示。
     */
    public static void showLongToastWithDrawable(final Context context, final String message, final Drawable iconImg) {
        Toast toast = createToast(context, message, 0, iconImg, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 展示正向长消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showLongPositiveToast(final Context context, final String message) {
        Drawable drawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_toast_positive_icon);
        showLongToastWithDrawable(context, message, drawable);
    }

    /**
     * 展示负向长消息。
     *
     * @param context
     * @param message 显示的文案，不可为空
     */
    public static void showLongNegativeToast(final Context context, final String message) {
        Drawable drawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_toast_negative_icon);
        showLongToastWithDrawable(context, message, drawable);
    }

    /**
     * 显示的消息Toast。
     *
     * @param context context
     * @param message 显示的文案，不可为空
     * @param duration Toast展示时长
     */
    public static void showToast(Context context, String message, int iconResId, int duration) {
        // Passing a null Drawable means only iconResId decides whether an icon appears.
        Toast toast = createToast(context, message, iconResId, null, duration);
        if (toast != null) {
            toast.show();
        }
    }

    public static Toast createToast(Context context, String message, int iconResId, Drawable icon, int duration) {
        if (context == null) {
            return null;
        }
        // The application context is used for inflation, sizing and the Toast itself, so the
        // toast's views are bound to it rather than to the caller's context.
        final Context finalContext = context.getApplicationContext();
        View toastView = LayoutInflater.from(finalContext).inflate(R.layout.go_toast_layout, null);

        // Returning null here makes the show methods skip showing; any root other than a
        // FrameLayout is rejected even if inflation succeeded.
        if (toastView == null || !(toastView instanceof FrameLayout)) {
            return null;
        }
        // The layout must supply a ConstraintLayout with id go_toast_view and an ImageView with id
        // go_iv_icon, otherwise these casts or the calls below fail.
        final ConstraintLayout toast_view = (ConstraintLayout) toastView.findViewById(R.id.go_toast_view);
        final ImageView imageView = (ImageView) toastView.findViewById(R.id.go_iv_icon);
        // A positive resource id takes precedence over the Drawable; with an icon the minimum
        // width is 164dp, without one it is 120dp and the icon view is taken out of layout with
        // GONE.
        if (iconResId > 0) {
            imageView.setImageResource(iconResId);
            imageView.setVisibility(View.VISIBLE);
            toast_view.setMinWidth(DensityUtils.dp2px(finalContext, 164));
        } else if (icon != null) {
            imageView.setImageDrawable(icon);
            imageView.setVisibility(View.VISIBLE);
            toast_view.setMinWidth(DensityUtils.dp2px(finalContext, 164));
        } else {
            imageView.setVisibility(View.GONE);
            toast_view.setMinWidth(DensityUtils.dp2px(finalContext, 120));
        }

        final TextView textView = toastView.findViewById(R.id.go_tv_msg);
        textView.setText(message);
        textView.setMaxLines(2);

        // The message view in the layout must be a CustomFontSizeTextView, or this cast throws
        // ClassCastException.
        CustomFontSizeTextView customFontSizeTextView = (CustomFontSizeTextView) textView;
        customFontSizeTextView.setDefaultFontSize(14);
        textView.setContentDescription(message);
        DIDIFontUtils.Companion.setTypeface(finalContext, textView, DiDiTypeface.FONT_MEDIUM);

        // Runs after the view has been laid out, when the text Layout exists; before that
        // getLayout can return null, which the check below handles by skipping the resize.
        toast_view.post(new Runnable() {
            @Override
            public void run() {
                Layout textLayout = textView.getLayout();
                if (textLayout != null) {
                    int lineCount = textLayout.getLineCount();
                    float maxWidth = 0;
                    for (int i = 0; i < lineCount; i++) {
                        float lineWidth = textLayout.getLineWidth(i);
                        if (lineWidth > maxWidth) {
                            maxWidth = lineWidth;
                        }
                    }
                    if (maxWidth > 0) {
                        // Sets the text width to the widest wrapped line plus one pixel so the box
                        // hugs the text: lines of 150.4 and 98.0 px give maxWidth 150.4, truncated
                        // to 150, width 151.
                        textView.setWidth((int) maxWidth + 1);
                    }
                }

                // 宽度为带图标时的最小宽度时，图标与文案紧凑排列
                if (toast_view.getWidth() == DensityUtils.dp2px(finalContext, 164)) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    params.endToStart = textView.getId();
                    params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    imageView.setLayoutParams(params);
                }

            }
        });
        int screenWidth = DensityUtils.dp2px(finalContext, 214);

        // The text argument is null because the message is drawn by the custom view attached
        // through setView.
        currentToast = Toast.makeText(finalContext, null, duration);
        currentToast.setDuration(duration);
        currentToast.setView(toastView);
        currentToast.setGravity(Gravity.CENTER, 0, 0);

        // Scheduled 200ms after creation, regardless of when show is called, the container grows
        // from scale 0 to 1 while fading in over 400ms, pivoting on its centre as measured at that
        // moment.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // set animation
                toast_view.setVisibility(View.VISIBLE);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(toast_view, "scaleX", 0, 1);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(toast_view, "scaleY", 0, 1);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(toast_view, "alpha", 0, 1);
                toast_view.setPivotX(toast_view.getWidth() / (float) 2);
                toast_view.setPivotY(toast_view.getHeight() / (float) 2);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorAlpha, animatorX, animatorY);
                set.setDuration(400);
                set.start();
            }
        }, 200);
        return currentToast;
    }
}
