package app.ui.attr

import android.view.View
import androidx.annotation.StringRes

/**
 * 文本属性
 * @property text String? 文本
 * @property resId Int? 文本资源id
 * @property onClick View.OnClickListener? 文本点击事件
 */
data class TextAttr2(
    val text: String? = null,
    @StringRes val resId: Int? = null,
    val onClick: View.OnClickListener? = null,
) {
    /**
     * 转字符串
     * @return String
     */
    override fun toString(): String {
        // The output is labelled GOTextAttr, not TextAttr2, so searching by class name will miss
        // it.
        return "GOTextAttr(text=$text, resId=$resId, onClick=$onClick)"
    }
}
