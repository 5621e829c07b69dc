/*
 * Defines a single holder of named int identifiers, most grouped by a name prefix such as btn_,
 * iv_, tv_, layout_, progress_ or checkbox_, so that other code can refer to each number by name.
 * Most fields get their value in their own declaration and are therefore compile-time constants.
 * The rest are declared blank and get their value in the static initializer at the end of the
 * class. Nothing changes after class initialization and there are no methods. The only ordering
 * rule is that reading a blank-final field from elsewhere first runs that initializer, which sets
 * all such fields at once.
 */
package com.game.motionelf;

/**
 * Declared final, so no class can extend it. Declarations run mostly in ASCII name order. That
 * order puts upper-case suffixes ahead of lower-case ones (key_Z before key_button_1) and a
 * capital letter ahead of an underscore (layout_relativeLayout before layout_relative_game). A few
 * names, such as btn_tormeren and ll_popu_tormeren, sit outside that order, so look a field up by
 * name rather than by position. Position never affects any value.
 */
public final class ViewIds {

    /**
     * Values here do not follow declaration order. action_settings (2131363375) is one below
     * action_help (2131363376), which is one below action_key_detect (2131363377). Throughout the
     * class a value is fixed by its own initializer, never by position, so reordering declarations
     * changes nothing. Code that compares or sorts these ints must not assume that name order
     * matches numeric order.
     */
    public static final int action_help = 2131363376;

    public static final int action_key_detect = 2131363377;

    public static final int action_settings = 2131363375;

    /**
     * add_1 is declared without an initializer, as a blank final. Java requires it to be assigned
     * exactly once, which happens in the static block at the end of the class (2131363231). Unlike
     * a field initialized in its declaration, it is not a constant expression, so it cannot be a
     * switch case label. Another class that reads it gets the value at run time, after ViewIds has
     * been initialized.
     */
    public static final int add_1;

    /**
     * add_2 (2131363234) pairs with gridview_2 (2131363233) just as add_1 (2131363231) pairs with
     * gridview_1 (2131363230): in each pair the add_ value is one above its gridview_ value.
     * layout_turn_hold (2131363232), a compile-time constant, falls between the two pairs. The
     * five values from 2131363230 to 2131363234 therefore mix both initialization styles.
     */
    public static final int add_2;

    /**
     * add_stop_key (2131362676) is one above value_stop_key (2131362675), and both come right
     * after btn_edit_macro (2131362674). All three are assigned in the static block, so their
     * adjacency shows only in those assignments, not in these declarations.
     */
    public static final int add_stop_key;

    /**
     * anim_hero (2131363243) sits between layout_hero_cfg (2131363242) and btn_hero_cfg
     * (2131363244). anim_strategy_common likewise sits between layout_strategy_common and
     * btn_strategy_common (2131363251 to 2131363253), and anim_strategy (2131363256) directly
     * follows layout_strategy. All three anim_ fields are assigned in the static block.
     */
    public static final int anim_hero;

    public static final int anim_strategy;

    public static final int anim_strategy_common;

    /**
     * app_name is initialized in its declaration, which makes it a compile-time constant. Java
     * copies its value into every class that refers to it when that class is compiled, so a
     * changed value reaches those classes only after they are recompiled. Such a read also does
     * not cause ViewIds to be initialized, whereas a read of a static-block field such as add_1
     * does.
     */
    public static final int app_name = 2131362491;

    public static final int apply = 2131362262;

    public static final int back = 2131361812;

    public static final int background = 2131361834;

    public static final int bg_gamepad_color = 2131362317;

    public static final int btn_3 = 2131362884;

    /**
     * btn_a belongs to a run of fourteen consecutive values that does not follow name order:
     * btn_lt 2131362849, btn_lb 2131362850, btn_left_js 2131362851, btn_left_js_inside 2131362852,
     * btn_up 2131362853, btn_down 2131362854, btn_rt 2131362855, btn_rb 2131362856, btn_a
     * 2131362857, btn_b 2131362858, btn_x 2131362859, btn_y 2131362860, btn_right_js 2131362861,
     * btn_right_js_inside 2131362862. sp_rotation (2131362863) and btn_local1 to btn_local4
     * (2131362864 to 2131362867) continue it.
     */
    public static final int btn_a = 2131362857;

    public static final int btn_acceleration = 2131362938;

    public static final int btn_account_manager = 2131362951;

    public static final int btn_action = 2131362225;

    public static final int btn_apex_close = 2131362470;

    public static final int btn_apex_go = 2131362471;

    public static final int btn_b = 2131362858;

    public static final int btn_back = 2131361846;

    public static final int btn_back_icon = 2131361869;

    public static final int btn_ble = 2131362947;

    public static final int btn_border_disable = 2131362994;

    public static final int btn_buy = 2131362567;

    public static final int btn_buy_xiaoyou = 2131362128;

    /**
     * btn_cancel, btn_close and btn_confirm are blank finals whose values (2131362021, 2131362077
     * and 2131362094) are set in the static block. A declaration and its assignment there must
     * change together. A blank final left unassigned or assigned twice stops the class from
     * compiling, and so does an assignment to a name not declared here.
     */
    public static final int btn_cancel;

    public static final int btn_check = 2131362753;

    public static final int btn_close;

    public static final int btn_cm = 2131362916;

    public static final int btn_computer = 2131362132;

    public static final int btn_confirm;

    public static final int btn_continue = 2131362888;

    public static final int btn_copy = 2131361898;

    public static final int btn_desc = 2131362963;

    public static final int btn_desc2 = 2131362997;

    public static final int btn_detail = 2131362501;

    public static final int btn_dl = 2131362910;

    public static final int btn_down = 2131362854;

    public static final int btn_down_y = 2131362985;

    public static final int btn_download_manager = 2131362955;

    public static final int btn_download_now = 2131362452;

    public static final int btn_edit_config;

    public static final int btn_edit_import = 2131363240;

    public static final int btn_edit_macro;

    public static final int btn_exit = 2131362882;

    /**
     * btn_tormeren is declared between btn_exit and btn_fps_data1_down, outside the name order
     * kept by most of its neighbours. Its value, 2131362942, completes a four-value group with
     * ll_popu_tormeren (2131362939), pop_kongkong_bg (2131362940) and iv_pop_kk (2131362941). That
     * group is one of the short popup rows described at ll_popu_acceleration.
     */
    public static final int btn_tormeren = 2131362942;

    /**
     * tv_fps_data1 (2131363051) through btn_pb_fps_data2 (2131363065) form fifteen consecutive
     * values. For data1 the order is tv_, layout_, btn_…_down, btn_…_up, progress_, tv_value_,
     * btn_pb_ (2131363051 to 2131363057). fps_line_2 (2131363058) separates it from the data2
     * group, which repeats that order from 2131363059 to 2131363065. The joy, mousetrack, trigger,
     * singletouch, slide and both wheel data groups use the same seven-slot order.
     */
    public static final int btn_fps_data1_down = 2131363053;

    public static final int btn_fps_data1_up = 2131363054;

    public static final int btn_fps_data2_down = 2131363061;

    public static final int btn_fps_data2_up = 2131363062;

    /**
     * layout_fps (2131362999) opens an eight-value run: tv_title_fps, layout_fps_sub, btn_fps_down
     * (2131363002), btn_fps_up (2131363003), progress_fps, tv_value_fps and btn_pb_fps
     * (2131363006). layout_turnround (2131363014) repeats exactly this order up to
     * btn_pb_turnround (2131363021). Each turnround value is therefore its fps counterpart plus
     * 15.
     */
    public static final int btn_fps_down = 2131363002;

    public static final int btn_fps_up = 2131363003;

    public static final int btn_gc_bg = 2131362506;

    public static final int btn_gc_search = 2131362363;

    public static final int btn_get = 2131362522;

    public static final int btn_go = 2131362879;

    public static final int btn_go_forum = 2131362218;

    public static final int btn_go_play_games = 2131362726;

    public static final int btn_gosetting = 2131361809;

    public static final int btn_help = 2131362140;

    public static final int btn_help_fail = 2131362141;

    /**
     * btn_hero_cfg (2131363244) and btn_hero_cfg_base (2131363238) are both assigned in the static
     * block, six apart. btn_hero_cfg_base is followed by tv_normal_base (2131363239) and then by
     * btn_edit_import (2131363240), which is a compile-time constant. This stretch therefore mixes
     * the two initialization styles again.
     */
    public static final int btn_hero_cfg;

    public static final int btn_hero_cfg_base;

    /**
     * From btn_edit_config (2131363184) to 2131363192, nine consecutive values are all assigned in
     * the static block. In order they are btn_edit_config, btn_more_game, btn_show_hide_config,
     * layout_help, btn_hero_config, tv_normal, btn_import, btn_strategy and one more btn_strategy_
     * field. iv_advert (2131363193), next in sequence, is a compile-time constant.
     */
    public static final int btn_hero_config;

    public static final int btn_huawei = 2131362107;

    public static final int btn_iknow = 2131363176;

    public static final int btn_im = 2131362922;

    public static final int btn_import;

    /**
     * Joy entries run from tv_joy_radius (2131363028) to btn_pb_joy_data2 (2131363050) with no
     * gap. First comes a radius group of seven values in the tv_, layout_, down, up, progress_,
     * tv_value_, btn_pb_ order. Then come joy_line_1 (2131363035), the data1 group, joy_line_2
     * (2131363043) and the data2 group. So btn_joy_data1_down is 2131363028 + 10 = 2131363038.
     */
    public static final int btn_joy_data1_down = 2131363038;

    public static final int btn_joy_data1_up = 2131363039;

    public static final int btn_joy_data2_down = 2131363046;

    public static final int btn_joy_data2_up = 2131363047;

    public static final int btn_joy_radius_down = 2131363030;

    public static final int btn_joy_radius_up = 2131363031;

    /**
     * btn_key_test (2131362703) and btn_keymapping_test (2131362716) hold matching positions in
     * two parallel blocks. Each sits just before its block's info layout (layout_gamepad_info
     * 2131362704, layout_keymapping_info 2131362717). Each info layout is followed by an info line
     * and then the version-title, version, mode-title and mode entries, in that order.
     */
    public static final int btn_key_test = 2131362703;

    /**
     * The _t fields come in three triples ordered layout_, tv_, btn_: layout_gamepad_t,
     * tv_gamepad_state_t, btn_key_test_t (2131362736 to 2131362738), then layout_keymapping_t,
     * tv_keymapping_state_t, btn_keymapping_start_t (2131362739 to 2131362741), then
     * layout_keymapping_test_t, tv_keymapping_test_t, btn_keymapping_test_t (2131362742 to
     * 2131362744).
     */
    public static final int btn_key_test_t = 2131362738;

    public static final int btn_keymapping_start_t = 2131362741;

    public static final int btn_keymapping_test = 2131362716;

    public static final int btn_keymapping_test_t = 2131362744;

    public static final int btn_lb = 2131362850;

    public static final int btn_leeco = 2131362119;

    public static final int btn_left;

    public static final int btn_left_js = 2131362851;

    public static final int btn_left_js_inside = 2131362852;

    public static final int btn_local = 2131363160;

    public static final int btn_local1 = 2131362864;

    public static final int btn_local2 = 2131362865;

    public static final int btn_local3 = 2131362866;

    public static final int btn_local4 = 2131362867;

    public static final int btn_lt = 2131362849;

    public static final int btn_main;

    public static final int btn_main_all = 2131363292;

    public static final int btn_main_community = 2131362465;

    public static final int btn_main_connection = 2131362466;

    public static final int btn_main_help = 2131362462;

    public static final int btn_main_help1 = 2131362464;

    /**
     * layout_keymapping_gamepad, btn_main_keymapping_gamepad, iv_main_keymapping_gamepad and
     * tv_main_keymapping_gamepad hold 2131362454 to 2131362457. The _t variants repeat that order
     * from 2131362475 to 2131362478, so each _t value is its plain counterpart plus 21.
     */
    public static final int btn_main_keymapping_gamepad = 2131362455;

    public static final int btn_main_keymapping_gamepad_t = 2131362476;

    /**
     * The three btn_main_page_ fields are declared in the order manager, my, promotion by name.
     * Their values run my (2131362023), promotion (2131362024), manager (2131362025), directly
     * after iv_shortcut_function (2131362022).
     */
    public static final int btn_main_page_manager = 2131362025;

    public static final int btn_main_page_my = 2131362023;

    public static final int btn_main_page_promotion = 2131362024;

    public static final int btn_main_search = 2131362459;

    public static final int btn_main_tv = 2131363293;

    public static final int btn_meizu = 2131362111;

    public static final int btn_mi = 2131362101;

    /**
     * btn_minus (2131362967) and btn_plus (2131362968) are assigned in the static block, yet they
     * sit inside a run of compile-time constants. The run is layout_radius 2131362964,
     * tv_title_radius 2131362965, layout_radius_sub 2131362966, these two, progress_radius
     * 2131362969, tv_value_radius 2131362970, btn_pb_radius 2131362971 and btn_radius_disable
     * 2131362972. A switch over this run can use every member except btn_minus and btn_plus as a
     * case label.
     */
    public static final int btn_minus;

    /**
     * btn_minus_1 (2131362611) belongs to two parallel bar groups. The first runs layout_two_bar
     * 2131362608, tv_1, layout_bar_1, then btn_minus_1, seekbar_1, btn_plus_1, value_1,
     * layout_tip_1, tip_left_1 and tip_right_1, ending at 2131362617. tv_2 (2131362618) starts the
     * second group in the same order, ending at tip_right_2 (2131362626). The minus, seekbar,
     * plus, value order recurs in the senior, macro and third-bar groups.
     */
    public static final int btn_minus_1;

    public static final int btn_minus_2;

    public static final int btn_minus_3;

    public static final int btn_mm_flydigicontrol_name = 2131362556;

    public static final int btn_mm_gamemanager_name = 2131362558;

