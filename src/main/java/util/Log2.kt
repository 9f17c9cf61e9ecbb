package util

import android.util.Log

/**
 * Logcat logger of the Flutter foundation services.
 */
object Log2 {

    private const val LOG_TAG = "FlutterFoundation"

    @JvmField
    val TAG: Log2 = this

    @JvmStatic
    fun debug(msg: String?) {
        Log.d(LOG_TAG, msg.toString())
    }

    @JvmStatic
    fun info(msg: String?) {
        Log.i(LOG_TAG, msg.toString())
    }

    @JvmStatic
    fun error(msg: String?) {
        Log.e(LOG_TAG, msg.toString())
    }

    @JvmStatic
    fun log(msg: String?) {
        Log.i(LOG_TAG, msg.toString())
    }
}
