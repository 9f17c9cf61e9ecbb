package com.didi.go_design;

public final class R {
    public static final class animator {
        public static final int go_primary_button_click_animation;

        static {
            go_primary_button_click_animation=0x7f020009;
        }

        private animator() {
        }
    }
    public static final class attr {
        public static final int arrowLocation=0x7f040047;
        public static final int arrowPointDirection=0x7f040048;
        public static final int go_action_group_layout_type=0x7f040275;
        public static final int go_badge_icon=0x7f040276;
        public static final int go_badge_text=0x7f040277;
        public static final int go_bar_tag_backgroundColor=0x7f040278;
        public static final int go_bar_tag_fontSize=0x7f040279;
        public static final int go_bar_tag_font_flavor=0x7f04027a;
        public static final int go_bar_tag_icon=0x7f04027b;
        public static final int go_bar_tag_left_bottom_round=0x7f04027c;
        public static final int go_bar_tag_left_top_round=0x7f04027d;
        public static final int go_bar_tag_right_bottom_round=0x7f04027e;
        public static final int go_bar_tag_right_top_round=0x7f04027f;
        public static final int go_bar_tag_round=0x7f040280;
        public static final int go_bar_tag_roundType=0x7f040281;
        public static final int go_bar_tag_style=0x7f040282;
        public static final int go_bar_tag_text=0x7f040283;
        public static final int go_bar_tag_textColor=0x7f040284;
        public static final int go_btn_background_active_color=0x7f040286;
        public static final int go_btn_background_color=0x7f040287;
        public static final int go_btn_background_disable_color=0x7f040288;
        public static final int go_btn_font_color=0x7f040289;
        public static final int go_btn_height=0x7f04028a;
        public static final int go_btn_loading=0x7f04028b;
        public static final int go_btn_show_click_animation=0x7f04028c;
        public static final int go_btn_size=0x7f04028d;
        public static final int go_btn_type=0x7f04028e;
        public static final int go_button_icon=0x7f04028f;
        public static final int go_button_text=0x7f040290;
        public static final int go_checkbox_checked=0x7f040291;
        public static final int go_checkbox_icon_position_type=0x7f040292;
        public static final int go_checkbox_indeterminate=0x7f040293;
        public static final int go_checkbox_label=0x7f040294;
        public static final int go_checkbox_subLabel=0x7f040295;
        public static final int go_checked_id=0x7f040296;
        public static final int go_disabled=0x7f040297;
        public static final int go_edit_text_line_height=0x7f040298;
        public static final int go_ellipse_tag_backgroundColor=0x7f040299;
        public static final int go_ellipse_tag_fontSize=0x7f04029a;
        public static final int go_ellipse_tag_font_flavor=0x7f04029b;
        public static final int go_ellipse_tag_rotate=0x7f04029c;
        public static final int go_ellipse_tag_shape=0x7f04029d;
        public static final int go_ellipse_tag_style=0x7f04029e;
        public static final int go_ellipse_tag_text=0x7f04029f;
        public static final int go_ellipse_tag_textColor=0x7f0402a0;
        public static final int go_icon_button_icon=0x7f0402a1;
        public static final int go_icon_button_type=0x7f0402a2;
        public static final int go_input_autofocus=0x7f0402a3;
        public static final int go_input_clear_enable=0x7f0402a4;
        public static final int go_input_disabled=0x7f0402a5;
        public static final int go_input_edit_height=0x7f0402a6;
        public static final int go_input_edit_width=0x7f0402a7;
        public static final int go_input_error_label=0x7f0402a8;
        public static final int go_input_label=0x7f0402a9;
        public static final int go_input_left_icon=0x7f0402aa;
        public static final int go_input_max_length=0x7f0402ab;
        public static final int go_input_right_icon=0x7f0402ac;
        public static final int go_input_style=0x7f0402ad;
        public static final int go_input_sub_label=0x7f0402ae;
        public static final int go_input_sub_sub_label=0x7f0402af;
        public static final int go_input_value=0x7f0402b0;
        public static final int go_loading_show_full_mask=0x7f0402b1;
        public static final int go_loading_show_park_mask=0x7f0402b2;
        public static final int go_loading_size=0x7f0402b3;
        public static final int go_loading_type=0x7f0402b4;
        public static final int go_notice_bar_background_color=0x7f0402bd;
        public static final int go_notice_bar_left_icon=0x7f0402be;
        public static final int go_notice_bar_right_icon=0x7f0402bf;
        public static final int go_notice_bar_text=0x7f0402c0;
        public static final int go_notice_bar_text_color=0x7f0402c1;
        public static final int go_notice_bar_type=0x7f0402c2;
        public static final int go_radio_checked=0x7f0402cd;
        public static final int go_radio_icon_position_type=0x7f0402ce;
        public static final int go_radio_label=0x7f0402cf;
        public static final int go_radio_subLabel=0x7f0402d0;
        public static final int go_rll_bottom_left_radius=0x7f0402d1;
        public static final int go_rll_bottom_right_radius=0x7f0402d2;
        public static final int go_rll_radius=0x7f0402d3;
        public static final int go_rll_top_left_radius=0x7f0402d4;
        public static final int go_rll_top_right_radius=0x7f0402d5;
        public static final int go_switch_checked=0x7f0402de;
        public static final int go_switch_label=0x7f0402df;
        public static final int go_switch_subLabel=0x7f0402e0;
        public static final int go_tab_background_color=0x7f0402e3;
        public static final int go_tab_type=0x7f0402e4;
        public static final int go_text_auto_size_max_text_size=0x7f0402e5;
        public static final int go_text_auto_size_min_text_size=0x7f0402e6;
        public static final int go_text_auto_size_step_granularity=0x7f0402e7;
        public static final int go_text_auto_size_text_type=0x7f0402e8;
        public static final int go_text_font_flavor=0x7f0402e9;
        public static final int go_text_line_height=0x7f0402eb;
        public static final int iconImageSize=0x7f040316;
        public static final int offsetLeft=0x7f0404e5;
        public static final int offsetTop=0x7f0404e6;
        public static final int tipIcon=0x7f0406ff;
        public static final int tipImage=0x7f040700;
        public static final int tipText=0x7f040701;

        private attr() {
        }
    }
    public static final class color {
        public static final int rf_color_icon1_normal=0x7f061c40;
        public static final int go_alias_color_background_brand=0x7f0601a3;
        public static final int go_alias_color_background_brand_active=0x7f0601a4;
        public static final int go_alias_color_background_brand_disabled=0x7f0601a5;
        public static final int go_alias_color_background_brand_light=0x7f0601a6;
        public static final int go_alias_color_background_disabled=0x7f0601a7;
        public static final int go_alias_color_background_highlight=0x7f0601a8;
        public static final int go_alias_color_background_highlight_active=0x7f0601a9;
        public static final int go_alias_color_background_highlight_disabled=0x7f0601aa;
        public static final int go_alias_color_background_hint=0x7f0601ab;
        public static final int go_alias_color_background_inverse_primary=0x7f0601ac;
        public static final int go_alias_color_background_inverse_secondary=0x7f0601ad;
        public static final int go_alias_color_background_negative=0x7f0601ae;
        public static final int go_alias_color_background_negative_active=0x7f0601af;
        public static final int go_alias_color_background_negative_disabled=0x7f0601b0;
        public static final int go_alias_color_background_negative_light=0x7f0601b1;
        public static final int go_alias_color_background_overlay=0x7f0601b2;
        public static final int go_alias_color_background_positive=0x7f0601b3;
        public static final int go_alias_color_background_positive_active=0x7f0601b4;
        public static final int go_alias_color_background_positive_disabled=0x7f0601b5;
        public static final int go_alias_color_background_positive_light=0x7f0601b6;
        public static final int go_alias_color_background_quaternary=0x7f0601b8;
        public static final int go_alias_color_background_quinary=0x7f0601b9;
        public static final int go_alias_color_background_safe=0x7f0601ba;
        public static final int go_alias_color_background_safe_active=0x7f0601bb;
        public static final int go_alias_color_background_safe_disabled=0x7f0601bc;
        public static final int go_alias_color_background_safe_light=0x7f0601bd;
        public static final int go_alias_color_background_secondary=0x7f0601be;
        public static final int go_alias_color_background_secondary_active=0x7f0601bf;
        public static final int go_alias_color_background_senary=0x7f0601c0;
        public static final int go_alias_color_background_tertiary=0x7f0601c1;
        public static final int go_alias_color_background_warning=0x7f0601c2;
        public static final int go_alias_color_background_warning_active=0x7f0601c3;
        public static final int go_alias_color_background_warning_disabled=0x7f0601c4;
        public static final int go_alias_color_background_warning_light=0x7f0601c5;
        public static final int go_alias_color_content_disabled=0x7f0601c7;
        public static final int go_alias_color_content_highlight=0x7f0601c8;
        public static final int go_alias_color_content_highlight_active=0x7f0601c9;
        public static final int go_alias_color_content_highlight_disabled=0x7f0601ca;
        public static final int go_alias_color_content_primary=0x7f0601cb;
        public static final int go_alias_color_content_quaternary=0x7f0601cc;
        public static final int go_alias_color_content_secondary=0x7f0601cd;
        public static final int go_alias_color_foreground_brand=0x7f0601cf;
        public static final int go_alias_color_foreground_brand_active=0x7f0601d0;
        public static final int go_alias_color_foreground_brand_disabled=0x7f0601d1;
        public static final int go_alias_color_foreground_brand_light=0x7f0601d2;
        public static final int go_alias_color_foreground_hint=0x7f0601d3;
        public static final int go_alias_color_foreground_inverse_primary=0x7f0601d4;
        public static final int go_alias_color_foreground_inverse_secondary=0x7f0601d5;
        public static final int go_alias_color_foreground_negative=0x7f0601d6;
        public static final int go_alias_color_foreground_negative_active=0x7f0601d7;
        public static final int go_alias_color_foreground_negative_disabled=0x7f0601d8;
        public static final int go_alias_color_foreground_negative_light=0x7f0601d9;
        public static final int go_alias_color_foreground_positive=0x7f0601da;
        public static final int go_alias_color_foreground_positive_active=0x7f0601db;
        public static final int go_alias_color_foreground_positive_disabled=0x7f0601dc;
        public static final int go_alias_color_foreground_positive_light=0x7f0601dd;
        public static final int go_alias_color_foreground_safe=0x7f0601de;
        public static final int go_alias_color_foreground_safe_active=0x7f0601df;
        public static final int go_alias_color_foreground_safe_disabled=0x7f0601e0;
        public static final int go_alias_color_foreground_safe_light=0x7f0601e1;
        public static final int go_alias_color_foreground_warning=0x7f0601e2;
        public static final int go_alias_color_foreground_warning_active=0x7f0601e3;
        public static final int go_alias_color_foreground_warning_disabled=0x7f0601e4;
        public static final int go_alias_color_foreground_warning_light=0x7f0601e5;
        public static final int go_alias_color_grocery=0x7f0601e6;
        public static final int go_alias_color_grocery_dim=0x7f0601e7;
        public static final int go_alias_color_grocery_light=0x7f0601e8;
        public static final int go_alias_color_outline_brand=0x7f0601e9;
        public static final int go_alias_color_outline_disabled=0x7f0601ea;
        public static final int go_alias_color_outline_negative=0x7f0601eb;
        public static final int go_alias_color_outline_positive=0x7f0601ec;
        public static final int go_alias_color_outline_primary=0x7f0601ed;
        public static final int go_alias_color_outline_quaternary=0x7f0601ee;
        public static final int go_alias_color_outline_quinary=0x7f0601ef;
        public static final int go_alias_color_outline_secondary=0x7f0601f0;
        public static final int go_alias_color_outline_tertiary=0x7f0601f1;
        public static final int go_alias_color_outline_warning=0x7f0601f2;
        public static final int go_alias_color_safe=0x7f0601f3;
        public static final int go_alias_color_safe_dim=0x7f0601f4;
        public static final int go_alias_color_safe_light=0x7f0601f5;
        public static final int go_color_apricot_0=0x7f0601f6;
        public static final int go_color_apricot_1=0x7f0601f7;
        public static final int go_color_apricot_10=0x7f0601f8;
        public static final int go_color_apricot_11=0x7f0601f9;
        public static final int go_color_apricot_2=0x7f0601fa;
        public static final int go_color_apricot_3=0x7f0601fb;
        public static final int go_color_apricot_4=0x7f0601fc;
        public static final int go_color_apricot_5=0x7f0601fd;
        public static final int go_color_apricot_6=0x7f0601fe;
        public static final int go_color_apricot_7=0x7f0601ff;
        public static final int go_color_apricot_8=0x7f060200;
        public static final int go_color_apricot_9=0x7f060201;
        public static final int go_color_blue_0=0x7f060202;
        public static final int go_color_blue_1=0x7f060203;
        public static final int go_color_blue_10=0x7f060204;
        public static final int go_color_blue_11=0x7f060205;
        public static final int go_color_blue_2=0x7f060206;
        public static final int go_color_blue_3=0x7f060207;
        public static final int go_color_blue_4=0x7f060208;
        public static final int go_color_blue_5=0x7f060209;
        public static final int go_color_blue_6=0x7f06020a;
        public static final int go_color_blue_7=0x7f06020b;
        public static final int go_color_blue_8=0x7f06020c;
        public static final int go_color_blue_9=0x7f06020d;
        public static final int go_color_coolgrey_1=0x7f060250;
        public static final int go_color_coolgrey_2=0x7f060251;
        public static final int go_color_coolgrey_3=0x7f060252;
        public static final int go_color_coolgrey_4=0x7f060253;
        public static final int go_color_coolgrey_5=0x7f060254;
        public static final int go_color_coolgrey_6=0x7f060255;
        public static final int go_color_coolgrey_6_alpha_70=0x7f060256;
        public static final int go_color_coolgrey_6_alpha_85=0x7f060257;
        public static final int go_color_dark_apricot_0=0x7f060258;
        public static final int go_color_dark_apricot_1=0x7f060259;
        public static final int go_color_dark_apricot_10=0x7f06025a;
        public static final int go_color_dark_apricot_11=0x7f06025b;
        public static final int go_color_dark_apricot_2=0x7f06025c;
        public static final int go_color_dark_apricot_3=0x7f06025d;
        public static final int go_color_dark_apricot_4=0x7f06025e;
        public static final int go_color_dark_apricot_5=0x7f06025f;
        public static final int go_color_dark_apricot_6=0x7f060260;
        public static final int go_color_dark_apricot_7=0x7f060261;
        public static final int go_color_dark_apricot_8=0x7f060262;
        public static final int go_color_dark_apricot_9=0x7f060263;
        public static final int go_color_dark_blue_0=0x7f060264;
        public static final int go_color_dark_blue_1=0x7f060265;
        public static final int go_color_dark_blue_10=0x7f060266;
        public static final int go_color_dark_blue_11=0x7f060267;
        public static final int go_color_dark_blue_2=0x7f060268;
        public static final int go_color_dark_blue_3=0x7f060269;
        public static final int go_color_dark_blue_4=0x7f06026a;
        public static final int go_color_dark_blue_5=0x7f06026b;
        public static final int go_color_dark_blue_6=0x7f06026c;
        public static final int go_color_dark_blue_7=0x7f06026d;
        public static final int go_color_dark_blue_8=0x7f06026e;
        public static final int go_color_dark_blue_9=0x7f06026f;
        public static final int go_color_dark_coolgrey_1=0x7f060270;
        public static final int go_color_dark_coolgrey_1_alpha_16=0x7f060271;
        public static final int go_color_dark_coolgrey_1_alpha_30=0x7f060272;
        public static final int go_color_dark_coolgrey_1_alpha_70=0x7f060273;
        public static final int go_color_dark_coolgrey_2=0x7f060274;
        public static final int go_color_dark_coolgrey_3=0x7f060275;
        public static final int go_color_dark_coolgrey_4=0x7f060276;
        public static final int go_color_dark_coolgrey_5=0x7f060277;
        public static final int go_color_dark_coolgrey_6=0x7f060278;
        public static final int go_color_dark_coolgrey_7=0x7f060279;
        public static final int go_color_dark_coolgrey_7_alpha_16=0x7f06027a;
        public static final int go_color_dark_coolgrey_7_alpha_20=0x7f06027b;
        public static final int go_color_dark_coolgrey_7_alpha_60=0x7f06027c;
        public static final int go_color_dark_coolgrey_7_alpha_90=0x7f06027d;
        public static final int go_color_dark_green_0=0x7f06027e;
        public static final int go_color_dark_green_1=0x7f06027f;
        public static final int go_color_dark_green_10=0x7f060280;
        public static final int go_color_dark_green_11=0x7f060281;
        public static final int go_color_dark_green_2=0x7f060282;
        public static final int go_color_dark_green_3=0x7f060283;
        public static final int go_color_dark_green_4=0x7f060284;
        public static final int go_color_dark_green_5=0x7f060285;
        public static final int go_color_dark_green_6=0x7f060286;
        public static final int go_color_dark_green_7=0x7f060287;
        public static final int go_color_dark_green_8=0x7f060288;
        public static final int go_color_dark_green_9=0x7f060289;
        public static final int go_color_dark_grey_1=0x7f06028a;
        public static final int go_color_dark_grey_1_alpha_16=0x7f06028b;
        public static final int go_color_dark_grey_1_alpha_30=0x7f06028c;
        public static final int go_color_dark_grey_1_alpha_70=0x7f06028d;
        public static final int go_color_dark_grey_2=0x7f06028e;
        public static final int go_color_dark_grey_3=0x7f06028f;
        public static final int go_color_dark_grey_4=0x7f060290;
        public static final int go_color_dark_grey_5=0x7f060291;
        public static final int go_color_dark_grey_6=0x7f060292;
        public static final int go_color_dark_grey_7=0x7f060293;
        public static final int go_color_dark_grey_7_alpha_16=0x7f060294;
        public static final int go_color_dark_grey_7_alpha_20=0x7f060295;
        public static final int go_color_dark_grey_7_alpha_60=0x7f060296;
        public static final int go_color_dark_grey_7_alpha_90=0x7f060297;
        public static final int go_color_dark_lemon_0=0x7f060298;
        public static final int go_color_dark_lemon_1=0x7f060299;
        public static final int go_color_dark_lemon_10=0x7f06029a;
        public static final int go_color_dark_lemon_11=0x7f06029b;
        public static final int go_color_dark_lemon_2=0x7f06029c;
        public static final int go_color_dark_lemon_3=0x7f06029d;
        public static final int go_color_dark_lemon_4=0x7f06029e;
        public static final int go_color_dark_lemon_5=0x7f06029f;
        public static final int go_color_dark_lemon_6=0x7f0602a0;
        public static final int go_color_dark_lemon_7=0x7f0602a1;
        public static final int go_color_dark_lemon_8=0x7f0602a2;
        public static final int go_color_dark_lemon_9=0x7f0602a3;
        public static final int go_color_dark_lilac_0=0x7f0602a4;
        public static final int go_color_dark_lilac_1=0x7f0602a5;
        public static final int go_color_dark_lilac_10=0x7f0602a6;
        public static final int go_color_dark_lilac_11=0x7f0602a7;
        public static final int go_color_dark_lilac_2=0x7f0602a8;
        public static final int go_color_dark_lilac_3=0x7f0602a9;
        public static final int go_color_dark_lilac_4=0x7f0602aa;
        public static final int go_color_dark_lilac_5=0x7f0602ab;
        public static final int go_color_dark_lilac_6=0x7f0602ac;
        public static final int go_color_dark_lilac_7=0x7f0602ad;
        public static final int go_color_dark_lilac_8=0x7f0602ae;
        public static final int go_color_dark_lilac_9=0x7f0602af;
        public static final int go_color_dark_mint_0=0x7f0602b0;
        public static final int go_color_dark_mint_1=0x7f0602b1;
        public static final int go_color_dark_mint_10=0x7f0602b2;
        public static final int go_color_dark_mint_11=0x7f0602b3;
        public static final int go_color_dark_mint_2=0x7f0602b4;
        public static final int go_color_dark_mint_3=0x7f0602b5;
        public static final int go_color_dark_mint_4=0x7f0602b6;
        public static final int go_color_dark_mint_5=0x7f0602b7;
        public static final int go_color_dark_mint_6=0x7f0602b8;
        public static final int go_color_dark_mint_7=0x7f0602b9;
        public static final int go_color_dark_mint_8=0x7f0602ba;
        public static final int go_color_dark_mint_9=0x7f0602bb;
        public static final int go_color_dark_orange_0=0x7f0602bc;
        public static final int go_color_dark_orange_1=0x7f0602bd;
        public static final int go_color_dark_orange_10=0x7f0602be;
        public static final int go_color_dark_orange_11=0x7f0602bf;
        public static final int go_color_dark_orange_2=0x7f0602c0;
        public static final int go_color_dark_orange_3=0x7f0602c1;
        public static final int go_color_dark_orange_4=0x7f0602c2;
        public static final int go_color_dark_orange_5=0x7f0602c3;
        public static final int go_color_dark_orange_6=0x7f0602c4;
        public static final int go_color_dark_orange_7=0x7f0602c5;
        public static final int go_color_dark_orange_8=0x7f0602c6;
        public static final int go_color_dark_orange_9=0x7f0602c7;
        public static final int go_color_dark_purple_0=0x7f0602c8;
        public static final int go_color_dark_purple_1=0x7f0602c9;
        public static final int go_color_dark_purple_10=0x7f0602ca;
        public static final int go_color_dark_purple_11=0x7f0602cb;
        public static final int go_color_dark_purple_2=0x7f0602cc;
        public static final int go_color_dark_purple_3=0x7f0602cd;
        public static final int go_color_dark_purple_4=0x7f0602ce;
        public static final int go_color_dark_purple_5=0x7f0602cf;
        public static final int go_color_dark_purple_6=0x7f0602d0;
        public static final int go_color_dark_purple_7=0x7f0602d1;
        public static final int go_color_dark_purple_8=0x7f0602d2;
        public static final int go_color_dark_purple_9=0x7f0602d3;
        public static final int go_color_dark_red_0=0x7f0602d4;
        public static final int go_color_dark_red_1=0x7f0602d5;
        public static final int go_color_dark_red_10=0x7f0602d6;
        public static final int go_color_dark_red_11=0x7f0602d7;
        public static final int go_color_dark_red_2=0x7f0602d8;
        public static final int go_color_dark_red_3=0x7f0602d9;
        public static final int go_color_dark_red_4=0x7f0602da;
        public static final int go_color_dark_red_5=0x7f0602db;