    public static final int btn_mm_pay_name = 2131362564;

    public static final int btn_monster = 2131362732;

    public static final int btn_more;

    public static final int btn_more_game;

    /**
     * layout_mousetrack (2131363138) heads the mousetrack data1 and data2 groups, which
     * mousetrack_line_2 (2131363146) separates. Each group has seven values in the fps data order.
     * So btn_mousetrack_data2_down is 2131363147 + 2 = 2131363149, two above tv_mousetrack_data2.
     */
    public static final int btn_mousetrack_data1_down = 2131363141;

    public static final int btn_mousetrack_data1_up = 2131363142;

    public static final int btn_mousetrack_data2_down = 2131363149;

    public static final int btn_mousetrack_data2_up = 2131363150;

    public static final int btn_network = 2131363161;

    public static final int btn_new = 2131362088;

    public static final int btn_next = 2131362056;

    public static final int btn_ok = 2131362762;

    public static final int btn_old = 2131362089;

    public static final int btn_oppo = 2131362066;

    /**
     * For each of the eighteen btn_pb_ fields, the tv_value_ field with the same suffix is one
     * below it and the progress_ field two below. For example, btn_pb_fps is 2131363006,
     * tv_value_fps 2131363005 and progress_fps 2131363004. Likewise btn_pb_sensitivity_y is
     * 2131362989, tv_value_sensitivity_y 2131362988 and progress_sensitivity_y 2131362987.
     * progress_indicator (2131363279) is not part of this pattern.
     */
    public static final int btn_pb_fps = 2131363006;

    public static final int btn_pb_fps_data1 = 2131363057;

    public static final int btn_pb_fps_data2 = 2131363065;

    public static final int btn_pb_joy_data1 = 2131363042;

    public static final int btn_pb_joy_data2 = 2131363050;

    public static final int btn_pb_joy_radius = 2131363034;

    public static final int btn_pb_mousetrack_data1 = 2131363145;

    public static final int btn_pb_mousetrack_data2 = 2131363153;

    public static final int btn_pb_radius = 2131362971;

    /**
     * Sensitivity entries run from layout_sensitivity (2131362973) to btn_show (2131362998). The
     * first group is layout_sensitivity, tv_title_sensitivity, checkbox_xy_auto,
     * layout_sensitivity_sub, progress_, tv_value_, btn_pb_sensitivity and btn_sensitivity_disable
     * (2131362980). layout_line3 follows, then the _y group from 2131362982 to 2131362990. That
     * group puts btn_down_y and btn_up_y between its sub layout and its progress bar. The run ends
     * with layout_line4, layout_border, checkbox_view, btn_border_disable and the desc2 entries.
     */
    public static final int btn_pb_sensitivity = 2131362979;

    public static final int btn_pb_sensitivity_y = 2131362989;

    public static final int btn_pb_singletouch_data1 = 2131363080;

    public static final int btn_pb_slide_data1 = 2131363097;

    public static final int btn_pb_trigger_data1 = 2131363129;

    public static final int btn_pb_trigger_data2 = 2131363137;

    public static final int btn_pb_turnround = 2131363021;

    public static final int btn_pb_wheel0_data1 = 2131363109;

    public static final int btn_pb_wheel1_data1 = 2131363121;

    public static final int btn_plus;

    public static final int btn_plus_1;

    public static final int btn_plus_2;

    public static final int btn_plus_3;

    public static final int btn_post = 2131362801;

    public static final int btn_promotion_go = 2131362011;

    public static final int btn_promotion_skip = 2131362012;

    public static final int btn_q1 = 2131362131;

    public static final int btn_radius_disable = 2131362972;

    public static final int btn_rb = 2131362856;

    public static final int btn_refresh;

    public static final int btn_right;

    public static final int btn_right_js = 2131362861;

    public static final int btn_right_js_inside = 2131362862;

    public static final int btn_root = 2131362133;

    public static final int btn_rt = 2131362855;

    public static final int btn_run_background = 2131362881;

    public static final int btn_save1 = 2131363165;

    public static final int btn_save2 = 2131363166;

    public static final int btn_save3 = 2131363167;

    /**
     * btn_screenshot_b (2131361993) is one below btn_screenshot_a (2131361994), and
     * btn_screenshot_c is 2131361995. The run continues with iv_touch_point1 to iv_touch_point5,
     * where iv_touch_pointN is 2131361995 + N; for example, N = 3 gives 2131361998.
     */
    public static final int btn_screenshot_a = 2131361994;

    public static final int btn_screenshot_b = 2131361993;

    public static final int btn_screenshot_c = 2131361995;

    public static final int btn_search = 2131362934;

    /**
     * The digit keys are consecutive but wrap around. btn_search_N is 2131362429 + N for N from 1
     * to 9 (N = 4 gives 2131362433), and btn_search_0 comes last at 2131362439, right after
     * btn_search_9. Deriving a digit from one of these values by subtraction therefore needs a
     * separate case for 0. tv_search_favorite (2131362440) follows.
     */
    public static final int btn_search_0 = 2131362439;

    public static final int btn_search_1 = 2131362430;

    public static final int btn_search_2 = 2131362431;

    public static final int btn_search_3 = 2131362432;

    public static final int btn_search_4 = 2131362433;

    public static final int btn_search_5 = 2131362434;

    public static final int btn_search_6 = 2131362435;

    public static final int btn_search_7 = 2131362436;

    public static final int btn_search_8 = 2131362437;

    public static final int btn_search_9 = 2131362438;

    /**
     * btn_search_a to btn_search_z are 26 consecutive values from 2131362404 to 2131362429. A
     * letter's value is 2131362404 plus its zero-based position in the alphabet; m, at position
     * 12, gives 2131362416. Directly below are tv_search_title (2131362400), tv_search_input,
     * btn_search_clear and btn_search_delete (2131362403). btn_search_1 continues the run at
     * 2131362430.
     */
    public static final int btn_search_a = 2131362404;

    public static final int btn_search_b = 2131362405;

    public static final int btn_search_c = 2131362406;

    public static final int btn_search_clear = 2131362402;

    public static final int btn_search_d = 2131362407;

    public static final int btn_search_delete = 2131362403;

    public static final int btn_search_e = 2131362408;

    public static final int btn_search_f = 2131362409;

    public static final int btn_search_g = 2131362410;

    public static final int btn_search_h = 2131362411;

    public static final int btn_search_i = 2131362412;

    public static final int btn_search_j = 2131362413;

    public static final int btn_search_k = 2131362414;

    public static final int btn_search_l = 2131362415;

    public static final int btn_search_m = 2131362416;

    public static final int btn_search_n = 2131362417;

    public static final int btn_search_o = 2131362418;

    public static final int btn_search_p = 2131362419;

    public static final int btn_search_q = 2131362420;

    public static final int btn_search_r = 2131362421;

    public static final int btn_search_s = 2131362422;

    public static final int btn_search_t = 2131362423;

    public static final int btn_search_u = 2131362424;

    public static final int btn_search_v = 2131362425;

    public static final int btn_search_w = 2131362426;

    public static final int btn_search_x = 2131362427;

    public static final int btn_search_y = 2131362428;

    public static final int btn_search_z = 2131362429;

    /**
     * The senior setting fields, all assigned in the static block, interleave three rows. Row 1's
     * btn_senior_minus_1, senior_seekbar_1, btn_senior_plus_1 and senior_value_1 are 2131362638 to
     * 2131362641. Row 2 takes 2131362645 to 2131362648 and row 3 takes 2131362654 to 2131362657.
     * Before each row sit tv_switch_subname_N, key_value_N and key_button_N (row 1: 2131362635 to
     * 2131362637). In row 3, question_3 (2131362653) takes the slot before btn_senior_minus_3.
     */
    public static final int btn_senior_minus_1;

    public static final int btn_senior_minus_2;

    public static final int btn_senior_minus_3;

    public static final int btn_senior_plus_1;

    public static final int btn_senior_plus_2;

    public static final int btn_senior_plus_3;

    public static final int btn_sensitivity_disable = 2131362980;

    public static final int btn_sensitivity_disable_y = 2131362990;

    public static final int btn_set_fwindow = 2131361843;

    public static final int btn_setting = 2131361811;

    public static final int btn_setting_1 = 2131362017;

    public static final int btn_setting_2 = 2131362018;

    public static final int btn_share;

    public static final int btn_short_msg = 2131362219;

    public static final int btn_show = 2131362998;

    public static final int btn_show_hide_config;

    /**
     * layout_singletouch (2131363066) is followed by six checkboxes: checkbox_normal,
     * checkbox_continue, checkbox_attack, checkbox_wheelcancel, checkbox_constpress and
     * checkbox_constrelease (2131363067 to 2131363072). Then come singletouch_line_1 and the
     * seven-value data1 group, from tv_singletouch_data1 (2131363074) to btn_pb_singletouch_data1
     * (2131363080). btn_singletouch_data1_down is its third value, 2131363076.
     */
    public static final int btn_singletouch_data1_down = 2131363076;

    public static final int btn_singletouch_data1_up = 2131363077;

    public static final int btn_skip = 2131362016;

    public static final int btn_skip_t = 2131362479;

    /**
     * layout_slide (2131363081) is followed by eight direction checkboxes, then slide_line_1
     * (2131363090) and the data1 group from tv_slide_data1 (2131363091) to btn_pb_slide_data1
     * (2131363097). btn_slide_data1_down (2131363093) and btn_slide_data1_up (2131363094) sit just
     * before progress_slide_data1, as in the other data groups.
     */
    public static final int btn_slide_data1_down = 2131363093;

    public static final int btn_slide_data1_up = 2131363094;

    public static final int btn_start = 2131362847;

    /**
     * btn_strategy (2131363191) lies apart from the later strategy runs. Those runs are
     * layout_hero_cfg, anim_hero, btn_hero_cfg and desc_hero_cfg (2131363242 to 2131363245). Next
     * come layout_strategy_common_free, its btn_ and btn_…_iknow fields, desc_strategy_common_free
     * and line_strategy_common_free (2131363246 to 2131363250). Last are layout_strategy_common,
     * anim_strategy_common, btn_strategy_common and desc_strategy_common (2131363251 to
     * 2131363254). In each run the desc_ and line_ fields are compile-time constants, and the rest
     * are assigned in the static block.
     */
    public static final int btn_strategy;

    public static final int btn_strategy_common;

    public static final int btn_strategy_common_free;

    public static final int btn_strategy_common_free_iknow;

    public static final int btn_strategy_other;

    public static final int btn_strategy_smoba;

    public static final int btn_switch = 2131363222;

    public static final int btn_tips_left;

    public static final int btn_tips_right;

    /**
     * layout_trigger (2131363122) heads trigger data1 (2131363123 to 2131363129), then
     * trigger_line_2 (2131363130), then trigger data2 (2131363131 to 2131363137). Each data group
     * uses the seven-value order of the fps data groups. The run ends at btn_pb_trigger_data2, and
     * layout_mousetrack begins at the next value, 2131363138.
     */
    public static final int btn_trigger_data1_down = 2131363125;

    public static final int btn_trigger_data1_up = 2131363126;

    public static final int btn_trigger_data2_down = 2131363133;

    public static final int btn_trigger_data2_up = 2131363134;

    /**
     * btn_turnround_down (2131363017) and btn_turnround_up (2131363018) come immediately before
     * progress_turnround (2131363019). These are the same slots btn_fps_down and btn_fps_up hold
     * in the fps run. layout_shadow2 (2131363013) comes just before the turnround run and
     * layout_shadow3 (2131363022) just after it.
     */
    public static final int btn_turnround_down = 2131363017;

    public static final int btn_turnround_up = 2131363018;

    public static final int btn_tutorial_open = 2131362123;

    public static final int btn_um = 2131362928;

    public static final int btn_up = 2131362853;

    public static final int btn_up_y = 2131362986;

    public static final int btn_usbsetting = 2131362047;

    public static final int btn_vivo = 2131362115;

    public static final int btn_wee2 = 2131362130;

    /**
     * The wheel entries form two parallel groups of twelve values. Each group is layout_wheel0,
     * checkbox_wheel0_view, checkbox_wheel0_reverse, checkbox_wheel0_alone, wheel0_line_1 and then
     * the seven-value data1 group, from 2131363098 to 2131363109. The wheel1 group repeats that
     * order from 2131363110 to 2131363121. Each wheel1 value is its wheel0 counterpart plus 12;
     * for example, btn_wheel1_data1_down = 2131363105 + 12 = 2131363117.
     */
    public static final int btn_wheel0_data1_down = 2131363105;

    public static final int btn_wheel0_data1_up = 2131363106;

    public static final int btn_wheel1_data1_down = 2131363117;

    public static final int btn_wheel1_data1_up = 2131363118;

    public static final int btn_x = 2131362859;

    public static final int btn_x9 = 2131362051;

    public static final int btn_x9e = 2131362055;

    public static final int btn_xiaoyou = 2131362125;

    public static final int btn_y = 2131362860;

    public static final int button_1 = 2131361974;

    public static final int button_2 = 2131361975;

    public static final int button_3 = 2131361976;

    public static final int button_4 = 2131361980;

    public static final int button_5 = 2131361981;

    public static final int button_a = 2131361952;

    public static final int button_alt = 2131361979;

    public static final int button_b = 2131361953;

    public static final int button_back = 2131361938;

    public static final int button_c = 2131361946;

    public static final int button_ctrl = 2131361977;

    public static final int button_down = 2131361943;

    public static final int button_home = 2131361939;

    /**
     * button_km_w, button_km_a, button_km_s and button_km_d hold 2131361985 to 2131361988 in that
     * order, not in name order. button_km_mouse_left, button_km_mouse_middle,
     * button_km_mouse_right and button_km_mouse_bottom follow at 2131361989 to 2131361992. view_lj
     * (2131361983) and view_rj (2131361984) precede them.
     */
    public static final int button_km_a = 2131361986;

