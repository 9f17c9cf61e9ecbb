package com.didi.beatles.im.plugin.robot;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int im_plugin_robot_change_anim=0x7f010045;
        private anim() {}
    }
    public static final class color {
        public static final int colorAccent=0x7f060081;
        public static final int colorPrimary=0x7f060082;
        public static final int colorPrimaryDark=0x7f060083;
        public static final int im_color_plugin_robot_orange=0x7f06046e;
        public static final int im_color_plugin_robot_text_major=0x7f06046f;
        public static final int im_color_plugin_robot_text_minor=0x7f060470;
        private color() {}
    }
    public static final class drawable {
        public static final int bts_im_voice_node_other_playing001=0x7f080116;
        public static final int bts_im_voice_node_other_playing002=0x7f080117;
        public static final int bts_im_voice_node_other_playing003=0x7f080118;
        public static final int bts_im_voice_play_right=0x7f08011f;
        public static final int im_plugin_robot_action_icon = 0x7f0803e4;
        public static final int im_plugin_robot_icon_error = 0x7f0803e5;
        public static final int im_plugin_robot_icon_error_helper = 0x7f0803e6;
        public static final int im_plugin_robot_loading_anim=0x7f0803e7;
        public static final int im_plugin_robot_panel_background=0x7f0803e8;
        public static final int im_plugin_robot_panel_bottombar_item_background=0x7f0803e9;
        public static final int im_plugin_robot_praise_bg=0x7f0803ea;
        public static final int im_plugin_robot_praise_play_bg=0x7f0803eb;
        public static final int im_plugin_robot_progress_rotate=0x7f0803ec;
        public static final int im_plugin_robot_tab_icon_helper_nor = 0x7f0803ed;
        public static final int im_plugin_robot_tab_icon_helper_sel = 0x7f0803ee;
        public static final int im_plugin_robot_tab_icon_nor = 0x7f0803ef;
        public static final int im_plugin_robot_tab_icon_sel = 0x7f0803f0;
        public static final int im_robot_ic_change=0x7f08040a;
        public static final int im_robot_ic_play_audio=0x7f08040b;
        public static final int im_robot_loading = 0x7f08040c;
        public static final int im_robot_loading_helper = 0x7f08040d;
        public static final int im_robot_more_btn = 0x7f08040e;
        public static final int im_robot_more_btn_c = 0x7f08040f;
        public static final int im_robot_more_btn_d = 0x7f080410;
        public static final int im_robot_more_btn_n=0x7f080411;
        public static final int im_robot_more_btn_p=0x7f080412;
        public static final int im_robot_panel_praise_playing001=0x7f080413;
        public static final int im_robot_panel_praise_playing002=0x7f080414;
        public static final int im_robot_panel_praise_playing003=0x7f080415;
        private drawable() {}
    }
    public static final class id {
        public static final int change_img=0x7f0a010a;
        public static final int change_view=0x7f0a010d;
        public static final int im_plugin_error_icon=0x7f0a03a5;
        public static final int im_plugin_error_refresh=0x7f0a03a6;
        public static final int im_plugin_error_tip=0x7f0a03a7;
        public static final int im_plugin_robot_bottom_bar=0x7f0a03a8;
        public static final int im_plugin_robot_bottom_button=0x7f0a03a9;
        public static final int im_plugin_robot_bottom_recyclerView=0x7f0a03aa;
        public static final int im_plugin_robot_praise_view=0x7f0a03ab;
        public static final int im_plugin_robot_title=0x7f0a03ac;
        public static final int im_tab_icon=0x7f0a03d3;
        public static final int im_tab_text=0x7f0a03d4;
        public static final int play_audio_btn=0x7f0a0e3d;
        public static final int praise_pop=0x7f0a0e42;
        public static final int praise_txt=0x7f0a0e43;
        public static final int robot_avatar_progress_bar=0x7f0a0f21;
        public static final int robot_msg_audio_img=0x7f0a0f22;
        public static final int robot_msg_audio_layout=0x7f0a0f23;
        public static final int robot_msg_audio_progress_bar=0x7f0a0f24;
        public static final int robot_msg_audio_text = 0x7f0a0f25;
        public static final int robot_msg_avatar_img=0x7f0a0f26;
        public static final int robot_msg_content_text=0x7f0a0f27;
        public static final int robot_msg_divider=0x7f0a0f28;
        public static final int robot_msg_share_layout=0x7f0a0f29;
        public static final int robot_msg_title_text=0x7f0a0f2a;
        public static final int robot_panel_error_stub=0x7f0a0f2b;
        public static final int robot_panel_loading=0x7f0a0f2c;
        public static final int robot_panel_loading_iv=0x7f0a0f2d;
        public static final int robot_star_avatar_image=0x7f0a0f2e;
        public static final int start_avatar_image=0x7f0a0fc8;
        private id() {}
    }
    public static final class layout {
        public static final int im_plugin_robot_bottom_bar_item=0x7f0d0121;
        public static final int im_plugin_robot_btm_tab_content_view=0x7f0d0122;
        public static final int im_plugin_robot_card_error_view=0x7f0d0123;
        public static final int im_plugin_robot_msg_view=0x7f0d0124;
        public static final int im_plugin_robot_panel_view=0x7f0d0125;
        public static final int im_plugin_robot_praise_view=0x7f0d0126;
        private layout() {}
    }
    public static final class string {
        public static final int im_plugin_robot_action_title=0x7f120863;
        public static final int im_plugin_robot_anonymous=0x7f120864;
        public static final int im_plugin_robot_audio_play_fail = 0x7f120865;
        public static final int im_plugin_robot_bracket = 0x7f120866;
        public static final int im_plugin_robot_change_praise=0x7f120867;
        public static final int im_plugin_robot_error_refresh=0x7f120868;
        public static final int im_plugin_robot_error_tip=0x7f120869;
        public static final int im_plugin_robot_guide_text=0x7f12086a;
        public static final int im_plugin_robot_guide_text_msg = 0x7f12086b;
        public static final int im_plugin_robot_loading=0x7f12086c;
        public static final int im_plugin_robot_play_audio=0x7f12086d;
        public static final int im_plugin_robot_praise_send=0x7f12086e;
        public static final int im_plugin_robot_send_anon=0x7f12086f;
        public static final int im_plugin_robot_tab_text=0x7f120870;
        public static final int im_plugin_robot_unlock_error_text = 0x7f120871;
        private string() {}
    }
    public static final class style {
        public static final int AppTheme=0x7f13000b;
        private style() {}
    }
}
