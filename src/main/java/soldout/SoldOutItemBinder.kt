/*
 * Lets a list adapter render SelectedDishMenuItem rows in the sold-out list: bindDataType names
 * that item class, and createItemHolder returns a new SoldOutItemHolder on each call.
 */
package soldout

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import dishmenu.BaseDishMenuItem
import dishmenu.SelectedDishMenuItem

class SoldOutItemBinder : BaseBinder<BaseDishMenuItem>() {

    override fun bindDataType(): Class<SelectedDishMenuItem> {
        return SelectedDishMenuItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return SoldOutItemHolder()
    }
}
