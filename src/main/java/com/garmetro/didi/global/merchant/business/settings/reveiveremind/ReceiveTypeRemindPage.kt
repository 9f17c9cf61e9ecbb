/*
 * Shows the receive-type remind popup. onCreate reads the ReceiveTypeRemindEntity from the bundle,
 * then sets the title and message and builds two bottom buttons from it, then sets a close icon.
 * The confirm button sends a changePrintType request and closes the page only when the request
 * succeeds. The cancel button and the close icon close the page at once. Each button and the close
 * icon send a click tracking event with TYPE_CONFIRM or TYPE_CANCEL.
 */
package com.garmetro.didi.global.merchant.business.settings.reveiveremind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.toast.RFToast
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

/**
 * @Description: 接单方式弹层
 */
internal class ReceiveTypeRemindPage : BaseFloatingPage() {

    lateinit var mRtvReceiveTypeRemindTitle: RFTextView
    lateinit var mRtvReceiveTypeRemindMsg: RFTextView
    lateinit var bavAction: BottomActionView
    /**
     * This stays null if the bundle has no parcelable under EXTRA_REMIND_INFO, and then every text
     * set in initView is blank.
     */
    var remindEntity: ReceiveTypeRemindEntity? = null

    companion object {
        /**
         * These values are only passed to trackAutoAcceptancePopClick to tell confirm clicks from
         * cancel clicks.
         */
        const val TYPE_CONFIRM = 1
        const val TYPE_CANCEL = 0
    }

    private fun loadArguments() {
        remindEntity = getBundle(scopeContext).getParcelable(ReceiveTypeRemindFloating.EXTRA_REMIND_INFO)
    }

    private fun initTitle() {
        // The close icon tracks the same TYPE_CANCEL event as the cancel button, so the two cannot
        // be told apart in tracking.
        setLeftAttr(RFFloatingIconAttr.Builder(1).click {
            MerchantTrackHelper.trackAutoAcceptancePopClick(TYPE_CANCEL)
            finishPage(scopeContext)
        }.build())
    }

    private fun initView() {
        mRtvReceiveTypeRemindTitle = findViewById(R.id.merchant_rtv_receive_type_remind_title)
        mRtvReceiveTypeRemindMsg = findViewById(R.id.merchant_rtv_receive_type_remind_msg)
        bavAction = findViewById(R.id.merchant_custom_bav_action)

        mRtvReceiveTypeRemindTitle.text = remindEntity?.title ?: ""
        mRtvReceiveTypeRemindMsg.text = remindEntity?.msg ?: ""

        val actionView = bavAction.createActionButton(1)
        actionView.text = remindEntity?.positiveBtn?.text ?: ""
        actionView.setOnClickListener {
            // The loading indicator is shown before the request, and both callbacks hide it, so it
            // is cleared on failure as well as on success.
            MerchantLoading.showDefault()
            MerchantTrackHelper.trackAutoAcceptancePopClick(TYPE_CONFIRM)
            SettingsDomain.changePrintType(scopeContext, 0, object : BaseRpcCallback<BaseResponse>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    // On failure the page stays open with the error message toasted, so the user
                    // can try again.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    ToastHelper.showError(ex?.message)
                }

                override fun onRpcSuccess(data: BaseResponse?) {
                    MerchantLoading.hide()
                    finishPage(scopeContext)
                    // The toast takes its context from actionView, not from the page, and is shown
                    // after finishPage is called.
                    RFToast.showText(actionView.context.getString(R.string.FoodB_improvement_tArE_LdLu))
                }
            })
        }

        val cancelBtn = bavAction.createActionButton(2)
        cancelBtn.text = remindEntity?.negativeBtn?.text ?: ""
        cancelBtn.setOnClickListener {
            MerchantTrackHelper.trackAutoAcceptancePopClick(TYPE_CANCEL)
            finishPage(scopeContext)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_receive_type_remind, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // loadArguments must run before initView, because initView reads remindEntity once to fill
        // the texts.
        loadArguments()
        initView()
        initTitle()
    }
}
