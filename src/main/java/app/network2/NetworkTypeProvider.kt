package app.network2

import app.bridge.BridgeHost
import com.didichuxing.foundation.util.NetworkUtil
import netstate.NetworkStateProvider

class NetworkTypeProvider : NetworkStateProvider {

    /**
     * A missing app context gives 2, the same value as when NetworkUtil.c returns false.
     */
    override fun getNetworkType(): Long {
        return if (BridgeHost.appContext == null) 2L
        else if (NetworkUtil.c(BridgeHost.appContext)) 1L
        else 2L
    }
}
