/*
 * Defines 858 int constants that name Android resource identifiers of the id type, for other code
 * to pass wherever such an id is expected. Every value follows the platform's 0xPPTTEEEE layout:
 * the same package byte 0x7f and type byte 0x0a, then a 16-bit entry index. That index counts up
 * by exactly one in the byte-wise sort order of the field names, from 0 at ALT to 857 at
 * zxing_viewfinder_view. No method runs and no state changes: the fields are read-only constants,
 * and the private constructor keeps the class from being instantiated, so no call order matters.
 */
package com.jaltatix.official;

/**
 * Works only as a holder of static constants. Each field is static final int with a literal
 * initializer, so it is a compile-time constant. Java copies such values into the bytecode of
 * every class that reads them, instead of loading them from here at run time. If a value here
 * changes, any class compiled against the old value keeps the old number until it is recompiled
 * too. Because they are constant expressions, the fields can also serve as case labels in a switch
 * statement.
 */
public final class R$id {
  /**
   * Entry index 0, and the base of the whole table. Worked split: 0x7f0a0000 >>> 16 gives 0x7f0a,
   * and 0x7f0a0000 & 0xFFFF gives 0x0000. For any field here, id & 0xFFFF therefore gives its
   * position in the sorted name list.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * The two names differ first at their seventh character. 'E' (0x45) sorts before 'S' (0x53), so
   * BOTTOM_END takes index 1 and BOTTOM_START takes index 2.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Names sort by character code, not alphabetically while ignoring case. So every name that
   * starts with an upper-case letter comes before every name that starts with a lower-case one,
   * whatever letters follow.
   */
  public static final int CTRL = 0x7f0a0003;

  /**
   * DividingLine mixes cases, but only its first character matters for its place among its
   * neighbours. 'D' (0x44) comes after 'C' in CTRL and before 'F' in FUNCTION, which puts it at
   * index 4.
   */
  public static final int DividingLine = 0x7f0a0004;

  /**
   * FUNCTION comes before FixedBehind because the second characters decide it: 'U' (0x55) is lower
   * than 'i' (0x69). All upper-case letters sort before all lower-case ones at the same position.
   */
  public static final int FUNCTION = 0x7f0a0005;

  /**
   * FixedBehind and FixedFront share the prefix "Fixed". The next characters 'B' and 'F' put them
   * at indices 6 and 7, in that order.
   */
  public static final int FixedBehind = 0x7f0a0006;

  public static final int FixedFront = 0x7f0a0007;

  /**
   * The same upper-before-lower rule applies here. At the second character, META's 'E' (0x45)
   * beats MatchLayout's 'a' (0x61), giving indices 8 and 9.
   */
  public static final int META = 0x7f0a0008;

  public static final int MatchLayout = 0x7f0a0009;

  /**
   * Three names that start with 'S' sort as SHIFT, SYM, Scale. The second characters 'H' (0x48)
   * and 'Y' (0x59) are both below 'c' (0x63), so Scale comes last at index 12.
   */
  public static final int SHIFT = 0x7f0a000a;

  public static final int SYM = 0x7f0a000b;

  public static final int Scale = 0x7f0a000c;

  /**
   * The underscore in TOP_END and TOP_START (0x5F) sits only at the fourth character. Their third
   * characters 'P' and 'P' already tie, so the order against Translate was settled earlier: 'O'
   * (0x4F) in TOP sorts below 'r' (0x72) in Translate.
   */
  public static final int TOP_END = 0x7f0a000d;

  public static final int TOP_START = 0x7f0a000e;

  /**
   * Index 15 (0x000f) is the last of the 16 names that begin with an upper-case letter. Those 16
   * names hold indices 0x0000 through 0x000f without gaps.
   */
  public static final int Translate = 0x7f0a000f;

  /**
   * Index 16 (0x0010) is the first name that starts with a lower-case letter. The rest of the
   * table, up to index 857, is all lower-case initials.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0010;

  /**
   * Index 17 (0x0011) opens a run of 32 numbered names, suffixes 0 through 31, that fills 0x0011
   * to 0x0030 without gaps. The suffixes are text, so the run is ordered as strings, not as
   * numbers.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0011;

  /**
   * Suffix 1 sits at 0x0012, one past suffix 0. For the first two entries only, base 0x0011 plus
   * the number still gives the right field.
   */
  public static final int accessibility_custom_action_1 = 0x7f0a0012;

  /**
   * Suffix 10 comes directly after suffix 1. "1" is a prefix of "10", and a shorter prefix sorts
   * first, so "10" through "19" follow before "2" does. Suffix 10 sits at 0x0013.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0013;

  public static final int accessibility_custom_action_11 = 0x7f0a0014;

  public static final int accessibility_custom_action_12 = 0x7f0a0015;

  public static final int accessibility_custom_action_13 = 0x7f0a0016;

  public static final int accessibility_custom_action_14 = 0x7f0a0017;

  public static final int accessibility_custom_action_15 = 0x7f0a0018;

  public static final int accessibility_custom_action_16 = 0x7f0a0019;

  public static final int accessibility_custom_action_17 = 0x7f0a001a;

  public static final int accessibility_custom_action_18 = 0x7f0a001b;

  /**
   * Suffix 19 at 0x001c closes the block of suffixes that begin with the digit 1. That block holds
   * eleven entries: 1 and then 10 through 19.
   */
  public static final int accessibility_custom_action_19 = 0x7f0a001c;

  /**
   * Suffix 2 lands at 0x001d (29), not at 0x0011 + 2. Worked: 0x0011 + 2 = 0x0013, which is suffix
   * 10. Code that needs the field for action n must look up the named constant and must not add n
   * to the suffix-0 value.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001d;

  /**
   * Suffix 20 follows suffix 2 by the same prefix rule that put 10 after 1. Suffixes 20 through 29
   * then fill 0x001e to 0x0027.
   */
  public static final int accessibility_custom_action_20 = 0x7f0a001e;

  public static final int accessibility_custom_action_21 = 0x7f0a001f;

  public static final int accessibility_custom_action_22 = 0x7f0a0020;

  public static final int accessibility_custom_action_23 = 0x7f0a0021;

  public static final int accessibility_custom_action_24 = 0x7f0a0022;

  public static final int accessibility_custom_action_25 = 0x7f0a0023;

  public static final int accessibility_custom_action_26 = 0x7f0a0024;

  public static final int accessibility_custom_action_27 = 0x7f0a0025;

  public static final int accessibility_custom_action_28 = 0x7f0a0026;

  public static final int accessibility_custom_action_29 = 0x7f0a0027;

  /**
   * Suffix 3 at 0x0028 comes after suffix 29, because the digit '3' is greater than '2'.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0028;

  /**
   * Only 30 and 31 share the "3" prefix here. That gives a short block at 0x0029 and 0x002a before
   * suffix 4.
   */
  public static final int accessibility_custom_action_30 = 0x7f0a0029;

  public static final int accessibility_custom_action_31 = 0x7f0a002a;

  /**
   * From suffix 4 on, each name is a single digit with no longer name sharing it as a prefix. So
   * suffixes 4 through 9 take consecutive indices 0x002b to 0x0030.
   */
  public static final int accessibility_custom_action_4 = 0x7f0a002b;

  public static final int accessibility_custom_action_5 = 0x7f0a002c;

  public static final int accessibility_custom_action_6 = 0x7f0a002d;

  public static final int accessibility_custom_action_7 = 0x7f0a002e;

  public static final int accessibility_custom_action_8 = 0x7f0a002f;

  /**
   * Suffix 9 at 0x0030 (48) ends the 32-entry run that began at 0x0011. The count checks: 0x0030 -
   * 0x0011 + 1 = 32.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0030;

  /**
   * The digit '0' (0x30) sorts below the underscore (0x5F). That is why action0 at 0x0031 (49)
   * comes before every action_ name.
   */
  public static final int action0 = 0x7f0a0031;

