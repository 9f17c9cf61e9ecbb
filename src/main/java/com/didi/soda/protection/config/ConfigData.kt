/*
 * Top-level protection config parsed from JSON by Gson, with the safe-mode part under key smConfig
 * and the downgrade part under dgConfig. Each part starts from its own defaults. equals and
 * hashCode compare both parts by value, which lets ConfigManager skip an update when a parsed
 * remote config matches the current one.
 */
package com.didi.soda.protection.config

import com.google.gson.annotations.SerializedName

/**
 *  防护配置的总体
 */
internal class ConfigData {

    /**
     * The field initialisers supply defaults, so a JSON object without this key keeps the default
     * part.
     */
    @SerializedName("smConfig")
    var safeModeConfig: SafeModeConfigData = SafeModeConfigData.createDefaultData()

    @SerializedName("dgConfig")
    var downgradeConfig: DowngradeConfigData = DowngradeConfigData.createDefaultData()

    companion object {

        fun createDefaultData(): ConfigData {
            val configData = ConfigData()
            configData.safeModeConfig = SafeModeConfigData.createDefaultData()
            configData.downgradeConfig = DowngradeConfigData.createDefaultData()
            return configData
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigData

        if (safeModeConfig != other.safeModeConfig) return false
        if (downgradeConfig != other.downgradeConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = safeModeConfig.hashCode()
        // Uses the usual 31-multiplier combination over the same two fields that equals compares.
        result = 31 * result + downgradeConfig.hashCode()
        return result
    }
}
