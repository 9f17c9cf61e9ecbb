/*
 * Shows a floating list of CommonSelectorModel items and hands the originData of the checked ones
 * to a confirm callback. A Builder collects settings into a Config, and the constructor copies
 * Config into private fields. onCreate sets the layout and the cancel behaviour, then initView
 * binds views and sets up the titles, the buttons and the selector, in that order. The
 * CommonSelectorItemBinder holds all checked state, and every read of the selection goes to it.
 * Confirm, cancel and the nav icon each dismiss the floating, but only confirm and cancel call
 * back.
 */
package com.garmetro.didi.global.merchant.common.floating

import android.view.View
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.kotlin.ext.doIfNotEmpty
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

/**
 * 一般选择窗
 */
class CommonSelectorFloating<T>(val config: Config<T>) : MerchantFloating() {
    /**
     * 标题，显示在导航栏
     */
    private val title: String? = config.title
    /**
     * 内部标题，窗体内显示
     */
    private val innerTitle: String? = config.innerTitle
    /**
     * 内部子标题，窗体内显示
     */
    private val innerSubTitle: String? = config.innerSubTitle
    /**
     * 确定事件回调
     */
    private val onConfirm: ((List<T>) -> Unit)? = config.onConfirm
    /**
     * 取消事件回调
     */
    private val onCancel: (() -> Unit)? = config.onCancel
    /**
     * 数据源
     */
    private val datas: List<CommonSelectorModel<T>>? = config.datas
    /**
     * 是否可以关闭
     */
    private val closeable: Boolean = config.closeable
    /**
     * 是否为多选
     */
    private val isMultiple: Boolean = config.isMultiple
    /**
     * 是否需要选择
     */
    private val needSelect: Boolean = config.needSelect

    /**
     * These views are assigned in initView, which runs from onCreate, so any access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var rtvInnerTitle: RFTextView
    lateinit var rtvInnerSubtitle: RFTextView
    lateinit var srvSelector: ShadowRecyclerView
    lateinit var bavAction: BottomActionView
    lateinit var btnConfirm: ActionButton
    /**
     * 内部使用选择器
     */
    private lateinit var selectorItemBinder: CommonSelectorItemBinder

    /**
     * True once at least one item is checked; the binder holds the checked state.
     */
    private fun hasSelectedItem(): Boolean {
        // The binder is read fresh on each call, so the result reflects the latest toggle rather
        // than a cached count.
        val selectedList = selectorItemBinder.getCheckedItems() as List<CommonSelectorModel<T>>
        return selectedList.isNotEmpty()
    }

    private fun initActions() {
        // 1: 确认按钮
        bavAction.createActionButton(1).apply {
            // With needSelect on, confirm starts disabled, and onSelectionChanged is the only
            // shown place that enables it again.
            isEnabled = !needSelect
            text = getString(R.string.merchant_common_confirm)
            setOnClickListener(::onConfirmClick)
            // btnConfirm must be assigned before initSelector registers onSelectionChanged,
            // because that listener dereferences it.
            btnConfirm = this
        }

        // When closeable is off, confirm is the only button, so the user can leave the floating
        // only through confirm.
        if (closeable) {
            // 2: 取消按钮
            bavAction.createActionButton(2).apply {
                text = getString(R.string.merchant_common_cancel)
                setOnClickListener(::onCancelClick)
            }
        }
    }

    /**
     * The floating is dismissed before the checked items are collected, in the binder's order.
     * With needSelect off, onConfirm can receive an empty list.
     */
    private fun onConfirmClick(v: View) {
        dismiss()
        val selectData = ArrayList<T>()
        // Results follow the binder's checked order; for example, checked models whose originData
        // values are a and b give the list [a, b].
        for (item in selectorItemBinder.getCheckedItems() as List<CommonSelectorModel<T>>) {
            selectData.add(item.originData as T)
        }
        onConfirm?.invoke(selectData)
    }

    private fun onCancelClick(v: View) {
        dismiss()
        onCancel?.invoke()
    }

    private fun initInnerTitles() {
        // isNullOrEmpty hides only null or "" values, so a title made of spaces still shows as a
        // visible view.
        if (!innerTitle.isNullOrEmpty()) {
            rtvInnerTitle.text = innerTitle
            rtvInnerTitle.visibility = View.VISIBLE
        } else {
            rtvInnerTitle.visibility = View.GONE
        }
        if (!innerSubTitle.isNullOrEmpty()) {
            rtvInnerSubtitle.text = innerSubTitle
            rtvInnerSubtitle.visibility = View.VISIBLE
        } else {
            rtvInnerSubtitle.visibility = View.GONE
        }
    }

    override fun setupNavBar(nav: RFFloatingNavBar?) {
        // The icon is set only inside this title block, so the nav icon is configured only when a
        // title passes this check; when closeable is off, setIcon(null) clears it.
        title.whenNotBlank { t ->
            nav?.run {
                setTitle(RFFloatingTextAttr.Builder(t).build())
                if (closeable) {
                    setIcon(RFFloatingIconAttr.Builder(1).click { onNavIconClick() }.build())
                } else {
                    setIcon(null)
                }
            }
        }
    }

    private fun onNavIconClick() {
        // Unlike the cancel button, this path dismisses without invoking onCancel.
        dismiss()
    }

    private fun selectIndexes(indexes: List<Int>) {
        selectorItemBinder.checkPositions(indexes)
    }

