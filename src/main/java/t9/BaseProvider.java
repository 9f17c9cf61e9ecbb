package t9;

/**
 * Marker for the modules that ServiceLoader hands out by name.
 */
public interface BaseProvider {
}
