/*
 * Provides an editable form row. The constructor inflates the row, and three bound views carry the
 * title, the typed value and an arrow icon. Beyond the InputItem contract, it exposes reading and
 * writing of the text, text watchers and the input type.
 */
package merchant.input

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.garmetro.didi.global.merchant.R

class EditInputItem(context: Context?, container: ViewGroup?) : InputItem {

    /**
     * Inflated with attachToRoot false, so the container only supplies layout params. The caller
     * must add getView() to a parent itself.
     */
    private val mView: View = LayoutInflater.from(context)
        .inflate(R.layout.merchant_layout_operation_phone_edit_input_item, container, false)

    /**
     * The layout must contain all three ids. A missing id gives null, which fails the non-null
     * property check when the row is constructed.
     */
    private val name: TextView = mView.findViewById(R.id.merchant_tv_title)
    private val input: EditText = mView.findViewById(R.id.merchant_et_input)
    private val arrow: TextView = mView.findViewById(R.id.merchant_custom_rfiv_arrow)

    override fun getView(): View = mView

    override fun setHint(hint: CharSequence?) {
        input.hint = hint
    }

    /**
     * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    override fun setArrowVisible(visible: Int) {
        arrow.visibility = visible
    }

    /**
     * The listener goes on the whole row root, not on the EditText.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        mView.setOnClickListener(listener)
    }

    fun getText(): String? {
        // Editable.toString never yields null, so an empty field returns "" despite the nullable
        // return type.
        return input.text.toString()
    }

    fun setText(text: CharSequence?) {
        input.setText(text)
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        input.addTextChangedListener(watcher)
    }

    fun setInputType(type: Int) {
        input.inputType = type
    }

    override fun setTitle(text: CharSequence?) {
        name.text = text
    }
}
