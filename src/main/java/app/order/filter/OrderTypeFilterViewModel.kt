/*
 * Builds the fixed list of order type options for a dropdown filter menu. Each factory creates one
 * ListFilterItem with a name read through the inherited context, a count and isEnabled set to
 * false. loadFilterItems adds them in a fixed order and passes the list to setAllData in
 * BaseListFilterViewModel. Only createAllTypeItem is public, so other code can build just the
 * all-types entry.
 */
package app.order.filter

import android.content.Context
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.BaseListFilterViewModel
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem

class OrderTypeFilterViewModel(context: Context?, dropDownMenu: DropDownMenu?) :
    BaseListFilterViewModel(context, dropDownMenu) {

    private fun createAfterSaleItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.merchant_order_history_order_type_after_sale)
        filterItem.count = 1
        filterItem.isEnabled = false
        return filterItem
    }

    private fun createAppealItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.FoodB_Appeal_zkWS_sNGw)
        filterItem.count = 2
        filterItem.isEnabled = false
        return filterItem
    }

    fun createAllTypeItem(): ListFilterItem {
        val filterItem = ListFilterItem()
        filterItem.name = context.getString(R.string.Groceries_side_nWMb_CXTC)
        filterItem.count = 0
        filterItem.isEnabled = false
        return filterItem
    }

    /**
     * Items go in as all types, after-sale, appeal, so their counts 0, 1 and 2 equal their
     * positions; any change to the order must keep those counts in step.
     */
    fun loadFilterItems() {
        val items = ArrayList<ListFilterItem>()

        items.add(createAllTypeItem())
        items.add(createAfterSaleItem())
        items.add(createAppealItem())

        setAllData(items)
    }
}
