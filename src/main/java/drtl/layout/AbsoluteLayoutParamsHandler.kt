/*
 * Handler registered under the alias AbsoluteLayout.LayoutParams, so these params have a handler,
 * but applying it changes nothing.
 */
package drtl.layout

import android.widget.AbsoluteLayout
import com.didichuxing.drtl.auto.IDrtl
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "AbsoluteLayout.LayoutParams")
class AbsoluteLayoutParamsHandler : IDrtl<AbsoluteLayout.LayoutParams> {

    override fun getType(): Class<AbsoluteLayout.LayoutParams> {
        return AbsoluteLayout.LayoutParams::class.java
    }

    /**
     * The x and y positions are also left as they are, so children are not mirrored.
     */
    override fun apply(params: AbsoluteLayout.LayoutParams) {
        // AbsoluteLayout 是绝对布局，无 gravity 属性
    }

}
