package com.didi.go_design;

public final class R {
  public static final class dimen {
    public static final int go_alias_icon_size_xxxs = 0x7f070170;

    public static final int go_button_large_height = 0x7f070175;

    public static final int go_button_large_icon_text_spacing;

    public static final int go_button_large_loading_res_height;

    public static final int go_button_large_loading_res_width;

    public static final int go_button_max_height = 0x7f070179;

    public static final int go_button_max_icon_text_spacing;

    public static final int go_button_max_loading_res_height;

    public static final int go_button_max_loading_res_width;

    public static final int go_button_medium_height = 0x7f07017d;

    public static final int go_button_medium_icon_text_spacing;

    public static final int go_button_medium_loading_res_height;

    public static final int go_button_medium_loading_res_width;

    public static final int go_button_padding;

    public static final int go_button_small_height = 0x7f070182;

    public static final int go_button_small_icon_text_spacing;

    public static final int go_button_small_loading_res_height;

    public static final int go_button_small_loading_res_width;

    public static final int go_comp_action_sheet_description_size = 0x7f070186;

    public static final int go_comp_action_sheet_item_description_bottom_padding = 0x7f070187;

    public static final int go_comp_action_sheet_item_description_top_padding = 0x7f070188;

    public static final int go_comp_action_sheet_item_divider_height = 0x7f070189;

    public static final int go_comp_action_sheet_item_horizontal_padding = 0x7f07018a;

    public static final int go_comp_action_sheet_item_vertical_padding = 0x7f07018b;

    public static final int go_comp_action_sheet_max_container_height;

    public static final int go_comp_action_sheet_min_height_floating;

    public static final int go_comp_action_sheet_text_size = 0x7f07018e;

    public static final int go_comp_badge_empty_content_size;

    public static final int go_comp_badge_font_size;

    public static final int go_comp_badge_height_with_content;

    public static final int go_comp_badge_horizontal_padding;

    public static final int go_comp_badge_insert_size_large;

    public static final int go_comp_badge_insert_size_small;

    public static final int go_comp_badge_multi_content_background_radius = 0x7f070195;

    public static final int go_comp_badge_text_icon_spacing;

    public static final int go_comp_bottom_action_group_button_spacing;

    public static final int go_comp_bottom_group_button_min_width;

    public static final int go_comp_button_large_font_size;

    public static final int go_comp_button_large_height;

    public static final int go_comp_button_large_icon_size;

    public static final int go_comp_button_large_radius;

    public static final int go_comp_button_max_font_size;

    public static final int go_comp_button_max_height;

    public static final int go_comp_button_max_icon_size;

    public static final int go_comp_button_max_radius;

    public static final int go_comp_button_medium_font_size;

    public static final int go_comp_button_medium_height;

    public static final int go_comp_button_medium_icon_size;

    public static final int go_comp_button_medium_radius;

    public static final int go_comp_button_min_width;

    public static final int go_comp_button_small_font_size;

    public static final int go_comp_button_small_height;

    public static final int go_comp_button_small_icon_size;

    public static final int go_comp_button_small_radius;

    public static final int go_comp_dialog_content_max_height;

    public static final int go_comp_dialog_default_bottom_group_padding = 0x7f0701ab;

    public static final int go_comp_dialog_default_bottom_group_padding_bottom = 0x7f0701ac;

    public static final int go_comp_dialog_default_bottom_group_padding_horizontal = 0x7f0701ad;

    public static final int go_comp_dialog_default_bottom_group_padding_top = 0x7f0701ae;

    public static final int go_comp_dialog_default_content_container_padding_horizontal = 0x7f0701af;

    public static final int go_comp_dialog_default_content_container_padding_vertical = 0x7f0701b0;

    public static final int go_comp_dialog_default_title_content_spacing = 0x7f0701b1;

    public static final int go_comp_dialog_head_image_default_height;

    public static final int go_comp_dialog_head_image_max_height;

    public static final int go_comp_dialog_width;

    public static final int go_comp_ellipse_tag_height;

    public static final int go_comp_ellipse_tag_padding;

    public static final int go_comp_floating_border_radius = 0x7f0701b7;

    public static final int go_comp_floating_bottom_action_container_horizontal_padding = 0x7f0701b8;

    public static final int go_comp_floating_bottom_action_container_vertical_padding = 0x7f0701b9;

    public static final int go_comp_floating_bottom_button_margin_new;

    public static final int go_comp_floating_content_title_bottom_margin = 0x7f0701bb;

    public static final int go_comp_floating_content_title_horizontal_margin = 0x7f0701bc;

