/*
 * Provides a read-only form row with the same InputItem contract as the editable row. The hint is
 * shown as plain text in a TextView instead of as an EditText hint, and there is no way to enter
 * or read a value.
 */
package merchant.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmetro.didi.global.merchant.R

class TextInputItem(context: Context?, container: ViewGroup?) : InputItem {

    private val mView: View

    private val name: TextView

    private val hint: TextView

    private val arrow: TextView

    init {
        // The view is inflated and bound in init, so every val is assigned once before any method
        // runs. attachToRoot is false, so the caller adds getView() to a parent.
        mView = LayoutInflater.from(context)
            .inflate(R.layout.merchant_layout_operation_phone_edit_item, container, false)
        name = mView.findViewById(R.id.merchant_tv_title)
        hint = mView.findViewById(R.id.merchant_tv_hint)
        arrow = mView.findViewById(R.id.merchant_custom_rfiv_arrow)
    }

    override fun getView(): View {
        return mView
    }

    override fun setHint(hint: CharSequence?) {
        // The explicit this is required because the parameter named hint shadows the TextView
        // field.
        this.hint.text = hint
    }

    override fun setArrowVisible(visible: Int) {
        arrow.visibility = visible
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        mView.setOnClickListener(listener)
    }

    override fun setTitle(text: CharSequence?) {
        name.text = text
    }
}
