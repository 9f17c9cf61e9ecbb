/*
 * Immutable snapshot of status bar, navigation bar, cutout and IME insets.
 */
package window.insets

import androidx.core.graphics.Insets

data class WindowInsetsModel(
    val statusBarInsets: Insets,
    val navigationBarInsets: Insets,
    val cutoutInsets: Insets,
    val ime: Insets
)
