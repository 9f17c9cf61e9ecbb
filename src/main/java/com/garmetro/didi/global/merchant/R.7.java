package com.garmetro.didi.global.merchant;

// Resource IDs for the app's strings, styles, styleable attributes and XML files.
public final class R {

    public static final class string {
        public static final int merchant_store_manage_business_time=0x7f120c6d;
        public static final int merchant_store_manage_business_time_end_time_label=0x7f120c6e;
        public static final int merchant_store_manage_business_time_limit=0x7f120c6f;
        public static final int merchant_store_manage_business_time_popup_confirm_title_add=0x7f120c70;
        public static final int merchant_store_manage_business_time_popup_confirm_title_edit=0x7f120c71;
        public static final int merchant_store_manage_business_time_popup_nextday=0x7f120c72;
        public static final int merchant_store_manage_business_time_start_time_label=0x7f120c73;
        public static final int merchant_store_manage_contact_number_limit=0x7f120c74;
        public static final int merchant_store_manage_delivery_mode=0x7f120c75;
        public static final int merchant_store_manage_holiday_closed_all_day=0x7f120c76;
        public static final int merchant_store_manage_holiday_date=0x7f120c77;
        public static final int merchant_store_manage_holiday_date_error=0x7f120c78;
        public static final int merchant_store_manage_holiday_hours=0x7f120c79;
        public static final int merchant_store_manage_holiday_hours_add=0x7f120c7a;
        public static final int merchant_store_manage_info=0x7f120c7b;
        public static final int merchant_store_manage_logo_title=0x7f120c7c;
        public static final int merchant_store_manage_menu_title=0x7f120c7d;
        public static final int merchant_store_manage_online_mode=0x7f120c7e;
        public static final int merchant_store_manage_pass_review=0x7f120c7f;
        public static final int merchant_store_manage_phone_manager=0x7f120c80;
        public static final int merchant_store_manage_phone_manager_add_phone=0x7f120c81;
        public static final int merchant_store_manage_phone_manager_edit=0x7f120c82;
        public static final int merchant_store_manage_pic_add=0x7f120c83;
        public static final int merchant_store_manage_pic_add_fail=0x7f120c84;
        public static final int merchant_store_manage_pic_add_pic=0x7f120c85;
        public static final int merchant_store_manage_pic_add_pic_suc=0x7f120c86;
        public static final int merchant_store_manage_pic_all=0x7f120c87;
        public static final int merchant_store_manage_pic_cancel=0x7f120c88;
        public static final int merchant_store_manage_pic_del=0x7f120c89;
        public static final int merchant_store_manage_pic_del_confirm=0x7f120c8a;
        public static final int merchant_store_manage_pic_del_title=0x7f120c8b;
        public static final int merchant_store_manage_pic_manage=0x7f120c8c;
        public static final int merchant_store_manage_pic_review_approve=0x7f120c8d;
        public static final int merchant_store_manage_pic_review_fail=0x7f120c8e;
        public static final int merchant_store_manage_pic_select=0x7f120c8f;
        public static final int merchant_store_manage_pic_under_review=0x7f120c90;
        public static final int merchant_store_manage_remark_setting=0x7f120c91;
        public static final int merchant_store_manage_remark_setting_order=0x7f120c92;
        public static final int merchant_store_manage_remark_setting_sub_title=0x7f120c93;
        public static final int merchant_store_manage_select_avatar=0x7f120c94;
        public static final int merchant_store_manage_select_logo=0x7f120c95;
        public static final int merchant_store_manage_store_address=0x7f120c96;
        public static final int merchant_store_manage_store_address_desc=0x7f120c97;
        public static final int merchant_store_manage_store_address_desc_hint=0x7f120c98;
        public static final int merchant_store_manage_store_building_entrance_pic=0x7f120c99;
        public static final int merchant_store_manage_store_face_pic=0x7f120c9a;
        public static final int merchant_store_manage_store_id=0x7f120c9b;
        public static final int merchant_store_manage_store_location_title=0x7f120c9c;
        public static final int merchant_store_manage_store_manage_head_image_crop_guide_error_proportion_tip=0x7f120c9d;
        public static final int merchant_store_manage_store_manage_head_image_crop_guide_proportion_tip=0x7f120c9e;
        public static final int merchant_store_manage_store_name=0x7f120c9f;
        public static final int merchant_store_manage_store_surroundings_pic=0x7f120ca0;
        public static final int merchant_store_manage_store_tax_sub_title=0x7f120ca1;
        public static final int merchant_store_manage_store_tax_title=0x7f120ca2;
        public static final int merchant_store_manage_time_quantum_set_limit=0x7f120ca3;
        public static final int merchant_store_manager_time_to=0x7f120ca4;
        public static final int merchant_store_offline_driver_report=0x7f120ca5;
        public static final int merchant_store_time=0x7f120ca6;
        public static final int merchant_suspend_the_business_minutes=0x7f120ca7;
        public static final int merchant_suspend_the_business_n=0x7f120ca8;
        public static final int merchant_suspend_the_business_v=0x7f120ca9;
        public static final int merchant_symbol_0=0x7f120caa;
        public static final int merchant_symbol_10=0x7f120cab;
        public static final int merchant_symbol_brace_left=0x7f120cac;
        public static final int merchant_symbol_brace_right=0x7f120cad;
        public static final int merchant_symbol_colon_with_spacing=0x7f120cae;
        public static final int merchant_symbol_ellipse_dot=0x7f120caf;
        public static final int merchant_symbol_no_content=0x7f120cb0;
        public static final int merchant_symbol_percent=0x7f120cb1;
        public static final int merchant_symbol_point=0x7f120cb2;
        public static final int merchant_symbol_point_with_spacing=0x7f120cb3;
        public static final int merchant_symbol_wave_line=0x7f120cb4;
        public static final int merchant_tip_electricity=0x7f120cb5;
        public static final int merchant_tip_printer=0x7f120cb6;
        public static final int merchant_to_connect=0x7f120cb7;
        public static final int merchant_twenty_four_hours=0x7f120cb8;
        public static final int merchant_update_meal_time_confirm=0x7f120cb9;
        public static final int merchant_update_meal_time_dialog_tip=0x7f120cba;
        public static final int merchant_update_meal_time_dialog_title=0x7f120cbb;
        public static final int merchant_update_meal_time_edit=0x7f120cbc;
        public static final int merchant_update_meal_time_turnaround=0x7f120cbd;
        public static final int merchant_upgrade_dialog_download_fail=0x7f120cbe;
        public static final int merchant_upgrade_dialog_downloading=0x7f120cbf;
        public static final int merchant_verson_code=0x7f120cc0;
        public static final int merchant_verson_info=0x7f120cc1;
        public static final int merchant_voice_prompt=0x7f120cc2;
        public static final int merchant_voice_reminder_setting=0x7f120cc3;
        public static final int merchant_volume_adjust=0x7f120cc4;
        public static final int project_id=0x7f120d1d;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f13000b;
        public static final int BottomGroupCommonStyle=0x7f130113;
        public static final int CircleImageShape=0x7f130120;
        public static final int MerchantAppSplashTheme=0x7f130161;
        public static final int MerchantButtonGhost=0x7f13017a;
        public static final int MerchantButtonMainAction=0x7f13017b;
        public static final int MerchantButton_MainAction_Small=0x7f130174;
        public static final int MerchantButton_MainGhost_Small=0x7f130175;
        public static final int MerchantButton_MainGhost_Small_Select=0x7f130176;
        public static final int MerchantCheckBox=0x7f13017c;
        public static final int MerchantCheckBoxDialogMulti=0x7f13017d;
        public static final int MerchantCheckboxImage=0x7f13017e;
        public static final int MerchantNavigationLogoImageview=0x7f13018a;
        public static final int MerchantNavigationLogoImageviewAnim=0x7f13018b;
        public static final int MerchantNotificationFull=0x7f13018c;
        public static final int MerchantOrderCardOrderNumber=0x7f13018d;
        public static final int MerchantOrderCardTagDate=0x7f13018e;
        public static final int MerchantPadManagerEntranceStyle=0x7f13018f;
        public static final int MerchantTextGhost=0x7f130190;
        public static final int MerchantTheme_Translate=0x7f130191;
        public static final int OnBoardLogoStyle=0x7f1301a3;
        public static final int OrderHistoryFeedHeaderStyle=0x7f1301a5;
        public static final int PageTitleApp=0x7f1301a7;
        public static final int PageTitleHintApp=0x7f1301a8;
        public static final int Soda_TextAppearance=0x7f130271;
        public static final int WrapperActivityAnimation=0x7f13052d;
        public static final int WrapperActivityStyle=0x7f13052e;
        public static final int merchant_app_text_00_32_normal=0x7f130562;
        public static final int merchant_app_text_00_56_medium=0x7f130563;
        public static final int merchant_app_text_33_32_normal=0x7f130564;
        public static final int merchant_app_text_66_28_normal=0x7f130565;
        public static final int merchant_app_text_66_32_normal=0x7f130566;
        public static final int merchant_app_text_99_28_normal=0x7f130567;
        public static final int merchant_app_text_FF7A45_32_normal=0x7f130568;
        public static final int merchant_batch_out_btn_cancel=0x7f130569;
        public static final int merchant_batch_out_btn_confirm=0x7f13056a;
        public static final int merchant_calendar_text_style=0x7f13056b;
        public static final int merchant_common_divider_line=0x7f13056c;
        public static final int merchant_custom_uiv_rider=0x7f13056d;
        public static final int merchant_divider_line=0x7f13056e;
        public static final int merchant_drop_down_menu_popup=0x7f130570;
        public static final int merchant_go_online_btn_style=0x7f130571;
        public static final int merchant_list_view=0x7f130572;
        public static final int merchant_list_view_divide=0x7f130573;
        public static final int merchant_list_view_divide_line=0x7f130574;
        public static final int merchant_list_view_pad=0x7f130575;
        public static final int merchant_list_view_small=0x7f130576;
        public static final int merchant_order_content_model_space=0x7f130577;
        public static final int merchant_order_delivery=0x7f130578;
        public static final int merchant_order_expand2_icon=0x7f130579;
        public static final int merchant_order_fee_price_price=0x7f13057a;
        public static final int merchant_order_fee_price_title=0x7f13057b;
        public static final int merchant_order_item=0x7f13057c;
        public static final int merchant_order_location_card=0x7f13057d;
        public static final int merchant_order_location_card_container=0x7f13057e;
        public static final int merchant_order_location_refresh_container=0x7f13057f;
        public static final int merchant_order_remark=0x7f130580;
        public static final int merchant_order_tip_info=0x7f130581;
        public static final int merchant_order_uiv_base=0x7f130582;
        public static final int merchant_order_uiv_customer=0x7f130583;
        public static final int merchant_picking_contact=0x7f130586;
        public static final int merchant_style_about_btn=0x7f130587;
        public static final int merchant_style_about_logo=0x7f130588;
        public static final int merchant_style_about_name_tv=0x7f130589;
        public static final int merchant_style_about_version_tv=0x7f13058a;
        public static final int merchant_style_add_business_time_btn=0x7f13058b;
        public static final int merchant_style_bg_pad_E6E6E6_app_transparent=0x7f13058c;
        public static final int merchant_style_bg_pad_white_app_transparent=0x7f13058d;
        public static final int merchant_style_business_time_title=0x7f13058e;
        public static final int merchant_style_common_divider=0x7f13058f;
        public static final int merchant_style_delivery_method_edit_time_button=0x7f130590;
        public static final int merchant_style_delivery_method_mixed_subtitle=0x7f130591;
        public static final int merchant_style_delivery_method_mixed_switch=0x7f130592;
        public static final int merchant_style_drop_down_menu=0x7f130593;
        public static final int merchant_style_drop_down_menu_calling_code=0x7f130594;
        public static final int merchant_style_home_shop_status=0x7f130595;
        public static final int merchant_style_image_picker_dialog_container=0x7f130596;
        public static final int merchant_style_image_picker_dialog_item_cl=0x7f130597;
        public static final int merchant_style_image_picker_dialog_item_itv=0x7f130598;
        public static final int merchant_style_image_picker_dialog_item_tv=0x7f130599;
        public static final int merchant_style_img_preview_cl_delete=0x7f13059a;
        public static final int merchant_style_img_preview_itv_delete=0x7f13059b;
        public static final int merchant_style_img_preview_tv_delete=0x7f13059c;
        public static final int merchant_style_item_shop_open_check_confirm=0x7f13059d;
        public static final int merchant_style_item_shop_open_check_frame=0x7f13059e;
        public static final int merchant_style_navigation_shop_state_switch=0x7f13059f;
        public static final int merchant_style_navigation_shop_state_switch_icon=0x7f1305a0;
        public static final int merchant_style_navigation_shop_state_switch_item=0x7f1305a1;
        public static final int merchant_style_navigation_shop_state_switch_item_tv=0x7f1305a2;
        public static final int merchant_style_operation_cl=0x7f1305a3;
        public static final int merchant_style_operation_cl_arrow=0x7f1305a4;
        public static final int merchant_style_operation_cl_tv_info=0x7f1305a5;
        public static final int merchant_style_operation_cl_tv_title=0x7f1305a6;
        public static final int merchant_style_order_cancel_tip_confirm=0x7f1305a7;
        public static final int merchant_style_order_cancel_tip_container=0x7f1305a8;
        public static final int merchant_style_order_change_weight_name=0x7f1305a9;
        public static final int merchant_style_order_change_weight_price=0x7f1305aa;
        public static final int merchant_style_order_rider_send_back_tip_floating_content_height=0x7f1305ab;
        public static final int merchant_style_order_rider_send_back_tip_floating_height=0x7f1305ac;
        public static final int merchant_style_pad_gone_app_visible=0x7f1305ad;
        public static final int merchant_style_pad_match_app_wrap=0x7f1305ae;
        public static final int merchant_style_pad_visible_app_gone=0x7f1305af;
        public static final int merchant_style_pad_visible_app_invisible=0x7f1305b0;
        public static final int merchant_style_prep_time_container=0x7f1305b1;
        public static final int merchant_style_rfbtn_pad_small_app_large=0x7f1305b2;
        public static final int merchant_style_shop_open_check_finish=0x7f1305b3;
        public static final int merchant_style_shop_open_check_later=0x7f1305b4;
        public static final int merchant_style_sign_contract_btnLayout=0x7f1305b5;
        public static final int merchant_style_sign_contract_btn_accept=0x7f1305b6;
        public static final int merchant_style_store_info_category=0x7f1305b7;
        public static final int merchant_style_store_info_cl=0x7f1305b8;
        public static final int merchant_style_store_info_cl_2=0x7f1305b9;
        public static final int merchant_style_store_info_cl_arrow=0x7f1305ba;
        public static final int merchant_style_store_info_cl_delete=0x7f1305bb;
        public static final int merchant_style_store_info_cl_edit=0x7f1305bc;
        public static final int merchant_style_store_info_cl_logo=0x7f1305bd;
        public static final int merchant_style_store_info_cl_store_location=0x7f1305be;
        public static final int merchant_style_store_info_cl_tv_info=0x7f1305bf;
        public static final int merchant_style_store_info_cl_tv_title=0x7f1305c0;
        public static final int merchant_style_store_info_width=0x7f1305c1;
        public static final int merchant_style_store_pic_manage_cl=0x7f1305c2;
        public static final int merchant_style_tts_fl=0x7f1305c6;
        public static final int merchant_text_33_32_normal=0x7f1305c7;
        public static final int style_mechant_shop_closed_ntf_content=0x7f1305e5;
        public static final int style_mechant_shop_closed_ntf_ic=0x7f1305e6;
        public static final int style_merchant_order_after_sale_items_cl=0x7f1305ec;
        public static final int style_merchant_order_customer_after_sale_radio=0x7f1305ed;
        public static final int style_merchant_order_customer_refund_bottom_cl=0x7f1305ee;
        public static final int style_merchant_order_customer_refund_content_tv=0x7f1305ef;
        public static final int style_merchant_order_customer_refund_loading=0x7f1305f0;
        public static final int style_merchant_order_customer_refund_radio=0x7f1305f1;
        public static final int style_merchant_order_customer_refund_refuse_cl=0x7f1305f2;
        public static final int style_merchant_order_customer_refund_submit_tv=0x7f1305f3;
        public static final int style_merchant_order_customer_refund_tip_tv=0x7f1305f4;
        public static final int style_merchant_order_customer_refund_title_tv=0x7f1305f5;
        public static final int style_merchant_order_delivery2=0x7f1305f6;
        public static final int style_merchant_order_history_export_add_email=0x7f1305f7;
        public static final int style_merchant_order_history_export_date_choose=0x7f1305f8;
        public static final int style_merchant_order_history_export_date_tip=0x7f1305f9;
        public static final int style_merchant_order_history_export_divider=0x7f1305fa;
        public static final int style_merchant_order_history_export_divider_1=0x7f1305fb;
        public static final int style_merchant_order_history_export_divider_2=0x7f1305fc;
        public static final int style_merchant_order_history_export_divider_3=0x7f1305fd;
        public static final int style_merchant_order_history_export_divider_4=0x7f1305fe;
        public static final int style_merchant_order_history_export_divider_5=0x7f1305ff;
        public static final int style_merchant_order_history_export_frame=0x7f130600;
        public static final int style_merchant_order_history_export_ll_email_frame=0x7f130601;
        public static final int style_merchant_order_history_export_loading=0x7f130602;
        public static final int style_merchant_order_history_export_normal_margin=0x7f130603;
        public static final int style_merchant_order_history_export_sv_email=0x7f130604;
        public static final int style_merchant_order_history_export_tv_confirm=0x7f130605;
        public static final int style_merchant_order_remark_content_tv=0x7f130606;
        public static final int style_merchant_order_remark_line=0x7f130607;
        public static final int style_merchant_order_remark_tv=0x7f130608;
        public static final int style_merchant_page_tv_sub_title=0x7f130609;
        public static final int style_merchant_page_tv_title=0x7f13060a;
        public static final int style_merchant_picking_user_info=0x7f13060b;
        public static final int style_order_menu_item_refund_edit=0x7f13060c;
        public static final int style_order_menu_item_refund_title=0x7f13060d;
        public static final int style_order_package_bottom_button=0x7f13060e;
        public static final int style_order_package_scroll_view=0x7f13060f;

