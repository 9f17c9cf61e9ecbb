/*
 * Shows a floating page with a single- or multiple-choice list and reports the original data of
 * the checked rows through a callback. Builder gathers settings into Config, and the page copies
 * Config into its own fields at construction. onCreate calls initView, which looks up the views
 * and then sets up the title, inner titles, action buttons and selector in that order. btnConfirm
 * is created in initActions before initSelector registers the listener that reads it. showIn
 * pushes the page onto a navigator so that onCreate runs.
 */
package com.garmetro.didi.global.merchant.common.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.kotlin.ext.doIfNotEmpty
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

class CommonSelectorFloatingPage<T>(
    val config: Config<T>,
) : BaseFloatingPage() {
    /**
     * Each of these values is read once from config when the page is constructed, so changing the
     * Config afterwards has no effect on this page.
     */
    private val title = config.title

    private val innerTitle = config.innerTitle
    private val innerSubTitle = config.innerSubTitle

    private val onConfirm = config.onConfirm
    private val onCancel = config.onCancel

    private val datas = config.datas
    private val closeable = config.closeable
    private val isMultiple = config.isMultiple
    private val needSelect = config.needSelect


    private lateinit var rtvInnerTitle: RFTextView
    private lateinit var rtvInnerSubtitle: RFTextView
    private lateinit var srvSelector: ShadowRecyclerView
    private lateinit var bavAction: BottomActionView
    private lateinit var btnConfirm: ActionButton
    private lateinit var selectorItemBinder: CommonSelectorItemBinder

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_common_seletor, container, false)
    }

    /**
     * Calls the binder, so it must not be called before initSelector has run; the binder holds the
     * checked state.
     */
    fun hasCheckedItem(): Boolean {
        // Reads the binder's checked models and casts them to this page's model type; the result
        // is true when at least one row is checked.
        val models = selectorItemBinder.getCheckedItems() as List<CommonSelectorModel<T>>
        return models.isNotEmpty()
    }

    private fun initSelector() {
        val adapter = NovaRecyclerAdapter()
        // 条目类型：2 多选，1 单选
        selectorItemBinder = CommonSelectorItemBinder(
            adapter,
            if (isMultiple) {
                2
            } else {
                1
            }
        )
        // Only when needSelect is set does each check change recompute whether confirm is enabled;
        // for example, unchecking the last checked row makes hasCheckedItem false and disables
        // confirm. Otherwise the button keeps the enabled state set in initActions.
        selectorItemBinder.setSelectorListener { position, checked ->
            val _needSelect = needSelect
            if(_needSelect) {
                btnConfirm.setEnabled(hasCheckedItem())
            }
        }
        srvSelector.layoutManager = NovaLinearLayoutManager(baseContext)
        srvSelector.adapter = adapter
        // 选择没有动画
        srvSelector.itemAnimator = null

        // 填充常规数据
        datas.doIfNotEmpty {
            // The receiver here is the data list, which is handed to the binder as the rows to
            // draw.
            selectorItemBinder.replaceData(this)
        }

        // 选择一些默认项做恢复
        val initPositions = mutableListOf<Int>()
        // Collects the indices of models flagged isSelected; for example, with items 0 and 2
        // flagged, [0, 2] is passed to checkPositions so those rows start checked.
        datas?.forEachIndexed { index, itemModel ->
            if (itemModel.isSelected) {
                initPositions.add(index)
            }
        }
        initPositions.doIfNotEmpty {
            selectorItemBinder.checkPositions(initPositions)
        }
    }

    private fun initTitle() {
        // Both the title attribute and the left icon are set only inside this block, so a blank or
        // null title leaves the left icon unset even when closeable is true.
        title.whenNotBlank { text ->
            val titleAttr = RFFloatingTextAttr.Builder(text)
                .build()
            setTitleAttr(titleAttr)

            // 关闭开启状态
            if (closeable) {
                val leftAttr =
                    RFFloatingIconAttr.Builder(2).click { finish() }.build()
                setLeftAttr(leftAttr)
            } else {
                setLeftAttr(null)
            }
        }
    }

    private fun initView() {
        rtvInnerTitle = findViewById(R.id.merchant_custom_rftv_inner_title)
        rtvInnerSubtitle = findViewById(R.id.merchant_custom_rftv_inner_subtitle)
        srvSelector = findViewById(R.id.merchant_custom_nrv_selector)
        bavAction = findViewById(R.id.merchant_custom_bav_action)

        // Views must be bound before these calls. initActions must run before initSelector,
        // because the selector listener and the restore step rely on btnConfirm being initialized.
        initTitle()
        initInnerTitles()
        initActions()
        initSelector()
    }

    fun initActions() {
        // 确定按钮
        btnConfirm = bavAction.createActionButton(1).apply {
            // When needSelect is true, confirm starts disabled and only the selector listener can
            // enable it.
            this.setEnabled(!needSelect)
            this.setText(getString(R.string.merchant_common_confirm))
            this.setOnClickListener {
                // The page is finished first, and the checked items are then read from the binder.
                // onConfirm receives each checked model's originData in the order the binder
                // returns them. The list can be empty when needSelect is false.
                this@CommonSelectorFloatingPage.finish()

                // 回调选择数据
                val results: MutableList<T> = mutableListOf()
                (selectorItemBinder.getCheckedItems() as List<CommonSelectorModel<T>>).forEach { model: CommonSelectorModel<T> ->
                    results.add(model.originData as T)
                }
                onConfirm?.invoke(results)
            }
        }

        // 可取消
        if (closeable) {
            // The cancel button exists only for closeable pages; it closes the page and then calls
            // onCancel when one is set.
            bavAction.createActionButton(2).apply {
                setText(getString(R.string.merchant_common_cancel))
                setOnClickListener {
                    this@CommonSelectorFloatingPage.finish()
                    onCancel?.invoke()
                }
            }
        }
    }

    fun initInnerTitles() {
        // The if expression both sets the text and yields the visibility; a null or empty text
        // hides the view and leaves its text unchanged.
        rtvInnerTitle.visibility = if (!innerTitle.isNullOrEmpty()) {
            rtvInnerTitle.text = innerTitle
            View.VISIBLE
        } else {
            View.GONE
        }
        rtvInnerSubtitle.visibility = if (!innerSubTitle.isNullOrEmpty()) {
            rtvInnerSubtitle.text = innerSubTitle
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showIn(scopeContext: ScopeContext) {
        // Pushing hands the page to the navigator; the content view and onCreate, and so all view
        // setup, follow from that push.
        scopeContext.getNavigator().push(this)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
    }

    override fun onHandleBack(): Boolean {
        // A page that is not closeable consumes the back event by returning true, so back presses
        // leave it open; a closeable page uses the base handling.
        return if (closeable) {
            super.onHandleBack()
        } else {
            true
        }
    }

    /**
     * @param innerTitle 弹窗内容顶部说明标题
     * @param innerSubTitle 弹窗内容顶部说明副标题
     * @param needSelect 是否必选限制，必须选中某项才可以提交，反之可以弹出空的列表，让用户不做选择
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
     * Unset options default to closeable, single choice and selection required. Each build call
     * copies the current values into a new Config and a new page, so one Builder can produce
     * several pages.
     */
    class Builder<T> {
        private var title: String? = null
        private var innerTitle: String? = null
        private var innerSubTitle: String? = null
        private var onConfirm: ((List<T>) -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var datas: List<CommonSelectorModel<T>>? = null
        private var closeable: Boolean = true
        private var isMultiple: Boolean = false
        private var needSelect: Boolean = true

        fun setTitle(title: String?): Builder<T> {
            this.title = title
            return this
        }

        fun setInnerTitle(innerTitle: String?): Builder<T> {
            this.innerTitle = innerTitle
            return this
        }

        fun setInnerSubTitle(innerSubTitle: String?): Builder<T> {
            this.innerSubTitle = innerSubTitle
            return this
        }

        fun setOnConfirm(onConfirm: ((List<T>) -> Unit)?): Builder<T> {
            this.onConfirm = onConfirm
            return this
        }

        fun setOnCancel(onCancel: (() -> Unit)?): Builder<T> {
            this.onCancel = onCancel
            return this
        }

        fun setDatas(datas: List<CommonSelectorModel<T>>?): Builder<T> {
            this.datas = datas
            return this
        }

        fun setCloseable(closeable: Boolean): Builder<T> {
            this.closeable = closeable
            return this
        }

        fun isMultiple(isMultiple: Boolean): Builder<T> {
            this.isMultiple = isMultiple
            return this
        }

        /**
         * 配置器的默认：是必选
         */
        fun needSelect(needSelect: Boolean): Builder<T> {
            // With false, confirm starts enabled and the selector listener leaves it alone, so an
            // empty list can be submitted.
            this.needSelect = needSelect
            return this
        }

        fun build(): CommonSelectorFloatingPage<T> {
            val config = Config(
                title = title,
                innerTitle = innerTitle,
                innerSubTitle = innerSubTitle,
                onConfirm = onConfirm,
                onCancel = onCancel,
                datas = datas,
                closeable = closeable,
                isMultiple = isMultiple,
                needSelect = needSelect
            )
            // The returned page is not shown yet; call showIn to display it.
            return CommonSelectorFloatingPage(config)
        }
    }
}
