/*
 * Shows the success version of the alert popup for a LorraNoAlertContentEntity. showDialog puts
 * the entity in the page's argument Bundle and pushes the page onto a DialogController. onCreate
 * binds the views, reads the entity back, fills the texts and starts three image animations.
 * Title, description and button are set visible only once the foreground animation ends. Showing
 * the popup reports a shown event, and close, back and confirm each report a click before the page
 * closes.
 */
package com.garmetro.didi.global.merchant.business.lorrano.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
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

class LorraNoCongratsDialog : BaseDialogPage() {
    companion object {
        /**
         * @param entity 弹窗信息
         * @param dialogController Dialog控制器
         */
        fun showDialog(entity: LorraNoAlertContentEntity, dialogController: DialogController) {
            // The entity goes into a fresh Bundle under ARG_ENTITY_KEY so that onCreate can read
            // it back from args once the controller shows the page.
            val dialog = LorraNoCongratsDialog()
            val args = Bundle()
            args.putParcelable(ARG_ENTITY_KEY, entity)
            dialog.args = args
            dialogController.pushPage(dialog)
        }

        const val ARG_ENTITY_KEY = "extra_value"
    }

    /**
     * Bound in onCreate; reading any of these views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleView: RFTextView
    lateinit var descView: RFTextView
    lateinit var confirmButton: RFMainButton
    lateinit var bgImage: ImageView
    lateinit var labelImage: ImageView
    lateinit var foreImage: ImageView
    lateinit var closeIcon: RFIconView

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_dialog_preferred_store_congrats, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        titleView = findViewById(R.id.merchant_rtv_title)
        descView = findViewById(R.id.merchant_rtv_desc)
        confirmButton = findViewById(R.id.merchant_rmb_confirm)
        bgImage = findViewById(R.id.merchant_iv_bg)
        labelImage = findViewById(R.id.merchant_iv_label)
        foreImage = findViewById(R.id.merchant_iv_fore)
        closeIcon = findViewById(R.id.merchant_riv_close)

        // All three animations start together here; only the foreground one has a listener, so its
        // length decides when the text appears.
        val bgAnim = AnimationUtils.loadAnimation(baseContext, R.anim.merchant_anim_preferred_store_alert_bg)
        bgImage.startAnimation(bgAnim)

        val labelAnim = AnimationUtils.loadAnimation(baseContext, R.anim.merchant_anim_preferred_store_alert_label)
        labelImage.startAnimation(labelAnim)

        val foreAnim = AnimationUtils.loadAnimation(baseContext, R.anim.merchant_anim_preferred_store_alert_fore)
        foreAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后显示标题、描述和按钮
                titleView.visibility = View.VISIBLE
                descView.visibility = View.VISIBLE
                confirmButton.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        foreImage.startAnimation(foreAnim)

        // 获取参数
        val entity: LorraNoAlertContentEntity = args.getParcelable(ARG_ENTITY_KEY)!!

        // The entity is read from args with !!, so a page pushed without going through showDialog
        // fails before these texts are set.
        titleView.text = entity.title
        descView.text = entity.desc
        confirmButton.setText(entity.actionStr)

        closeIcon.setOnClickListener { onCloseClicked(it) }
        // The listener captures the entity, so the click handler needs no field for it.
        confirmButton.setOnClickListener { onConfirmClicked(entity, it) }

        // 上报埋点
        MerchantTrackHelper.trackReminderPopupSwitch(true)
    }

    private fun onCloseClicked(view: View) {
        // The first flag false marks a close, and the second flag true marks the success popup;
        // the regretful popup passes false there.
        MerchantTrackHelper.trackReminderPopupClick(false, true)
        // 关闭弹窗
        dialogController.close()
    }

    private fun onConfirmClicked(entity: LorraNoAlertContentEntity, view: View) {
        // Tracks first, then closes, then routes only when url is non-empty; with an empty url,
        // confirm only closes.
        MerchantTrackHelper.trackReminderPopupClick(true, true)
        // 关闭弹窗
        dialogController.close()
        // 页面跳转
        if (!StringUtils.isEmpty(entity.url)) {
            Router2.request().path(entity.url).open()
        }
    }

    /**
     * A back press is tracked as a close click, then the base class decides whether the back was
     * handled.
     */
    override fun onHandleBack(): Boolean {
        MerchantTrackHelper.trackReminderPopupClick(false, true)
        return super.onHandleBack()
    }
}