    public static final int button_km_d = 2131361988;

    public static final int button_km_mouse_bottom = 2131361992;

    public static final int button_km_mouse_left = 2131361989;

    public static final int button_km_mouse_middle = 2131361990;

    public static final int button_km_mouse_right = 2131361991;

    public static final int button_km_s = 2131361987;

    public static final int button_km_w = 2131361985;

    /**
     * button_lb (2131361933) starts the button_ run. Its first nineteen values go lb, rb, lt, rt,
     * select, back, home, menu, start, up, down, left, right, c, z, m1, m2, m3, m4, ending at
     * 2131361951. The iv_ run starting at iv_lb uses the same order for these names, so each iv_
     * value is the button_ value plus 880. For example, button_menu 2131361940 + 880 = 2131362820
     * = iv_menu. The rule stops there: button_a + 880 = 2131362832, which is iv_y.
     */
    public static final int button_lb = 2131361933;

    public static final int button_left = 2131361944;

    public static final int button_lj = 2131361956;

    public static final int button_lt = 2131361935;

    public static final int button_m1 = 2131361948;

    public static final int button_m2 = 2131361949;

    public static final int button_m3 = 2131361950;

    public static final int button_m4 = 2131361951;

    public static final int button_menu = 2131361940;

    /**
     * The button_mouse_ values run left (2131361966), middle, right, wheelp, wheelm, forword,
     * backword (2131361972), which is not name order. They sit between value_electricity
     * (2131361965) and button_shift (2131361973), inside the wider button_ run.
     */
    public static final int button_mouse_backword = 2131361972;

    public static final int button_mouse_forword = 2131361971;

    public static final int button_mouse_left = 2131361966;

    public static final int button_mouse_middle = 2131361967;

    public static final int button_mouse_right = 2131361968;

    public static final int button_mouse_wheelm = 2131361970;

    public static final int button_mouse_wheelp = 2131361969;

    public static final int button_rb = 2131361934;

    public static final int button_right = 2131361945;

    public static final int button_rj = 2131361959;

    public static final int button_rt = 2131361936;

    public static final int button_select = 2131361937;

    public static final int button_shift = 2131361973;

    public static final int button_show_cloud = 2131361815;

    public static final int button_show_local = 2131361828;

    public static final int button_start = 2131361941;

    public static final int button_thumbl = 2131361957;

    public static final int button_thumbr = 2131361958;

    public static final int button_up = 2131361942;

    public static final int button_win = 2131361978;

    public static final int button_x = 2131361955;

    public static final int button_y = 2131361954;

    public static final int button_z = 2131361947;

    /**
     * category_image (2131363177) is one below category_btn (2131363178), though declared after
     * it, and both are assigned in the static block. btn_iknow (2131363176) sits just below them.
     * layout_no_again (2131363179) and layout_menu (2131363180) sit just above.
     */
    public static final int category_btn;

    public static final int category_image;

    public static final int cb_other = 2131362758;

    public static final int cb_x924g = 2131362756;

    public static final int cb_x9e = 2131362757;

    public static final int checkbox = 2131362599;

    /**
     * checkbox_1 (2131362661) and checkbox_2 (2131362662) follow layout_checkbox (2131362660). In
     * the same way, layout_checkbox_3 (2131362670) is followed by checkbox_3_image and
     * checkbox_3_name. Between these sit layout_gua, question_gua, the third bar group and
     * layout_gua_cover (2131362669). The third bar group is btn_minus_3, seekbar_3, btn_plus_3 and
     * value_3 at 2131362665 to 2131362668. Each field named here is assigned in the static block.
     */
    public static final int checkbox_1;

    public static final int checkbox_2;

    public static final int checkbox_3_image;

    public static final int checkbox_3_name;

    /**
     * checkbox_attack (2131363069) is the third of six checkboxes after layout_singletouch. The
     * full value order is normal 2131363067, continue 2131363068, attack, wheelcancel 2131363070,
     * constpress 2131363071 and constrelease 2131363072. Their sequence comes from value order,
     * not name order.
     */
    public static final int checkbox_attack = 2131363069;

    public static final int checkbox_constpress = 2131363071;

    public static final int checkbox_constrelease = 2131363072;

    public static final int checkbox_continue = 2131363068;

    /**
     * The slide direction checkboxes follow the order up 2131363082, rightup, right, rightdown,
     * down, leftdown, left, leftup 2131363089. Each name takes the next value, so checkbox_down is
     * checkbox_up + 4 = 2131363086.
     */
    public static final int checkbox_down = 2131363086;

    public static final int checkbox_left = 2131363088;

    public static final int checkbox_leftdown = 2131363087;

    public static final int checkbox_leftup = 2131363089;

    public static final int checkbox_motion = 2131363012;

    public static final int checkbox_normal = 2131363067;

    /**
     * layout_shadow1 (2131363007), layout_js_link, checkbox_reverse, checkbox_prohibit,
     * checkbox_relative, checkbox_motion (2131363012) and layout_shadow2 (2131363013) are
     * consecutive. This places the four checkboxes between the fps run, which ends at btn_pb_fps
     * (2131363006), and the turnround run.
     */
    public static final int checkbox_prohibit = 2131363010;

    public static final int checkbox_relative = 2131363011;

    public static final int checkbox_reverse = 2131363009;

    public static final int checkbox_right = 2131363084;

    public static final int checkbox_rightdown = 2131363085;

    public static final int checkbox_rightup = 2131363083;

    public static final int checkbox_up = 2131363082;

    public static final int checkbox_view = 2131362993;

    public static final int checkbox_wheel0_alone = 2131363101;

    public static final int checkbox_wheel0_reverse = 2131363100;

    public static final int checkbox_wheel0_view = 2131363099;

    public static final int checkbox_wheel1_alone = 2131363113;

    public static final int checkbox_wheel1_reverse = 2131363112;

    public static final int checkbox_wheel1_view = 2131363111;

    public static final int checkbox_wheelcancel = 2131363070;

    public static final int checkbox_xy_auto = 2131362975;

    public static final int clear_text;

    public static final int close;

    /**
     * The cloud_ and local_ groups mirror each other. layout_cloud (2131361816) is followed by
     * cloud_download, cloud_delete, cloud_cancel, cloud_edit and listview_1 (2131361821).
     * layout_local (2131361822) is followed by local_upload, local_delete, local_cancel,
     * local_edit and listview_2 (2131361827). Each local_ value is its cloud_ counterpart plus 6,
     * with upload in download's slot. listview_1 and listview_2 are assigned in the static block;
     * the others are constants. cloud_sync (2131362354) is outside this pair.
     */
    public static final int cloud_cancel = 2131361819;

    public static final int cloud_delete = 2131361818;

    public static final int cloud_download = 2131361817;

    public static final int cloud_edit = 2131361820;

    public static final int cloud_sync = 2131362354;

    public static final int config_name = 2131362234;

    public static final int confirm = 2131362178;

    /**
     * connect_system (2131361901) is one below connect_application (2131361902), and
     * connect_simulator (2131361903) and connect_phone (2131361904) follow. Next come
     * layout_application_connect, image_waterwave, image_gamepad and system_connect, up to
     * 2131361908. close (2131361909) comes after them and is assigned in the static block.
     */
    public static final int connect_application = 2131361902;

    public static final int connect_phone = 2131361904;

    public static final int connect_simulator = 2131361903;

    public static final int connect_system = 2131361901;

    public static final int content = 2131362002;

    public static final int create_macro = 2131362282;

    public static final int delete = 2131362605;

    public static final int desc;

    /**
     * desc_hero_cfg and the other desc_ strategy fields are compile-time constants, while the
     * layout_, anim_ and btn_ fields beside them are assigned in the static block (see
     * btn_strategy). desc_strategy (2131363258) and desc_strategy_new (2131363261) are interleaved
     * with layout_strategy_old (2131363257), line_strategy (2131363259) and layout_strategy_new
     * (2131363260).
     */
    public static final int desc_hero_cfg = 2131363245;

    public static final int desc_strategy = 2131363258;

    public static final int desc_strategy_common = 2131363254;

    public static final int desc_strategy_common_free = 2131363249;

    public static final int desc_strategy_new = 2131363261;

    public static final int download_config;

    public static final int edit_content = 2131361835;

    public static final int edittext;

    public static final int edittext_name = 2131362267;

    /**
     * The email fields repeat one pattern per input: image, et_ field, clear image, then a view_
     * field. For example, email_image_account is 2131362199, et_email_account 2131362200,
     * email_image_account_clear 2131362201 and email_view_1 2131362202. The password input adds
     * email_image_password_visible (2131362210) before email_view_3 (2131362211). layout_email
     * (2131362198) precedes the run and image_user_agreement (2131362212) follows it.
     */
    public static final int email_image_account = 2131362199;

    public static final int email_image_account_clear = 2131362201;

    public static final int email_image_password = 2131362207;

    public static final int email_image_password_clear = 2131362209;

    public static final int email_image_password_visible = 2131362210;

    public static final int email_image_verification_code = 2131362203;

    public static final int email_image_verification_code_clear = 2131362205;

    public static final int email_view_1 = 2131362202;

    public static final int email_view_2 = 2131362206;

    public static final int email_view_3 = 2131362211;

    public static final int et_account = 2131362180;

    public static final int et_content = 2131362325;

    public static final int et_email_account = 2131362200;

    public static final int et_email_password = 2131362208;

    public static final int et_email_verification_code = 2131362204;

    public static final int et_enter;

    public static final int et_ip = 2131362093;

    public static final int et_mail = 2131362797;

    public static final int et_password = 2131362184;

    public static final int et_phone_account = 2131362160;

    public static final int et_phone_graphic_code = 2131362164;

    public static final int et_phone_nickname = 2131362195;

    public static final int et_phone_password = 2131362174;

    public static final int et_phone_verification_code = 2131362169;

    /**
     * et_socket0 to et_socket7 are static-block fields with consecutive values, so et_socketN is
     * 2131363270 + N; for example, N = 5 gives 2131363275. They follow et_enter, txt_tips and
     * txt_tips_title (2131363267 to 2131363269), of which only txt_tips_title is a compile-time
     * constant.
     */
    public static final int et_socket0;

    public static final int et_socket1;

    public static final int et_socket2;

    public static final int et_socket3;

    public static final int et_socket4;

    public static final int et_socket5;

    public static final int et_socket6;

    public static final int et_socket7;

    public static final int first_create_macro = 2131362283;

    public static final int first_restart = 2131362275;

    public static final int forget_password = 2131362189;

    public static final int fps_line_2 = 2131363058;

    /**
     * fragment_main_page (2131362069) and the five fragment_game_ fields follow rootView
     * (2131362067) and rootFragmentView (2131362068). Their values run classification 2131362070,
     * detail, manager, top 2131362073, search 2131362074. So fragment_game_top is one below
     * fragment_game_search, though it is declared after it.
     */
    public static final int fragment_game_classification = 2131362070;

    public static final int fragment_game_detail = 2131362071;

    public static final int fragment_game_manager = 2131362072;

    public static final int fragment_game_search = 2131362074;

    public static final int fragment_game_top = 2131362073;

    /**
     * The fragment_gm_ values run downloading 2131362396, uninstall 2131362397, location
     * 2131362398, install 2131362399, which differs from name order. iv_main_bottom_arrow
     * (2131362395) is just below and tv_search_title (2131362400) just above.
     */
    public static final int fragment_gm_downloading = 2131362396;

    public static final int fragment_gm_install = 2131362399;

    public static final int fragment_gm_location = 2131362398;

    public static final int fragment_gm_uninstall = 2131362397;

    public static final int fragment_main_page = 2131362069;

    public static final int gallery_cycle = 2131362370;

    public static final int gallery_selector = 2131362369;

    /**
     * Game entries come in triples ordered layout_, game_, tv_, all with the same suffix. The
     * first triple takes 2131361849 to 2131361851, and the next two follow directly, up to
     * 2131361857. layout_line2 (2131361858) then interrupts the sequence. Three more triples
     * continue from 2131361859, with game_2_2 at 2131361863 and the last triple at 2131361865 to
     * 2131361867.
     */
    public static final int game_2_2 = 2131361863;

    public static final int game_2_3 = 2131361866;

    public static final int game_balls = 2131361856;

    public static final int game_cf = 2131361853;

    public static final int game_other = 2131361860;

    public static final int game_smoba = 2131361850;

    /**
     * gamepad_go (2131362341) closes the gamepad_ group: image, text_1, text_2, go (2131362338 to
     * 2131362341). The mapping_ group repeats this with mapping_progressbar after its image
     * (2131362342 to 2131362346). The keyboard group puts layout_keyboard (2131362347) before
     * keyboard_image, keyboard_text_1, keyboard_text_2 and keyboard_go, ending at 2131362351.
     */
    public static final int gamepad_go = 2131362341;

    public static final int gamepad_image = 2131362338;

    public static final int gamepad_text_1 = 2131362339;

    public static final int gamepad_text_2 = 2131362340;

    public static final int get_graphic_code = 2131362166;

    public static final int gif_img = 2131362148;

    public static final int gridview = 2131361814;

    public static final int gridview_1;

    public static final int gridview_2;

    public static final int guide_over = 2131361915;

    public static final int gv_main_my = 2131363290;

    public static final int help = 2131362263;

    public static final int http = 2131362603;

    /**
     * icon_game_line3_N is 2131362026 + N for N from 0 to 5. icon_game_video (2131362032),
     * pb_loading (2131362033) and line2 (2131362034) come directly after, and
     * btn_main_page_manager (2131362025) directly before.
     */
    public static final int icon_game_line3_0 = 2131362026;

    public static final int icon_game_line3_1 = 2131362027;

    public static final int icon_game_line3_2 = 2131362028;

    public static final int icon_game_line3_3 = 2131362029;

    public static final int icon_game_line3_4 = 2131362030;

