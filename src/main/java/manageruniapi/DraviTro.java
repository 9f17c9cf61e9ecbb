package manageruniapi;

/**
 * A shop-management service that hands out {@link UniCallback}s; it is given the callback it
 * should report to.
 */
public interface DraviTro {

    void setUniCallback(UniCallback uniCallback);
}
