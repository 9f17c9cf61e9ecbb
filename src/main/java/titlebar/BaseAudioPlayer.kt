package titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.garmetro.didi.global.merchant.business.home.ui.widget.HomeMenu

/**
 * The home title bar's menu on the left: a HomeMenu whose status icon follows the shop's online
 * status. A state set before the view exists is applied when it is created.
 */
class BaseAudioPlayer(private val clickListener: View.OnClickListener?) : TitleViewProvider() {

    private var menu: HomeMenu? = null
    private var onlineStatus = 0

    override fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        val homeMenu = HomeMenu(context)
        homeMenu.setOnClickListener(clickListener)
        menu = homeMenu
        applyStatus()
        return homeMenu
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        return inflateView(context, inflater, parent)
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(-2, -1)
    }

    fun showOnline() {
        onlineStatus = 1
        applyStatus()
    }

    fun showOffline() {
        onlineStatus = 2
        applyStatus()
    }

    fun showDefault() {
        onlineStatus = 0
        applyStatus()
    }

    private fun applyStatus() {
        val homeMenu = menu ?: return
        when (onlineStatus) {
            1 -> homeMenu.showHistoryState()
            2 -> homeMenu.showSuspendedState()
            else -> homeMenu.showClosedState()
        }
    }
}
