package titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.didi.rfusion.widget.RFIconView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

/**
 * The home title bar's ongoing-order search entry on the right: a tap opens the search page.
 */
class TitleBarRightItem : TitleViewProvider() {

    override fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        val searchIcon = RFIconView(context)
        searchIcon.setText(com.didi.rfusion.R.string.rf_icon_outline_search)
        searchIcon.setOnClickListener { onSearchClick() }
        return searchIcon
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        return inflateView(context, inflater, parent)
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(-2, -1)
    }

    private fun onSearchClick() {
        MerchantTrackHelper.trackOngoingOrderSearchEntryClick()
        Router2.newRequest().path("/orderOngoingSearch").open()
    }
}
