/*
 * Holds one process-wide JacocoRuntime built from the Application; runtime stays null until init
 * runs.
 */
package app.coverage

import android.app.Application
import com.didi.jacoco.runtime.JacocoRuntime

object CoverageManager {

    var runtime: JacocoRuntime? = null
        private set

    fun init(context: Application) {
        runtime = JacocoRuntime.Builder()
            .context(context)
            .build()
    }
}
