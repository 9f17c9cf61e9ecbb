/*
 * Shows a floating confirmation page before an order is cancelled, filling a title, a description
 * and three action buttons from a PopupBeforeCancelEntity read out of the page arguments. onCreate
 * must read the entity before initTitle and initView run, because initView copies the entity's
 * texts into the views; a missing entity leaves every text empty. The confirm button only invokes
 * the caller's callback, while the other two buttons dismiss the page, and one of them also opens
 * the rule link through Router2.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

@SuppressLint("MethodLength", "ConstantName", "TypeName", "FallThrough")
class BeforeCancelOrderPage(var mCallback: () -> Unit) : BaseFloatingPage() {

    private lateinit var mRtvBeforeCancelOrderTitle: RFTextView
    private lateinit var mRtvBeforeCancelOrderDesc: RFTextView
    private lateinit var mBavAction: BottomActionView
    private lateinit var mRbConfirm: ActionButton
    /**
     * Holds the most recently created secondary button; after initView it refers to the rule
     * button.
     */
    private var cancelButton: ActionButton? = null
    private var entity: PopupBeforeCancelEntity? = null

    private fun initTitle() {
        val titleAttr = RFFloatingTextAttr.Builder("").build()
        setTitleAttr(titleAttr)

        val closeIconAttr = RFFloatingIconAttr.Builder(2)
            .click { finish() }
            .build()
        setLeftAttr(closeIconAttr)
    }

    private fun initView() {
        mRtvBeforeCancelOrderTitle = findViewById(R.id.merchant_rtv_before_cancel_order_title)
        mRtvBeforeCancelOrderDesc = findViewById(R.id.merchant_rtv_before_cancel_order_desc)
        mBavAction = findViewById(R.id.merchant_custom_bav_action)
        mRtvBeforeCancelOrderTitle.text = entity?.title ?: ""
        mRtvBeforeCancelOrderDesc.text = entity?.content ?: ""
        mRbConfirm = mBavAction.createActionButton(1)
        mRbConfirm.text = entity?.positiveButton ?: ""
        mRbConfirm.setOnClickListener {
            mCallback()
        }
        cancelButton = mBavAction.createActionButton(2)
        cancelButton!!.text = entity?.negativeButton ?: ""
        cancelButton!!.setOnClickListener {
            dismiss(scopeContext)
        }
        // The same field is reused for a third button, the rule link, which dismisses the page
        // before routing to the entity's jump URL.
        cancelButton = mBavAction.createActionButton(2)
        cancelButton!!.text = entity?.ruleButton?.text ?: ""
        cancelButton!!.setOnClickListener {
            dismiss(scopeContext)
            val url = entity?.ruleButton?.jumpUrl
            Router2.getInstance().path(url).open()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_page_before_cancel_order, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // untyped call.
        entity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ENTITY_EXTRA_KEY, PopupBeforeCancelEntity::class.java)
        } else {
            args.getParcelable(ENTITY_EXTRA_KEY)
        }
        initTitle()
        initView()
    }

    companion object {
        /**
         * Callers must put the entity in args under this key before the page is created.
         */
        const val ENTITY_EXTRA_KEY = "intent_extra_key_entity"
    }

}