    public static final int go_comp_floating_content_title_image_header_top_margin;

    public static final int go_comp_floating_content_title_size = 0x7f0701be;

    public static final int go_comp_floating_content_title_top_margin;

    public static final int go_comp_floating_header_height = 0x7f0701c0;

    public static final int go_comp_floating_header_horizontal_padding = 0x7f0701c1;

    public static final int go_comp_floating_header_text_icon_spacing = 0x7f0701c2;

    public static final int go_comp_floating_icon_size = 0x7f0701c3;

    public static final int go_comp_floating_image_header_icon_background_radius = 0x7f0701c4;

    public static final int go_comp_floating_image_header_icon_background_size = 0x7f0701c5;

    public static final int go_comp_floating_image_header_icon_margin = 0x7f0701c6;

    public static final int go_comp_floating_image_header_max_height;

    public static final int go_comp_floating_image_header_min_height;

    public static final int go_comp_floating_pad_fixed_height;

    public static final int go_comp_floating_text_size = 0x7f0701ca;

    public static final int go_comp_input_area_edit_container_margin_bottom = 0x7f0701cb;

    public static final int go_comp_input_area_edit_container_padding;

    public static final int go_comp_input_area_edit_text_default_height;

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

    public static final int go_comp_input_edit_text_max_height;

    public static final int go_comp_input_edit_text_min_height;

    public static final int go_comp_input_edit_text_size = 0x7f0701db;

    public static final int go_comp_input_edit_text_width;

    public static final int go_comp_input_error_label_margin_top = 0x7f0701dd;

    public static final int go_comp_input_icon_size = 0x7f0701de;

    public static final int go_comp_input_label_margin_left = 0x7f0701df;

    public static final int go_comp_input_label_text_size = 0x7f0701e0;

    public static final int go_comp_input_left_icon_margin_right = 0x7f0701e1;

    public static final int go_comp_input_right_icon_margin_left = 0x7f0701e2;

    public static final int go_comp_input_sub_label_margin_top = 0x7f0701e3;

    public static final int go_comp_input_sub_sub_label_margin_top = 0x7f0701e4;

    public static final int go_comp_non_secondary_tab_badge_too_long_threshold;

    public static final int go_comp_notice_bar_horizontal_padding;

    public static final int go_comp_notice_bar_left_icon_margin_right = 0x7f0701e7;

    public static final int go_comp_notice_bar_left_icon_size = 0x7f0701e8;

    public static final int go_comp_notice_bar_right_icon_margin_left = 0x7f0701e9;

    public static final int go_comp_notice_bar_right_icon_size = 0x7f0701ea;

    public static final int go_comp_notice_bar_text_size = 0x7f0701eb;

    public static final int go_comp_notice_bar_vertical_padding;

    public static final int go_comp_primary_tab_indicator_paint_canvas_extra_y;

    public static final int go_comp_primary_tab_indicator_paint_canvas_translate_x;

    public static final int go_comp_primary_tab_indicator_paint_canvas_translate_y;

    public static final int go_comp_primary_tab_indicator_paint_contour_x;

    public static final int go_comp_primary_tab_indicator_paint_end_x;

    public static final int go_comp_primary_tab_indicator_paint_end_y;

    public static final int go_comp_primary_tab_indicator_paint_size;

    public static final int go_comp_primary_tab_indicator_paint_start_y;

    public static final int go_comp_primary_tab_selected_font_size;

    public static final int go_comp_primary_tab_selected_icon_size;

    public static final int go_comp_secondary_tab_background_horizontal_padding;

    public static final int go_comp_secondary_tab_background_vertical_padding;

    public static final int go_comp_secondary_tab_badge_exceed_size;

    public static final int go_comp_secondary_tab_border_radius = 0x7f0701fa;

    public static final int go_comp_secondary_tab_horizontal_padding;

    public static final int go_comp_secondary_tab_item_spacing;

    public static final int go_comp_switch_thumb_size;

    public static final int go_comp_switch_track_height;

    public static final int go_comp_switch_track_padding;

    public static final int go_comp_switch_track_width;

    public static final int go_comp_tab_badge_max_width;

    public static final int go_comp_tab_font_size;

    public static final int go_comp_tab_horizontal_padding;

    public static final int go_comp_tab_icon_size;

    public static final int go_comp_tab_indicator_intersection_size;

    public static final int go_comp_tab_item_spacing;

    public static final int go_comp_tab_primary_content_max_width;

    public static final int go_comp_tab_secondary_content_max_width;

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
  }
}
