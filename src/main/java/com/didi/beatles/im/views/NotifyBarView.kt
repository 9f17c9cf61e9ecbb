/*
 * Shows a banner that asks the user to turn on notifications, with an open action and a dismiss
 * action. Both taps report the same trace event, and ck_type tells them apart. Dismissing also
 * records the current time. refresh gets the notification-enabled state from NotificationUtils
 * through a callback and sets visibility inside it.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.beatles.im.library.R
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.pref.IMPreference
import com.didi.beatles.im.utils.IMDateUtil

class NotifyBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context,  attrs) {

    private val mOpenNotifyTv: AppCompatTextView
    private val mCloseTipIv: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.im_open_notify_bar, this)
        mOpenNotifyTv = findViewById(R.id.open_notify_tv)
        mCloseTipIv = findViewById(R.id.close_tip_img)
        initView()
    }

    private fun initView() {
        mOpenNotifyTv.setOnClickListener {
            IMTraceUtil.addBusinessEvent("pub_ddim_chat_settingbanner_ck")
                .add("ck_type", 1)
                .report()
            NotificationUtils.openNotificationSettings(context)
        }

        mCloseTipIv.setOnClickListener {
            IMTraceUtil.addBusinessEvent("pub_ddim_chat_settingbanner_ck")
                .add("ck_type", 2)
                .report()
            // refresh later passes this stored time to IMDateUtil.isCurrentAfterDay, so the banner
            // stays hidden until that check passes.
            IMPreference.getInstance(context).setNotifyCloseTime(System.currentTimeMillis())
            visibility = View.GONE
        }
    }

    fun refresh(isHelper: Boolean) {
        NotificationUtils.isNotificationEnabled(context) {
            // The bar shows only when all four conditions hold: the chat is not a helper chat, the
            // context allows the bar, the enabled check gave false, and the date check on the last
            // close time passes. In every other case the bar is hidden.
            if (!isHelper &&
                IMContextInfoHelper.openNotifyBar() &&
                it == false &&
                IMDateUtil.isCurrentAfterDay(IMPreference.getInstance(context).notifyCloseTime)) {
                IMTraceUtil.addBusinessEvent("pub_ddim_chat_settingbanner_sw").report()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

}