		private color() {
		}

		public static final int go_alias_color_background_primary = 0x7f0601b7;
		public static final int go_alias_color_container_overlay = 0x7f0601c6;
		public static final int go_alias_color_content_tertiary = 0x7f0601ce;
		public static final int go_color_dark_red_6 = 0x7f0602dc;
		public static final int go_color_dark_red_7 = 0x7f0602dd;
		public static final int go_color_dark_red_8 = 0x7f0602de;
		public static final int go_color_dark_red_9 = 0x7f0602df;
		public static final int go_color_dark_rose_0 = 0x7f0602e0;
		public static final int go_color_dark_rose_1 = 0x7f0602e1;
		public static final int go_color_dark_rose_10 = 0x7f0602e2;
		public static final int go_color_dark_rose_11 = 0x7f0602e3;
		public static final int go_color_dark_rose_2 = 0x7f0602e4;
		public static final int go_color_dark_rose_3 = 0x7f0602e5;
		public static final int go_color_dark_rose_4 = 0x7f0602e6;
		public static final int go_color_dark_rose_5 = 0x7f0602e7;
		public static final int go_color_dark_rose_6 = 0x7f0602e8;
		public static final int go_color_dark_rose_7 = 0x7f0602e9;
		public static final int go_color_dark_rose_8 = 0x7f0602ea;
		public static final int go_color_dark_rose_9 = 0x7f0602eb;
		public static final int go_color_dark_sky_0 = 0x7f0602ec;
		public static final int go_color_dark_sky_1 = 0x7f0602ed;
		public static final int go_color_dark_sky_10 = 0x7f0602ee;
		public static final int go_color_dark_sky_11 = 0x7f0602ef;
		public static final int go_color_dark_sky_2 = 0x7f0602f0;
		public static final int go_color_dark_sky_3 = 0x7f0602f1;
		public static final int go_color_dark_sky_4 = 0x7f0602f2;
		public static final int go_color_dark_sky_5 = 0x7f0602f3;
		public static final int go_color_dark_sky_6 = 0x7f0602f4;
		public static final int go_color_dark_sky_7 = 0x7f0602f5;
		public static final int go_color_dark_sky_8 = 0x7f0602f6;
		public static final int go_color_dark_sky_9 = 0x7f0602f7;
		public static final int go_color_dark_yellow_0 = 0x7f0602f8;
		public static final int go_color_dark_yellow_1 = 0x7f0602f9;
		public static final int go_color_dark_yellow_10 = 0x7f0602fa;
		public static final int go_color_dark_yellow_11 = 0x7f0602fb;
		public static final int go_color_dark_yellow_2 = 0x7f0602fc;
		public static final int go_color_dark_yellow_3 = 0x7f0602fd;
		public static final int go_color_dark_yellow_4 = 0x7f0602fe;
		public static final int go_color_dark_yellow_5 = 0x7f0602ff;
		public static final int go_color_dark_yellow_6 = 0x7f060300;
		public static final int go_color_dark_yellow_7 = 0x7f060301;
		public static final int go_color_dark_yellow_8 = 0x7f060302;
		public static final int go_color_dark_yellow_9 = 0x7f060303;
		public static final int go_color_green_0 = 0x7f060346;
		public static final int go_color_green_1 = 0x7f060347;
		public static final int go_color_green_10 = 0x7f060348;
		public static final int go_color_green_11 = 0x7f060349;
		public static final int go_color_green_2 = 0x7f06034a;
		public static final int go_color_green_3 = 0x7f06034b;
		public static final int go_color_green_4 = 0x7f06034c;
		public static final int go_color_green_5 = 0x7f06034d;
		public static final int go_color_green_6 = 0x7f06034e;
		public static final int go_color_green_7 = 0x7f06034f;
		public static final int go_color_green_8 = 0x7f060350;
		public static final int go_color_green_9 = 0x7f060351;
		public static final int go_color_grey_01 = 0x7f060352;
		public static final int go_color_grey_02 = 0x7f060353;
		public static final int go_color_grey_03 = 0x7f060354;
		public static final int go_color_grey_04 = 0x7f060355;
		public static final int go_color_grey_05 = 0x7f060356;
		public static final int go_color_grey_06 = 0x7f060357;
		public static final int go_color_grey_06_alpha_70 = 0x7f060358;
		public static final int go_color_grey_06_alpha_85 = 0x7f060359;
		public static final int go_color_lemon_0 = 0x7f06035a;
		public static final int go_color_lemon_1 = 0x7f06035b;
		public static final int go_color_lemon_10 = 0x7f06035c;
		public static final int go_color_lemon_11 = 0x7f06035d;
		public static final int go_color_lemon_2 = 0x7f06035e;
		public static final int go_color_lemon_3 = 0x7f06035f;
		public static final int go_color_lemon_4 = 0x7f060360;
		public static final int go_color_lemon_5 = 0x7f060361;
		public static final int go_color_lemon_6 = 0x7f060362;
		public static final int go_color_lemon_7 = 0x7f060363;
		public static final int go_color_lemon_8 = 0x7f060364;
		public static final int go_color_lemon_9 = 0x7f060365;
		public static final int go_color_lilac_0 = 0x7f060366;
		public static final int go_color_lilac_1 = 0x7f060367;
		public static final int go_color_lilac_10 = 0x7f060368;
		public static final int go_color_lilac_11 = 0x7f060369;
		public static final int go_color_lilac_2 = 0x7f06036a;
		public static final int go_color_lilac_3 = 0x7f06036b;
		public static final int go_color_lilac_4 = 0x7f06036c;
		public static final int go_color_lilac_5 = 0x7f06036d;
		public static final int go_color_lilac_6 = 0x7f06036e;
		public static final int go_color_lilac_7 = 0x7f06036f;
		public static final int go_color_lilac_8 = 0x7f060370;
		public static final int go_color_lilac_9 = 0x7f060371;
		public static final int go_color_mint_0 = 0x7f060372;
		public static final int go_color_mint_1 = 0x7f060373;
		public static final int go_color_mint_10 = 0x7f060374;
		public static final int go_color_mint_11 = 0x7f060375;
		public static final int go_color_mint_2 = 0x7f060376;
		public static final int go_color_mint_3 = 0x7f060377;
		public static final int go_color_mint_4 = 0x7f060378;
		public static final int go_color_mint_5 = 0x7f060379;
		public static final int go_color_mint_6 = 0x7f06037a;
		public static final int go_color_mint_7 = 0x7f06037b;
		public static final int go_color_mint_8 = 0x7f06037c;
		public static final int go_color_mint_9 = 0x7f06037d;
		public static final int go_color_orange_0 = 0x7f06037e;
		public static final int go_color_orange_1 = 0x7f06037f;
		public static final int go_color_orange_10 = 0x7f060380;
		public static final int go_color_orange_11 = 0x7f060381;
		public static final int go_color_orange_2 = 0x7f060382;
		public static final int go_color_orange_3 = 0x7f060383;
		public static final int go_color_orange_4 = 0x7f060384;
		public static final int go_color_orange_5 = 0x7f060385;
		public static final int go_color_orange_6 = 0x7f060386;
		public static final int go_color_orange_7 = 0x7f060387;
		public static final int go_color_orange_8 = 0x7f060388;
		public static final int go_color_orange_9 = 0x7f060389;
		public static final int go_color_purple_0 = 0x7f06038a;
		public static final int go_color_purple_1 = 0x7f06038b;
		public static final int go_color_purple_10 = 0x7f06038c;
		public static final int go_color_purple_11 = 0x7f06038d;
		public static final int go_color_purple_2 = 0x7f06038e;
		public static final int go_color_purple_3 = 0x7f06038f;
		public static final int go_color_purple_4 = 0x7f060390;
		public static final int go_color_purple_5 = 0x7f060391;
		public static final int go_color_purple_6 = 0x7f060392;
		public static final int go_color_purple_7 = 0x7f060393;
		public static final int go_color_purple_8 = 0x7f060394;
		public static final int go_color_purple_9 = 0x7f060395;
		public static final int go_color_red_0 = 0x7f060396;
		public static final int go_color_red_1 = 0x7f060397;
		public static final int go_color_red_10 = 0x7f060398;
		public static final int go_color_red_11 = 0x7f060399;
		public static final int go_color_red_2 = 0x7f06039a;
		public static final int go_color_red_3 = 0x7f06039b;
		public static final int go_color_red_4 = 0x7f06039c;
		public static final int go_color_red_5 = 0x7f06039d;
		public static final int go_color_red_6 = 0x7f06039e;
		public static final int go_color_red_7 = 0x7f06039f;
		public static final int go_color_red_8 = 0x7f0603a0;
		public static final int go_color_red_9 = 0x7f0603a1;
		public static final int go_color_rose_0 = 0x7f0603a2;
		public static final int go_color_rose_1 = 0x7f0603a3;
		public static final int go_color_rose_10 = 0x7f0603a4;
		public static final int go_color_rose_11 = 0x7f0603a5;
		public static final int go_color_rose_2 = 0x7f0603a6;
		public static final int go_color_rose_3 = 0x7f0603a7;
		public static final int go_color_rose_4 = 0x7f0603a8;
		public static final int go_color_rose_5 = 0x7f0603a9;
		public static final int go_color_rose_6 = 0x7f0603aa;
		public static final int go_color_rose_7 = 0x7f0603ab;
		public static final int go_color_rose_8 = 0x7f0603ac;
		public static final int go_color_rose_9 = 0x7f0603ad;
		public static final int go_color_sky_0 = 0x7f0603ae;
		public static final int go_color_sky_1 = 0x7f0603af;
		public static final int go_color_sky_10 = 0x7f0603b0;
		public static final int go_color_sky_11 = 0x7f0603b1;
		public static final int go_color_sky_2 = 0x7f0603b2;
		public static final int go_color_sky_3 = 0x7f0603b3;
		public static final int go_color_sky_4 = 0x7f0603b4;
		public static final int go_color_sky_5 = 0x7f0603b5;
		public static final int go_color_sky_6 = 0x7f0603b6;
		public static final int go_color_sky_7 = 0x7f0603b7;
		public static final int go_color_sky_8 = 0x7f0603b8;
		public static final int go_color_sky_9 = 0x7f0603b9;
		public static final int go_color_yellow_0 = 0x7f0603ba;
		public static final int go_color_yellow_1 = 0x7f0603bb;
		public static final int go_color_yellow_10 = 0x7f0603bc;
		public static final int go_color_yellow_11 = 0x7f0603bd;
		public static final int go_color_yellow_2 = 0x7f0603be;
		public static final int go_color_yellow_3 = 0x7f0603bf;
		public static final int go_color_yellow_4 = 0x7f0603c0;
		public static final int go_color_yellow_5 = 0x7f0603c1;
		public static final int go_color_yellow_6 = 0x7f0603c2;
		public static final int go_color_yellow_7 = 0x7f0603c3;
		public static final int go_color_yellow_8 = 0x7f0603c4;
		public static final int go_color_yellow_9 = 0x7f0603c5;
		public static final int go_comp_action_sheet_description_text_color = 0x7f0603c6;
		public static final int go_comp_action_sheet_divider_background_color = 0x7f0603c7;
		public static final int go_comp_action_sheet_item_background = 0x7f0603c8;
		public static final int go_comp_action_sheet_item_background_active = 0x7f0603c9;
		public static final int go_comp_action_sheet_text_color = 0x7f0603ca;
		public static final int go_comp_action_sheet_text_disabled_color = 0x7f0603cb;
		public static final int go_comp_action_sheet_text_highLight_color = 0x7f0603cc;
		public static final int go_comp_badge_background_color = 0x7f0603cd;
		public static final int go_comp_badge_font_color = 0x7f0603ce;
		public static final int go_comp_bar_tag_bg_def_color_green_light = 0x7f0603cf;
		public static final int go_comp_bar_tag_bg_def_color_grey_light = 0x7f0603d0;
		public static final int go_comp_bar_tag_bg_def_color_orange_light = 0x7f0603d1;
		public static final int go_comp_bar_tag_text_def_color_brand = 0x7f0603d2;
		public static final int go_comp_bar_tag_text_def_color_gray = 0x7f0603d3;
		public static final int go_comp_bar_tag_text_def_color_green = 0x7f0603d4;
		public static final int go_comp_dialog_background_color = 0x7f0603d5;
		public static final int go_comp_dialog_default_bottom_group_divider_color = 0x7f0603d6;
		public static final int go_comp_ellipse_tag_bg_def_color_brand = 0x7f0603d7;
		public static final int go_comp_ellipse_tag_bg_def_color_green = 0x7f0603d8;
		public static final int go_comp_ellipse_tag_text_def_color_brand = 0x7f0603d9;
		public static final int go_comp_ellipse_tag_text_def_color_green = 0x7f0603da;
		public static final int go_comp_floating_background_color = 0x7f0603db;
		public static final int go_comp_floating_bottom_action_divider_color = 0x7f0603dc;
		public static final int go_comp_floating_content_title_color = 0x7f0603dd;
		public static final int go_comp_floating_mask_color = 0x7f0603de;
		public static final int go_comp_floating_navbar_text_color = 0x7f0603df;
		public static final int go_comp_input_counter_exceed_color = 0x7f0603e0;
		public static final int go_comp_input_counter_normal_color = 0x7f0603e1;
		public static final int go_comp_input_desc_text_color = 0x7f0603e2;
		public static final int go_comp_input_edit_disable_text_color = 0x7f0603e3;
		public static final int go_comp_input_edit_text_background_color_grey = 0x7f0603e4;
		public static final int go_comp_input_edit_text_background_color_light = 0x7f0603e5;
		public static final int go_comp_input_edit_text_color = 0x7f0603e6;
		public static final int go_comp_input_edit_text_cursor_color = 0x7f0603e7;
		public static final int go_comp_input_error_text_color = 0x7f0603e8;
		public static final int go_comp_input_hint_text_color = 0x7f0603e9;
		public static final int go_comp_input_label_text_color = 0x7f0603ea;
		public static final int go_comp_inverse_button_background_color = 0x7f0603eb;
		public static final int go_comp_inverse_button_background_color_active = 0x7f0603ec;
		public static final int go_comp_inverse_button_background_color_disabled = 0x7f0603ed;
		public static final int go_comp_inverse_button_font_color = 0x7f0603ee;
		public static final int go_comp_inverse_button_font_color_disabled = 0x7f0603ef;
		public static final int go_comp_notice_bar_error_type_background_color = 0x7f0603f0;
		public static final int go_comp_notice_bar_error_type_content_color = 0x7f0603f1;
		public static final int go_comp_notice_bar_positive_type_background_color = 0x7f0603f2;
		public static final int go_comp_notice_bar_positive_type_content_color = 0x7f0603f3;
		public static final int go_comp_notice_bar_warning_type_background_color = 0x7f0603f4;
		public static final int go_comp_notice_bar_warning_type_content_color = 0x7f0603f5;
		public static final int go_comp_primary_button_background_color = 0x7f0603f6;
		public static final int go_comp_primary_button_background_color_active = 0x7f0603f7;
		public static final int go_comp_primary_button_background_color_disabled = 0x7f0603f8;
		public static final int go_comp_primary_button_font_color = 0x7f0603f9;
		public static final int go_comp_primary_button_font_color_disabled = 0x7f0603fa;
		public static final int go_comp_primary_tab_indicator_color = 0x7f0603fb;
		public static final int go_comp_secondary_button_background_color = 0x7f0603fc;
		public static final int go_comp_secondary_button_background_color_active = 0x7f0603fd;
		public static final int go_comp_secondary_button_background_color_disabled = 0x7f0603fe;
		public static final int go_comp_secondary_button_font_color = 0x7f0603ff;
		public static final int go_comp_secondary_button_font_color_disabled = 0x7f060400;
		public static final int go_comp_secondary_tab_selected_background_color = 0x7f060401;
		public static final int go_comp_secondary_tab_selected_text_color = 0x7f060402;
		public static final int go_comp_secondary_tab_unselected_background_color = 0x7f060403;
		public static final int go_comp_switch_off_track_color_disable = 0x7f060404;
		public static final int go_comp_switch_on_track_color_disable = 0x7f060405;
		public static final int go_comp_switch_thumb_color = 0x7f060406;
		public static final int go_comp_switch_thumb_color_disable = 0x7f060407;
		public static final int go_comp_switch_track_color_off = 0x7f060408;
		public static final int go_comp_switch_track_color_on = 0x7f060409;
		public static final int go_comp_tab_text_color = 0x7f06040a;
		public static final int go_comp_tab_text_color_disable = 0x7f06040b;
		public static final int go_comp_tertiary_tab_unselected_text_color = 0x7f06040c;
		public static final int go_comp_text_button_background_color = 0x7f06040d;
		public static final int go_comp_text_button_background_color_active = 0x7f06040e;
		public static final int go_comp_text_button_background_color_disabled = 0x7f06040f;
		public static final int go_comp_text_button_font_color = 0x7f060410;
		public static final int go_comp_text_button_font_color_disabled = 0x7f060411;
		public static final int go_comp_tip_background_color = 0x7f060412;
		public static final int go_comp_tip_close_icon_color_pressed = 0x7f060413;
		public static final int go_comp_tip_font_color = 0x7f060414;
		public static final int go_comp_toast_background_color = 0x7f060415;
		public static final int go_comp_toast_font_color = 0x7f060416;
		public static final int go_inverse_button_font_color = 0x7f060417;
		public static final int go_loading_black_mask_color = 0x7f060418;
		public static final int go_loading_white_mask_color = 0x7f060419;
		public static final int go_primary_button_font_color = 0x7f06041a;
		public static final int go_secondary_button_font_color = 0x7f06041b;
		public static final int go_selector_button_subtitle_color = 0x7f06041c;
		public static final int go_selector_button_title_color = 0x7f06041d;
		public static final int go_selector_icon_background_color = 0x7f06041e;
		public static final int go_selector_icon_background_color_selector = 0x7f06041f;
		public static final int go_selector_icon_background_disabled_color = 0x7f060420;
		public static final int go_selector_icon_enable_selected_color = 0x7f060421;
		public static final int go_selector_icon_enable_unselected_color = 0x7f060422;
		public static final int go_selector_subtitle_color = 0x7f060423;
		public static final int go_selector_text_icon_disabled_color = 0x7f060424;
		public static final int go_selector_title_color = 0x7f060425;
		public static final int go_text_button_font_color = 0x7f060426;
		public static final int go_tip_close_icon_color = 0x7f060427;
		public static final int go_tip_pop_up_window_background_color = 0x7f060428;

    }

