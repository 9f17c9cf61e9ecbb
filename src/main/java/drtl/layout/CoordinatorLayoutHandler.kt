package drtl.layout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

/**
 * Handler registered under the alias CoordinatorLayout. It adapts a CoordinatorLayout to layout
 * direction using the shared LayoutGravityUtils passes: direction, then weight, padding and
 * margin.
 */
@ServiceProvider(IDrtl::class, alias = "CoordinatorLayout")
class CoordinatorLayoutHandler : IDrtl<CoordinatorLayout> {

    override fun getType(): Class<CoordinatorLayout> {
        return CoordinatorLayout::class.java
    }

    override fun apply(coordinatorLayout: CoordinatorLayout) {
        LayoutGravityUtils.applyLayoutDirection(coordinatorLayout)
        LayoutGravityUtils.applyLayoutWeight(coordinatorLayout)
        LayoutGravityUtils.applyPadding(coordinatorLayout)
        LayoutGravityUtils.applyMargin(coordinatorLayout)
    }

}
