/*
 * Holds the safe mode settings read through Gson's SerializedName keys: an on/off toggle, a time
 * limit, three level counts, directories and files to clear, and strategy names to leave disabled.
 * Each field starts at its companion default, so a key missing from the input keeps that default.
 * equals and hashCode use the same eight fields, so configs with equal contents compare equal.
 */
package com.didi.soda.protection.config

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SafeModeConfigData {

    /**
     * 是否开启安全模式检测功能
     */
    @SerializedName("toggle")
    var toggle = DEFAULT_TOGGLE
    /**
     * 多久内算一次 crash
     */
    @SerializedName("limitTime")
    var limitTime = DEFAULT_LIMIT_TIME
    /**
     * 第一级别的触发次数
     */
    @SerializedName("level1Times")
    var level1Times = DEFAULT_LEVEL1_TIMES
    /**
     * 第二级别的触发次数
     */
    @SerializedName("level2Times")
    var level2Times = DEFAULT_LEVEL2_TIMES
    /**
     * 第三级别的触发次数
     */
    @SerializedName("level3Times")
    var level3Times = DEFAULT_LEVEL3_TIMES

    /**
     * 需要清除的目录
     */
    @SerializedName("clearDirs")
    var clearDirs: List<String> = ArrayList()

    /**
     * 需要清除的文件
     */
    @SerializedName("clearFiles")
    var clearFiles: List<String> = ArrayList()

    /**
     * 安全模式发生时不使能的策略名单
     */
    @SerializedName("strategyBlackList")
    var strategyBlackList: List<String> = ArrayList()

    /**
     * True only when toggle equals DEFAULT_ENABLED (1), so toggle 0 or 2 reads as disabled.
     * Because DEFAULT_TOGGLE is also 1, a fresh instance is enabled.
     */
    val isEnabled: Boolean
        get() = toggle == DEFAULT_ENABLED


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (SafeModeConfigData::class.java != other?.javaClass) return false

        other as SafeModeConfigData

        if (toggle != other.toggle) return false
        if (limitTime != other.limitTime) return false
        if (level1Times != other.level1Times) return false
        if (level2Times != other.level2Times) return false
        if (level3Times != other.level3Times) return false
        if (clearDirs != other.clearDirs) return false
        if (clearFiles != other.clearFiles) return false
        if (strategyBlackList != other.strategyBlackList) return false

        return true
    }

    /**
     * Starts from the Int toggle and folds in each field with the factor 31. limitTime is a Long,
     * so it goes through its own hashCode, and the lists hash by contents, as equals compares
     * them.
     */
    override fun hashCode(): Int {
        var result = toggle
        result = 31 * result + limitTime.hashCode()
        result = 31 * result + level1Times
        result = 31 * result + level2Times
        result = 31 * result + level3Times
        result = 31 * result + clearDirs.hashCode()
        result = 31 * result + clearFiles.hashCode()
        result = 31 * result + strategyBlackList.hashCode()
        return result
    }


    companion object {
        const val DEFAULT_TOGGLE = 1
        const val DEFAULT_ENABLED = 1
        const val DEFAULT_LIMIT_TIME = 10000L
        const val DEFAULT_LEVEL1_TIMES = 7
        const val DEFAULT_LEVEL2_TIMES = 5
        const val DEFAULT_LEVEL3_TIMES = 3

        /**
         * Gives the same values the property initializers already set, with new empty lists that
         * belong to this instance alone.
         */
        fun createDefaultData(): SafeModeConfigData {
            val data = SafeModeConfigData()
            data.toggle = DEFAULT_TOGGLE
            data.limitTime = DEFAULT_LIMIT_TIME
            data.level1Times = DEFAULT_LEVEL1_TIMES
            data.level2Times = DEFAULT_LEVEL2_TIMES
            data.level3Times = DEFAULT_LEVEL3_TIMES
            data.clearDirs = ArrayList()
            data.clearFiles = ArrayList()
            data.strategyBlackList = ArrayList()
            return data
        }
    }
}