	public static final class dimen {

		public static final int go_alias_border_radius_l = 0x7f07014a;
		public static final int go_alias_border_radius_m = 0x7f07014b;
		public static final int go_alias_border_radius_none = 0x7f07014c;
		public static final int go_alias_border_radius_s = 0x7f07014d;
		public static final int go_alias_border_radius_xl = 0x7f07014e;
		public static final int go_alias_border_radius_xs = 0x7f07014f;
		public static final int go_alias_border_radius_xxs = 0x7f070150;
		public static final int go_alias_border_radius_xxxs = 0x7f070151;
		public static final int go_alias_font_size_20_14 = 0x7f070152;
		public static final int go_alias_font_size_24_16 = 0x7f070153;
		public static final int go_alias_font_size_28_18 = 0x7f070154;
		public static final int go_alias_font_size_32_20 = 0x7f070155;
		public static final int go_alias_font_size_36_24 = 0x7f070156;
		public static final int go_alias_font_size_40_26 = 0x7f070157;
		public static final int go_alias_font_size_44_28 = 0x7f070158;
		public static final int go_alias_font_size_48_32 = 0x7f070159;
		public static final int go_alias_font_size_56_36 = 0x7f07015a;
		public static final int go_alias_font_size_60_40 = 0x7f07015b;
		public static final int go_alias_font_size_64_40 = 0x7f07015c;
		public static final int go_alias_font_size_88_56 = 0x7f07015d;
		public static final int go_alias_icon_size_20_12 = 0x7f07015e;
		public static final int go_alias_icon_size_24_16 = 0x7f07015f;
		public static final int go_alias_icon_size_28_16 = 0x7f070160;
		public static final int go_alias_icon_size_32_20 = 0x7f070161;
		public static final int go_alias_icon_size_36_20 = 0x7f070162;
		public static final int go_alias_icon_size_40_24 = 0x7f070163;
		public static final int go_alias_icon_size_48_32 = 0x7f070164;
		public static final int go_alias_icon_size_56_36 = 0x7f070165;
		public static final int go_alias_icon_size_60_36 = 0x7f070166;
		public static final int go_alias_icon_size_72_48 = 0x7f070167;
		public static final int go_alias_icon_size_l = 0x7f070168;
		public static final int go_alias_icon_size_m = 0x7f070169;
		public static final int go_alias_icon_size_s = 0x7f07016a;
		public static final int go_alias_icon_size_xl = 0x7f07016b;
		public static final int go_alias_icon_size_xs = 0x7f07016c;
		public static final int go_alias_icon_size_xxl = 0x7f07016d;
		public static final int go_alias_icon_size_xxs = 0x7f07016e;
		public static final int go_alias_icon_size_xxxl = 0x7f07016f;
    public static final int go_alias_icon_size_xxxs = 0x7f070170;

    public static final int go_button_large_height = 0x7f070175;

    public static final int go_button_max_height = 0x7f070179;

    public static final int go_button_medium_height = 0x7f07017d;

    public static final int go_button_small_height = 0x7f070182;

    public static final int go_comp_action_sheet_description_size = 0x7f070186;

    public static final int go_comp_action_sheet_item_description_bottom_padding = 0x7f070187;

    public static final int go_comp_action_sheet_item_description_top_padding = 0x7f070188;

    public static final int go_comp_action_sheet_item_divider_height = 0x7f070189;

    public static final int go_comp_action_sheet_item_horizontal_padding = 0x7f07018a;

    public static final int go_comp_action_sheet_item_vertical_padding = 0x7f07018b;

    public static final int go_comp_action_sheet_text_size = 0x7f07018e;

    public static final int go_comp_badge_multi_content_background_radius = 0x7f070195;

    public static final int go_comp_dialog_default_bottom_group_padding = 0x7f0701ab;

    public static final int go_comp_dialog_default_bottom_group_padding_bottom = 0x7f0701ac;

    public static final int go_comp_dialog_default_bottom_group_padding_horizontal = 0x7f0701ad;

    public static final int go_comp_dialog_default_bottom_group_padding_top = 0x7f0701ae;

    public static final int go_comp_dialog_default_content_container_padding_horizontal = 0x7f0701af;

    public static final int go_comp_dialog_default_content_container_padding_vertical = 0x7f0701b0;

    public static final int go_comp_dialog_default_title_content_spacing = 0x7f0701b1;

    public static final int go_comp_floating_border_radius = 0x7f0701b7;

    public static final int go_comp_floating_bottom_action_container_horizontal_padding = 0x7f0701b8;

    public static final int go_comp_floating_bottom_action_container_vertical_padding = 0x7f0701b9;

    public static final int go_comp_floating_content_title_bottom_margin = 0x7f0701bb;

    public static final int go_comp_floating_content_title_horizontal_margin = 0x7f0701bc;

    public static final int go_comp_floating_content_title_size = 0x7f0701be;

    public static final int go_comp_floating_header_height = 0x7f0701c0;

    public static final int go_comp_floating_header_horizontal_padding = 0x7f0701c1;

    public static final int go_comp_floating_header_text_icon_spacing = 0x7f0701c2;

    public static final int go_comp_floating_icon_size = 0x7f0701c3;

    public static final int go_comp_floating_image_header_icon_background_radius = 0x7f0701c4;

    public static final int go_comp_floating_image_header_icon_background_size = 0x7f0701c5;

    public static final int go_comp_floating_image_header_icon_margin = 0x7f0701c6;

    public static final int go_comp_floating_text_size = 0x7f0701ca;

    public static final int go_comp_input_area_edit_container_margin_bottom = 0x7f0701cb;

    public static final int go_comp_input_clear_icon_margin_left = 0x7f0701ce;

    public static final int go_comp_input_clear_icon_size = 0x7f0701cf;

    public static final int go_comp_input_counter_height = 0x7f0701d0;

    public static final int go_comp_input_counter_margin_right = 0x7f0701d1;

    public static final int go_comp_input_counter_padding_top = 0x7f0701d2;

    public static final int go_comp_input_desc_text_size = 0x7f0701d3;

    public static final int go_comp_input_edit_area_radius = 0x7f0701d4;

    public static final int go_comp_input_edit_container_padding_left_right = 0x7f0701d5;

    public static final int go_comp_input_edit_container_padding_top_bottom = 0x7f0701d6;

    public static final int go_comp_input_edit_radius = 0x7f0701d7;

    public static final int go_comp_input_edit_text_margin_top = 0x7f0701d8;

    public static final int go_comp_input_edit_text_size = 0x7f0701db;

    public static final int go_comp_input_error_label_margin_top = 0x7f0701dd;

    public static final int go_comp_input_icon_size = 0x7f0701de;

    public static final int go_comp_input_label_margin_left = 0x7f0701df;

    public static final int go_comp_input_label_text_size = 0x7f0701e0;

    public static final int go_comp_input_left_icon_margin_right = 0x7f0701e1;

    public static final int go_comp_input_right_icon_margin_left = 0x7f0701e2;

    public static final int go_comp_input_sub_label_margin_top = 0x7f0701e3;

    public static final int go_comp_input_sub_sub_label_margin_top = 0x7f0701e4;

    public static final int go_comp_notice_bar_left_icon_margin_right = 0x7f0701e7;

    public static final int go_comp_notice_bar_left_icon_size = 0x7f0701e8;

    public static final int go_comp_notice_bar_right_icon_margin_left = 0x7f0701e9;

    public static final int go_comp_notice_bar_right_icon_size = 0x7f0701ea;

    public static final int go_comp_notice_bar_text_size = 0x7f0701eb;

    public static final int go_comp_secondary_tab_border_radius = 0x7f0701fa;

    public static final int go_comp_tab_tertiary_content_max_width;

    public static final int go_comp_tab_text_icon_spacing = 0x7f07020a;

    public static final int go_comp_tab_vertical_padding = 0x7f07020b;

    public static final int go_comp_tag_bar_horizontal_padding;

    public static final int go_comp_tag_bar_icon_size = 0x7f07020d;

    public static final int go_comp_tag_bar_radius_size = 0x7f07020e;

    public static final int go_comp_tag_bar_text_def_size;

    public static final int go_comp_tag_bar_text_icon_spacing = 0x7f070210;

    public static final int go_comp_tag_bar_vertical_padding;

    public static final int go_comp_tag_star_text_def_size;

    public static final int go_comp_tip_font_size = 0x7f070213;

    public static final int go_comp_tip_icon_size = 0x7f070214;

    public static final int go_comp_tip_max_width = 0x7f070215;

    public static final int go_comp_tip_min_height = 0x7f070216;

    public static final int go_comp_tip_radius_multi_line;

    public static final int go_comp_tip_radius_single_line;

    public static final int go_comp_toast_font_size = 0x7f070219;

    public static final int go_comp_toast_icon_size = 0x7f07021a;

    public static final int go_comp_toast_radius = 0x7f07021b;

    public static final int go_dialog_default_bottom_group_divider_padding_top = 0x7f07021c;

    public static final int go_dimen_0 = 0x7f07021e;

    public static final int go_dimen_1 = 0x7f07021f;

    public static final int go_dimen_10 = 0x7f070220;

    public static final int go_dimen_100 = 0x7f070221;

    public static final int go_dimen_1000 = 0x7f070222;

    public static final int go_dimen_1001 = 0x7f070223;

    public static final int go_dimen_1002 = 0x7f070224;

    public static final int go_dimen_1003 = 0x7f070225;

    public static final int go_dimen_1004 = 0x7f070226;

    public static final int go_dimen_1005 = 0x7f070227;

    public static final int go_dimen_1006 = 0x7f070228;

    public static final int go_dimen_1007 = 0x7f070229;

    public static final int go_dimen_1008 = 0x7f07022a;

    public static final int go_dimen_1009 = 0x7f07022b;

    public static final int go_dimen_101 = 0x7f07022c;

    public static final int go_dimen_1010 = 0x7f07022d;

    public static final int go_dimen_1011 = 0x7f07022e;

    public static final int go_dimen_1012 = 0x7f07022f;

    public static final int go_dimen_1013 = 0x7f070230;

    public static final int go_dimen_1014 = 0x7f070231;

    public static final int go_dimen_1015 = 0x7f070232;

    public static final int go_dimen_1016 = 0x7f070233;

    public static final int go_dimen_1017 = 0x7f070234;

    public static final int go_dimen_1018 = 0x7f070235;

    public static final int go_dimen_1019 = 0x7f070236;

    public static final int go_dimen_102 = 0x7f070237;

    public static final int go_dimen_1020 = 0x7f070238;

    public static final int go_dimen_1021 = 0x7f070239;

    public static final int go_dimen_1022 = 0x7f07023a;

    public static final int go_dimen_1023 = 0x7f07023b;

