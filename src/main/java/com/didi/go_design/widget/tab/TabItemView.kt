/*
 * A tab cell that holds a tab label, an indicator and a badge in one frame, and measures and
 * places them itself. The cell takes its size from the label alone, so the badge is placed against
 * the label's top-right corner and the indicator against its bottom, and both may stick out past
 * the cell. Setters change the label or badge and then ask for a new layout. Selection is passed
 * to the label, and also to the indicator for primary tabs.
 */
package com.didi.go_design.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.badge.GOBadge

internal class TabItemView : FrameLayout {
    lateinit var tab: GOTabItem
    lateinit var tabBadge: GOBadge
    lateinit var tabIndicator: GOPrimaryTabIndicator

    /**
     * The large inset is used only for a secondary tab whose badge has content; every other case
     * gets the small inset. layoutBadge uses this value both across and down.
     */
    private fun getBadgeInsertSize(): Int{
        return if (tab.isSecondary() && !tabBadge.isEmptyContent()) {
            ResourceHelper.getDimensionPixelSize(context , R.dimen.go_comp_badge_insert_size_large)
        } else {
            ResourceHelper.getDimensionPixelSize(context , R.dimen.go_comp_badge_insert_size_small)
        }
    }

    private fun getSecondaryTabBadgeExceedSize(): Int {
        return ResourceHelper.getDimensionPixelSize(context , R.dimen.go_comp_secondary_tab_badge_exceed_size)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    fun updateSelected(selected: Boolean, initSelect: Boolean = false) {
        // Returns early when the state does not change, so the label and indicator are touched
        // only on a real change.
        if (isSelected == selected) return
        super.setSelected(selected)
        tab.isSelected = selected
        tab.requestLayout()
        if (tab.isPrimary()) {
            tabIndicator.updateSelection(selected, initSelect)
        }
    }

    /**
     * Every constructor calls this. Children are added as indicator, label, badge, so by default
     * the badge draws over the label and the label over the indicator. The indicator and badge
     * start GONE, so onMeasure and onLayout skip them until they are shown.
     */
    fun init() {
        tabIndicator = GOPrimaryTabIndicator(context)
        addView(tabIndicator)
        tabIndicator.visibility = View.GONE
        tab = GOTabItem(context)
        addView(tab)
        tabBadge = GOBadge(context)
        tabBadge.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START
        }
        tabBadge.setBadgeMaxWidth(ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tab_badge_max_width))
        addView(tabBadge)
        tabBadge.visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The label is always placed at the frame's origin at its measured size. Padding and
        // margins are not applied here.
        tab.layout(0, 0, tab.measuredWidth, tab.measuredHeight)
        if (tabBadge.visibility ==  View.VISIBLE) {
            layoutBadge()
        }
        if (tab.isPrimary()) {
            if(tabIndicator.visibility == View.VISIBLE) {
                layoutIndicator()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildWithMargins(tab, widthMeasureSpec, 0, heightMeasureSpec, 0)
        if (tabIndicator.visibility == View.VISIBLE) {
            measureChildWithMargins(tabIndicator, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        if (tabBadge.visibility == View.VISIBLE) {
            // The badge height is fixed: the empty-content size when it has no content, otherwise
            // the with-content height. The width is left unspecified, so the badge picks its own.
            val puntitedBadgeHeight = if (tabBadge.isEmptyContent()) ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_badge_empty_content_size) else
                ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_badge_height_with_content)
            tabBadge.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(puntitedBadgeHeight,MeasureSpec.EXACTLY))
        }
        // Only the label's size counts here, so a shown badge or indicator never makes the cell
        // bigger.
        val width = resolveSize(tab.measuredWidth, widthMeasureSpec)
        val heigth = resolveSize(tab.measuredHeight, heightMeasureSpec)
        setMeasuredDimension(width, heigth)
    }
    override fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled) {
            return
        }
        super.setEnabled(enabled)
        tab.isEnabled = enabled
    }

    fun setTabFontSize(fontSize: GOTabFontSize?) {
        // A null fontSize passes null for both the selected and the unselected size.
        tab.setFontSizes(fontSize?.getSelectedValue(), fontSize?.getUnSelectedValue())
        requestLayout()
    }
    fun setTabType(type: Int = 0) {
        tab.setTabType(type)
        requestLayout()
    }

    internal fun layoutBadge() {
        // For a secondary tab, a badge wider than the with-content height ends the exceed size
        // past the label's right edge. For example, a label 100 wide, a badge 30 wide and an
        // exceed of 4 give left 74 and right 104.
        val rectLeft = if (tab.isSecondary()) {
            // 副tab逻辑
            if (tabBadge.measuredWidth > ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_badge_height_with_content)) {
                tab.measuredWidth - tabBadge.measuredWidth + getSecondaryTabBadgeExceedSize()
            } else {
                tab.measuredWidth - getBadgeInsertSize()
            }
        } else {
            // 主tab逻辑
            val badgeInsertSize = if (tabBadge.measuredWidth > ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_non_secondary_tab_badge_too_long_threshold))  tabBadge.measuredWidth / 2 else getBadgeInsertSize()
            tab.measuredWidth - badgeInsertSize
        }
        // The badge's bottom sits one inset below the label's top. For example, top 0, badge
        // height 16 and inset 6 give top -10 and bottom 6.
        val rectTop = tab.top - tabBadge.measuredHeight + getBadgeInsertSize()
        val rightBottom = rectTop + tabBadge.measuredHeight
        tabBadge.layout(rectLeft,rectTop, tabBadge.measuredWidth + rectLeft, rightBottom)
    }

    internal fun layoutIndicator() {
        // The indicator overlaps the label's bottom by the intersection size and is centred across
        // it. For example, a label 100 wide and an indicator 24 wide give left 38 and right 62.
        val intersectionSize = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tab_indicator_intersection_size)
        val intersectionTop = tab.bottom - intersectionSize
        val indicatorRectLeft = (tab.measuredWidth / 2) - tabIndicator.measuredWidth / 2
        val indicatorRectRight = indicatorRectLeft + tabIndicator.measuredWidth
        val indicatorRectBottom = intersectionTop + tabIndicator.measuredHeight
        tabIndicator.layout(indicatorRectLeft, intersectionTop, indicatorRectRight, indicatorRectBottom)
    }

    internal fun setBadge(badgeText: String?, badgeIcon: String?) {
        // The badge is hidden only when both arguments are null. Otherwise both are passed on,
        // even if one of them is null.
        if (badgeText == null && badgeIcon == null) {
            tabBadge.visibility = View.GONE
        } else {
            tabBadge.setText(badgeText)
            tabBadge.setIcon(badgeIcon)
            tabBadge.visibility = View.VISIBLE
        }
        requestLayout()
    }

    internal fun setTabContent(tabText: String = "", tabIcon: String? = null) {
        tab.setTabText(tabText)
        tab.setTabIcon(tabIcon)
        requestLayout()
    }
}
