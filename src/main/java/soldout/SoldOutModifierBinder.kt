/*
 * Lets a list adapter render OrderedDishMenuItem rows in the sold-out list: bindDataType names
 * that item class, and createItemHolder returns a new SoldOutModifierHolder on each call.
 */
package soldout

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import dishmenu.BaseDishMenuItem
import dishmenu.OrderedDishMenuItem

class SoldOutModifierBinder : BaseBinder<BaseDishMenuItem>() {

    override fun bindDataType(): Class<OrderedDishMenuItem> {
        return OrderedDishMenuItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return SoldOutModifierHolder()
    }
}
