/*
 * Reports app state for the bridge layer by reading values that other components keep. Foreground
 * status comes from ActivityManager and the screen type from MerchantScreenReceiver.
 */
package merchant.screen

import app.bridge.BridgeHost
import app.state.bridge.AppStateProvider
import app.state.model.AppStateModel
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.receiver.MerchantScreenReceiver
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager

class ScreenInfoProvider : AppStateProvider {
    override fun getStateModel(): AppStateModel {
        // Each call takes fresh readings, so the model is a snapshot at call time.
        return AppStateModel().apply {
            setForeground(isForeground())
            setScreenType(getScreenType())
        }
    }

    override fun restartApp() {
        AppUtils.restartApp(BridgeHost.getAppContext())
    }

    override fun getScreenType(): Long {
        // Uses the last value MerchantScreenReceiver recorded, widened to Long.
        return MerchantScreenReceiver.lastScreenType.toLong()
    }

    override fun isForeground(): Boolean {
        return ActivityManager.getIsForeground()
    }
}
