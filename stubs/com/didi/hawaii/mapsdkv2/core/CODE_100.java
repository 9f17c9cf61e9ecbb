// Stands in for the map engine's overlay kinds (the map engine is a host).
package com.didi.hawaii.mapsdkv2.core;

public enum CODE_100 {
    TILE,
    GROUP,
    POLYLINE,
    POLYGON
}
