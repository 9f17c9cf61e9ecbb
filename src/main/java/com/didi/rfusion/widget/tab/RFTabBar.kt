package com.didi.rfusion.widget.tab

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * A row of text tabs. setData replaces the tabs; the listener gets the position of each tab that
 * becomes selected, the first one included.
 */
class RFTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private var tabListener: ((Int) -> Unit)? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tabListener?.invoke(tab.position)
            }

            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab) {
            }
        })
    }

    fun setData(names: List<String>) {
        removeAllTabs()
        for (name in names) {
            addTab(newTab().setText(name))
        }
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        tabListener = listener
    }
}