  /**
   * Starts the action_ names that follow the underscore. Their order comes from the text after
   * "action_", so action_bar and its longer variants come first.
   */
  public static final int action_bar = 0x7f0a0032;

  public static final int action_bar_activity_content = 0x7f0a0033;

  public static final int action_bar_container = 0x7f0a0034;

  public static final int action_bar_root = 0x7f0a0035;

  public static final int action_bar_spinner = 0x7f0a0036;

  public static final int action_bar_subtitle = 0x7f0a0037;

  public static final int action_bar_title = 0x7f0a0038;

  public static final int action_container = 0x7f0a0039;

  public static final int action_context_bar = 0x7f0a003a;

  public static final int action_divider = 0x7f0a003b;

  public static final int action_image = 0x7f0a003c;

  public static final int action_menu_divider = 0x7f0a003d;

  public static final int action_menu_presenter = 0x7f0a003e;

  public static final int action_mode_bar = 0x7f0a003f;

  public static final int action_mode_bar_stub = 0x7f0a0040;

  public static final int action_mode_close_button = 0x7f0a0041;

  /**
   * action_text comes before actions because, after the shared "action", '_' (0x5F) sorts below
   * 's' (0x73).
   */
  public static final int action_text = 0x7f0a0042;

  public static final int actions = 0x7f0a0043;

  public static final int activity_chooser_view_content = 0x7f0a0044;

  /**
   * In the ad names, upper-case 'T' and 'W' sort below '_', which sorts below lower-case 'd'. That
   * yields adTimingBannerAd, adWallContainer, then ad_full_id, ad_small_id, ad_time, and last add
   * at 0x004a.
   */
  public static final int adTimingBannerAd = 0x7f0a0045;

  public static final int adWallContainer = 0x7f0a0046;

  public static final int ad_full_id = 0x7f0a0047;

  public static final int ad_small_id = 0x7f0a0048;

  public static final int ad_time = 0x7f0a0049;

  /**
   * add sits after every "ad_" name because, at the third character, 'd' (0x64) is higher than '_'
   * (0x5F).
   */
  public static final int add = 0x7f0a004a;

  public static final int afterTrack = 0x7f0a004b;

  public static final int alertTitle = 0x7f0a004c;

  public static final int all = 0x7f0a004d;

  public static final int always = 0x7f0a004e;

  public static final int anim_load = 0x7f0a004f;

  public static final int appBar = 0x7f0a0050;

  public static final int app_video_brightness = 0x7f0a0051;

  public static final int app_video_brightness_box = 0x7f0a0052;

  public static final int app_video_brightness_icon = 0x7f0a0053;

  public static final int arc = 0x7f0a0054;

  public static final int async = 0x7f0a0055;

  public static final int auto = 0x7f0a0056;

  public static final int auto_center = 0x7f0a0057;

  public static final int auto_focus = 0x7f0a0058;

  public static final int automatic = 0x7f0a0059;

  public static final int back = 0x7f0a005a;

  public static final int back_tiny = 0x7f0a005b;

  public static final int banner_indicator_container = 0x7f0a005c;

  public static final int barrier = 0x7f0a005d;

  public static final int beforeTrack = 0x7f0a005e;

  public static final int beginning = 0x7f0a005f;

  public static final int blocking = 0x7f0a0060;

  public static final int bottom = 0x7f0a0061;

  public static final int bottom_progressbar = 0x7f0a0062;

  /**
   * The numbered bt names sort as text: bt10, bt125, bt15, bt20. bt125 falls between bt10 and bt15
   * because, at the fourth character, '2' lies between '0' and '5'. The order says nothing about
   * the numbers' sizes.
   */
  public static final int bt10 = 0x7f0a0063;

  public static final int bt125 = 0x7f0a0064;

  public static final int bt15 = 0x7f0a0065;

  public static final int bt20 = 0x7f0a0066;

  /**
   * btDownload1 follows bt20 because the digit '2' (0x32) is lower than 'D' (0x44). So every bt
   * name that has a digit after "bt" comes before any that has a capital letter there.
   */
  public static final int btDownload1 = 0x7f0a0067;

  public static final int btDownload2 = 0x7f0a0068;

  public static final int btError = 0x7f0a0069;

  public static final int btGo = 0x7f0a006a;

  public static final int btLandInit = 0x7f0a006b;

  public static final int btLandShow = 0x7f0a006c;

  public static final int btMainFilter = 0x7f0a006d;

  public static final int btMainSearch = 0x7f0a006e;

  public static final int btNativeInit = 0x7f0a006f;

  public static final int btNativeShow = 0x7f0a0070;

  public static final int btNext = 0x7f0a0071;

  public static final int btNextEpisode = 0x7f0a0072;

  public static final int btOperationYes = 0x7f0a0073;

  public static final int btPermission = 0x7f0a0074;

  public static final int btPlay = 0x7f0a0075;

  public static final int btRewardInit = 0x7f0a0076;

  public static final int btRewardShow = 0x7f0a0077;

  public static final int btSystemAnnounceDownload_1 = 0x7f0a0078;

  public static final int btSystemAnnounceDownload_2 = 0x7f0a0079;

  public static final int btSystemYes = 0x7f0a007a;

  public static final int btWeb1 = 0x7f0a007b;

  public static final int btWeb2 = 0x7f0a007c;

  /**
   * btn1 comes after btWeb2. At the third character, 'W' (0x57) is lower than 'n' (0x6E), so every
   * btX name with a capital X comes before the btn names.
   */
  public static final int btn1 = 0x7f0a007d;

  public static final int btn2 = 0x7f0a007e;

  public static final int btn3 = 0x7f0a007f;

  public static final int btn4 = 0x7f0a0080;

  /**
   * btnAdCancel follows btn4 because '4' (0x34) is lower than 'A' (0x41). In btn_dialogClose just
   * after, the underscore sorts above the 'E' of btnEp.
   */
  public static final int btnAdCancel = 0x7f0a0081;

  public static final int btnEp = 0x7f0a0082;

  public static final int btn_dialogClose = 0x7f0a0083;

  public static final int btn_dialogSaveQrCode = 0x7f0a0084;

  public static final int buttonPanel = 0x7f0a0085;

  public static final int cancel_action = 0x7f0a0086;

  public static final int cancel_button = 0x7f0a0087;

  public static final int center = 0x7f0a0088;

  public static final int centerCrop = 0x7f0a0089;

  public static final int center_horizontal = 0x7f0a008a;

  public static final int center_vertical = 0x7f0a008b;

  public static final int chains = 0x7f0a008c;

  public static final int change = 0x7f0a008d;

  public static final int check = 0x7f0a008e;

  public static final int checkbox = 0x7f0a008f;

  public static final int checked = 0x7f0a0090;

  public static final int chip = 0x7f0a0091;

  public static final int chip1 = 0x7f0a0092;

  public static final int chip2 = 0x7f0a0093;

  public static final int chip3 = 0x7f0a0094;

  public static final int chip_group = 0x7f0a0095;

  public static final int chronometer = 0x7f0a0096;

  public static final int clear_text = 0x7f0a0097;

  public static final int clip_horizontal = 0x7f0a0098;

  public static final int clip_vertical = 0x7f0a0099;

  public static final int collapseActionView = 0x7f0a009a;

  /**
   * The con names sort by the letter after "con": conChooseTime, conEpisodeAll, conInformation,
   * conLayout, conRecord. confirm_button comes after them all, because lower-case 'f' is higher
   * than every capital letter.
   */
  public static final int conChooseTime = 0x7f0a009b;

