package theme;

import android.content.res.Resources;

/**
 * Interface to apply theme
 */
public interface ThemeApplier {

    /**
     * Implementations apply their styling to the theme they are given.
     */
    void applyTheme(Resources.Theme theme);
}
