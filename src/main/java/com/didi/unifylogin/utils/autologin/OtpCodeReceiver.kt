/*
 * Receives one-time codes by broadcast and passes each to one shared listener, but only when the
 * intent's "_ci_" PendingIntent was created by one of the two checked packages. setListener must
 * run before a broadcast arrives, or dispatchCode finds no listener and drops the code.
 */
package com.didi.unifylogin.utils.autologin

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.didi.unifylogin.utils.LoginLogger
import com.didi.unifylogin.utils.LoginOmegaUtil

class OtpCodeReceiver : BroadcastReceiver() {

    val tag: String = "OtpCodeReceiver"

    interface OtpCodeListener {
        fun handleWACode(codeStr: String?)
    }

    companion object {
        /**
         * Held in the companion, so every receiver instance shares it, and setListener replaces
         * any earlier one.
         */
        private var listener: OtpCodeListener? = null

        fun removeListener() {
            OtpCodeReceiver.listener = null
        }

        fun setListener(listener: OtpCodeListener) {
            OtpCodeReceiver.listener = listener
            LoginOmegaUtil("tech_login_otp_code_receiver_on_listen")
                .add("success", 1)
                .send()
        }
    }

    fun dispatchCode(code: String?) {
        // the code itself is a secret and is not written to the log
        LoginLogger.log(tag + "Otp Code: ***")
        LoginOmegaUtil("tech_login_otp_code_receiver_on_receive")
            .add("status", 0)
            .add("code_length", code?.length ?: 0)
            .send()
        listener?.handleWACode(code)
    }

    override fun onReceive(context: Context, intent: Intent) {
        //check the pendingIntent belongs to the whatsapp/whatsapp business
        LoginLogger.log(tag + "onReceive: ")
        val pi = intent.getParcelableExtra<PendingIntent>("_ci_")
        pi?.let {
            val sourcePkg = pi.creatorPackage
            // A missing PendingIntent or any other creator package ends here without dispatching.
            if ("com.whatsapp" == sourcePkg || "com.whatsapp.w4b" == sourcePkg) {
                dispatchCode(intent.getStringExtra("code"))
            }
        }
    }
}
