/*
 * Handler registered under the alias LinearLayout.LayoutParams. It applies the shared
 * params-direction pass, then converts the child's gravity within its LinearLayout parent.
 */
package drtl.layout

import android.widget.LinearLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "LinearLayout.LayoutParams")
class LinearLayoutParamsHandler : IDrtl<LinearLayout.LayoutParams> {

    override fun getType(): Class<LinearLayout.LayoutParams> {
        return LinearLayout.LayoutParams::class.java
    }

    override fun apply(params: LinearLayout.LayoutParams) {
        LayoutGravityUtils.applyParamsDirection(params)

        // 处理 gravity
        params.gravity = LayoutGravityUtils.convertGravity(params.gravity)
    }

}
