/*
 * Shared contract that lets callers configure a form row's title, hint, arrow and clicks.
 */
package merchant.input

import android.view.View

interface InputItem {

    fun setHint(hint: CharSequence?)

    fun setArrowVisible(visible: Int)

    fun getView(): View

    fun setOnClickListener(listener: View.OnClickListener?)

    fun setTitle(text: CharSequence?)
}
