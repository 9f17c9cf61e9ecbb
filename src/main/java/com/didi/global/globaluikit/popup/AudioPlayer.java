/*
 * Holds the direction strings a bubble can point in: four sides, four corners and "none". The
 * class carries the LEGOBubbleLayout.Direction annotation.
 */
package com.didi.global.globaluikit.popup;

@LEGOBubbleLayout.Direction
public class AudioPlayer {
    public static final String TOP_LEFT = "top_left";
    public static final String TOP = "top";
    public static final String TOP_RIGHT = "top_right";
    public static final String RIGHT = "right";
    public static final String BOTTOM_RIGHT = "bottom_right";
    public static final String BOTTOM = "bottom";
    public static final String BOTTOM_LEFT = "bottom_left";
    public static final String LEFT = "left";
    /**
     * The direction for a bubble that has no pointer.
     */
    public static final String NONE = "none";

}
