package com.didi.common.map.model;

import overlay2.OverlayOptions;

public class LineOptions extends OverlayOptions {

    public static class MultiColorLineInfo {
        public int pointIndex;
        public int colorIndex;
    }
}
