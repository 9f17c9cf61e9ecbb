/*
 * Lets the merchant cancel an order by typing a free-text reason. The companion show packs title,
 * order id, reason id and reason into args and pushes the page onto the navigator. onCreate reads
 * those args, builds the title bar, then wires the text field and the confirm and cancel buttons.
 * Confirm is enabled only once the text reaches MIN_ISSUE_LENGTH characters, and it sends the text
 * through OrderDomain.cancelOrderSimple. On success the page closes, unless the response has
 * alertType 2. In that case a confirmation dialog is shown first, and the page closes only from
 * the dialog's action.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

/**
 * 其他问题退单页面
 */
@SuppressLint("ConstantName", "TypeName")
class OtherIssuePage private constructor() : BaseFloatingPage() {
    /**
     * The constructor is private, so show is the only way to build the page, which guarantees
     * every argument key is present in args.
     */
    companion object {
        const val ARG_TITLE = "extra_title"
        const val ARG_ORDER_ID = "extra_order_id"
        const val ARG_REASON_ID = "extra_reason_id"
        const val ARG_REASON = "extra_reason"

        const val MIN_ISSUE_LENGTH = 10

        /**
         * @param title  页面title
         * @param orderId 订单id
         */
        @SuppressLint("ParameterNumber")
        fun show(
            scopeContext: ScopeContext,
            title: String,
            orderId: String,
            reasonId: String,
            reason: String,
        ) {
            // The title parameter becomes the page title; orderId, reasonId and reason are kept
            // only to be sent with the cancel request.
            val page = OtherIssuePage()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_ORDER_ID, orderId)
            bundle.putString(ARG_REASON_ID, reasonId)
            bundle.putString(ARG_REASON, reason)
            page.args = bundle
            scopeContext.getNavigator().push(page)
        }
    }

    // 退单原因文本输入框
    private lateinit var issueEditText: EditText
    private lateinit var bottomAction: BottomActionView
    private lateinit var confirmButton: ActionButton
    private lateinit var cancelButton: ActionButton

    private lateinit var title: String
    private lateinit var orderId: String
    private lateinit var reasonId: String
    private lateinit var reasonMsg: String

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_other_issue, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // readArguments must run before initTitle, because initTitle reads the lateinit title.
        readArguments()
        initTitle()
        initView()
    }

    private fun readArguments() {
        // Bundle.getString with a default returns "" when a key is absent or null, so all four
        // lateinit strings are always initialized.
        title = args.getString(ARG_TITLE, "")
        orderId = args.getString(ARG_ORDER_ID, "")
        reasonId = args.getString(ARG_REASON_ID, "")
        reasonMsg = args.getString(ARG_REASON, "")
    }

    private fun initTitle() {
        val attr = RFFloatingTextAttr.Builder(title)
            .build()
        setTitleAttr(attr)

        val leftAttr = RFFloatingIconAttr.Builder(2)
            .click {
                // issueEditText is assigned later in initView, but this lambda only runs on click,
                // after onCreate has finished, so the lateinit field is set by then.
                KeyboardUtils.hideKeyboard(issueEditText)
                finish()
            }.build()
        setLeftAttr(leftAttr)
    }

    private fun initView() {
        issueEditText = findViewById(R.id.merchant_et_issue)
        bottomAction = findViewById(R.id.merchant_custom_bav_action)
        confirmButton = bottomAction.createActionButton(1)
        cancelButton = bottomAction.createActionButton(2)
        issueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Length counts every character, spaces included; 9 characters keep confirm
                // disabled and 10 enable it.
                confirmButton.isEnabled = (s?.length ?: 0) >= MIN_ISSUE_LENGTH
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        confirmButton.text = getString(R.string.merchant_common_confirm)
        // 原因输入框最小长度为10
        confirmButton.isEnabled = false
        confirmButton.setOnClickListener {
            MerchantTrackHelper.trackConfirmClick()
            KeyboardUtils.hideKeyboard(issueEditText)
            // The raw text goes out untrimmed, as the issue message, next to the preset reason
            // text and id.
            submitIssue(issueEditText.text.toString())
        }
        cancelButton.text = getString(R.string.merchant_common_cancel)
        cancelButton.setOnClickListener {
            MerchantTrackHelper.trackCancelClick()
            KeyboardUtils.hideKeyboard(issueEditText)
            // Cancel closes through finishPage(scopeContext), while the title's left icon uses
            // finish().
            finishPage(scopeContext)
        }
    }

    override fun onHandleBack(): Boolean {
        // Closes the keyboard before the base class decides whether it consumes the back press.
        KeyboardUtils.hideKeyboard(issueEditText)
        return super.onHandleBack()
    }

    fun submitIssue(issueMsg: String) {
        // Loading is hidden on both success and failure; on failure nothing else happens, so the
        // page and its text stay for a retry.
        MerchantLoading.showDefault()
        OrderDomain.cancelOrderSimple(scopeContext,
            orderId,
            reasonMsg,
            reasonId,
            issueMsg,
            object : BaseRpcCallback<OrderAlertEntity>() {
                override fun onRpcSuccess(data: OrderAlertEntity?) {
                    MerchantLoading.hide()
                    // A null response skips the alert check and simply finishes the page.
                    if (data != null) {
                        // 响应成功,需要判断如果关店需要做二次确认关店操作
                        if (data.alertType == 2) {
                            // 是否二次确认关店，展示关店二次确认Dialog
                            showLeaveConfirmDialog()
                            return
                        }
                    }
                    finishPage(scopeContext)
                }

                override fun onRpcFailure(ex: MRpcException) {
                    MerchantLoading.hide()
                }
            })
    }

    private fun showLeaveConfirmDialog() {
        val dialog = RFCommonDialog.Builder()
            .setMessage(getString(R.string.FoodB_reecancel_The_store_lotP))
            .setMainAction(getString(R.string.merchant_common_confirm)) { rfDialog ->
                val homeRepo: MerchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
                // Confirming asks MerchantRepo for the shop's online status, then closes the
                // dialog and the page; the dialog has no secondary action.
                homeRepo.requestShopOnlineStatus()
                rfDialog.dismiss()
                finishPage(scopeContext)
            }
            .create()
        showDialog(scopeContext, dialog, closeShopTag)
    }

    /**
     * Being a property initializer, this tag is set when the page is constructed, well before
     * showLeaveConfirmDialog can run.
     */
    private val closeShopTag = "close_shop_tag_dialog"

}
