/*
 * Reads the display density scale factor from the given context's resources; the context must be
 * non-null.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static float getDensity(Context context) {
        new DisplayMetrics();
        return context.getResources().getDisplayMetrics().density;
    }
}
