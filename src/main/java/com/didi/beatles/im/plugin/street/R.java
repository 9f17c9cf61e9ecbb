package com.didi.beatles.im.plugin.street;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int im_color_plugin_street_orange = 2131100785;

        private color() {
        }
    }

    public static final class drawable {

        public static final int im_action_street_icon;

        static {
            im_action_street_icon = 2131231488;
        }

        private drawable() {
        }
    }

    public static final class ResourceIds {
        public static final int robot_msg_title_text = 2131365674;
        public static final int street_msg_avatar_img = 2131365862;

        private ResourceIds() {
        }
    }

    public static final class layout {

        public static final int im_plugin_street_msg_view = 2131558695;

        private layout() {
        }
    }

    public static final class string {

        public static final int im_plugin_street_bracket;

        static {
            im_plugin_street_bracket = 2131888242;
        }

        private string() {
        }

    }
}
