/*
 * Lets the user type a free-text reason after choosing the special option in the waiver list.
 * launch pushes it onto the navigator of the given scope. The page listens to its own edit text
 * and enables confirm only once the text reaches MIN_REASON_LENGTH characters. Confirm hands the
 * text to ConfirmCallback without closing this page; the left icon pops it with finish.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

/**
 * 当用户选择「其他」选项，需要弹出的小 page
 */
class ActivityRefuseOtherPage(
    private val callback: ConfirmCallback
) : BaseFloatingPage(), TextWatcher {
    private lateinit var bottomActionView: BottomActionView
    private lateinit var confirmButton: ActionButton
    private var issueEditText: EditText? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_activity_refuse_other, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initTitle()
        issueEditText = findViewById(R.id.merchant_et_issue)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)
        // The page registers itself as the TextWatcher, and onDestroy removes it again and hides
        // the keyboard, so the listener does not outlive the page.
        issueEditText?.addTextChangedListener(this)
        confirmButton = bottomActionView.createActionButton(1)
        // Starts disabled because the field starts empty; after this, onTextChanged is the only
        // place that changes the enabled state.
        confirmButton.isEnabled = false
        confirmButton.text = getString(R.string.merchant_common_confirm)
        confirmButton.setOnClickListener { submitReason() }
    }

    private fun initTitle() {
        val title = RFFloatingTextAttr.Builder(getString(R.string.FoodB_b_Other_dnFP)).build()
        setTitleAttr(title)
        setLeftAttr(
            RFFloatingIconAttr.Builder(2)
                .click { finish() }
                .build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        issueEditText?.removeTextChangedListener(this)
        KeyboardUtils.hideKeyboard(issueEditText)
    }

    /**
     * 提交拒绝的原因
     */
    fun submitReason() {
        val reason = issueEditText?.text.toString()
        callback.onConfirm(reason)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * s is the whole current text, so the check is on total length. 9 characters keep confirm
     * disabled, 10 enable it, and deleting back to 9 disables it again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentTextLength = s?.length ?: 0
        confirmButton.isEnabled = currentTextLength >= MIN_REASON_LENGTH
    }

    /**
     * 需要外部代理使用的接口回调
     */
    interface ConfirmCallback {
        /**
         * 当用户确认选择了原因，需要提交信息的时候会调用
         */
        fun onConfirm(desc: String)
    }

    companion object {
        /**
         * Minimum reason length, in characters, needed before confirm is enabled.
         */
        const val MIN_REASON_LENGTH = 10

        /**
         * 启动豁免页面
         */
        fun launch(
            scopeContext: ScopeContext,
            callback: ConfirmCallback
        ) {
            val f = ActivityRefuseOtherPage(callback)
            scopeContext.getNavigator().push(f)
        }
    }
}
