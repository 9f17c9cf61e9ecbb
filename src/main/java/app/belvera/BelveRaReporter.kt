/*
 * Sends crash-protection events to the Omega tracker. Each strategy-specific report method passes
 * its own fixed strategy key as the module name to reportError. reportError builds a parameter map
 * and tracks it under one event name. Fields given as empty or null are left out of the map rather
 * than sent blank.
 */
package app.belvera

import android.text.TextUtils
import com.didichuxing.omega.sdk.Omega

object BelveRaReporter {

    private const val MODULE_CRASH_PROTECTION = "tech_sailling_crash_protection"

    private const val KEY_RECOVERY_STRATEGY = "recovery_strategy"
    private const val KEY_SP_STRATEGY = "sp_strategy"

    private const val KEY_SM_DG_STRATEGY = "sm_dg_strategy"
    private const val KEY_COUNT_DG_STRATEGY = "count_dg_strategy"

    const val KEY_APOLLO_DG = "apollo_dg"

    const val KEY_INTERCEPTOR = "interceptor"
    const val KEY_HIT = "hit"
    const val KEY_DOWNGRADE = "downgrade"
    const val KEY_EXEC = "exec"
    const val KEY_RESET = "reset"

    const val VALUE_ONE = "1"




    fun reportRecovery(errorName: String = "", errorType: String? = "", errorMsg: String? = "") {
        reportError(KEY_RECOVERY_STRATEGY, errorName, errorType, errorMsg)
    }

    fun reportSpStrategy(errorName: String = "", errorType: String? = "", errorMsg: String? = "") {
        reportError(KEY_SP_STRATEGY, errorName, errorType, errorMsg)
    }

    fun reportSmDowngrade(errorName: String = "", errorType: String? = "", errorMsg: String? = "") {
        reportError(KEY_SM_DG_STRATEGY, errorName, errorType, errorMsg)
    }

    fun reportCountDg(errorName: String = "", errorType: String? = "", errorMsg: String? = "") {
        reportError(KEY_COUNT_DG_STRATEGY, errorName, errorType, errorMsg)
    }

    /**
     * Example: reportError("m", "", null, "x") yields a map with only "mn" and "em", so the event
     * carries two fields.
     */
    fun reportError(moduleName: String, errorName: String = "", errorType: String? = "", errorMsg: String? = "") {

        val params = HashMap<String, Any>()

        if (!TextUtils.isEmpty(moduleName)) {
            params["mn"] = moduleName
        }

        if (!TextUtils.isEmpty(errorName)) {
            params["en"] = errorName
        }

        if (!TextUtils.isEmpty(errorType)) {
            // The non-null assertion holds because TextUtils.isEmpty returns true for null, so
            // this branch runs only with a non-empty string.
            params["et"] = errorType!!
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            params["em"] = errorMsg!!
        }

        Omega.trackEvent(MODULE_CRASH_PROTECTION, params)
    }
}
