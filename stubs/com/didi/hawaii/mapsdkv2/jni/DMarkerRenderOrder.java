// Stands in for the native map engine's marker render order (the map engine is a host).
package com.didi.hawaii.mapsdkv2.jni;

public enum DMarkerRenderOrder {
    DMarkerRenderOrder_Default,
    DMarkerRenderOrder_BelowRoute,
    DMarkerRenderOrder_BelowTileLine
}
