package com.didi.global.merchant;

public final class R {

    public static final class style {
        public static final int CommonButton = 2131951905;
        public static final int MerchantButton = 2131951970;
        public static final int MerchantButton_ErrorGhost = 2131951971;
        public static final int MerchantButton_GhostDark = 2131951972;
        public static final int MerchantButton_GhostDark_Small = 2131951973;
        public static final int MerchantButton_GhostOrange = 2131951974;
        public static final int MerchantButton_GhostOrange_Small = 2131951975;
        public static final int MerchantButton_GhostOrange_Small_Select = 2131951976;
        public static final int MerchantButton_GhostRed = 2131951977;
        public static final int MerchantButton_GhostYellow = 2131951978;
        public static final int MerchantButton_GhostYellow_Small = 2131951979;
        public static final int MerchantButton_GhostYellow_Small_Select = 2131951980;
        public static final int MerchantButton_GradientOrange = 2131951981;
        public static final int MerchantButton_GradientOrange_Big = 2131951982;
        public static final int MerchantButton_GradientOrange_Small = 2131951983;
        public static final int MerchantButton_GradientYellow = 2131951984;
        public static final int MerchantButton_GradientYellow_Big = 2131951985;
        public static final int MerchantButton_GradientYellow_Small = 2131951986;
        public static final int MerchantButton_Green = 2131951987;
        public static final int MerchantButton_Orange_Small = 2131951991;
        public static final int MerchantButton_SecondaryGhost = 2131951992;
        public static final int MerchantButton_SecondaryGhost_Small = 2131951993;
        public static final int MerchantLabel = 2131951999;
        public static final int MerchantLabel_FillGray = 2131952000;
        public static final int MerchantLabel_FillRed = 2131952001;
        public static final int MerchantLabel_GhostGray = 2131952002;
        public static final int MerchantLabel_GhostGray_Secondary = 2131952003;
        public static final int MerchantLabel_GhostGreen = 2131952004;
        public static final int MerchantLabel_GhostOrange = 2131952005;
        public static final int MerchantLabel_GhostRed = 2131952006;
        public static final int MerchantLoadingDialog = 2131952007;
        public static final int MerchantLogin = 2131952008;
        public static final int MerchantLoginPad = 2131952009;
        public static final int Soda_TextAppearance = 2131952241;
        public static final int merchant_divider_line = 2131953006;
        public static final int merchant_divider_line_vertical = 2131953007;
        public static final int merchant_page_loading = 2131953028;
        public static final int merchant_page_loading_pad = 2131953029;
        public static final int merchant_style_toast = 2131953091;
        public static final int merchant_style_toast_icon = 2131953092;
        public static final int merchant_style_toast_tv = 2131953093;
        public static final int merchant_text_66_28_normal = 2131953096;
        public static final int merchant_text_99_24_normal = 2131953097;
        public static final int style_merchant_feed_back_wrapper = 2131953127;
        public static final int style_merchant_large_dialog_back_itv = 2131953128;
        public static final int style_merchant_large_dialog_back_view = 2131953129;
        public static final int style_merchant_large_dialog_container_cl = 2131953130;
        public static final int style_merchant_large_dialog_title_tv = 2131953131;

        private style() {}
    }

