package im;

/**
 * Takes the IM config that Dart sends through the init channel; it may be null.
 */
public interface ImInitCallback {
    void saveConfig(UniImConfigModel model);
}
