/*
 * Wrapper contract that pairs an OverlayOptions description with an Overlay element, along with
 * attached data, a Bundle, z-order, clickability, visibility and points.
 */
package overlay2;

import android.os.Bundle;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface Annotation2 {
    String getId();

    void setOptions(OverlayOptions options);


    Object getData();

    void setData(Object data);

    void setElement(Overlay element);

    OverlayOptions getOptions();

    void remove();

    void setZIndex(int zIndex);

    int getZIndex();

    void setClickable(boolean clickable);

    boolean isClickable();

    void setBundle(Bundle bundle);

    Bundle getBundle();

    /**
     * setElement takes an Overlay but getElement returns Object, so callers must cast what they
     * read back.
     */
    Object getElement();

    void setVisible(boolean visible);

    boolean isVisible();

    List<LatLng> getPoints();
}
