/*
 * Shows toast text through ToastHelper, but skips null text, empty text and the literal text
 * "null".
 */
package app.toast

import com.didi.go_design.widget.toast.ToastHelper
import flutter.toast.ToastHandler

class ToastNotifier : ToastHandler {
    override fun showToast(text: String?, duration: Long) {
        if (text.isNullOrEmpty() || text == "null") {
            return
        }
        ToastHelper.show(toastText = text, duration = duration)
    }

}
