package com.didi.beatles.im.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.beatles.im.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A toast with an icon above its text, shown in the middle of the screen.
 */
public class IMTipsToast {

    private static final List<WeakReference<Toast>> SHOWN = new ArrayList<>();

    public static Toast makeText(Context context, CharSequence text, int duration) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.im_toast_background);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.toast_img);
        icon.setVisibility(View.GONE);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setId(R.id.toast_message);
        textView.setText(text);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        synchronized (SHOWN) {
            SHOWN.add(new WeakReference<>(toast));
        }
        return toast;
    }

    public static void setIcon(Toast toast, int iconResId) {
        ImageView icon = find(toast, R.id.toast_img);
        if (icon != null) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the icon at its own size, not stretched to the toast's icon frame.
     */
    public static void setIconKeepSize(Toast toast, int iconResId) {
        ImageView icon = find(toast, R.id.toast_img);
        if (icon != null) {
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public static void setText(Toast toast, CharSequence text) {
        TextView textView = find(toast, R.id.toast_message);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void cancelAll() {
        synchronized (SHOWN) {
            for (WeakReference<Toast> ref : SHOWN) {
                Toast toast = ref.get();
                if (toast != null) {
                    toast.cancel();
                }
            }
            SHOWN.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Toast toast, int id) {
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return (V) toast.getView().findViewById(id);
    }
}
