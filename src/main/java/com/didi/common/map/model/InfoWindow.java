package com.didi.common.map.model;

import android.graphics.Bitmap;
import android.view.View;

import map.listener.MarkerSelectListener;

/**
 * A window shown next to a marker, on the side its position names.
 */
public interface InfoWindow {

    enum Position {
        TOP, BOTTOM, LEFT, RIGHT, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    void showView(View viewContent);

    void showBitmap(View viewContent, Bitmap viewBitmap);

    void hide();

    boolean isShowing();

    void destroy();

    void setPosition(Position position);

    void onPositionChanged(LatLng latLng);

    void refreshPosition();

    void setOnInfoWindowClickListener(MarkerSelectListener clickListener);

    void removeOnInfoWindowClickListener();

    Marker getInfoWindowMarker();
}
