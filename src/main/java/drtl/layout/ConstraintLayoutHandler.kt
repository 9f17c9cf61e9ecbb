/*
 * Handler registered under the alias ConstraintLayout. It adapts a ConstraintLayout to layout
 * direction by running the direction, weight, padding and margin passes of LayoutGravityUtils in
 * that order.
 */
package drtl.layout

import androidx.constraintlayout.widget.ConstraintLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "ConstraintLayout")
class ConstraintLayoutHandler : IDrtl<ConstraintLayout> {

    override fun getType(): Class<ConstraintLayout> {
        return ConstraintLayout::class.java
    }

    override fun apply(constraintLayout: ConstraintLayout) {
        LayoutGravityUtils.applyLayoutDirection(constraintLayout)
        LayoutGravityUtils.applyLayoutWeight(constraintLayout)
        LayoutGravityUtils.applyPadding(constraintLayout)
        LayoutGravityUtils.applyMargin(constraintLayout)
    }

}
