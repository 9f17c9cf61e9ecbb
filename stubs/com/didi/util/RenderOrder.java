// Stands in for the map SDK's overlay render orders (the map SDK is absent).
package com.didi.util;

public enum RenderOrder {
    Default,
    BelowRoute,
    BelowTileLine
}