        private style() {}
    }

    public static final class styleable {
        public static final int BottomActionView_padGravity=0;
        public static final int CustomTabItem_android_icon=0;
        public static final int CustomTabItem_android_layout=1;
        public static final int CustomTabItem_android_text=2;
        public static final int DividerView_android_orientation=0;
        public static final int DividerView_dashGap=1;
        public static final int DividerView_dashWidth=2;
        public static final int DividerView_dividerColor=3;
        public static final int DividerView_dividerWidth=4;
        public static final int ImageTextView_android_src=1;
        public static final int ImageTextView_android_text=2;
        public static final int ImageTextView_android_textColor=0;
        public static final int MerchantBanner_interval=0;
        public static final int MerchantBanner_isAutoPlay=1;
        public static final int MerchantTabLayout_tabBackground=0;
        public static final int MerchantTabLayout_tabContentStart=1;
        public static final int MerchantTabLayout_tabGravityNew=2;
        public static final int MerchantTabLayout_tabIndicatorColor=3;
        public static final int MerchantTabLayout_tabIndicatorHeight=4;
        public static final int MerchantTabLayout_tabIndicatorWidth=5;
        public static final int MerchantTabLayout_tabMaxWidth=6;
        public static final int MerchantTabLayout_tabMinWidth=7;
        public static final int MerchantTabLayout_tabModeNew=8;
        public static final int MerchantTabLayout_tabPadding=9;
        public static final int MerchantTabLayout_tabPaddingBottom=10;
        public static final int MerchantTabLayout_tabPaddingEnd=11;
        public static final int MerchantTabLayout_tabPaddingStart=12;
        public static final int MerchantTabLayout_tabPaddingTop=13;
        public static final int MerchantTabLayout_tabSelectedTextColor=14;
        public static final int MerchantTabLayout_tabSelectedTextSize=15;
        public static final int MerchantTabLayout_tabSelectedTextStyle=16;
        public static final int MerchantTabLayout_tabTextAppearance=17;
        public static final int MerchantTabLayout_tabTextColor=18;
        public static final int MerchantTabView_tabViewNumberStyle=0;
        public static final int MerchantTabView_tabViewText=1;
        public static final int OrderExpandView_expandTitle=0;
        public static final int OrderExpandView_showExpandArrow=1;
        public static final int OrderTabView_tabIcon=0;
        public static final int OrderTabView_tabNumberStyle=1;
        public static final int OrderTabView_tabText=2;
        public static final int PrinterSizeButton_defaultSelected=0;
        public static final int QualificationInfoTitle_info_title=0;
        public static final int QuantityOperateBarApp_obButtonSize=0;
        public static final int QuantityOperateBarApp_obTextColor=1;
        public static final int QuantityOperateBarApp_obTextMinWidth=2;
        public static final int QuantityOperateBarApp_obTextSize=3;
        public static final int QuantityOperateBarApp_obViewMargin=4;
        public static final int ShadowView_baseView=0;
        public static final int ShadowView_baseViewDimen=1;
        public static final int ShadowView_color=2;
        public static final int ShadowView_offsetX=3;
        public static final int ShadowView_offsetY=4;
        public static final int ShadowView_shadowGravity=5;
        public static final int ShadowView_shadowValue=6;
        public static final int SpinnerWidget_spinner_default_text=0;
        public static final int SpinnerWidget_spinner_default_text_color=1;
        public static final int UnitTextField_android_hint=0;
        public static final int UnitTextField_android_inputType=1;
        public static final int UnitTextField_field_width=2;
        public static final int UnitTextField_unit=3;
        public static final int VerifyCodeEditView_auto_focus=0;
        public static final int VerifyCodeEditView_max_code_length=1;
        public static final int[] BottomActionView=new int[]{
            0x7f0404fe
        };
        public static final int[] CustomTabItem=new int[]{
            0x01010002,
            0x010100f2,
            0x0101014f
        };
        public static final int[] DividerView=new int[]{
            0x010100c4,
            0x7f04018d,
            0x7f04018e,
            0x7f0401b6,
            0x7f0401c0
        };
        public static final int[] ImageTextView=new int[]{
            0x01010098,
            0x01010119,
            0x0101014f
        };
        public static final int[] MerchantBanner=new int[]{
            0x7f04034e,
            0x7f040350
        };
        public static final int[] MerchantTabLayout=new int[]{
            0x7f040685,
            0x7f040686,
            0x7f040688,
            0x7f04068f,
            0x7f040692,
            0x7f040693,
            0x7f040695,
            0x7f040696,
            0x7f040698,
            0x7f04069a,
            0x7f04069b,
            0x7f04069c,
            0x7f04069d,
            0x7f04069e,
            0x7f0406a1,
            0x7f0406a2,
            0x7f0406a3,
            0x7f0406a6,
            0x7f0406a7
        };
        public static final int[] MerchantTabView=new int[]{
            0x7f0406a9,
            0x7f0406aa
        };
        public static final int[] OrderExpandView=new int[]{
            0x7f040205,
            0x7f040629
        };
        public static final int[] OrderTabView=new int[]{
            0x7f040689,
            0x7f040699,
            0x7f0406a5
        };
        public static final int[] PrinterSizeButton=new int[]{
            0x7f040196
        };
        public static final int[] QualificationInfoTitle=new int[]{
            0x7f040349
        };
        public static final int[] QuantityOperateBarApp=new int[]{
            0x7f0404e0,
            0x7f0404e1,
            0x7f0404e2,
            0x7f0404e3,
            0x7f0404e4
        };
        public static final int[] ShadowView=new int[]{
            0x7f040075,
            0x7f040076,
            0x7f040111,
            0x7f0404e7,
            0x7f0404e8,
            0x7f040617,
            0x7f040619
        };
        public static final int[] SpinnerWidget=new int[]{
            0x7f040644,
            0x7f040645
        };
        public static final int[] UnitTextField=new int[]{
            0x01010150,
            0x01010220,
            0x7f040223,
            0x7f04074b
        };
        public static final int[] VerifyCodeEditView=new int[]{
            0x7f040054,
            0x7f040473
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config=0x7f150007;
        public static final int network_security_config_debug=0x7f150008;

        private xml() {}
    }
}