    public static final int go_dimen_1024 = 0x7f07023c;

    public static final int go_dimen_1025 = 0x7f07023d;

    public static final int go_dimen_1026 = 0x7f07023e;

    public static final int go_dimen_1027 = 0x7f07023f;

    public static final int go_dimen_1028 = 0x7f070240;

    public static final int go_dimen_1029 = 0x7f070241;

    public static final int go_dimen_103 = 0x7f070242;

    public static final int go_dimen_1030 = 0x7f070243;

    public static final int go_dimen_1031 = 0x7f070244;

    public static final int go_dimen_1032 = 0x7f070245;

    public static final int go_dimen_1033 = 0x7f070246;

    public static final int go_dimen_1034 = 0x7f070247;

    public static final int go_dimen_1035 = 0x7f070248;

    public static final int go_dimen_1036 = 0x7f070249;

    public static final int go_dimen_1037 = 0x7f07024a;

    public static final int go_dimen_1038 = 0x7f07024b;

    public static final int go_dimen_1039 = 0x7f07024c;

    public static final int go_dimen_104 = 0x7f07024d;

    public static final int go_dimen_1040 = 0x7f07024e;

    public static final int go_dimen_1041 = 0x7f07024f;

    public static final int go_dimen_1042 = 0x7f070250;

    public static final int go_dimen_1043 = 0x7f070251;

    public static final int go_dimen_1044 = 0x7f070252;

    public static final int go_dimen_1045 = 0x7f070253;

    public static final int go_dimen_1046 = 0x7f070254;

    public static final int go_dimen_1047 = 0x7f070255;

    public static final int go_dimen_1048 = 0x7f070256;

    public static final int go_dimen_1049 = 0x7f070257;

    public static final int go_dimen_105 = 0x7f070258;

    public static final int go_dimen_1050 = 0x7f070259;

    public static final int go_dimen_1051 = 0x7f07025a;

    public static final int go_dimen_1052 = 0x7f07025b;

    public static final int go_dimen_1053 = 0x7f07025c;

    public static final int go_dimen_1054 = 0x7f07025d;

    public static final int go_dimen_1055 = 0x7f07025e;

    public static final int go_dimen_1056 = 0x7f07025f;

    public static final int go_dimen_1057 = 0x7f070260;

    public static final int go_dimen_1058 = 0x7f070261;

    public static final int go_dimen_1059 = 0x7f070262;

    public static final int go_dimen_106 = 0x7f070263;

    public static final int go_dimen_1060 = 0x7f070264;

    public static final int go_dimen_1061 = 0x7f070265;

    public static final int go_dimen_1062 = 0x7f070266;

    public static final int go_dimen_1063 = 0x7f070267;

    public static final int go_dimen_1064 = 0x7f070268;

    public static final int go_dimen_1065 = 0x7f070269;

    public static final int go_dimen_1066 = 0x7f07026a;

    public static final int go_dimen_1067 = 0x7f07026b;

    public static final int go_dimen_1068 = 0x7f07026c;

    public static final int go_dimen_1069 = 0x7f07026d;

    public static final int go_dimen_107 = 0x7f07026e;

    public static final int go_dimen_1070 = 0x7f07026f;

    public static final int go_dimen_1071 = 0x7f070270;

    public static final int go_dimen_1072 = 0x7f070271;

    public static final int go_dimen_1073 = 0x7f070272;

    public static final int go_dimen_1074 = 0x7f070273;

    public static final int go_dimen_1075 = 0x7f070274;

    public static final int go_dimen_1076 = 0x7f070275;

    public static final int go_dimen_1077 = 0x7f070276;

    public static final int go_dimen_1078 = 0x7f070277;

    public static final int go_dimen_1079 = 0x7f070278;

    public static final int go_dimen_108 = 0x7f070279;

    public static final int go_dimen_1080 = 0x7f07027a;

    public static final int go_dimen_1081 = 0x7f07027b;

    public static final int go_dimen_1082 = 0x7f07027c;

    public static final int go_dimen_1083 = 0x7f07027d;

    public static final int go_dimen_1084 = 0x7f07027e;

    public static final int go_dimen_1085 = 0x7f07027f;

    public static final int go_dimen_1086 = 0x7f070280;

    public static final int go_dimen_1087 = 0x7f070281;

    public static final int go_dimen_1088 = 0x7f070282;

    public static final int go_dimen_1089 = 0x7f070283;

    public static final int go_dimen_109 = 0x7f070284;

    public static final int go_dimen_1090 = 0x7f070285;

    public static final int go_dimen_1091 = 0x7f070286;

    public static final int go_dimen_1092 = 0x7f070287;

    public static final int go_dimen_1093 = 0x7f070288;

    public static final int go_dimen_1094 = 0x7f070289;

    public static final int go_dimen_1095 = 0x7f07028a;

    public static final int go_dimen_1096 = 0x7f07028b;

    public static final int go_dimen_1097 = 0x7f07028c;

    public static final int go_dimen_1098 = 0x7f07028d;

    public static final int go_dimen_1099 = 0x7f07028e;

    public static final int go_dimen_11 = 0x7f07028f;

    public static final int go_dimen_110 = 0x7f070290;

    public static final int go_dimen_1100 = 0x7f070291;

    public static final int go_dimen_1101 = 0x7f070292;

    public static final int go_dimen_1102 = 0x7f070293;

    public static final int go_dimen_1103 = 0x7f070294;

    public static final int go_dimen_1104 = 0x7f070295;

    public static final int go_dimen_1105 = 0x7f070296;

    public static final int go_dimen_1106 = 0x7f070297;

    public static final int go_dimen_1107 = 0x7f070298;

    public static final int go_dimen_1108 = 0x7f070299;

    public static final int go_dimen_1109 = 0x7f07029a;

    public static final int go_dimen_111 = 0x7f07029b;

    public static final int go_dimen_1110 = 0x7f07029c;

    public static final int go_dimen_1111 = 0x7f07029d;

    public static final int go_dimen_1112 = 0x7f07029e;

    public static final int go_dimen_1113 = 0x7f07029f;

    public static final int go_dimen_1114 = 0x7f0702a0;

    public static final int go_dimen_1115 = 0x7f0702a1;

    public static final int go_dimen_1116 = 0x7f0702a2;

    public static final int go_dimen_1117 = 0x7f0702a3;

    public static final int go_dimen_1118 = 0x7f0702a4;

    public static final int go_dimen_1119 = 0x7f0702a5;

    public static final int go_dimen_112 = 0x7f0702a6;

    public static final int go_dimen_1120 = 0x7f0702a7;

    public static final int go_dimen_1121 = 0x7f0702a8;

    public static final int go_dimen_1122 = 0x7f0702a9;

    public static final int go_dimen_1123 = 0x7f0702aa;

    public static final int go_dimen_1124 = 0x7f0702ab;

    public static final int go_dimen_1125 = 0x7f0702ac;

    public static final int go_dimen_1126 = 0x7f0702ad;

    public static final int go_dimen_1127 = 0x7f0702ae;

    public static final int go_dimen_1128 = 0x7f0702af;

    public static final int go_dimen_1129 = 0x7f0702b0;

    public static final int go_dimen_113 = 0x7f0702b1;

    public static final int go_dimen_1130 = 0x7f0702b2;

    public static final int go_dimen_1131 = 0x7f0702b3;

    public static final int go_dimen_1132 = 0x7f0702b4;

    public static final int go_dimen_1133 = 0x7f0702b5;

    public static final int go_dimen_1134 = 0x7f0702b6;

    public static final int go_dimen_1135 = 0x7f0702b7;

    public static final int go_dimen_1136 = 0x7f0702b8;

    public static final int go_dimen_1137 = 0x7f0702b9;

    public static final int go_dimen_1138 = 0x7f0702ba;

    public static final int go_dimen_1139 = 0x7f0702bb;

    public static final int go_dimen_114 = 0x7f0702bc;

    public static final int go_dimen_1140 = 0x7f0702bd;

    public static final int go_dimen_1141 = 0x7f0702be;

    public static final int go_dimen_1142 = 0x7f0702bf;

    public static final int go_dimen_1143 = 0x7f0702c0;

    public static final int go_dimen_1144 = 0x7f0702c1;

    public static final int go_dimen_1145 = 0x7f0702c2;

    public static final int go_dimen_1146 = 0x7f0702c3;

    public static final int go_dimen_1147 = 0x7f0702c4;

    public static final int go_dimen_1148 = 0x7f0702c5;

    public static final int go_dimen_1149 = 0x7f0702c6;

    public static final int go_dimen_115 = 0x7f0702c7;

    public static final int go_dimen_1150 = 0x7f0702c8;

    public static final int go_dimen_1151 = 0x7f0702c9;

    public static final int go_dimen_1152 = 0x7f0702ca;

    public static final int go_dimen_1153 = 0x7f0702cb;

    public static final int go_dimen_1154 = 0x7f0702cc;

    public static final int go_dimen_1155 = 0x7f0702cd;

    public static final int go_dimen_1156 = 0x7f0702ce;

    public static final int go_dimen_1157 = 0x7f0702cf;

    public static final int go_dimen_1158 = 0x7f0702d0;

    public static final int go_dimen_1159 = 0x7f0702d1;

    public static final int go_dimen_116 = 0x7f0702d2;

    public static final int go_dimen_1160 = 0x7f0702d3;

    public static final int go_dimen_1161 = 0x7f0702d4;

    public static final int go_dimen_1162 = 0x7f0702d5;

    public static final int go_dimen_1163 = 0x7f0702d6;

    public static final int go_dimen_1164 = 0x7f0702d7;

    public static final int go_dimen_1165 = 0x7f0702d8;

    public static final int go_dimen_1166 = 0x7f0702d9;

    public static final int go_dimen_1167 = 0x7f0702da;

    public static final int go_dimen_1168 = 0x7f0702db;

    public static final int go_dimen_1169 = 0x7f0702dc;

    public static final int go_dimen_117 = 0x7f0702dd;

    public static final int go_dimen_1170 = 0x7f0702de;

    public static final int go_dimen_1171 = 0x7f0702df;

    public static final int go_dimen_1172 = 0x7f0702e0;

    public static final int go_dimen_1173 = 0x7f0702e1;

    public static final int go_dimen_1174 = 0x7f0702e2;

    public static final int go_dimen_1175 = 0x7f0702e3;

    public static final int go_dimen_1176 = 0x7f0702e4;

