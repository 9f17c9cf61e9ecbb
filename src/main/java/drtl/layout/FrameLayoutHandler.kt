/*
 * Handler registered under the alias FrameLayout. It adapts a FrameLayout to layout direction by
 * running the direction, weight, padding and margin passes of LayoutGravityUtils in that order.
 */
package drtl.layout

import android.widget.FrameLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "FrameLayout")
class FrameLayoutHandler : IDrtl<FrameLayout> {

    override fun getType(): Class<FrameLayout> {
        return FrameLayout::class.java
    }

    override fun apply(frameLayout: FrameLayout) {
        LayoutGravityUtils.applyLayoutDirection(frameLayout)
        LayoutGravityUtils.applyLayoutWeight(frameLayout)
        LayoutGravityUtils.applyPadding(frameLayout)
        LayoutGravityUtils.applyMargin(frameLayout)
    }

}
