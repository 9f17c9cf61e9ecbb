/*
 * Builds a selectable row that inflates its layout during construction and keeps the radio control
 * and divider it contains. The radio is made non-clickable, so its owner drives the checked state
 * through setSelection, and isSelected reports that state. The other setters forward title, tips,
 * divider visibility and enabled state to those children.
 */
package app.merchant.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import annotations.ExposedApi
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.rfusion.widget.selector.RFSelectorButton
import com.garmetro.didi.global.merchant.R

class OperationTypeItemView @ExposedApi @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var rfRadio: RFRadio

    lateinit var viewDivider : View

    /**
     * Defaults to Integer.MAX_VALUE until a caller assigns it, and this view never reads it.
     */
    var type = Integer.MAX_VALUE

    init {
        // Runs during construction so both lateinit fields are assigned before other members use
        // them.
        initView()
    }

    /**
     * Reports the radio's checked state instead of the view's own selected flag.
     */
    override fun isSelected(): Boolean = rfRadio.isChecked

    fun initView() {
        LayoutInflater
            .from(context)
            .inflate(R.layout.merchant_layout_operation_business_online_type_item, this, true)
        rfRadio = findViewById(R.id.merchant_custom_rf_radio)
        viewDivider = findViewById(R.id.merchant_view_divider)
        // Disables clicks on the radio itself, so check changes come through setSelection.
        rfRadio.isClickable = false
    }

    fun setDividerVisible(isVisible: Boolean) {
        // GONE frees the divider's space, unlike INVISIBLE.
        viewDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnCheckedChangeListener(
        listener: (button: RFSelectorButton, checked: Boolean) -> Unit
    ) {
        // Passes RFRadio's callback through with the same button and checked values.
        rfRadio.setOnCheckedChangeListener { button, checked ->
            listener.invoke(button, checked)
        }
    }

    fun setSelection(isSelected:Boolean) {
        rfRadio.isChecked = isSelected
    }

    fun setSelectionVisible(isVisible: Boolean) {
        // Sets only the radio's enabled state and leaves its visibility unchanged.
        rfRadio .isEnabled=isVisible
    }

    fun setTips(tips: String) {
        rfRadio.setTips(tips)
    }

    fun setTitle(title: String) {
        rfRadio.setTitle(title)
    }
}
