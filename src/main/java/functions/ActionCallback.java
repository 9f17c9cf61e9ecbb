package functions;

/**
 * An action without arguments or result.
 */
public interface ActionCallback {
    void run();
}
