package com.didi.go_design.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.tab.GOTabConstant.TabType
import ui.extensions.setPaddingAll

@Suppress("MemberVisibilityCanBePrivate")
class GOTab<T> : HorizontalScrollView {

    private var tabSelectionListener: TabSelectionListener<T>? = null

    /**
     * Default Tab Type - Primary
     */
    private var tabType: Int = TabType.primary

    /**
     * Index selected on the first pre-draw while no tab is selected yet
     */
    private var pendingIndex: Int = 0

    private var tabFontSize: GOTabFontSize? = null

    /**
     * Selected index
     */
    private var selectedIndex = -1

    private var tabs: MutableList<GOTabData<T>> = mutableListOf()

    /**
     * True until the first tab has been selected
     */
    private var firstSelection = true

    /**
     * Tab Container, the only child in HorizontalScrollView
     */
    private lateinit var tabContainer: LinearLayout

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        // The layout must be inflated before initView, because initView looks up the container
        // from it.
        LayoutInflater.from(context).inflate(R.layout.go_tabs_container, this)
        initView()
        // This runs after initView because setTabType rebuilds views inside tabContainer, which
        // must already be assigned.
        readAttributes(attributeSet)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :
            this(context, attributeSet, 0)

    /**
     * Read attributes to initialise
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.GOTab)
        val bgColor = attr.getColor(
            R.styleable.GOTab_go_tab_background_color,
            ResourceHelper.getColor(context, R.color.go_alias_color_background_primary)
        )
        val tabType = attr.getInt(R.styleable.GOTab_go_tab_type, TabType.primary)

        // The typed array is recycled once both values are read, before they are applied.
        attr.recycle()

        // When the attribute is primary, setTabType returns early. Padding then comes only from
        // initView.
        setTabType(tabType)
        setBackgroundColor(bgColor)
    }

    /**
     * Helper Method to check if tabType is [TabType.secondary]
     * @return True, if tabType = [TabType.secondary]
     */
    private val isSecondaryType: Boolean get() = tabType == TabType.secondary