    public static final int icon_game_line3_5 = 2131362031;

    public static final int icon_game_video = 2131362032;

    /**
     * icon_gameline1_N is 2131363294 + N for N from 0 to 3, and icon_gameline2_N is 2131363298 + N
     * for N = 0 or 1, so the second row continues the first without a gap. btn_main_tv
     * (2131363293) is just below and simulator_hint (2131363300) just above.
     */
    public static final int icon_gameline1_0 = 2131363294;

    public static final int icon_gameline1_1 = 2131363295;

    public static final int icon_gameline1_2 = 2131363296;

    public static final int icon_gameline1_3 = 2131363297;

    public static final int icon_gameline2_0 = 2131363298;

    public static final int icon_gameline2_1 = 2131363299;

    /**
     * The ten icon_more rows share a stride of seven. layout_moreN is 2131363303 + 7 × (N − 1),
     * and icon_moreN_K is layout_moreN + 1 + K for K from 0 to 5. For N = 4 and K = 3,
     * layout_more4 = 2131363303 + 21 = 2131363324 and icon_more4_3 = 2131363324 + 4 = 2131363328.
     * Name order puts icon_more10_ first, but its values (2131363367 to 2131363372) come after
     * every other row's.
     */
    public static final int icon_more10_0 = 2131363367;

    public static final int icon_more10_1 = 2131363368;

    public static final int icon_more10_2 = 2131363369;

    public static final int icon_more10_3 = 2131363370;

    public static final int icon_more10_4 = 2131363371;

    public static final int icon_more10_5 = 2131363372;

    public static final int icon_more1_0 = 2131363304;

    public static final int icon_more1_1 = 2131363305;

    public static final int icon_more1_2 = 2131363306;

    public static final int icon_more1_3 = 2131363307;

    public static final int icon_more1_4 = 2131363308;

    public static final int icon_more1_5 = 2131363309;

    public static final int icon_more2_0 = 2131363311;

    public static final int icon_more2_1 = 2131363312;

    public static final int icon_more2_2 = 2131363313;

    public static final int icon_more2_3 = 2131363314;

    public static final int icon_more2_4 = 2131363315;

    public static final int icon_more2_5 = 2131363316;

    public static final int icon_more3_0 = 2131363318;

    public static final int icon_more3_1 = 2131363319;

    public static final int icon_more3_2 = 2131363320;

    public static final int icon_more3_3 = 2131363321;

    public static final int icon_more3_4 = 2131363322;

    public static final int icon_more3_5 = 2131363323;

    public static final int icon_more4_0 = 2131363325;

    public static final int icon_more4_1 = 2131363326;

    public static final int icon_more4_2 = 2131363327;

    public static final int icon_more4_3 = 2131363328;

    public static final int icon_more4_4 = 2131363329;

    public static final int icon_more4_5 = 2131363330;

    public static final int icon_more5_0 = 2131363332;

    public static final int icon_more5_1 = 2131363333;

    public static final int icon_more5_2 = 2131363334;

    public static final int icon_more5_3 = 2131363335;

    public static final int icon_more5_4 = 2131363336;

    public static final int icon_more5_5 = 2131363337;

    public static final int icon_more6_0 = 2131363339;

    public static final int icon_more6_1 = 2131363340;

    public static final int icon_more6_2 = 2131363341;

    public static final int icon_more6_3 = 2131363342;

    public static final int icon_more6_4 = 2131363343;

    public static final int icon_more6_5 = 2131363344;

    public static final int icon_more7_0 = 2131363346;

    public static final int icon_more7_1 = 2131363347;

    public static final int icon_more7_2 = 2131363348;

    public static final int icon_more7_3 = 2131363349;

    public static final int icon_more7_4 = 2131363350;

    public static final int icon_more7_5 = 2131363351;

    public static final int icon_more8_0 = 2131363353;

    public static final int icon_more8_1 = 2131363354;

    public static final int icon_more8_2 = 2131363355;

    public static final int icon_more8_3 = 2131363356;

    public static final int icon_more8_4 = 2131363357;

    public static final int icon_more8_5 = 2131363358;

    public static final int icon_more9_0 = 2131363360;

    public static final int icon_more9_1 = 2131363361;

    public static final int icon_more9_2 = 2131363362;

    public static final int icon_more9_3 = 2131363363;

    public static final int icon_more9_4 = 2131363364;

    public static final int icon_more9_5 = 2131363365;

    public static final int id_gallery = 2131362392;

    public static final int image = 2131362544;

    public static final int image1 = 2131363156;

    public static final int imageView1 = 2131362473;

    public static final int image_a = 2131362004;

    public static final int image_account = 2131362179;

    public static final int image_account_clear = 2131362181;

    public static final int image_b = 2131362007;

    public static final int image_checkbox = 2131362600;

    public static final int image_color = 2131362300;

    public static final int image_color_1 = 2131362303;

    public static final int image_color_2 = 2131362306;

    public static final int image_desc_1 = 2131361802;

    public static final int image_desc_2 = 2131361807;

    public static final int image_direction = 2131362301;

    public static final int image_direction_1 = 2131362304;

    public static final int image_direction_2 = 2131362307;

    public static final int image_direction_type = 2131362297;

    public static final int image_gamepad = 2131361907;

    public static final int image_gamepad_connect_state = 2131362230;

    public static final int image_http = 2131362604;

    public static final int image_open = 2131361829;

    public static final int image_password = 2131362183;

    public static final int image_password_clear = 2131362185;

    public static final int image_password_visible = 2131362186;

    public static final int image_restart = 2131362272;

    public static final int image_user_agreement = 2131362212;

    public static final int image_waterwave = 2131361906;

    public static final int img_about = 2131362681;

    public static final int img_app_name_q = 2131362493;

    public static final int img_app_name_s = 2131362492;

    public static final int img_arrow;

    public static final int img_cc = 2131362687;

    public static final int img_dialog_corner = 2131362730;

    public static final int img_focus = 2131362683;

    public static final int img_gamepad_scanning = 2131362701;

    public static final int img_gamepad_state = 2131362702;

    public static final int img_keymapping_activating = 2131362714;

    public static final int img_keymapping_state = 2131362715;

    public static final int img_loading = 2131362080;

    public static final int img_monster_hand = 2131362733;

    public static final int img_mouse;

    public static final int img_promotion = 2131362010;

    public static final int img_service = 2131362690;

    public static final int img_test_hint = 2131362846;

    public static final int input = 2131362260;

    public static final int item = 2131362525;

    /**
     * item_N for N from 1 to 15 is layout_gift (2131361876) + N, so item_15 is 2131361891. Name
     * order declares item_10 to item_15 before item_2. item_0 is not in that run: its value,
     * 2131362893, sits between iv_channel_download_other (2131362892) and iv_popup_selector
     * (2131362894).
     */
    public static final int item_0 = 2131362893;

    public static final int item_1 = 2131361877;

    public static final int item_10 = 2131361886;

    public static final int item_11 = 2131361887;

    public static final int item_12 = 2131361888;

    public static final int item_13 = 2131361889;

    public static final int item_14 = 2131361890;

    public static final int item_15 = 2131361891;

    public static final int item_2 = 2131361878;

    public static final int item_3 = 2131361879;

    public static final int item_4 = 2131361880;

    public static final int item_5 = 2131361881;

    public static final int item_6 = 2131361882;

    public static final int item_7 = 2131361883;

    public static final int item_8 = 2131361884;

    public static final int item_9 = 2131361885;

    public static final int item_image = 2131362678;

    public static final int item_layout = 2131362677;

    public static final int item_title = 2131362679;

    public static final int iv_a = 2131362834;

    public static final int iv_account = 2131362549;

    public static final int iv_advert = 2131363193;

    public static final int iv_apex = 2131362469;

    public static final int iv_avatar = 2131362215;

    public static final int iv_b = 2131362835;

    public static final int iv_back = 2131362818;

    public static final int iv_bg = 2131362057;

    public static final int iv_bg_img = 2131362013;

    public static final int iv_bluetooth = 2131362803;

    public static final int iv_buy = 2131362551;

    public static final int iv_c = 2131362826;

    public static final int iv_channel_download_from = 2131362891;

    public static final int iv_channel_download_other = 2131362892;

    public static final int iv_channel_icon = 2131362512;

    public static final int iv_channel_line = 2131362890;

    public static final int iv_channel_n = 2131362511;

    public static final int iv_channel_name = 2131362513;

    public static final int iv_channel_s = 2131362510;

    public static final int iv_check = 2131362680;

    public static final int iv_checkbox = 2131362759;

    public static final int iv_colinfo_bg = 2131362445;

    public static final int iv_collection_bg = 2131362518;

    public static final int iv_collection_icon = 2131362519;

    public static final int iv_collection_title1 = 2131362520;

    public static final int iv_collection_title2 = 2131362521;

    public static final int iv_desc = 2131361810;

    public static final int iv_detail_hand_m3 = 2131362383;

    public static final int iv_detail_hand_rc = 2131362384;

    public static final int iv_detail_hand_x9 = 2131362382;

    public static final int iv_detail_icon = 2131362503;

    public static final int iv_detail_icon_bg = 2131362502;

    public static final int iv_detail_img_desc_bg = 2131362504;

    public static final int iv_detail_img_desc_icon = 2131362505;

    public static final int iv_detail_rel_bg = 2131362508;

    public static final int iv_detail_rel_icon = 2131362509;

    public static final int iv_dm = 2131362553;

    public static final int iv_down = 2131362823;

    public static final int iv_focus = 2131363374;

    public static final int iv_frame_top = 2131362537;

    public static final int iv_game = 2131362557;

    public static final int iv_gc_bg = 2131362360;

    public static final int iv_gc_holder = 2131362570;

    public static final int iv_gc_top_separtor_left = 2131362569;

    public static final int iv_gc_top_separtor_right = 2131362572;

    public static final int iv_gm_icon_n = 2131362575;

    public static final int iv_gm_icon_s = 2131362576;

    public static final int iv_handle = 2131362085;

    public static final int iv_handle_logo = 2131362086;

    public static final int iv_header_gamepad = 2131362500;

    public static final int iv_header_keymapping = 2131362498;

    public static final int iv_help_icon = 2131362463;

    public static final int iv_home = 2131362819;

    public static final int iv_huawei = 2131362106;

    public static final int iv_icon = 2131362329;

    public static final int iv_icon1 = 2131362092;

    public static final int iv_icon_1 = 2131362481;

    public static final int iv_icon_2 = 2131362487;

    public static final int iv_icon_bg = 2131362515;

    public static final int iv_icon_check = 2131362539;

    public static final int iv_icon_hall = 2131362771;

    public static final int iv_icon_more = 2131362528;

    public static final int iv_icon_pc = 2131362787;

    public static final int iv_icon_phone = 2131362779;

    public static final int iv_icon_root = 2131362789;

    public static final int iv_icon_simulator = 2131362776;

    public static final int iv_icon_sys = 2131362766;

    public static final int iv_icon_xiaoyou = 2131362783;

    public static final int iv_image = 2131362514;

    public static final int iv_image1 = 2131362876;

    public static final int iv_image2 = 2131362877;

    public static final int iv_img;

    public static final int iv_instruction = 2131362878;

    public static final int iv_introduces = 2131362546;

    public static final int iv_kongkong = 2131362555;

    public static final int iv_last_hint = 2131362868;

    /**
     * iv_lb (2131362813) opens a run that layout_key (2131362812) precedes and iv_motion
     * (2131362840) ends. After iv_m4 the run continues iv_y, iv_x, iv_a, iv_b, iv_thumbl,
     * iv_thumbr, iv_lj, iv_rj. The button_ run instead continues with button_a, button_b,
     * button_y, button_x, so the offset of 880 described at button_lb covers only the first
     * nineteen names.
     */
    public static final int iv_lb = 2131362813;

    public static final int iv_leeco = 2131362118;

    public static final int iv_left = 2131362824;

    public static final int iv_line1 = 2131362959;

    public static final int iv_line2 = 2131363024;

    public static final int iv_line3 = 2131362960;

    public static final int iv_line_center = 2131362961;

    public static final int iv_lj = 2131362838;

    public static final int iv_loading = 2131361894;

    public static final int iv_locking;

    public static final int iv_logo_fake_connection = 2131361842;

    public static final int iv_lt = 2131362815;

    public static final int iv_m1 = 2131362828;

    public static final int iv_m2 = 2131362829;

    public static final int iv_m3 = 2131362830;

    public static final int iv_m4 = 2131362831;

    public static final int iv_main_bottom_arrow = 2131362395;

    public static final int iv_main_icon = 2131362490;

    public static final int iv_main_keymapping_gamepad = 2131362456;

    public static final int iv_main_keymapping_gamepad_t = 2131362477;

    public static final int iv_main_manager_bg = 2131362547;

    public static final int iv_main_manager_bg_s = 2131362548;

    public static final int iv_meizu = 2131362110;

    public static final int iv_menu = 2131362820;

    public static final int iv_mi = 2131362100;

    public static final int iv_mi_sd_expand = 2131362453;

    public static final int iv_more_bg = 2131362577;

    public static final int iv_more_icon = 2131362578;

    public static final int iv_motion = 2131362840;

    public static final int iv_mygame_icon = 2131362523;

    public static final int iv_next_hint = 2131362869;

    public static final int iv_oppo = 2131362065;

    public static final int iv_page_left = 2131362367;

    public static final int iv_page_right = 2131362368;

    public static final int iv_point1 = 2131361930;

    public static final int iv_point2 = 2131361931;

    public static final int iv_point3 = 2131361932;

    public static final int iv_pop_acceleration = 2131362937;

    public static final int iv_pop_account = 2131362950;

    public static final int iv_pop_ble = 2131362946;

    public static final int iv_pop_dm = 2131362954;

    public static final int iv_pop_kk = 2131362941;

    public static final int iv_pop_search = 2131362958;