  public static final int conEpisodeAll = 0x7f0a009c;

  public static final int conInformation = 0x7f0a009d;

  public static final int conLayout = 0x7f0a009e;

  public static final int conRecord = 0x7f0a009f;

  public static final int confirm_button = 0x7f0a00a0;

  /**
   * container at 0x00a1 is a prefix of every containerX name, so it takes the first slot. Its
   * longer forms follow at 0x00a2 to 0x00ab.
   */
  public static final int container = 0x7f0a00a1;

  public static final int containerAd = 0x7f0a00a2;

  public static final int containerBts = 0x7f0a00a3;

  public static final int containerCommunityItem = 0x7f0a00a4;

  public static final int containerDate = 0x7f0a00a5;

  public static final int containerFilmCount = 0x7f0a00a6;

  public static final int containerLoading = 0x7f0a00a7;

  public static final int containerNativeAdBanner = 0x7f0a00a8;

  public static final int containerReverse = 0x7f0a00a9;

  public static final int containerSkip = 0x7f0a00aa;

  public static final int containerVideo = 0x7f0a00ab;

  /**
   * content comes after all the container names. The texts first differ at the fifth character,
   * where 'a' in "contai" sorts below 'e' in "conten".
   */
  public static final int content = 0x7f0a00ac;

  public static final int contentPanel = 0x7f0a00ad;

  public static final int cood = 0x7f0a00ae;

  public static final int coordinator = 0x7f0a00af;

  public static final int current = 0x7f0a00b0;

  public static final int custom = 0x7f0a00b1;

  public static final int customPanel = 0x7f0a00b2;

  public static final int cut = 0x7f0a00b3;

  public static final int date_picker_actions = 0x7f0a00b4;

  public static final int decode = 0x7f0a00b5;

  public static final int decode_failed = 0x7f0a00b6;

  public static final int decode_succeeded = 0x7f0a00b7;

  public static final int decor_content_parent = 0x7f0a00b8;

  public static final int default_activity_button = 0x7f0a00b9;

  public static final int design_bottom_sheet = 0x7f0a00ba;

  public static final int design_menu_item_action_area = 0x7f0a00bb;

  public static final int design_menu_item_action_area_stub = 0x7f0a00bc;

  public static final int design_menu_item_text = 0x7f0a00bd;

  public static final int design_navigation_view = 0x7f0a00be;

  public static final int dialog_button = 0x7f0a00bf;

  public static final int dimensions = 0x7f0a00c0;

  public static final int direct = 0x7f0a00c1;

  public static final int disableHome = 0x7f0a00c2;

  public static final int dropdown_menu = 0x7f0a00c3;

  public static final int duration_image_tip = 0x7f0a00c4;

  public static final int duration_progressbar = 0x7f0a00c5;

  public static final int edit = 0x7f0a00c6;

  public static final int edit_query = 0x7f0a00c7;

  public static final int encode_failed = 0x7f0a00c8;

  public static final int encode_succeeded = 0x7f0a00c9;

  public static final int end = 0x7f0a00ca;

  public static final int end_padder = 0x7f0a00cb;

  public static final int enterAlways = 0x7f0a00cc;

  public static final int enterAlwaysCollapsed = 0x7f0a00cd;

  public static final int etSearch = 0x7f0a00ce;

  public static final int exitUntilCollapsed = 0x7f0a00cf;

  /**
   * The names that begin "exo_" form one run with no gaps, from 0x00d0 (208) to 0x00fe (254). That
   * is 47 entries, because nothing else sorts between them.
   */
  public static final int exo_ad_overlay = 0x7f0a00d0;

  public static final int exo_artwork = 0x7f0a00d1;

  public static final int exo_basic_controls = 0x7f0a00d2;

  public static final int exo_bottom_bar = 0x7f0a00d3;

  public static final int exo_buffering = 0x7f0a00d4;

  public static final int exo_center_view = 0x7f0a00d5;

  public static final int exo_center_view_background = 0x7f0a00d6;

  public static final int exo_check = 0x7f0a00d7;

  public static final int exo_content_frame = 0x7f0a00d8;

  public static final int exo_controller = 0x7f0a00d9;

  public static final int exo_controller_placeholder = 0x7f0a00da;

  public static final int exo_duration = 0x7f0a00db;

  public static final int exo_embedded_transport_controls = 0x7f0a00dc;

  public static final int exo_error_message = 0x7f0a00dd;

  public static final int exo_extra_controls = 0x7f0a00de;

  public static final int exo_extra_controls_scroll_view = 0x7f0a00df;

  public static final int exo_ffwd = 0x7f0a00e0;

  public static final int exo_ffwd_with_amount = 0x7f0a00e1;

  public static final int exo_fullscreen = 0x7f0a00e2;

  public static final int exo_icon = 0x7f0a00e3;

  public static final int exo_main_text = 0x7f0a00e4;

  public static final int exo_minimal_controls = 0x7f0a00e5;

  public static final int exo_next = 0x7f0a00e6;

  public static final int exo_overflow_hide = 0x7f0a00e7;

  public static final int exo_overflow_show = 0x7f0a00e8;

  public static final int exo_overlay = 0x7f0a00e9;

  public static final int exo_pause = 0x7f0a00ea;

  public static final int exo_play = 0x7f0a00eb;

  public static final int exo_play_pause = 0x7f0a00ec;

  public static final int exo_position = 0x7f0a00ed;

  public static final int exo_prev = 0x7f0a00ee;

  public static final int exo_progress = 0x7f0a00ef;

  public static final int exo_progress_placeholder = 0x7f0a00f0;

  public static final int exo_repeat_toggle = 0x7f0a00f1;

  public static final int exo_rew = 0x7f0a00f2;

  public static final int exo_rew_with_amount = 0x7f0a00f3;

  public static final int exo_settings = 0x7f0a00f4;

  public static final int exo_settings_listview = 0x7f0a00f5;

  public static final int exo_shuffle = 0x7f0a00f6;

  public static final int exo_shutter = 0x7f0a00f7;

  public static final int exo_sub_text = 0x7f0a00f8;

  public static final int exo_subtitle = 0x7f0a00f9;

  public static final int exo_subtitles = 0x7f0a00fa;

  public static final int exo_text = 0x7f0a00fb;

  public static final int exo_time = 0x7f0a00fc;

  public static final int exo_track_selection_view = 0x7f0a00fd;

  public static final int exo_vr = 0x7f0a00fe;

  public static final int expand_activities_button = 0x7f0a00ff;

  /**
   * expanded_menu at 0x0100 is the first entry whose index needs more than one byte. The id type
   * byte 0x0a is unchanged, because only the low 16 bits carry the index.
   */
  public static final int expanded_menu = 0x7f0a0100;

  public static final int fade = 0x7f0a0101;

  public static final int fastScrollPopupTV = 0x7f0a0102;

  public static final int fill = 0x7f0a0103;

  public static final int fill_horizontal = 0x7f0a0104;

  public static final int fill_vertical = 0x7f0a0105;

  public static final int filled = 0x7f0a0106;

  public static final int fit = 0x7f0a0107;

  public static final int fitCenter = 0x7f0a0108;

  public static final int fitToContents = 0x7f0a0109;

  public static final int fitXY = 0x7f0a010a;

  public static final int fixed = 0x7f0a010b;

  public static final int fixed_height = 0x7f0a010c;

  public static final int fixed_width = 0x7f0a010d;

  public static final int fl_zxing_container = 0x7f0a010e;

  public static final int floating = 0x7f0a010f;

  public static final int forever = 0x7f0a0110;

  public static final int fragment_container_view_tag = 0x7f0a0111;

  public static final int full_id = 0x7f0a0112;

  public static final int fullscreen = 0x7f0a0113;

