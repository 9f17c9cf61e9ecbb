package app.ui.attr

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * 图标属性
 * @property icon String? 图标
 * @property resId Int? 图标id
 * @property colorResId Int? 图标颜色id
 * @property onClick View.OnClickListener? 点击事件
 */
data class IconAttr2(
    val icon: String? = null,
    @StringRes val resId: Int? = null,
    @ColorInt val colorResId: Int? = null,
    val onClick: View.OnClickListener? = null,
) {
    /**
     * 转字符串
     * @return String
     */
    override fun toString(): String {
        // The output is labelled GOIconAttr, not IconAttr2, so searching logs for the class name
        // will miss it.
        return "GOIconAttr(icon=$icon, resId=$resId, colorResId=$colorResId, onClick=$onClick)"
    }
}
