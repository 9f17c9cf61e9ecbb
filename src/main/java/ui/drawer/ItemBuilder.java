/*
 * Mutable holder for a drawer item's icon, badge icon and title. Each setter returns the same
 * instance, so calls can be chained. The fields are public, so direct writes skip the setters.
 * Resource ids that are never set stay 0.
 */
package ui.drawer;

import androidx.annotation.DrawableRes;

public class ItemBuilder {

    @DrawableRes
    public int iconRes;

    @DrawableRes
    public int badgeIconRes;

    public String title;

    public int getIconRes() {
        return iconRes;
    }

    public int getBadgeIconRes() {
        return badgeIconRes;
    }

    public String getTitle() {
        return title;
    }

    public ItemBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ItemBuilder setBadgeIconRes(int badgeIconRes) {
        this.badgeIconRes = badgeIconRes;
        return this;
    }

    public ItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }


}
