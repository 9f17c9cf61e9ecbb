/*
 * Handler registered under the alias LinearLayout. It adapts a LinearLayout to layout direction.
 * Between the shared direction/weight passes and the padding/margin passes, it converts the
 * layout's own gravity. Older platform versions lack a gravity getter, so gravity is read through
 * reflection there.
 */
package drtl.layout

import android.os.Build
import android.view.Gravity
import android.widget.LinearLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "LinearLayout")
class LinearLayoutHandler : IDrtl<LinearLayout> {

    override fun getType(): Class<LinearLayout> {
        return LinearLayout::class.java
    }

    override fun apply(linearLayout: LinearLayout) {
        LayoutGravityUtils.applyLayoutDirection(linearLayout)
        LayoutGravityUtils.applyLayoutWeight(linearLayout)
        // Extension called on the layout with itself as the argument. Gravity conversion happens
        // after direction and weight and before padding and margin.
        linearLayout.applyGravity(linearLayout)
        LayoutGravityUtils.applyPadding(linearLayout)
        LayoutGravityUtils.applyMargin(linearLayout)
    }

    // 转换自身 gravity，低版本通过反射读取 mGravity
    fun LinearLayout.applyGravity(linearLayout: LinearLayout) {
        // LinearLayout exposes getGravity from API 24, so the property can be read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gravity = LayoutGravityUtils.convertGravity(gravity)
        } else {
            try {
                // Below API 24 the private mGravity field is read reflectively. Any failure is
                // printed, and gravity is left unchanged.
                val gravityField = LinearLayout::class.java.getDeclaredField("mGravity")
                gravityField.isAccessible = true
                // A null read falls back to START or TOP before conversion.
                val gravityValue = gravityField.get(linearLayout) as Int?
                gravity = LayoutGravityUtils.convertGravity(gravityValue ?: (Gravity.START or Gravity.TOP))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
