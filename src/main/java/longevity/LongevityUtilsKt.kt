/*
 * Context helpers for running in the background. They check boot, wake-lock and
 * battery-optimization permissions and open settings screens through a launcher that swallows
 * failures. They also keep a comma-separated device model list in shared preferences. On API 28 or
 * newer, they swap the process's Instrumentation for MyInstrumentation on listed models. Every
 * launch goes through startIntentSafely. saveModels and getModelList share one preferences key, so
 * saved models replace the defaults.
 */
package longevity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import com.didi.longevity.ability.MyInstrumentation
import logging.AppLogger

const val CATEGORY_ID = "B_Android_Longevity_Category"

/**
 * This list is used when no list is saved. It is searched by substring, so any text that appears
 * inside it counts as listed.
 */
const val DEFAULT_MODELS = "moto x4,moto g(8) play,moto g(7) play,SM-G9650,SM-G960U,SM-G9600,Mi A1"

const val LOG_TAG = "LongevityUtilsTAG"

const val MODELS_KEY = "models"

const val MODULE_ID = "B_Android_Longevity"

// Replaces ActivityThread's Instrumentation with MyInstrumentation on the listed device models
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
fun Context.installInstrumentation() {
    try {
        if (android.os.Build.VERSION.SDK_INT < 28) {
            return
        }
        val model = deviceModel.toString()
        val modelList = getModelList()
        // This is a case-insensitive substring test on the whole list. For example, "SM-G960"
        // matches because it is part of "SM-G9600".
        if (!(modelList.contains(model, ignoreCase = true))) {
            return
        }
        "fixExceptionEnabled true model: $model"
        // Reflection on the hidden ActivityThread class. Any failure up to the final assignment
        // lands in the catch and leaves the original Instrumentation in place.
        fun getActivityThread(): Any {
            val method = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentActivityThread")
            return method.invoke(null)
        }

        val activityThread: Any = getActivityThread()
        val mInstrumentationField =
            activityThread.javaClass.getDeclaredField("mInstrumentation")
        mInstrumentationField.isAccessible = true
        val instr =
            mInstrumentationField[activityThread] as Instrumentation
        // The current Instrumentation is read first and handed to MyInstrumentation before the
        // field is overwritten.
        mInstrumentationField[activityThread] = MyInstrumentation(instr)
    } catch (th: Throwable) {
        th.printStackTrace()
        "setInstrumentation e ${th.message}"
    }
}

fun Context.getModelList(): String {
    val context = prefs
    val string = context.getString(MODELS_KEY, "")
    // A missing or empty saved value falls back to DEFAULT_MODELS, so saving an empty string
    // restores the defaults.
    return if (string == null || string.isEmpty())
        DEFAULT_MODELS
    else string

}

val Context.prefs: SharedPreferences
    get() = getSharedPreferences("fix_dead_models", 0)

val deviceModel: String?
    get() = Build.MODEL ?: ""

val processId: Int
    get() = Process.myPid()

fun Context?.hasReceiveBootCompletedPermission(): Boolean =
    hasPermission(permission = Manifest.permission.RECEIVE_BOOT_COMPLETED, repeatCount = 0)

/**
 * With a null context, the cast of null to PowerManager throws, so the catch logs it and returns
 * false. Any other failure also gives false.
 */
fun Context?.isBatteryOptimizationIgnored(): Boolean = try {
    val pm = this?.getSystemService(Context.POWER_SERVICE) as PowerManager
    pm.isIgnoringBatteryOptimizations(this?.packageName)
} catch (th: Throwable) {
    th.printStackTrace()
    AppLogger.log(LOG_TAG, "isIgnoringBatteryOptimizations e ${th.message}")
    false
}

fun Context?.hasWakeLockPermission(): Boolean =
    hasPermission(permission = Manifest.permission.WAKE_LOCK, repeatCount = 0)

fun Context?.hasPermission(permission: String, repeatCount: Int): Boolean {
    if (this == null) return false
    return try {
        packageManager?.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
    } catch (th: Throwable) {
        // The check is retried once through applicationContext. repeatCount starts at 0, so the
        // retry runs with 1, and a second failure returns false without further recursion.
        repeatCount < 1 && applicationContext?.hasPermission(permission, repeatCount + 1) == true
    }
}

fun Context.saveModels(models: String) {
    val context = prefs
    val editor = context.edit()
    editor.putString(MODELS_KEY, models).apply()
}

fun Context?.openSystemSettings() {
    startIntentSafely(
        Intent().also {
            it.action = Settings.ACTION_SETTINGS
        }
    )
}

fun Context?.requestIgnoreBatteryOptimizations() {
    try {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // With a null receiver, the URI reads "package:null", and startIntentSafely then
            // returns false for the null context.
            data = Uri.parse("package:${this@requestIgnoreBatteryOptimizations?.packageName}")
        }
        startIntentSafely(intent)
    } catch (th: Throwable) {
        th.printStackTrace()
        AppLogger.log(LOG_TAG, "requestIgnoringBatteryOptimizations e ${th.message}")
    }
}

fun Context?.startIntentSafely(intent: Intent?): Boolean {
    if (this == null || intent == null) return false
    return try {
        // An Application context has no activity task, so the new-task flag is set. This
        // assignment replaces any flags the intent already carried.
        if (this is Application) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        true
    } catch (th: Throwable) {
        th.printStackTrace()
        AppLogger.log(LOG_TAG, "launch e ${th.message}")
        false
    }
}

/**
 * Returns false without launching when the context or either name is null. Otherwise it returns
 * startIntentSafely's result.
 */
fun Context?.startComponent(componentPackage: String?, componentClass: String?): Boolean {
    if (this == null || componentPackage == null || componentClass == null) return false
    return startIntentSafely(
        Intent().apply {
            component = ComponentName(componentPackage, componentClass)
        }
    )
}
