package app.omega;

/**
 * Takes the Omega config that Dart sends through the init channel; it may be null.
 */
public interface OmegaConfigService {
    void updateConfig(OmegaConfigModel configModel);
}
