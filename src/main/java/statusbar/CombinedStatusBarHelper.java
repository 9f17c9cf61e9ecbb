/*
 * Applies icon darkness twice: first through the parent's reflective window flag, then through the
 * standard system UI flags from StatusBarUtils.
 */
package statusbar;

import android.app.Activity;

public class CombinedStatusBarHelper extends MiuiStatusBarHelper {
    @Override // statusbar.MiuiStatusBarHelper, statusbarstyle.StatusBarStyler
    public void setDarkStatusBarIcons(Activity activity, boolean dark) {
        super.setDarkStatusBarIcons(activity, dark);
        new StatusBarUtils().setDarkStatusBarIcons(activity, dark);
    }
}
