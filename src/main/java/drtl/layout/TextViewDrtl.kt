/*
 * Registered as an IDrtl provider for TextView. It mirrors the text gravity, padding and layout
 * gravity. It re-applies left/right compound drawables as start/end ones, then mirrors the
 * background and foreground.
 */
package drtl.layout

import android.widget.TextView
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "TextView"
)
class TextViewDrtl : IDrtl<TextView> {

    override fun getType(): Class<TextView> = TextView::class.java

    override fun apply(target: TextView) {
        target.gravity = LayoutGravityUtils.mirrorGravity(target.gravity)
        LayoutGravityUtils.mirrorPadding(target)
        LayoutGravityUtils.mirrorLayoutGravity(target)
        // compoundDrawables is ordered left, top, right, bottom. When a side drawable exists, the
        // four drawables are set again as relative start, top, end, bottom, so they follow the
        // layout direction. Rows with only top or bottom drawables are left untouched.
        if (target.compoundDrawables[0] != null || target.compoundDrawables[2] != null) {
            target.setCompoundDrawablesRelative(
                target.compoundDrawables[0],
                target.compoundDrawables[1],
                target.compoundDrawables[2],
                target.compoundDrawables[3]
            )
        }
        LayoutGravityUtils.mirrorBackground(target)
        LayoutGravityUtils.mirrorForeground(target)
    }
}
