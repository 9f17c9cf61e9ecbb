package com.didi.googlelogin;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130968737;
        public static final int circleCrop = 2130968818;
        public static final int colorScheme = 2130968880;
        public static final int imageAspectRatio = 2130969397;
        public static final int imageAspectRatioAdjust = 2130969398;
        public static final int scopeUris = 2130970112;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099977;
        public static final int common_google_signin_btn_text_dark_default = 2131099978;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099979;
        public static final int common_google_signin_btn_text_dark_focused = 2131099980;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099981;
        public static final int common_google_signin_btn_text_light = 2131099982;
        public static final int common_google_signin_btn_text_light_default = 2131099983;
        public static final int common_google_signin_btn_text_light_disabled = 2131099984;
        public static final int common_google_signin_btn_text_light_focused = 2131099985;
        public static final int common_google_signin_btn_text_light_pressed = 2131099986;
        public static final int common_google_signin_btn_tint = 2131099987;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231123;
        public static final int common_google_signin_btn_icon_dark = 2131231124;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231125;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231126;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231127;
        public static final int common_google_signin_btn_icon_disabled = 2131231128;
        public static final int common_google_signin_btn_icon_light = 2131231129;
        public static final int common_google_signin_btn_icon_light_focused = 2131231130;
        public static final int common_google_signin_btn_icon_light_normal = 2131231131;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231132;
        public static final int common_google_signin_btn_text_dark = 2131231133;
        public static final int common_google_signin_btn_text_dark_focused = 2131231134;
        public static final int common_google_signin_btn_text_dark_normal = 2131231135;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231136;
        public static final int common_google_signin_btn_text_disabled = 2131231137;
        public static final int common_google_signin_btn_text_light = 2131231138;
        public static final int common_google_signin_btn_text_light_focused = 2131231139;
        public static final int common_google_signin_btn_text_light_normal = 2131231140;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231141;
        public static final int googleg_disabled_color_18 = 2131231446;
        public static final int googleg_standard_color_18 = 2131231447;
        public static final int one_google_login_image_icon;

        static {
            one_google_login_image_icon = 2131232523;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131361876;
        public static final int adjust_width = 2131361877;
        public static final int auto = 2131361920;
        public static final int dark = 2131362192;
        public static final int icon_only = 2131362602;
        public static final int light = 2131362958;
        public static final int none = 2131365341;
        public static final int standard = 2131365825;
        public static final int wide = 2131366212;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427338;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131887220;
        public static final int common_google_play_services_enable_button = 2131887308;
        public static final int common_google_play_services_enable_text = 2131887309;
        public static final int common_google_play_services_enable_title = 2131887310;
        public static final int common_google_play_services_install_button = 2131887311;
        public static final int common_google_play_services_install_text = 2131887312;
        public static final int common_google_play_services_install_title = 2131887313;
        public static final int common_google_play_services_notification_channel_name = 2131887314;
        public static final int common_google_play_services_notification_ticker = 2131887315;
        public static final int common_google_play_services_unknown_issue = 2131887316;
        public static final int common_google_play_services_unsupported_text = 2131887317;
        public static final int common_google_play_services_update_button = 2131887318;
        public static final int common_google_play_services_update_text = 2131887319;
        public static final int common_google_play_services_update_title = 2131887320;
        public static final int common_google_play_services_updating_text = 2131887321;
        public static final int common_google_play_services_wear_update_text = 2131887322;
        public static final int common_open_on_phone = 2131887325;
        public static final int common_signin_button_text = 2131887326;
        public static final int common_signin_button_text_long = 2131887327;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{2130968818, 2130969397, 2130969398};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{2130968737, 2130968880, 2130970112};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