    public static final class styleable {
        public static final int BaseListView_divideColor = 0;
        public static final int BaseListView_divideHeight = 1;
        public static final int BaseListView_divideMarginBottom = 2;
        public static final int BaseListView_divideMarginLeft = 3;
        public static final int BaseListView_divideMarginRight = 4;
        public static final int BaseListView_divideMarginTop = 5;
        public static final int BaseListView_divideType = 6;
        public static final int BaseListView_emptyImageId = 7;
        public static final int BaseListView_emptyLayoutId = 8;
        public static final int BaseListView_emptyMessage = 9;
        public static final int BaseListView_emptySubMessage = 10;
        public static final int BaseListView_errorLayoutId = 11;
        public static final int BaseListView_gridSpanCount = 12;
        public static final int BaseListView_hasHeader = 13;
        public static final int BaseListView_headerLayoutId = 14;
        public static final int BaseListView_layoutType = 15;
        public static final int BaseListView_loadMoreEmptyMessage = 16;
        public static final int BaseListView_loadMoreEnabled = 17;
        public static final int BaseListView_loadMoreLoadingMessage = 18;
        public static final int BaseListView_loadingLayoutId = 19;
        public static final int BaseListView_lvClipToPadding = 20;
        public static final int BaseListView_lvLayoutId = 21;
        public static final int BaseListView_lvMinHeight = 22;
        public static final int BaseListView_lvOverScrollMode = 23;
        public static final int BaseListView_lvPadding = 24;
        public static final int BaseListView_lvPaddingBottom = 25;
        public static final int BaseListView_lvPaddingLeft = 26;
        public static final int BaseListView_lvPaddingRight = 27;
        public static final int BaseListView_lvPaddingTop = 28;
        public static final int BaseListView_lvScrollingEnabled = 29;
        public static final int BaseListView_pageSize = 30;
        public static final int BaseListView_pullToRefreshEnabled = 31;
        public static final int[] BaseListView = new int[]{
                2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
                2130969059, 2130969060, 2130969061, 2130969062, 2130969085, 2130969331, 2130969334,
                2130969336, 2130969482, 2130969587, 2130969588, 2130969589, 2130969590, 2130969646,
                2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
                2130969654, 2130969655, 2130969863, 2130969921
        };

        public static final int CustomTabItem_android_icon = 0;
        public static final int CustomTabItem_android_layout = 1;
        public static final int CustomTabItem_android_text = 2;
        public static final int[] CustomTabItem = new int[]{
                16842754, 16842994, 16843087
        };

        public static final int DateTimePickerView_minutesInterval = 0;
        public static final int DateTimePickerView_type = 1;
        public static final int[] DateTimePickerView = new int[]{
                2130969728, 2130970418
        };

        public static final int DecimalEditText_decimalNumber = 0;
        public static final int[] DecimalEditText = new int[]{
                2130968979
        };

        public static final int DivisionPickerView_divisionPickerType = 0;
        public static final int[] DivisionPickerView = new int[]{
                2130969025
        };

        public static final int DropDownMenu_arrowAngle = 0;
        public static final int DropDownMenu_changColor = 1;
        public static final int DropDownMenu_drawTabBg = 2;
        public static final int DropDownMenu_mastBgColor = 3;
        public static final int DropDownMenu_menuTabItemLayoutId = 4;
        public static final int DropDownMenu_shadowSize = 5;
        public static final int DropDownMenu_showShadow = 6;
        public static final int[] DropDownMenu = new int[]{
                2130968645, 2130968776, 2130969032, 2130969666, 2130969719, 2130970136, 2130970157
        };

        public static final int IndicatorView_ind_orientation = 0;
        public static final int IndicatorView_ind_rtl = 1;
        public static final int IndicatorView_ind_slide_mode = 2;
        public static final int IndicatorView_ind_slider_checked_color = 3;
        public static final int IndicatorView_ind_slider_normal_color = 4;
        public static final int IndicatorView_ind_slider_radius = 5;
        public static final int IndicatorView_ind_style = 6;
        public static final int[] IndicatorView = new int[]{
                2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407
        };

