/*
 * Provides a ticket ID input with inline validation. Every text change runs validateInput, which
 * checks the rules in order: blank, longer than MAX_TICKET_LENGTH, then not ASCII alphanumeric.
 * The first rule that fails writes its message into the error text and shows the error row; if
 * none fails, the row is hidden. Only after that does the optional callback run, so a caller that
 * reads isErrorTipShown inside the callback sees the state for the new text. setTicketId goes
 * through EditText.setText, which fires the same watcher and so the same validation.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.widget.RFEditText
import com.garmetro.didi.global.merchant.R

class OrderTicketEditView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private lateinit var retTicketInfo: RFEditText
    private lateinit var llErrorTip: LinearLayout
    private lateinit var gtvErrorText: GOTextView

    private var textChangedCallback: (() -> Unit)? = null

    init {
        // Inflation has to come first, because initView looks up children of this layout and fills
        // the lateinit fields; the public methods would throw if those fields were still unset.
        LayoutInflater.from(context).inflate(R.layout.merchant_ticket_edit_view, this)
        initView()
    }

    fun getTicketId(): String {
        return retTicketInfo.text.toString()
    }

    fun setTicketId(ticketId: String?) {
        retTicketInfo.setText(ticketId)
    }

    fun setOnTextChangedCallback(callback: (() -> Unit)?) {
        this.textChangedCallback = callback
    }

    fun clearTicketFocus() {
        retTicketInfo.clearFocus()
    }

    fun isErrorTipShown(): Boolean {
        return llErrorTip.visibility == View.VISIBLE
    }

    /**
     * 校验输入内容 不合法时显示对应的错误提示
     */
    private fun validateInput() {
        val inputContent = retTicketInfo.text.toString()
        // 是否全空格
        if (inputContent.trim().isEmpty()) {
            // Any text that trims to empty fails here, including "" after the field is cleared and
            // input such as "   ".
            gtvErrorText.text =
                context.getString(R.string.FoodB_Input_gwjZ_AiZW)
        } else if (!isWithinMaxLength(inputContent)){
            gtvErrorText.text =
                context.getString(R.string.FoodB_Input_vdzN_vFyq, MAX_TICKET_LENGTH.toString())
        } else if (!isAlphanumeric(inputContent)) {
            gtvErrorText.text =
                context.getString(R.string.FoodB_Input_IsQX_rOfR)
        } else {
            // The early return skips the VISIBLE assignment below, which is reached only by the
            // three error branches.
            llErrorTip.visibility = View.GONE
            return
        }
        llErrorTip.visibility = View.VISIBLE
    }

    private fun initView() {
        retTicketInfo = findViewById(R.id.merchant_ret_ticket_id_input)
        retTicketInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Validation runs before the callback so the error row is already up to date when
                // the callback is invoked.
                validateInput()
                textChangedCallback?.invoke()
            }
        })
        llErrorTip = findViewById(R.id.merchant_ll_ticket_edit_error_tip)
        gtvErrorText = findViewById(R.id.merchant_gtv_error_tip_text)
    }

    /**
     * 检查输入是否超过最大长度
     */
    fun isWithinMaxLength(ticketId: String?): Boolean {
        // Null counts as within the limit here, unlike in isAlphanumeric.
        if (ticketId === null) return true
        return ticketId.length <= MAX_TICKET_LENGTH
    }


    /**
     * 检查输入是否是字母和数字
     */
    fun isAlphanumeric(ticketId: String?): Boolean {
        if (ticketId === null) return false
        // Only ASCII letters and digits match, so "é" or a full-width digit fails. The * would
        // accept "", but validateInput has already rejected blank input before this check.
        return ticketId.matches(Regex("^[a-zA-Z0-9]*$"))
    }

    companion object {
        /**
         * Used both for the length check and as the number inserted into the too-long message.
         */
        const val MAX_TICKET_LENGTH = 100
    }
}
