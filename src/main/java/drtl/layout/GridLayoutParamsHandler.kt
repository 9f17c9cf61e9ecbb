/*
 * Handler registered under the alias GridLayout.LayoutParams. It applies only the shared
 * params-direction pass and converts no gravity.
 */
package drtl.layout

import android.widget.GridLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "GridLayout.LayoutParams")
class GridLayoutParamsHandler : IDrtl<GridLayout.LayoutParams> {

    override fun getType(): Class<GridLayout.LayoutParams> {
        return GridLayout.LayoutParams::class.java
    }

    override fun apply(params: GridLayout.LayoutParams) {
        LayoutGravityUtils.applyParamsDirection(params)
    }

}
