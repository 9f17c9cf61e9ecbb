/*
 * Registered as an IDrtl provider for RelativeLayout. It mirrors the container's layout gravity,
 * padding, background and foreground, and its own content gravity.
 */
package drtl.layout

import android.widget.RelativeLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "RelativeLayout"
)
class RelativeLayoutDrtl : IDrtl<RelativeLayout> {

    override fun getType(): Class<RelativeLayout> = RelativeLayout::class.java

    override fun apply(target: RelativeLayout) {
        LayoutGravityUtils.mirrorLayoutGravity(target)
        LayoutGravityUtils.mirrorPadding(target)
        // mirrorGravity returns a new value instead of changing the view, so the result has to be
        // assigned back to gravity.
        target.gravity = LayoutGravityUtils.mirrorGravity(target.gravity)
        LayoutGravityUtils.mirrorBackground(target)
        LayoutGravityUtils.mirrorForeground(target)
    }
}
