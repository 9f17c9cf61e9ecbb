/*
 * Holds a sheet item's title and its normal and selected drawable resource ids; setters return
 * this so a style can be built in one chained expression.
 */
package sheet;

import androidx.annotation.DrawableRes;

public class SheetItemStyle {
    public String title;

    /**
     * Icon fields left unset stay 0, the int default.
     */
    @DrawableRes
    public int iconRes;

    @DrawableRes
    public int selectedIconRes;


    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public SheetItemStyle setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
        return this;
    }

    public SheetItemStyle setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SheetItemStyle setTitle(String title) {
        this.title = title;
        return this;
    }
}
