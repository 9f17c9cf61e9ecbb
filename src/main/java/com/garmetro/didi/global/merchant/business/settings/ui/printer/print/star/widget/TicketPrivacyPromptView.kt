/*
 * Inflates a layout into this LinearLayout and keeps its text view, so that setData can show the
 * view and put a privacy prompt into that text.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class TicketPrivacyPromptView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    lateinit var promptText: RFTextView

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_ticket_privacy_prompt_view, this)

        promptText = findViewById(R.id.merchant_rtv_client_privacy)
    }

    /**
     * Sets the view visible before the text, so an empty prompt still leaves it shown; nothing in
     * this class hides it again.
     */
    fun setData(privacyPrompt: String) {
        visibility = LinearLayout.VISIBLE
        promptText.text = privacyPrompt
    }
}
