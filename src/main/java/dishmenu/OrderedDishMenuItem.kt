/*
 * Subclass of the base dish item with no extra state; copy builds a new item of this type with the
 * current selection flag and the shared wrapper.
 */
package dishmenu

import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper

/**
 * <pre>
 *     Desc: 菜品列表子个体
 * </pre>
 */
class OrderedDishMenuItem (pid: String?, id: String?, isSelected: Boolean = false, orderMenuWrapper: OrderMenuWrapper<OrderDishModel2>) : BaseDishMenuItem(pid, id, isSelected, orderMenuWrapper) {

    override fun copy(): OrderedDishMenuItem = OrderedDishMenuItem(pid, id, isSelected(), orderMenuWrapper)

}
