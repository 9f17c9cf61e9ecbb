/*
 * Handler registered under the alias CoordinatorLayout.LayoutParams. It applies only the shared
 * params-direction pass; unlike the FrameLayout and LinearLayout params handlers, it leaves the
 * child's gravity as set.
 */
package drtl.layout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "CoordinatorLayout.LayoutParams")
class CoordinatorLayoutParamsHandler : IDrtl<CoordinatorLayout.LayoutParams> {

    override fun getType(): Class<CoordinatorLayout.LayoutParams> {
        return CoordinatorLayout.LayoutParams::class.java
    }

    override fun apply(params: CoordinatorLayout.LayoutParams) {
        LayoutGravityUtils.applyParamsDirection(params)
    }

}
