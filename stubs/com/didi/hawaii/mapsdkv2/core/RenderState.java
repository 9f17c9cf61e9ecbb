// Stands in for the map engine's GL render state (the map engine is a host).
package com.didi.hawaii.mapsdkv2.core;

public class RenderState {
}
