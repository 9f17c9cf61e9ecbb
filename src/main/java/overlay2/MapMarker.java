/*
 * Marker overlay contract covering the icon, position, rotation, alpha, anchor, title, snippet,
 * dragging, visibility, an animation and an info listener typed as AnimationListener.
 */
package overlay2;

import android.content.Context;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import ui.anim.AnimationListener;

public interface MapMarker extends Overlay {

    /**
     * setIcon needs a Context alongside the BitmapDescriptor, while getIcon returns only the
     * descriptor and declares no checked exception.
     */
    void setIcon(Context context, BitmapDescriptor bd) throws MapNotExistApiException;

    /**
     * The visibility pair isVisible2 and setVisible2 can both throw MapNotExistApiException.
     */
    boolean isVisible2() throws MapNotExistApiException;

    void setVisible2(boolean visible) throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    BitmapDescriptor getIcon();

    void startAnimation(Animation animation) throws MapNotExistApiException;

    float getAlpha();

    boolean isDraggable() throws MapNotExistApiException;

    /**
     * setPosition2 and setRotation2 declare MapNotExistApiException, while the matching getters
     * getPosition and getRotation do not.
     */
    void setPosition2(LatLng position) throws MapNotExistApiException;

    LatLng getPosition();

    void setRotation2(float degree) throws MapNotExistApiException;

    /**
     * The info listener is typed as ui.anim.AnimationListener rather than a separate callback
     * type.
     */
    void setInfoListener(AnimationListener listener) throws MapNotExistApiException;

    void setSnippet(String info) throws MapNotExistApiException;

    String getSnippet();

    /**
     * setTitle and setSnippet can throw, but getTitle and getSnippet declare no checked exception.
     */
    void setTitle(String title) throws MapNotExistApiException;

    void setAnchor(float x, float y) throws MapNotExistApiException;

    float getRotation();

    void setAlpha(float alpha) throws MapNotExistApiException;

    String getTitle();

    void setDraggable(boolean draggable) throws MapNotExistApiException;
}
