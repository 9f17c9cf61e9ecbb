/*
 * Renders staff search results in a list with a single-tab drop-down filter. Tapping a tab sets up
 * and loads StaffFilterViewModel's content. Picking a filter item sends its count as the new role
 * to the presenter, which refetches the list. The presenter pushes data back through setAllData
 * and appendAllData. Item taps are forwarded to the presenter's edit handler.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.staff.model.StaffUserEntity
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.binder.StaffItemBinder
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultView
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem
import staff.filter.StaffFilterViewModel

class StaffSearchResultView : AbstractSearchResultView<StaffUserEntity, StaffSearchResultPresenter>() {

    /**
     * Found in the inflated layout; the tab and filter listeners are attached to it in initData.
     */
    private var dropDownMenu: DropDownMenu? = null
    private var dropDownHelper: StaffFilterViewModel? = null
    /**
     * Read once from the helper in initData and passed on each tab click.
     */
    private var selectedOption: ListFilterItem? = null


    override fun initBinders() {
        registerBinder(StaffItemBinder())
    }

    /**
     * With attachToRoot true, inflate returns the container itself, so the menu is looked up
     * anywhere inside the container.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(
            R.layout.merchant_component_app_staff_search_result, container, true
        )
        dropDownMenu = view.findViewById<DropDownMenu>(R.id.merchant_custom_ddm)
        return view
    }

    override fun initData() {
        super.initData()
        dropDownMenu?.setTabs(arrayOf(getString(R.string.FoodB_202210__JbjC)))

        // The last expression is the view shown for the clicked tab
        dropDownMenu?.setOnTabClickListener { position ->
            dropDownHelper?.setup(position, selectedOption)
            dropDownHelper?.loadFilterData()
            dropDownHelper?.contentView
        }

        // Created after the tab listener is registered; that listener reads dropDownHelper at
        // click time, so it sees this instance.
        dropDownHelper = StaffFilterViewModel(dropDownMenu?.context, dropDownMenu)
        dropDownHelper?.setOnFilterItemClickListener { listFilterItem: ListFilterItem ->
            var presenter = presenter as StaffSearchResultPresenter
            // The item's count field is what the presenter stores and sends as the role.
            presenter.onRoleChanged(listFilterItem.count)
        }
        selectedOption = dropDownHelper?.selectedItem
    }

    /**
     * Replaces the whole list, used for first-page results; appendAllData adds load-more pages.
     */
    override fun setAllData(data: List<StaffUserEntity?>?) {
        mListView.setAllData(data)
    }

    fun appendAllData(data: List<StaffUserEntity?>?) {
        mListView.appendData(data)
    }

    fun clearAllData() {
        mListView.clearData()
    }

    fun getDropDownMenu(): DropDownMenu? {
        return dropDownMenu
    }

    fun setDropDownMenu(menu: DropDownMenu?) {
        this.dropDownMenu = menu
    }

    /**
     * Null items are ignored; the presenter then checks whether the user may be edited.
     */
    override fun onItemClick(data: StaffUserEntity?, view: View?) {
        data ?: return
        (this.presenter as StaffSearchResultPresenter).onEditStaffClicked(data)
    }

}
