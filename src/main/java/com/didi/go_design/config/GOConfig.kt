package com.didi.go_design.config

import android.app.Application
import app.extra.ExtraConfig
import java.util.Locale

class GOConfig private constructor(builder: Builder) {

    private val application: Application? = builder.application
    private val logger: IGlobalOneLogger? = builder.logger
    private val tracker: IGlobalOneTracker? = builder.tracker
    private val locale: Locale? = builder.locale
    private val extraConfig: ExtraConfig? = builder.extraConfig

    fun application(): Application? = application

    fun logger(): IGlobalOneLogger? = logger

    fun tracker(): IGlobalOneTracker? = tracker

    fun locale(): Locale? = locale

    fun extraConfig(): ExtraConfig? = extraConfig

    interface IGlobalOneLogger {
        fun debug(tag: String, message: String)

        fun info(tag: String, message: String)
    }

    interface IGlobalOneTracker {
        fun track(eventName: String, params: Map<String, Any?>)
    }

    class Builder {
        var application: Application? = null
            private set
        var logger: IGlobalOneLogger? = null
            private set
        var tracker: IGlobalOneTracker? = null
            private set
        var locale: Locale? = null
            private set
        var extraConfig: ExtraConfig? = null
            private set

        fun setContext(application: Application): Builder = apply { this.application = application }

        fun setLocale(locale: Locale?): Builder = apply { this.locale = locale }

        fun setLogger(logger: IGlobalOneLogger?): Builder = apply { this.logger = logger }

        fun setTracker(tracker: IGlobalOneTracker?): Builder = apply { this.tracker = tracker }

        fun setExtraConfig(extraConfig: ExtraConfig?): Builder = apply { this.extraConfig = extraConfig }

        fun build(): GOConfig = GOConfig(this)
    }
}