    public static final int iv_popu_cm_n = 2131362914;

    public static final int iv_popu_cm_s = 2131362915;

    public static final int iv_popu_dding_n = 2131362932;

    public static final int iv_popu_dding_s = 2131362933;

    public static final int iv_popu_dl_n = 2131362908;

    public static final int iv_popu_dl_s = 2131362909;

    public static final int iv_popu_im_n = 2131362920;

    public static final int iv_popu_im_s = 2131362921;

    public static final int iv_popu_um_n = 2131362926;

    public static final int iv_popu_um_s = 2131362927;

    public static final int iv_popup_selector = 2131362894;

    public static final int iv_promotion_bg = 2131362580;

    public static final int iv_promotion_icon = 2131362581;

    public static final int iv_promotion_icon1 = 2131362583;

    public static final int iv_promotion_status = 2131362582;

    public static final int iv_promotion_title = 2131362584;

    public static final int iv_qr = 2131362566;

    public static final int iv_rb = 2131362814;

    public static final int iv_right = 2131362825;

    public static final int iv_rj = 2131362839;

    public static final int iv_rt = 2131362816;

    public static final int iv_search_bg = 2131362594;

    public static final int iv_search_icon = 2131362460;

    public static final int iv_select = 2131362817;

    public static final int iv_service = 2131362559;

    public static final int iv_setting = 2131362561;

    public static final int iv_shortcut_function = 2131362022;

    public static final int iv_shutiao2 = 2131362380;

    public static final int iv_start = 2131362821;

    public static final int iv_start_img = 2131362014;

    public static final int iv_status = 2131362139;

    public static final int iv_status_xiaomi_safe = 2131362152;

    public static final int iv_sys_promotion = 2131362769;

    public static final int iv_test_hint = 2131362842;

    public static final int iv_thumbl = 2131362836;

    public static final int iv_thumbr = 2131362837;

    public static final int iv_title = 2131362880;

    public static final int iv_title2 = 2131362883;

    public static final int iv_title_warning = 2131362886;

    public static final int iv_top_bg = 2131362530;

    public static final int iv_top_frame = 2131362529;

    public static final int iv_top_icon = 2131362531;

    public static final int iv_top_up = 2131362374;

    public static final int iv_touch_point1 = 2131361996;

    public static final int iv_touch_point2 = 2131361997;

    public static final int iv_touch_point3 = 2131361998;

    public static final int iv_touch_point4 = 2131361999;

    public static final int iv_touch_point5 = 2131362000;

    public static final int iv_toward = 2131362371;

    public static final int iv_tutorial = 2131363173;

    public static final int iv_tutorial_help = 2131362122;

    public static final int iv_up = 2131362822;

    public static final int iv_video_bar = 2131362588;

    public static final int iv_video_bg = 2131362585;

    public static final int iv_video_icon = 2131362586;

    public static final int iv_video_state = 2131362587;

    public static final int iv_vivo = 2131362114;

    public static final int iv_warning = 2131362751;

    public static final int iv_warning_img = 2131362145;

    public static final int iv_warning_txt = 2131362146;

    public static final int iv_x = 2131362833;

    public static final int iv_x9 = 2131362048;

    public static final int iv_x9e = 2131362052;

    public static final int iv_xiaoyou_promotion = 2131362785;

    public static final int iv_y = 2131362832;

    public static final int iv_z = 2131362827;

    public static final int iv_zhidou = 2131362563;

    public static final int joy_line_1 = 2131363035;

    public static final int joy_line_2 = 2131363043;

    /**
     * The key_ fields with upper-case suffixes run from 2131362235 to 2131362259 in the order
     * START, SELECT, L, UP, LEFT, DOWN, RIGHT, C, Z, Y, B, A, X, R, MENU, HOME, BACK, RB, RT, M3,
     * M1, LB, LT, M4, M2. This matches neither name order nor the button_ run. For example, key_A
     * is 2131362246, key_M1 2131362255 and key_M2 2131362259, so a key_ field maps to a button_
     * field only name by name.
     */
    public static final int key_A = 2131362246;

    public static final int key_B = 2131362245;

    public static final int key_BACK = 2131362251;

    public static final int key_C = 2131362242;

    public static final int key_DOWN = 2131362240;

    public static final int key_HOME = 2131362250;

    public static final int key_L = 2131362237;

    public static final int key_LB = 2131362256;

    public static final int key_LEFT = 2131362239;

    public static final int key_LT = 2131362257;

    public static final int key_M1 = 2131362255;

    public static final int key_M2 = 2131362259;

    public static final int key_M3 = 2131362254;

    public static final int key_M4 = 2131362258;

    public static final int key_MENU = 2131362249;

    public static final int key_R = 2131362248;

    public static final int key_RB = 2131362252;

    public static final int key_RIGHT = 2131362241;

    public static final int key_RT = 2131362253;

    public static final int key_SELECT = 2131362236;

    public static final int key_START = 2131362235;

    public static final int key_UP = 2131362238;

    public static final int key_X = 2131362247;

    public static final int key_Y = 2131362244;

    public static final int key_Z = 2131362243;

    public static final int key_button_1;

    public static final int key_button_2;

    public static final int key_button_3;

    public static final int key_display_state;

    public static final int key_display_state_image;

    public static final int key_display_state_text;

    /**
     * key_value (2131361982) is a compile-time constant inside the button_ run. key_value_1,
     * key_value_2 and key_value_3 are static-block fields in the senior setting rows (2131362636,
     * 2131362643, 2131362651). The shared prefix implies neither shared placement nor shared
     * initialization.
     */
    public static final int key_value = 2131361982;

    public static final int key_value_1;

    public static final int key_value_2;

    public static final int key_value_3;

    public static final int keyboard_go = 2131362351;

    public static final int keyboard_image = 2131362348;

    public static final int keyboard_text_1 = 2131362349;

    public static final int keyboard_text_2 = 2131362350;

    public static final int latest_version_ok = 2131362332;

    public static final int layout_2_2 = 2131361862;

    public static final int layout_2_3 = 2131361865;

    public static final int layout_anchor = 2131363262;

    public static final int layout_apex = 2131362468;

    public static final int layout_apex_tutorial = 2131363288;

    public static final int layout_application_connect = 2131361905;

    public static final int layout_back;

    public static final int layout_balls = 2131361855;

    /**
     * layout_bar_1 (2131362610) is initialized in its declaration, while its counterpart
     * layout_bar_2 (2131362619) is assigned in the static block. They are nine apart, like the
     * other pairs across the two bar groups (tv_1 2131362609 and tv_2 2131362618). A switch can
     * use layout_bar_1 as a case label but not layout_bar_2.
     */
    public static final int layout_bar_1 = 2131362610;

    public static final int layout_bar_2;

    public static final int layout_bg = 2131362090;

    public static final int layout_ble_hall = 2131362770;

    public static final int layout_ble_sys = 2131362765;

    public static final int layout_ble_title = 2131362763;

    public static final int layout_border = 2131362992;

    public static final int layout_bottom;

    public static final int layout_box = 2131362565;

    public static final int layout_btn = 2131362045;

    public static final int layout_btn1 = 2131363025;

    public static final int layout_btn2 = 2131363026;

    public static final int layout_center = 2131362686;

    public static final int layout_center_line = 2131361837;

    public static final int layout_cf = 2131361852;

    public static final int layout_checkbox;

    public static final int layout_checkbox_3;

    public static final int layout_close;

    public static final int layout_cloud = 2131361816;

    /**
     * layout_color, image_color and image_direction (2131362299 to 2131362301) repeat for the _1
     * and _2 suffixes, so each step of three moves to the next suffix: layout_color_2 is
     * 2131362299 + 6 = 2131362305. layout_type, type_name, image_direction_type and type_descr
     * come first (2131362295 to 2131362298). layout_color_random, switch_random, layout_time,
     * layout_light, value_light and seekbar_light follow (2131362308 to 2131362313).
     */
    public static final int layout_color = 2131362299;

    public static final int layout_color_1 = 2131362302;

    public static final int layout_color_1_cover = 2131362314;

    public static final int layout_color_2 = 2131362305;

    public static final int layout_color_2_cover = 2131362315;

    public static final int layout_color_random = 2131362308;

    public static final int layout_content = 2131361796;

    public static final int layout_content_gift = 2131361870;

    public static final int layout_countdown = 2131362082;

    public static final int layout_cover;

    public static final int layout_data_empty = 2131362450;

    public static final int layout_deadline = 2131361871;

    public static final int layout_desc = 2131362962;

    public static final int layout_desc2 = 2131362995;

    public static final int layout_dialog_bg = 2131362087;

    public static final int layout_email = 2131362198;

    public static final int layout_empty_center = 2131362451;

    public static final int layout_end = 2131362321;

    public static final int layout_err = 2131361895;

    public static final int layout_fps = 2131362999;

    public static final int layout_fps_data1 = 2131363052;

    public static final int layout_fps_data2 = 2131363060;

    public static final int layout_fps_sub = 2131363001;

    public static final int layout_gamepad = 2131362696;

    public static final int layout_gamepad_img_state = 2131362699;

    public static final int layout_gamepad_info = 2131362704;

    public static final int layout_gamepad_info_line = 2131362705;

    public static final int layout_gamepad_scanning = 2131362700;

    public static final int layout_gamepad_t = 2131362736;

    public static final int layout_gift = 2131361876;

    public static final int layout_gm_1 = 2131362573;

    public static final int layout_gm_icon = 2131362574;

    public static final int layout_go_device_manager = 2131362496;

    public static final int layout_gua;

    public static final int layout_gua_cover;

    public static final int layout_guide = 2131362274;

    public static final int layout_gv = 2131362079;

    public static final int layout_help;

    public static final int layout_hero_cfg;

    public static final int layout_hint = 2131362330;

    /**
     * With its tv_desc_, iv_ and btn_ siblings of the same suffix, this field forms four
     * consecutive values in the order layout_, tv_desc_, iv_, btn_ (2131362104 to 2131362107).
     * Quartets of the same shape start at 2131362098, 2131362108, 2131362112, 2131362116 and
     * 2131362063. After the quartet at 2131362098 come layout_web (2131362102) and the
     * static-block webview (2131362103).
     */
    public static final int layout_huawei = 2131362104;

    public static final int layout_info = 2131362802;

    public static final int layout_info_selected = 2131362516;

    public static final int layout_input;

    public static final int layout_joy = 2131363027;

    public static final int layout_joy_data1 = 2131363037;

    public static final int layout_joy_data2 = 2131363045;

    public static final int layout_joy_radius = 2131363029;

    public static final int layout_js_link = 2131363008;

    public static final int layout_kbmouse;

    public static final int layout_key = 2131362812;

    public static final int layout_keyboard = 2131362347;

    public static final int layout_keymapping = 2131362710;

    public static final int layout_keymapping_activating = 2131362713;

    public static final int layout_keymapping_gamepad = 2131362454;

    public static final int layout_keymapping_gamepad_t = 2131362475;

    public static final int layout_keymapping_img_state = 2131362712;

    public static final int layout_keymapping_info = 2131362717;

    public static final int layout_keymapping_info_line = 2131362718;

    public static final int layout_keymapping_t = 2131362739;

    public static final int layout_keymapping_test_t = 2131362742;

    public static final int layout_km_active = 2131362129;

    public static final int layout_km_pc = 2131362786;

    public static final int layout_km_root = 2131362788;

    public static final int layout_km_title = 2131362781;

    public static final int layout_km_xiaoyou = 2131362782;

    public static final int layout_leeco = 2131362116;

    public static final int layout_left = 2131361798;

    public static final int layout_left_top = 2131361799;

    public static final int layout_light = 2131362311;

    public static final int layout_line = 2131362095;

    public static final int layout_line1 = 2131361795;

    public static final int layout_line2 = 2131361858;

    public static final int layout_line3 = 2131362981;

    public static final int layout_line4 = 2131362991;

    public static final int layout_line_center = 2131361797;

    public static final int layout_loading = 2131361830;

    public static final int layout_loading_image = 2131361832;

    public static final int layout_loading_progressbar = 2131361831;

    public static final int layout_loading_text = 2131361833;

    public static final int layout_local = 2131361822;

    public static final int layout_locking;

    public static final int layout_m3 = 2131362568;

    public static final int layout_macro = 2131363212;

    public static final int layout_mail = 2131362795;

    public static final int layout_main_help = 2131362461;

    public static final int layout_main_search = 2131362458;

    public static final int layout_meizu = 2131362108;

    public static final int layout_menu;

    public static final int layout_mi = 2131362098;

    public static final int layout_monster = 2131362731;

    public static final int layout_more = 2131362527;

    public static final int layout_more1 = 2131363303;

    public static final int layout_more10 = 2131363366;

    public static final int layout_more2 = 2131363310;

    public static final int layout_more3 = 2131363317;

    public static final int layout_more4 = 2131363324;

    public static final int layout_more5 = 2131363331;

    public static final int layout_more6 = 2131363338;

    public static final int layout_more7 = 2131363345;

    public static final int layout_more8 = 2131363352;

    public static final int layout_more9 = 2131363359;

    public static final int layout_mousetrack = 2131363138;

    public static final int layout_mousetrack_data1 = 2131363140;

    public static final int layout_mousetrack_data2 = 2131363148;

    public static final int layout_next = 2131362062;

    public static final int layout_no_again;

    public static final int layout_ogt_phone = 2131362778;

    public static final int layout_ogt_simulator = 2131362775;

    public static final int layout_oppo = 2131362063;

    public static final int layout_option = 2131362754;

    public static final int layout_otg_title = 2131362774;

    public static final int layout_other = 2131361859;

    public static final int layout_page_label = 2131362365;

    public static final int layout_parent = 2131362285;

    public static final int layout_phone = 2131362158;

    public static final int layout_point = 2131363174;

    public static final int layout_problist = 2131362791;

    public static final int layout_promotion = 2131362009;

