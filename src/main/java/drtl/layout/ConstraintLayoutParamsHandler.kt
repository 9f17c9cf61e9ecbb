/*
 * Copies each left/right constraint of a ConstraintLayout.LayoutParams into the matching start/end
 * constraint, so anchors follow layout direction. The left/right values stay in place alongside
 * the copies.
 */
package drtl.layout

import androidx.constraintlayout.widget.ConstraintLayout
import com.didichuxing.drtl.auto.IDrtl
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "ConstraintLayout.LayoutParams")
class ConstraintLayoutParamsHandler : IDrtl<ConstraintLayout.LayoutParams> {

    override fun getType(): Class<ConstraintLayout.LayoutParams> {
        return ConstraintLayout.LayoutParams::class.java
    }

    override fun apply(params: ConstraintLayout.LayoutParams) {
        // leftToLeft => startToStart
        if (params.leftToLeft != ConstraintLayout.LayoutParams.UNSET) {
            // UNSET sources are skipped, so an existing start/end value survives unless a real
            // left/right value overwrites it.
            params.startToStart = params.leftToLeft
        }
        // leftToRight => startToEnd
        if (params.leftToRight != ConstraintLayout.LayoutParams.UNSET) {
            // Example: leftToRight pointing at view A becomes startToEnd of A, so this view sits
            // after A's end edge in either direction.
            params.startToEnd = params.leftToRight
        }
        // rightToLeft => endToStart
        if (params.rightToLeft != ConstraintLayout.LayoutParams.UNSET) {
            params.endToStart = params.rightToLeft
        }
        // rightToRight => endToEnd
        if (params.rightToRight != ConstraintLayout.LayoutParams.UNSET) {
            params.endToEnd = params.rightToRight
        }
    }

}
