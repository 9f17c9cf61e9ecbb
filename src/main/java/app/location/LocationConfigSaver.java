/*
 * Sink that stores each received location config under the Location SDK type in the
 * UniFoundationConfigStorage instance.
 */
package app.location;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class LocationConfigSaver implements LocationConfigSink {

    @Override
    public void save(UniLocationConfig config) {
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.Location,config);
    }
}
