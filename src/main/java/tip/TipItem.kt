package tip

import androidx.annotation.StringRes

/**
 * One photo tip of the image picker's choose sheet: type 1 is a do, any other type a don't.
 */
data class TipItem(val type: Int, @StringRes val contentRes: Int)