    public static final int go_dimen_1177 = 0x7f0702e5;
        public static final int go_dimen_76 = 2131166741;
        public static final int go_dimen_760 = 2131166742;
        public static final int go_dimen_761 = 2131166743;
        public static final int go_dimen_762 = 2131166744;
        public static final int go_dimen_763 = 2131166745;
        public static final int go_dimen_764 = 2131166746;
        public static final int go_dimen_765 = 2131166747;
        public static final int go_dimen_766 = 2131166748;
        public static final int go_dimen_767 = 2131166749;
        public static final int go_dimen_768 = 2131166750;
        public static final int go_dimen_769 = 2131166751;
        public static final int go_dimen_77 = 2131166752;
        public static final int go_dimen_770 = 2131166753;
        public static final int go_dimen_771 = 2131166754;
        public static final int go_dimen_772 = 2131166755;
        public static final int go_dimen_773 = 2131166756;
        public static final int go_dimen_774 = 2131166757;
        public static final int go_dimen_775 = 2131166758;
        public static final int go_dimen_776 = 2131166759;
        public static final int go_dimen_777 = 2131166760;
        public static final int go_dimen_778 = 2131166761;
        public static final int go_dimen_779 = 2131166762;
        public static final int go_dimen_78 = 2131166763;
        public static final int go_dimen_780 = 2131166764;
        public static final int go_dimen_781 = 2131166765;
        public static final int go_dimen_782 = 2131166766;
        public static final int go_dimen_783 = 2131166767;
        public static final int go_dimen_784 = 2131166768;
        public static final int go_dimen_785 = 2131166769;
        public static final int go_dimen_786 = 2131166770;
        public static final int go_dimen_787 = 2131166771;
        public static final int go_dimen_788 = 2131166772;
        public static final int go_dimen_789 = 2131166773;
        public static final int go_dimen_79 = 2131166774;
        public static final int go_dimen_790 = 2131166775;
        public static final int go_dimen_791 = 2131166776;
        public static final int go_dimen_792 = 2131166777;
        public static final int go_dimen_793 = 2131166778;
        public static final int go_dimen_794 = 2131166779;
        public static final int go_dimen_795 = 2131166780;
        public static final int go_dimen_796 = 2131166781;
        public static final int go_dimen_797 = 2131166782;
        public static final int go_dimen_798 = 2131166783;
        public static final int go_dimen_799 = 2131166784;
        public static final int go_dimen_8 = 2131166785;
        public static final int go_dimen_80 = 2131166786;
        public static final int go_dimen_800 = 2131166787;
        public static final int go_dimen_801 = 2131166788;
        public static final int go_dimen_802 = 2131166789;
        public static final int go_dimen_803 = 2131166790;
        public static final int go_dimen_804 = 2131166791;
        public static final int go_dimen_805 = 2131166792;
        public static final int go_dimen_806 = 2131166793;
        public static final int go_dimen_807 = 2131166794;
        public static final int go_dimen_808 = 2131166795;
        public static final int go_dimen_809 = 2131166796;
        public static final int go_dimen_81 = 2131166797;
        public static final int go_dimen_810 = 2131166798;
        public static final int go_dimen_811 = 2131166799;
        public static final int go_dimen_812 = 2131166800;
        public static final int go_dimen_813 = 2131166801;
        public static final int go_dimen_814 = 2131166802;
        public static final int go_dimen_815 = 2131166803;
        public static final int go_dimen_816 = 2131166804;
        public static final int go_dimen_817 = 2131166805;
        public static final int go_dimen_818 = 2131166806;
        public static final int go_dimen_819 = 2131166807;
        public static final int go_dimen_82 = 2131166808;
        public static final int go_dimen_820 = 2131166809;
        public static final int go_dimen_821 = 2131166810;
        public static final int go_dimen_822 = 2131166811;
        public static final int go_dimen_823 = 2131166812;
        public static final int go_dimen_824 = 2131166813;
        public static final int go_dimen_825 = 2131166814;
        public static final int go_dimen_826 = 2131166815;
        public static final int go_dimen_827 = 2131166816;
        public static final int go_dimen_828 = 2131166817;
        public static final int go_dimen_829 = 2131166818;
        public static final int go_dimen_83 = 2131166819;
        public static final int go_dimen_830 = 2131166820;
        public static final int go_dimen_831 = 2131166821;
        public static final int go_dimen_832 = 2131166822;
        public static final int go_dimen_833 = 2131166823;
        public static final int go_dimen_834 = 2131166824;
        public static final int go_dimen_835 = 2131166825;
        public static final int go_dimen_836 = 2131166826;
        public static final int go_dimen_837 = 2131166827;
        public static final int go_dimen_838 = 2131166828;
        public static final int go_dimen_839 = 2131166829;
        public static final int go_dimen_84 = 2131166830;
        public static final int go_dimen_840 = 2131166831;
        public static final int go_dimen_841 = 2131166832;
        public static final int go_dimen_842 = 2131166833;
        public static final int go_dimen_843 = 2131166834;
        public static final int go_dimen_844 = 2131166835;
        public static final int go_dimen_845 = 2131166836;
        public static final int go_dimen_846 = 2131166837;
        public static final int go_dimen_847 = 2131166838;
        public static final int go_dimen_848 = 2131166839;
        public static final int go_dimen_849 = 2131166840;
        public static final int go_dimen_85 = 2131166841;
        public static final int go_dimen_850 = 2131166842;
        public static final int go_dimen_851 = 2131166843;
        public static final int go_dimen_852 = 2131166844;
        public static final int go_dimen_853 = 2131166845;
        public static final int go_dimen_854 = 2131166846;
        public static final int go_dimen_855 = 2131166847;
        public static final int go_dimen_856 = 2131166848;
        public static final int go_dimen_857 = 2131166849;
        public static final int go_dimen_858 = 2131166850;
        public static final int go_dimen_859 = 2131166851;
        public static final int go_dimen_86 = 2131166852;
        public static final int go_dimen_860 = 2131166853;
        public static final int go_dimen_861 = 2131166854;
        public static final int go_dimen_862 = 2131166855;
        public static final int go_dimen_863 = 2131166856;
        public static final int go_dimen_864 = 2131166857;
        public static final int go_dimen_865 = 2131166858;
        public static final int go_dimen_866 = 2131166859;
        public static final int go_dimen_867 = 2131166860;
        public static final int go_dimen_868 = 2131166861;
        public static final int go_dimen_869 = 2131166862;
        public static final int go_dimen_87 = 2131166863;
        public static final int go_dimen_870 = 2131166864;
        public static final int go_dimen_871 = 2131166865;
        public static final int go_dimen_872 = 2131166866;
        public static final int go_dimen_873 = 2131166867;
        public static final int go_dimen_874 = 2131166868;
        public static final int go_dimen_875 = 2131166869;
        public static final int go_dimen_876 = 2131166870;
        public static final int go_dimen_877 = 2131166871;
        public static final int go_dimen_878 = 2131166872;
        public static final int go_dimen_879 = 2131166873;
        public static final int go_dimen_88 = 2131166874;
        public static final int go_dimen_880 = 2131166875;
        public static final int go_dimen_881 = 2131166876;
        public static final int go_dimen_882 = 2131166877;
        public static final int go_dimen_883 = 2131166878;
        public static final int go_dimen_884 = 2131166879;
        public static final int go_dimen_885 = 2131166880;
        public static final int go_dimen_886 = 2131166881;
        public static final int go_dimen_887 = 2131166882;
        public static final int go_dimen_888 = 2131166883;
        public static final int go_dimen_889 = 2131166884;
        public static final int go_dimen_89 = 2131166885;
        public static final int go_dimen_890 = 2131166886;
        public static final int go_dimen_891 = 2131166887;
        public static final int go_dimen_892 = 2131166888;
        public static final int go_dimen_893 = 2131166889;
        public static final int go_dimen_894 = 2131166890;
        public static final int go_dimen_895 = 2131166891;
        public static final int go_dimen_896 = 2131166892;
        public static final int go_dimen_897 = 2131166893;
        public static final int go_dimen_898 = 2131166894;
        public static final int go_dimen_899 = 2131166895;
        public static final int go_dimen_9 = 2131166896;
        public static final int go_dimen_90 = 2131166897;
        public static final int go_dimen_900 = 2131166898;
        public static final int go_dimen_901 = 2131166899;
        public static final int go_dimen_902 = 2131166900;
        public static final int go_dimen_903 = 2131166901;
        public static final int go_dimen_904 = 2131166902;
        public static final int go_dimen_905 = 2131166903;
        public static final int go_dimen_906 = 2131166904;
        public static final int go_dimen_907 = 2131166905;
        public static final int go_dimen_908 = 2131166906;
        public static final int go_dimen_909 = 2131166907;
        public static final int go_dimen_91 = 2131166908;
        public static final int go_dimen_910 = 2131166909;
        public static final int go_dimen_911 = 2131166910;
        public static final int go_dimen_912 = 2131166911;
        public static final int go_dimen_913 = 2131166912;
        public static final int go_dimen_914 = 2131166913;
        public static final int go_dimen_915 = 2131166914;
        public static final int go_dimen_916 = 2131166915;
        public static final int go_dimen_917 = 2131166916;
        public static final int go_dimen_918 = 2131166917;
        public static final int go_dimen_919 = 2131166918;
        public static final int go_dimen_92 = 2131166919;
        public static final int go_dimen_920 = 2131166920;
        public static final int go_dimen_921 = 2131166921;
        public static final int go_dimen_922 = 2131166922;
        public static final int go_dimen_923 = 2131166923;
        public static final int go_dimen_924 = 2131166924;
        public static final int go_dimen_925 = 2131166925;
        public static final int go_dimen_926 = 2131166926;
        public static final int go_dimen_927 = 2131166927;
        public static final int go_dimen_928 = 2131166928;
        public static final int go_dimen_929 = 2131166929;
        public static final int go_dimen_93 = 2131166930;
        public static final int go_dimen_930 = 2131166931;
        public static final int go_dimen_931 = 2131166932;
        public static final int go_dimen_932 = 2131166933;
        public static final int go_dimen_933 = 2131166934;
        public static final int go_dimen_934 = 2131166935;
        public static final int go_dimen_935 = 2131166936;
        public static final int go_dimen_936 = 2131166937;
        public static final int go_dimen_937 = 2131166938;
        public static final int go_dimen_938 = 2131166939;
        public static final int go_dimen_939 = 2131166940;
        public static final int go_dimen_94 = 2131166941;
        public static final int go_dimen_940 = 2131166942;
        public static final int go_dimen_941 = 2131166943;
        public static final int go_dimen_942 = 2131166944;
        public static final int go_dimen_943 = 2131166945;
        public static final int go_dimen_944 = 2131166946;
        public static final int go_dimen_945 = 2131166947;
        public static final int go_dimen_946 = 2131166948;
        public static final int go_dimen_947 = 2131166949;
        public static final int go_dimen_948 = 2131166950;
        public static final int go_dimen_949 = 2131166951;
        public static final int go_dimen_95 = 2131166952;
        public static final int go_dimen_950 = 2131166953;
        public static final int go_dimen_951 = 2131166954;
        public static final int go_dimen_952 = 2131166955;
        public static final int go_dimen_953 = 2131166956;
        public static final int go_dimen_954 = 2131166957;
        public static final int go_dimen_955 = 2131166958;
        public static final int go_dimen_956 = 2131166959;
        public static final int go_dimen_957 = 2131166960;
        public static final int go_dimen_958 = 2131166961;
        public static final int go_dimen_959 = 2131166962;
        public static final int go_dimen_96 = 2131166963;
        public static final int go_dimen_960 = 2131166964;
        public static final int go_dimen_961 = 2131166965;
        public static final int go_dimen_962 = 2131166966;
        public static final int go_dimen_963 = 2131166967;
        public static final int go_dimen_964 = 2131166968;
        public static final int go_dimen_965 = 2131166969;
        public static final int go_dimen_966 = 2131166970;
        public static final int go_dimen_967 = 2131166971;
        public static final int go_dimen_968 = 2131166972;
        public static final int go_dimen_969 = 2131166973;
        public static final int go_dimen_97 = 2131166974;
        public static final int go_dimen_970 = 2131166975;
        public static final int go_dimen_971 = 2131166976;
        public static final int go_dimen_972 = 2131166977;
        public static final int go_dimen_973 = 2131166978;
        public static final int go_dimen_974 = 2131166979;
        public static final int go_dimen_975 = 2131166980;
        public static final int go_dimen_976 = 2131166981;
        public static final int go_dimen_977 = 2131166982;
        public static final int go_dimen_978 = 2131166983;
        public static final int go_dimen_979 = 2131166984;
        public static final int go_dimen_98 = 2131166985;
        public static final int go_dimen_980 = 2131166986;
        public static final int go_dimen_981 = 2131166987;
        public static final int go_dimen_982 = 2131166988;
        public static final int go_dimen_983 = 2131166989;
        public static final int go_dimen_984 = 2131166990;
        public static final int go_dimen_985 = 2131166991;
        public static final int go_dimen_986 = 2131166992;
        public static final int go_dimen_987 = 2131166993;
        public static final int go_dimen_988 = 2131166994;
        public static final int go_dimen_989 = 2131166995;
        public static final int go_dimen_99 = 2131166996;
        public static final int go_dimen_990 = 2131166997;
        public static final int go_dimen_991 = 2131166998;
        public static final int go_dimen_992 = 2131166999;
        public static final int go_dimen_993 = 2131167000;
        public static final int go_dimen_994 = 2131167001;
        public static final int go_dimen_995 = 2131167002;
        public static final int go_dimen_996 = 2131167003;
        public static final int go_dimen_997 = 2131167004;
        public static final int go_dimen_998 = 2131167005;
        public static final int go_dimen_999 = 2131167006;
        public static final int go_dimen_n1 = 2131167007;
        public static final int go_dimen_n10 = 2131167008;
        public static final int go_dimen_n100 = 2131167009;
        public static final int go_dimen_n11 = 2131167010;
        public static final int go_dimen_n12 = 2131167011;
        public static final int go_dimen_n13 = 2131167012;
        public static final int go_dimen_n14 = 2131167013;
        public static final int go_dimen_n15 = 2131167014;
        public static final int go_dimen_n16 = 2131167015;
        public static final int go_dimen_n17 = 2131167016;
        public static final int go_dimen_n18 = 2131167017;
        public static final int go_dimen_n19 = 2131167018;
        public static final int go_dimen_n2 = 2131167019;
        public static final int go_dimen_n20 = 2131167020;
        public static final int go_dimen_n21 = 2131167021;
        public static final int go_dimen_n22 = 2131167022;
        public static final int go_dimen_n23 = 2131167023;
        public static final int go_dimen_n24 = 2131167024;
        public static final int go_dimen_n25 = 2131167025;
        public static final int go_dimen_n26 = 2131167026;
        public static final int go_dimen_n27 = 2131167027;
        public static final int go_dimen_n28 = 2131167028;
        public static final int go_dimen_n29 = 2131167029;
        public static final int go_dimen_n3 = 2131167030;
        public static final int go_dimen_n30 = 2131167031;
        public static final int go_dimen_n31 = 2131167032;
        public static final int go_dimen_n32 = 2131167033;
        public static final int go_dimen_n33 = 2131167034;
        public static final int go_dimen_n34 = 2131167035;
        public static final int go_dimen_n35 = 2131167036;
        public static final int go_dimen_n36 = 2131167037;
        public static final int go_dimen_n37 = 2131167038;
        public static final int go_dimen_n38 = 2131167039;
        public static final int go_dimen_n39 = 2131167040;
        public static final int go_dimen_n4 = 2131167041;
        public static final int go_dimen_n40 = 2131167042;
        public static final int go_dimen_n41 = 2131167043;
        public static final int go_dimen_n42 = 2131167044;
        public static final int go_dimen_n43 = 2131167045;
        public static final int go_dimen_n44 = 2131167046;
        public static final int go_dimen_n45 = 2131167047;
        public static final int go_dimen_n46 = 2131167048;
        public static final int go_dimen_n47 = 2131167049;
        public static final int go_dimen_n48 = 2131167050;
        public static final int go_dimen_n49 = 2131167051;
        public static final int go_dimen_n5 = 2131167052;
        public static final int go_dimen_n50 = 2131167053;
        public static final int go_dimen_n51 = 2131167054;
        public static final int go_dimen_n52 = 2131167055;
        public static final int go_dimen_n53 = 2131167056;
        public static final int go_dimen_n54 = 2131167057;
        public static final int go_dimen_n55 = 2131167058;
        public static final int go_dimen_n56 = 2131167059;
        public static final int go_dimen_n57 = 2131167060;
        public static final int go_dimen_n58 = 2131167061;
        public static final int go_dimen_n59 = 2131167062;
        public static final int go_dimen_n6 = 2131167063;
        public static final int go_dimen_n60 = 2131167064;
        public static final int go_dimen_n61 = 2131167065;
        public static final int go_dimen_n62 = 2131167066;
        public static final int go_dimen_n63 = 2131167067;
        public static final int go_dimen_n64 = 2131167068;
        public static final int go_dimen_n65 = 2131167069;
        public static final int go_dimen_n66 = 2131167070;
        public static final int go_dimen_n67 = 2131167071;
        public static final int go_dimen_n68 = 2131167072;
        public static final int go_dimen_n69 = 2131167073;
        public static final int go_dimen_n7 = 2131167074;
        public static final int go_dimen_n70 = 2131167075;
        public static final int go_dimen_n71 = 2131167076;
        public static final int go_dimen_n72 = 2131167077;
        public static final int go_dimen_n73 = 2131167078;
        public static final int go_dimen_n74 = 2131167079;
        public static final int go_dimen_n75 = 2131167080;
        public static final int go_dimen_n76 = 2131167081;
        public static final int go_dimen_n77 = 2131167082;
        public static final int go_dimen_n78 = 2131167083;
        public static final int go_dimen_n79 = 2131167084;
        public static final int go_dimen_n8 = 2131167085;
        public static final int go_dimen_n80 = 2131167086;
        public static final int go_dimen_n81 = 2131167087;
        public static final int go_dimen_n82 = 2131167088;
        public static final int go_dimen_n83 = 2131167089;
        public static final int go_dimen_n84 = 2131167090;
        public static final int go_dimen_n85 = 2131167091;
        public static final int go_dimen_n86 = 2131167092;
        public static final int go_dimen_n87 = 2131167093;
        public static final int go_dimen_n88 = 2131167094;
        public static final int go_dimen_n89 = 2131167095;
        public static final int go_dimen_n9 = 2131167096;
        public static final int go_dimen_n90 = 2131167097;
        public static final int go_dimen_n91 = 2131167098;
        public static final int go_dimen_n92 = 2131167099;
        public static final int go_dimen_n93 = 2131167100;
        public static final int go_dimen_n94 = 2131167101;
        public static final int go_dimen_n95 = 2131167102;
        public static final int go_dimen_n96 = 2131167103;
        public static final int go_dimen_n97 = 2131167104;
        public static final int go_dimen_n98 = 2131167105;
        public static final int go_dimen_n99 = 2131167106;
        public static final int go_font_line_height_104 = 2131167107;
        public static final int go_font_line_height_20 = 2131167108;
        public static final int go_font_line_height_24 = 2131167109;
        public static final int go_font_line_height_26 = 2131167110;
        public static final int go_font_line_height_28 = 2131167111;
        public static final int go_font_line_height_32 = 2131167112;
        public static final int go_font_line_height_34 = 2131167113;
        public static final int go_font_line_height_36 = 2131167114;
        public static final int go_font_line_height_40 = 2131167115;
        public static final int go_font_line_height_44 = 2131167116;
        public static final int go_font_line_height_56 = 2131167117;
        public static final int go_font_line_height_60 = 2131167118;
        public static final int go_font_line_height_64 = 2131167119;
        public static final int go_font_line_height_72 = 2131167120;
        public static final int go_font_line_height_76 = 2131167121;
        public static final int go_font_line_height_80 = 2131167122;
        public static final int go_font_size_12 = 2131167123;
        public static final int go_font_size_14 = 2131167124;
        public static final int go_font_size_16 = 2131167125;
        public static final int go_font_size_18 = 2131167126;
        public static final int go_font_size_20 = 2131167127;
        public static final int go_font_size_24 = 2131167128;
        public static final int go_font_size_26 = 2131167129;
        public static final int go_font_size_28 = 2131167130;
        public static final int go_font_size_32 = 2131167131;
        public static final int go_font_size_36 = 2131167132;
        public static final int go_font_size_40 = 2131167133;
        public static final int go_font_size_44 = 2131167134;
        public static final int go_font_size_48 = 2131167135;
        public static final int go_font_size_56 = 2131167136;
        public static final int go_font_size_60 = 2131167137;
        public static final int go_font_size_64 = 2131167138;
        public static final int go_font_size_72 = 2131167139;
        public static final int go_font_size_88 = 2131167140;
        public static final int go_icon_button_large_padding = 2131167141;
        public static final int go_icon_button_max_padding = 2131167142;
        public static final int go_icon_button_medium_padding = 2131167143;
        public static final int go_icon_button_small_padding = 2131167144;
        public static final int go_line_size_0 = 2131167145;
        public static final int go_line_size_1 = 2131167146;
        public static final int go_line_size_2 = 2131167147;
        public static final int go_line_size_3 = 2131167148;
        public static final int go_line_size_4 = 2131167149;
        public static final int go_line_size_5 = 2131167150;
        public static final int go_line_size_6 = 2131167151;
        public static final int go_loading_large_height = 2131167152;
        public static final int go_loading_large_width = 2131167153;
        public static final int go_loading_part_mask_size = 2131167154;
        public static final int go_loading_radius = 2131167155;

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

        public static final int go_dimen_12 = 2131165950;

        public static final int go_dimen_136 = 2131166049;

        public static final int go_dimen_160 = 2131166076;

        public static final int go_dimen_2 = 2131166119;

        public static final int go_dimen_200 = 2131166121;

        public static final int go_dimen_23 = 2131166153;

        public static final int go_dimen_24 = 2131166164;

        public static final int go_dimen_256 = 2131166182;

        public static final int go_dimen_32 = 2131166253;

        public static final int go_dimen_357 = 2131166294;

        public static final int go_dimen_36 = 2131166297;

        public static final int go_dimen_420 = 2131166365;

        public static final int go_dimen_48 = 2131166430;

        public static final int go_dimen_640 = 2131166609;

        public static final int go_dimen_16 = 2131166075;

        public static final int go_dimen_4 = 2131166341;

        public static final int go_dimen_40 = 2131166342;

        public static final int go_dimen_25;

        public static final int go_dimen_456;

        public static final int go_dimen_592;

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

