package viewutils

import android.widget.TextView
import androidx.annotation.ColorRes
import com.didi.app.nova.support.util.ViewUtils

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)
