package business;

import java.util.Map;

/**
 * Gives the tracking parameters of one business.
 */
public interface BusinessConfigProvider {
    Map<String, Object> getParams();
}
