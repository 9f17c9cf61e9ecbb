/*
 * Shows the failure version of the alert popup, built the same way as the congrats dialog.
 * showDialog passes the entity through the argument Bundle, and onCreate fills title, description
 * and button text from it right away, with no animations. Showing reports a shown event with
 * false, and confirm, close and back report clicks with false as their second flag before the page
 * closes.
 */
package com.garmetro.didi.global.merchant.business.lorrano.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.sdk.util.StringUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class LorraNoRegretfulDialog : BaseDialogPage() {
    companion object {
        /**
         * @param entity 弹窗信息
         * @param dialogController Dialog控制器
         */
        fun showDialog(entity: LorraNoAlertContentEntity, dialogController: DialogController) {
            val dialog = LorraNoRegretfulDialog()
            val args = Bundle()
            args.putParcelable(ARG_ENTITY_KEY, entity)
            // onCreate reads the entity back from these args with !!, so a page pushed any other
            // way fails there.
            dialog.args = args
            dialogController.pushPage(dialog)
        }

        const val ARG_ENTITY_KEY = "extra_value"
    }

    lateinit var titleView: RFTextView
    lateinit var descView: RFTextView
    lateinit var confirmButton: RFMainButton
    lateinit var closeIcon: RFIconView

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_dialog_preferred_store_regretful, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        titleView = findViewById(R.id.merchant_rtv_title)
        descView = findViewById(R.id.merchant_rtv_desc)
        confirmButton = findViewById(R.id.merchant_rmb_confirm)
        closeIcon = findViewById(R.id.merchant_riv_close)

        // 获取参数
        val entity: LorraNoAlertContentEntity = args.getParcelable(ARG_ENTITY_KEY)!!

        titleView.text = entity.title
        descView.text = entity.desc
        confirmButton.setText(entity.actionStr)

        // The listener captures the entity so the confirm handler can read its url.
        confirmButton.setOnClickListener { onConfirmClicked(entity, it) }
        closeIcon.setOnClickListener { onCloseClicked(it) }

        // 上报埋点
        MerchantTrackHelper.trackReminderPopupSwitch(false)
    }

    private fun onConfirmClicked(entity: LorraNoAlertContentEntity, view: View) {
        // Flags: true marks confirm and false marks the regretful popup; closing happens before
        // the optional route.
        MerchantTrackHelper.trackReminderPopupClick(true, false)
        // 关闭弹窗
        dialogController.close()
        // 页面跳转
        if (!StringUtils.isEmpty(entity.url)) {
            // Routing happens only for a non-empty url; otherwise confirm only closes.
            Router2.request().path(entity.url).open()
        }
    }

    private fun onCloseClicked(view: View) {
        MerchantTrackHelper.trackReminderPopupClick(false, false)
        // 关闭弹窗
        dialogController.close()
    }

    override fun onHandleBack(): Boolean {
        // Back is tracked as a close click, then left to the base class.
        MerchantTrackHelper.trackReminderPopupClick(false, false)
        return super.onHandleBack()
    }
}
