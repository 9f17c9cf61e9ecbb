/*
 * Read-only holder for one tab's label, payload value, optional badge text, badge and tab icon
 * paths, disabled flag and click listener, exposed only through getters.
 */
package com.didi.go_design.widget.tab

import android.view.View

data class GOTabData<T>(
    private val tabText: String,
    private val value: T?,
    private val badgeText: String? = null,
    private val badgeIcon: String? = null,
    private val tabIcon:String? =null,
    private val disable:Boolean = false,
    private val onClickListener: View.OnClickListener? = null
) {
    /**
     * badge Icon resource path
     */

    fun getBadgeIconPath() = badgeIcon

    /**
     * Badge Label
     */
    fun getBadgeLabel() = badgeText

    /**
     * When true, the tab view is shown disabled; the flag defaults to false.
     */
    fun isDisabled() = disable

    fun getClickHandler() = onClickListener

    /**
     * Tab IconPath resource
     */
    fun getTabIconPath() = tabIcon

    /**
     * Tab Label
     */
    fun getTitle(): String = tabText

    /**
     * Tab data value
     */
    fun getData() = value
}
