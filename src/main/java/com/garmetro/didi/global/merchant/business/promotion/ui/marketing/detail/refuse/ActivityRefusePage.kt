/*
 * Shows the list of waiver reasons for one activity and submits the chosen one. onCreate reads the
 * activity id from args, builds the cancel and confirm buttons, sets up the single-choice list and
 * starts loadReasons. A selection enables confirm, and confirmSelection either submits directly
 * or, for the special option, first pushes ActivityRefuseOtherPage to collect text. Both requests
 * go through the promotion repo. Only a successful submit calls RefuseCallback.onSuccess and
 * dismisses the floating.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.promotion.model.RefuseOption
import app.promotion.model.RefuseOptions
import app.repo.RepoProvider
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

/**
 * 活动豁免功能页面
 */
internal class ActivityRefusePage(
    private val callback: RefuseCallback
) : BaseFloatingPage() {
    private lateinit var selectorItemBinder: CommonSingleSelectorItemBinder
    private lateinit var selectorRecyclerView: ShadowRecyclerView

    private lateinit var bottomActionView: BottomActionView
    private lateinit var confirmButton: ActionButton

    /**
     * Read from the "intent.id" arg in onCreate, defaulting to an empty string when absent, and
     * sent with every refuse request.
     */
    private lateinit var activityId: String

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_activity_refuse, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initTitle()
        activityId = args.getString("intent.id", "")
        selectorRecyclerView = findViewById(R.id.merchant_custom_srv_selector)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)
        confirmButton = bottomActionView.createActionButton(1)
        val cancelButton = bottomActionView.createActionButton(2)
        cancelButton.text = getString(R.string.merchant_common_cancel)
        cancelButton.setOnClickListener { cancelAndClose() }
        // Confirm stays disabled until the selector listener reports a selection, so
        // confirmSelection normally finds a checked item.
        confirmButton.isEnabled = false
        confirmButton.text = getString(R.string.merchant_common_confirm)
        confirmButton.setOnClickListener { confirmSelection() }
        initSelector()
        loadReasons()
    }

    private fun initTitle() {
        val title = RFFloatingTextAttr.Builder(getString(R.string.FoodB_b_Please_the_VOba)).build()
        setTitleAttr(title)
        setLeftAttr(
            RFFloatingIconAttr.Builder(2)
                .click { dismissFloating(scopeContext) }
                .build()
        )
    }

    private fun initSelector() {
        val adapter = NovaRecyclerAdapter()
        selectorItemBinder = CommonSingleSelectorItemBinder(adapter)
        // Any selection enables confirm, and no code path in this page disables it again.
        selectorItemBinder.setSelectorListener { _, _ ->
            confirmButton.isEnabled = true
        }
        selectorRecyclerView.layoutManager = NovaLinearLayoutManager(baseContext)
        selectorRecyclerView.adapter = adapter
        selectorRecyclerView.itemAnimator = null
    }

    /**
     * 绑定选择数据
     */
    private fun bindReasons(reasons: List<RefuseOption>) {
        // Each option becomes a selector model whose id and text are asserted non-null. The
        // original RefuseOption is kept as originData so confirmSelection can read its type and id
        // back.
        val models = reasons.map {
            return@map CommonSingleSelectorModel(
                it.id!!,
                it.text!!,
                null,
                originData = it
            )
        }
        selectorItemBinder.replaceData(models)
    }

    /**
     * 提交处理结果
     */
    private fun confirmSelection() {
        // Only the first checked item is used, matching the single-choice selector; an empty
        // selection returns without doing anything.
        val models = selectorItemBinder.getCheckedItems()
        if (models.isEmpty()) {
            return
        }
        val reason = (models[0] as CommonSingleSelectorModel).originData as RefuseOption
        if (reason.isSpecialType) {
            // 说明是其他类型，需要填写具体原因
            ActivityRefuseOtherPage.launch(scopeContext!!, object : ActivityRefuseOtherPage.ConfirmCallback{
                // The chosen reason's id is captured here and sent together with the typed text
                // once the user confirms on the other page.
                override fun onConfirm(desc: String) {
                    // 提交带文本的选择
                    submitRefuse(reason.id!!, desc)
                }
            })
        } else {
            // 提交不带文本的选择
            submitRefuse(reason.id!!)
        }
    }

    /**
     * 加载豁免选择原因
     */
    private fun loadReasons() {
        // The page loader covers the list until the reasons arrive. On failure, showPageError
        // displays the error, and onPageRetry, overridden below, reloads by calling this method
        // again.
        showPageLoading()
        val repo = RepoProvider.getPromotionRepo()
        repo.queryPromotionSummary(scopeContext!!, object : BaseRpcCallback<RefuseOptions>() {
            override fun onRpcSuccess(data: RefuseOptions) {
                // A response may arrive after the page is destroyed; returning early avoids
                // touching its views then.
                if (isDestroyed) {
                    return
                }
                hidePageLoading()
                bindReasons(data.refuseOptions!!)
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                showPageError(ex.code, ex.message)
            }
        })
    }

    override fun onPageRetry() {
        loadReasons()
    }

    /**
     * 取消页面
     */
    fun cancelAndClose() {
        dismissFloating(scopeContext!!)
    }

    /**
     * 提交放弃
     */
    fun submitRefuse(refuseId: String, refuseReason: String? = null) {
        // A global loading indicator blocks the screen while the refuse request runs. refuseReason
        // is null for ordinary options and holds the typed text for the special one.
        MerchantLoading.showDefault()
        val repo = RepoProvider.getPromotionRepo()
        repo.refuseActivity(scopeContext!!, activityId, refuseId, refuseReason, object : BaseRpcCallback<NullData>(){
            override fun onRpcSuccess(data: NullData) {
                if (isDestroyed) {
                    return
                }
                MerchantLoading.hide()
                notifySuccessAndClose()
            }

            // On failure only the loading indicator is hidden, so the page stays open with the
            // current selection and the user can confirm again.
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                MerchantLoading.hide()
            }
        })
    }

    /**
     * 当拒绝活动成功的时候
     */
    fun notifySuccessAndClose() {
        // The callback fires before the floating is dismissed, so the caller learns of the success
        // as the sheet closes.
        callback.onSuccess()
        dismissFloating(scopeContext!!)
    }

    companion object {
        const val PAGE_TAG = "ActivityRefusePageTAG"
    }
}
