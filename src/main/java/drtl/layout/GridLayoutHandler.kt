/*
 * Handler registered under the alias GridLayout. It adapts a GridLayout to layout direction by
 * running the direction, weight, padding and margin passes of LayoutGravityUtils in that order.
 */
package drtl.layout

import android.widget.GridLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "GridLayout")
class GridLayoutHandler : IDrtl<GridLayout> {

    override fun getType(): Class<GridLayout> {
        return GridLayout::class.java
    }

    override fun apply(gridLayout: GridLayout) {
        LayoutGravityUtils.applyLayoutDirection(gridLayout)
        LayoutGravityUtils.applyLayoutWeight(gridLayout)
        LayoutGravityUtils.applyPadding(gridLayout)
        LayoutGravityUtils.applyMargin(gridLayout)
    }

}
