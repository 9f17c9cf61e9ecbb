/*
 * Puts a received Apollo config into the shared foundation config storage under the Apollo SDK
 * type; a null config is ignored.
 */
package uni.apollo;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

public class ApolloConfigSaver implements ApolloConfigWriter {
    @Override
    public void saveConfig(ApolloConfigModel apolloConfig) {
        if (apolloConfig != null) {
            UniFoundationConfigStorage.getInstance()
                    .putConfig(SDKType.Apollo, apolloConfig);
        }
    }
}
