/*
 * Registered as an IDrtl provider for RecyclerView. It mirrors padding, layout gravity, background
 * and foreground through LayoutGravityUtils. For a horizontal linear layout manager, it also sets
 * stackFromEnd from the current RTL setting.
 */
package drtl.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import rtl.RtlSettings
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "RecyclerView"
)
class RecyclerViewDrtl : IDrtl<RecyclerView> {

    override fun getType(): Class<RecyclerView> = RecyclerView::class.java

    override fun apply(target: RecyclerView) {
        LayoutGravityUtils.mirrorPadding(target)
        LayoutGravityUtils.mirrorLayoutGravity(target)
        LayoutGravityUtils.mirrorBackground(target)
        LayoutGravityUtils.mirrorForeground(target)
        // Only horizontal LinearLayoutManager and its subclasses are adjusted; any other layout manager keeps
        // its settings.
        if (target.layoutManager != null && target.layoutManager is LinearLayoutManager
            && (target.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
            val layoutManager = target.layoutManager as LinearLayoutManager
            // The flag is assigned on every call in both directions. An RTL pass sets it to true,
            // and a later LTR pass resets it to false rather than leaving the old value.
            layoutManager.stackFromEnd = RtlSettings.isRtl()
        }
    }
}