    /**
     * position and isChecked are ignored; the button state is recomputed from the binder's whole
     * selection, and with needSelect off the button stays enabled.
     */
    private fun onSelectionChanged(position: Int, isChecked: Boolean) {
        if(needSelect){
            btnConfirm.isEnabled = hasSelectedItem()
        }
    }

    private fun submitItems(items: List<CommonSelectorModel<T>>) {
        selectorItemBinder.replaceData(items)
    }

    private fun initSelector() {
        val binderAdapter = NovaRecyclerAdapter()
        // 2: 多选，1: 单选
        val selectMode = if (isMultiple) 2 else 1

        selectorItemBinder = CommonSelectorItemBinder(binderAdapter, selectMode)
        selectorItemBinder.setSelectorListener(::onSelectionChanged)
        srvSelector.layoutManager = NovaLinearLayoutManager(baseContext)
        srvSelector.adapter = binderAdapter
        // A null itemAnimator disables RecyclerView item animations, so toggling a check redraws
        // in place.
        srvSelector.itemAnimator = null

        // When datas is null or empty, nothing is submitted and the list stays blank.
        datas.doIfNotEmpty { submitItems(this) }

        // This collects the positions of models flagged isSelected; for example, datas [A, B*, C*]
        // gives [1, 2]. These match adapter positions because the same list was just submitted in
        // the same order.
        ArrayList<Int>().apply {
            datas?.forEachIndexed { index, it ->
                if (it.isSelected) {
                    add(index)
                }
            }
            doIfNotEmpty { selectIndexes(this) }
        }
    }

    private fun initView() {
        // These ids must exist in the layout set by setContentLayout, which is why initView runs
        // only after that call in onCreate.
        rtvInnerTitle = findViewById(R.id.merchant_custom_rftv_inner_title)
        rtvInnerSubtitle = findViewById(R.id.merchant_custom_rftv_inner_subtitle)
        srvSelector = findViewById(R.id.merchant_custom_nrv_selector)
        bavAction = findViewById(R.id.merchant_custom_bav_action)
        initInnerTitles()
        initActions()
        initSelector()
    }

    fun showIn(floatingController: FloatingController) {
        // Showing goes through the controller rather than through this floating directly.
        floatingController.showFloating(this)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_common_seletor)
        setHeightMode(2)
        // closeable drives the back key, the outside tap and onHandleBack alike, so a
        // non-closeable floating can close only through its buttons.
        setCancelable(closeable)
        setCanceledOnTouchOutside(closeable)
        initView()
    }

    /**
     * When closeable is off, this returns true without calling the superclass handler, so back
     * presses are swallowed.
     */
    override fun onHandleBack() = if (closeable) super.onHandleBack() else true

    /**
     * Holds every setting as given; nullable callbacks and data are allowed and are checked at
     * their point of use.
     */
    data class Config<T>(
        val title: String?,
        val innerTitle: String?,
        val innerSubTitle: String?,
        val onConfirm: ((List<T>) -> Unit)?,
        val onCancel: (() -> Unit)?,
        val datas: List<CommonSelectorModel<T>>?,
        val closeable: Boolean,
        val isMultiple: Boolean,
        val needSelect: Boolean
    )

    /**
     * Defaults are closeable, needSelect on and single selection, and everything else starts null.
     * Each build call creates a new floating from the values set so far, so one Builder can
     * produce several floatings.
     */
    class Builder<T> {
        // 可以关闭
        private var closeable: Boolean = true
        // 需要选择
        private var needSelect: Boolean = true
        // 是否为多选
        private var isMultiple = false
        // 标题
        private var title: String? = null
        // 内部标题
        private var innerTitle: String? = null
        // 内部子标题
        private var innerSubTitle: String? = null
        // 确认事件
        private var onConfirm: ((List<T>) -> Unit)? = null
        // 取消事件
        private var onCancel: (() -> Unit)? = null
        // 数据源
        private var datas: List<CommonSelectorModel<T>>? = null

        fun setCloseable(closeable: Boolean): Builder<T> = apply {
            this.closeable = closeable
        }

        /**
         * 是否为多选
         */
        fun isMultiple(isMultiple: Boolean): Builder<T> = apply {
            this.isMultiple = isMultiple
        }

        /**
         * 是否需要选择
         */
        fun needSelect(needSelect: Boolean): Builder<T> = apply {
            this.needSelect = needSelect
        }

        fun setTitle(title: String?): Builder<T> = apply {
            this.title = title
        }

        fun setInnerTitle(innerTitle: String?): Builder<T> = apply {
            this.innerTitle = innerTitle
        }

        fun setInnerSubTitle(innerSubTitle: String?): Builder<T> = apply {
            this.innerSubTitle = innerSubTitle
        }

        fun setOnConfirm(onConfirm: ((List<T>) -> Unit)?): Builder<T> = apply {
            this.onConfirm = onConfirm
        }

        fun setOnCancel(onCancel: (() -> Unit)?): Builder<T> = apply {
            this.onCancel = onCancel
        }

        fun setDatas(datas: List<CommonSelectorModel<T>>?): Builder<T> = apply {
            this.datas = datas
        }

        /**
         * Arguments are passed by name, so reordering Config's properties cannot silently swap
         * fields of the same type, such as the three titles or the three booleans.
         */
        fun build(): CommonSelectorFloating<T> = CommonSelectorFloating(Config(
            title = title,
            innerTitle = innerTitle,
            innerSubTitle = innerSubTitle,
            onConfirm = onConfirm,
            onCancel = onCancel,
            datas = datas,
            closeable = closeable,
            isMultiple = isMultiple,
            needSelect = needSelect
        ))
    }
}
