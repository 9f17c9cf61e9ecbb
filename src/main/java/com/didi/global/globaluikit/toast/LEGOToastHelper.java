/*
 * Builds and shows toasts that use a custom inflated view. makeToast fills in the icon and text,
 * sets the container's minimum width according to whether an icon is shown, and attaches the view
 * to a platform Toast. The show* helpers only pick an icon resource and a duration before
 * delegating to show. When the remote toggle allows it, the text view is narrowed after layout to
 * its widest line. 200 ms after creation, the container slides up and fades in. The most recently
 * built toast is kept in a shared static field.
 */
package com.didi.global.globaluikit.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.DensityUtils;

import com.didi.global.globaluikit.button.R;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.Apollo;

public class LEGOToastHelper {

    /**
     * Holds the last toast built by makeToast. It is overwritten on every successful call and is
     * never cleared in this class.
     */
    public static Toast currentToast = null;

    public static Toast makeToast(Context context, String message, int icon, int duration) {
        if (context == null) return null;
        // The application context is used both for inflation and for the Toast itself.
        final Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.lego_common_toast, null);
        // The instanceof check also rejects null, so any root other than a FrameLayout makes the
        // method return null.
        if (view != null && view instanceof FrameLayout) {
            final ConstraintLayout llContainer = view.findViewById(R.id.lego_toast_view);
            ImageView iconView = view.findViewById(R.id.lego_iv_icon);
            // Any value of 0 or below means no icon. showLong passes 0 and showShort passes -1;
            // both hide the icon and use a 132dp minimum width instead of 178.5dp.
            if (icon > 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
                llContainer.setMinWidth(DensityUtils.dp2px(appContext, 178.5f));
            } else {
                iconView.setVisibility(View.GONE);
                llContainer.setMinWidth(DensityUtils.dp2px(appContext, 132f));
            }
            final TextView msgView = view.findViewById(R.id.lego_tv_msg);
            msgView.setText(message);
            // Longer messages are capped at two lines, and the same text serves as the
            // accessibility description.
            msgView.setMaxLines(2);
            msgView.setContentDescription(message);
            Toggle optimizeToast2 = Apollo.getToggle("lego_ui_toast_v2", true);
            // The width pass runs only when a toggle is returned and allow() is true. Otherwise
            // the text view keeps its layout width.
            if (optimizeToast2 != null && optimizeToast2.allow()) {
                // shrink the text view to the width of its widest line
                llContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = msgView.getLayout();
                        if (layout != null) {
                            float maxWidth = 0f;
                            int lineCount = layout.getLineCount();
                            for (int line = 0; line < lineCount; line++) {
                                float lineWidth = layout.getLineWidth(line);
                                if (lineWidth > maxWidth) {
                                    maxWidth = lineWidth;
                                }
                            }
                            if (maxWidth > 0) {
                                // The float width is truncated and then 1 px is added, so the
                                // fraction is not lost. For example, a widest line of 143.6 px
                                // gives (int)143.6 + 1 = 144.
                                msgView.setWidth((int) maxWidth + 1);
                            }
                        }
                    }
                });
            }

            // Although named as a margin, this value is passed as the y offset to setGravity, so
            // it shifts the toast 214dp from the centered position.
            final int bottomMargin = DensityUtils.dp2px(appContext, 214f);
            currentToast = Toast.makeText(appContext, null, duration);
            currentToast.setDuration(duration);
            currentToast.setView(view);
            currentToast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);

            // Start offset for the entrance. translationY runs from this value to 0 while alpha
            // runs from 0 to 1, both over 500 ms.
            final float distance = DensityUtils.dp2px(appContext, 25f);

            // The no-argument Handler binds to the calling thread's Looper, so makeToast must run
            // on a thread that has one, such as the main thread. The 200 ms delay counts from
            // creation, not from show().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    llContainer.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(llContainer, "translationY", new float[]{distance, 0.0f});
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(llContainer, "alpha", new float[]{0.0f, 1.0f});
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(objectAnimator1, objectAnimator2);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                }
            }, 200);

            return currentToast;
        }
        return null;
    }

    public static void showLongFailure(Context context, String message) {
        showLongWithIcon(context, message, R.drawable.lego_toast_icon_failure);
    }

    public static void showLongSuccess(Context context, String message) {
        showLongWithIcon(context, message, R.drawable.lego_toast_icon_success);
    }

    public static void showLong(Context context, String message) {
        showLongWithIcon(context, message, 0);
    }

    public static void showLongWithIcon(Context context, String message, int icon) {
        show(context, message, icon, Toast.LENGTH_LONG);
    }

    public static void showShortFailure(Context context, String message) {
        showShortWithIcon(context, message, R.drawable.lego_toast_icon_failure);
    }

    public static void showShortSuccess(Context context, String message) {
        showShortWithIcon(context, message, R.drawable.lego_toast_icon_success);
    }


    public static void showShortWithIcon(Context context, String message, int icon) {
        show(context, message, icon, Toast.LENGTH_SHORT);

    }

    public static void showShort(Context context, String message) {
        showShortWithIcon(context, message, -1);
    }


    /**
     * When makeToast returns null, nothing is shown and no error is raised. This happens for a
     * null context or an unexpected layout root.
     */
    public static void show(Context context, String message, int icon, int duration) {
        Toast toast = makeToast(context, message, icon, duration);
        if (toast != null) {
            toast.show();
        }
    }

}
