package titlebar

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.repo.RepoProvider
import app.titlebar2.TitleViewProvider
import com.didi.rfusion.widget.RFTextView

/**
 * The home title bar's shop name on the left, read from the current shop when the view is made.
 */
class AudioPlayer : TitleViewProvider() {

    override fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        val shopName = RFTextView(context, null)
        shopName.gravity = Gravity.CENTER_VERTICAL
        shopName.setSingleLine()
        shopName.ellipsize = TextUtils.TruncateAt.END
        shopName.text = RepoProvider.getMerchantRepo().currentShop?.shopName
        return shopName
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        return inflateView(context, inflater, parent)
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(-2, -1)
    }
}
