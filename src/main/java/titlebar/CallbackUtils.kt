package titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.garmetro.didi.global.merchant.business.home.widget.MerchantImMessageEnterView

/**
 * An IM entry of the home title bar on the right; msgType 1 is the customer chat entry, 2 the
 * message entry.
 */
class CallbackUtils(private val msgType: Int) : TitleViewProvider() {

    override fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        val enterView = MerchantImMessageEnterView(context)
        enterView.msgType = msgType
        return enterView
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        return inflateView(context, inflater, parent)
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(-2, -1)
    }
}
