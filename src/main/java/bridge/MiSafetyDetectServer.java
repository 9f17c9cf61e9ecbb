package bridge;

/**
 * Something that knows whether the screen it works for is in front of the user.
 */
public interface MiSafetyDetectServer {

    boolean isActive();
}
