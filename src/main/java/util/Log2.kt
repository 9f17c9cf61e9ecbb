package util

import android.util.Log

/**
 * Logcat logger of the Flutter foundation services; with arguments the message is a format
 * string.
 */
object Log2 {

    private const val LOG_TAG = "FlutterFoundation"

    @JvmField
    val TAG: Log2 = this

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) {
        Log.d(LOG_TAG, format(msg, args))
    }

    @JvmStatic
    fun info(msg: String?, vararg args: Any?) {
        Log.i(LOG_TAG, format(msg, args))
    }

    @JvmStatic
    fun error(msg: String?, vararg args: Any?) {
        Log.e(LOG_TAG, format(msg, args))
    }

    @JvmStatic
    fun log(msg: String?, vararg args: Any?) {
        Log.i(LOG_TAG, format(msg, args))
    }

    private fun format(msg: String?, args: Array<out Any?>): String {
        if (msg == null || args.isEmpty()) {
            return msg.toString()
        }
        return try {
            String.format(msg, *args)
        } catch (e: java.util.IllegalFormatException) {
            msg + " " + args.joinToString(" ")
        }
    }
}
