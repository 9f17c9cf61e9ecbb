/*
 * Implements ConfigHandler by passing each model, including null, straight to the shared
 * UniFoundationConfigStorage instance with no conversion here.
 */
package app.uni.config;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;

public class ConfigHandlerImpl implements ConfigHandler {

  @Override
  public void updateFoundationConfig(FoundationConfigModel config) {
    UniFoundationConfigStorage.getInstance().setFoundationConfig(config);
  }

  @Override
  public void updateCommonConfig(CommonConfigModel config) {
    UniFoundationConfigStorage.getInstance().setCommonConfig(config);
  }
}
