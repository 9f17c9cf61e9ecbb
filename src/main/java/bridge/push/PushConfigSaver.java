/*
 * Stores each config received on the channel as the Push entry of the shared config storage
 * singleton.
 */
package bridge.push;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class PushConfigSaver implements PushConfigCallback {
    @Override
    public void onConfigReady(PushConfigModel pushModel) {
        UniFoundationConfigStorage.getInstance().setConfig(SDKType.Push, pushModel);
    }
}
