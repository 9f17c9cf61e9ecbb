package app.annotation2;

import java.util.Map;

/**
 * Provides additional parameters.
 */
public interface ParamsProvider {
    /**
     * @return params
     */
    Map<String, Object> getParams();
}
