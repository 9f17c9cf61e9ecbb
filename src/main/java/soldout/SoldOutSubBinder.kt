/*
 * Lets a list adapter render DishMenuItemCopy rows: bindDataType names that class, and
 * createItemHolder returns a new SoldOutSubHolder on each call.
 */
package soldout

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import dishmenu.BaseDishMenuItem
import dishmenu.DishMenuItemCopy

class SoldOutSubBinder : BaseBinder<BaseDishMenuItem>() {
    override fun bindDataType(): Class<DishMenuItemCopy> {
        return DishMenuItemCopy::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return SoldOutSubHolder()
    }
}
