/*
 * Registered as an IDrtl provider under a margin-params alias. Its apply passes the params to
 * LayoutGravityUtils.mirrorMargins.
 */
package drtl.layout

import android.view.ViewGroup
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "ViewGroup.MarginLayoutParams"
)
class MarginLayoutParamsDrtl : IDrtl<ViewGroup.MarginLayoutParams> {

    override fun getType(): Class<ViewGroup.MarginLayoutParams> =
        ViewGroup.MarginLayoutParams::class.java

    /**
     * This is an instance check, so it also returns true for subclasses such as
     * RelativeLayout.LayoutParams.
     */
    override fun filter(any: Any): Boolean = any is ViewGroup.MarginLayoutParams

    override fun apply(target: ViewGroup.MarginLayoutParams) {
        LayoutGravityUtils.mirrorMargins(target)
    }
}