    public static final int layout_question;

    public static final int layout_question_close;

    public static final int layout_radius = 2131362964;

    public static final int layout_radius_sub = 2131362966;

    public static final int layout_relativeLayout;

    public static final int layout_relative_game = 2131362393;

    public static final int layout_restart = 2131362271;

    public static final int layout_right = 2131361803;

    public static final int layout_right_top = 2131361804;

    public static final int layout_root;

    public static final int layout_scrollview = 2131362870;

    public static final int layout_senior_setting;

    public static final int layout_sensitivity = 2131362973;

    public static final int layout_sensitivity_sub = 2131362976;

    public static final int layout_sensitivity_sub_y = 2131362984;

    public static final int layout_sensitivity_y = 2131362982;

    public static final int layout_setting;

    public static final int layout_shadow1 = 2131363007;

    public static final int layout_shadow2 = 2131363013;

    public static final int layout_shadow3 = 2131363022;

    public static final int layout_shield_ban;

    public static final int layout_singletouch = 2131363066;

    public static final int layout_singletouch_data1 = 2131363075;

    public static final int layout_slide = 2131363081;

    public static final int layout_slide_data1 = 2131363092;

    public static final int layout_smoba = 2131361849;

    public static final int layout_space = 2131363373;

    public static final int layout_split = 2131362046;

    /**
     * layout_status_1 (2131361921) is followed by status_1_title, status_1_content and
     * status_1_image, and layout_status_2 (2131361925) by the same three. Each status_2_ value is
     * therefore its status_1_ counterpart plus 4; for example, status_2_image = 2131361924 + 4 =
     * 2131361928. step_title, step_desc, step_content, tv_skip and rl_center (2131361916 to
     * 2131361920) come first, and rl_points and iv_point1 to iv_point3 come after.
     */
    public static final int layout_status_1 = 2131361921;

    public static final int layout_status_2 = 2131361925;

    /**
     * layout_stepN, tv_icon_N and tv_step_N repeat for N = 1 to 3 starting at 2131362036, so
     * layout_stepN is 2131362033 + 3N; for example, N = 2 gives 2131362039. tv_title_step
     * (2131362035) is just before the run, and layout_btn (2131362045) and layout_split
     * (2131362046) are just after it.
     */
    public static final int layout_step1 = 2131362036;

    public static final int layout_step2 = 2131362039;

    public static final int layout_step3 = 2131362042;

    public static final int layout_strategy;

    public static final int layout_strategy_common;

    public static final int layout_strategy_common_free;

    public static final int layout_strategy_new;

    public static final int layout_strategy_old;

    public static final int layout_tab = 2131363158;

    public static final int layout_tilte = 2131362091;

    public static final int layout_time = 2131362310;

    public static final int layout_tip_1;

    public static final int layout_tip_2;

    public static final int layout_tips = 2131362353;

    public static final int layout_tips_anim = 2131362728;

    public static final int layout_title = 2131362078;

    public static final int layout_title_1 = 2131362792;

    public static final int layout_top;

    public static final int layout_touch;

    public static final int layout_trigger = 2131363122;

    public static final int layout_trigger_data1 = 2131363124;

    public static final int layout_trigger_data2 = 2131363132;

    public static final int layout_turn_hold = 2131363232;

    public static final int layout_turn_on_off;

    public static final int layout_turnround = 2131363014;

    public static final int layout_turnround_sub = 2131363016;

    public static final int layout_tutorial = 2131362735;

    public static final int layout_tutorial_driver = 2131362472;

    public static final int layout_tutorial_gamepad = 2131362745;

    public static final int layout_tutorial_keymapping = 2131362747;

    public static final int layout_tutorial_test_keymapping = 2131362749;

    public static final int layout_two_bar;

    public static final int layout_type = 2131362295;

    public static final int layout_update_content = 2131362333;

    public static final int layout_user = 2131362214;

    public static final int layout_visible = 2131362750;

    public static final int layout_vivo = 2131362112;

    public static final int layout_wait_click;

    public static final int layout_warning = 2131362897;

    public static final int layout_web = 2131362102;

    public static final int layout_webview;

    public static final int layout_wheel0 = 2131363098;

    public static final int layout_wheel0_data1 = 2131363104;

    public static final int layout_wheel1 = 2131363110;

    public static final int layout_wheel1_data1 = 2131363116;

    public static final int layout_x9 = 2131362049;

    public static final int layout_x9e = 2131362053;

    public static final int line = 2131362752;

    public static final int line1 = 2131361874;

    public static final int line2 = 2131362034;

    public static final int line_1 = 2131362794;

    public static final int line_2 = 2131362798;

    public static final int line_3 = 2131362800;

    public static final int line_account = 2131362182;

    public static final int line_bottom = 2131362761;

    public static final int line_center = 2131363159;

    public static final int line_center1 = 2131363162;

    public static final int line_left1 = 2131362898;

    public static final int line_left2 = 2131362901;

    public static final int line_password = 2131362187;

    public static final int line_portrait1 = 2131363182;

    public static final int line_portrait2 = 2131363181;

    public static final int line_portrait3 = 2131363183;

    public static final int line_split = 2131362755;

    public static final int line_strategy = 2131363259;

    public static final int line_strategy_common_free = 2131363250;

    public static final int line_top = 2131362223;

    public static final int line_white = 2131363221;

    public static final int linearlayout_a = 2131362003;

    public static final int linearlayout_b = 2131362006;

    public static final int list_warn = 2131362279;

    public static final int listview;

    public static final int listview_1;

    public static final int listview_2;

    public static final int listview_3;

    public static final int listview_private = 2131362280;

    public static final int listview_public = 2131362281;

    public static final int ll_bg = 2131362596;

    public static final int ll_extra = 2131362598;

    /**
     * The ll_popu_ rows are consecutive from 2131362905 to 2131362958. The dl, cm, im and um rows
     * each take six values: ll_popu_, rl_pop_…_bg, a pop_icon_ field, iv_popu_…_n, iv_popu_…_s,
     * then btn_ (dl takes 2131362905 to 2131362910). ll_popu_acceleration opens the shorter rows
     * of ll_popu_, background, iv_pop_ image and btn_ (2131362935 to 2131362938). The ble row adds
     * pop_icon_ble before its image, and the search row ends at iv_pop_search (2131362958).
     */
    public static final int ll_popu_acceleration = 2131362935;

    public static final int ll_popu_account = 2131362948;

    public static final int ll_popu_ble = 2131362943;

    public static final int ll_popu_cm = 2131362911;

    public static final int ll_popu_dding = 2131362929;

    public static final int ll_popu_dl = 2131362905;

    public static final int ll_popu_download = 2131362952;

    public static final int ll_popu_tormeren = 2131362939;

    public static final int ll_popu_im = 2131362917;

    public static final int ll_popu_search = 2131362956;

    public static final int ll_popu_um = 2131362923;

    public static final int ll_save = 2131362535;

    public static final int ll_search_nothing = 2131362441;

    public static final int loadingProgress;

    public static final int local_cancel = 2131361825;

    public static final int local_delete = 2131361824;

    public static final int local_edit = 2131361826;

    public static final int local_upload = 2131361823;

    public static final int log_out = 2131361813;

    public static final int login = 2131362188;

    public static final int logo = 2131362887;

    public static final int lv_search_games = 2131362444;

    public static final int macro_btn_minus_1;

    public static final int macro_btn_minus_2;

    public static final int macro_btn_plus_1;

    public static final int macro_btn_plus_2;

    public static final int macro_name = 2131362266;

    public static final int macro_seekbar_1;

    public static final int macro_seekbar_2;

    public static final int macro_value_1;

    public static final int macro_value_2;

    /**
     * The main_manager_ values run from device_manager (2131363280) through service (2131363287),
     * then layout_apex_tutorial (2131363288) and main_manager_apex (2131363289).
     * progress_indicator (2131363279) precedes the run. Name order and value order differ here, as
     * elsewhere.
     */
    public static final int main_manager_account = 2131363283;

    public static final int main_manager_apex = 2131363289;

    public static final int main_manager_buy = 2131363286;

    public static final int main_manager_device_manager = 2131363280;

    public static final int main_manager_kongkong = 2131363284;

    public static final int main_manager_manager = 2131363281;

    public static final int main_manager_service = 2131363287;

    public static final int main_manager_setting = 2131363282;

    public static final int main_manager_zhidou = 2131363285;

    public static final int mapping_go = 2131362346;

    public static final int mapping_image = 2131362342;

    public static final int mapping_progressbar = 2131362343;

    public static final int mapping_text_1 = 2131362344;

    public static final int mapping_text_2 = 2131362345;

    public static final int mode = 2131362601;

    public static final int mode_1 = 2131362232;

    public static final int mode_2 = 2131362233;

    public static final int mousetrack_line_2 = 2131363146;

    public static final int mywebview = 2131362227;

    public static final int name;

    public static final int next = 2131361914;

    public static final int number = 2131362268;

    public static final int ok = 2131362284;

    public static final int page_private = 2131362276;

    public static final int page_public = 2131362277;

    public static final int pb_loading = 2131362033;

    public static final int pb_progress = 2131362538;

    public static final int pb_progress_dding = 2131362020;

    public static final int pb_progress_heard_gm_1 = 2131362484;

    public static final int pb_progress_heard_gm_2 = 2131362485;

    public static final int pb_progress_pause = 2131362534;

    public static final int pb_progress_unzip = 2131362885;

    /**
     * Each phone input takes an image, an et_ field, a clear image and a view_ field, in that
     * order; the account input, for example, takes 2131362159 to 2131362162. Three inputs add one
     * field before their view_: get_graphic_code (2131362166) for the graphic code,
     * send_verification_code (2131362171) for the verification code, and
     * phone_image_password_visible (2131362176) for the password. The nickname input is separate,
     * at 2131362194 to 2131362197, after switch_phone and switch_email.
     */
    public static final int phone_image_account = 2131362159;

    public static final int phone_image_account_clear = 2131362161;

    public static final int phone_image_graphic_code = 2131362163;

    public static final int phone_image_graphic_code_clear = 2131362165;

    public static final int phone_image_nickname = 2131362194;

    public static final int phone_image_nickname_clear = 2131362196;

    public static final int phone_image_password = 2131362173;

    public static final int phone_image_password_clear = 2131362175;

    public static final int phone_image_password_visible = 2131362176;

    public static final int phone_image_verification_code = 2131362168;

    public static final int phone_image_verification_code_clear = 2131362170;

    public static final int phone_type = 2131362327;

    public static final int phone_view_account = 2131362162;

    public static final int phone_view_graphic_code = 2131362167;

    public static final int phone_view_nickname = 2131362197;

    public static final int phone_view_password = 2131362177;

    public static final int phone_view_verification_code = 2131362172;

    /**
     * point1 to point4 are iv_bg (2131362057) + N, ending at 2131362061, just before layout_next
     * (2131362062). point5 is outside that run at 2131363175, between layout_point (2131363174)
     * and btn_iknow (2131363176).
     */
    public static final int point1 = 2131362058;

    public static final int point2 = 2131362059;

    public static final int point3 = 2131362060;

    public static final int point4 = 2131362061;

    public static final int point5 = 2131363175;

    public static final int pop_acceleration_bg = 2131362936;

    public static final int pop_account_bg = 2131362949;

    public static final int pop_ble_bg = 2131362944;

    public static final int pop_dm_bg = 2131362953;

    public static final int pop_icon_ble = 2131362945;

    public static final int pop_icon_collection = 2131362913;

    public static final int pop_icon_download = 2131362931;

    public static final int pop_icon_install = 2131362919;

    public static final int pop_icon_location = 2131362907;

    public static final int pop_icon_uninstall = 2131362925;

    public static final int pop_kongkong_bg = 2131362940;

    public static final int pop_search_bg = 2131362957;

    public static final int preview = 2131362316;

    public static final int progressBar = 2131362213;

    public static final int progress_fps = 2131363004;

    public static final int progress_fps_data1 = 2131363055;

    public static final int progress_fps_data2 = 2131363063;

    public static final int progress_indicator = 2131363279;

    public static final int progress_joy_data1 = 2131363040;

    public static final int progress_joy_data2 = 2131363048;

    public static final int progress_joy_radius = 2131363032;

    public static final int progress_mousetrack_data1 = 2131363143;

    public static final int progress_mousetrack_data2 = 2131363151;

    public static final int progress_radius = 2131362969;

    public static final int progress_sensitivity = 2131362977;

    public static final int progress_sensitivity_y = 2131362987;

    public static final int progress_singletouch_data1 = 2131363078;

    public static final int progress_slide_data1 = 2131363095;

    public static final int progress_trigger_data1 = 2131363127;

    public static final int progress_trigger_data2 = 2131363135;

    public static final int progress_turnround = 2131363019;

    public static final int progress_wheel0_data1 = 2131363107;

    public static final int progress_wheel1_data1 = 2131363119;

    public static final int question_1;

    public static final int question_2;

    public static final int question_3;

    public static final int question_desc;

    public static final int question_gua;

    public static final int recover = 2131362294;

    public static final int register = 2131362190;

    public static final int rename = 2131362602;

    public static final int right_click = 2131362372;

    public static final int rl_bottom = 2131362224;

    public static final int rl_buy_xiaoyou = 2131362126;

    public static final int rl_center = 2131361920;

    public static final int rl_points = 2131361929;

    public static final int rl_pop_cm_bg = 2131362912;

    public static final int rl_pop_dding_bg = 2131362930;

    public static final int rl_pop_dl_bg = 2131362906;

    public static final int rl_pop_im_bg = 2131362918;

    public static final int rl_pop_um_bg = 2131362924;

    public static final int rl_status = 2131362136;

    public static final int rl_status_xiaomi_safe = 2131362149;

    public static final int rl_top = 2131361868;

    public static final int rl_viewpager = 2131361910;

    public static final int rl_warning = 2131362144;

