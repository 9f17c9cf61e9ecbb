/*
 * Builds the staff role filter for a drop-down menu, with entries for all, super admin, manager
 * and attendant, each named from a string resource. loadFilterData creates the four entries in
 * that order and passes the list to setAllData.
 */
package staff.filter

import android.content.Context
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.BaseListFilterViewModel
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem

class StaffFilterViewModel(context: Context?, dropDownMenu: DropDownMenu?) : BaseListFilterViewModel(context, dropDownMenu) {

    fun createSuperAdminItem(): ListFilterItem {
        val item = ListFilterItem()
        item.name = context.getString(R.string.merchant_staff_manage_super_admin)
        // Each factory sets a fixed count (all 0, super admin 1, manager 2, attendant 3), and none
        // starts selected.
        item.count = 1
        item.isSelected = false
        return item
    }

    fun createAllItem(): ListFilterItem {
        val item = ListFilterItem()
        item.name = context.getString(R.string.FoodB_202210__JbjC)
        item.count = 0
        item.isSelected = false
        return item
    }

    fun createManagerItem(): ListFilterItem {
        val item = ListFilterItem()
        item.name = context.getString(R.string.merchant_staff_manage_manager)
        item.count = 2
        item.isSelected = false
        return item
    }

    fun createAttendantItem(): ListFilterItem {
        val item = ListFilterItem()
        item.name = context.getString(R.string.merchant_staff_manage_attendant)
        item.count = 3
        item.isSelected = false
        return item
    }

    /**
     * Each call creates new unselected items instead of reusing earlier ones.
     */
    fun loadFilterData() {
        val list: MutableList<ListFilterItem> = ArrayList()
        list.add(createAllItem())
        list.add(createSuperAdminItem())
        list.add(createManagerItem())
        list.add(createAttendantItem())
        // Hands the list to the base class in the order the items were added.
        setAllData(list)
    }

}
