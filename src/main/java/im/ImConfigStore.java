/*
 * Puts the IM config model handed to the init callback into the shared foundation config storage
 * under the IM SDK type.
 */
package im;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class ImConfigStore implements ImInitCallback {
    @Override
    public void saveConfig(UniImConfigModel model) {
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.IM, model);
    }
}
