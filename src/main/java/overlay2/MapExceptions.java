/*
 * Static hooks for MapNotExistApiException whose bodies are both empty, so neither method logs nor
 * rethrows.
 */
package overlay2;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapExceptions {

    public static void logError(MapNotExistApiException exception) {

    }

    public static void throwIfNotExist(MapNotExistApiException exception) throws MapNotExistApiException {
    }
}
