/*
 * Runs a crash drill for "module1": when Protection reports the module as downgraded it shows a
 * toast and returns, otherwise it calls triggerCrash.
 */
package com.didi.soda.crash.drill.module1

import androidx.annotation.Keep
import com.didi.soda.crash.drill.showDowngradeToast
import com.didi.soda.crash.drill.triggerCrash
import com.didi.soda.protection.Protection

@Keep
object ModuleTest1 {

    private fun crash() {
        // triggerCrash runs on a newly started thread, not on the thread that called run().
        Thread {
            triggerCrash()
        }.start()
    }

    fun run() {
        if (Protection.isDowngrade("module1")) {
            showDowngradeToast("module1")
            return
        }
        crash()
    }
}
