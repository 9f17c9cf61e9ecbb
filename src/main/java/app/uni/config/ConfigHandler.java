/*
 * Declares the two callbacks that receive decoded configuration models.
 */
package app.uni.config;

public interface ConfigHandler {
  void updateFoundationConfig(FoundationConfigModel config);

  void updateCommonConfig(CommonConfigModel config);
}
