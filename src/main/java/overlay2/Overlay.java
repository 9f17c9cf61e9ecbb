package overlay2;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Base of every map overlay.
 */
public interface Overlay {

    void setOptions(OverlayOptions options);

    OverlayOptions getOptions();

    Object getElement();

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    void setClickable(boolean clickable);

    boolean isVisible() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setDraggable(boolean draggable) throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;
}
