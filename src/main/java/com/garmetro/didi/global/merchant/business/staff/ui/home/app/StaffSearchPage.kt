/*
 * Defines the staff search page, registered at "/staffManageSearch", on top of AbstractSearchPage.
 * Its results are shown by StaffSearchResultComponent. It supplies a fixed default search key, a
 * localized hint, and plain text input.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app

import android.text.InputType
import android.view.ViewGroup
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.component.StaffSearchResultComponent
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent
import com.garmetro.didi.global.merchant.common.search.AbstractSearchPage
import route.PageRoute

@PageRoute("/staffManageSearch")
class StaffSearchPage : AbstractSearchPage() {

    /**
     * The component builds the staff view and presenter that do the actual fetching and listing.
     */
    override fun createResultComponent(viewGroup: ViewGroup)
            : AbstractSearchResultComponent<*, *> {
        return StaffSearchResultComponent(viewGroup)
    }

    override fun getDefaultSearchKey(): String {
        return "need_init_search_by_other_condition"
    }

    override fun getSearchHint(): String {
        return getString(R.string.FoodB_202210__drcx)
    }

    override fun getSearchInputType(): Int {
        return InputType.TYPE_CLASS_TEXT
    }
}