    public static final int rootFragmentView = 2131362068;

    public static final int rootView = 2131362067;

    public static final int save = 2131362261;

    public static final int save_apply = 2131362291;

    public static final int scrollview = 2131362264;

    public static final int scrollview_list;

    public static final int seekbar;

    public static final int seekbar_1;

    public static final int seekbar_2;

    public static final int seekbar_3;

    /**
     * Although the three color seekbars are declared B, H, S by name, their values run H
     * 2131362318, S 2131362319, B 2131362320, right after bg_gamepad_color (2131362317), with
     * layout_end (2131362321) following. seekbar, seekbar_1, seekbar_2 and seekbar_3 are separate
     * static-block fields at other values.
     */
    public static final int seekbar_B = 2131362320;

    public static final int seekbar_H = 2131362318;

    public static final int seekbar_S = 2131362319;

    public static final int seekbar_light = 2131362313;

    public static final int seekbar_time = 2131362289;

    public static final int select_gamepad_left = 2131361912;

    public static final int select_gamepad_right = 2131361913;

    public static final int select_key_name = 2131362292;

    public static final int select_time = 2131362287;

    public static final int selfdefine_buttons = 2131362076;

    public static final int send_verification_code = 2131362171;

    public static final int senior_seekbar_1;

    public static final int senior_seekbar_2;

    public static final int senior_seekbar_3;

    public static final int senior_value_1;

    public static final int senior_value_2;

    public static final int senior_value_3;

    public static final int setting = 2131362293;

    public static final int setting_key = 2131362228;

    public static final int setting_led = 2131362229;

    public static final int shade_left = 2131362895;

    public static final int shade_right = 2131362896;

    public static final int simulator_hint = 2131363300;

    public static final int singletouch_line_1 = 2131363073;

    public static final int skbProgress = 2131362593;

    public static final int slide_line_1 = 2131363090;

    public static final int sp_rotation = 2131362863;

    public static final int status_1_content = 2131361923;

    public static final int status_1_image = 2131361924;

    public static final int status_1_title = 2131361922;

    public static final int status_2_content = 2131361927;

    public static final int status_2_image = 2131361928;

    public static final int status_2_title = 2131361926;

    public static final int step_content = 2131361918;

    public static final int step_desc = 2131361917;

    public static final int step_desc_2 = 2131362142;

    public static final int step_question = 2131362143;

    public static final int step_title = 2131361916;

    public static final int surface = 2131362695;

    public static final int surfaceview_video = 2131362592;

    public static final int switch_email = 2131362193;

    public static final int switch_phone = 2131362192;

    public static final int switch_random = 2131362309;

    public static final int switch_setting;

    public static final int switch_setting_image;

    public static final int system_connect = 2131361908;

    public static final int temp = 2131363154;

    public static final int testview = 2131362526;

    public static final int text1 = 2131363155;

    public static final int text_a = 2131362005;

    public static final int text_b = 2131362008;

    public static final int text_restart = 2131362273;

    public static final int the_key = 2131362231;

    public static final int time = 2131362323;

    public static final int time_add = 2131362288;

    public static final int time_animation = 2131362322;

    public static final int time_reduce = 2131362286;

    public static final int tip_left_1;

    public static final int tip_left_2;

    public static final int tip_right_1;

    public static final int tip_right_2;

    public static final int title;

    public static final int title1 = 2131362442;

    public static final int title2 = 2131362443;

    public static final int title_1;

    public static final int title_2;

    public static final int title_3;

    public static final int title_4;

    public static final int title_big = 2131362359;

    public static final int title_desc = 2131361794;

    public static final int top_click = 2131362375;

    public static final int trigger_line_2 = 2131363130;

    public static final int tv_1;

    public static final int tv_2;

    public static final int tv_2_2 = 2131361864;

    public static final int tv_2_3 = 2131361867;

    public static final int tv_about = 2131362682;

    public static final int tv_account_name = 2131362550;

    public static final int tv_balls = 2131361857;

    public static final int tv_ble = 2131362764;

    public static final int tv_bottom_hint = 2131362889;

    public static final int tv_buy = 2131362127;

    public static final int tv_buy_name = 2131362552;

    public static final int tv_cancel;

    public static final int tv_cancel_2;

    public static final int tv_cc = 2131362689;

    public static final int tv_cc_title = 2131362688;

    public static final int tv_cf = 2131361854;

    public static final int tv_checkbox_title = 2131362760;

    public static final int tv_colinfo_desc = 2131362447;

    public static final int tv_colinfo_title = 2131362446;

    public static final int tv_config_null_1;

    public static final int tv_config_null_2;

    public static final int tv_confirm = 2131361838;

    public static final int tv_cur_version = 2131362334;

    public static final int tv_data_empty = 2131362364;

    public static final int tv_deadline = 2131361873;

    public static final int tv_deadline_title = 2131361872;

    public static final int tv_delete_hint = 2131363291;

    public static final int tv_desc;

    public static final int tv_desc2 = 2131362996;

    public static final int tv_desc_2;

    public static final int tv_desc_close = 2131363226;

    public static final int tv_desc_huawei = 2131362105;

    public static final int tv_desc_leeco = 2131362117;

    public static final int tv_desc_meizu = 2131362109;

    public static final int tv_desc_mi = 2131362099;

    public static final int tv_desc_open = 2131363223;

    public static final int tv_desc_oppo = 2131362064;

    public static final int tv_desc_title = 2131362134;

    public static final int tv_desc_vivo = 2131362113;

    public static final int tv_desc_wee = 2131363225;

    public static final int tv_desc_x9 = 2131363224;

    public static final int tv_detail_desc_content = 2131362391;

    public static final int tv_detail_desc_label = 2131362390;

    public static final int tv_detail_download_times = 2131362378;

    public static final int tv_detail_drive_type = 2131362387;

    public static final int tv_detail_language = 2131362385;

    public static final int tv_detail_name_cn = 2131362376;

    public static final int tv_detail_name_en = 2131362377;

    public static final int tv_detail_popup_desc = 2131362903;

    public static final int tv_detail_popup_desc_title = 2131362902;

    public static final int tv_detail_popup_publisher = 2131362904;

    public static final int tv_detail_popup_warning = 2131362900;

    public static final int tv_detail_popup_warning_title = 2131362899;

    public static final int tv_detail_score = 2131362379;

    public static final int tv_detail_type = 2131362386;

    public static final int tv_detail_vailable_storage = 2131362381;

    public static final int tv_detail_warning_content = 2131362389;

    public static final int tv_detail_warning_label = 2131362388;

    public static final int tv_err = 2131361899;

    public static final int tv_err_desc = 2131361896;

    public static final int tv_feedback_title = 2131362799;

    public static final int tv_focus = 2131362685;

    public static final int tv_focus_title = 2131362684;

    public static final int tv_fps_data1 = 2131363051;

    public static final int tv_fps_data2 = 2131363059;

    public static final int tv_game_name = 2131361848;

    public static final int tv_gamepad_mode = 2131362709;

    public static final int tv_gamepad_mode_title = 2131362708;

    public static final int tv_gamepad_name = 2131362698;

    public static final int tv_gamepad_state = 2131362697;

    public static final int tv_gamepad_state_t = 2131362737;

    public static final int tv_gamepad_version = 2131362707;

    public static final int tv_gamepad_version_title = 2131362706;

    public static final int tv_gc_name = 2131362571;

    public static final int tv_gc_title = 2131362361;

    public static final int tv_gift_title = 2131361875;

    public static final int tv_gm_name = 2131362494;

    public static final int tv_hall = 2131362772;

    public static final int tv_hall_tips = 2131362773;

    public static final int tv_hall_version = 2131362723;

    public static final int tv_header_gamepad = 2131362499;

    public static final int tv_header_keymapping = 2131362497;

    public static final int tv_heard_gm_exter = 2131362489;

    public static final int tv_heard_gm_in = 2131362483;

    public static final int tv_hint = 2131361841;

    public static final int tv_hint_android_game = 2131363301;

    public static final int tv_hint_tv_game = 2131363302;

    public static final int tv_icon_1 = 2131362037;

    public static final int tv_icon_2 = 2131362040;

    public static final int tv_icon_3 = 2131362043;

    public static final int tv_install = 2131362540;

    public static final int tv_instruction_desc = 2131361893;

    public static final int tv_instruction_title = 2131361892;

    public static final int tv_joy_data1 = 2131363036;

    public static final int tv_joy_data2 = 2131363044;

    public static final int tv_joy_radius = 2131363028;

    public static final int tv_keymapping_mode = 2131362722;

    public static final int tv_keymapping_mode_title = 2131362721;

    public static final int tv_keymapping_state = 2131362711;

    public static final int tv_keymapping_state_t = 2131362740;

    public static final int tv_keymapping_test_t = 2131362743;

    public static final int tv_keymapping_version = 2131362720;

    public static final int tv_keymapping_version_title = 2131362719;

    public static final int tv_km_help = 2131362790;

    public static final int tv_label_1 = 2131362482;

    public static final int tv_label_2 = 2131362517;

    public static final int tv_label_2_1 = 2131362871;

    public static final int tv_label_2_2 = 2131362872;

    public static final int tv_label_2_3 = 2131362873;

    public static final int tv_label_2_4 = 2131362874;

    public static final int tv_label_2_5 = 2131362875;

    public static final int tv_label_3 = 2131362488;

    public static final int tv_label_btn = 2131362542;

    public static final int tv_label_save = 2131362536;

    public static final int tv_left_desc = 2131361801;

    public static final int tv_left_no = 2131361800;

    public static final int tv_mac_address = 2131362734;

    public static final int tv_macro_number;

    public static final int tv_mail_title = 2131362796;

    public static final int tv_main_keymapping_gamepad = 2131362457;

    public static final int tv_main_keymapping_gamepad_t = 2131362478;

    public static final int tv_main_up_arrow = 2131362495;

    public static final int tv_manufacture = 2131362352;

    public static final int tv_max_time = 2131362290;

    public static final int tv_mm_devices_name = 2131362554;

    public static final int tv_mm_function_name = 2131362562;

    public static final int tv_more_desc = 2131362373;

    public static final int tv_more_title = 2131362579;

    public static final int tv_mousetrack_data1 = 2131363139;

    public static final int tv_mousetrack_data2 = 2131363147;

    public static final int tv_msg_count = 2131362220;

    public static final int tv_mygame_name = 2131362524;

    public static final int tv_name;

    public static final int tv_normal;

    public static final int tv_normal_base;

    public static final int tv_ok;

    public static final int tv_ok_2;

    public static final int tv_otg = 2131362097;

    public static final int tv_other = 2131361861;

    public static final int tv_page_label = 2131362366;

    public static final int tv_phone = 2131362780;

    public static final int tv_redeemcode = 2131361897;

    public static final int tv_rel_name = 2131362507;

    public static final int tv_relative_game = 2131362394;

    public static final int tv_right_desc = 2131361806;

    public static final int tv_right_no = 2131361805;

    public static final int tv_search_favorite = 2131362440;

    public static final int tv_search_input = 2131362401;

    public static final int tv_search_keyboard = 2131362597;

    public static final int tv_search_size = 2131362595;

    public static final int tv_search_title = 2131362400;

    public static final int tv_send = 2131362326;

    public static final int tv_service1 = 2131362692;

    public static final int tv_service2 = 2131362693;

    public static final int tv_service3 = 2131362694;

    public static final int tv_service_title = 2131362691;

    public static final int tv_simulator = 2131362777;

    public static final int tv_singletouch_data1 = 2131363074;

    public static final int tv_skip = 2131361919;

    public static final int tv_slide_data1 = 2131363091;

    public static final int tv_smoba = 2131361851;

    public static final int tv_status = 2131362138;

    public static final int tv_status_title = 2131362137;

    public static final int tv_status_xiaomi_safe = 2131362151;

    public static final int tv_status_xiaomi_safe_title = 2131362150;

    public static final int tv_step_1 = 2131362038;

    public static final int tv_step_2 = 2131362041;

    public static final int tv_step_3 = 2131362044;

    public static final int tv_switch_name;

    public static final int tv_switch_subname_1;

    public static final int tv_switch_subname_2;

    public static final int tv_sys = 2131362767;

    public static final int tv_sys_desc = 2131362096;

    public static final int tv_sys_tips = 2131362768;

    public static final int tv_sys_version = 2131362725;

    public static final int tv_tg = 2131362746;

    public static final int tv_tips = 2131362121;

    public static final int tv_title;

    public static final int tv_title1 = 2131362075;

    public static final int tv_title2 = 2131362532;

    public static final int tv_title_1 = 2131362793;

    public static final int tv_title_fps = 2131363000;

    public static final int tv_title_radius = 2131362965;

    public static final int tv_title_sensitivity = 2131362974;

    public static final int tv_title_sensitivity_y = 2131362983;

    public static final int tv_title_show = 2131362474;

    public static final int tv_title_step = 2131362035;

    public static final int tv_title_turnround = 2131363015;

    public static final int tv_tk = 2131362748;

    public static final int tv_toast;

    public static final int tv_top_title = 2131361847;

    public static final int tv_top_toptitle1 = 2131362448;

    public static final int tv_top_toptitle2 = 2131362449;

    public static final int tv_trigger_data1 = 2131363123;

    public static final int tv_trigger_data2 = 2131363131;

    public static final int tv_tutorial_txt = 2131362147;

    public static final int tv_txt = 2131362120;

    public static final int tv_uid = 2131362217;

    public static final int tv_uninstall = 2131362541;

    public static final int tv_upgrade_name = 2131362560;

    public static final int tv_username = 2131362216;

    public static final int tv_value_fps = 2131363005;

    public static final int tv_value_fps_data1 = 2131363056;

    public static final int tv_value_fps_data2 = 2131363064;

    public static final int tv_value_joy_data1 = 2131363041;

    public static final int tv_value_joy_data2 = 2131363049;

