/*
 * Registered as the generic IDrtl provider for View. It accepts any View instance and mirrors its
 * padding, layout gravity, background and foreground.
 */
package drtl.layout

import android.view.View
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "View"
)
class ViewDrtl : IDrtl<View> {

    override fun getType(): Class<View> = View::class.java

    override fun filter(any: Any): Boolean = any is View

    override fun apply(target: View) {
        LayoutGravityUtils.mirrorPadding(target)
        LayoutGravityUtils.mirrorLayoutGravity(target)
        LayoutGravityUtils.mirrorBackground(target)
        LayoutGravityUtils.mirrorForeground(target)
    }
}
