package com.didi.go_design;

public final class R {

    public static final class dimen {

        public static final int go_alias_border_radius_xxs = 2131165520;

        public static final int go_alias_border_radius_xxxs = 2131165521;

        public static final int go_button_large_icon_text_spacing = 2131165558;

        public static final int go_button_large_loading_res_height = 2131165559;

        public static final int go_button_large_loading_res_width = 2131165560;

        public static final int go_button_max_icon_text_spacing = 2131165562;

        public static final int go_button_max_loading_res_height = 2131165563;

        public static final int go_button_max_loading_res_width = 2131165564;

        public static final int go_button_medium_icon_text_spacing = 2131165566;

        public static final int go_button_medium_loading_res_height = 2131165567;

        public static final int go_button_medium_loading_res_width = 2131165568;

        public static final int go_button_padding = 2131165569;

        public static final int go_button_small_icon_text_spacing = 2131165571;

        public static final int go_button_small_loading_res_height = 2131165572;

        public static final int go_button_small_loading_res_width = 2131165573;

        public static final int go_comp_action_sheet_max_container_height = 2131165580;

        public static final int go_comp_action_sheet_min_height_floating = 2131165581;

        public static final int go_comp_badge_empty_content_size = 2131165583;

        public static final int go_comp_badge_font_size = 2131165584;

        public static final int go_comp_badge_height_with_content = 2131165585;

        public static final int go_comp_badge_horizontal_padding = 2131165586;

        public static final int go_comp_badge_insert_size_large = 2131165587;

        public static final int go_comp_badge_insert_size_small = 2131165588;

        public static final int go_comp_badge_text_icon_spacing = 2131165590;

        public static final int go_comp_bottom_action_group_button_spacing = 2131165591;

        public static final int go_comp_bottom_group_button_min_width = 2131165592;

        public static final int go_comp_button_large_font_size = 2131165593;

        public static final int go_comp_button_large_height = 2131165594;

        public static final int go_comp_button_large_icon_size = 2131165595;

        public static final int go_comp_button_large_radius = 2131165596;

        public static final int go_comp_button_max_font_size = 2131165597;

        public static final int go_comp_button_max_height = 2131165598;

        public static final int go_comp_button_max_icon_size = 2131165599;

        public static final int go_comp_button_max_radius = 2131165600;

        public static final int go_comp_button_medium_font_size = 2131165601;

        public static final int go_comp_button_medium_height = 2131165602;

        public static final int go_comp_button_medium_icon_size = 2131165603;

        public static final int go_comp_button_medium_radius = 2131165604;

        public static final int go_comp_button_min_width = 2131165605;

        public static final int go_comp_button_small_font_size = 2131165606;

        public static final int go_comp_button_small_height = 2131165607;

        public static final int go_comp_button_small_icon_size = 2131165608;

        public static final int go_comp_button_small_radius = 2131165609;

        public static final int go_comp_dialog_content_max_height = 2131165610;

        public static final int go_comp_dialog_head_image_default_height = 2131165618;

        public static final int go_comp_dialog_head_image_max_height = 2131165619;

        public static final int go_comp_dialog_width = 2131165620;

        public static final int go_comp_ellipse_tag_height = 2131165621;

        public static final int go_comp_ellipse_tag_padding = 2131165622;

        public static final int go_comp_floating_bottom_button_margin_new = 2131165626;

        public static final int go_comp_floating_content_title_image_header_top_margin = 2131165629;

        public static final int go_comp_floating_content_title_top_margin = 2131165631;

        public static final int go_comp_floating_image_header_max_height = 2131165639;

        public static final int go_comp_floating_image_header_min_height = 2131165640;

        public static final int go_comp_floating_pad_fixed_height = 2131165641;

        public static final int go_comp_input_area_edit_container_padding = 2131165644;

        public static final int go_comp_input_area_edit_text_default_height = 2131165645;

        public static final int go_comp_input_edit_text_max_height = 2131165657;

        public static final int go_comp_input_edit_text_min_height = 2131165658;

        public static final int go_comp_input_edit_text_width = 2131165660;

        public static final int go_comp_non_secondary_tab_badge_too_long_threshold = 2131165669;

        public static final int go_comp_notice_bar_horizontal_padding = 2131165670;

        public static final int go_comp_notice_bar_vertical_padding = 2131165676;

        public static final int go_comp_primary_tab_indicator_paint_canvas_extra_y = 2131165677;

        public static final int go_comp_primary_tab_indicator_paint_canvas_translate_x = 2131165678;

        public static final int go_comp_primary_tab_indicator_paint_canvas_translate_y = 2131165679;

        public static final int go_comp_primary_tab_indicator_paint_contour_x = 2131165680;

        public static final int go_comp_primary_tab_indicator_paint_end_x = 2131165681;

        public static final int go_comp_primary_tab_indicator_paint_end_y = 2131165682;

        public static final int go_comp_primary_tab_indicator_paint_size = 2131165683;

        public static final int go_comp_primary_tab_indicator_paint_start_y = 2131165684;

        public static final int go_comp_primary_tab_selected_font_size = 2131165685;