    /**
     * Ge tab horizontal padding based on [tabType]
     * @return Tab padding in pixels
     */
    private val horizontalPadding
        get() = if (isSecondaryType) {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_secondary_tab_horizontal_padding)
        } else {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tab_horizontal_padding)
        }

    /**
     * Apply GOTab horizontal padding based on [tabType]
     */
    private fun applyTabPadding() {
        tabContainer.setPaddingAll(horizontalPadding, tabContainer.paddingTop)
    }

    /**
     * Helper method to get tab count
     * @return tabs count
     */
    private val tabCount: Int get() = tabs.size

    /**
     * Get tab item spacing based on [tabType]
     * @return Tab item spacing in pixels
     */
    private val tabItemSpacing: Int get() {
        return if (isSecondaryType) {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_secondary_tab_item_spacing)
        } else {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tab_item_spacing)
        }
    }

    /**
     * Add [GOTabData] to [GOTab]
     * @param data list of [GOTabData]
     * @param isResetIndex set to true to reset [selectedIndex] to -1
     */
    fun setTabs(data: List<GOTabData<T>>, isResetIndex: Boolean? = false) {
        this.tabs.clear()
        // The flag is nullable, and only an explicit true resets the selection. Both null and
        // false keep it.
        if (true == isResetIndex) {
            selectedIndex = -1
        }
        // The tabs list is filled before views are built, so tabCount already holds the final size
        // when addTabView checks for the last item.
        this.tabs.addAll(data)
        rebuildTabViews()
    }

    /**
     * Update GOTab data at a given index in the tab container
     *
     * @param index The index of the tab to update
     * @param data The new data to populate the tab view with
    */
    fun updateTab(index: Int, data: GOTabData<T>) {
        // An out-of-range index is ignored silently. Child views line up with tabs by index.
        if (index in 0 until tabs.size) {
            tabs[index] = data
            val tabView = tabContainer.getChildAt(index) as TabItemView
            tabView.setTabContent(data.getTitle(), data.getTabIconPath())
            tabView.setBadge(
                data.getBadgeLabel(),
                data.getBadgeIconPath()
            )
            tabView.isEnabled = !data.isDisabled()
        }
    }

    /**
     * To programmaticaly select a tab
     * @param index to select tab
     */
    fun selectTab(index: Int) {
        // Reselecting the current tab, an out-of-range index, and an empty tab list all return
        // without notifying the listener.
        if (index == selectedIndex || index < 0 || index >= tabCount) {
            return
        }
        if (!firstSelection) {
            // When selectedIndex is -1, getChildAt yields null, so the safe cast leaves nothing to
            // clear.
            val lastTab: TabItemView? = tabContainer.getChildAt(selectedIndex) as? TabItemView
            lastTab?.updateSelected(false)
        }
        selectedIndex = index
        (tabContainer.getChildAt(index) as TabItemView).updateSelected(true, firstSelection)
        firstSelection = false
        tabSelectionListener?.onTabSelected(index, tabs[index].getData())
        // The scroll is posted to the message queue instead of running inside this call.
        post { scrollToTab(index) }
    }

    /**
     * Helper method to get data in selected tab
     */
    fun getSelectedData(): T? {
        return if (selectedIndex < 0) {
            null
        } else tabs[selectedIndex].getData()
    }

    /**
     * Helper method to get selected tab index
     */
    fun getSelectedTabIndex() = selectedIndex

    /**
     * Initialise the necessary view properties
     */
    private fun initView() {
        tabContainer = findViewById<LinearLayout>(R.id.go_tabs_container)
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        // This runs once, before the first draw. If nothing is selected, pendingIndex (0) is
        // picked. With no tabs, the range check in selectTab skips it.
        doOnPreDraw {
            if (selectedIndex == -1) selectTab(pendingIndex)
        }
        applyTabPadding()
    }

    /**
     * To get notified when tab item is selected
     *
     * @param listener Tab selection listener
     */
    fun setOnTabSelectionListener(listener: TabSelectionListener<T>) {
        this.tabSelectionListener = listener
    }

    /**
     * Set the font size of the tab items and rebuild the tab views
     *
     * @param fontSize Tab font size
     */
    fun setTabFontSize(fontSize: GOTabFontSize) {
        this.tabFontSize = fontSize
        rebuildTabViews()
    }

    /**
     * Set the tab type and rebuild the tab views
     * @param type one of [TabType.Type]
     */
    fun setTabType(@TabType.Type type: Int) {
        if (this.tabType == type) {
            return
        }
        this.tabType = type
        rebuildTabViews()
        applyTabPadding()
    }

    /**
     * The click listener captures index, so its views must be rebuilt whenever tab order changes.
     */
    private fun addTabView(data: GOTabData<T>, index: Int) {
        val view = TabItemView(context).apply {
            setTabType(tabType)
            setTabFontSize(tabFontSize)
            setTabContent(data.getTitle(), data.getTabIconPath())
            setBadge(data.getBadgeLabel(), data.getBadgeIconPath())
            isEnabled = !data.isDisabled()
            setOnClickListener {
                val clickHandler = data.getClickHandler()
                clickHandler?.onClick(this@GOTab)
                // The tab's own click handler runs before selection and the listener callback.
                selectTab(index)
            }
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // Spacing goes only between items. The last tab gets no end margin.
        if (index != tabCount - 1) {
            params.setMarginEnd(tabItemSpacing)
        }
        tabContainer.addView(view, params)
    }

    /**
     * Replaces every tab view with one built from [tabs] and marks the selected tab again.
     */
    private fun rebuildTabViews() {
        tabContainer.removeAllViews()
        tabs.forEachIndexed { index, data -> addTabView(data, index) }
        if (selectedIndex >= tabCount) selectedIndex = -1
        (tabContainer.getChildAt(selectedIndex) as? TabItemView)?.updateSelected(true)
    }

    /**
     * Perform smooth scroll operation to keep item at [index] at the center of
     * the viewport
     *
     * @param index Tab item to scroll to
     */
    fun scrollToTab(index: Int) {
        val tabToScrollTo = tabContainer.getChildAt(index) ?: return
        // This centres the tab, e.g. left 500, view width 400, tab width 100 gives 500 - 150 =
        // 350. HorizontalScrollView clamps the result to the scrollable range.
        smoothScrollTo((tabToScrollTo.left - ((width - tabToScrollTo.width) / 2)), 0)
    }

    interface TabSelectionListener<T> {
        /**
         * data is null when the tab was built with a null value.
         */
        fun onTabSelected(index: Int, data: T?)
    }
}
