/*
 * Runs a crash drill for "module3": a downgraded module only gets a toast, otherwise triggerCrash
 * is called directly on the caller's thread.
 */
package com.didi.soda.crash.drill.module3

import androidx.annotation.Keep
import com.didi.soda.crash.drill.showDowngradeToast
import com.didi.soda.crash.drill.triggerCrash
import com.didi.soda.protection.Protection

@Keep
object ModuleTest3 {

    private fun crash() {
        triggerCrash()
    }

    fun run() {
        if(Protection.isDowngrade("module3")) {
            showDowngradeToast("module3")
            return
        }
        crash()
    }

}