        public static final int go_comp_primary_tab_selected_icon_size = 2131165686;

        public static final int go_comp_secondary_tab_background_horizontal_padding = 2131165687;

        public static final int go_comp_secondary_tab_background_vertical_padding = 2131165688;

        public static final int go_comp_secondary_tab_badge_exceed_size = 2131165689;

        public static final int go_comp_secondary_tab_horizontal_padding = 2131165691;

        public static final int go_comp_secondary_tab_item_spacing = 2131165692;

        public static final int go_comp_switch_thumb_size = 2131165693;

        public static final int go_comp_switch_track_height = 2131165694;

        public static final int go_comp_switch_track_padding = 2131165695;

        public static final int go_comp_switch_track_width = 2131165696;

        public static final int go_comp_tab_badge_max_width = 2131165697;

        public static final int go_comp_tab_font_size = 2131165698;

        public static final int go_comp_tab_horizontal_padding = 2131165699;

        public static final int go_comp_tab_icon_size = 2131165700;

        public static final int go_comp_tab_indicator_intersection_size = 2131165701;

        public static final int go_comp_tab_item_spacing = 2131165702;

        public static final int go_comp_tab_primary_content_max_width = 2131165703;

        public static final int go_comp_tab_secondary_content_max_width = 2131165704;

        public static final int go_dimen_20 = 2131166120;

        public static final int go_loading_small_height = 2131167156;

        public static final int go_loading_small_width = 2131167157;

        public static final int go_multi_selector_rect_radius = 2131167158;

        public static final int go_radius_0 = 2131167159;

        public static final int go_radius_12 = 2131167160;

        public static final int go_radius_16 = 2131167161;

        public static final int go_radius_18 = 2131167162;

        public static final int go_radius_20 = 2131167163;

        public static final int go_radius_24 = 2131167164;

        public static final int go_radius_28 = 2131167165;

        public static final int go_radius_32 = 2131167166;

        public static final int go_radius_36 = 2131167167;

        public static final int go_radius_4 = 2131167168;

        public static final int go_radius_40 = 2131167169;

        public static final int go_radius_6 = 2131167170;

        public static final int go_radius_64 = 2131167171;

        public static final int go_radius_8 = 2131167172;

        public static final int go_selector_icon_left_title_size = 2131167173;

        public static final int go_selector_icon_right_title_size = 2131167174;

        public static final int go_selector_icon_size = 2131167175;

        public static final int go_selector_subtitle_size = 2131167176;

        public static final int go_selector_text_icon_spacing = 2131167177;

        public static final int go_selector_title_subtitle_spacing = 2131167178;

        public static final int go_selector_vertical_padding = 2131167179;

        public static final int go_single_selector_external_circle_radius = 2131167180;

        public static final int go_single_selector_internal_circle_radius_checked = 2131167181;

        public static final int go_single_selector_internal_circle_radius_unchecked = 2131167182;

        public static final int go_spacing_0 = 2131167183;

        public static final int go_spacing_12 = 2131167184;

        public static final int go_spacing_16 = 2131167185;

        public static final int go_spacing_20 = 2131167186;

        public static final int go_spacing_24 = 2131167187;

        public static final int go_spacing_28 = 2131167188;

        public static final int go_spacing_32 = 2131167189;

        public static final int go_spacing_36 = 2131167190;

        public static final int go_spacing_4 = 2131167191;

        public static final int go_spacing_40 = 2131167192;

        public static final int go_spacing_44 = 2131167193;

        public static final int go_spacing_48 = 2131167194;

        public static final int go_spacing_52 = 2131167195;

        public static final int go_spacing_56 = 2131167196;

        public static final int go_spacing_60 = 2131167197;

        public static final int go_spacing_64 = 2131167198;

        public static final int go_spacing_8 = 2131167199;

        public static final int go_tip_close_container_width = 2131167200;

        public static final int go_tip_close_icon_size = 2131167201;

        public static final int go_tip_default_icon_size_multi_line = 2131167202;

        public static final int go_tip_default_icon_size_single_line = 2131167203;

        public static final int go_tip_default_img_size_multi_line = 2131167204;

        public static final int go_tip_default_img_size_single_line = 2131167205;

        public static final int go_tip_padding_left = 2131167206;

        public static final int go_tip_padding_right = 2131167207;

        public static final int go_tip_padding_vertical = 2131167208;

        public static final int go_tip_text_margin_end = 2131167209;

        public static final int go_tip_text_margin_start = 2131167210;

        public static final int go_tip_text_max_width = 2131167211;

        public static final int go_toast_horizontal_padding = 2131167212;

        public static final int go_toast_img_icon_size = 2131167213;

        public static final int go_toast_max_width = 2131167214;

        public static final int go_toast_min_height = 2131167215;

        public static final int go_toast_min_width = 2131167216;

        public static final int go_toast_text_margin_left = 2131167217;

        public static final int go_toast_vertical_padding = 2131167218;

