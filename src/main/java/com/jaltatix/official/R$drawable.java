/*
 * Maps each drawable name to a fixed int resource id, held as a public static final constant, so
 * other code can name a drawable by a field instead of a raw number. The class holds no state
 * besides these 523 constants and has no methods, so there is no shared mutable data and no call
 * order to keep. Each value follows the usual Android id layout: the top byte is 0x7f, the second
 * byte is 0x08, and the low 16 bits are an entry index. Going down the list, names rise in
 * character-code order and each value is one more than the one before, from 0x7f080007 to
 * 0x7f080211.
 */
package com.jaltatix.official;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every use is a static field read such as R$drawable.icon_play. Each field is a
 * constant variable with a literal initializer. Java therefore copies the number into any class
 * that reads it at compile time, and a caller built against an older copy keeps the old number
 * until it is rebuilt. For the same reason the fields count as constant expressions and may serve
 * as case labels in a switch. All values are positive and well below Integer.MAX_VALUE, so
 * comparing them with == or using them as switch keys involves no sign or overflow case.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the table. Its low 16 bits, 0x0007, give entry 7. Every later
   * constant adds one, so the constant at position N, counting this one as 0, equals 0x7f080007 +
   * N.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
  
  public static final int abc_action_bar_item_background_material=0x7f080008;
  
  public static final int abc_btn_borderless_material=0x7f080009;
  
  /**
   * This is a worked check of the +1 rule. It is the fourth constant, so N = 3 and 0x7f080007 + 3
   * = 0x7f08000a, which matches the literal.
   */
  public static final int abc_btn_check_material=0x7f08000a;
  
  /**
   * A name that extends another name sorts directly after it, because a shorter prefix always
   * comes first. abc_btn_check_material is 0x0a and this longer name is 0x0b. The shared stem
   * links nothing beyond that adjacency.
   */
  public static final int abc_btn_check_material_anim=0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;
  
  public static final int abc_btn_colored_material=0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape=0x7f08000f;
  
  public static final int abc_btn_radio_material=0x7f080010;
  
  public static final int abc_btn_radio_material_anim=0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;
  
  /**
   * These two names differ only in their trailing digits, yet they get distinct adjacent values,
   * 0x14 and 0x15. The digits inside a name never feed into the number, which comes only from the
   * field's position in the order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;
  
  public static final int abc_cab_background_internal_bg=0x7f080016;
  
  public static final int abc_cab_background_top_material=0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;
  
  public static final int abc_control_background_material=0x7f080019;
  
  public static final int abc_dialog_material_background=0x7f08001a;
  
  public static final int abc_edit_text_material=0x7f08001b;
  
  public static final int abc_ic_ab_back_material=0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;
  
  public static final int abc_ic_clear_material=0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;
  
  public static final int abc_ic_go_search_api_material=0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;
  
  public static final int abc_ic_menu_overflow_material=0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;
  
  public static final int abc_ic_search_api_material=0x7f080027;
  
  public static final int abc_ic_voice_search_api_material=0x7f080028;
  
  public static final int abc_item_background_holo_dark=0x7f080029;
  
  public static final int abc_item_background_holo_light=0x7f08002a;
  
  public static final int abc_list_divider_material=0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f08002c;
  
  public static final int abc_list_focused_holo=0x7f08002d;
  
  public static final int abc_list_longpressed_holo=0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark=0x7f08002f;
  
  public static final int abc_list_pressed_holo_light=0x7f080030;
  
  /**
   * Name length has no effect on the value. Even this long name resolves only by position: 0x31 =
   * 49 = 7 + 42, so it is the constant at N = 42.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f080034;
  
  public static final int abc_list_selector_holo_dark=0x7f080035;
  
  public static final int abc_list_selector_holo_light=0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult=0x7f080038;
  
  public static final int abc_ratingbar_indicator_material=0x7f080039;
  
  public static final int abc_ratingbar_material=0x7f08003a;
  
  public static final int abc_ratingbar_small_material=0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f080040;
  
  public static final int abc_seekbar_thumb_material=0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material=0x7f080042;
  
  public static final int abc_seekbar_track_material=0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f080044;
  
  public static final int abc_spinner_textfield_background_material=0x7f080045;
  
  public static final int abc_star_black_48dp=0x7f080046;
  
  public static final int abc_star_half_black_48dp=0x7f080047;
  
  public static final int abc_switch_thumb_material=0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f080049;
  
  public static final int abc_tab_indicator_material=0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004b;
  
  public static final int abc_text_cursor_material=0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl=0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl=0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl=0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080053;
  
  public static final int abc_textfield_search_material=0x7f080054;
  
  /**
   * Entry 0x55 = 85 is the last name here that starts with abc_. The next name starts with a
   * different prefix, but the entry count simply continues at 0x56 with no gap or jump between
   * prefixes.
   */
  public static final int abc_vector_test=0x7f080055;
  
  public static final int animation_landing_transition=0x7f080056;
  
  public static final int avd_hide_password=0x7f080057;
  
  public static final int avd_show_password=0x7f080058;
  
  public static final int backward_fontawesome=0x7f080059;
  
  public static final int bg_av9_player_bottom_mask=0x7f08005a;
  
  public static final int bg_av9_player_top_mask=0x7f08005b;
  
  public static final int bg_big_title=0x7f08005c;
  
  public static final int bg_blank_space=0x7f08005d;
  
  public static final int bg_community_bottom=0x7f08005e;
  
  public static final int bg_community_normal_item=0x7f08005f;
  
  public static final int bg_community_recommend_item=0x7f080060;
  
  public static final int bg_community_tab=0x7f080061;
  
  public static final int bg_community_tap_bar=0x7f080062;
  
  public static final int bg_community_top=0x7f080063;
  
  public static final int bg_cover_ad_skip=0x7f080064;
  
  public static final int bg_dialog_all_json_dead=0x7f080065;
  
  public static final int bg_discover_cover_top_mask=0x7f080066;
  
  public static final int bg_discover_fav=0x7f080067;
  
  public static final int bg_discover_list_mask=0x7f080068;
  
  public static final int bg_fuli_top=0x7f080069;
  
  public static final int bg_gaming_top=0x7f08006a;
  
  public static final int bg_item_tab=0x7f08006b;
  
  public static final int bg_jk_add_hot_point_message=0x7f08006c;
  
  /**
   * bg_lading_dialog and bg_lading_transition (0x6d, 0x6e) come before bg_landing (0x6f) because
   * 'd' is lower than 'n' at the sixth character. The spellings must be used exactly as written,
   * or the field reference fails to compile.
   */
  public static final int bg_lading_dialog=0x7f08006d;
  
  public static final int bg_lading_transition=0x7f08006e;
  
  public static final int bg_landing=0x7f08006f;
  
  public static final int bg_newest_address=0x7f080070;
  
  public static final int bg_pink_rectangle_radius_3dp=0x7f080071;
  
  public static final int bg_promote_bottom=0x7f080072;
  
  public static final int bg_promote_bottom_share=0x7f080073;
  
  public static final int bg_purple_rectangle_radius_25dp=0x7f080074;
  
  public static final int bg_purple_rectangle_radius_4dp=0x7f080075;
  
  /**
   * bg_ractangle_black_6dp (0x76) sorts before bg_rectangle_gray_5dp (0x77) because 'a' precedes
   * 'e' at the fourth character. Any reference must match this spelling exactly.
   */
  public static final int bg_ractangle_black_6dp=0x7f080076;
  
  public static final int bg_rectangle_gray_5dp=0x7f080077;
  
  public static final int bg_rectangle_radius_14dp=0x7f080078;
  
  public static final int bg_rectangle_red_5dp=0x7f080079;
  
  public static final int bg_rectangle_yellow_5dp=0x7f08007a;
  
  public static final int bg_vr_player_bottom=0x7f08007b;
  
  public static final int bg_vr_player_top=0x7f08007c;
  
  public static final int bg_wait=0x7f08007d;
  
  public static final int bg_white_rectangle_radius_10dp=0x7f08007e;
  
  /**
   * Names starting with bt_ come before those starting with btn_. After the shared "bt", '_'
   * (0x5f) is lower than 'n' (0x6e), so bt_duck_share is 0x80 and btn_checkbox_checked_mtrl
   * follows at 0x81.
   */
  public static final int bt_duck_save=0x7f08007f;
  
  public static final int bt_duck_share=0x7f080080;
  
  public static final int btn_checkbox_checked_mtrl=0x7f080081;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080082;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f080083;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080084;
  
  public static final int btn_copy_link=0x7f080085;
  
  public static final int btn_radio_off_mtrl=0x7f080086;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080087;
  
  public static final int btn_radio_on_mtrl=0x7f080088;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080089;
  
  public static final int btn_save_qr=0x7f08008a;
  
  public static final int custom_bg_primary=0x7f08008b;
  
  public static final int design_bottom_navigation_item_background=0x7f08008c;
  
  public static final int design_fab_background=0x7f08008d;
  
  public static final int design_ic_visibility=0x7f08008e;
  
  public static final int design_ic_visibility_off=0x7f08008f;
  
  public static final int design_password_eye=0x7f080090;
  
  public static final int design_snackbar_background=0x7f080091;
  
  /**
   * dialog_announce, dialog_announce_bg and dialog_announce_bg2 take 0x92, 0x93 and 0x94. Each
   * name is a prefix of the next, and the shorter prefix always sorts first.
   */
  public static final int dialog_announce=0x7f080092;
  
  public static final int dialog_announce_bg=0x7f080093;
  
  public static final int dialog_announce_bg2=0x7f080094;
  
  /**
   * empty_drawable is an ordinary entry like the others (0x95 = 149). Nothing in this class gives
   * it a special value such as 0, so code that tests for "no drawable" cannot rely on this field
   * being zero.
   */
  public static final int empty_drawable=0x7f080095;
  
  /**
   * This is the start of the names with the exo_ prefix. They run without a gap from 0x96 to 0xe6:
   * 0xe6 − 0x96 = 0x50 = 80, so the block holds 81 consecutive entries.
   */
  public static final int exo_controls_fastforward=0x7f080096;
  
  public static final int exo_controls_fullscreen_enter=0x7f080097;
  
  public static final int exo_controls_fullscreen_exit=0x7f080098;
  
  public static final int exo_controls_next=0x7f080099;
  
  public static final int exo_controls_pause=0x7f08009a;
  
  public static final int exo_controls_play=0x7f08009b;
  
  public static final int exo_controls_previous=0x7f08009c;
  
  public static final int exo_controls_repeat_all=0x7f08009d;
  
  public static final int exo_controls_repeat_off=0x7f08009e;
  
  public static final int exo_controls_repeat_one=0x7f08009f;
  
  public static final int exo_controls_rewind=0x7f0800a0;
  
  public static final int exo_controls_shuffle_off=0x7f0800a1;
  
  public static final int exo_controls_shuffle_on=0x7f0800a2;
  
  public static final int exo_controls_vr=0x7f0800a3;
  
  public static final int exo_edit_mode_logo=0x7f0800a4;
  
  public static final int exo_ic_audiotrack=0x7f0800a5;
  
  public static final int exo_ic_check=0x7f0800a6;
  
  public static final int exo_ic_chevron_left=0x7f0800a7;
  
  public static final int exo_ic_chevron_right=0x7f0800a8;
  
  public static final int exo_ic_default_album_image=0x7f0800a9;
  
  public static final int exo_ic_forward=0x7f0800aa;
  
  public static final int exo_ic_fullscreen_enter=0x7f0800ab;
  
  public static final int exo_ic_fullscreen_exit=0x7f0800ac;
  
  public static final int exo_ic_pause_circle_filled=0x7f0800ad;
  
  public static final int exo_ic_play_circle_filled=0x7f0800ae;
  
  public static final int exo_ic_rewind=0x7f0800af;
  
  public static final int exo_ic_settings=0x7f0800b0;
  
  public static final int exo_ic_skip_next=0x7f0800b1;
  
  public static final int exo_ic_skip_previous=0x7f0800b2;
  
  public static final int exo_ic_speed=0x7f0800b3;
  
  public static final int exo_ic_subtitle_off=0x7f0800b4;
  
  public static final int exo_ic_subtitle_on=0x7f0800b5;
  
  /**
   * Names that share a long stem still sort by the first differing character.
   * exo_icon_circular_play (0xb6) precedes exo_icon_fastforward (0xb7) because 'c' is lower than
   * 'f', whatever the rest of each name says.
   */
  public static final int exo_icon_circular_play=0x7f0800b6;
  
  public static final int exo_icon_fastforward=0x7f0800b7;
  
  public static final int exo_icon_fullscreen_enter=0x7f0800b8;
  
  public static final int exo_icon_fullscreen_exit=0x7f0800b9;
  
  public static final int exo_icon_next=0x7f0800ba;
  
  public static final int exo_icon_pause=0x7f0800bb;
  
  public static final int exo_icon_play=0x7f0800bc;
  
  public static final int exo_icon_previous=0x7f0800bd;
  
  public static final int exo_icon_repeat_all=0x7f0800be;
  
  public static final int exo_icon_repeat_off=0x7f0800bf;
  
  public static final int exo_icon_repeat_one=0x7f0800c0;
  
  public static final int exo_icon_rewind=0x7f0800c1;
  
  public static final int exo_icon_shuffle_off=0x7f0800c2;
  
  public static final int exo_icon_shuffle_on=0x7f0800c3;
  
  public static final int exo_icon_stop=0x7f0800c4;
  
  public static final int exo_icon_vr=0x7f0800c5;
  
  public static final int exo_notification_fastforward=0x7f0800c6;
  
  public static final int exo_notification_next=0x7f0800c7;
  
  public static final int exo_notification_pause=0x7f0800c8;
  
  public static final int exo_notification_play=0x7f0800c9;
  
  public static final int exo_notification_previous=0x7f0800ca;
  
  public static final int exo_notification_rewind=0x7f0800cb;
  
  public static final int exo_notification_small_icon=0x7f0800cc;
  
  public static final int exo_notification_stop=0x7f0800cd;
  
  public static final int exo_ripple_ffwd=0x7f0800ce;
  
  public static final int exo_ripple_rew=0x7f0800cf;
  
  public static final int exo_rounded_rectangle=0x7f0800d0;
  
  /**
   * Within the exo_ block, exo_styled_controls_ names come after exo_rounded_rectangle (0xd0)
   * because 's' follows 'r'. This sub-run spans 0xd1 to 0xe6, which is 22 entries.
   */
  public static final int exo_styled_controls_audiotrack=0x7f0800d1;
  
  public static final int exo_styled_controls_check=0x7f0800d2;
  
  public static final int exo_styled_controls_fastforward=0x7f0800d3;
  
  public static final int exo_styled_controls_fullscreen_enter=0x7f0800d4;
  
  public static final int exo_styled_controls_fullscreen_exit=0x7f0800d5;
  
  public static final int exo_styled_controls_next=0x7f0800d6;
  
  public static final int exo_styled_controls_overflow_hide=0x7f0800d7;
  
  public static final int exo_styled_controls_overflow_show=0x7f0800d8;
  
  public static final int exo_styled_controls_pause=0x7f0800d9;
  
  public static final int exo_styled_controls_play=0x7f0800da;
  
  public static final int exo_styled_controls_previous=0x7f0800db;
  
  public static final int exo_styled_controls_repeat_all=0x7f0800dc;
  
  public static final int exo_styled_controls_repeat_off=0x7f0800dd;
  
  public static final int exo_styled_controls_repeat_one=0x7f0800de;
  
  public static final int exo_styled_controls_rewind=0x7f0800df;
  
  public static final int exo_styled_controls_settings=0x7f0800e0;
  
  public static final int exo_styled_controls_shuffle_off=0x7f0800e1;
  
  public static final int exo_styled_controls_shuffle_on=0x7f0800e2;
  
  public static final int exo_styled_controls_speed=0x7f0800e3;
  
  public static final int exo_styled_controls_subtitle_off=0x7f0800e4;
  
  public static final int exo_styled_controls_subtitle_on=0x7f0800e5;
  
  public static final int exo_styled_controls_vr=0x7f0800e6;
  
  /**
   * forward_fontawesome (0xe7) sits far from backward_fontawesome (0x59) because ordering uses the
   * first character. Related names therefore give no hint of nearby values.
   */
  public static final int forward_fontawesome=0x7f0800e7;
  
  public static final int go_arrow=0x7f0800e8;
  
  public static final int ic_change=0x7f0800e9;
  
  public static final int ic_launcher_background=0x7f0800ea;
  
  public static final int ic_launcher_foreground=0x7f0800eb;
  
  public static final int ic_mtrl_checked_circle=0x7f0800ec;
  
  public static final int ic_mtrl_chip_checked_black=0x7f0800ed;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f0800ee;
  
  public static final int ic_mtrl_chip_close_circle=0x7f0800ef;
  
  /**
   * Names are ordered by character code, not by numeric meaning. icon_1_25x (0xf0) and icon_1_5x
   * (0xf1) come before icon_1x (0xf2) because '_' (0x5f) is lower than 'x' (0x78) at the sixth
   * character.
   */
  public static final int icon_1_25x=0x7f0800f0;
  
  public static final int icon_1_5x=0x7f0800f1;
  
  public static final int icon_1x=0x7f0800f2;
  
  public static final int icon_2x=0x7f0800f3;
  
  public static final int icon_add_highlight=0x7f0800f4;
  
  public static final int icon_all_highlight=0x7f0800f5;
  
  public static final int icon_announce=0x7f0800f6;
  
  public static final int icon_apps=0x7f0800f7;
  
  public static final int icon_arrow_back_collection=0x7f0800f8;
  
  public static final int icon_arrow_down=0x7f0800f9;
  
  public static final int icon_arrow_up=0x7f0800fa;
  
  public static final int icon_arrowback_history=0x7f0800fb;
  
  public static final int icon_av9_125x=0x7f0800fc;
  
  public static final int icon_av9_15x=0x7f0800fd;
  
  public static final int icon_av9_1x=0x7f0800fe;
  
  /**
   * 0xff is entry 255, the largest that fits in the low byte. The next constant is 0x7f080100,
   * which shows that the entry index is 16 bits wide and carries into the third byte rather than
   * touching the 0x08 type byte.
   */
  public static final int icon_av9_2x=0x7f0800ff;
  
  public static final int icon_av9_speed=0x7f080100;
  
  public static final int icon_back=0x7f080101;
  
  public static final int icon_back_topic=0x7f080102;
  
  public static final int icon_category=0x7f080103;
  
  public static final int icon_category_focus=0x7f080104;
  
  public static final int icon_change=0x7f080105;
  
  public static final int icon_checked=0x7f080106;
  
  public static final int icon_close=0x7f080107;
  
  public static final int icon_close_gray=0x7f080108;
  
  public static final int icon_cover_ad_close=0x7f080109;
  
  public static final int icon_delete=0x7f08010a;
  
  public static final int icon_download=0x7f08010b;
  
  public static final int icon_episode=0x7f08010c;
  
  public static final int icon_eye=0x7f08010d;
  
  public static final int icon_finish=0x7f08010e;
  
  public static final int icon_fire=0x7f08010f;
  
  public static final int icon_fliter=0x7f080110;
  
  public static final int icon_fullscreen=0x7f080111;
  
  public static final int icon_go_top=0x7f080112;
  
  public static final int icon_gotocheck=0x7f080113;
  
  public static final int icon_gotoplay=0x7f080114;
  
  public static final int icon_had_collect=0x7f080115;
  
  /**
   * Digits sort before '_', so icon_hd2 (0x116) precedes icon_hd_av9 (0x117). The same rule places
   * icon_sd2 before icon_sd_av9 further down.
   */
  public static final int icon_hd2=0x7f080116;
  
  public static final int icon_hd_av9=0x7f080117;
  
  public static final int icon_hd_inhand=0x7f080118;
  
  public static final int icon_heart=0x7f080119;
  
  public static final int icon_hint_highlight1=0x7f08011a;
  
  public static final int icon_hint_highlight2=0x7f08011b;
  
  public static final int icon_history=0x7f08011c;
  
  public static final int icon_history_eye=0x7f08011d;
  
  public static final int icon_history_time=0x7f08011e;
  
  public static final int icon_home=0x7f08011f;
  
  public static final int icon_home_focus=0x7f080120;
  
  public static final int icon_inhand_live_stream_close=0x7f080121;
  
  public static final int icon_inhand_preview_vip_video=0x7f080122;
  
  public static final int icon_jk_player_hot_point=0x7f080123;
  
  public static final int icon_lading_announce=0x7f080124;
  
  public static final int icon_light=0x7f080125;
  
  public static final int icon_live_stream_change_anchor=0x7f080126;
  
  public static final int icon_live_stream_change_anchor_disable=0x7f080127;
  
  public static final int icon_live_stream_full_screen=0x7f080128;
  
  public static final int icon_live_stream_is_fav=0x7f080129;
  
  public static final int icon_live_stream_more_anchor=0x7f08012a;
  
  public static final int icon_live_stream_no_fav=0x7f08012b;
  
  public static final int icon_live_stream_screen_shot=0x7f08012c;
  
  public static final int icon_live_stream_stretch=0x7f08012d;
  
  public static final int icon_mark=0x7f08012e;
  
  public static final int icon_modify=0x7f08012f;
  
  public static final int icon_more=0x7f080130;
  
  public static final int icon_new_version=0x7f080131;
  
  /**
   * icon_next, icon_next10, icon_next15, icon_next30 and icon_next_episode take 0x132 to 0x136.
   * The numbers in these names are compared as characters: '1' precedes '3', and '0' precedes '5'.
   * Any digit also precedes '_'.
   */
  public static final int icon_next=0x7f080132;
  
  public static final int icon_next10=0x7f080133;
  
  public static final int icon_next15=0x7f080134;
  
  public static final int icon_next30=0x7f080135;
  
  public static final int icon_next_episode=0x7f080136;
  
  public static final int icon_normal_screen=0x7f080137;
  
  public static final int icon_not_collect=0x7f080138;
  
  public static final int icon_open=0x7f080139;
  
  public static final int icon_pause=0x7f08013a;
  
  public static final int icon_people=0x7f08013b;
  
  public static final int icon_permission_phone=0x7f08013c;
  
  public static final int icon_permission_sdcard=0x7f08013d;
  
  public static final int icon_perv10=0x7f08013e;
  
  public static final int icon_planet_community=0x7f08013f;
  
  public static final int icon_planet_community_focus=0x7f080140;
  
  public static final int icon_planet_recommend=0x7f080141;
  
  public static final int icon_play=0x7f080142;
  
  /**
   * icon_prev (0x143), icon_prev15 (0x144) and icon_prev30 (0x145) follow the same
   * prefix-then-digit order as the icon_next group. They sit after icon_play because "pr" sorts
   * after "pl".
   */
  public static final int icon_prev=0x7f080143;
  
  public static final int icon_prev15=0x7f080144;
  
  public static final int icon_prev30=0x7f080145;
  
  public static final int icon_rank=0x7f080146;
  
  public static final int icon_reverse=0x7f080147;
  
  public static final int icon_screen_shot=0x7f080148;
  
  public static final int icon_sd2=0x7f080149;
  
  public static final int icon_sd_av9=0x7f08014a;
  
  public static final int icon_sd_inhand=0x7f08014b;
  
  public static final int icon_search=0x7f08014c;
  
  public static final int icon_search_esc=0x7f08014d;
  
  public static final int icon_search_history=0x7f08014e;
  
  public static final int icon_select_hot=0x7f08014f;
  
  public static final int icon_sequence=0x7f080150;
  
  public static final int icon_share=0x7f080151;
  
  public static final int icon_share_focus=0x7f080152;
  
  public static final int icon_source=0x7f080153;
  
  public static final int icon_source_item=0x7f080154;
  
  public static final int icon_speed=0x7f080155;
  
  public static final int icon_system_announce=0x7f080156;
  
  /**
   * icon_tab_discover_normal (0x157) and icon_tab_disvoer_focus (0x158) are separate constants
   * whose names are spelled differently. Both are plain ints, so mixing them up still compiles and
   * shows the other image at run time.
   */
  public static final int icon_tab_discover_normal=0x7f080157;
  
  public static final int icon_tab_disvoer_focus=0x7f080158;
  
  public static final int icon_tag_hot=0x7f080159;
  
  public static final int icon_tip=0x7f08015a;
  
  public static final int icon_topic_end=0x7f08015b;
  
  public static final int icon_topic_have_collected=0x7f08015c;
  
  public static final int icon_topic_not_collect=0x7f08015d;
  
  public static final int icon_trash=0x7f08015e;
  
  public static final int icon_uncheck=0x7f08015f;
  
  public static final int icon_update_time=0x7f080160;
  
  public static final int icon_video_cast=0x7f080161;
  
  public static final int icon_video_full_screen=0x7f080162;
  
  public static final int icon_video_normal_screen=0x7f080163;
  
  public static final int icon_voice=0x7f080164;
  
  public static final int icon_vr_glasses_off=0x7f080165;
  
  public static final int icon_vr_glasses_on=0x7f080166;
  
  public static final int icon_white_arrow=0x7f080167;
  
  public static final int icon_white_triangle_down=0x7f080168;
  
  public static final int icon_white_triangle_up=0x7f080169;
  
  /**
   * The img_ prefix holds entries 0x16a to 0x188, which is 31 constants. For example, 0x16a = 362
   * = 7 + 355, so this is the constant at N = 355.
   */
  public static final int img_banner_loading=0x7f08016a;
  
  public static final int img_bg_vision=0x7f08016b;
  
  public static final int img_discover_loading=0x7f08016c;
  
  public static final int img_duck_landing_leaves=0x7f08016d;
  
  public static final int img_duck_share_no_text=0x7f08016e;
  
  public static final int img_duck_share_with_text=0x7f08016f;
  
  public static final int img_duck_slogan=0x7f080170;
  
  public static final int img_full_ad_duck_preview=0x7f080171;
  
  public static final int img_inhand_preview_vip_video_pop=0x7f080172;
  
  /**
   * img_landing_transitions1 to 3 take 0x173, 0x174 and 0x175. They are consecutive only because
   * no other name sorts between them, not because of any link between their values.
   */
  public static final int img_landing_transitions1=0x7f080173;
  
  public static final int img_landing_transitions2=0x7f080174;
  
  public static final int img_landing_transitions3=0x7f080175;
  
  public static final int img_logo_landing=0x7f080176;
  
  public static final int img_logo_text1=0x7f080177;
  
  public static final int img_logo_text2=0x7f080178;
  
  public static final int img_mask_promote_top=0x7f080179;
  
  public static final int img_placeholder_duck_operation_announce=0x7f08017a;
  
  public static final int img_placeholder_share_banner1=0x7f08017b;
  
  public static final int img_placeholder_share_banner2=0x7f08017c;
  
  public static final int img_placeholder_share_banner3=0x7f08017d;
  
  public static final int img_player_cover_ad_loading=0x7f08017e;
  
  public static final int img_rocket=0x7f08017f;
  
  public static final int img_share_bottom=0x7f080180;
  
  public static final int img_share_btn=0x7f080181;
  
  public static final int img_share_top=0x7f080182;
  
  public static final int img_star=0x7f080183;
  
  public static final int img_topic_bottom=0x7f080184;
  
  public static final int img_topic_loading=0x7f080185;
  
  public static final int img_tutorial_page1=0x7f080186;
  
  public static final int img_tutorial_page2=0x7f080187;
  
  public static final int img_watch_more_card=0x7f080188;
  
  public static final int indicator_normal=0x7f080189;
  
  public static final int indicator_selected=0x7f08018a;
  
  /**
   * lock (0x18b) and unlock (0x1f1) are 102 entries apart despite their related names. Names
   * beginning with m, n, p, s and t all sort between them.
   */
  public static final int lock=0x7f08018b;
  
  public static final int mask=0x7f08018c;
  
  public static final int material_ic_calendar_black_24dp=0x7f08018d;
  
  public static final int material_ic_clear_black_24dp=0x7f08018e;
  
  public static final int material_ic_edit_black_24dp=0x7f08018f;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080190;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080191;
  
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080192;
  
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080193;
  
  public static final int mtrl_dialog_background=0x7f080194;
  
  public static final int mtrl_dropdown_arrow=0x7f080195;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f080196;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f080197;
  
  public static final int mtrl_ic_cancel=0x7f080198;
  
  public static final int mtrl_ic_error=0x7f080199;
  
  public static final int mtrl_popupmenu_background=0x7f08019a;
  
  public static final int mtrl_popupmenu_background_dark=0x7f08019b;
  
  public static final int mtrl_tabs_default_indicator=0x7f08019c;
  
  public static final int navigation_empty_icon=0x7f08019d;
  
  public static final int next_ep=0x7f08019e;
  
  public static final int notification_action_background=0x7f08019f;
  
  public static final int notification_bg=0x7f0801a0;
  
  public static final int notification_bg_low=0x7f0801a1;
  
  public static final int notification_bg_low_normal=0x7f0801a2;
  
  public static final int notification_bg_low_pressed=0x7f0801a3;
  
  public static final int notification_bg_normal=0x7f0801a4;
  
  public static final int notification_bg_normal_pressed=0x7f0801a5;
  
  public static final int notification_icon_background=0x7f0801a6;
  
  public static final int notification_template_icon_bg=0x7f0801a7;
  
  public static final int notification_template_icon_low_bg=0x7f0801a8;
  
  public static final int notification_tile_bg=0x7f0801a9;
  
  public static final int notify_panel_notification_icon_bg=0x7f0801aa;
  
  public static final int place_holder_banner=0x7f0801ab;
  
  /**
   * promote_cpoy_url is kept with its spelling as written, and a reference with any other spelling
   * fails at compile time. Its value 0x1ac is purely positional, like every other field here.
   */
  public static final int promote_cpoy_url=0x7f0801ac;
  
  public static final int promote_save_qrcode=0x7f0801ad;
  
  public static final int scrollbar_change_source=0x7f0801ae;
  
  public static final int scrollbar_thumb_announce=0x7f0801af;
  
  public static final int scrollbar_track_announce=0x7f0801b0;
  
  public static final int simple_size_shape=0x7f0801b1;
  
  public static final int style_av9_video_progress=0x7f0801b2;
  
  public static final int style_av9_video_progress_thumb=0x7f0801b3;
  
  public static final int style_bg_custom_toast=0x7f0801b4;
  
  public static final int style_bg_filter=0x7f0801b5;
  
  public static final int style_bg_gradient_bottom=0x7f0801b6;
  
  public static final int style_bg_gradient_top=0x7f0801b7;
  
  public static final int style_bg_light_gray=0x7f0801b8;
  
  /**
   * The digits inside this name, like "cd1e42" in another style_ name below, are part of the
   * identifier only. They play no part in the field's value, which is 0x1b9 by position.
   */
  public static final int style_black_73000000_rectangle_5dp_radius=0x7f0801b9;
  
  public static final int style_black_corner=0x7f0801ba;
  
  public static final int style_btn_bg_duck=0x7f0801bb;
  
  public static final int style_btn_bg_gold=0x7f0801bc;
  
  public static final int style_btn_bg_gray=0x7f0801bd;
  
  /**
   * style_btn_bg_perple and style_purpel_bar (0x1be, 0x1d9) are independent names with independent
   * values. Their spellings must be matched exactly where they are referenced.
   */
  public static final int style_btn_bg_perple=0x7f0801be;
  
  public static final int style_btn_black_circle=0x7f0801bf;
  
  public static final int style_btn_blue_radius_10dp=0x7f0801c0;
  
  public static final int style_btn_radius_20dp=0x7f0801c1;
  
  public static final int style_btn_white_radius_14dp=0x7f0801c2;
  
  public static final int style_coner15_purple=0x7f0801c3;
  
  public static final int style_custom_indicator=0x7f0801c4;
  
  public static final int style_dialog_radious_shape=0x7f0801c5;
  
  public static final int style_et_radius_16dp=0x7f0801c6;
  
  public static final int style_icon_bg_gray=0x7f0801c7;
  
  /**
   * The three rank constants are 0x1c8, 0x1c9 and 0x1ca. style_icon_bg_search_rank1 sorts before
   * the other two because "bg_" precedes "search" after the shared stem, and nothing else falls
   * between them.
   */
  public static final int style_icon_bg_search_rank1=0x7f0801c8;
  
  public static final int style_icon_search_rank2=0x7f0801c9;
  
  public static final int style_icon_search_rank3=0x7f0801ca;
  
  public static final int style_jk_live_stream_screen_shot_toast=0x7f0801cb;
  
  public static final int style_jk_live_stream_top_container=0x7f0801cc;
  
  public static final int style_jk_video_progress=0x7f0801cd;
  
  public static final int style_jk_video_progress_for_dialog=0x7f0801ce;
  
  public static final int style_jk_video_progress_thumb=0x7f0801cf;
  
  public static final int style_landing_progressbar=0x7f0801d0;
  
  public static final int style_line=0x7f0801d1;
  
  public static final int style_live_dp=0x7f0801d2;
  
  public static final int style_network_state_bg=0x7f0801d3;
  
  public static final int style_new_version_progressbar=0x7f0801d4;
  
  public static final int style_operation_dialog_bt_left=0x7f0801d5;
  
  public static final int style_operation_dialog_bt_right=0x7f0801d6;
  
  public static final int style_progressbar=0x7f0801d7;
  
  public static final int style_progressbar_new_version=0x7f0801d8;
  
  public static final int style_purpel_bar=0x7f0801d9;
  
  public static final int style_red_cd1e42_rectangle_7dp_radius=0x7f0801da;
  
  public static final int style_search_text_bg=0x7f0801db;
  
  public static final int style_seek_bar=0x7f0801dc;
  
  public static final int style_seek_bar_thumb=0x7f0801dd;
  
  public static final int style_tab_color_select=0x7f0801de;
  
  public static final int style_tab_color_select_2=0x7f0801df;
  
  public static final int style_tab_color_text_select=0x7f0801e0;
  
  public static final int style_tab_discover=0x7f0801e1;
  
  public static final int style_tab_home_planet_community=0x7f0801e2;
  
  public static final int style_tab_home_select=0x7f0801e3;
  
  /**
   * style_tab_home_select (0x1e3) comes before style_tab_home_select2, 3 and 4 (0x1e4 to 0x1e6) as
   * the shorter prefix. The suffix digits then order the rest.
   */
  public static final int style_tab_home_select2=0x7f0801e4;
  
  public static final int style_tab_home_select3=0x7f0801e5;
  
  public static final int style_tab_home_select4=0x7f0801e6;
  
  public static final int style_toast_dialog_bg_view=0x7f0801e7;
  
  public static final int style_tv_gray_radius_4dp=0x7f0801e8;
  
  public static final int style_tv_radius_5dp=0x7f0801e9;
  
  public static final int style_tv_selected_4dp=0x7f0801ea;
  
  public static final int style_video_seek_progress=0x7f0801eb;
  
  public static final int style_video_seek_progress_duck=0x7f0801ec;
  
  public static final int test_custom_background=0x7f0801ed;
  
  public static final int text_cursor_search=0x7f0801ee;
  
  public static final int tooltip_frame_dark=0x7f0801ef;
  
  public static final int tooltip_frame_light=0x7f0801f0;
  
  public static final int unlock=0x7f0801f1;
  
  public static final int utils_toast_bg=0x7f0801f2;
  
  public static final int video_back=0x7f0801f3;
  
  public static final int video_backward_icon=0x7f0801f4;
  
  public static final int video_brightness_6_white_36dp=0x7f0801f5;
  
  public static final int video_click_error_selector=0x7f0801f6;
  
  public static final int video_click_pause_selector=0x7f0801f7;
  
  public static final int video_click_play_selector=0x7f0801f8;
  
  public static final int video_dialog_progress=0x7f0801f9;
  
  public static final int video_dialog_progress_bg=0x7f0801fa;
  
  public static final int video_enlarge=0x7f0801fb;
  
  public static final int video_error_normal=0x7f0801fc;
  
  public static final int video_error_pressed=0x7f0801fd;
  
  public static final int video_forward_icon=0x7f0801fe;
  
  public static final int video_jump_btn_bg=0x7f0801ff;
  
  public static final int video_loading=0x7f080200;
  
  public static final int video_loading_bg=0x7f080201;
  
  /**
   * video_pause_normal, video_pause_pressed, video_play_normal and video_play_pressed run 0x202 to
   * 0x205. "pa" sorts before "pl", and within each pair "normal" precedes "pressed".
   */
  public static final int video_pause_normal=0x7f080202;
  
  public static final int video_pause_pressed=0x7f080203;
  
  public static final int video_play_normal=0x7f080204;
  
  public static final int video_play_pressed=0x7f080205;
  
  public static final int video_progress=0x7f080206;
  
  public static final int video_seek_progress=0x7f080207;
  
  public static final int video_seek_thumb=0x7f080208;
  
  /**
   * video_seek_thumb (0x208) precedes video_seek_thumb_normal (0x209) and video_seek_thumb_pressed
   * (0x20a), again as the shorter prefix.
   */
  public static final int video_seek_thumb_normal=0x7f080209;
  
  public static final int video_seek_thumb_pressed=0x7f08020a;
  
  public static final int video_shrink=0x7f08020b;
  
  public static final int video_small_close=0x7f08020c;
  
  public static final int video_title_bg=0x7f08020d;
  
  public static final int video_volume_icon=0x7f08020e;
  
  public static final int video_volume_progress_bg=0x7f08020f;
  
  public static final int white_shadow_corner_22=0x7f080210;
  
  /**
   * This is the highest value, 0x7f080211. Its entry is 0x211 = 529 = 7 + 522, which makes it the
   * constant at N = 522, the 523rd in the table. As a decimal int it is 2131231249, still
   * positive.
   */
  public static final int xqrcode_ic_scan_light=0x7f080211;
  
  /**
   * The empty private constructor stops Java from adding its implicit public one. As a result, new
   * R$drawable() cannot be written outside this class, and no instance is needed because every
   * member is static.
   */
  private R$drawable() {}
}