        public static final int MerchantIconButton_contentText = 0;
        public static final int MerchantIconButton_contentTextColor = 1;
        public static final int MerchantIconButton_contentTextSingleLine = 2;
        public static final int MerchantIconButton_contentTextSize = 3;
        public static final int MerchantIconButton_iconDrawableLeft = 4;
        public static final int MerchantIconButton_iconDrawableRight = 5;
        public static final int MerchantIconButton_iconFontColor = 6;
        public static final int MerchantIconButton_iconFontLeft = 7;
        public static final int MerchantIconButton_iconFontRight = 8;
        public static final int MerchantIconButton_iconType = 9;
        public static final int MerchantIconButton_merchantIconPadding = 10;
        public static final int MerchantIconButton_merchantIconSize = 11;
        public static final int[] MerchantIconButton = new int[]{
                2130968929, 2130968930, 2130968931, 2130968932, 2130969359, 2130969360,
                2130969362, 2130969363, 2130969364, 2130969373, 2130969720, 2130969721
        };

        public static final int MerchantPageLoadingView_backgroundColorId = 0;
        public static final int MerchantPageLoadingView_emptyImageId = 1;
        public static final int MerchantPageLoadingView_emptyLayoutId = 2;
        public static final int MerchantPageLoadingView_emptySubTipText = 3;
        public static final int MerchantPageLoadingView_emptyTipText = 4;
        public static final int MerchantPageLoadingView_errorLayoutId = 5;
        public static final int MerchantPageLoadingView_errorRetryEnabled = 6;
        public static final int MerchantPageLoadingView_loadingLayoutId = 7;
        public static final int MerchantPageLoadingView_loadingVisibility = 8;
        public static final int MerchantPageLoadingView_outJumpLayoutId = 9;
        public static final int[] MerchantPageLoadingView = new int[]{
                2130968673, 2130969059, 2130969060, 2130969063, 2130969064, 2130969085,
                2130969086, 2130969590, 2130969591, 2130969850
        };

        public static final int MerchantRoundedImageView_rect_radius = 0;
        public static final int[] MerchantRoundedImageView = new int[]{
                2130969936
        };

        public static final int MerchantTabLayout_tabBackground = 0;
        public static final int MerchantTabLayout_tabContentStart = 1;
        public static final int MerchantTabLayout_tabGravityNew = 2;
        public static final int MerchantTabLayout_tabIndicatorColor = 3;
        public static final int MerchantTabLayout_tabIndicatorHeight = 4;
        public static final int MerchantTabLayout_tabIndicatorWidth = 5;
        public static final int MerchantTabLayout_tabMaxWidth = 6;
        public static final int MerchantTabLayout_tabMinWidth = 7;
        public static final int MerchantTabLayout_tabModeNew = 8;
        public static final int MerchantTabLayout_tabPadding = 9;
        public static final int MerchantTabLayout_tabPaddingBottom = 10;
        public static final int MerchantTabLayout_tabPaddingEnd = 11;
        public static final int MerchantTabLayout_tabPaddingStart = 12;
        public static final int MerchantTabLayout_tabPaddingTop = 13;
        public static final int MerchantTabLayout_tabSelectedTextColor = 14;
        public static final int MerchantTabLayout_tabSelectedTextSize = 15;
        public static final int MerchantTabLayout_tabSelectedTextStyle = 16;
        public static final int MerchantTabLayout_tabTextAppearance = 17;
        public static final int MerchantTabLayout_tabTextColor = 18;
        public static final int[] MerchantTabLayout = new int[]{
                2130970245, 2130970246, 2130970248, 2130970255, 2130970258, 2130970259,
                2130970261, 2130970262, 2130970264, 2130970266, 2130970267, 2130970268,
                2130970269, 2130970270, 2130970273, 2130970274, 2130970275, 2130970278,
                2130970279
        };

        public static final int MerchantTextButton_tbIcon = 0;
        public static final int MerchantTextButton_tbText = 1;
        public static final int[] MerchantTextButton = new int[]{
                2130970285, 2130970286
        };

