package app.location;

/**
 * Takes the location config that Dart sends through the init channel; it may be null.
 */
public interface LocationConfigSink {
    void save(UniLocationConfig config);
}
