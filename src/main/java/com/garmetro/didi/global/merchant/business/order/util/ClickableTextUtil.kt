/*
 * Shows display text followed by a clickable action text in the text view: the action part gets a
 * typeface span and an underline, then a clickable span. A click shows the rider send-back tip
 * floating view and then runs the caller's action.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.utility.utils.TypefaceSpan
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.business.order.dialog.rider_return.OrderRiderSendBackTipFloating

object ClickableTextUtil {

    fun setTextWithClickableAction(context: Context, scopeContext: ScopeContext, textview: RFTextView, displayText: String?, actionText: String?, action: () -> Unit) {
        // Returns without touching the text view only when both parts are null or empty. If just
        // one part is present, the other is treated as an empty string.
        if ((displayText==null || displayText.isEmpty()) && (actionText==null || actionText.isEmpty())) {
            return
        }
        // The styled range is found by matching actionText inside the joined string, not by
        // offset, so the styles land on wherever that text occurs.
        val text = TextUtils.applyStylesToMatches(
            (displayText ?: "") + (actionText ?: ""),
            listOf(actionText),
            listOf(TypefaceSpan(RFFontUtils.getTypeface(context, 2)), UnderlineSpan())
        )
        textview.text =
            TextUtils.appendClickableSpan(
                textview,
                SpannableStringBuilder(text),
                actionText,
                2131101753,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                { onRiderSendBackTipClick(scopeContext = scopeContext, action = action, it) },
                true
            )
    }

    @JvmStatic
    private fun onRiderSendBackTipClick(scopeContext: ScopeContext, action: () -> Unit, view: View) {
        // The floating tip is shown before the caller's action runs. The clicked view is not used.
        OrderRiderSendBackTipFloating().show(scopeContext)
        action.invoke()
    }
}
