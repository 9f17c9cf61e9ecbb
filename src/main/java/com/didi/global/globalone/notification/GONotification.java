/*
 * A themed notification bar made of a left icon, a bold title and a right icon, inflated from
 * go_notification_layout. The constructors all run init, which finds the three child views and
 * fixes the title's typeface and default size. The NotificationBar setters then change colors,
 * text and icons on those views. The static create method is the usual entry point: it builds a
 * bar and fills it with either the alert or the inform theme colors and drawables.
 */
package com.didi.global.globalone.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ui.NotificationBar;

public class GONotification extends ConstraintLayout implements NotificationBar {
    public ImageView alertIcon;
    public TextView titleView;
    public ImageView arrowIcon;
    public Context context;

    public GONotification(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GONotification(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GONotification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view itself, so the children are found on this instance. The
     * three view fields are filled here and are never reassigned.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.go_notification_layout, this);
        alertIcon = view.findViewById(R.id.alert_icon);
        titleView = view.findViewById(R.id.alert_title);
        arrowIcon = view.findViewById(R.id.arrow);
        // Loads the typeface from the app assets on every construction; a missing asset makes
        // Typeface.createFromAsset throw, and the bar fails to build.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Bold.otf"));
        // The cast requires alert_title in the layout to be a CustomFontSizeTextView; any other
        // TextView throws ClassCastException while the bar is built.
        CustomFontSizeTextView fontSizeTextView = (CustomFontSizeTextView) titleView;
        fontSizeTextView.setDefaultFontSize(14.0f);
    }

    @Override
    public void setNotificationClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void setNotificationBackgroundColor(@ColorRes int color) {
        // Takes a color resource id and resolves it to ARGB here, while
        // setNotificationBackgroundColor2 takes a color that is already resolved; passing a raw
        // color to this method fails with a resource-not-found error.
        setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public void setNotificationBackgroundColor2(@ColorInt int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setContent(String content) {
        // The null checks cover a layout that lacks the id; with the layout inflated in init, the
        // call just sets the text.
        if (titleView != null) {
            titleView.setText(content);
        }
    }

    @Override
    public void setContentColor(@ColorRes int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(colorRes));
        }
    }

    @Override
    public void setContentColor2(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setLeftIcon(Drawable icon) {
        if (alertIcon != null) {
            alertIcon.setImageDrawable(icon);
        }
    }

    @Override
    public void setRightIcon(Drawable icon) {
        if (arrowIcon != null) {
            arrowIcon.setImageDrawable(icon);
        }
    }

    @Override
    public void setRightIconVisibility(int visibility) {
        if (arrowIcon != null) {
            arrowIcon.setVisibility(visibility);
        }
    }

    /**
     * Returns null for a null context and does not throw. A type that is neither ALERT nor INFORM
     * matches no case, so the bar comes back with its inflated defaults and without the content
     * text. iconVisibility goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE
     * or GONE.
     */
    public static GONotification create(@Type int type, Context context, String content,
                                        int iconVisibility, boolean showCloseIcon) {
        if (context == null) {
            return null;
        }
        GONotification notification = new GONotification(context);
        switch (type) {
            case Type.ALERT: {
                // left
                notification.setLeftIcon(AppCompatResources.getDrawable(context, R.drawable.go_notification_warning));
                // background
                notification.setNotificationBackgroundColor2(DidiThemeManager.getInstance().getResolver(context)
                        .getColor(com.android.didi.themebase.R.attr.go_notification_alert_bg_color));
                // title
                notification.setContent(content);
                notification.setContentColor2(DidiThemeManager.getInstance().getResolver(context)
                        .getColor(com.android.didi.themebase.R.attr.go_notification_alert_text_color));
                // right
                notification.setRightIconVisibility(iconVisibility);
                // showCloseIcon picks the close drawable from the current theme attribute;
                // otherwise a fixed arrow drawable is used. The visibility set just before applies
                // to either choice.
                notification.setRightIcon(
                        showCloseIcon
                                ? DidiThemeManager.getInstance().getResolver(context)
                                .getDrawable(com.android.didi.themebase.R.attr.go_notification_alert_close)
                                : AppCompatResources.getDrawable(context, R.drawable.go_notification_alert_arrow)
                );
                break;
            }
            // Same steps as ALERT, but it reads the inform theme attributes and uses the bell and
            // inform arrow drawables.
            case Type.INFORM: {
                // left
                notification.setLeftIcon(AppCompatResources.getDrawable(context, R.drawable.go_notification_bell));
                // background
                notification.setNotificationBackgroundColor2(DidiThemeManager.getInstance().getResolver(context)
                        .getColor(com.android.didi.themebase.R.attr.go_notification_inform_bg_color));
                // title
                notification.setContent(content);
                notification.setContentColor2(DidiThemeManager.getInstance().getResolver(context)
                        .getColor(com.android.didi.themebase.R.attr.go_notification_inform_text_color));
                // right
                notification.setRightIconVisibility(iconVisibility);
                notification.setRightIcon(
                        showCloseIcon
                                ? DidiThemeManager.getInstance().getResolver(context)
                                .getDrawable(com.android.didi.themebase.R.attr.go_notification_inform_close)
                                : AppCompatResources.getDrawable(context, R.drawable.go_notification_inform_arrow)
                );
                break;
            }
        }
        return notification;
    }

    /**
     * Only delegates to ConstraintLayout, so the measured size comes from the layout and its
     * constraints.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Source-retention IntDef: lint checks the values passed to create, but at runtime the
     * parameter is a plain int.
     */
    @IntDef({
            Type.ALERT, Type.INFORM
    })
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Type {
        int ALERT = 1;
        int INFORM = 2;
    }
}
