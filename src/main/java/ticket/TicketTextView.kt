/*
 * Text view preset for ticket text: a text size taken from a dimension resource, a single line,
 * and a trailing ellipsis when the text is too long.
 */
package ticket

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import annotations.ExposedApi

class TicketTextView @ExposedApi
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        // The unit is pixels, so the value is applied as it is rather than scaled as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.merchant_ticket_px_24).toFloat())
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

}
