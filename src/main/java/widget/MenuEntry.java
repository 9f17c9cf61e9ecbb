/*
 * Holds a menu row's title, subtitle, icon resource id and click listener, all set in the
 * constructor.
 */
package widget;

import android.view.View;

public class MenuEntry {
    public String title;
    public String subtitle;
    /**
     * An Android resource id for the row's icon.
     */
    public int iconResId;
    public View.OnClickListener clickListener;

    public MenuEntry(String title, String subtitle, int iconResId, View.OnClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.clickListener = clickListener;
    }

    public int getIconResId() {
        return iconResId;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