    public static final class id {
        public static final int all = 2131361902;
        public static final int black = 2131361938;
        public static final int bold = 2131361940;
        public static final int bold_italic = 2131361941;
        public static final int bottom = 2131361943;
        public static final int center = 2131362049;
        public static final int circle = 2131362076;
        public static final int ellipse = 2131362280;
        public static final int error = 2131362297;
        public static final int extra_bold = 2131362322;
        public static final int extra_bold_italic = 2131362323;
        public static final int giv_selector_btn_left_icon = 2131362418;
        public static final int giv_selector_btn_right_icon = 2131362419;
        public static final int go_action_sheet_cancel = 2131362426;
        public static final int go_action_sheet_content = 2131362427;
        public static final int go_action_sheet_desc = 2131362428;
        public static final int go_action_sheet_divider = 2131362429;
        public static final int go_action_sheet_item_container = 2131362430;
        public static final int go_action_sheet_item_text = 2131362431;
        public static final int go_action_sheet_scroll_content = 2131362432;
        public static final int go_badge_icon = 2131362433;
        public static final int go_badge_text = 2131362434;
        public static final int go_bar_tag_icon = 2131362435;
        public static final int go_bar_tag_text = 2131362436;
        public static final int go_bottom_main_action = 2131362437;
        public static final int go_bottom_sub_action = 2131362438;
        public static final int go_button_icon = 2131362439;
        public static final int go_button_text = 2131362440;
        public static final int go_checkbox = 2131362441;
        public static final int go_cl_tip_content_container = 2131362442;
        public static final int go_dialog_default_bottom_action = 2131362448;
        public static final int go_dialog_footer = 2131362449;
        public static final int go_dialog_gtv_content = 2131362450;
        public static final int go_dialog_gtv_title = 2131362451;
        public static final int go_dialog_head_image = 2131362452;
        public static final int go_dialog_ll_default_content_container = 2131362454;
        public static final int go_dialog_sv_content = 2131362457;
        public static final int go_fh_floating_content_title = 2131362487;
        public static final int go_fh_floating_header = 2131362488;
        public static final int go_fl_floating = 2131362489;
        public static final int go_fl_header = 2131362490;
        public static final int go_fl_header_left_icon = 2131362491;
        public static final int go_fl_header_right_icon = 2131362492;
        public static final int go_fl_header_title = 2131362493;
        public static final int go_fl_image_header = 2131362494;
        public static final int go_fl_image_header_icon = 2131362495;
        public static final int go_fl_image_header_img = 2131362496;
        public static final int go_fl_mask = 2131362497;
        public static final int go_fl_sub_label_container = 2131362498;
        public static final int go_icon_button_icon = 2131362499;
        public static final int go_input_counter = 2131362500;
        public static final int go_input_edit = 2131362501;
        public static final int go_input_edit_clear_icon = 2131362502;
        public static final int go_input_edit_right_icon = 2131362503;
        public static final int go_input_fl_append_container = 2131362504;
        public static final int go_input_fl_container = 2131362505;
        public static final int go_input_fl_edit_left_icon = 2131362506;
        public static final int go_input_fl_label_container = 2131362507;
        public static final int go_input_fl_prepend_container = 2131362508;
        public static final int go_input_fl_sub_sub_label_container = 2131362509;
        public static final int go_input_label_barrier = 2131362510;
        public static final int go_input_ll_edit_container = 2131362511;
        public static final int go_input_ll_edit_special_container = 2131362512;
        public static final int go_input_sub_label_barrier = 2131362513;
        public static final int go_input_tv_error_text = 2131362514;
        public static final int go_input_tv_label_text = 2131362515;
        public static final int go_input_tv_sub_label_text = 2131362516;
        public static final int go_input_tv_sub_sub_label_text = 2131362517;
        public static final int go_iv_tip_right_bg = 2131362519;
        public static final int go_ll_btn_content_container = 2131362520;
        public static final int go_ll_floating_footer = 2131362521;
        public static final int go_llv_loading = 2131362522;
        public static final int go_loading_container = 2131362523;
        public static final int go_loading_full_mask = 2131362524;
        public static final int go_loading_part_mask = 2131362525;
        public static final int go_notice_bar_left_icon = 2131362526;
        public static final int go_notice_bar_right_icon = 2131362527;
        public static final int go_notice_bar_text = 2131362528;
        public static final int go_radio = 2131362529;
        public static final int go_rl_floating_content_container = 2131362530;
        public static final int go_rll_dialog = 2131362531;
        public static final int go_rll_floating_container = 2131362532;
        public static final int go_tab_icon = 2131362537;
        public static final int go_tab_text = 2131362538;
        public static final int go_tabs_container = 2131362539;
        public static final int go_tip_close_delegate = 2131362540;
        public static final int go_tip_close_icon = 2131362541;
        public static final int go_tip_icon = 2131362542;
        public static final int go_tip_image = 2131362543;
        public static final int go_tip_text = 2131362544;
        public static final int go_tip_triangle = 2131362545;
        public static final int go_toast_icon = 2131362546;
        public static final int go_toast_img = 2131362547;
        public static final int go_toast_text = 2131362548;
        public static final int go_view_bottom_button_divider = 2131362552;
        public static final int green = 2131362556;
        public static final int grey = 2131362557;
        public static final int gtv_selector_label = 2131362566;
        public static final int gtv_selector_subLabel = 2131362567;
        public static final int icon_img_barrier = 2131362600;
        public static final int inverse = 2131362818;
        public static final int large = 2131362877;
        public static final int lbrt = 2131362894;
        public static final int left = 2131362895;
        public static final int light = 2131362958;
        public static final int ll_go_selector_text_content_container = 2131362993;
        public static final int ltrb = 2131363036;
        public static final int max = 2131363071;
        public static final int medium = 2131363140;
        public static final int medium_italic = 2131363141;
        public static final int none = 2131365341;
        public static final int orange = 2131365384;
        public static final int positive = 2131365440;
        public static final int primary = 2131365451;
        public static final int regular = 2131365497;
        public static final int regular_italic = 2131365498;
        public static final int right = 2131365636;
        public static final int secondary = 2131365762;
        public static final int small = 2131365801;
        public static final int tertiary = 2131365900;
        public static final int text = 2131365905;
        public static final int thin = 2131365931;
        public static final int thin_italic = 2131365932;
        public static final int top = 2131365999;
        public static final int uniform = 2131366149;
        public static final int warning = 2131366194;
        public static final int white = 2131366210;

        private id() {
        }
    }

    public static final class layout {
        public static final int go_action_sheet = 2131558560;
        public static final int go_action_sheet_item = 2131558561;
        public static final int go_badge = 2131558562;
        public static final int go_bar_tag = 2131558563;
        public static final int go_bottom_action_group = 2131558564;
        public static final int go_button = 2131558566;
        public static final int go_dialog = 2131558569;
        public static final int go_floating = 2131558575;
        public static final int go_floating_footer = 2131558576;
        public static final int go_floating_header = 2131558577;
        public static final int go_icon_button = 2131558580;
        public static final int go_input = 2131558581;
        public static final int go_loading = 2131558586;
        public static final int go_notice_bar = 2131558588;
        public static final int go_selector_button = 2131558594;
        public static final int go_selector_multi_binder = 2131558595;
        public static final int go_selector_single_binder = 2131558596;
        public static final int go_tab_content = 2131558608;
        public static final int go_tabs_container = 2131558609;
        public static final int go_tip = 2131558610;
        public static final int go_toast = 2131558611;

        private layout() {
        }
    }

    public static final class raw {
        public static final int go_button_loading_res = 2131820553;
        public static final int go_loading_black_res = 2131820556;
        public static final int go_loading_white_res = 2131820557;

        private raw() {
        }
    }

