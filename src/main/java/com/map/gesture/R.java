package com.map.gesture;

public final class R {
    public static final class dimen {
        public static final int dmap_defaultMultiTapMovementThreshold;
        public static final int dmap_defaultMutliFingerSpanThreshold;
        public static final int dmap_defaultScaleSpanSinceStartThreshold = 2131165445;
        public static final int dmap_defaultShovePixelThreshold;
        public static final int dmap_internalScaleMinSpan23;
        public static final int dmap_internalScaleMinSpan24;
        public static final int dmap_shove_y_threshold;
        public static final int min_fling_distance;
        public static final int min_multi_move_distance;

        static {
            dmap_defaultMultiTapMovementThreshold = 2131165443;
            dmap_defaultMutliFingerSpanThreshold = 2131165444;
            dmap_defaultShovePixelThreshold = 2131165446;
            dmap_internalScaleMinSpan23 = 2131165447;
            dmap_internalScaleMinSpan24 = 2131165448;
            dmap_shove_y_threshold = 2131165449;
            min_fling_distance = 2131169867;
            min_multi_move_distance = 2131169868;
        }

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131887220;

        private string() {
        }
    }
}
