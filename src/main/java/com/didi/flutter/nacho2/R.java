package com.didi.flutter.nacho2;

public final class R {
    public static final class anim {
        private anim() {
        }

        public static final int default_dialog_in = 0x7f010027;

        public static final int default_dialog_out = 0x7f010028;
    }

    public static final class bool {
        private bool() {
        }

        public static final int blur_dialog_has_bottom_navigation_bar = 0x7f050002;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int flutter_background = 0x7f0801e6;
    }

    public static final class Id {
        private Id() {
        }

        public static final int content = 0x7f0a0172;
    }

    public static final class integer {
        private integer() {
        }

        public static final int blur_dialog_animation_duration = 0x7f0b0003;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog = 0x7f0d008d;
    }

    public static final class string {
        private string() {
        }

        public static final int GRider_0111_Return_rDEY = 0x7f1203cf;
    }

    public static final class style {
        private style() {
        }

        public static final int BlurDialogFragment_Default_Animation = 0x7f130112;

        public static final int NachoFlutterTheme = 0x7f1301a1;

        public static final int NachoFlutterTranslucentTheme = 0x7f1301a2;
    }
}