    public static final class string {
        public static final int go_icon_99_filled = 2131887422;
        public static final int go_icon_99_outlined = 2131887423;
        public static final int go_icon_activity_disabled_outlined = 2131887424;
        public static final int go_icon_add1_filled = 2131887425;
        public static final int go_icon_add1_outlined = 2131887426;
        public static final int go_icon_add2_outlined = 2131887427;
        public static final int go_icon_add3_outlined = 2131887428;
        public static final int go_icon_addcard_filled = 2131887429;
        public static final int go_icon_addcard_outlined = 2131887430;
        public static final int go_icon_addfile1_filled = 2131887431;
        public static final int go_icon_addfile1_outlined = 2131887432;
        public static final int go_icon_adduser1_outlined = 2131887433;
        public static final int go_icon_adresslist1_filled = 2131887434;
        public static final int go_icon_adresslist1_outlined = 2131887435;
        public static final int go_icon_airplane1_filled = 2131887436;
        public static final int go_icon_airplane1_outlined = 2131887437;
        public static final int go_icon_airplane2_filled = 2131887438;
        public static final int go_icon_airplane2_outlined = 2131887439;
        public static final int go_icon_airplane3_filled = 2131887440;
        public static final int go_icon_airplane3_outlined = 2131887441;
        public static final int go_icon_alarm1_filled = 2131887442;
        public static final int go_icon_alarm1_outlined = 2131887443;
        public static final int go_icon_alcohol1_filled = 2131887444;
        public static final int go_icon_alcohol1_outlined = 2131887445;
        public static final int go_icon_ambulance1_filled = 2131887446;
        public static final int go_icon_ambulance1_outlined = 2131887447;
        public static final int go_icon_attachment1_outlined = 2131887448;
        public static final int go_icon_bag1_filled = 2131887449;
        public static final int go_icon_bag1_outlined = 2131887450;
        public static final int go_icon_barcode1_outlined = 2131887451;
        public static final int go_icon_bell1_filled = 2131887452;
        public static final int go_icon_bell1_outlined = 2131887453;
        public static final int go_icon_belldisabled1_filled = 2131887454;
        public static final int go_icon_belldisabled1_outlined = 2131887455;
        public static final int go_icon_book1_filled = 2131887456;
        public static final int go_icon_book1_outlined = 2131887457;
        public static final int go_icon_book2_filled = 2131887458;
        public static final int go_icon_book2_outlined = 2131887459;
        public static final int go_icon_book3_filled = 2131887460;
        public static final int go_icon_book3_outlined = 2131887461;
        public static final int go_icon_book4_filled = 2131887462;
        public static final int go_icon_book4_outlined = 2131887463;
        public static final int go_icon_boosting_coupon_filled = 2131887464;
        public static final int go_icon_bread1_outlined = 2131887465;
        public static final int go_icon_brush1_filled = 2131887466;
        public static final int go_icon_brush1_outlined = 2131887467;
        public static final int go_icon_building1_filled = 2131887468;
        public static final int go_icon_building1_outlined = 2131887469;
        public static final int go_icon_bus1_filled = 2131887470;
        public static final int go_icon_bus1_outlined = 2131887471;
        public static final int go_icon_camera1_filled = 2131887472;
        public static final int go_icon_camera1_outlined = 2131887473;
        public static final int go_icon_can_not_reach_outlined = 2131887474;
        public static final int go_icon_cancel_order_outlined = 2131887475;
        public static final int go_icon_cancelorder1_filled = 2131887476;
        public static final int go_icon_cancelorder1_outlined = 2131887477;
        public static final int go_icon_card1_filled = 2131887478;
        public static final int go_icon_card1_outlined = 2131887479;
        public static final int go_icon_cardbag1_filled = 2131887480;
        public static final int go_icon_cardbag1_outlined = 2131887481;
        public static final int go_icon_cash1_filled = 2131887482;
        public static final int go_icon_cash1_outlined = 2131887483;
        public static final int go_icon_cashforbid1_filled = 2131887484;
        public static final int go_icon_cashforbid1_outlined = 2131887485;
        public static final int go_icon_chat1_filled = 2131887486;
        public static final int go_icon_chat1_outlined = 2131887487;
        public static final int go_icon_checkboxpart_outlined = 2131887491;
        public static final int go_icon_checkboxselect_outlined = 2131887492;
        public static final int go_icon_close1_outlined = 2131887494;
        public static final int go_icon_code1_outlined = 2131887496;
        public static final int go_icon_code_filled = 2131887497;
        public static final int go_icon_coffee1_filled = 2131887498;
        public static final int go_icon_coffee1_outlined = 2131887499;
        public static final int go_icon_collapse1_outlined = 2131887500;
        public static final int go_icon_collapse2_outlined = 2131887501;
        public static final int go_icon_collapse3_outlined = 2131887502;
        public static final int go_icon_color1_filled = 2131887503;
        public static final int go_icon_color1_outlined = 2131887504;
        public static final int go_icon_colorfilter1_filled = 2131887505;
        public static final int go_icon_colorfilter1_outlined = 2131887506;
        public static final int go_icon_combo1_filled = 2131887507;
        public static final int go_icon_combo1_outlined = 2131887508;
        public static final int go_icon_compass1_filled = 2131887509;
        public static final int go_icon_compass1_outlined = 2131887510;
        public static final int go_icon_complete_filled = 2131887511;
        public static final int go_icon_copy1_filled = 2131887512;
        public static final int go_icon_copy1_outlined = 2131887513;
        public static final int go_icon_countdown1_filled = 2131887514;
        public static final int go_icon_countdown1_outlined = 2131887515;
        public static final int go_icon_coupon1_filled = 2131887516;
        public static final int go_icon_coupon1_outlined = 2131887517;
        public static final int go_icon_coupon2_filled = 2131887518;
        public static final int go_icon_couponlimit1_filled = 2131887519;
        public static final int go_icon_couponlimit1_outlined = 2131887520;
        public static final int go_icon_couponnew1_filled = 2131887521;
        public static final int go_icon_couponnew1_outlined = 2131887522;
        public static final int go_icon_crown1_filled = 2131887523;
        public static final int go_icon_crown1_outlined = 2131887524;
        public static final int go_icon_cube1_filled = 2131887525;
        public static final int go_icon_cube1_outlined = 2131887526;
        public static final int go_icon_customerservice1_filled = 2131887527;
        public static final int go_icon_customerservice1_outlined = 2131887528;
        public static final int go_icon_customerservice2_filled = 2131887529;
        public static final int go_icon_customerservice2_outlined = 2131887530;
        public static final int go_icon_cut1_outlined = 2131887531;
        public static final int go_icon_dashboard1_filled = 2131887532;
        public static final int go_icon_dashboard1_outlined = 2131887533;
        public static final int go_icon_dashboard2_filled = 2131887534;
        public static final int go_icon_dashboard2_outlined = 2131887535;
        public static final int go_icon_data1_filled = 2131887536;
        public static final int go_icon_data1_outlined = 2131887537;
        public static final int go_icon_data2_filled = 2131887538;
        public static final int go_icon_data2_outlined = 2131887539;
        public static final int go_icon_data3_filled = 2131887540;
        public static final int go_icon_data3_outlined = 2131887541;
        public static final int go_icon_data4_filled = 2131887542;
        public static final int go_icon_data4_outlined = 2131887543;
        public static final int go_icon_database1_filled = 2131887544;
        public static final int go_icon_database1_outlined = 2131887545;
        public static final int go_icon_date1_outlined = 2131887546;
        public static final int go_icon_dcoupon2_filled = 2131887547;
        public static final int go_icon_dcoupon2_outlined = 2131887548;
        public static final int go_icon_dcoupon_filled = 2131887549;
        public static final int go_icon_dcoupon_outlined = 2131887550;
        public static final int go_icon_delete1_filled = 2131887551;
        public static final int go_icon_delete1_outlined = 2131887552;
        public static final int go_icon_delivery1_filled = 2131887553;
        public static final int go_icon_delivery1_outlined = 2131887554;
        public static final int go_icon_delivery2_filled = 2131887555;
        public static final int go_icon_delivery2_outlined = 2131887556;
        public static final int go_icon_delivery3_outlined = 2131887557;
        public static final int go_icon_diagnose1_outlined = 2131887558;
        public static final int go_icon_diamond1_filled = 2131887559;
        public static final int go_icon_diamond1_outlined = 2131887560;
        public static final int go_icon_didi_filled = 2131887561;
        public static final int go_icon_didi_outlined = 2131887562;
        public static final int go_icon_doc1_filled = 2131887563;
        public static final int go_icon_doc1_outlined = 2131887564;
        public static final int go_icon_doc2_filled = 2131887565;
        public static final int go_icon_doc2_outlined = 2131887566;
        public static final int go_icon_doc3_filled = 2131887567;
        public static final int go_icon_doc3_outlined = 2131887568;
        public static final int go_icon_docdone1_filled = 2131887569;
        public static final int go_icon_docdone1_outlined = 2131887570;
        public static final int go_icon_docdone2_filled = 2131887571;
        public static final int go_icon_docdone2_outlined = 2131887572;
        public static final int go_icon_docrefuse1_filled = 2131887573;
        public static final int go_icon_docrefuse1_outlined = 2131887574;
        public static final int go_icon_door1_filled = 2131887575;
        public static final int go_icon_door1_outlined = 2131887576;
        public static final int go_icon_down1_outlined = 2131887577;
        public static final int go_icon_down2_outlined = 2131887578;
        public static final int go_icon_down2_outlined_2 = 2131887579;
        public static final int go_icon_down3_filled = 2131887580;
        public static final int go_icon_down4_filled = 2131887581;
        public static final int go_icon_down4_outlined = 2131887582;
        public static final int go_icon_down5_outlined = 2131887583;
        public static final int go_icon_down7_outlined = 2131887584;
        public static final int go_icon_download1_filled = 2131887585;
        public static final int go_icon_download1_outlined = 2131887586;
        public static final int go_icon_download2_outlined = 2131887587;
        public static final int go_icon_downloadfile1_filled = 2131887588;
        public static final int go_icon_downloadfile1_outlined = 2131887589;
        public static final int go_icon_draft1_filled = 2131887590;
        public static final int go_icon_draft1_outlined = 2131887591;
        public static final int go_icon_drag1_outlined = 2131887592;
        public static final int go_icon_duedate_filled = 2131887593;
        public static final int go_icon_duedate_outlined = 2131887594;
        public static final int go_icon_earth1_filled = 2131887595;
        public static final int go_icon_earth1_outlined = 2131887596;
        public static final int go_icon_edit1_filled = 2131887597;
        public static final int go_icon_edit1_outlined = 2131887598;
        public static final int go_icon_edit2_outlined = 2131887599;
        public static final int go_icon_edit3_outlined = 2131887600;
        public static final int go_icon_education1_filled = 2131887601;
        public static final int go_icon_education1_outlined = 2131887602;
        public static final int go_icon_electric1_filled = 2131887603;
        public static final int go_icon_electric1_outlined = 2131887604;
        public static final int go_icon_exitfullscreen1_outlined = 2131887605;
        public static final int go_icon_expand1_outlined = 2131887606;
        public static final int go_icon_expand2_outlined = 2131887607;
        public static final int go_icon_expand3_outlined = 2131887608;
        public static final int go_icon_facebook_filled = 2131887609;
        public static final int go_icon_facebook_outlined = 2131887610;
        public static final int go_icon_facescan1_outlined = 2131887611;
        public static final int go_icon_failure_filled = 2131887612;
        public static final int go_icon_filter1_filled = 2131887613;
        public static final int go_icon_filter1_outlined = 2131887614;
        public static final int go_icon_filter2_outlined = 2131887615;
        public static final int go_icon_filter3_filled = 2131887616;
        public static final int go_icon_filter3_outlined = 2131887617;
        public static final int go_icon_filter4_filled = 2131887618;
        public static final int go_icon_filter4_outlined = 2131887619;
        public static final int go_icon_filter5_outlined = 2131887620;
        public static final int go_icon_flag1_filled = 2131887621;
        public static final int go_icon_flag1_outlined = 2131887622;
        public static final int go_icon_folder1_filled = 2131887623;
        public static final int go_icon_folder1_outlined = 2131887624;
        public static final int go_icon_foodbag_99_filled = 2131887625;
        public static final int go_icon_foodbag_99_outlined = 2131887626;
        public static final int go_icon_forbid1_filled = 2131887627;
        public static final int go_icon_forbid1_outlined = 2131887628;
        public static final int go_icon_fullscreen1_outlined = 2131887629;
        public static final int go_icon_game1_filled = 2131887630;
        public static final int go_icon_game1_outlined = 2131887631;
        public static final int go_icon_gift1_filled = 2131887632;
        public static final int go_icon_gift1_outlined = 2131887633;
        public static final int go_icon_giftcard1_filled = 2131887634;
        public static final int go_icon_giftcard1_outlined = 2131887635;
        public static final int go_icon_global1_filled = 2131887636;
        public static final int go_icon_global1_outlined = 2131887637;
        public static final int go_icon_go_down1_filled = 2131887638;
        public static final int go_icon_go_icon_repay1_outlined = 2131887639;
        public static final int go_icon_go_icon_two_rounds_outlined = 2131887640;
        public static final int go_icon_google_filled = 2131887641;
        public static final int go_icon_google_outlined = 2131887642;
        public static final int go_icon_grade_disabled_outlined = 2131887643;
        public static final int go_icon_gradient1_filled = 2131887644;
        public static final int go_icon_gradient1_outlined = 2131887645;
        public static final int go_icon_guideboard1_filled = 2131887646;
        public static final int go_icon_guideboard1_outlined = 2131887647;
        public static final int go_icon_hamberger1_filled = 2131887648;
        public static final int go_icon_hamberger1_outlined = 2131887649;
        public static final int go_icon_hammer1_filled = 2131887650;
        public static final int go_icon_hammer1_outlined = 2131887651;
        public static final int go_icon_health1_filled = 2131887652;
        public static final int go_icon_health1_outlined = 2131887653;
        public static final int go_icon_heart1_filled = 2131887654;
        public static final int go_icon_heart1_outlined = 2131887655;
        public static final int go_icon_heatmap1_filled = 2131887656;
        public static final int go_icon_heatmap1_outlined = 2131887657;
        public static final int go_icon_hint1_filled = 2131887658;
        public static final int go_icon_hint1_outlined = 2131887659;
        public static final int go_icon_home1_filled = 2131887660;
        public static final int go_icon_home1_outlined = 2131887661;
        public static final int go_icon_hot1_filled = 2131887662;
        public static final int go_icon_hot1_outlined = 2131887663;
        public static final int go_icon_idcard1_filled = 2131887664;
        public static final int go_icon_idcard1_outlined = 2131887665;
        public static final int go_icon_import1_outlined = 2131887666;
        public static final int go_icon_ins_filled = 2131887667;
        public static final int go_icon_ins_outlined = 2131887668;
        public static final int go_icon_invisable1_outlined = 2131887669;
        public static final int go_icon_invisible2_outlined = 2131887670;
        public static final int go_icon_issuereport1_filled = 2131887671;
        public static final int go_icon_issuereport1_outlined = 2131887672;
        public static final int go_icon_item_filled = 2131887673;
        public static final int go_icon_key1_filled = 2131887674;
        public static final int go_icon_key1_outlined = 2131887675;
        public static final int go_icon_keyboard1_filled = 2131887676;
        public static final int go_icon_keyboard1_outlined = 2131887677;
        public static final int go_icon_layer1_filled = 2131887678;
        public static final int go_icon_layer1_outlined = 2131887679;
        public static final int go_icon_left1_outlined = 2131887680;
        public static final int go_icon_left2_outlined = 2131887681;
        public static final int go_icon_left3_outlined = 2131887682;
        public static final int go_icon_left4_filled = 2131887683;
        public static final int go_icon_left4_outlined = 2131887684;
        public static final int go_icon_left5_outlined = 2131887685;
        public static final int go_icon_left7_outlined = 2131887686;
        public static final int go_icon_lightning1_filled = 2131887687;
        public static final int go_icon_lightning1_outlined = 2131887688;
        public static final int go_icon_link1_outlined = 2131887689;
        public static final int go_icon_list1_filled = 2131887690;
        public static final int go_icon_list1_outlined = 2131887691;
        public static final int go_icon_list2_outlined = 2131887692;
        public static final int go_icon_location1_filled = 2131887693;
        public static final int go_icon_location1_outlined = 2131887694;
        public static final int go_icon_location2_filled = 2131887695;
        public static final int go_icon_location2_outlined = 2131887696;
        public static final int go_icon_location3_filled = 2131887697;
        public static final int go_icon_location3_outlined = 2131887698;
        public static final int go_icon_lock1_filled = 2131887699;
        public static final int go_icon_lock1_outlined = 2131887700;
        public static final int go_icon_low_price_outlined = 2131887701;
        public static final int go_icon_lowestfee_filled = 2131887702;
        public static final int go_icon_lowestfee_outlined = 2131887703;
        public static final int go_icon_mail1_filled = 2131887704;
        public static final int go_icon_mail1_outlined = 2131887705;
        public static final int go_icon_mailopen1_filled = 2131887706;
        public static final int go_icon_mailopen1_outlined = 2131887707;
        public static final int go_icon_manager1_filled = 2131887708;
        public static final int go_icon_map1_filled = 2131887709;
        public static final int go_icon_map1_outlined = 2131887710;
        public static final int go_icon_map2_filled = 2131887711;
        public static final int go_icon_map2_outlined = 2131887712;
        public static final int go_icon_map3_filled = 2131887713;
        public static final int go_icon_map3_outlined = 2131887714;
        public static final int go_icon_mapcomplete1_filled = 2131887715;
        public static final int go_icon_mapcomplete1_outlined = 2131887716;
        public static final int go_icon_me1_filled = 2131887717;
        public static final int go_icon_me1_outlined = 2131887718;
        public static final int go_icon_medal1_outlined = 2131887719;
        public static final int go_icon_medal2_filled = 2131887720;
        public static final int go_icon_medal2_outlined = 2131887721;
        public static final int go_icon_message1_filled = 2131887722;
        public static final int go_icon_message1_outlined = 2131887723;
        public static final int go_icon_messager_filled = 2131887724;
        public static final int go_icon_messager_outlined = 2131887725;
        public static final int go_icon_messagewarn1_filled = 2131887726;
        public static final int go_icon_messagewarn1_outlined = 2131887727;
        public static final int go_icon_microphone1_filled = 2131887728;
        public static final int go_icon_microphone1_outlined = 2131887729;
        public static final int go_icon_misseddish1_filled = 2131887730;
        public static final int go_icon_misseddish1_outlined = 2131887731;
        public static final int go_icon_money1_filled = 2131887732;
        public static final int go_icon_money1_outlined = 2131887733;
        public static final int go_icon_money2_filled = 2131887734;
        public static final int go_icon_money2_outlined = 2131887735;
        public static final int go_icon_money3_filled = 2131887736;
        public static final int go_icon_moneysafty1_filled = 2131887737;
        public static final int go_icon_moneysafty1_outlined = 2131887738;
        public static final int go_icon_more1_filled = 2131887739;
        public static final int go_icon_more1_outlined = 2131887740;
        public static final int go_icon_more2_filled = 2131887741;
        public static final int go_icon_more2_outlined = 2131887742;
        public static final int go_icon_more3_outlined = 2131887743;
        public static final int go_icon_more4_filled = 2131887744;
        public static final int go_icon_more4_outlined = 2131887745;
        public static final int go_icon_msi1_filled = 2131887746;
        public static final int go_icon_msi1_outlined = 2131887747;
        public static final int go_icon_mute1_filled = 2131887748;
        public static final int go_icon_mute1_outlined = 2131887749;
        public static final int go_icon_mute2_filled = 2131887750;
        public static final int go_icon_mute2_outlined = 2131887751;
        public static final int go_icon_mycard_filled = 2131887752;
        public static final int go_icon_mycard_outlined = 2131887753;
        public static final int go_icon_navigate1_filled = 2131887754;
        public static final int go_icon_navigate1_outlined = 2131887755;
        public static final int go_icon_navigate2_filled = 2131887756;
        public static final int go_icon_navigate2_outlined = 2131887757;
        public static final int go_icon_new_store_filled = 2131887758;
        public static final int go_icon_note1_filled = 2131887759;
        public static final int go_icon_note1_outlined = 2131887760;
        public static final int go_icon_note2_filled = 2131887761;
        public static final int go_icon_note2_outlined = 2131887762;
        public static final int go_icon_note3_filled = 2131887763;
        public static final int go_icon_note3_outlined = 2131887764;
        public static final int go_icon_notification1_filled = 2131887765;
        public static final int go_icon_notification1_outlined = 2131887766;
        public static final int go_icon_ok1_filled = 2131887767;
        public static final int go_icon_ok1_outlined = 2131887768;
        public static final int go_icon_ok2_outlined = 2131887769;
        public static final int go_icon_ongoing1_filled = 2131887770;
        public static final int go_icon_ongoing1_outlined = 2131887771;
        public static final int go_icon_online1_filled = 2131887772;
        public static final int go_icon_online1_outlined = 2131887773;
        public static final int go_icon_order1_filled = 2131887774;
        public static final int go_icon_order1_outlined = 2131887775;
        public static final int go_icon_order2_filled = 2131887776;
        public static final int go_icon_order2_outlined = 2131887777;
        public static final int go_icon_ordercomplete1_filled = 2131887778;
        public static final int go_icon_ordercomplete1_outlined = 2131887779;
        public static final int go_icon_organization1_filled = 2131887780;
        public static final int go_icon_organization1_outlined = 2131887781;
        public static final int go_icon_output1_outlined = 2131887782;
        public static final int go_icon_overview1_filled = 2131887783;
        public static final int go_icon_overview1_outlined = 2131887784;
        public static final int go_icon_pakage1_filled = 2131887785;
        public static final int go_icon_pakage1_outlined = 2131887786;
        public static final int go_icon_parking1_filled = 2131887787;
        public static final int go_icon_parking1_outlined = 2131887788;
        public static final int go_icon_parking2_filled = 2131887789;
        public static final int go_icon_parking2_outlined = 2131887790;
        public static final int go_icon_pause1_filled = 2131887791;
        public static final int go_icon_pause1_outlined = 2131887792;
        public static final int go_icon_pay1_filled = 2131887793;
        public static final int go_icon_pay1_outlined = 2131887794;
        public static final int go_icon_pc1_outlined = 2131887795;
        public static final int go_icon_phone1_filled = 2131887796;
        public static final int go_icon_phone1_oulined = 2131887797;
        public static final int go_icon_phone2_filled = 2131887798;
        public static final int go_icon_phone2_oulined = 2131887799;
        public static final int go_icon_phone_filled = 2131887800;
        public static final int go_icon_phone_outlined = 2131887801;
        public static final int go_icon_phoneforbid1_filled = 2131887802;
        public static final int go_icon_phoneforbid1_oulined = 2131887803;
        public static final int go_icon_phonemessage1_filled = 2131887804;
        public static final int go_icon_phonemessage1_oulined = 2131887805;
        public static final int go_icon_picture1_filled = 2131887806;
        public static final int go_icon_picture1_outlined = 2131887807;
        public static final int go_icon_pie1_filled = 2131887808;
        public static final int go_icon_pie1_outlined = 2131887809;
        public static final int go_icon_pix_filled = 2131887810;
        public static final int go_icon_pix_outlined = 2131887811;
        public static final int go_icon_play1_filled = 2131887812;
        public static final int go_icon_play1_outlined = 2131887813;
        public static final int go_icon_poor1_filled = 2131887814;
        public static final int go_icon_poor1_outlined = 2131887815;
        public static final int go_icon_pop1_filled = 2131887816;
        public static final int go_icon_pop1_outlined = 2131887817;
        public static final int go_icon_popcorn1_outlined = 2131887818;
        public static final int go_icon_pos1_filled = 2131887819;
        public static final int go_icon_pos1_outlined = 2131887820;
        public static final int go_icon_praise1_filled = 2131887821;
        public static final int go_icon_praise1_outlined = 2131887822;
        public static final int go_icon_precision_filled = 2131887823;
        public static final int go_icon_precision_outline = 2131887824;
        public static final int go_icon_printer1_filled = 2131887825;
        public static final int go_icon_printer1_outlined = 2131887826;
        public static final int go_icon_privacy1_filled = 2131887827;
        public static final int go_icon_privacy1_outlined = 2131887828;
        public static final int go_icon_promotion1_filled = 2131887829;
        public static final int go_icon_promotion1_outlined = 2131887830;
        public static final int go_icon_qrcode1_outlined = 2131887831;
        public static final int go_icon_radio1_filled = 2131887832;
        public static final int go_icon_radio1_outlined = 2131887833;
        public static final int go_icon_redo1_outlined = 2131887834;
        public static final int go_icon_redpacket1_filled = 2131887835;
        public static final int go_icon_redpacket1_outlined = 2131887836;
        public static final int go_icon_refresh1_outlined = 2131887837;
        public static final int go_icon_refund1_outlined = 2131887838;
        public static final int go_icon_rejection_outlined = 2131887839;
        public static final int go_icon_remove1_filled = 2131887840;
        public static final int go_icon_remove1_outlined = 2131887841;
        public static final int go_icon_remove2_outlined = 2131887842;
        public static final int go_icon_remove3_outlined = 2131887843;
        public static final int go_icon_removeuser1_outlined = 2131887844;
        public static final int go_icon_repair1_filled = 2131887845;
        public static final int go_icon_repair1_outlined = 2131887846;
        public static final int go_icon_repay1_filled = 2131887847;
        public static final int go_icon_rider1_filled = 2131887848;
        public static final int go_icon_rider1_outlined = 2131887849;
        public static final int go_icon_right1_outlined = 2131887850;
        public static final int go_icon_right2_outlined = 2131887851;
        public static final int go_icon_right3_filled = 2131887852;
        public static final int go_icon_right3_outlined = 2131887853;
        public static final int go_icon_right4_filled = 2131887854;
        public static final int go_icon_right4_outlined = 2131887855;
        public static final int go_icon_right5_filled = 2131887856;
        public static final int go_icon_right5_outlined = 2131887857;
        public static final int go_icon_right7_outlined = 2131887858;
        public static final int go_icon_road1_filled = 2131887859;
        public static final int go_icon_road1_outlined = 2131887860;
        public static final int go_icon_robot1_filled = 2131887861;
        public static final int go_icon_robot1_outlined = 2131887862;
        public static final int go_icon_rotate1_filled = 2131887863;
        public static final int go_icon_rotate1_outlined = 2131887864;
        public static final int go_icon_route1_outlined = 2131887865;
        public static final int go_icon_route2_filled = 2131887866;
        public static final int go_icon_route2_outlined = 2131887867;
        public static final int go_icon_route3_filled = 2131887868;
        public static final int go_icon_route3_outlined = 2131887869;
        public static final int go_icon_rule1_filled = 2131887870;
        public static final int go_icon_rule1_filled_2 = 2131887871;
        public static final int go_icon_rule1_outlined = 2131887872;
        public static final int go_icon_rule2_filled = 2131887873;
        public static final int go_icon_rule2_outlined = 2131887874;
        public static final int go_icon_sad1_filled = 2131887875;
        public static final int go_icon_sad1_outlined = 2131887876;
        public static final int go_icon_safty1_filled = 2131887877;
        public static final int go_icon_safty1_outlined = 2131887878;
        public static final int go_icon_safty2_filled = 2131887879;
        public static final int go_icon_safty2_outlined = 2131887880;
        public static final int go_icon_sandclock1_filled = 2131887881;
        public static final int go_icon_sandclock1_outlined = 2131887882;
        public static final int go_icon_scan1_outlined = 2131887883;
        public static final int go_icon_sdcard1_filled = 2131887884;
        public static final int go_icon_sdcard1_outlined = 2131887885;
        public static final int go_icon_search1_filled = 2131887886;
        public static final int go_icon_search1_outlined = 2131887887;
        public static final int go_icon_search2_filled = 2131887888;
        public static final int go_icon_search2_outlined = 2131887889;
        public static final int go_icon_searchuser1_outlined = 2131887890;
        public static final int go_icon_self_pickup1_filled = 2131887891;
        public static final int go_icon_self_pickup1_outlined = 2131887892;
        public static final int go_icon_setting1_filled = 2131887893;
        public static final int go_icon_setting1_outlined = 2131887894;
        public static final int go_icon_share1_outlined = 2131887895;
        public static final int go_icon_share2_filled = 2131887896;
        public static final int go_icon_share2_outlined = 2131887897;
        public static final int go_icon_shift_scheduling_disabled_outlined = 2131887898;
        public static final int go_icon_shoppingbag1_filled = 2131887899;
        public static final int go_icon_shoppingbag1_outlined = 2131887900;
        public static final int go_icon_shoppingbag2_filled = 2131887901;
        public static final int go_icon_shoppingbag2_outlined = 2131887902;
        public static final int go_icon_shoppingbusket1_filled = 2131887903;
        public static final int go_icon_shoppingbusket1_outlined = 2131887904;
        public static final int go_icon_shoppingcart1_filled = 2131887905;
        public static final int go_icon_shoppingcart1_outlined = 2131887906;
        public static final int go_icon_signal1_filled = 2131887907;
        public static final int go_icon_signal1_outlined = 2131887908;
        public static final int go_icon_simcard1_filled = 2131887909;
        public static final int go_icon_simcard1_outlined = 2131887910;
        public static final int go_icon_smile1_filled = 2131887911;
        public static final int go_icon_smile1_outlined = 2131887912;
        public static final int go_icon_sound1_filled = 2131887913;
        public static final int go_icon_sound1_outlined = 2131887914;
        public static final int go_icon_spotify_filled = 2131887915;
        public static final int go_icon_spotify_outlined = 2131887916;
        public static final int go_icon_star1_filled = 2131887917;
        public static final int go_icon_star1_outlined = 2131887918;
        public static final int go_icon_star2_filled = 2131887919;
        public static final int go_icon_star2_outlined = 2131887920;
        public static final int go_icon_store1_filled = 2131887921;
        public static final int go_icon_store1_outlined = 2131887922;
        public static final int go_icon_swtich1_outlined = 2131887923;
        public static final int go_icon_swtich2_outlined = 2131887924;
        public static final int go_icon_tableware1_filled = 2131887925;
        public static final int go_icon_tableware1_outlined = 2131887926;
        public static final int go_icon_tag1_filled = 2131887927;
        public static final int go_icon_tag1_outlined = 2131887928;
        public static final int go_icon_task1_filled = 2131887929;
        public static final int go_icon_task1_outlined = 2131887930;
        public static final int go_icon_task2_filled = 2131887931;
        public static final int go_icon_task2_outlined = 2131887932;
        public static final int go_icon_tax1_filled = 2131887933;
        public static final int go_icon_tax1_outlined = 2131887934;
        public static final int go_icon_tax2_filled = 2131887935;
        public static final int go_icon_tax2_outlined = 2131887936;
        public static final int go_icon_checkbox1_filled = 2131887488;
        public static final int go_icon_checkbox1_outlined = 2131887489;
        public static final int go_icon_checkbox2_filled = 2131887490;
        public static final int go_icon_close1_filled = 2131887493;
        public static final int go_icon_close2_outlined = 2131887495;
        public static final int go_icon_taxi1_filled = 2131887937;
        public static final int go_icon_taxi1_outlined = 2131887938;
        public static final int go_icon_taxrate1_filled = 2131887939;
        public static final int go_icon_taxrate1_outlined = 2131887940;
        public static final int go_icon_theme1_filled = 2131887941;
        public static final int go_icon_theme1_outlined = 2131887942;
        public static final int go_icon_tiktok_filled = 2131887943;
        public static final int go_icon_tiktok_outlined = 2131887944;
        public static final int go_icon_time1_filled = 2131887945;
        public static final int go_icon_time1_outlined = 2131887946;
        public static final int go_icon_tips1_filled = 2131887947;
        public static final int go_icon_tips1_outlined = 2131887948;
        public static final int go_icon_tips2_filled = 2131887949;
        public static final int go_icon_tips2_outlined = 2131887950;
        public static final int go_icon_tips3_filled = 2131887951;
        public static final int go_icon_tips3_outlined = 2131887952;
        public static final int go_icon_tips4_filled = 2131887953;
        public static final int go_icon_tips4_outlined = 2131887954;
        public static final int go_icon_traficlight1_filled = 2131887955;
        public static final int go_icon_traficlight1_outlined = 2131887956;
        public static final int go_icon_traficlight2_filled = 2131887957;
        public static final int go_icon_traficlight2_outlined = 2131887958;
        public static final int go_icon_train1_filled = 2131887959;
        public static final int go_icon_train1_outlined = 2131887960;
        public static final int go_icon_transfer_outlined = 2131887961;
        public static final int go_icon_travel_document_outlined = 2131887962;
        public static final int go_icon_trophy1_filled = 2131887963;
        public static final int go_icon_trophy1_outlined = 2131887964;
        public static final int go_icon_twitter_filled = 2131887965;
        public static final int go_icon_twitter_outlined = 2131887966;
        public static final int go_icon_unavailable_pickup_outlined = 2131887967;
        public static final int go_icon_undo1_outlined = 2131887968;
        public static final int go_icon_unlock1_filled = 2131887969;
        public static final int go_icon_unlock1_outlined = 2131887970;
        public static final int go_icon_up1_outlined = 2131887971;
        public static final int go_icon_up2_outlined = 2131887972;
        public static final int go_icon_up3_outlined = 2131887973;
        public static final int go_icon_up4_filled = 2131887974;
        public static final int go_icon_up4_outlined = 2131887975;
        public static final int go_icon_up5_outlined = 2131887976;
        public static final int go_icon_up6_filled = 2131887977;
        public static final int go_icon_up6_outlined = 2131887978;
        public static final int go_icon_up7_filled = 2131887979;
        public static final int go_icon_up7_outlined = 2131887980;
        public static final int go_icon_upload1_filled = 2131887981;
        public static final int go_icon_upload1_outlined = 2131887982;
        public static final int go_icon_upload2_outlined = 2131887983;
        public static final int go_icon_uploadfile1_filled = 2131887984;
        public static final int go_icon_uploadfile1_outlined = 2131887985;
        public static final int go_icon_user1_filled = 2131887986;
        public static final int go_icon_user1_outlined = 2131887987;
        public static final int go_icon_user2_filled = 2131887988;
        public static final int go_icon_user2_outlined = 2131887989;
        public static final int go_icon_vendor_outlined = 2131887990;
        public static final int go_icon_verity1_filled = 2131887991;
        public static final int go_icon_verity1_outlined = 2131887992;
        public static final int go_icon_virtualcoin_filled = 2131887993;
        public static final int go_icon_virtualcoin_outlined = 2131887994;
        public static final int go_icon_visable1_filled = 2131887995;
        public static final int go_icon_visable1_outlined = 2131887996;
        public static final int go_icon_voice1_filled = 2131887997;
        public static final int go_icon_voice1_outlined = 2131887998;
        public static final int go_icon_wallet1_filled = 2131887999;
        public static final int go_icon_wallet1_outlined = 2131888000;
        public static final int go_icon_wallet2_filled = 2131888001;
        public static final int go_icon_water1_filled = 2131888002;
        public static final int go_icon_water1_outlined = 2131888003;
        public static final int go_icon_weight1_filled = 2131888004;
        public static final int go_icon_weight1_outlined = 2131888005;
        public static final int go_icon_whatsapp_filled = 2131888006;
        public static final int go_icon_whatsapp_outlined = 2131888007;
        public static final int go_icon_wifi1_filled = 2131888008;
        public static final int go_icon_wifi1_outlined = 2131888009;
        public static final int go_icon_wifidisabled1_filled = 2131888010;
        public static final int go_icon_wifidisabled1_outlined = 2131888011;
        public static final int go_icon_withdraw_filled = 2131888012;
        public static final int go_icon_withdraw_outlined = 2131888013;
        public static final int go_icon_xiaomi_filled = 2131888014;
        public static final int go_icon_xiaomi_outlined = 2131888015;
        public static final int go_icon_youtube_filled = 2131888016;
        public static final int go_icon_youtube_outlined = 2131888017;
        public static final int go_icon_zoomin1_filled = 2131888018;
        public static final int go_icon_zoomin1_outlined = 2131888019;
        public static final int go_icon_zoomout1_filled = 2131888020;
        public static final int go_icon_zoomout1_outlined = 2131888021;

