/*
 * Ties the staff search result view and presenter together for the shared search result framework,
 * creating a new instance of each through the two factory overrides.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app.component

import android.view.ViewGroup
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent

class StaffSearchResultComponent(viewGroup: ViewGroup) :
    AbstractSearchResultComponent<StaffSearchResultView, StaffSearchResultPresenter>(viewGroup) {

    override fun onCreateView(): StaffSearchResultView {
        return StaffSearchResultView()
    }

    override fun onCreatePresenter(): StaffSearchResultPresenter {
        return StaffSearchResultPresenter()
    }
}