  public static final int ghost_view = 0x7f0a0114;

  public static final int ghost_view_holder = 0x7f0a0115;

  public static final int glassLeft_group = 0x7f0a0116;

  public static final int glassRight_group = 0x7f0a0117;

  public static final int glide_custom_view_target_tag = 0x7f0a0118;

  public static final int gone = 0x7f0a0119;

  public static final int group_divider = 0x7f0a011a;

  public static final int groups = 0x7f0a011b;

  /**
   * guideline is a prefix of guideline2 through guideline6 and of guidelineH60, so it comes first
   * at 0x011c. guidelineH60 comes last at 0x0122, because 'H' (0x48) sorts above every digit.
   */
  public static final int guideline = 0x7f0a011c;

  public static final int guideline2 = 0x7f0a011d;

  public static final int guideline3 = 0x7f0a011e;

  public static final int guideline4 = 0x7f0a011f;

  public static final int guideline5 = 0x7f0a0120;

  public static final int guideline6 = 0x7f0a0121;

  public static final int guidelineH60 = 0x7f0a0122;

  public static final int hardware = 0x7f0a0123;

  public static final int hideable = 0x7f0a0124;

  public static final int home = 0x7f0a0125;

  public static final int homeAsUp = 0x7f0a0126;

  public static final int horizontal = 0x7f0a0127;

  public static final int icon = 0x7f0a0128;

  public static final int icon_check_change = 0x7f0a0129;

  public static final int icon_check_invisible = 0x7f0a012a;

  public static final int icon_comment = 0x7f0a012b;

  public static final int icon_group = 0x7f0a012c;

  public static final int ifRoom = 0x7f0a012d;

  public static final int image = 0x7f0a012e;

  /**
   * imageView at 0x012f (303) comes before its numbered forms. Those then sort as text: 10 through
   * 17 at 0x0130 to 0x0137, before 2.
   */
  public static final int imageView = 0x7f0a012f;

  public static final int imageView10 = 0x7f0a0130;

  public static final int imageView11 = 0x7f0a0131;

  public static final int imageView12 = 0x7f0a0132;

  public static final int imageView13 = 0x7f0a0133;

  public static final int imageView14 = 0x7f0a0134;

  public static final int imageView15 = 0x7f0a0135;

  public static final int imageView16 = 0x7f0a0136;

  public static final int imageView17 = 0x7f0a0137;

  /**
   * imageView2 sits at 0x0138 (312), eight slots after imageView10, because the "1…" names come
   * first. As with the numbered action names, a suffix number cannot be turned into an id by
   * adding it to a base.
   */
  public static final int imageView2 = 0x7f0a0138;

  public static final int imageView3 = 0x7f0a0139;

  public static final int imageView4 = 0x7f0a013a;

  public static final int imageView5 = 0x7f0a013b;

  public static final int imageView6 = 0x7f0a013c;

  public static final int imageView7 = 0x7f0a013d;

  public static final int imageView8 = 0x7f0a013e;

  public static final int imageView9 = 0x7f0a013f;

  public static final int imgBanner = 0x7f0a0140;

  public static final int imgLandingBg = 0x7f0a0141;

  public static final int imgLandingLogo = 0x7f0a0142;

  public static final int imgLandingText1 = 0x7f0a0143;

  public static final int imgLandingText2 = 0x7f0a0144;

  public static final int imgOperationQRcode = 0x7f0a0145;

  public static final int imgRecordChoice = 0x7f0a0146;

  public static final int imgRecordFinish = 0x7f0a0147;

  public static final int info = 0x7f0a0148;

  public static final int invisible = 0x7f0a0149;

  public static final int italic = 0x7f0a014a;

  public static final int item_touch_helper_previous_elevation = 0x7f0a014b;

  /**
   * The iv names use the same ordering. Capital letters after "iv" give ivAd through
   * ivWatchedTime, and the underscore names come after them.
   */
  public static final int ivAd = 0x7f0a014c;

  public static final int ivAdBanner = 0x7f0a014d;

  public static final int ivAddHighlight = 0x7f0a014e;

  public static final int ivAddHotPoint = 0x7f0a014f;

  public static final int ivAddTime = 0x7f0a0150;

  public static final int ivAllHighlight = 0x7f0a0151;

  public static final int ivBack = 0x7f0a0152;

  public static final int ivBackward = 0x7f0a0153;

  public static final int ivBanner1 = 0x7f0a0154;

  public static final int ivBanner2 = 0x7f0a0155;

  public static final int ivBanner3 = 0x7f0a0156;

  public static final int ivBg = 0x7f0a0157;

  public static final int ivBottomBackward = 0x7f0a0158;

  public static final int ivBottomBg = 0x7f0a0159;

  public static final int ivBottomForward = 0x7f0a015a;

  public static final int ivBottomStart = 0x7f0a015b;

  public static final int ivBrightnessIcon = 0x7f0a015c;

  /**
   * ivChange, ivChange2, ivChangeBg sort in that order. The prefix itself comes first, and then
   * '2' (0x32) comes before 'B' (0x42).
   */
  public static final int ivChange = 0x7f0a015d;

  public static final int ivChange2 = 0x7f0a015e;

  public static final int ivChangeBg = 0x7f0a015f;

  public static final int ivChangeEpisode = 0x7f0a0160;

  public static final int ivChangeMore = 0x7f0a0161;

  public static final int ivChangeSpeed = 0x7f0a0162;

  public static final int ivChooseTime = 0x7f0a0163;

  public static final int ivClose = 0x7f0a0164;

  public static final int ivCollect = 0x7f0a0165;

  public static final int ivCount = 0x7f0a0166;

  public static final int ivCover = 0x7f0a0167;

  public static final int ivDate = 0x7f0a0168;

  public static final int ivDelete = 0x7f0a0169;

  public static final int ivDuckShare = 0x7f0a016a;

  public static final int ivEnd = 0x7f0a016b;

  public static final int ivEp = 0x7f0a016c;

  public static final int ivEpisodeAllClose = 0x7f0a016d;

  public static final int ivEpisodeAllReverse = 0x7f0a016e;

  public static final int ivFav = 0x7f0a016f;

  public static final int ivFavor = 0x7f0a0170;

  public static final int ivForward = 0x7f0a0171;

  public static final int ivForwardLeft = 0x7f0a0172;

  public static final int ivForwardRight = 0x7f0a0173;

  public static final int ivFullScreen = 0x7f0a0174;

  public static final int ivGoTop = 0x7f0a0175;

  public static final int ivHeader = 0x7f0a0176;

  public static final int ivHint = 0x7f0a0177;

  public static final int ivHintHighlight1 = 0x7f0a0178;

  public static final int ivHintHighlight2 = 0x7f0a0179;

  public static final int ivHotTag = 0x7f0a017a;

  public static final int ivImage = 0x7f0a017b;

  public static final int ivIntroduction = 0x7f0a017c;

  public static final int ivLoading = 0x7f0a017d;

  public static final int ivLoadingAnim = 0x7f0a017e;

  public static final int ivMainCollect = 0x7f0a017f;

  public static final int ivMainHistory = 0x7f0a0180;

  public static final int ivMask = 0x7f0a0181;

  public static final int ivMore = 0x7f0a0182;

  public static final int ivMoreBg = 0x7f0a0183;

  public static final int ivMultiBack = 0x7f0a0184;

  public static final int ivNativeAdBg = 0x7f0a0185;

  public static final int ivNativeAdIcon = 0x7f0a0186;

  public static final int ivNextEpisode = 0x7f0a0187;

  public static final int ivPreviewVipVideo = 0x7f0a0188;

  public static final int ivPreviewVipVideoPop = 0x7f0a0189;

  public static final int ivProgressIcon = 0x7f0a018a;

