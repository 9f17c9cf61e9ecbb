package overlay2;

import com.didi.common.map.model.p_2;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Overlay with a settable style and duration; both setters may throw.
 */
public interface AnimationOverlay extends Overlay {
    void setStyle(p_2 style) throws MapNotExistApiException;

    void setDuration(long duration) throws MapNotExistApiException;
}
