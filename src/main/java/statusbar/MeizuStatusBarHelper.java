/*
 * Makes status bar icons dark or light by toggling one bit in a vendor field of the window's
 * layout params, reached through reflection. Any failure is printed and otherwise ignored.
 */
package statusbar;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

import statusbarstyle.StatusBarStyler;

public class MeizuStatusBarHelper implements StatusBarStyler {
    @Override // statusbarstyle.StatusBarStyler
    public void setDarkStatusBarIcons(Activity activity, boolean dark) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, so it is read with a null instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (dark) {
                // Setting ORs the bit in and clearing ANDs with its complement, so the other bits
                // in the field keep their values.
                meizuFlags.setInt(params, bit | value);
            } else {
                meizuFlags.setInt(params, value & (~bit));
            }
            // The params object was changed in place; setAttributes is what makes the window apply
            // it.
            activity.getWindow().setAttributes(params);
            darkFlag.setAccessible(false);
            meizuFlags.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
