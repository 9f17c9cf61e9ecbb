/*
 * Bottom floating panel that shows a single-choice list with an optional confirm button and an
 * optional secondary button. Builder collects the list models, title, preselected index and both
 * actions, and build hands the builder to the floating. The floating's onCreate creates a
 * SimpleSelectorPage from that builder, so every builder change must be made before the panel is
 * shown. The page sets up the title bar close icon, creates the buttons, and then fills the list.
 * Any selection event enables the confirm button; confirm reports the first checked position and
 * item and dismisses the panel.
 */
package com.garmetro.didi.global.merchant.common.ui.floating

import android.annotation.SuppressLint
import android.view.View
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.ui.page.CommonSelectorPage
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 *用途:简单浮层选择器
 *注意:1请在所有配置操作后再show显示,
 */
class SimpleSelectorFloating private constructor(val builder: Builder) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        // A new page is made on each onCreate and reads the builder as it is at that moment.
        val page = SimpleSelectorPage(builder)
        setRootPage(page)
        setHeightMode(2)
    }

    /**
     * 主操作模型
     */
    data class MainActionModel(
        val text: String,
        val listener: OnConfirmListener
    )


    /**
     * 副操作模型
     */
    data class SubActionModel(
        val text: String,
        val listener: OnCancelListener
    )


    /**
     * Reads title, actions, items and preselection from the builder; buttons are created before
     * the list is filled, following the order in initView.
     */
    class SimpleSelectorPage(private val builder: Builder) : CommonSelectorPage(),
        RFFloatingLifecycleCallbacks {

        /**
         * Stays null when no main action was set, which is why the selector callback uses a safe
         * call.
         */
        private var rbMain: ActionButton? = null

        private var rbSub: ActionButton? = null

        override fun onCreate(view: View) {
            super.onCreate(view)
            initTitle()
            initView()
        }

        /**
         * 初始化标题栏
         */
        private fun initTitle() {
            // Throws if the page has no scopeContext when onCreate runs.
            getNavBar(scopeContext!!).apply {
                this.setTitle(RFFloatingTextAttr.Builder(builder.title).build())
                this.setIcon(
                    RFFloatingIconAttr.Builder(1)
                        .click {
                            // The close icon dismisses the panel without calling either action
                            // listener.
                            dismissFloating(scopeContext)
                        }
                        .build()
                )
            }
        }

        /**
         * 初始化视图
         */
        private fun initView() {
            //注意!!!初始化顺序
            //1主操作，2副操作，3选择列表
            //主操作放在第一位
            initMainAction()
            //副操作放在第2位
            initSubAction()
            //选择列表放在第三位
            initSelector()

        }


        /**
         * 选择器配置
         */
        private fun initSelector() {
            val itemBinder = selectorItemBinder
            itemBinder.replaceData(builder.selectorModels)
            // Enables confirm on any selector event, even when checked is false, and nothing here
            // disables it again.
            itemBinder.setSelectorListener { position: Int, checked: Boolean ->
                //如果有选中项，可以确认
                rbMain?.isEnabled = true
            }
            // The single index is wrapped in a list and is not checked against the size of
            // selectorModels.
            builder.selectedIndex?.let { itemBinder.checkPositions(listOf(it)) }
        }

        /**
         * 主操作初始化
         */
        private fun initMainAction() {
            builder.mainAction?.let { model ->
                rbMain = buttonAction.createActionButton(1)
                rbMain!!.apply {
                    //默认初始状态不可选择
                    this.isEnabled = false
                    this.text = model.text
                    this.setOnClickListener() {
                        // Only the first checked entry is used; for example, if position 2 is
                        // checked, the listener gets 2 and the model at that position.
                        val position = selectorItemBinder.getCheckedPositions()[0]
                        val item = selectorItemBinder.getCheckedItems()[0]
                        //执行选中监听
                        model.listener.onClick(position, item)
                        dismissFloating(scopeContext)
                    }
                }
            }
        }

        /**
         * 副操作初始化
         */
        private fun initSubAction() {
            builder.subAction?.let { model ->
                rbSub = buttonAction.createActionButton(2)
                rbSub!!.apply {
                    this.text = model.text
                    this.setOnClickListener() {
                        // Unlike confirm, the secondary button only calls its listener and leaves
                        // the panel open.
                        model.listener.onClick()
                    }
                }

            }
        }


    }


    fun interface OnConfirmListener {
        fun onClick(position: Int, selectedData: CommonSingleSelectorModel)
    }

    fun interface OnCancelListener {
        fun onClick()
    }


    /**
     * 简单选择的构建器
     */
    class Builder(val selectorModels: List<CommonSingleSelectorModel>) {

        @SuppressLint("MemberName")
        var selectedIndex: Int? = null

        var title: String? = null


        @SuppressLint("MemberName")
        var mainAction: MainActionModel? = null

        @SuppressLint("MemberName")
        var subAction: SubActionModel? = null


        /**
         * The index is stored as given; it only takes effect when the page runs initSelector.
         */
        fun setSelected(index: Int): Builder {
            selectedIndex = index
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMainAction(
            text: String,
            listener: OnConfirmListener
        ): Builder {
            // Calling this again replaces the earlier main action, so only the last one is kept.
            mainAction = MainActionModel(text, listener)
            return this
        }

        fun setSubAction(text: String, listener: OnCancelListener): Builder {
            subAction = SubActionModel(text, listener)
            return this
        }

        /**
         * The floating keeps a reference to this builder rather than a copy, so changes made
         * before onCreate are still picked up.
         */
        fun build(): SimpleSelectorFloating {
            return SimpleSelectorFloating(this)
        }

    }
}
