package app.monitor.config

/**
 * How a blank-screen check samples a page: the share of the width and height between sampled
 * points, the share of one color that makes the page blank, and the check times in seconds.
 */
data class ConfigData(
    val hSampleRate: Double,
    val vSampleRate: Double,
    val blankRate: Double,
    val execStrategy: String?
)
