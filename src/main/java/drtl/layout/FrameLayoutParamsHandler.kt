/*
 * Handler registered under the alias FrameLayout.LayoutParams. It applies the shared
 * params-direction pass and then converts the child's gravity.
 */
package drtl.layout

import android.widget.FrameLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "FrameLayout.LayoutParams")
class FrameLayoutParamsHandler : IDrtl<FrameLayout.LayoutParams> {

    override fun getType(): Class<FrameLayout.LayoutParams> {
        return FrameLayout.LayoutParams::class.java
    }

    override fun apply(params: FrameLayout.LayoutParams) {
        LayoutGravityUtils.applyParamsDirection(params)
        // The converted value replaces the gravity that positions this child inside its
        // FrameLayout parent.
        params.gravity = LayoutGravityUtils.convertGravity(params.gravity)
    }

}
