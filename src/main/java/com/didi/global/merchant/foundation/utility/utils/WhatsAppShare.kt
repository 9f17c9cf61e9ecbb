/*
 * Sends text, optionally to a given phone number, through WhatsApp or WhatsApp Business. send
 * checks which package is installed and passes to sendToPackage, which builds either a plain-text
 * share intent or a view intent on the send URL and launches it through
 * IntentUtils.startActivitySafely. When neither app is installed, the download page opens with a
 * prompt and the call returns false. The Boolean result is whatever the launch helper reports, or
 * false when the URI cannot be built.
 */
package com.didi.global.merchant.foundation.utility.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.global.merchant.R
import com.didi.sdk.util.SystemUtil

object WhatsAppShare {
    const val WHATSAPP_PACKAGE = "com.whatsapp"
    const val WHATSAPP_BUSINESS_PACKAGE = "com.whatsapp.w4b"
    const val SEND_API_URL = "https://api.whatsapp.com/send"
    const val DOWNLOAD_URL = "https://www.whatsapp.com/download"
    const val PHONE_PARAM = "phone"
    const val TEXT_PARAM = "text"
    const val APP_NAME = "Whatsapp"

    /**
     * Format text to bold (wrap with symbol *)
     */
    fun formatBold(text: String): String {
        // A trailing space follows the closing asterisk, so "Total" becomes "*Total* ".
        return "*$text* "
    }

    /**
     * Prompt user to download WhatsApp if not installed
     */
    private fun showDownloadPrompt(context: Context) {
        // The strings are nested: downloadText embeds APP_NAME, then message embeds downloadText,
        // and it is passed to IntentUtils.openUrl with the download URL.
        val downloadText = context.getString(R.string.FoodB_Download_pJFl_uRKf, APP_NAME)
        val message = context.getString(R.string.FoodB_Button_lMty_vokc, downloadText)
        IntentUtils.openUrl(context, DOWNLOAD_URL, true, message)
    }

    /**
     * Send to a specific WhatsApp package
     */
    private fun sendToPackage(
        context: Context,
        packageName: String,
        phone: String,
        content: String,
        showErrorTip: Boolean = true
    ): Boolean {
        val intent = Intent()
        // Limits intent resolution to the chosen package, so neither a chooser nor another app
        // handles it.
        intent.setPackage(packageName)

        // With no phone, ACTION_SEND shares plain text and the user picks the chat inside the app;
        // with a phone, a link such as send?phone=123&text=hi is opened with ACTION_VIEW.
        if (phone.isEmpty()) {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, content)
            intent.type = "text/plain"
        } else {
            // Any exception while building the URI is printed and the method returns false without
            // launching anything.
            val uri = try {
                val builder = Uri.parse(SEND_API_URL).buildUpon()
                if (!StringUtils.isEmpty(phone)) {
                    builder.appendQueryParameter(PHONE_PARAM, phone)
                }
                // An empty content leaves out the text parameter, so the link opens a chat with
                // that number and no prefilled message.
                if (!StringUtils.isEmpty(content)) {
                    builder.appendQueryParameter(TEXT_PARAM, content)
                }
                builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            intent.action = Intent.ACTION_VIEW
            intent.data = uri
        }

        // showErrorTip is passed on unchanged, so error display is left to the launch helper.
        return IntentUtils.startActivitySafely(context, intent, showErrorTip)
    }

    /**
     * Send to WhatsApp
     */
    fun send(
        context: Context,
        phone: String,
        content: String,
        showErrorTip: Boolean = true
    ): Boolean {
        // Regular WhatsApp is checked first, so it wins when both apps are installed.
        return when {
            SystemUtil.isAppInstalled(context, WHATSAPP_PACKAGE) ->
                sendViaWhatsApp(context, phone, content, showErrorTip)

            SystemUtil.isAppInstalled(context, WHATSAPP_BUSINESS_PACKAGE) ->
                sendViaBusiness(context, phone, content, showErrorTip)

            else -> {
                showDownloadPrompt(context)
                // Returns false even though the download prompt was shown, because nothing was
                // sent.
                false
            }
        }
    }

    /**
     * Send via WhatsApp
     */
    fun sendViaWhatsApp(
        context: Context, phone: String, content: String, showErrorTip: Boolean
    ): Boolean {
        return sendToPackage(context, WHATSAPP_PACKAGE, phone, content, showErrorTip)
    }

    /**
     * Send via WhatsApp Business
     */
    fun sendViaBusiness(
        context: Context, phone: String, content: String, showErrorTip: Boolean
    ): Boolean {
        return sendToPackage(context, WHATSAPP_BUSINESS_PACKAGE, phone, content, showErrorTip)
    }
}
