/*
 * Builds and shows two fixed confirmation dialogs from resource strings, each inside the given
 * ScopeContext under its own tag. Both methods return without showing anything when either the
 * Context or the ScopeContext is null, and the caller gets no signal that nothing appeared.
 */
package com.garmetro.didi.global.merchant.business.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.garmetro.didi.global.merchant.R

@SuppressLint("HideUtilityClassConstructor")
object CommonDialogs {

    /**
     * The tag passed to showIn for the discard dialog; it differs from the privacy tag, so the two
     * dialogs are registered separately within a scope.
     */
    private const val DISCARD_CHANGE_TAG = "discard_change_dialog_tag"

    private const val PRIVACY_PROTECTION_TAG = "privacy_protection_dialog_tag"

    fun prepare() {

    }

    /**
     * The main action passes the dialog to confirm without dismissing it, so the caller decides
     * whether and when it closes; the sub action only dismisses.
     */
    fun showDiscardChangeDialog(context: Context?, scopeContext: ScopeContext?, confirm: (dialog: RFDialog) -> Unit) {
        if (context == null || scopeContext == null) {
            return
        }
        RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.merchant_common_popup_cancel_edit))
            .setMessage(context.getString(R.string.merchant_common_popup_cancel_edit_message))
            .setMainAction(context.getString(R.string.merchant_common_confirm)) {
                confirm.invoke(it)
            }
            .setSubAction1(context.getString(R.string.merchant_common_cancel)) {
                it.dismiss()
            }
            .create()
            .showIn(scopeContext, DISCARD_CHANGE_TAG)
    }

    /**
     * content is shown as the message as given, and the single action only dismisses the dialog.
     */
    fun showPrivacyProtectionDialog(content:String, context: Context?, scopeContext: ScopeContext?){
        if (context == null || scopeContext == null) {
            return
        }
        RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.merchant_privacy_protection))
            .setMessage(content)
            .setMainAction(context.getString(R.string.merchant_common_confirm)) {
                it.dismiss()
            }
            .create()
            .showIn(scopeContext, PRIVACY_PROTECTION_TAG)
    }
}
