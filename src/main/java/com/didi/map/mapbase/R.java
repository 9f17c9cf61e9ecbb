package com.didi.map.mapbase;

public final class R {

    public static final class drawable {
        public static final int traffic_light_bg_green_left_bottom = 0x7f080861;
        public static final int traffic_light_bg_green_left_top = 0x7f080862;
        public static final int traffic_light_bg_green_right_bottom = 0x7f080863;
        public static final int traffic_light_bg_green_right_top = 0x7f080864;
        public static final int traffic_light_bg_red_left_bottom = 0x7f080865;
        public static final int traffic_light_bg_red_left_top = 0x7f080866;
        public static final int traffic_light_bg_red_right_bottom = 0x7f080867;
        public static final int traffic_light_bg_red_right_top = 0x7f080868;
        public static final int traffic_light_bg_yellow_left_bottom = 0x7f080869;
        public static final int traffic_light_bg_yellow_left_top = 0x7f08086a;
        public static final int traffic_light_bg_yellow_right_bottom = 0x7f08086b;
        public static final int traffic_light_bg_yellow_right_top = 0x7f08086c;

        private drawable() {}
    }

    public static final class layout {
        public static final int global_multi_route_layout = 0x7f0d009b;
        public static final int map_driver_traffic_light = 0x7f0d0199;

        private layout() {}
    }

    public static final class id {
        public static final int bottomTv = 0x7f0a0099;
        public static final int iv_arrow = 0x7f0a040b;
        public static final int iv_light = 0x7f0a0424;
        public static final int iv_number_center = 0x7f0a042a;
        public static final int iv_number_left = 0x7f0a042b;
        public static final int iv_number_right = 0x7f0a042c;
        public static final int lin_group = 0x7f0a0490;
        public static final int number_group = 0x7f0a0dea;
        public static final int topTv = 0x7f0a1072;

        private id() {}
    }
}
