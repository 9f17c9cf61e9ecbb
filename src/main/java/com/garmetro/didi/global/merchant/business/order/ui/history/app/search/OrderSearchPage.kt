/*
 * Configures the shared search page for order lookup: it supplies the hint text, limits input to
 * numbers and plugs in the order result component that shows the matches.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.search

import android.text.InputType
import android.view.ViewGroup
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent
import com.garmetro.didi.global.merchant.common.search.AbstractSearchPage
import route.PageRoute

@PageRoute("/orderSearch_kt")
class OrderSearchPage : AbstractSearchPage() {
    override fun getSearchHint(): String {
        return getString(R.string.FoodB_Indication_aTIE_gcEr)
    }

    override fun getSearchInputType(): Int {
        // A numeric-only keyboard is requested, so queries typed here are digits.
        return InputType.TYPE_CLASS_NUMBER
    }

    override fun createResultComponent(viewGroup: ViewGroup): AbstractSearchResultComponent<*, *> {
        return OrderSearchResultComponent(viewGroup)
    }
}
