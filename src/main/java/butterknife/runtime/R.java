package butterknife.runtime;

public final class R {

    public static final class attr {
        private attr() {
        }

        public static final int alpha = 2130968632;
        public static final int font = 2130969169;
        public static final int fontProviderAuthority = 2130969171;
        public static final int fontProviderCerts = 2130969172;
        public static final int fontProviderFetchStrategy = 2130969174;
        public static final int fontProviderFetchTimeout = 2130969175;
        public static final int fontProviderPackage = 2130969176;
        public static final int fontProviderQuery = 2130969177;
        public static final int fontStyle = 2130969179;
        public static final int fontVariationSettings = 2130969180;
        public static final int fontWeight = 2130969181;
        public static final int ttcIndex = 2130970417;
    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 2131101699;
        public static final int notification_icon_bg_color = 2131101700;
        public static final int ripple_material_light = 2131101975;
        public static final int secondary_text_default_material_light = 2131102028;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165383;
        public static final int compat_button_inset_vertical_material = 2131165384;
        public static final int compat_button_padding_horizontal_material = 2131165385;
        public static final int compat_button_padding_vertical_material = 2131165386;
        public static final int compat_control_corner_material = 2131165387;
        public static final int compat_notification_large_icon_max_height = 2131165388;
        public static final int compat_notification_large_icon_max_width = 2131165389;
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
    }

    public static final class drawable {

        private drawable() {
        }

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
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131361859;
        public static final int action_divider = 2131361861;
        public static final int action_image = 2131361862;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361869;
        public static final int async = 2131361916;
        public static final int blocking = 2131361939;
        public static final int chronometer = 2131362075;
        public static final int forever = 2131362385;
        public static final int icon = 2131362594;
        public static final int icon_group = 2131362599;
        public static final int info = 2131362812;
        public static final int italic = 2131362821;
        public static final int line1 = 2131362962;
        public static final int line3 = 2131362963;
        public static final int normal = 2131365342;
        public static final int notification_background = 2131365343;
        public static final int notification_main_column = 2131365344;
        public static final int notification_main_column_container = 2131365345;
        public static final int right_icon = 2131365641;
        public static final int right_side = 2131365644;
        public static final int tag_transition_group = 2131365894;
        public static final int tag_unhandled_key_event_manager = 2131365895;
        public static final int tag_unhandled_key_listeners = 2131365896;
        public static final int text = 2131365905;
        public static final int text2 = 2131365906;
        public static final int time = 2131365934;
        public static final int title = 2131365948;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131427391;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131559420;
        public static final int notification_action_tombstone = 2131559421;
        public static final int notification_template_custom_big = 2131559428;
        public static final int notification_template_icon_group = 2131559429;
        public static final int notification_template_part_chronometer = 2131559433;
        public static final int notification_template_part_time = 2131559434;
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131890227;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131952302;
        public static final int TextAppearance_Compat_Notification_Info = 2131952303;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952305;
        public static final int TextAppearance_Compat_Notification_Time = 2131952308;
        public static final int TextAppearance_Compat_Notification_Title = 2131952310;
        public static final int Widget_Compat_NotificationActionContainer = 2131952666;
        public static final int Widget_Compat_NotificationActionText = 2131952667;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968632, 2130969468};
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969169, 2130969179, 2130969180, 2130969181, 2130970417};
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
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
    }
}
