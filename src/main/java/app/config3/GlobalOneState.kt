/*
 * Keeps process-wide settings taken from a GOConfig so other code can read them without passing
 * the config around. Until init runs every value is null, and afterwards only locale can be
 * reassigned from outside.
 */
package app.config3

import android.app.Application
import android.content.Context
import app.extra.ExtraConfig
import com.didi.go_design.config.GOConfig
import com.didi.go_design.utils.GOActivityManager
import java.util.Locale

internal object GlobalOneState {
    private var application: Application? = null
    var logger: GOConfig.IGlobalOneLogger? = null
        private set
    var tracker: GOConfig.IGlobalOneTracker? = null
        private set
    var locale: Locale? = null
    var extraConfig: ExtraConfig? = null
        private set

    fun getContext(): Context? {
        return application
    }

    fun init(globalOneConfig: GOConfig) {
        // GOActivityManager is initialised only when the config supplies an application; a null
        // one leaves application null and skips that call.
        application = globalOneConfig.application()?.apply {
            GOActivityManager.init(this)
        }
        logger = globalOneConfig.logger()
        tracker = globalOneConfig.tracker()
        locale = globalOneConfig.locale()
        extraConfig = globalOneConfig.extraConfig()
    }

    fun getLanguageCode(): String? {
        return locale?.language
    }
}
