/*
 * Contract for applying status bar and navigation bar styles to a window and its view, given
 * whether each bar is dark.
 */
package window.insets

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

interface SystemBarsStyler {
    fun applyStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )
}
