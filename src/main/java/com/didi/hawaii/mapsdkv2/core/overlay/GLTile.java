/*
 * Ties a tile overlay's lifetime to the map canvas. Adding it registers the object as the canvas's
 * tile callback and keeps the returned id in the inherited mDisplayId; removing it drops the layer
 * with that id. The base constructor receives CODE_100.TILE and a true flag, and visibility and
 * alpha changes do nothing here.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.CODE_100;
import com.didi.hawaii.mapsdkv2.core.GLMapContext;
import com.didi.hawaii.mapsdkv2.core.GLOverlayView;
import com.didi.hawaii.mapsdkv2.core.MapCanvas;

public abstract class GLTile extends GLOverlayView implements MapCanvas.TileCallback {

    public static class Option extends GLOverlayView.Option {
    }

    public GLTile(@NonNull GLMapContext mapContext, @NonNull GLTile.Option option) {
        super( mapContext, option, CODE_100.TILE, true);
    }

    @Override
    public void onAdded() {
        // The id returned by the canvas is the only handle to this tile's layer, and onRemove
        // needs it later.
        mDisplayId = mMapCanvas.registerTileCallback(this);
    }

    @Override
    public void onRemove() {
        // The id is copied before the field is overwritten, because removeLayer must still get the
        // real layer id.
        int layerId = mDisplayId;
        // -2 marks the tile as no longer registered with the canvas
        mDisplayId = -2;
        mMapCanvas.removeLayer(layerId);
    }

    /**
     * Both overrides are empty, so showing, hiding or fading this overlay has no effect on the
     * tile layer.
     */
    @Override
    public void onSetVisible(boolean visible) {
    }

    @Override
    public void onSetAlpha(float alpha) {
    }

}
