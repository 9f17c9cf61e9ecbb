// Stands in for the map SDK's all-gesture listener (the map SDK is absent): each callback returns true when it consumed the gesture.
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapAllGestureListener {

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onMove(float x, float y);

    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onDoubleTapDown(float x, float y);

    boolean onDoubleTapMove(float x, float y);

    boolean onDoubleTapUp(float x, float y);

    boolean onTwoFingerDown();

    boolean onTwoFingerUp();

    boolean onTwoFingerSingleTap(float x, float y);

    boolean onTwoFingerMoveAgainst(PointF first, PointF second, double distance, double angle);

    boolean onTwoFingerMoveHorizontal(float distance);

    boolean onTwoFingerMoveVertical(float distance);

    boolean onTwoFingerRotate(PointF first, PointF second, float degrees);

    void onMapStable();
}
