/*
 * Forwards each config update to the storage object returned by
 * UniFoundationConfigStorage.getInstance(), filing the model under SDKType.OmegaMas.
 */
package app.omega;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class OmegaConfigServiceImpl implements OmegaConfigService {

    @Override
    public void updateConfig(OmegaConfigModel configModel) {
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.OmegaMas, configModel);
    }

}
