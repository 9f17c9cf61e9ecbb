package httpparams;

/**
 * A header that the HTTP header interceptor adds to each request: its name and its value.
 */
public abstract class ParamPair {

    public abstract String getKey();

    /**
     * Null or empty when there is nothing to send.
     */
    public abstract String getValue();
}
