/*
 * Requests dark or light status bar icons by calling a vendor setExtraFlags method on the window
 * through reflection. If the class, field or method is missing, the exception is printed and the
 * icons stay unchanged.
 */
package statusbar;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import statusbarstyle.StatusBarStyler;

public class MiuiStatusBarHelper implements StatusBarStyler {
    @Override // statusbarstyle.StatusBarStyler
    public void setDarkStatusBarIcons(Activity activity, boolean dark) {
        Class windowClass = activity.getWindow().getClass();
        try {
            Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int bit = field.getInt(layoutParamsCls);
            Class[] paramTypes = {Integer.TYPE, Integer.TYPE};
            Method method = windowClass.getMethod("setExtraFlags", paramTypes);
            // The second argument is the mask, so only this bit changes; the value is the bit to
            // set it or 0 to clear it.
            Object[] paramValues = {Integer.valueOf(dark ? bit : 0), Integer.valueOf(bit)};
            method.invoke(activity.getWindow(), paramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
