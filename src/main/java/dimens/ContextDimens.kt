package dimens

import android.content.Context
import androidx.annotation.DimenRes

fun Context.getDimension(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)
