/*
 * Settings handed to Longevity.init, created only through Builder because the constructor is
 * private. The Builder requires the Application up front; every other setting defaults to null, or
 * false for debug. The config's fields are public vars, so they can still be changed after
 * build().
 */
package com.didi.longevity

import android.app.Application
import app.telemetry.EventTracker
import app.telemetry.ExperimentParams
import app.telemetry.HeartbeatListener
import app.telemetry.LogListener

class LongevityConfig private constructor(builder: Builder) {
    var application: Application
    var logger: LogListener?
    var heartbeatTimeSeconds: Int?
    var heartbeatCallback: HeartbeatListener?
    var debug: Boolean
    var tracker: EventTracker?
    var toggle: ExperimentParams?

    init {
        // Values are copied once here, so reassigning a Builder field after build() does not
        // change this config.
        application = builder.application
        logger = builder.logger
        heartbeatTimeSeconds = builder.heartbeatTimeSeconds
        heartbeatCallback = builder.heartbeatCallback
        debug = builder.debug
        tracker = builder.tracker
        toggle = builder.toggle
    }

    /**
     * The Application is the one required input; each chained setter returns the same Builder.
     */
    class Builder(application: Application) {
        internal var application: Application
        internal var logger: LogListener? = null
        internal var heartbeatCallback: HeartbeatListener? = null
        internal var heartbeatTimeSeconds: Int? = null
        internal var debug: Boolean = false
        internal var tracker: EventTracker? = null
        internal var toggle: ExperimentParams? = null

        init {
            this.application = application
        }

        fun build(): LongevityConfig {
            return LongevityConfig(this)
        }

        fun toggle(toggle: ExperimentParams): Builder {
            this.toggle = toggle
            return this
        }

        /**
         * Time and callback are set together, so through the Builder they are either both null or
         * both set.
         */
        fun heartbeat(timeSeconds: Int, callback: HeartbeatListener): Builder {
            this.heartbeatTimeSeconds = timeSeconds
            this.heartbeatCallback = callback
            return this
        }

        fun logger(logger: LogListener): Builder {
            this.logger = logger
            return this
        }

        fun debug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun tracker(tracker: EventTracker): Builder {
            this.tracker = tracker
            return this
        }

    }
}
