/*
 * Maps 276 names to int constants whose values rise by exactly one in declaration order, from
 * 2130903040 on the first field to 2130903315 on the last. So a field's value minus 2130903040
 * equals its position counted from zero. Of these, 241 fields get their value in the declaration,
 * and 35 are blank finals that the static initializer at the end assigns in the same ascending
 * order. The class has no methods; callers only read its fields, and reading one of the blank
 * finals makes the JVM run the static block first.
 */
package com.game.motionelf;

/**
 * Declared final, so it cannot be subclassed. It holds only static constants, so nothing in it
 * needs an instance; the default public no-argument constructor is still present.
 */
public final class LayoutIds {
    /**
     * This field starts the sequence at offset zero. Worked example of the offset rule:
     * activity_home is declared 19 fields further down and holds 2130903040 + 19 = 2130903059.
     */
    public static final int activity_android8_active_tips_huawei = 2130903040;
    public static final int activity_android8_active_tips_other = 2130903041;
    public static final int activity_config_cloud_sync = 2130903042;
    public static final int activity_dialog_rename = 2130903043;
    public static final int activity_dialog_vertical = 2130903044;
    public static final int activity_example = 2130903045;
    public static final int activity_floating_tutorial = 2130903046;
    public static final int activity_game_classfication = 2130903047;
    public static final int activity_game_gift = 2130903048;
    public static final int activity_game_gift_redeemcode = 2130903049;
    public static final int activity_game_skill = 2130903050;
    public static final int activity_gamepad_connect = 2130903051;
    public static final int activity_gamepad_connect_1 = 2130903052;
    public static final int activity_gamepad_connect_2 = 2130903053;
    public static final int activity_gamepad_connect_q1 = 2130903054;
    public static final int activity_gamepad_connect_wee2 = 2130903055;
    public static final int activity_gamepad_test_key = 2130903056;
    public static final int activity_gamepad_test_key_keyboard = 2130903057;
    public static final int activity_gamepad_test_keymapping = 2130903058;
    public static final int activity_home = 2130903059;
    public static final int activity_image_remote = 2130903060;
    public static final int activity_kill_drive = 2130903061;
    public static final int activity_kill_drive_other_app = 2130903062;
    public static final int activity_launcher_downloading = 2130903063;
    public static final int activity_main_promotion_page2 = 2130903064;
    public static final int activity_mi_god_mode = 2130903065;
    public static final int activity_mi_security_setting = 2130903066;
    public static final int activity_mobile_help_x9 = 2130903067;
    public static final int activity_mobile_tutorial_step1 = 2130903068;
    public static final int activity_mobile_tutorial_step2 = 2130903069;
    public static final int activity_mobile_tutorial_step3 = 2130903070;
    public static final int activity_mobile_tutorial_step4 = 2130903071;
    public static final int activity_mobile_tutorial_step4_float = 2130903072;
    public static final int activity_mobile_tutorial_step4_fw_special = 2130903073;
    public static final int activity_motionelf = 2130903074;
    public static final int activity_oppop_floating_setting = 2130903075;
    public static final int activity_other_app_selection = 2130903076;
    public static final int activity_scan_ble = 2130903077;
    public static final int activity_sgame_start_tutorial = 2130903078;
    public static final int activity_sgame_start_tutorial_doublecheck = 2130903079;
    public static final int activity_simulator_settings = 2130903080;
    public static final int activity_start_floating_tutorial = 2130903081;
    public static final int activity_start_game_promotion = 2130903082;
    public static final int activity_three_finger = 2130903083;
    public static final int activity_tutorial_floating = 2130903084;
    public static final int activity_tutorial_floating_help_main = 2130903085;
    public static final int activity_tutorial_floating_help_other = 2130903086;
    public static final int activity_tutorial_flymapping = 2130903087;
    public static final int activity_tutorial_flymapping_computer = 2130903088;
    public static final int activity_tutorial_flymapping_development_main = 2130903089;
    public static final int activity_tutorial_flymapping_development_other = 2130903090;
    public static final int activity_tutorial_flymapping_q1 = 2130903091;
    public static final int activity_tutorial_flymapping_root = 2130903092;
    public static final int activity_tutorial_flymapping_usbdebug = 2130903093;
    public static final int activity_tutorial_flymapping_wee2 = 2130903094;
    public static final int activity_tutorial_flymapping_xiaoyou1 = 2130903095;
    public static final int activity_tutorial_flymapping_xiaoyou2 = 2130903096;
    public static final int activity_tutorial_flymapping_xiaoyou3 = 2130903097;
    public static final int activity_unavailable_keyboard = 2130903098;
    public static final int activity_unavailable_tcpip = 2130903099;
    public static final int activity_upyunsync = 2130903100;
    public static final int activity_user_forget_password = 2130903101;
    public static final int activity_user_login = 2130903102;
    public static final int activity_user_register = 2130903103;
    public static final int activity_user_useragreement = 2130903104;
    public static final int activity_userinfo = 2130903105;
    public static final int activity_viewpager = 2130903106;
    public static final int activity_vivo_x21_fullscreen = 2130903107;
    public static final int activity_webview = 2130903108;
    /**
     * This is a blank final that gets 2130903109 in the static block. That slot lies between
     * activity_webview (2130903108) and apex_activity_help (2130903110). Unlike its initialized
     * neighbours, it is not a compile-time constant, so it cannot be used as a case label in a
     * switch. Classes that use it read the field at run time instead of copying the number into
     * their own bytecode.
     */
    public static final int activity_x5webview;
    /**
     * The apex_ fields hold 21 consecutive values, from 2130903110 here through apex_item_type at
     * 2130903130, with no blank finals among them.
     */
    public static final int apex_activity_help = 2130903110;
    public static final int apex_activity_home = 2130903111;
    public static final int apex_activity_mydialog = 2130903112;
    public static final int apex_activity_mydialog_gamepad_led = 2130903113;
    public static final int apex_activity_mydialog_key_guide = 2130903114;
    public static final int apex_activity_setting_key = 2130903115;
    public static final int apex_activity_setting_key_make = 2130903116;
    public static final int apex_activity_setting_key_make_import = 2130903117;
    public static final int apex_activity_setting_key_make_macro = 2130903118;
    public static final int apex_activity_setting_key_make_macro_manage = 2130903119;
    public static final int apex_activity_setting_key_make_macro_save = 2130903120;
    public static final int apex_activity_setting_key_make_macro_time = 2130903121;
    public static final int apex_activity_setting_key_make_save = 2130903122;
    public static final int apex_activity_setting_key_make_select = 2130903123;
    public static final int apex_activity_setting_led = 2130903124;
    public static final int apex_activity_setting_led_color = 2130903125;
    /**
     * The apex_item_ fields continue straight on from the apex_activity_ fields, taking 2130903126
     * to 2130903130.
     */
    public static final int apex_item_action = 2130903126;
    public static final int apex_item_color = 2130903127;
    public static final int apex_item_config = 2130903128;
    public static final int apex_item_gamepad_key = 2130903129;
    public static final int apex_item_type = 2130903130;
    /**
     * The two cloudvideo_ fields take 2130903131 and 2130903132.
     */
    public static final int cloudvideo_activity_douyu = 2130903131;
    public static final int cloudvideo_item_comment = 2130903132;
    /**
     * These five are blank finals too. They fill 2130903133 to 2130903137, between
     * cloudvideo_item_comment (2130903132) and tormeren_update_dialog (2130903138). Their order in
     * the static block matches the order here.
     */
    public static final int floating_tutorial_common;
    public static final int floating_tutorial_development;
    public static final int floating_tutorial_floating;
    public static final int floating_tutorial_three_finger;
    public static final int floating_tutorial_usbdebug;
    /**
     * This field sits out of alphabetical order, yet its value still follows declaration order.
     * The numbers track where a field is declared, not how its name sorts. Inserting or moving a
     * field without renumbering every field below it would break the one-step progression.
     */
    public static final int tormeren_update_dialog = 2130903138;
    /**
     * The fragment_ fields cover 2130903139 to 2130903153, fifteen values.
     */
    public static final int fragment_a = 2130903139;
    public static final int fragment_b = 2130903140;
    public static final int fragment_game_classification = 2130903141;
    public static final int fragment_game_collection = 2130903142;
    public static final int fragment_game_detail = 2130903143;
    public static final int fragment_game_manager = 2130903144;
    public static final int fragment_game_search = 2130903145;
    public static final int fragment_game_single_collection = 2130903146;
    public static final int fragment_game_top = 2130903147;
    public static final int fragment_gm_collection = 2130903148;
    public static final int fragment_gm_downloading = 2130903149;
    public static final int fragment_gm_install = 2130903150;
    public static final int fragment_gm_location = 2130903151;
    public static final int fragment_gm_uninstall = 2130903152;
    public static final int fragment_main_page = 2130903153;
    /**
     * The gridview_ fields take seven values, 2130903154 to 2130903160. Their suffixes repeat
     * those of fragment_game_classification, fragment_game_single_collection and the five
     * fragment_gm_ fields, but the values differ from those fragment_ fields.
     */
    public static final int gridview_game_classification = 2130903154;
    public static final int gridview_game_single_collection = 2130903155;
    public static final int gridview_gm_collection = 2130903156;
    public static final int gridview_gm_downloading = 2130903157;
    public static final int gridview_gm_install = 2130903158;
    public static final int gridview_gm_location = 2130903159;
    public static final int gridview_gm_uninstall = 2130903160;
    /**
     * hall_update_dialog (2130903161) and tormeren_update_dialog (2130903138) share a suffix, but
     * they are distinct values 23 apart and not interchangeable.
     */
    public static final int hall_update_dialog = 2130903161;
    public static final int headerview_game_manager = 2130903162;
    public static final int headerview_main_page = 2130903163;
    /**
     * The item_ fields run from item_detail_btn (2130903164) to item_simple_config (2130903214),
     * 51 values, all initialized in their declarations.
     */
    public static final int item_detail_btn = 2130903164;
    public static final int item_detail_icon = 2130903165;
    public static final int item_detail_img_desc = 2130903166;
    public static final int item_detail_relative = 2130903167;
    public static final int item_download_channel = 2130903168;
    public static final int item_fragment_a_question = 2130903169;
    public static final int item_game_classification = 2130903170;
    public static final int item_game_collection = 2130903171;
    public static final int item_game_gift = 2130903172;
    public static final int item_game_my = 2130903173;
    public static final int item_game_search_keyboard = 2130903174;
    public static final int item_game_single_collection = 2130903175;
    public static final int item_game_top = 2130903176;
    public static final int item_gamepad_strategy = 2130903177;
    public static final int item_gm_cm = 2130903178;
    public static final int item_gm_dding = 2130903179;
    public static final int item_gm_dl = 2130903180;
    public static final int item_gm_im = 2130903181;
    public static final int item_gm_um = 2130903182;
    public static final int item_home_tips = 2130903183;
    public static final int item_import_cloud_sync = 2130903184;
    public static final int item_installed_game = 2130903185;
    public static final int item_introduces = 2130903186;
    public static final int item_main_manager_account = 2130903187;
    public static final int item_main_manager_buy = 2130903188;
    public static final int item_main_manager_device_manager = 2130903189;
    public static final int item_main_manager_kongkong = 2130903190;
    public static final int item_main_manager_manager = 2130903191;
    public static final int item_main_manager_service = 2130903192;
    public static final int item_main_manager_setting = 2130903193;
    public static final int item_main_manager_zhidou = 2130903194;
    public static final int item_ms_box = 2130903195;
    public static final int item_ms_m3 = 2130903196;
    public static final int item_ms_x9 = 2130903197;
    public static final int item_ms_x9e = 2130903198;
    public static final int item_other_app_selection = 2130903199;
    public static final int item_popup_gc = 2130903200;
    public static final int item_popup_gm = 2130903201;
    public static final int item_promotion_more_category = 2130903202;
    public static final int item_promotion_more_game = 2130903203;
    public static final int item_promotion_page1_item = 2130903204;
    public static final int item_promotion_page2_item = 2130903205;
    public static final int item_promotion_page_item = 2130903206;
    public static final int item_promotion_up_btn_all = 2130903207;
    public static final int item_promotion_up_btn_search = 2130903208;
    public static final int item_promotion_up_btn_tv = 2130903209;
    public static final int item_promotion_video = 2130903210;
    public static final int item_search_game = 2130903211;
    public static final int item_search_keyboard = 2130903212;
    public static final int item_select_gamepad = 2130903213;
    public static final int item_simple_config = 2130903214;
    /**
     * This starts a run of seven blank finals, 2130903215 to 2130903221, all set in the static
     * block. Between item_simple_config (2130903214) and lib_item_import_cloud_sync (2130903222),
     * no field gets its value where it is declared, so checking the sequence here means reading
     * the static block.
     */
    public static final int layout_floatingsetting_config_listen;
    public static final int layout_floatingsetting_tool_joystick;
    public static final int layout_floatingsetting_tool_key;
    public static final int layout_floatingsetting_tool_macro;
    public static final int lib_item_floatingsetting_first;
    public static final int lib_item_floatingsetting_mousekey;
    public static final int lib_item_gamepad_strategy;
    /**
     * This is the first initialized field after the seven-field gap. Its value, 2130903222, equals
     * 2130903214 + 7 + 1, which confirms that the gap holds exactly seven values.
     */
    public static final int lib_item_import_cloud_sync = 2130903222;
    public static final int list_item = 2130903223;
    /**
     * The m_ fields take 2130903224 to 2130903235, twelve values.
     */
    public static final int m_buy_m3_1 = 2130903224;
    public static final int m_buy_m3_2 = 2130903225;
    public static final int m_buy_x9_1 = 2130903226;
    public static final int m_buy_x9_2 = 2130903227;
    public static final int m_fuction_main = 2130903228;
    public static final int m_help_image = 2130903229;
    public static final int m_item_setting = 2130903230;
    public static final int m_mobile_main = 2130903231;
    public static final int m_server_c = 2130903232;
    public static final int m_server_main = 2130903233;
    public static final int m_shopping = 2130903234;
    public static final int m_tools_manager = 2130903235;
    /**
     * mediaplayer (2130903236) belongs to no prefix group; it sits between m_tools_manager and the
     * mobile_layout_ fields in both name order and value.
     */
    public static final int mediaplayer = 2130903236;
    /**
     * The mobile_layout_ fields span 2130903237 to 2130903247, eleven values.
     */
    public static final int mobile_layout_activity_device_manager_new = 2130903237;
    public static final int mobile_layout_activity_dialog = 2130903238;
    public static final int mobile_layout_activity_dialog_common = 2130903239;
    public static final int mobile_layout_activity_dialog_connection_mode = 2130903240;
    public static final int mobile_layout_activity_dialog_keymapping_mode = 2130903241;
    public static final int mobile_layout_activity_dialog_x9_selection = 2130903242;
    public static final int mobile_layout_activity_feedback = 2130903243;
    public static final int mobile_layout_activity_gamepad_test_key = 2130903244;
    public static final int mobile_layout_activity_gamepad_test_mapping = 2130903245;
    public static final int mobile_layout_activity_help_x9_pair = 2130903246;
    public static final int mobile_layout_xiaomi_instruction = 2130903247;
    /**
     * The popup_ fields span 2130903248 to 2130903263, sixteen values.
     */
    public static final int popup_dialog_apex_first_connection = 2130903248;
    public static final int popup_dialog_confirm = 2130903249;
    public static final int popup_dialog_exit = 2130903250;
    public static final int popup_dialog_info = 2130903251;
    public static final int popup_dialog_option = 2130903252;
    public static final int popup_dialog_unzip = 2130903253;
    public static final int popup_dialog_xiaobian_warn = 2130903254;
    public static final int popup_download_channel_1 = 2130903255;
    public static final int popup_download_channel_2 = 2130903256;
    public static final int popup_game_classification = 2130903257;
    public static final int popup_game_desc = 2130903258;
    public static final int popup_game_relative = 2130903259;
    public static final int popup_gm_cycle = 2130903260;
    public static final int popup_gm_right = 2130903261;
    public static final int popup_main_dialog = 2130903262;
    public static final int popup_main_promotion = 2130903263;
    /**
     * The selfdefine_ fields span 2130903264 to 2130903277, fourteen values.
     */
    public static final int selfdefine_config_js = 2130903264;
    public static final int selfdefine_config_key = 2130903265;
    public static final int selfdefine_dialog_tip_common = 2130903266;
    public static final int selfdefine_dialog_x9 = 2130903267;
    public static final int selfdefine_property_js = 2130903268;
    public static final int selfdefine_property_key = 2130903269;
    public static final int selfdefine_saveas_list_item = 2130903270;
    public static final int selfdefine_simple_list_item = 2130903271;
    public static final int selfdefine_simple_list_item2 = 2130903272;
    public static final int selfdefine_simple_list_item3 = 2130903273;
    public static final int selfdefine_x9_dl = 2130903274;
    public static final int selfdefine_x9_entername = 2130903275;
    public static final int selfdefine_x9_import = 2130903276;
    public static final int selfdefine_x9_saveas = 2130903277;
    /**
     * From here to service_floating_webview_system, initialized fields and blank finals alternate
     * irregularly. The initialized ones act as fixed points: 2130903278 here, then 2130903280,
     * 2130903282, 2130903284, 2130903285, 2130903295, 2130903304 and 2130903307. The static block
     * fills every gap between them.
     */
    public static final int service_connection_check_manually_landscape = 2130903278;
    /**
     * This blank final receives 2130903279, the only value between its two initialized neighbours.
     */
    public static final int service_fake_connection_landscape;
    public static final int service_floating_check = 2130903280;
    /**
     * This blank final receives 2130903281, which fills a one-value gap in the same way as
     * service_fake_connection_landscape.
     */
    public static final int service_floating_cursor;
    public static final int service_floating_game_common_tutorial = 2130903282;
    /**
     * This blank final receives 2130903283, between 2130903282 above and 2130903284 below.
     */
    public static final int service_floating_game_strategy;
    public static final int service_floating_game_weixinjump = 2130903284;
    public static final int service_floating_help = 2130903285;
    /**
     * This starts nine blank finals in a row, 2130903286 to 2130903294. They are bounded by
     * service_floating_help (2130903285) and service_floating_setting_manager (2130903295).
     */
    public static final int service_floating_help_portrait;
    public static final int service_floating_mainicon;
    public static final int service_floating_setting_config_import;
    public static final int service_floating_setting_config_saveas;
    public static final int service_floating_setting_joystick;
    public static final int service_floating_setting_joystick_wasd;
    public static final int service_floating_setting_key;
    public static final int service_floating_setting_key_mouse;
    public static final int service_floating_setting_macro;
    /**
     * This initialized field, at 2130903295, splits the service_floating_ blank finals into a run
     * of nine above and eight below.
     */
    public static final int service_floating_setting_manager = 2130903295;
    /**
     * This starts eight blank finals, 2130903296 to 2130903303, ending just before
     * service_floating_tutorial at 2130903304.
     */
    public static final int service_floating_setting_mouse;
    public static final int service_floating_sgame_tutorial;
    public static final int service_floating_smoba_training_arrow;
    public static final int service_floating_smoba_training_btns;
    public static final int service_floating_smoba_training_full;
    public static final int service_floating_smoba_training_tips;
    public static final int service_floating_testsocket;
    public static final int service_floating_toast;
    public static final int service_floating_tutorial = 2130903304;
    /**
     * These two blank finals receive 2130903305 and 2130903306; they are the last two assignments
     * in the static block.
     */
    public static final int service_floating_webview;
    public static final int service_floating_webview_fullscreen;
    /**
     * This is the last initialized field of the service_ group. Every field below it also carries
     * its value in its declaration.
     */
    public static final int service_floating_webview_system = 2130903307;
    public static final int toast_download_hint = 2130903308;
    public static final int video_loading_progress = 2130903309;
    /**
     * The viewpager_ fields run without gaps from 2130903310 to 2130903315, six values.
     */
    public static final int viewpager_main_manager = 2130903310;
    public static final int viewpager_main_my = 2130903311;
    public static final int viewpager_main_promotion = 2130903312;
    public static final int viewpager_main_video = 2130903313;
    public static final int viewpager_vertical_main_promotion_down = 2130903314;
    /**
     * This is the highest value in the class. A field appended after it would continue the
     * progression at 2130903316.
     */
    public static final int viewpager_vertical_main_promotion_up = 2130903315;

