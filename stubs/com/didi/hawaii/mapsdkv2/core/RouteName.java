// Stands in for the map engine's road-name segment of a route (the map engine is a host).
package com.didi.hawaii.mapsdkv2.core;

public class RouteName {
}
