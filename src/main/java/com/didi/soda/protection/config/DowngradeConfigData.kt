/*
 * Gson model of the downgrade section: a global toggle, where only 1 counts as on, and the list of
 * per-module entries. Value equals over both fields, including list order and each entry's equals,
 * lets ConfigData detect config changes.
 */
package com.didi.soda.protection.config

import com.google.gson.annotations.SerializedName

/**
 *  降级配置总体，包括 toggle 和 降级列表
 */
internal class DowngradeConfigData {

    @SerializedName("toggle")
    var toggle: Int = DEFAULT_TOGGLE

    @SerializedName("downgradeList")
    var downgradeList: MutableList<DowngradeData> = ArrayList()

    /**
     * Gives the same result as isToggleOn().
     */
    val isEnabled: Boolean
        get() = toggle == TOGGLE_ON

    companion object {

        const val TOGGLE_ON = 1
        const val TOGGLE_OFF = 0
        /**
         * The default is on, so a JSON object without a toggle key leaves downgrade handling
         * enabled.
         */
        const val DEFAULT_TOGGLE = TOGGLE_ON

        fun createDefaultData(): DowngradeConfigData {
            val downgradeConfigData = DowngradeConfigData()
            downgradeConfigData.toggle = TOGGLE_ON
            // Each call gets its own new list, so default configs never share a list.
            downgradeConfigData.downgradeList = ArrayList()
            return downgradeConfigData
        }

    }

    fun isToggleOn(): Boolean {
        return toggle == TOGGLE_ON
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DowngradeConfigData

        if (toggle != other.toggle) return false
        if (downgradeList != other.downgradeList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toggle
        result = 31 * result + downgradeList.hashCode()
        return result
    }
}
