/*
 * Overlay contract that adds an animation style and a duration, and both setters can raise
 * MapNotExistApiException.
 */
package overlay2;

import com.didi.common.map.model.AnimationOverlayStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface AnimationOverlay extends Overlay {
    void setStyle(AnimationOverlayStyle style) throws MapNotExistApiException;

    void setDuration(long duration) throws MapNotExistApiException;
}
