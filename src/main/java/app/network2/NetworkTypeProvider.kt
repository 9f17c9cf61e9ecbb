/*
 * Reports network type 1 when an app context exists and NetworkUtil.c accepts it, otherwise 2.
 */
package app.network2

import app.bridge.BridgeHost
import com.didichuxing.foundation.util.NetworkUtil
import netstate.BaseAudioPlayer

class NetworkTypeProvider : BaseAudioPlayer {

    override fun getNetworkType(): Long {
        return if (BridgeHost.getAppContext() == null) 2L
        else if (NetworkUtil.c(BridgeHost.getAppContext())) 1L
        else 2L
    }
}
