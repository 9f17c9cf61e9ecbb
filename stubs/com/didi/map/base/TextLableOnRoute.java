// Stands in for the map engine's label on a route (the map SDK is absent): the label text, its light state and its animation frame.
package com.didi.map.base;

public class TextLableOnRoute {

    public String lable;

    public int light;

    public String textAnima;
}