        // These fields are declared elsewhere in this class and assigned here.
        static {
            go_comp_tab_tertiary_content_max_width = 2131165705;
            go_comp_tag_bar_horizontal_padding = 2131165708;
            go_comp_tag_bar_text_def_size = 2131165711;
            go_comp_tag_bar_vertical_padding = 2131165713;
            go_comp_tag_star_text_def_size = 2131165714;
            go_comp_tip_radius_multi_line = 2131165719;
            go_comp_tip_radius_single_line = 2131165720;
            go_dimen_25 = 2131166175;
            go_dimen_456 = 2131166404;
            go_dimen_592 = 2131166555;
            go_font_line_height_104 = 2131167107;
            go_font_line_height_20 = 2131167108;
            go_font_line_height_24 = 2131167109;
            go_font_line_height_26 = 2131167110;
            go_font_line_height_28 = 2131167111;
            go_font_line_height_32 = 2131167112;
            go_font_line_height_34 = 2131167113;
            go_font_line_height_36 = 2131167114;
            go_font_line_height_40 = 2131167115;
            go_font_line_height_44 = 2131167116;
            go_font_line_height_56 = 2131167117;
            go_font_line_height_60 = 2131167118;
            go_font_line_height_64 = 2131167119;
            go_font_line_height_72 = 2131167120;
            go_font_line_height_76 = 2131167121;
            go_font_line_height_80 = 2131167122;
            go_font_size_14 = 2131167124;
            go_font_size_16 = 2131167125;
            go_font_size_18 = 2131167126;
            go_font_size_20 = 2131167127;
            go_font_size_24 = 2131167128;
            go_font_size_26 = 2131167129;
            go_font_size_28 = 2131167130;
            go_font_size_32 = 2131167131;
            go_font_size_36 = 2131167132;
            go_font_size_40 = 2131167133;
            go_font_size_44 = 2131167134;
            go_font_size_48 = 2131167135;
            go_font_size_56 = 2131167136;
            go_font_size_60 = 2131167137;
            go_font_size_64 = 2131167138;
            go_font_size_88 = 2131167140;
            go_icon_button_large_padding = 2131167141;
            go_icon_button_max_padding = 2131167142;
            go_icon_button_medium_padding = 2131167143;
            go_icon_button_small_padding = 2131167144;
            go_loading_large_height = 2131167152;
            go_loading_large_width = 2131167153;
        }

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int go_action_sheet_item_background = 2131231366;

        public static final int go_background_default = 2131231368;

        public static final int go_badge_background = 2131231369;

        public static final int go_badge_empty_content_background = 2131231370;

        public static final int go_badge_single_text_content_background = 2131231372;

        public static final int go_bar_tag_green_light_background = 2131231373;

        public static final int go_bar_tag_grey_light_background = 2131231374;

        public static final int go_bar_tag_orange_light_background = 2131231375;

        public static final int go_floating_image_header_icon_background = 2131231397;

        public static final int go_input_edit_area_background_grey = 2131231398;

        public static final int go_input_edit_area_background_light = 2131231399;

        public static final int go_input_edit_background_grey = 2131231400;

        public static final int go_input_edit_background_light = 2131231401;

        public static final int go_input_edit_text_cursor = 2131231402;

        public static final int go_inverse_button_disabled = 2131231404;

        public static final int go_inverse_button_normal = 2131231405;

        public static final int go_inverse_button_pressed = 2131231406;

        public static final int go_primary_button_disabled = 2131231421;

        public static final int go_primary_button_normal = 2131231422;

        public static final int go_primary_button_pressed = 2131231423;

        public static final int go_secondary_button_disabled = 2131231428;

        public static final int go_secondary_button_normal = 2131231429;

        public static final int go_secondary_button_pressed = 2131231430;

        public static final int go_secondary_tab_background = 2131231431;

        public static final int go_secondary_tab_selected_background = 2131231432;

        public static final int go_secondary_tab_unselected_background = 2131231433;

        public static final int go_text_button_disabled = 2131231436;

        public static final int go_text_button_normal = 2131231437;

        public static final int go_text_button_pressed = 2131231438;

        public static final int go_tip_content_background = 2131231439;

        public static final int go_tip_horizontal_direction_triangle_drawable = 2131231440;

        public static final int go_tip_right_bg = 2131231441;

        public static final int go_tip_vertical_direction_triangle_drawable = 2131231442;

        public static final int go_toast_background = 2131231443;

        public static final int go_toast_fail_img = 2131231444;

        public static final int go_toast_success_img = 2131231445;

        private drawable() {
        }
    }

    public static final class font {

        public static final int didi_sans_pro_bold = 2131296257;

        public static final int didi_sans_pro_bold_italic = 2131296258;

        public static final int didi_sans_pro_extra_bold = 2131296259;

        public static final int didi_sans_pro_extra_bold_italic = 2131296260;

        public static final int didi_sans_pro_medium = 2131296263;

        public static final int didi_sans_pro_medium_italic = 2131296264;

        public static final int didi_sans_pro_regular = 2131296265;

        public static final int didi_sans_pro_regular_italic = 2131296266;

        public static final int didi_sans_pro_thin = 2131296267;

        public static final int didi_sans_pro_thin_italic = 2131296268;

        private font() {
        }
    }

}
