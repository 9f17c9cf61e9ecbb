package rtl;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Mirrors views for right-to-left locales: direction, gravity, padding, margins and drawables. Every
 * method leaves the view unchanged when the locale is left to right.
 */
public final class LayoutGravityUtils {

    private LayoutGravityUtils() {
    }

    public static void applyLayoutDirection(View view) {
        if (RtlSettings.isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static void applyParamsDirection(ViewGroup.LayoutParams params) {
        if (RtlSettings.isRtl() && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Weights keep their order: the layout direction already reverses the children of a row.
     */
    public static void applyLayoutWeight(View view) {
    }

    /**
     * Absolute LEFT/RIGHT become START/END, so they follow the layout direction.
     */
    public static int convertGravity(int gravity) {
        if (!RtlSettings.isRtl() || gravity == -1 || (gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {
            return gravity;
        }
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return (gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.START;
        }
        if (horizontal == Gravity.RIGHT) {
            return (gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.END;
        }
        return gravity;
    }

    /**
     * Swaps left and right (and start and end).
     */
    public static int mirrorGravity(int gravity) {
        if (!RtlSettings.isRtl() || gravity == -1) {
            return gravity;
        }
        int relative = gravity & Gravity.RELATIVE_LAYOUT_DIRECTION;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
        int rest = gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return rest | relative | Gravity.RIGHT;
        }
        if (horizontal == Gravity.RIGHT) {
            return rest | relative | Gravity.LEFT;
        }
        return gravity;
    }

    public static void mirrorLayoutGravity(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = mirrorGravity(((FrameLayout.LayoutParams) params).gravity);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = mirrorGravity(((LinearLayout.LayoutParams) params).gravity);
        }
    }

    public static void applyPadding(View view) {
        mirrorPadding(view);
    }

    public static void mirrorPadding(View view) {
        if (RtlSettings.isRtl()) {
            view.setPadding(view.getPaddingRight(), view.getPaddingTop(), view.getPaddingLeft(), view.getPaddingBottom());
        }
    }

    public static void applyMargin(View view) {
        mirrorMargins(view);
    }

    public static void mirrorMargins(View view) {
        if (RtlSettings.isRtl() && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int left = params.leftMargin;
            params.leftMargin = params.rightMargin;
            params.rightMargin = left;
            view.setLayoutParams(params);
        }
    }

    public static void mirrorMargins(ViewGroup.MarginLayoutParams params) {
        if (RtlSettings.isRtl()) {
            int left = params.leftMargin;
            params.leftMargin = params.rightMargin;
            params.rightMargin = left;
        }
    }

    public static void mirrorBackground(View view) {
        adjustForRtl(view.getBackground());
    }

    public static void mirrorForeground(View view) {
        adjustForRtl(view.getForeground());
    }

    public static void adjustForRtl(Drawable drawable) {
        if (drawable != null && RtlSettings.isRtl()) {
            drawable.setAutoMirrored(true);
        }
    }
}