  public static final int ivQRcode = 0x7f0a018b;

  public static final int ivRank = 0x7f0a018c;

  public static final int ivRecordChoice = 0x7f0a018d;

  public static final int ivRecordEditorIcon = 0x7f0a018e;

  public static final int ivRedundantSearchIcon = 0x7f0a018f;

  public static final int ivReverse = 0x7f0a0190;

  public static final int ivRewind = 0x7f0a0191;

  public static final int ivRewindLeft = 0x7f0a0192;

  public static final int ivRewindRight = 0x7f0a0193;

  public static final int ivRocket = 0x7f0a0194;

  public static final int ivSaveQRcode = 0x7f0a0195;

  public static final int ivScreenCast = 0x7f0a0196;

  public static final int ivScreenShot = 0x7f0a0197;

  public static final int ivSearchEsc = 0x7f0a0198;

  public static final int ivShareBtn = 0x7f0a0199;

  public static final int ivShowMore = 0x7f0a019a;

  public static final int ivSource = 0x7f0a019b;

  public static final int ivSourceIcon = 0x7f0a019c;

  public static final int ivStart = 0x7f0a019d;

  public static final int ivStartLeft = 0x7f0a019e;

  public static final int ivStartRight = 0x7f0a019f;

  public static final int ivStretch = 0x7f0a01a0;

  public static final int ivSwitchMode = 0x7f0a01a1;

  public static final int ivTitle = 0x7f0a01a2;

  public static final int ivVideoCast = 0x7f0a01a3;

  public static final int ivVideoCover = 0x7f0a01a4;

  public static final int ivVolumeIcon = 0x7f0a01a5;

  public static final int ivWatchAll = 0x7f0a01a6;

  public static final int ivWatchedTime = 0x7f0a01a7;

  /**
   * iv_background1 follows ivWatchedTime because 'W' (0x57) is lower than '_' (0x5F). The three
   * iv_ names hold 0x01a8 to 0x01aa.
   */
  public static final int iv_background1 = 0x7f0a01a8;

  public static final int iv_contentImage = 0x7f0a01a9;

  public static final int iv_resolution_nvp = 0x7f0a01aa;

  public static final int jump_ad = 0x7f0a01ab;

  public static final int labeled = 0x7f0a01ac;

  public static final int largeLabel = 0x7f0a01ad;

  public static final int launch_product_query = 0x7f0a01ae;

  public static final int layoutPreviewVipVideoPop = 0x7f0a01af;

  public static final int layoutRvMore = 0x7f0a01b0;

  public static final int layout_bottom = 0x7f0a01b1;

  public static final int layout_title = 0x7f0a01b2;

  public static final int layout_top = 0x7f0a01b3;

  public static final int left = 0x7f0a01b4;

  /**
   * line, line1, line3 and linear keep the prefix-first rule. After "line", the end of the text
   * sorts first, then '1' and '3', and then 'a' in linear.
   */
  public static final int line = 0x7f0a01b5;

  public static final int line1 = 0x7f0a01b6;

  public static final int line3 = 0x7f0a01b7;

  public static final int linear = 0x7f0a01b8;

  public static final int linearLayout = 0x7f0a01b9;

  public static final int listMode = 0x7f0a01ba;

  public static final int list_item = 0x7f0a01bb;

  public static final int loading = 0x7f0a01bc;

  public static final int lock_screen = 0x7f0a01bd;

  public static final int lottie_layer_name = 0x7f0a01be;

  public static final int mainContent = 0x7f0a01bf;

  public static final int masked = 0x7f0a01c0;

  public static final int media_actions = 0x7f0a01c1;

  public static final int message = 0x7f0a01c2;

  public static final int middle = 0x7f0a01c3;

  public static final int mini = 0x7f0a01c4;

  public static final int month_grid = 0x7f0a01c5;

  public static final int month_navigation_bar = 0x7f0a01c6;

  public static final int month_navigation_fragment_toggle = 0x7f0a01c7;

  public static final int month_navigation_next = 0x7f0a01c8;

  public static final int month_navigation_previous = 0x7f0a01c9;

  public static final int month_title = 0x7f0a01ca;

  /**
   * The mtrl_ names form one run of 21 entries, from 0x01cb (459) to 0x01df (479). No other name
   * sorts between "mtrl_calendar…" and "mtrl_picker_title_text".
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a01cb;

  public static final int mtrl_calendar_days_of_week = 0x7f0a01cc;

  public static final int mtrl_calendar_frame = 0x7f0a01cd;

  public static final int mtrl_calendar_main_pane = 0x7f0a01ce;

  public static final int mtrl_calendar_months = 0x7f0a01cf;

  public static final int mtrl_calendar_selection_frame = 0x7f0a01d0;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a01d1;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a01d2;

  public static final int mtrl_card_checked_layer_id = 0x7f0a01d3;

  public static final int mtrl_child_content_container = 0x7f0a01d4;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a01d5;

  public static final int mtrl_motion_snapshot_view = 0x7f0a01d6;

  public static final int mtrl_picker_fullscreen = 0x7f0a01d7;

  public static final int mtrl_picker_header = 0x7f0a01d8;

  public static final int mtrl_picker_header_selection_text = 0x7f0a01d9;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a01da;

  public static final int mtrl_picker_header_toggle = 0x7f0a01db;

  public static final int mtrl_picker_text_input_date = 0x7f0a01dc;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a01dd;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a01de;

  public static final int mtrl_picker_title_text = 0x7f0a01df;

  public static final int multi_choice = 0x7f0a01e0;

  public static final int multiply = 0x7f0a01e1;

  /**
   * mzBanner, mz_banner_item_tag, mzbanner_vp show all three character classes at one position. At
   * the third character, 'B' (0x42) is below '_' (0x5F), which is below 'b' (0x62), giving 0x01e2,
   * 0x01e3 and 0x01e4.
   */
  public static final int mzBanner = 0x7f0a01e2;

  public static final int mz_banner_item_tag = 0x7f0a01e3;

  public static final int mzbanner_vp = 0x7f0a01e4;

  public static final int nativeAdViewGroop = 0x7f0a01e5;

  public static final int navigation_header_container = 0x7f0a01e6;

  public static final int nestedScrollView = 0x7f0a01e7;

  public static final int never = 0x7f0a01e8;

  public static final int ngsVideoPlayer = 0x7f0a01e9;

  public static final int noScroll = 0x7f0a01ea;

  public static final int none = 0x7f0a01eb;

  public static final int normal = 0x7f0a01ec;

  public static final int notification_background = 0x7f0a01ed;

  public static final int notification_main_column = 0x7f0a01ee;

  public static final int notification_main_column_container = 0x7f0a01ef;

  public static final int off = 0x7f0a01f0;

  public static final int on = 0x7f0a01f1;

  public static final int one = 0x7f0a01f2;

  public static final int outline = 0x7f0a01f3;

  public static final int oval = 0x7f0a01f4;

  public static final int packed = 0x7f0a01f5;

  public static final int parallax = 0x7f0a01f6;

  public static final int parent = 0x7f0a01f7;

  public static final int parentPanel = 0x7f0a01f8;

  public static final int parent_matrix = 0x7f0a01f9;

  public static final int password_toggle = 0x7f0a01fa;

  public static final int pbNewVersion = 0x7f0a01fb;

  public static final int peekHeight = 0x7f0a01fc;

  public static final int percent = 0x7f0a01fd;

  public static final int pin = 0x7f0a01fe;

  public static final int preview_layout = 0x7f0a01ff;

  public static final int preview_view = 0x7f0a0200;

  public static final int progress = 0x7f0a0201;

  public static final int progressBarLanding = 0x7f0a0202;

  public static final int progress_circular = 0x7f0a0203;

