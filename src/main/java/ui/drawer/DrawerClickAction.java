/*
 * Applies the anti-shake filter to drawer taps. handleDrawerClick checks isFastDoubleClick, then
 * calls onDrawerClick. Plain view clicks end in the final, empty onAntiShakeClick.
 */
package ui.drawer;

import android.view.View;

import com.didi.global.globaluikit.drawer.LEGODrawer;

public abstract class DrawerClickAction extends AntiShakeClickListener {

    @Override
    public final void onAntiShakeClick(View v) {

    }

    public void handleDrawerClick(LEGODrawer drawer) {
        if (isFastDoubleClick()) {
            return;
        }
        onDrawerClick(drawer);
    }

    public abstract void onDrawerClick(LEGODrawer drawer);
}
