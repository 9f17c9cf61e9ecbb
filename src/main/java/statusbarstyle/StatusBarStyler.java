package statusbarstyle;

import android.app.Activity;

/**
 * Switches the status bar icons between dark and light, each vendor its own way.
 */
public interface StatusBarStyler {
    void setDarkStatusBarIcons(Activity activity, boolean dark);
}
