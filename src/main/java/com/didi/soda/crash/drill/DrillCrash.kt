/*
 * Top-level drill helpers: one divides by zero, one shows a downgrade toast.
 */
package com.didi.soda.crash.drill

import android.widget.Toast

fun triggerCrash() {
    println(10 / 0)
}

fun showDowngradeToast(moduleName: String) {
    Toast.makeText(DrillActivity.context, "downgrade $moduleName", Toast.LENGTH_SHORT).show()
}
