/*
 * Service-provider handler registered under the alias AbsoluteLayout. It adapts an AbsoluteLayout
 * to layout direction by running the LayoutGravityUtils direction, weight, padding and margin
 * passes in that order.
 */
package drtl.layout

import android.widget.AbsoluteLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "AbsoluteLayout")
class AbsoluteLayoutHandler : IDrtl<AbsoluteLayout> {

    override fun getType(): Class<AbsoluteLayout> {
        return AbsoluteLayout::class.java
    }

    override fun apply(absoluteLayout: AbsoluteLayout) {
        LayoutGravityUtils.applyLayoutDirection(absoluteLayout)
        LayoutGravityUtils.applyLayoutWeight(absoluteLayout)
        LayoutGravityUtils.applyPadding(absoluteLayout)
        LayoutGravityUtils.applyMargin(absoluteLayout)
    }

}
