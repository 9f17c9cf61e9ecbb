/*
 * Reports the screen height, a cached status bar height, and whether an activity draws under the
 * status bar. The status bar height is resolved once, the first time it is asked for. It first
 * reads the platform's internal dimen id by reflection, and falls back to an app dimen when that
 * gives nothing positive. The result is kept in a shared field that later calls reuse for any
 * context.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.didi.go_design.R
import java.lang.reflect.Field

object StatusBarUtils {

    /**
     * -1 means not yet loaded; nothing resets it, so the first value found is kept.
     */
    private var statusBarHeight: Int = -1

    fun getScreenHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    fun getStatusBarHeight(context: Context): Int {
        if (statusBarHeight == -1) {
            loadStatusBarHeight(context)
        }
        return statusBarHeight
    }

    private fun loadStatusBarHeight(context: Context) {
        context.run {
            var field: Field? = null
            var dimenInstance: Any? = null
            try {
                // Reads the platform's internal status_bar_height id by reflection; any failure
                // leaves field or dimenInstance null and skips the next step.
                val cls = Class.forName("com.android.internal.R\$dimen")
                dimenInstance = cls.newInstance()
                field = cls.getField("status_bar_height")
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            if (field != null && dimenInstance != null) {
                try {
                    // The reflected field holds a resource id, which is turned into an Int by way
                    // of its string form.
                    val statusBarHeightResId: Int = Integer.parseInt(field[dimenInstance].toString())
                    statusBarHeight = resources.getDimensionPixelSize(statusBarHeightResId)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // Covers both failed reflection, where the value is still -1, and a zero result from
            // the resource.
            if (statusBarHeight <= 0) {
                statusBarHeight = ResourceHelper.getDimensionPixelSize(this, R.dimen.go_dimen_25)
            }
        }
    }

    private fun hasSystemUiFlag(activity: Activity, flag: Int): Boolean {
        // Infix and binds tighter than ==, so this is true only when every bit of flag is set.
        return activity.window.decorView.systemUiVisibility and flag == flag
    }

    fun isImmersive(activity: Activity): Boolean {
        // Checks the window attribute flag first, and only when that is absent does it check a
        // system UI visibility flag.
        return if (hasTranslucentStatusFlag(activity)) {
            true
        } else hasSystemUiFlag(activity, 1024)
    }

    private fun hasTranslucentStatusFlag(activity: Activity): Boolean {
        return activity.window.attributes.flags and 67108864 == 67108864
    }

}
