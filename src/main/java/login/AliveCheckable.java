package login;

/**
 * Capability interface for components that can report whether they are
 * still alive.
 */
public interface AliveCheckable {
    /**
     * @return {@code true} when the component is alive.
     */
    boolean isAlive();

}