    static {
        // The assignments follow ascending value order, which matches declaration order. Each
        // blank final must be assigned exactly once in this block. Dropping a line or assigning a
        // field twice is a compile error, not a runtime one.
        activity_x5webview = 2130903109;
        floating_tutorial_common = 2130903133;
        floating_tutorial_development = 2130903134;
        floating_tutorial_floating = 2130903135;
        floating_tutorial_three_finger = 2130903136;
        floating_tutorial_usbdebug = 2130903137;
        // These seven assignments fill 2130903215 to 2130903221, in declaration order.
        layout_floatingsetting_config_listen = 2130903215;
        layout_floatingsetting_tool_joystick = 2130903216;
        layout_floatingsetting_tool_key = 2130903217;
        layout_floatingsetting_tool_macro = 2130903218;
        lib_item_floatingsetting_first = 2130903219;
        lib_item_floatingsetting_mousekey = 2130903220;
        lib_item_gamepad_strategy = 2130903221;
        // From here on, the assignments cover the service_ blank finals. They skip 2130903280,
        // 2130903282, 2130903284, 2130903285, 2130903295 and 2130903304, because those fields are
        // already set in their declarations.
        service_fake_connection_landscape = 2130903279;
        service_floating_cursor = 2130903281;
        service_floating_game_strategy = 2130903283;
        service_floating_help_portrait = 2130903286;
        service_floating_mainicon = 2130903287;
        service_floating_setting_config_import = 2130903288;
        service_floating_setting_config_saveas = 2130903289;
        service_floating_setting_joystick = 2130903290;
        service_floating_setting_joystick_wasd = 2130903291;
        service_floating_setting_key = 2130903292;
        service_floating_setting_key_mouse = 2130903293;
        service_floating_setting_macro = 2130903294;
        service_floating_setting_mouse = 2130903296;
        service_floating_sgame_tutorial = 2130903297;
        service_floating_smoba_training_arrow = 2130903298;
        service_floating_smoba_training_btns = 2130903299;
        service_floating_smoba_training_full = 2130903300;
        service_floating_smoba_training_tips = 2130903301;
        service_floating_testsocket = 2130903302;
        service_floating_toast = 2130903303;
        service_floating_webview = 2130903305;
        // This is the last of the 35 assignments; once it runs, every blank final holds its value
        // and initialization of LayoutIds is complete.
        service_floating_webview_fullscreen = 2130903306;
    }
}