        private string() {}
    }

    public static final class style {
        public static final int go_bottom_action_divider = 2131952977;
        public static final int go_dialog_default_bottom_group_divider = 2131952981;
        public static final int go_floating_bottom_action_container = 2131952982;
        public static final int go_floating_bottom_main_action = 2131952983;
        public static final int go_floating_bottom_sub_action = 2131952984;
        public static final int go_floating_cl_content_container = 2131952985;
        public static final int go_floating_rll_frame = 2131952986;
        public static final int go_window_transition_none = 2131952988;

        private style() {}
    }

    public static final class styleable {
        public static final int GOBadge_go_badge_icon = 0;
        public static final int GOBadge_go_badge_text = 1;
        public static final int GOBarTag_go_bar_tag_backgroundColor = 0;
        public static final int GOBarTag_go_bar_tag_fontSize = 1;
        public static final int GOBarTag_go_bar_tag_font_flavor = 2;
        public static final int GOBarTag_go_bar_tag_icon = 3;
        public static final int GOBarTag_go_bar_tag_left_bottom_round = 4;
        public static final int GOBarTag_go_bar_tag_left_top_round = 5;
        public static final int GOBarTag_go_bar_tag_right_bottom_round = 6;
        public static final int GOBarTag_go_bar_tag_right_top_round = 7;
        public static final int GOBarTag_go_bar_tag_round = 8;
        public static final int GOBarTag_go_bar_tag_roundType = 9;
        public static final int GOBarTag_go_bar_tag_style = 10;
        public static final int GOBarTag_go_bar_tag_text = 11;
        public static final int GOBarTag_go_bar_tag_textColor = 12;
        public static final int GOBottomGroup_go_action_group_layout_type = 0;
        public static final int GOButton_go_btn_loading = 0;
        public static final int GOButton_go_btn_show_click_animation = 1;
        public static final int GOButton_go_btn_type = 2;
        public static final int GOButton_go_button_icon = 3;
        public static final int GOButton_go_button_text = 4;
        public static final int GOCheckBox_go_checkbox_checked = 0;
        public static final int GOCheckBox_go_checkbox_icon_position_type = 1;
        public static final int GOCheckBox_go_checkbox_indeterminate = 2;
        public static final int GOCheckBox_go_checkbox_label = 3;
        public static final int GOCheckBox_go_checkbox_subLabel = 4;
        public static final int GOCheckBox_go_disabled = 5;
        public static final int GOEditText_go_edit_text_line_height = 0;
        public static final int GOEditText_go_text_font_flavor = 1;
        public static final int GOEllipseTag_go_ellipse_tag_backgroundColor = 0;
        public static final int GOEllipseTag_go_ellipse_tag_fontSize = 1;
        public static final int GOEllipseTag_go_ellipse_tag_font_flavor = 2;
        public static final int GOEllipseTag_go_ellipse_tag_rotate = 3;
        public static final int GOEllipseTag_go_ellipse_tag_shape = 4;
        public static final int GOEllipseTag_go_ellipse_tag_style = 5;
        public static final int GOEllipseTag_go_ellipse_tag_text = 6;
        public static final int GOEllipseTag_go_ellipse_tag_textColor = 7;
        public static final int GOIconButton_go_icon_button_icon = 0;
        public static final int GOIconButton_go_icon_button_type = 1;
        public static final int GOInputLayout_android_digits = 2;
        public static final int GOInputLayout_android_hint = 1;
        public static final int GOInputLayout_android_inputType = 3;
        public static final int GOInputLayout_android_layout_width = 0;
        public static final int GOInputLayout_go_input_autofocus = 4;
        public static final int GOInputLayout_go_input_clear_enable = 5;
        public static final int GOInputLayout_go_input_disabled = 6;
        public static final int GOInputLayout_go_input_edit_height = 7;
        public static final int GOInputLayout_go_input_edit_width = 8;
        public static final int GOInputLayout_go_input_error_label = 9;
        public static final int GOInputLayout_go_input_label = 10;
        public static final int GOInputLayout_go_input_left_icon = 11;
        public static final int GOInputLayout_go_input_max_length = 12;
        public static final int GOInputLayout_go_input_right_icon = 13;
        public static final int GOInputLayout_go_input_style = 14;
        public static final int GOInputLayout_go_input_sub_label = 15;
        public static final int GOInputLayout_go_input_sub_sub_label = 16;
        public static final int GOInputLayout_go_input_value = 17;
        public static final int GOLoading_go_loading_show_full_mask = 0;
        public static final int GOLoading_go_loading_show_park_mask = 1;
        public static final int GOLoading_go_loading_size = 2;
        public static final int GOLoading_go_loading_type = 3;
        public static final int GONoticeBar_go_notice_bar_background_color = 0;
        public static final int GONoticeBar_go_notice_bar_left_icon = 1;
        public static final int GONoticeBar_go_notice_bar_right_icon = 2;
        public static final int GONoticeBar_go_notice_bar_text = 3;
        public static final int GONoticeBar_go_notice_bar_text_color = 4;
        public static final int GONoticeBar_go_notice_bar_type = 5;
        public static final int GORadioGroup_go_checked_id = 0;
        public static final int GORadio_go_disabled = 0;
        public static final int GORadio_go_radio_checked = 1;
        public static final int GORadio_go_radio_icon_position_type = 2;
        public static final int GORadio_go_radio_label = 3;
        public static final int GORadio_go_radio_subLabel = 4;
        public static final int GORoundLinearLayout_go_rll_bottom_left_radius = 0;
        public static final int GORoundLinearLayout_go_rll_bottom_right_radius = 1;
        public static final int GORoundLinearLayout_go_rll_radius = 2;
        public static final int GORoundLinearLayout_go_rll_top_left_radius = 3;
        public static final int GORoundLinearLayout_go_rll_top_right_radius = 4;
        public static final int GOStyleButton_go_btn_background_active_color = 0;
        public static final int GOStyleButton_go_btn_background_color = 1;
        public static final int GOStyleButton_go_btn_background_disable_color = 2;
        public static final int GOStyleButton_go_btn_font_color = 3;
        public static final int GOStyleButton_go_btn_height = 4;
        public static final int GOStyleButton_go_btn_size = 5;
        public static final int GOStyleButton_go_disabled = 6;
        public static final int GOSwitch_go_disabled = 0;
        public static final int GOSwitch_go_switch_checked = 1;
        public static final int GOSwitch_go_switch_label = 2;
        public static final int GOSwitch_go_switch_subLabel = 3;
        public static final int GOTab_go_tab_background_color = 0;
        public static final int GOTab_go_tab_type = 1;
        public static final int GOTextView_android_autoSizeTextType = 0;
        public static final int GOTextView_go_text_auto_size_max_text_size = 1;
        public static final int GOTextView_go_text_auto_size_min_text_size = 2;
        public static final int GOTextView_go_text_auto_size_step_granularity = 3;
        public static final int GOTextView_go_text_auto_size_text_type = 4;
        public static final int GOTextView_go_text_font_flavor = 5;
        public static final int GOTextView_go_text_line_height = 6;
        public static final int GOTip_arrowLocation = 0;
        public static final int GOTip_arrowPointDirection = 1;
        public static final int GOTip_iconImageSize = 2;
        public static final int GOTip_offsetLeft = 3;
        public static final int GOTip_offsetTop = 4;
        public static final int GOTip_tipIcon = 5;
        public static final int GOTip_tipImage = 6;
        public static final int GOTip_tipText = 7;
        public static final int[] GOBadge = {2130969206, 2130969207};
        public static final int[] GOBarTag = {2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220};
        public static final int[] GOBottomGroup = {2130969205};
        public static final int[] GOButton = {2130969227, 2130969228, 2130969230, 2130969231, 2130969232};
        public static final int[] GOCheckBox = {2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239};
        public static final int[] GOEditText = {2130969240, 2130969321};
        public static final int[] GOEllipseTag = {2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};
        public static final int[] GOIconButton = {2130969249, 2130969250};
        public static final int[] GOInputLayout = {android.R.attr.layout_width, android.R.attr.hint, android.R.attr.digits, android.R.attr.inputType, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264};
        public static final int[] GOLoading = {2130969265, 2130969266, 2130969267, 2130969268};
        public static final int[] GONoticeBar = {2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282};
        public static final int[] GORadio = {2130969239, 2130969293, 2130969294, 2130969295, 2130969296};
        public static final int[] GORadioGroup = {2130969238};
        public static final int[] GORoundLinearLayout = {2130969297, 2130969298, 2130969299, 2130969300, 2130969301};
        public static final int[] GOStyleButton = {2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969239};
        public static final int[] GOSwitch = {2130969239, 2130969310, 2130969311, 2130969312};
        public static final int[] GOTab = {2130969315, 2130969316};
        public static final int[] GOTextView = {android.R.attr.autoSizeTextType, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323};
        public static final int[] GOTip = {2130968647, 2130968648, 2130969366, 2130969829, 2130969830, 2130970367, 2130970368, 2130970369};

        private styleable() {}
    }
}
