/*
 * Inflates a guide item layout into this ConstraintLayout and puts the text passed to setContent
 * into its text view.
 */
package merchant.selfdelivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import annotations.ExposedApi
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

class SelfDeliveryGuideItemView @JvmOverloads @ExposedApi constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val textView: GOTextView
    fun setContent(content: String) {
        textView.setText(content)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_self_delivery_guide_item, this)
        // The lookup has to come after inflate, since the view exists only once the layout is
        // inflated.
        textView =
            findViewById<GOTextView>(R.id.merchant_self_delivery_guide_text)
    }
}