    public static final int tv_value_joy_radius = 2131363033;

    public static final int tv_value_mousetrack_data1 = 2131363144;

    public static final int tv_value_mousetrack_data2 = 2131363152;

    public static final int tv_value_radius = 2131362970;

    public static final int tv_value_sensitivity = 2131362978;

    public static final int tv_value_sensitivity_y = 2131362988;

    public static final int tv_value_singletouch_data1 = 2131363079;

    public static final int tv_value_slide_data1 = 2131363096;

    public static final int tv_value_trigger_data1 = 2131363128;

    public static final int tv_value_trigger_data2 = 2131363136;

    public static final int tv_value_turnround = 2131363020;

    public static final int tv_value_wheel0_data1 = 2131363108;

    public static final int tv_value_wheel1_data1 = 2131363120;

    public static final int tv_video_date = 2131362589;

    public static final int tv_video_duration = 2131362590;

    public static final int tv_video_title = 2131362591;

    public static final int tv_warning = 2131362001;

    public static final int tv_wheel0_data1 = 2131363103;

    public static final int tv_wheel1_data1 = 2131363115;

    public static final int tv_x9_title = 2131362050;

    public static final int tv_x9e_title = 2131362054;

    public static final int tv_xiaoyou = 2131362784;

    public static final int txtCountDown = 2131362084;

    public static final int txtTitle;

    public static final int txt_bond = 2131362806;

    public static final int txt_countdown = 2131362848;

    public static final int txt_desc = 2131363163;

    public static final int txt_driver_version = 2131362808;

    public static final int txt_driver_version_title = 2131362807;

    public static final int txt_enter_name = 2131363157;

    public static final int txt_hint = 2131362015;

    public static final int txt_mac = 2131362805;

    public static final int txt_msg = 2131363023;

    public static final int txt_name = 2131362804;

    public static final int txt_no_desc = 2131363164;

    public static final int txt_ping = 2131362810;

    public static final int txt_ping_desc = 2131362811;

    public static final int txt_ping_title = 2131362809;

    public static final int txt_receive_key = 2131362841;

    public static final int txt_test_hint = 2131362843;

    public static final int txt_test_hint2 = 2131362845;

    public static final int txt_test_hint_js = 2131362844;

    public static final int txt_tip_contents = 2131362729;

    public static final int txt_tip_device_title = 2131362724;

    public static final int txt_tip_more = 2131362727;

    public static final int txt_tips;

    public static final int txt_tips_title = 2131363269;

    public static final int txt_title;

    public static final int type_descr = 2131362298;

    public static final int type_name = 2131362296;

    public static final int umeng_update_content = 2131362337;

    public static final int umeng_update_id_cancel = 2131362336;

    public static final int umeng_update_id_ok = 2131362335;

    public static final int unit_1;

    public static final int unit_2;

    public static final int updating_title = 2131362331;

    public static final int user_agreement = 2131362191;

    public static final int value;

    public static final int value_1;

    public static final int value_2;

    public static final int value_3;

    /**
     * value_app_version (2131362355), value_phone_brand, value_android_version and value_phone_mac
     * (2131362358) are consecutive. They come after cloud_sync (2131362354) and before title_big
     * (2131362359), and their value order differs from their name order.
     */
    public static final int value_android_version = 2131362357;

    public static final int value_app_version = 2131362355;

    /**
     * value_phone_network, value_gamepad_name, value_gamepad_mac, value_connect_type,
     * value_gamepad_version and value_electricity take 2131361960 to 2131361965 in that order.
     * They sit between button_rj (2131361959) and button_mouse_left (2131361966), so the button_
     * run holds more than button_ fields.
     */
    public static final int value_connect_type = 2131361963;

    public static final int value_electricity = 2131361965;

    public static final int value_gamepad_mac = 2131361962;

    public static final int value_gamepad_name = 2131361961;

    public static final int value_gamepad_version = 2131361964;

    public static final int value_light = 2131362312;

    public static final int value_phone_brand = 2131362356;

    public static final int value_phone_mac = 2131362358;

    public static final int value_phone_network = 2131361960;

    public static final int value_stop_key;

    public static final int video_fullView = 2131362226;

    public static final int viewGroup = 2131362222;

    public static final int viewPager = 2131362221;

    public static final int view_animation_flag = 2131362270;

    public static final int view_animation_making = 2131362269;

    public static final int view_dding = 2131362533;

    public static final int view_lj = 2131361983;

    public static final int view_rj = 2131361984;

    public static final int view_slide = 2131362278;

    public static final int viewpager = 2131361911;

    public static final int vp_all_game = 2131362362;

    public static final int vp_main_page = 2131362467;

    public static final int wait_click_text;

    public static final int warning = 2131362157;

    public static final int webview;

    public static final int wheel0_line_1 = 2131363102;

    public static final int wheel1_line_1 = 2131363114;

    public static final int wv = 2131362124;

    static {
        // The static block assigns each blank final declared above, in name order. Each statement
        // stores a literal and none reads another field, so statement order affects no value. The
        // block runs once, when ViewIds is first initialized. A read of any of these fields from
        // another class triggers it; reads of declaration-initialized fields do not.
        add_1 = 2131363231;
        add_2 = 2131363234;
        add_stop_key = 2131362676;
        anim_hero = 2131363243;
        anim_strategy = 2131363256;
        anim_strategy_common = 2131363252;
        btn_cancel = 2131362021;
        btn_close = 2131362077;
        btn_confirm = 2131362094;
        btn_edit_config = 2131363184;
        btn_edit_macro = 2131362674;
        btn_hero_cfg = 2131363244;
        btn_hero_cfg_base = 2131363238;
        btn_hero_config = 2131363188;
        btn_import = 2131363190;
        btn_left = 2131362153;
        btn_main = 2131363194;
        btn_minus = 2131362967;
        btn_minus_1 = 2131362611;
        btn_minus_2 = 2131362620;
        btn_minus_3 = 2131362665;
        btn_more = 2131363172;
        btn_more_game = 2131363185;
        btn_plus = 2131362968;
        btn_plus_1 = 2131362613;
        btn_plus_2 = 2131362622;
        btn_plus_3 = 2131362667;
        btn_refresh = 2131362156;
        btn_right = 2131362154;
        btn_senior_minus_1 = 2131362638;
        btn_senior_minus_2 = 2131362645;
        btn_senior_minus_3 = 2131362654;
        btn_senior_plus_1 = 2131362640;
        btn_senior_plus_2 = 2131362647;
        btn_senior_plus_3 = 2131362656;
        btn_share = 2131362155;
        btn_show_hide_config = 2131363186;
        btn_strategy = 2131363191;
        btn_strategy_common = 2131363253;
        btn_strategy_common_free = 2131363247;
        btn_strategy_common_free_iknow = 2131363248;
        btn_strategy_other = 2131363241;
        btn_strategy_smoba = 2131363192;
        btn_tips_left = 2131363264;
        btn_tips_right = 2131363265;
        category_btn = 2131363178;
        category_image = 2131363177;
        checkbox_1 = 2131362661;
        checkbox_2 = 2131362662;
        checkbox_3_image = 2131362671;
        checkbox_3_name = 2131362672;
        clear_text = 2131363204;
        close = 2131361909;
        desc = 2131362543;
        download_config = 2131363199;
        edittext = 2131363203;
        et_enter = 2131363267;
        et_socket0 = 2131363270;
        et_socket1 = 2131363271;
        et_socket2 = 2131363272;
        et_socket3 = 2131363273;
        et_socket4 = 2131363274;
        et_socket5 = 2131363275;
        et_socket6 = 2131363276;
        et_socket7 = 2131363277;
        gridview_1 = 2131363230;
        gridview_2 = 2131363233;
        img_arrow = 2131363263;
        img_mouse = 2131363171;
        iv_img = 2131362135;
        iv_locking = 2131362628;
        key_button_1 = 2131362637;
        key_button_2 = 2131362644;
        key_button_3 = 2131362652;
        key_display_state = 2131363209;
        key_display_state_image = 2131363210;
        key_display_state_text = 2131363211;
        key_value_1 = 2131362636;
        key_value_2 = 2131362643;
        key_value_3 = 2131362651;
        // layout_top (2131361844) and layout_back (2131361845) are adjacent static-block values.
        // They sit between btn_set_fwindow (2131361843) and btn_back (2131361846), both
        // compile-time constants, so within this run of four the initialization style changes at
        // each end.
        layout_back = 2131361845;
        layout_bar_2 = 2131362619;
        layout_bottom = 2131361808;
        layout_checkbox = 2131362660;
        layout_checkbox_3 = 2131362670;
        layout_close = 2131363170;
        layout_cover = 2131362545;
        layout_gua = 2131362663;
        layout_gua_cover = 2131362669;
        layout_help = 2131363187;
        layout_hero_cfg = 2131363242;
        layout_input = 2131363266;
        layout_kbmouse = 2131363235;
        layout_locking = 2131362627;
        layout_menu = 2131363180;
        layout_no_again = 2131363179;
        layout_question = 2131363200;
        layout_question_close = 2131363202;
        layout_relativeLayout = 2131363208;
        // layout_root (2131361792), tv_title (2131361793), title_desc (2131361794) and
        // layout_line1 (2131361795) are consecutive. The first two are assigned here and the last
        // two in their declarations, and layout_content (2131361796) continues the run.
        layout_root = 2131361792;
        layout_senior_setting = 2131362632;
        layout_setting = 2131362629;
        layout_shield_ban = 2131362649;
        layout_strategy = 2131363255;
        layout_strategy_common = 2131363251;
        layout_strategy_common_free = 2131363246;
        layout_strategy_new = 2131363260;
        layout_strategy_old = 2131363257;
        layout_tip_1 = 2131362615;
        layout_tip_2 = 2131362624;
        layout_top = 2131361844;
        layout_touch = 2131363168;
        layout_turn_on_off = 2131363229;
        layout_two_bar = 2131362608;
        layout_wait_click = 2131362606;
        layout_webview = 2131363278;
        listview = 2131361900;
        listview_1 = 2131361821;
        listview_2 = 2131361827;
        listview_3 = 2131363198;
        loadingProgress = 2131362083;
        // The macro_ assignments form two rows in the order minus, seekbar, plus, value. Row 1
        // runs from 2131363213 to 2131363216 and row 2 from 2131363217 to 2131363220, so each
        // row-2 value is its row-1 counterpart plus 4. layout_macro (2131363212) just below is a
        // compile-time constant, as are line_white and btn_switch just above.
        macro_btn_minus_1 = 2131363213;
        macro_btn_minus_2 = 2131363217;
        macro_btn_plus_1 = 2131363215;
        macro_btn_plus_2 = 2131363219;
        macro_seekbar_1 = 2131363214;
        macro_seekbar_2 = 2131363218;
        macro_value_1 = 2131363216;
        macro_value_2 = 2131363220;
        name = 2131362324;
        question_1 = 2131362634;
        question_2 = 2131362650;
        question_3 = 2131362653;
        question_desc = 2131363201;
        question_gua = 2131362664;
        scrollview_list = 2131363195;
        seekbar = 2131363227;
        seekbar_1 = 2131362612;
        seekbar_2 = 2131362621;
        seekbar_3 = 2131362666;
        senior_seekbar_1 = 2131362639;
        senior_seekbar_2 = 2131362646;
        senior_seekbar_3 = 2131362655;
        senior_value_1 = 2131362641;
        senior_value_2 = 2131362648;
        senior_value_3 = 2131362657;
        switch_setting = 2131362630;
        switch_setting_image = 2131362631;
        tip_left_1 = 2131362616;
        tip_left_2 = 2131362625;
        tip_right_1 = 2131362617;
        tip_right_2 = 2131362626;
        title = 2131362265;
        title_1 = 2131362480;
        title_2 = 2131362486;
        title_3 = 2131363236;
        title_4 = 2131363237;
        // tv_1 (2131362609) and tv_2 (2131362618) head the two bar groups described at
        // btn_minus_1. In each group this label sits one below its layout_bar_ value.
        tv_1 = 2131362609;
        tv_2 = 2131362618;
        // tv_cancel (2131361836) and tv_ok (2131361840) sit far below tv_cancel_2 (2131363206) and
        // tv_ok_2 (2131363207), which are adjacent. layout_center_line, tv_confirm and tv_desc
        // (2131361837 to 2131361839) separate the first pair.
        tv_cancel = 2131361836;
        tv_cancel_2 = 2131363206;
        tv_config_null_1 = 2131363196;
        tv_config_null_2 = 2131363197;
        tv_desc = 2131361839;
        tv_desc_2 = 2131363205;
        tv_macro_number = 2131362673;
        tv_name = 2131362019;
        tv_normal = 2131363189;
        tv_normal_base = 2131363239;
        tv_ok = 2131361840;
        tv_ok_2 = 2131363207;
        tv_switch_name = 2131362633;
        tv_switch_subname_1 = 2131362635;
        tv_switch_subname_2 = 2131362642;
        tv_title = 2131361793;
        tv_toast = 2131363169;
        // txtTitle (2131362081) and loadingProgress (2131362083) are assigned here. Their
        // neighbours img_loading (2131362080), layout_countdown (2131362082) and txtCountDown
        // (2131362084) are compile-time constants.
        txtTitle = 2131362081;
        txt_tips = 2131363268;
        txt_title = 2131362328;
        unit_1 = 2131362658;
        unit_2 = 2131362659;
        value = 2131363228;
        value_1 = 2131362614;
        value_2 = 2131362623;
        value_3 = 2131362668;
        value_stop_key = 2131362675;
        wait_click_text = 2131362607;
        // webview is the last assignment. Its value, 2131362103, falls between layout_web
        // (2131362102) and the layout_/tv_desc_/iv_/btn_ quartet starting at 2131362104.
        // layout_webview (2131363278) and mywebview (2131362227) have values far from it.
        webview = 2131362103;
    }
}
