package dravitro;

/**
 * A service that hands out {@link KeepAliveCallback}s; it is given the callback it should report to.
 */
public interface EventListener {

    void setUniCallback(KeepAliveCallback uniCallback);
}
