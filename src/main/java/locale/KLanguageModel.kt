/*
 * A language choice: a locale and whether it is currently selected.
 */
package locale

import java.util.Locale

data class KLanguageModel(
    val lang: Locale,
    val isSelected: Boolean = false
)
