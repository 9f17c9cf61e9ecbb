package com.didi.flutter.nacho;

public final class R {

    public static final class anim {

        private anim() {
        }

        public static final int default_dialog_in = 2130772007;

        public static final int default_dialog_out = 2130772008;
    }

    public static final class bool {

        private bool() {
        }

        public static final int blur_dialog_has_bottom_navigation_bar = 2131034114;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int flutter_background = 2131231206;
    }

    public static final class integer {

        private integer() {
        }

        public static final int blur_dialog_animation_duration = 2131427331;
    }

    public static final class layout {

        private layout() {
        }

        public static final int dialog = 2131558541;
    }

    public static final class string {

        private string() {
        }


        public static final int GRider_0111_Return_rDEY = 2131887055;
    }

    public static final class style {

        private style() {
        }

        public static final int BlurDialogFragment_Default_Animation = 2131951890;

        public static final int MyTablayoutstyle = 2131952032;
        public static final int NachoFlutterTheme = 2131952033;
        public static final int NachoFlutterTranslucentTheme = 2131952034;
    }

    public static final class id {

        private id() {
        }

        public static final int nacho_container_create_time = 2131365327;

        public static final int nacho_container_id = 2131365328;

        public static final int nacho_container_tag = 2131365329;

        public static final int content = 2131362162;

    }

}