  public static final int progress_horizontal = 0x7f0a0204;

  public static final int quit = 0x7f0a0205;

  public static final int radial = 0x7f0a0206;

  public static final int radio = 0x7f0a0207;

  public static final int rect = 0x7f0a0208;

  public static final int rectangle = 0x7f0a0209;

  public static final int restart = 0x7f0a020a;

  public static final int restart_preview = 0x7f0a020b;

  public static final int return_scan_result = 0x7f0a020c;

  public static final int reverse = 0x7f0a020d;

  public static final int right = 0x7f0a020e;

  public static final int right_icon = 0x7f0a020f;

  public static final int right_side = 0x7f0a0210;

  public static final int ring = 0x7f0a0211;

  public static final int round_rect = 0x7f0a0212;

  public static final int rounded = 0x7f0a0213;

  /**
   * row_index_key at 0x0214 comes before the rv names because 'o' (0x6F) is lower than 'v' (0x76)
   * at the second character.
   */
  public static final int row_index_key = 0x7f0a0214;

  public static final int rvAllContent = 0x7f0a0215;

  public static final int rvContent = 0x7f0a0216;

  /**
   * rvEp, rvEpCollect, rvEpisode sort in that order. The bare prefix comes first, and after "rvEp"
   * capital 'C' is lower than lower-case 'i'.
   */
  public static final int rvEp = 0x7f0a0217;

  public static final int rvEpCollect = 0x7f0a0218;

  public static final int rvEpisode = 0x7f0a0219;

  public static final int rvEpisodeAll = 0x7f0a021a;

  public static final int rvFilms = 0x7f0a021b;

  public static final int rvIndex = 0x7f0a021c;

  public static final int rvList = 0x7f0a021d;

  public static final int rvMainVideo = 0x7f0a021e;

  public static final int rvMore = 0x7f0a021f;

  public static final int rvMultiList = 0x7f0a0220;

  public static final int rvMyContent = 0x7f0a0221;

  public static final int rvMyTime = 0x7f0a0222;

  public static final int rvOfficialTime = 0x7f0a0223;

  public static final int rvRecord = 0x7f0a0224;

  public static final int rvSearch = 0x7f0a0225;

  public static final int rvSearchResult = 0x7f0a0226;

  public static final int rvSource = 0x7f0a0227;

  public static final int rvTag = 0x7f0a0228;

  public static final int rvVideo = 0x7f0a0229;

  public static final int save_non_transition_alpha = 0x7f0a022a;

  public static final int save_overlay_view = 0x7f0a022b;

  public static final int scale = 0x7f0a022c;

  public static final int screen = 0x7f0a022d;

  public static final int scroll = 0x7f0a022e;

  public static final int scrollIndicatorDown = 0x7f0a022f;

  public static final int scrollIndicatorUp = 0x7f0a0230;

  public static final int scrollView = 0x7f0a0231;

  public static final int scrollView2 = 0x7f0a0232;

  public static final int scrollView3 = 0x7f0a0233;

  public static final int scrollable = 0x7f0a0234;

  public static final int search_badge = 0x7f0a0235;

  public static final int search_bar = 0x7f0a0236;

  public static final int search_book_contents_failed = 0x7f0a0237;

  public static final int search_book_contents_succeeded = 0x7f0a0238;

  public static final int search_button = 0x7f0a0239;

  public static final int search_close_btn = 0x7f0a023a;

  public static final int search_edit_frame = 0x7f0a023b;

  public static final int search_go_btn = 0x7f0a023c;

  public static final int search_mag_icon = 0x7f0a023d;

  public static final int search_plate = 0x7f0a023e;

  public static final int search_src_text = 0x7f0a023f;

  public static final int search_voice_btn = 0x7f0a0240;

  public static final int seekBar = 0x7f0a0241;

  public static final int seekBarLeft = 0x7f0a0242;

  public static final int seekBarRight = 0x7f0a0243;

  public static final int select_dialog_listview = 0x7f0a0244;

  public static final int selected = 0x7f0a0245;

  public static final int shortcut = 0x7f0a0246;

  public static final int showCustom = 0x7f0a0247;

  public static final int showHome = 0x7f0a0248;

  public static final int showTitle = 0x7f0a0249;

  public static final int single_choice = 0x7f0a024a;

  public static final int skipCollapsed = 0x7f0a024b;

  public static final int slide = 0x7f0a024c;

  public static final int smallLabel = 0x7f0a024d;

  public static final int small_close = 0x7f0a024e;

  public static final int small_id = 0x7f0a024f;

  public static final int smart = 0x7f0a0250;

  public static final int smartTabLayoutMain = 0x7f0a0251;

  public static final int snackbar_action = 0x7f0a0252;

  public static final int snackbar_text = 0x7f0a0253;

  public static final int snap = 0x7f0a0254;

  public static final int snapMargins = 0x7f0a0255;

  public static final int software = 0x7f0a0256;

  public static final int spacer = 0x7f0a0257;

  public static final int special_effects_controller_view_tag = 0x7f0a0258;

  public static final int spherical_gl_surface_view = 0x7f0a0259;

  public static final int split_action_bar = 0x7f0a025a;

  public static final int spread = 0x7f0a025b;

  public static final int spread_inside = 0x7f0a025c;

  /**
   * src_atop, src_in and src_over hold consecutive indices 0x025d to 0x025f, ordered by the text
   * after the underscore.
   */
  public static final int src_atop = 0x7f0a025d;

  public static final int src_in = 0x7f0a025e;

  public static final int src_over = 0x7f0a025f;

  /**
   * srlMultiList at 0x0260 comes before the srl_classics_ names, because capital 'M' (0x4D) sorts
   * below '_'. The five srl_classics_ names then fill 0x0261 to 0x0265.
   */
  public static final int srlMultiList = 0x7f0a0260;

  public static final int srl_classics_arrow = 0x7f0a0261;

  public static final int srl_classics_center = 0x7f0a0262;

  public static final int srl_classics_progress = 0x7f0a0263;

  public static final int srl_classics_title = 0x7f0a0264;

  public static final int srl_classics_update = 0x7f0a0265;

  public static final int standard = 0x7f0a0266;

  public static final int start = 0x7f0a0267;

  public static final int status_bar_latest_event_content = 0x7f0a0268;

  public static final int stretch = 0x7f0a0269;

  public static final int submenuarrow = 0x7f0a026a;

  public static final int submit_area = 0x7f0a026b;

  public static final int surfaceView = 0x7f0a026c;

  public static final int surface_container = 0x7f0a026d;

  public static final int surface_view = 0x7f0a026e;

  public static final int sv_content = 0x7f0a026f;

  public static final int sweep = 0x7f0a0270;

  public static final int tabListLayout = 0x7f0a0271;

  public static final int tabMain = 0x7f0a0272;

  public static final int tabMode = 0x7f0a0273;

  public static final int tabs = 0x7f0a0274;

  /**
   * tagLayoutBubble at 0x0275 comes before all the tag_ names, because 'L' sorts below '_'.
   */
  public static final int tagLayoutBubble = 0x7f0a0275;

  /**
   * The tag_ names form one run of 13 entries, from 0x0276 (630) to 0x0282 (642). Like every field
   * here, each is a distinct int within this class, so any two can be told apart as keys.
   */
  public static final int tag_accessibility_actions = 0x7f0a0276;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0277;

  public static final int tag_accessibility_heading = 0x7f0a0278;

  public static final int tag_accessibility_pane_title = 0x7f0a0279;

  public static final int tag_on_apply_window_listener = 0x7f0a027a;

  public static final int tag_on_receive_content_listener = 0x7f0a027b;

  public static final int tag_on_receive_content_mime_types = 0x7f0a027c;

