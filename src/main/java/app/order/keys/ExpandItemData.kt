package app.order.keys

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.widget.OrderExpandView2

/**
 * The fold/unfold row of an order's content list.
 */
class ExpandItemData(
    model: OrderModel2,
    type: Int,
    private val expandName: String?,
    private var collapsed: Boolean,
    private val clickListener: OrderExpandView2.CallBack
) : OrderKey(model, type) {

    private var compactMode = false

    fun isCollapsed(): Boolean = collapsed

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    fun getExpandName(): String? = expandName

    fun getClickListener(): OrderExpandView2.CallBack = clickListener

    fun isCompactMode(): Boolean = compactMode

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandItemData) return false
        return collapsed == other.collapsed && compactMode == other.compactMode && expandName == other.expandName
    }
}
