package com.chad.library.adapter4;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha = 2130968629;

    public static int fastScrollEnabled = 2130969182;

    public static int fastScrollHorizontalThumbDrawable = 2130969183;

    public static int fastScrollHorizontalTrackDrawable = 2130969184;

    public static int fastScrollVerticalThumbDrawable = 2130969185;

    public static int fastScrollVerticalTrackDrawable = 2130969186;

    public static int font = 2130969235;

    public static int fontProviderAuthority = 2130969237;

    public static int fontProviderCerts = 2130969238;

    public static int fontProviderFetchStrategy = 2130969240;

    public static int fontProviderFetchTimeout = 2130969241;

    public static int fontProviderPackage = 2130969242;

    public static int fontProviderQuery = 2130969243;

    public static int fontProviderSystemFontFamily = 2130969244;

    public static int fontStyle = 2130969246;

    public static int fontVariationSettings = 2130969247;

    public static int fontWeight = 2130969248;

    public static int lStar = 2130969382;

    public static int layoutManager = 2130969396;

    public static int nestedScrollViewStyle = 2130969704;

    public static int queryPatterns = 2130969833;

    public static int recyclerViewStyle = 2130969844;

    public static int reverseLayout = 2130969855;

    public static int shortcutMatchRequired = 2130969939;

    public static int spanCount = 2130969981;

    public static int stackFromEnd = 2130970059;

    public static int ttcIndex = 2130970371;

    private attr() {
    }
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099675;

    public static int androidx_core_secondary_text_default_material_light = 2131099676;

    public static int call_notification_answer_color = 2131099699;

    public static int call_notification_decline_color = 2131099700;

    public static int notification_action_color_filter = 2131100646;

    public static int notification_icon_bg_color = 2131100647;

    public static int ripple_material_light = 2131100728;

    public static int secondary_text_default_material_light = 2131100730;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165271;

    public static int compat_button_inset_vertical_material = 2131165272;

    public static int compat_button_padding_horizontal_material = 2131165273;

    public static int compat_button_padding_vertical_material = 2131165274;

    public static int compat_control_corner_material = 2131165275;

    public static int compat_notification_large_icon_max_height = 2131165276;

    public static int compat_notification_large_icon_max_width = 2131165277;

    public static int fastscroll_default_thickness = 2131165400;

    public static int fastscroll_margin = 2131165401;

    public static int fastscroll_minimum_range = 2131165402;

    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165411;

    public static int item_touch_helper_swipe_escape_max_velocity = 2131165412;

    public static int item_touch_helper_swipe_escape_velocity = 2131165413;

    public static int notification_action_icon_size = 2131166266;

    public static int notification_action_text_size = 2131166267;

    public static int notification_big_circle_margin = 2131166268;

    public static int notification_content_margin_start = 2131166269;

    public static int notification_large_icon_height = 2131166270;

    public static int notification_large_icon_width = 2131166271;

    public static int notification_main_column_padding_top = 2131166272;

    public static int notification_media_narrow_margin = 2131166273;

    public static int notification_right_icon_size = 2131166274;

    public static int notification_right_side_padding_top = 2131166275;

    public static int notification_small_icon_background_padding = 2131166276;

    public static int notification_small_icon_size_as_large = 2131166277;

    public static int notification_subtext_size = 2131166278;

    public static int notification_top_pad = 2131166279;

    public static int notification_top_pad_large_text = 2131166280;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int ic_call_answer = 2131231129;

    public static int ic_call_answer_low = 2131231130;

    public static int ic_call_answer_video = 2131231131;

    public static int ic_call_answer_video_low = 2131231132;

    public static int ic_call_decline = 2131231133;

    public static int ic_call_decline_low = 2131231134;

    public static int notification_action_background = 2131231266;

    public static int notification_bg = 2131231267;

    public static int notification_bg_low = 2131231268;

    public static int notification_bg_low_normal = 2131231269;

    public static int notification_bg_low_pressed = 2131231270;

    public static int notification_bg_normal = 2131231271;

    public static int notification_bg_normal_pressed = 2131231272;

    public static int notification_icon_background = 2131231273;

    public static int notification_oversize_large_icon_bg = 2131231274;

    public static int notification_template_icon_bg = 2131231275;

    public static int notification_template_icon_low_bg = 2131231276;

    public static int notification_tile_bg = 2131231277;

    public static int notify_panel_notification_icon_bg = 2131231278;

    private drawable() {
    }
  }

  public static final class id {
    public static int BaseQuickAdapter_databinding_support = 2131361798;

    public static int BaseQuickAdapter_dragging_support = 2131361799;

    public static int BaseQuickAdapter_empty_view = 2131361800;

    public static int BaseQuickAdapter_key_multi = 2131361801;

    public static int BaseQuickAdapter_swiping_support = 2131361802;

    public static int BaseQuickAdapter_viewholder_support = 2131361803;

    public static int accessibility_action_clickable_span = 2131361833;

    public static int accessibility_custom_action_0 = 2131361834;

    public static int accessibility_custom_action_1 = 2131361835;

    public static int accessibility_custom_action_10 = 2131361836;

    public static int accessibility_custom_action_11 = 2131361837;

    public static int accessibility_custom_action_12 = 2131361838;

    public static int accessibility_custom_action_13 = 2131361839;

    public static int accessibility_custom_action_14 = 2131361840;

    public static int accessibility_custom_action_15 = 2131361841;

    public static int accessibility_custom_action_16 = 2131361842;

    public static int accessibility_custom_action_17 = 2131361843;

    public static int accessibility_custom_action_18 = 2131361844;

    public static int accessibility_custom_action_19 = 2131361845;

    public static int accessibility_custom_action_2 = 2131361846;

    public static int accessibility_custom_action_20 = 2131361847;

    public static int accessibility_custom_action_21 = 2131361848;

    public static int accessibility_custom_action_22 = 2131361849;

    public static int accessibility_custom_action_23 = 2131361850;

    public static int accessibility_custom_action_24 = 2131361851;

    public static int accessibility_custom_action_25 = 2131361852;

    public static int accessibility_custom_action_26 = 2131361853;

    public static int accessibility_custom_action_27 = 2131361854;

    public static int accessibility_custom_action_28 = 2131361855;

    public static int accessibility_custom_action_29 = 2131361856;

    public static int accessibility_custom_action_3 = 2131361857;

    public static int accessibility_custom_action_30 = 2131361858;

    public static int accessibility_custom_action_31 = 2131361859;

    public static int accessibility_custom_action_4 = 2131361860;

    public static int accessibility_custom_action_5 = 2131361861;

    public static int accessibility_custom_action_6 = 2131361862;

    public static int accessibility_custom_action_7 = 2131361863;

    public static int accessibility_custom_action_8 = 2131361864;

    public static int accessibility_custom_action_9 = 2131361865;

    public static int action_container = 2131361877;

    public static int action_divider = 2131361879;

    public static int action_image = 2131361880;

    public static int action_text = 2131361886;

    public static int actions = 2131361887;

    public static int async = 2131361903;

    public static int blocking = 2131361930;

    public static int chronometer = 2131361995;

    public static int dataBinding = 2131362034;

    public static int dialog_button = 2131362052;

    public static int edit_text_id = 2131362079;

    public static int forever = 2131362221;

    public static int hide_ime_id = 2131362243;

    public static int icon = 2131362253;

    public static int icon_group = 2131362254;

    public static int info = 2131362276;

    public static int italic = 2131362285;

    public static int item_touch_helper_previous_elevation = 2131362287;

    public static int line1 = 2131362406;

    public static int line3 = 2131362407;

    public static int load_more_load_complete_view = 2131362470;

    public static int load_more_load_end_view = 2131362471;

    public static int load_more_load_fail_view = 2131362472;

    public static int load_more_loading_view = 2131362473;

    public static int loading_progress = 2131362476;

    public static int loading_text = 2131362477;

    public static int normal = 2131362572;

    public static int notification_background = 2131362575;

    public static int notification_main_column = 2131362576;

    public static int notification_main_column_container = 2131362577;

    public static int right_icon = 2131362678;

    public static int right_side = 2131362679;

    public static int tag_accessibility_actions = 2131362858;

    public static int tag_accessibility_clickable_spans = 2131362859;

    public static int tag_accessibility_heading = 2131362860;

    public static int tag_accessibility_pane_title = 2131362861;

    public static int tag_on_apply_window_listener = 2131362863;

    public static int tag_on_receive_content_listener = 2131362864;

    public static int tag_on_receive_content_mime_types = 2131362865;

    public static int tag_screen_reader_focusable = 2131362866;

    public static int tag_state_description = 2131362867;

    public static int tag_transition_group = 2131362869;

    public static int tag_unhandled_key_event_manager = 2131362870;

    public static int tag_unhandled_key_listeners = 2131362871;

    public static int tag_window_insets_animation_callback = 2131362872;

    public static int text = 2131362873;

    public static int text2 = 2131362874;

    public static int time = 2131362894;

    public static int title = 2131362896;

    public static int view_tree_lifecycle_owner = 2131363203;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427402;

    private integer() {
    }
  }

  public static final class layout {
    public static int brvah_leading_load_more = 2131558488;

    public static int brvah_trailing_load_more = 2131558489;

    public static int custom_dialog = 2131558491;

    public static int ime_base_split_test_activity = 2131558603;

    public static int ime_secondary_split_test_activity = 2131558604;

    public static int notification_action = 2131558785;

    public static int notification_action_tombstone = 2131558786;

    public static int notification_template_custom_big = 2131558793;

    public static int notification_template_icon_group = 2131558794;

    public static int notification_template_part_chronometer = 2131558798;

    public static int notification_template_part_time = 2131558799;

    private layout() {
    }
  }

  public static final class string {
    public static int brvah_load_complete = 2131951710;

    public static int brvah_load_end = 2131951711;

    public static int brvah_load_failed = 2131951712;

    public static int brvah_loading = 2131951713;

    public static int call_notification_answer_action = 2131951715;

    public static int call_notification_answer_video_action = 2131951716;

    public static int call_notification_decline_action = 2131951717;

    public static int call_notification_hang_up_action = 2131951718;

    public static int call_notification_incoming_text = 2131951719;

    public static int call_notification_ongoing_text = 2131951720;

    public static int call_notification_screening_text = 2131951721;

    public static int status_bar_notification_info_overflow = 2131952577;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132017709;

    public static int TextAppearance_Compat_Notification_Info = 2132017710;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017712;

    public static int TextAppearance_Compat_Notification_Time = 2132017715;

    public static int TextAppearance_Compat_Notification_Title = 2132017717;

    public static int Widget_Compat_NotificationActionContainer = 2132018122;

    public static int Widget_Compat_NotificationActionText = 2132018123;

    private style() {
    }
  }

  public static final class styleable {
    public static int Capability_queryPatterns = 0;

    public static int Capability_shortcutMatchRequired = 1;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int RecyclerView_android_clipToPadding = 1;

    public static int RecyclerView_android_descendantFocusability = 2;

    public static int RecyclerView_android_orientation = 0;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_layoutManager = 8;

    public static int RecyclerView_reverseLayout = 9;

    public static int RecyclerView_spanCount = 10;

    public static int RecyclerView_stackFromEnd = 11;

    public static int[] Capability = new int[] {2130969833, 2130969939};

    public static int[] ColorStateListItem = new int[] {16843173, 16843551, 16844359, 2130968629, 2130969382};

    public static int[] FontFamily = new int[] {2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244};

    public static int[] FontFamilyFont = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969235, 2130969246, 2130969247, 2130969248, 2130970371};

    public static int[] GradientColor = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = new int[] {16843173, 16844052};

    public static int[] RecyclerView = new int[] {16842948, 16842987, 16842993, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969396, 2130969855, 2130969981, 2130970059};

    private styleable() {
    }
  }
}
