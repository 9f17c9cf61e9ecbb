/*
 * Opens other apps for the ThirdAppService interface: the browser, the phone dialer, an email
 * composer and WhatsApp. Each instance method takes the application context from BridgeHost,
 * returns early when it or a required argument is missing, and hands off to a companion helper
 * that builds an Intent. Every helper goes through launch, which adds FLAG_ACTIVITY_NEW_TASK for
 * an Application context, starts the activity and turns any exception into a logged false.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.third_part

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import app.bridge.BridgeHost
import thirdapp.ThirdAppService
import account.AccountInfo2
import util.KeyUtil
import util.Log2

class ThirdAppServiceImpl : ThirdAppService {
    /**
     * Uri.parse accepts any string, so a URL that no installed activity can handle shows up only
     * as false from launch.
     */
    override fun openBrowser(url: String?): Boolean {
        val context = BridgeHost.getAppContext()
        if (context == null || url == null || url.isEmpty()) return false
        return launch(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Returns nothing, so the caller cannot tell a missing context, an empty number, a logged-out
     * user or a failed launch apart.
     */
    override fun callPhone(phoneNum: String?) {
        val context = BridgeHost.getAppContext()
        if (context == null || phoneNum == null || phoneNum.isEmpty()) return
        callPhone(context, phoneNum)
    }

    // send a email to the recipient
    override fun sendEmail(email: String?, content: String?) {
        val context = BridgeHost.getAppContext()
        if (context == null || email == null || email.isEmpty()) return
        callEmail(context, email, content)
    }

    /**
     * Unlike the other methods, a null or empty number is passed through here, and
     * sendMessageToWhatsApp then shares plain text instead of opening a chat with a number.
     */
    override fun sendWhatsAppMessage(
        phoneNumber: String?,
        content: String?
    ): Boolean {
        val context = BridgeHost.getAppContext()
        if (context == null) return false
        return sendMessageToWhatsApp(context, phoneNumber, content)
    }

    override fun isAppInstalled(packageName: String): Boolean {
        val context = BridgeHost.getAppContext()
        if (context == null) return false
        return isAppInstalled(context, packageName)
    }

    companion object {
        /**
         * Returns true only when startActivity did not throw. Null arguments return false without
         * logging. setFlags replaces any flags already on the intent rather than adding to them.
         */
        private fun launch(
            context: Context?,
            intent: Intent?
        ): Boolean {
            try {
                if (context != null && intent != null) {
                    // Application context requires NEW_TASK.
                    if (context is Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                Log2.error("ThirdAppServiceImpl launch error: " + e.message)
            }
            return false
        }

        /**
         * use system phone to call somebody
         */
        fun callPhone(
            context: Context?,
            phoneNum: String
        ) {
            // Dialing requires a logged-in account. With no account info or a logged-out session,
            // the method silently does nothing.
            val info: AccountInfo2? = BridgeHost.getAccountInfo()
            if (info == null || !info.isLoggedIn()) {
                return
            }
            if (KeyUtil.isBlank(phoneNum)) return
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so the CALL_PHONE permission is not needed.
            launch(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
        }

        fun callEmail(
            context: Context?,
            email: String,
            content: String?
        ) {
            if (KeyUtil.isBlank(email)) return
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The body is added
            // as EXTRA_TEXT only when it is non-empty.
            val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:$email"))
            if (!TextUtils.isEmpty(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content)
            }
            launch(context, intent)
        }

        fun isAppInstalled(
            context: Context?,
            packageName: String
        ): Boolean {
            try {
                // The returned PackageInfo is discarded. The result depends only on whether
                // getPackageInfo throws NameNotFoundException.
                context?.packageManager?.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log2.error("App $packageName not installed error: ${e.message}")
                return false
            }
            return true
        }

        const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
        const val WHATSAPP_API_URL = "https://api.whatsapp.com/send"
        const val PHONE_PARAM = "phone"
        const val TEXT_PARAM = "text"
        /**
         * setPackage pins the intent to WhatsApp, so when it is absent launch catches the failure
         * and returns false instead of offering other apps.
         */
        fun sendMessageToWhatsApp(
            context: Context?,
            phoneNumber: String?,
            content: String?
        ): Boolean {
            val intent = Intent()
            intent.setPackage(WHATSAPP_PACKAGE_NAME)
            // With no number, an ACTION_SEND text share lets the user pick a chat inside WhatsApp.
            // A null content is still put in as EXTRA_TEXT.
            if (phoneNumber == null || phoneNumber.length == 0) {
                intent.action = Intent.ACTION_SEND
                // Add the data to send
                intent.putExtra(Intent.EXTRA_TEXT, content)
                intent.type = "text/plain"
            } else {
                val data: Uri
                try {
                    // With a number, query parameters go onto the send URL, encoded by
                    // appendQueryParameter. For example, phone 5511 and content hi give phone=5511
                    // and text=hi. A blank content, or a number made only of whitespace, is left
                    // out.
                    val builder = Uri.parse(WHATSAPP_API_URL).buildUpon()
                    if (!KeyUtil.isBlank(phoneNumber)) {
                        builder.appendQueryParameter(PHONE_PARAM, phoneNumber)
                    }
                    if (!KeyUtil.isBlank(content)) {
                        builder.appendQueryParameter(TEXT_PARAM, content)
                    }
                    data = builder.build()
                } catch (e: Exception) {
                    Log2.error("send message to whatsapp error: " + e.message)
                    return false
                }
                intent.action = Intent.ACTION_VIEW
                intent.data = data
            }
            return launch(context, intent)
        }
    }
}
