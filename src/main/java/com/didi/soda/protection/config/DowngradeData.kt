/*
 * Gson model of one module's downgrade entry: a module name, a flag under JSON key dg, and a
 * toggle. The two checks test their fields differently: isDowngraded treats any non-zero dgFlag as
 * downgraded, while isToggleOn holds only for exactly 1.
 */
package com.didi.soda.protection.config

import com.google.gson.annotations.SerializedName

/**
 *  降级配置的项目，
 *  针对 moduleName 模块而言，它包括 moduleName、dgFlag={0：正常，1：降级}
 *  以及 toggle={0：关闭，1：开启} 的控制
 */
internal class DowngradeData {

    @SerializedName("dg")
    var dgFlag: Int = DG_NONE

    @SerializedName("toggle")
    var toggle: Int = TOGGLE_ON

    @SerializedName("moduleName")
    var moduleName: String = ""

    companion object {

        const val TOGGLE_ON = 1
        const val TOGGLE_OFF = 0
        const val TOGGLE_STATE_ON = 1

        const val DG_STATE_OFF = 0


        const val DG_NONE = 0
        const val DG_ACTIVE = 1
    }

    fun isDowngraded(): Boolean {
        // Example: a dg of 2 counts as downgraded, just like 1.
        return dgFlag != DG_NONE
    }

    fun isToggleOn(): Boolean {
        // Example: a toggle of 2 counts as off, just like 0.
        return toggle == TOGGLE_ON
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DowngradeData

        // All three fields take part, so a remote entry that differs only in its dg value makes
        // the enclosing configs unequal.
        if (toggle != other.toggle) return false
        if (moduleName != other.moduleName) return false
        if (dgFlag != other.dgFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toggle
        result = 31 * result + moduleName.hashCode()
        result = 31 * result + dgFlag
        return result
    }
}