  public static final int tag_screen_reader_focusable = 0x7f0a027d;

  public static final int tag_state_description = 0x7f0a027e;

  public static final int tag_transition_group = 0x7f0a027f;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0280;

  public static final int tag_unhandled_key_listeners = 0x7f0a0281;

  public static final int tag_window_insets_animation_callback = 0x7f0a0282;

  /**
   * The four test_ names take 0x0283 to 0x0286, between tag_window_insets_animation_callback and
   * text. This is because "tes" sorts after "tag" and before "tex".
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a0283;

  public static final int test_checkbox_app_button_tint = 0x7f0a0284;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0285;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0286;

  public static final int text = 0x7f0a0287;

  public static final int text1 = 0x7f0a0288;

  public static final int text2 = 0x7f0a0289;

  public static final int textEnd = 0x7f0a028a;

  public static final int textSpacerNoButtons = 0x7f0a028b;

  public static final int textSpacerNoTitle = 0x7f0a028c;

  public static final int textStart = 0x7f0a028d;

  /**
   * textView at 0x028e (654) starts a run like imageView's. textView1 comes next at 0x028f, and
   * textView10 through textView13 come before textView2.
   */
  public static final int textView = 0x7f0a028e;

  public static final int textView1 = 0x7f0a028f;

  public static final int textView10 = 0x7f0a0290;

  public static final int textView11 = 0x7f0a0291;

  public static final int textView12 = 0x7f0a0292;

  public static final int textView13 = 0x7f0a0293;

  /**
   * textView2 sits at 0x0294 (660), five slots after textView1. The four two-digit names beginning
   * with 1 sort between them.
   */
  public static final int textView2 = 0x7f0a0294;

  public static final int textView3 = 0x7f0a0295;

  public static final int textView4 = 0x7f0a0296;

  public static final int textView5 = 0x7f0a0297;

  public static final int textView6 = 0x7f0a0298;

  public static final int textView7 = 0x7f0a0299;

  public static final int textView8 = 0x7f0a029a;

  /**
   * textView9 at 0x029b ends the textView run. The text_input_ names follow, because '_' (0x5F)
   * sorts above capital 'V' and below lower-case 'i'.
   */
  public static final int textView9 = 0x7f0a029b;

  public static final int text_input_end_icon = 0x7f0a029c;

  public static final int text_input_start_icon = 0x7f0a029d;

  public static final int textinput_counter = 0x7f0a029e;

  public static final int textinput_error = 0x7f0a029f;

  public static final int textinput_helper_text = 0x7f0a02a0;

  public static final int textinput_placeholder = 0x7f0a02a1;

  public static final int textinput_prefix_text = 0x7f0a02a2;

  public static final int textinput_suffix_text = 0x7f0a02a3;

  public static final int texture_view = 0x7f0a02a4;

  public static final int thumb = 0x7f0a02a5;

  public static final int thumbIV = 0x7f0a02a6;

  public static final int time = 0x7f0a02a7;

  public static final int title = 0x7f0a02a8;

  public static final int titleDividerNoCustom = 0x7f0a02a9;

  public static final int title_template = 0x7f0a02aa;

  public static final int top = 0x7f0a02ab;

  public static final int topLine = 0x7f0a02ac;

  public static final int topPanel = 0x7f0a02ad;

  public static final int total = 0x7f0a02ae;

  public static final int touch_outside = 0x7f0a02af;

  public static final int trackView = 0x7f0a02b0;

  public static final int transition_current_scene = 0x7f0a02b1;

  public static final int transition_layout_save = 0x7f0a02b2;

  public static final int transition_position = 0x7f0a02b3;

  public static final int transition_scene_layoutid_cache = 0x7f0a02b4;

  public static final int transition_transform = 0x7f0a02b5;

  public static final int tutorialViewPager = 0x7f0a02b6;

  /**
   * tvAddress at 0x02b7 opens the tv names that have a capital letter after "tv". They run through
   * tvYear at 0x030b, before any tv_ name.
   */
  public static final int tvAddress = 0x7f0a02b7;

  public static final int tvAllNoData = 0x7f0a02b8;

  public static final int tvBanner = 0x7f0a02b9;

  public static final int tvBrightnessPercent = 0x7f0a02ba;

  public static final int tvCancel = 0x7f0a02bb;

  public static final int tvChange = 0x7f0a02bc;

  public static final int tvChange2 = 0x7f0a02bd;

  public static final int tvCollect = 0x7f0a02be;

  public static final int tvContent = 0x7f0a02bf;

  public static final int tvContinue = 0x7f0a02c0;

  public static final int tvCountDown = 0x7f0a02c1;

  public static final int tvCountryAndType = 0x7f0a02c2;

  public static final int tvDuration = 0x7f0a02c3;

  public static final int tvDurationLeft = 0x7f0a02c4;

  public static final int tvDurationRight = 0x7f0a02c5;

  public static final int tvEp = 0x7f0a02c6;

  public static final int tvEpCollect = 0x7f0a02c7;

  public static final int tvEpisodeAllTitle = 0x7f0a02c8;

  public static final int tvEpisodeTitle = 0x7f0a02c9;

  public static final int tvErrorMessage = 0x7f0a02ca;

  public static final int tvFilmCount = 0x7f0a02cb;

  public static final int tvFireCount = 0x7f0a02cc;

  public static final int tvFullScreen1 = 0x7f0a02cd;

  public static final int tvFullScreen2 = 0x7f0a02ce;

  public static final int tvHighLightTime = 0x7f0a02cf;

  public static final int tvIntroContent = 0x7f0a02d0;

  public static final int tvIntroduction = 0x7f0a02d1;

  public static final int tvLandingVersion = 0x7f0a02d2;

  public static final int tvLine = 0x7f0a02d3;

  public static final int tvLive = 0x7f0a02d4;

  public static final int tvMessage1 = 0x7f0a02d5;

  public static final int tvMessage2 = 0x7f0a02d6;

  public static final int tvMessageToast = 0x7f0a02d7;

  public static final int tvMore = 0x7f0a02d8;

  public static final int tvMyNoData = 0x7f0a02d9;

  public static final int tvName = 0x7f0a02da;

  public static final int tvNativeAdTitle = 0x7f0a02db;

  public static final int tvNetSpeed = 0x7f0a02dc;

  public static final int tvNewVersion = 0x7f0a02dd;

  public static final int tvNewVersionLink = 0x7f0a02de;

  public static final int tvNextEpisode = 0x7f0a02df;

  public static final int tvNoData = 0x7f0a02e0;

  public static final int tvNowTime = 0x7f0a02e1;

  public static final int tvNowTimeLeft = 0x7f0a02e2;

  public static final int tvNowTimeRight = 0x7f0a02e3;

  public static final int tvOperationContent = 0x7f0a02e4;

  public static final int tvOperationLink = 0x7f0a02e5;

  public static final int tvProgressHint = 0x7f0a02e6;

  public static final int tvQuality1 = 0x7f0a02e7;

  public static final int tvQuality2 = 0x7f0a02e8;

  public static final int tvRank = 0x7f0a02e9;

  public static final int tvRecordChoice = 0x7f0a02ea;

  public static final int tvRecordDelete = 0x7f0a02eb;

  public static final int tvRecordEditor = 0x7f0a02ec;

  public static final int tvRecordTitle = 0x7f0a02ed;

  public static final int tvRocket = 0x7f0a02ee;

  public static final int tvScreenCast = 0x7f0a02ef;

  public static final int tvSearch = 0x7f0a02f0;

  public static final int tvSeekTime = 0x7f0a02f1;

  public static final int tvSkip = 0x7f0a02f2;

  public static final int tvSource = 0x7f0a02f3;

  public static final int tvSourceCancel = 0x7f0a02f4;

