/*
 * Inflates one qualification row layout without attaching it to container, and exposes its title,
 * two hint labels and arrow. Callers add root to a parent through getView and fill the row with
 * the setters.
 */
package merchant.view.qualification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R

class QualificationItemView(context: Context?, container: ViewGroup?) {
    
    val root: View = LayoutInflater.from(context)
        .inflate(R.layout.merchant_layout_operation_qualification_item, container, false)
    val title: TextView = root.findViewById(R.id.merchant_tv_title)
    val hintApp: TextView = root.findViewById(R.id.merchant_tv_hint_app)
    val hintPad: TextView = root.findViewById(R.id.merchant_tv_hint_pad)
    val arrow: TextView = root.findViewById(R.id.merchant_custom_rfiv_arrow)
    
    /**
     * Passes two lambdas to ChannelSwitch.selectByAppFlag; the first hides hintApp and the second
     * hides hintPad.
     */
    init {
        ChannelSwitch.selectByAppFlag(
            null,
            {
                hintApp.visibility = View.GONE
            },
            {
                hintPad.visibility = View.GONE
            }
        )
    }

    fun getView(): View {
        return root
    }

    fun setArrowVisibility(visibility: Int) {
        arrow.visibility = visibility
    }

    /**
     * Both labels get the same text, so the hint is in place whichever label is shown.
     */
    fun setHint(hint: CharSequence?) {
        hintApp.text = hint
        hintPad.text = hint
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        root.setOnClickListener(listener)
    }

    fun setTitle(title: CharSequence?) {
        this.title.text = title
    }
}
