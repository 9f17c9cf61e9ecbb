/*
 * Wraps one dish entry for a list, pairing parent and own ids with a mutable selection flag;
 * subclasses only override copy so that it keeps their own type.
 */
package dishmenu

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper

/**
 * <pre>
 *     Desc: 菜品列表子个体
 * </pre>
 */
@SuppressLint("MemberName")
open class BaseDishMenuItem(val pid: String?, val id: String?, private var isSelected: Boolean = false, val orderMenuWrapper: OrderMenuWrapper<OrderDishModel2>) {

    val dish: OrderDishModel2 get() = orderMenuWrapper.orderInfo

    fun isSelected(): Boolean = isSelected

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Equality and hashCode use id alone, so pid, selection and wrapper are ignored, and two items
     * with null ids are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BaseDishMenuItem) return false

        if (id != other.id) return false

        return true
    }

    open fun copy(): BaseDishMenuItem = BaseDishMenuItem(pid, id, isSelected, orderMenuWrapper)

    override fun hashCode(): Int = id?.hashCode() ?: 0

}