  public static final int tvSourceSpeed = 0x7f0a02f5;

  public static final int tvSourceTitle = 0x7f0a02f6;

  /**
   * tvSpeed1 to tvSpeed4 are consecutive, at 0x02f7 (759) to 0x02fa (762). Only here, where every
   * suffix is a single digit, does base plus (n - 1) give the field: 0x02f7 + 3 = 0x02fa =
   * tvSpeed4.
   */
  public static final int tvSpeed1 = 0x7f0a02f7;

  public static final int tvSpeed2 = 0x7f0a02f8;

  public static final int tvSpeed3 = 0x7f0a02f9;

  public static final int tvSpeed4 = 0x7f0a02fa;

  public static final int tvSubTitle = 0x7f0a02fb;

  public static final int tvSystemAnnounceLink = 0x7f0a02fc;

  public static final int tvSystemContent = 0x7f0a02fd;

  public static final int tvTab = 0x7f0a02fe;

  public static final int tvTagTitle = 0x7f0a02ff;

  public static final int tvTime = 0x7f0a0300;

  public static final int tvTitle = 0x7f0a0301;

  public static final int tvTitleType = 0x7f0a0302;

  public static final int tvToast = 0x7f0a0303;

  public static final int tvUpdateTime = 0x7f0a0304;

  public static final int tvVideoLenth = 0x7f0a0305;

  public static final int tvViewCount = 0x7f0a0306;

  public static final int tvViewer = 0x7f0a0307;

  public static final int tvVolumePercent = 0x7f0a0308;

  public static final int tvWatchAll = 0x7f0a0309;

  public static final int tvWatchedTime = 0x7f0a030a;

  public static final int tvYear = 0x7f0a030b;

  /**
   * tv_current follows tvYear because 'Y' (0x59) is lower than '_' (0x5F). The seven tv_ names
   * hold 0x030c to 0x0312.
   */
  public static final int tv_current = 0x7f0a030c;

  public static final int tv_dialogContext = 0x7f0a030d;

  public static final int tv_dialogTitle = 0x7f0a030e;

  public static final int tv_duration = 0x7f0a030f;

  public static final int tv_resolution = 0x7f0a0310;

  public static final int tv_url = 0x7f0a0311;

  public static final int tv_urlStr = 0x7f0a0312;

  public static final int unchecked = 0x7f0a0313;

  public static final int uniform = 0x7f0a0314;

  public static final int unlabeled = 0x7f0a0315;

  public static final int up = 0x7f0a0316;

  public static final int useLogo = 0x7f0a0317;

  /**
   * The four utv names sort by the word after "utv": Bottom, Left, Right, Top. They take 0x0318 to
   * 0x031b.
   */
  public static final int utvBottomIconView = 0x7f0a0318;

  public static final int utvLeftIconView = 0x7f0a0319;

  public static final int utvRightIconView = 0x7f0a031a;

  public static final int utvTopIconView = 0x7f0a031b;

  /**
   * vBack follows utvTopIconView because 'u' is lower than 'v' at the first character. It begins
   * the v names that have a capital second letter.
   */
  public static final int vBack = 0x7f0a031c;

  public static final int vBanner1Margin = 0x7f0a031d;

  public static final int vBanner2Margin = 0x7f0a031e;

  public static final int vBanner3Margin = 0x7f0a031f;

  public static final int vBg = 0x7f0a0320;

  public static final int vBg2 = 0x7f0a0321;

  public static final int vBgBigTitle = 0x7f0a0322;

  public static final int vBlankArea = 0x7f0a0323;

  public static final int vBottom = 0x7f0a0324;

  public static final int vBottomBgMargin = 0x7f0a0325;

  public static final int vChangeSourceHint = 0x7f0a0326;

  public static final int vFavClick = 0x7f0a0327;

  public static final int vFireCount = 0x7f0a0328;

  public static final int vLine = 0x7f0a0329;

  public static final int vMarginBottom = 0x7f0a032a;

  public static final int vSloganMargin = 0x7f0a032b;

  public static final int vSource1 = 0x7f0a032c;

  public static final int vSource2 = 0x7f0a032d;

  public static final int vTabBg = 0x7f0a032e;

  public static final int vTimeDividing = 0x7f0a032f;

  public static final int vTop = 0x7f0a0330;

  /**
   * vertical at 0x0331 comes after vTop, because lower-case 'e' (0x65) sorts above capital 'T'
   * (0x54).
   */
  public static final int vertical = 0x7f0a0331;

  public static final int video_decoder_gl_surface_view = 0x7f0a0332;

  public static final int view = 0x7f0a0333;

  public static final int view2 = 0x7f0a0334;

  public static final int view3 = 0x7f0a0335;

  public static final int view4 = 0x7f0a0336;

  public static final int view5 = 0x7f0a0337;

  /**
   * viewClickArea and viewClicklArea are separate fields with separate values, 0x0338 and 0x0339.
   * Their order comes from the eleventh character, where 'A' (0x41) sorts below 'l' (0x6C).
   * Renaming or removing one does not change the other name's meaning.
   */
  public static final int viewClickArea = 0x7f0a0338;

  public static final int viewClicklArea = 0x7f0a0339;

  public static final int viewPageMain = 0x7f0a033a;

  public static final int viewPager = 0x7f0a033b;

  public static final int view_offset_helper = 0x7f0a033c;

  public static final int view_tree_lifecycle_owner = 0x7f0a033d;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a033e;

  public static final int view_tree_view_model_store_owner = 0x7f0a033f;

  public static final int viewfinder_view = 0x7f0a0340;

  public static final int visible = 0x7f0a0341;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0342;

  public static final int volume_progressbar = 0x7f0a0343;

  public static final int vpTopImg = 0x7f0a0344;

  public static final int when_playing = 0x7f0a0345;

  public static final int widget_container = 0x7f0a0346;

  public static final int withText = 0x7f0a0347;

  public static final int withinBounds = 0x7f0a0348;

  public static final int wrap = 0x7f0a0349;

  public static final int wrap_content = 0x7f0a034a;

  /**
   * zero_corner_chip and zoom come before the zxing_ names, because 'e' and 'o' are both lower
   * than 'x' at the second character.
   */
  public static final int zero_corner_chip = 0x7f0a034b;

  public static final int zoom = 0x7f0a034c;

  /**
   * The zxing_ names form the last run, 13 entries from 0x034d (845) to 0x0359 (857).
   */
  public static final int zxing_back_button = 0x7f0a034d;

  public static final int zxing_barcode_scanner = 0x7f0a034e;

  public static final int zxing_barcode_surface = 0x7f0a034f;

  public static final int zxing_camera_closed = 0x7f0a0350;

  public static final int zxing_camera_error = 0x7f0a0351;

  public static final int zxing_decode = 0x7f0a0352;

  public static final int zxing_decode_failed = 0x7f0a0353;

  public static final int zxing_decode_succeeded = 0x7f0a0354;

  public static final int zxing_possible_result_points = 0x7f0a0355;

  public static final int zxing_preview_failed = 0x7f0a0356;

  public static final int zxing_prewiew_size_ready = 0x7f0a0357;

  public static final int zxing_status_view = 0x7f0a0358;

  /**
   * This is the highest value, 0x7f0a0359, entry 857. 858 fields cover entries 0 to 857 with no
   * gaps. In decimal it is 32522 × 65536 + 857 = 2,131,362,649, below Integer.MAX_VALUE. So every
   * field is a positive int, and ordering the fields by value matches ordering them by name.
   */
  public static final int zxing_viewfinder_view = 0x7f0a0359;

  /**
   * Private and empty, so no instance can be made from outside. All members are static, so none is
   * ever needed.
   */
  private R$id() {}
}
