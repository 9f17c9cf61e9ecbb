/*
 * Holds five on/off switches read from JSON by key, each defaulting to false before parsing.
 */
package com.didi.global.merchant.foundation.utility.utils

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class StabilityConfig {
    @JsonField("foreground")
    var foreground: Boolean = false

    @JsonField("badNotification")
    var badNotification: Boolean = false

    @JsonField("splash")
    var splash: Boolean = false

    /**
     * Read by StabilityUtils.runWithStability to choose between posting a task to Dispatcher and
     * running it inline.
     */
    @JsonField("stopLag")
    var stopLag: Boolean = false

    @JsonField("startOptimize")
    var startOptimize: Boolean = false
}
