/*
 * Overlay contract that is placed either at a single position or by a LatLngBounds rectangle, and
 * exposes its points.
 */
package overlay2;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;

import java.util.List;

public interface BoundsOverlay extends Overlay {

    List<LatLng> getPoints();

    void setPosition(LatLng position);

    void setBounds(LatLngBounds rect);

}
