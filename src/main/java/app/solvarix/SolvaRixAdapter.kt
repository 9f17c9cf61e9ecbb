/*
 * Implements OverlayLoading by forwarding hide, show and the visibility query straight to
 * PadOverlayLoading, with no state of its own.
 */
package app.solvarix

import com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.loading.PadOverlayLoading
import overlay.OverlayLoading

class SolvaRixAdapter: OverlayLoading {
    override fun hide() {
        PadOverlayLoading.hide()
    }

    override fun isShowing(): Boolean {
        return PadOverlayLoading.isShowing()
    }

    override fun show() {
        PadOverlayLoading.show()
    }
}
