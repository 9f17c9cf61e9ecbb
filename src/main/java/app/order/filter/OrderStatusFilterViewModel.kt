/*
 * Builds the fixed list of order status options for a dropdown filter menu. Each factory makes one
 * ListFilterItem with a name from the inherited context's string resources, a count and isEnabled
 * set to false. loadFilterItems collects the items in a set order and hands them to setAllData
 * from BaseListFilterViewModel. createAllStatusItem is public, so callers can build that entry on
 * its own.
 */
package app.order.filter

import android.content.Context
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.BaseListFilterViewModel
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem

class OrderStatusFilterViewModel(context: Context?, dropDownMenu: DropDownMenu?) :
    BaseListFilterViewModel(context, dropDownMenu) {

    private fun createCanceledItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.merchant_common_canceled)
        filterItem.count = 2
        filterItem.isEnabled = false
        return filterItem
    }

    private fun createCompletedItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.merchant_common_completed)
        filterItem.count = 1
        filterItem.isEnabled = false
        return filterItem
    }

    /**
     * Same shape as the private factories, but with count 0, which matches its first place in the
     * list built below.
     */
    fun createAllStatusItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.FoodB_202202_All_Status_NkFA)
        filterItem.count = 0
        filterItem.isEnabled = false
        return filterItem
    }

    /**
     * The order is all, completed, canceled, so each item's count (0, 1, 2) equals its index in
     * the list; reordering the adds breaks that match.
     */
    fun loadFilterItems() {
        val items = ArrayList<ListFilterItem>()

        items.add(createAllStatusItem())
        items.add(createCompletedItem())
        items.add(createCanceledItem())

        setAllData(items)
    }
}
