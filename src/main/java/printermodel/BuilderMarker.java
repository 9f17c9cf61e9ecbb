package printermodel;

/**
 * Marks the constructor that a builder calls; it has no instances.
 */
public final class BuilderMarker {

    private BuilderMarker() {
    }
}
