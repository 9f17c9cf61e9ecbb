package com.didi.sdk.store;

public final class R {
    public static final class attr {
        public static final int font = 2130969169;
        public static final int fontProviderAuthority = 2130969171;
        public static final int fontProviderCerts = 2130969172;
        public static final int fontProviderFetchStrategy = 2130969174;
        public static final int fontProviderFetchTimeout = 2130969175;
        public static final int fontProviderPackage = 2130969176;
        public static final int fontProviderQuery = 2130969177;
        public static final int fontStyle = 2130969179;
        public static final int fontWeight = 2130969181;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101699;
        public static final int notification_icon_bg_color = 2131101700;
        public static final int notification_material_background_media_default_color = 2131101701;
        public static final int primary_text_default_material_dark = 2131101739;
        public static final int ripple_material_light = 2131101975;
        public static final int secondary_text_default_material_dark = 2131102027;
        public static final int secondary_text_default_material_light = 2131102028;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165383;
        public static final int compat_button_inset_vertical_material = 2131165384;
        public static final int compat_button_padding_horizontal_material = 2131165385;
        public static final int compat_button_padding_vertical_material = 2131165386;
        public static final int compat_control_corner_material = 2131165387;
        public static final int notification_action_icon_size = 2131170065;
        public static final int notification_action_text_size = 2131170066;
        public static final int notification_big_circle_margin = 2131170067;
        public static final int notification_content_margin_start = 2131170068;
        public static final int notification_large_icon_height = 2131170069;
        public static final int notification_large_icon_width = 2131170070;
        public static final int notification_main_column_padding_top = 2131170071;
        public static final int notification_media_narrow_margin = 2131170072;
        public static final int notification_right_icon_size = 2131170073;
        public static final int notification_right_side_padding_top = 2131170074;
        public static final int notification_small_icon_background_padding = 2131170075;
        public static final int notification_small_icon_size_as_large = 2131170076;
        public static final int notification_subtext_size = 2131170077;
        public static final int notification_top_pad = 2131170078;
        public static final int notification_top_pad_large_text = 2131170079;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232480;
        public static final int notification_bg = 2131232481;
        public static final int notification_bg_low = 2131232482;
        public static final int notification_bg_low_normal = 2131232483;
        public static final int notification_bg_low_pressed = 2131232484;
        public static final int notification_bg_normal = 2131232485;
        public static final int notification_bg_normal_pressed = 2131232486;
        public static final int notification_icon_background = 2131232487;
        public static final int notification_template_icon_bg = 2131232489;
        public static final int notification_template_icon_low_bg = 2131232490;
        public static final int notification_tile_bg = 2131232491;
        public static final int notify_panel_notification_icon_bg = 2131232492;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361850;
        public static final int action_container = 2131361859;
        public static final int action_divider = 2131361861;
        public static final int action_image = 2131361862;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361869;
        public static final int async = 2131361916;
        public static final int blocking = 2131361939;
        public static final int cancel_action = 2131362037;
        public static final int chronometer = 2131362075;
        public static final int end_padder = 2131362294;
        public static final int forever = 2131362385;
        public static final int icon = 2131362594;
        public static final int icon_group = 2131362599;
        public static final int info = 2131362812;
        public static final int italic = 2131362821;
        public static final int line1 = 2131362962;
        public static final int line3 = 2131362963;
        public static final int media_actions = 2131363139;
        public static final int normal = 2131365342;
        public static final int notification_background = 2131365343;
        public static final int notification_main_column = 2131365344;
        public static final int notification_main_column_container = 2131365345;
        public static final int right_icon = 2131365641;
        public static final int right_side = 2131365644;
        public static final int status_bar_latest_event_content = 2131365839;
        public static final int text = 2131365905;
        public static final int text2 = 2131365906;
        public static final int time = 2131365934;
        public static final int title = 2131365948;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427333;
        public static final int status_bar_notification_info_maxnum = 2131427391;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131559420;
        public static final int notification_action_tombstone = 2131559421;
        public static final int notification_media_action = 2131559422;
        public static final int notification_media_cancel_action = 2131559423;
        public static final int notification_template_big_media = 2131559424;
        public static final int notification_template_big_media_custom = 2131559425;
        public static final int notification_template_big_media_narrow = 2131559426;
        public static final int notification_template_big_media_narrow_custom = 2131559427;
        public static final int notification_template_custom_big = 2131559428;
        public static final int notification_template_icon_group = 2131559429;
        public static final int notification_template_lines_media = 2131559430;
        public static final int notification_template_media = 2131559431;
        public static final int notification_template_media_custom = 2131559432;
        public static final int notification_template_part_chronometer = 2131559433;
        public static final int notification_template_part_time = 2131559434;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131890227;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952302;
        public static final int TextAppearance_Compat_Notification_Info = 2131952303;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952304;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952305;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952306;
        public static final int TextAppearance_Compat_Notification_Media = 2131952307;
        public static final int TextAppearance_Compat_Notification_Time = 2131952308;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952309;
        public static final int TextAppearance_Compat_Notification_Title = 2131952310;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952311;
        public static final int Widget_Compat_NotificationActionContainer = 2131952666;
        public static final int Widget_Compat_NotificationActionText = 2131952667;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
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

        static {
            int[] attrs = new int[]{2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
            FontFamily = attrs;
            attrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969169, 2130969179, 2130969180, 2130969181, 2130970417};
            FontFamilyFont = attrs;
        }

        private styleable() {
        }
    }
}
