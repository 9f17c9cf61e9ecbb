package app.monitor.config

/**
 * The blank-screen monitor's remote config: per-url settings, the default ones, and the urls that
 * are not checked.
 */
data class MonitorConfig(
    val customConfig: List<CustomConfig>?,
    val defaultConfig: ConfigData?,
    val blankList: List<String>?
) {
    data class CustomConfig(val url: String, val configData: ConfigData)
}
