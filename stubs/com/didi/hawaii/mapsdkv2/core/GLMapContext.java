// Stands in for the map engine's GL map context (the map engine is a host): the canvas its overlays draw on.
package com.didi.hawaii.mapsdkv2.core;

public class GLMapContext {

    private final MapCanvas mapCanvas;

    public GLMapContext(MapCanvas mapCanvas) {
        this.mapCanvas = mapCanvas;
    }

    public MapCanvas getMapCanvas() {
        return mapCanvas;
    }
}