        public static final int Merchant_CircleProgressBar_animTime = 0;
        public static final int Merchant_CircleProgressBar_antiAlias = 1;
        public static final int Merchant_CircleProgressBar_bgProgressColor = 2;
        public static final int Merchant_CircleProgressBar_hintColor = 3;
        public static final int Merchant_CircleProgressBar_hintSize = 4;
        public static final int Merchant_CircleProgressBar_hintText = 5;
        public static final int Merchant_CircleProgressBar_maxValue = 6;
        public static final int Merchant_CircleProgressBar_progressColor = 7;
        public static final int Merchant_CircleProgressBar_progressWidth = 8;
        public static final int Merchant_CircleProgressBar_startAngle = 9;
        public static final int Merchant_CircleProgressBar_sweepAngle = 10;
        public static final int Merchant_CircleProgressBar_textOffsetPercentInRadius = 11;
        public static final int Merchant_CircleProgressBar_unitColor = 12;
        public static final int Merchant_CircleProgressBar_unitSize = 13;
        public static final int Merchant_CircleProgressBar_unitText = 14;
        public static final int Merchant_CircleProgressBar_value = 15;
        public static final int Merchant_CircleProgressBar_valueColor = 16;
        public static final int Merchant_CircleProgressBar_valueSize = 17;
        public static final int[] Merchant_CircleProgressBar = new int[]{
                2130968637, 2130968641, 2130968706, 2130969347, 2130969349, 2130969350,
                2130969712, 2130969919, 2130969920, 2130970194, 2130970236, 2130970342,
                2130970444, 2130970445, 2130970446, 2130970463, 2130970464, 2130970465
        };

        public static final int PickerView_autoFitSize = 0;
        public static final int PickerView_curved = 1;
        public static final int PickerView_innerTextColor = 2;
        public static final int PickerView_isCyclic = 3;
        public static final int PickerView_itemHeight = 4;
        public static final int PickerView_outerTextColor = 5;
        public static final int PickerView_preferredMaxOffsetItemCount = 6;
        public static final int PickerView_textSize = 7;
        public static final int[] PickerView = new int[]{
                2130968653, 2130968963, 2130969420, 2130969425, 2130969436, 2130969851,
                2130969910, 2130970343
        };

        public static final int PickerViewGroup_autoFitSize = 0;
        public static final int PickerViewGroup_curved = 1;
        public static final int PickerViewGroup_innerTextColor = 2;
        public static final int PickerViewGroup_itemHeight = 3;
        public static final int PickerViewGroup_outerTextColor = 4;
        public static final int PickerViewGroup_preferredMaxOffsetItemCount = 5;
        public static final int PickerViewGroup_textSize = 6;
        public static final int[] PickerViewGroup = new int[]{
                2130968653, 2130968963, 2130969420, 2130969436, 2130969851, 2130969910,
                2130970343
        };

        public static final int SodaNumberKeyboardView_deleteBackgroundColor = 0;
        public static final int SodaNumberKeyboardView_deleteDrawable = 1;
        public static final int SodaNumberKeyboardView_deleteHeight = 2;
        public static final int SodaNumberKeyboardView_deleteWidth = 3;
        public static final int[] SodaNumberKeyboardView = new int[]{
                2130968986, 2130968987, 2130968988, 2130968989
        };

        public static final int SpannableTextView_spannableTextColor = 0;
        public static final int[] SpannableTextView = new int[]{
                2130970176
        };

        public static final int androidWheelView_awv_centerTextColor = 0;
        public static final int androidWheelView_awv_dividerTextColor = 1;
        public static final int androidWheelView_awv_initialPosition = 2;
        public static final int androidWheelView_awv_isLoop = 3;
        public static final int androidWheelView_awv_itemsVisibleCount = 4;
        public static final int androidWheelView_awv_lineSpace = 5;
        public static final int androidWheelView_awv_outerTextColor = 6;
        public static final int androidWheelView_awv_scaleX = 7;
        public static final int androidWheelView_awv_textsize = 8;
        public static final int[] androidWheelView = new int[]{
                2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667,
                2130968668, 2130968669, 2130968670
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int merchant_file_paths = 2132082694;
        public static final int network_security_config = 2132082695;

        private xml() {}
    }
}
