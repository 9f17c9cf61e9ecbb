/*
 * Runs a crash drill for "module2": a downgraded module only gets a toast, otherwise triggerCrash
 * is called directly on the caller's thread.
 */
package com.didi.soda.crash.drill.module2

import androidx.annotation.Keep
import com.didi.soda.crash.drill.showDowngradeToast
import com.didi.soda.crash.drill.triggerCrash
import com.didi.soda.protection.Protection

@Keep
object ModuleTest2 {

    private fun crash() {
        triggerCrash()
    }

    fun run() {
        if(Protection.isDowngrade("module2")) {
            showDowngradeToast("module2")
            return
        }
        crash()
    }

}
