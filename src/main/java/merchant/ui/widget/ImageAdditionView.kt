/*
 * Inflates a fixed layout into this ConstraintLayout and exposes only its text label through
 * setText.
 */
package merchant.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class ImageAdditionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The init block runs at construction, so rftvText is bound before any caller can reach
     * setText.
     */
    init {
        initView()
    }

    private lateinit var rftvText: RFTextView

    private fun initView() {
        // With attachToRoot true, the layout's views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_image_addition, this, true)

        rftvText = findViewById(R.id.merchant_custom_rftv_add_pic)

    }

    fun setText(text: String) {
        rftvText.text = text
    }
}
