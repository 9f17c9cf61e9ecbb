/*
 * Makes the status bar transparent and tints it with a black overlay view of a chosen alpha inside
 * the activity's content frame. It also sets icon darkness through standard system UI flags.
 * setTransparentStatusBar first clears the bar's color, then adds or recolors the overlay.
 */
package statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import statusbarstyle.StatusBarStyler;

public class StatusBarUtils implements StatusBarStyler {
    public static void applyTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Expects the layout already at child 0, so child 1 is taken as the overlay from an
        // earlier call and only recolored. If the content is still empty, the overlay becomes
        // child 0 and a later call adds a second one.
        if (contentView.getChildCount() > 1) {
            contentView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            contentView.addView(createTranslucentView(activity, statusBarAlpha));
        }
    }

    public static View createTranslucentView(Activity activity, int statusBarAlpha) {
        View leftView = new View(activity);
        // The overlay is full width and exactly the status bar's height; alpha runs from 0 (clear)
        // to 255 (solid black).
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(-1, getStatusBarHeight(activity));
        leftView.setLayoutParams(params);
        leftView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        return leftView;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimen is not found, the id is 0 and this lookup throws
        // Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setTransparentStatusBar(Activity activity, int statusBarAlpha) {
        makeStatusBarTransparent(activity);
        applyTranslucentView(activity, statusBarAlpha);
    }

    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {
        // draw system bar backgrounds and drop the translucent status flag
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().clearFlags(67108864);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the whole system UI visibility value, so flags set elsewhere on the decor view are
     * cleared.
     */
    @Override // statusbarstyle.StatusBarStyler
    public void setDarkStatusBarIcons(Activity activity, boolean dark) {
        // fullscreen layout; the light status bar flag (dark icons) only when dark
        activity.getWindow().getDecorView().setSystemUiVisibility(dark ? 9216 : 1024);
    }
}
