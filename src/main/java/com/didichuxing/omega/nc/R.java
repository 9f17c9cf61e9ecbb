package com.didichuxing.omega.nc;

public final class R {

    public static final class attr {
        public static final int font = 0x7f040251;
        public static final int fontProviderAuthority = 0x7f040253;
        public static final int fontProviderCerts = 0x7f040254;
        public static final int fontProviderFetchStrategy = 0x7f040256;
        public static final int fontProviderFetchTimeout = 0x7f040257;
        public static final int fontProviderPackage = 0x7f040258;
        public static final int fontProviderQuery = 0x7f040259;
        public static final int fontStyle = 0x7f04025b;
        public static final int fontWeight = 0x7f04025d;

        private attr() {
        }

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }

    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f060803;

        public static final int notification_icon_bg_color = 0x7f060804;
        public static final int notification_material_background_media_default_color = 0x7f060805;
        public static final int primary_text_default_material_dark = 0x7f06082b;
        public static final int ripple_material_light = 0x7f060917;
        public static final int secondary_text_default_material_dark = 0x7f06094b;
        public static final int secondary_text_default_material_light = 0x7f06094c;

        private color() {
        }

    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0700c7;
        public static final int compat_button_inset_vertical_material = 0x7f0700c8;
        public static final int compat_button_padding_horizontal_material = 0x7f0700c9;
        public static final int compat_button_padding_vertical_material = 0x7f0700ca;
        public static final int compat_control_corner_material = 0x7f0700cb;
        public static final int notification_action_icon_size = 0x7f071311;
        public static final int notification_action_text_size = 0x7f071312;
        public static final int notification_big_circle_margin = 0x7f071313;
        public static final int notification_content_margin_start = 0x7f071314;
        public static final int notification_large_icon_height = 0x7f071315;
        public static final int notification_large_icon_width = 0x7f071316;
        public static final int notification_main_column_padding_top = 0x7f071317;
        public static final int notification_media_narrow_margin = 0x7f071318;
        public static final int notification_right_icon_size = 0x7f071319;
        public static final int notification_right_side_padding_top = 0x7f07131a;
        public static final int notification_small_icon_background_padding = 0x7f07131b;
        public static final int notification_small_icon_size_as_large = 0x7f07131c;
        public static final int notification_subtext_size = 0x7f07131d;
        public static final int notification_top_pad = 0x7f07131e;
        public static final int notification_top_pad_large_text = 0x7f07131f;

        private dimen() {
        }

    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0806e0;

        public static final int notification_bg = 0x7f0806e1;
        public static final int notification_bg_low = 0x7f0806e2;
        public static final int notification_bg_low_normal = 0x7f0806e3;
        public static final int notification_bg_low_pressed = 0x7f0806e4;
        public static final int notification_bg_normal = 0x7f0806e5;
        public static final int notification_bg_normal_pressed = 0x7f0806e6;
        public static final int notification_icon_background = 0x7f0806e7;
        public static final int notification_template_icon_bg = 0x7f0806e9;
        public static final int notification_template_icon_low_bg = 0x7f0806ea;
        public static final int notification_tile_bg = 0x7f0806eb;
        public static final int notify_panel_notification_icon_bg = 0x7f0806ec;

        private drawable() {
        }

    }

    public static final class id {
        public static final int action0 = 0x7f0a003a;

        public static final int action_container = 0x7f0a0043;
        public static final int action_divider = 0x7f0a0045;
        public static final int action_image = 0x7f0a0046;
        public static final int action_text = 0x7f0a004c;
        public static final int actions = 0x7f0a004d;
        public static final int async = 0x7f0a007c;
        public static final int blocking = 0x7f0a0093;
        public static final int cancel_action = 0x7f0a00f5;
        public static final int chronometer = 0x7f0a011b;
        public static final int end_padder = 0x7f0a01f6;
        public static final int forever = 0x7f0a0251;
        public static final int icon = 0x7f0a0322;
        public static final int icon_group = 0x7f0a0327;
        public static final int info = 0x7f0a03fc;
        public static final int italic = 0x7f0a0405;
        public static final int line1 = 0x7f0a0492;
        public static final int line3 = 0x7f0a0493;
        public static final int media_actions = 0x7f0a0543;
        public static final int normal = 0x7f0a0dde;
        public static final int notification_background = 0x7f0a0ddf;
        public static final int notification_main_column = 0x7f0a0de0;
        public static final int notification_main_column_container = 0x7f0a0de1;
        public static final int right_icon = 0x7f0a0f09;
        public static final int right_side = 0x7f0a0f0c;
        public static final int status_bar_latest_event_content = 0x7f0a0fcf;
        public static final int text = 0x7f0a1011;
        public static final int text2 = 0x7f0a1012;
        public static final int time = 0x7f0a102e;
        public static final int title = 0x7f0a103c;

        private id() {
        }

    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0b0005;
        public static final int status_bar_notification_info_maxnum = 0x7f0b003f;

        private integer() {
        }

    }

    public static final class layout {
        public static final int notification_action = 0x7f0d03fc;
        public static final int notification_action_tombstone = 0x7f0d03fd;
        public static final int notification_media_action = 0x7f0d03fe;
        public static final int notification_media_cancel_action = 0x7f0d03ff;
        public static final int notification_template_big_media = 0x7f0d0400;
        public static final int notification_template_big_media_custom = 0x7f0d0401;
        public static final int notification_template_big_media_narrow = 0x7f0d0402;
        public static final int notification_template_big_media_narrow_custom = 0x7f0d0403;
        public static final int notification_template_custom_big = 0x7f0d0404;
        public static final int notification_template_icon_group = 0x7f0d0405;
        public static final int notification_template_lines_media = 0x7f0d0406;
        public static final int notification_template_media = 0x7f0d0407;
        public static final int notification_template_media_custom = 0x7f0d0408;
        public static final int notification_template_part_chronometer = 0x7f0d0409;
        public static final int notification_template_part_time = 0x7f0d040a;

        private layout() {
        }

    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f121033;

        private string() {
        }

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f1302ae;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f1302af;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1302b0;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1302b1;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1302b2;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f1302b3;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f1302b4;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f1302b5;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f1302b6;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f1302b7;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f13041a;

        public static final int Widget_Compat_NotificationActionText = 0x7f13041b;

        private style() {
        }

    }

    public static final class styleable {
        public static final int[] FontFamily = {0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a};
        public static final int[] FontFamilyFont = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f040251, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f040731};
        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        private styleable() {
        }

    }
}
