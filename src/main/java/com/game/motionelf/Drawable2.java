/*
 * Defines named integer ids as public static final int fields. All of them share the upper half
 * 0x7f02, and their lower half steps up by one per field in declaration order, from 0x7f020000 to
 * 0x7f0204bc. Most fields take a hex or decimal literal, which makes them compile-time constants,
 * so any class that reads one copies the number into its own code when it is compiled. The rest
 * are blank finals: flymapping_after_def, flymapping_front_def, the flymapping_km_after_ and
 * flymapping_km_front_ series, flymapping_setting, x9_minus and x9_plus. The static block at the
 * end assigns them once, during class initialization, and their values fill the slots the literal
 * fields skip. The class declares no methods and no mutable state, so callers only ever read
 * numbers from it.
 */
package com.game.motionelf;

/**
 * The class is final, so no subclass can add or hide fields. No constructor is written, so Java
 * supplies a public no-argument one, but an instance carries nothing because every field is
 * static. Callers read the values as Drawable2.name. The class imports and calls nothing, and its
 * only run-time work is the static block that sets the blank finals.
 */
public final class Drawable2 {

    /**
     * This is the lowest value in the class and the base the others count up from. 0x7f020000 is
     * 2130837504 in decimal, and about_service at 0x7f020003 is that base plus 3. Since this field
     * is a compile-time constant, a class reading it stores 2130837504 in its own code. Editing
     * the literal here without recompiling that class leaves it holding the old number.
     */
    public static final int about_cc=0x7f020000;        // 关注产品
    /**
     * This field takes the second slot, 0x7f020001, even though its name sorts after about_focus
     * and about_service. Values follow declaration order, not name order. So a new field cannot be
     * numbered by where its name would fall alphabetically; it needs a value no other field here
     * already holds.
     */
    public static final int about_tormeren_logo=0x7f020001;
    public static final int about_focus=0x7f020002;     // 关注我们
    public static final int about_service=0x7f020003; // 常见问题

    /**
     * The numbering continues straight after about_service, at 0x004 then 0x005 and 0x006. At this
     * density, putting a field between them means either reusing a taken number, so code comparing
     * ids could not tell two names apart, or renumbering everything after it, which changes
     * constants already copied into other classes.
     */
    public static final int all_disable=0x7f020004; //快捷配置面板  全部禁用
    public static final int android8_huawei_active_1=0x7f020005;
    public static final int android8_huawei_active_2=0x7f020006;

    public static final int android8_other_active=0x7f020007;//android8 的开启通知图片
    /**
     * apex_back holds 0x008 and precedes the apex_bg block. The empty line before it, like the
     * other blank lines in this file, marks no gap in numbering: android8_other_active ends at
     * 0x007 and apex_back takes the next value.
     */
    public static final int apex_back=0x7f020008;// APEX 背景图片

    /**
     * This opens a run of 35 fields, from apex_bg_blue at 0x7f020009 to
     * apex_bg_white_5_stroke_gray at 0x7f02002b. 0x2b minus 0x09 is 34, plus one for the first
     * slot, giving 35, which matches the number of declarations. Each name in the run gets its own
     * number, so code storing one of these ids can compare it against these fields and get exactly
     * one match.
     */
    public static final int apex_bg_blue=0x7f020009;
    public static final int apex_bg_blue_5=0x7f02000a;
    public static final int apex_bg_blue_5_deep=0x7f02000b;
    public static final int apex_bg_blue_5_stroke_gray=0x7f02000c;
    public static final int apex_bg_blue_deep=0x7f02000d;
    public static final int apex_bg_button_state_blue=0x7f02000e;
    public static final int apex_bg_button_state_blue_5=0x7f02000f;
    public static final int apex_bg_button_state_gray=0x7f020010;
    public static final int apex_bg_button_state_gray_5=0x7f020011;
    public static final int apex_bg_gray=0x7f020012;
    public static final int apex_bg_gray_5_deep=0x7f020013;
    public static final int apex_bg_gray_deep=0x7f020014;
    /**
     * The led fields alternate with their _15 variants, so apex_bg_led_k sits at 0x7f020015 plus 2
     * times (k minus 1). For k equal to 4 that is 0x015 plus 6, giving 0x7f02001b as declared. The
     * pattern runs for k from 1 to 8, and apex_bg_led_8 has no _15 partner, so
     * apex_bg_red_5_stroke_gray takes 0x024, one above led_8.
     */
    public static final int apex_bg_led_1=0x7f020015;
    public static final int apex_bg_led_1_15=0x7f020016;
    public static final int apex_bg_led_2=0x7f020017;
    public static final int apex_bg_led_2_15=0x7f020018;
    public static final int apex_bg_led_3=0x7f020019;
    public static final int apex_bg_led_3_15=0x7f02001a;
    public static final int apex_bg_led_4=0x7f02001b;
    public static final int apex_bg_led_4_15=0x7f02001c;
    public static final int apex_bg_led_5=0x7f02001d;
    public static final int apex_bg_led_5_15=0x7f02001e;
    public static final int apex_bg_led_6=0x7f02001f;
    public static final int apex_bg_led_6_15=0x7f020020;
    public static final int apex_bg_led_7=0x7f020021;
    public static final int apex_bg_led_7_15=0x7f020022;
    public static final int apex_bg_led_8=0x7f020023;
    public static final int apex_bg_red_5_stroke_gray=0x7f020024;
    public static final int apex_bg_theme_200_stroke_blue=0x7f020025;
    public static final int apex_bg_theme_300_stroke_red=0x7f020026;
    public static final int apex_bg_theme_5_stroke_blue=0x7f020027;
    public static final int apex_bg_theme_5_stroke_gray=0x7f020028;
    public static final int apex_bg_white_20=0x7f020029;
    public static final int apex_bg_white_5_stroke_blue=0x7f02002a;
    public static final int apex_bg_white_5_stroke_gray=0x7f02002b;
    /**
     * apex_first_close at 0x02c and apex_first_notice at 0x02d come right after the apex_bg block
     * ends at 0x02b. The rest of the apex_ fields keep climbing one at a time, up to apex_turn_up
     * at 0x044.
     */
    public static final int apex_first_close=0x7f02002c;// APEX  引导界面 关闭按钮 只中间的。

    public static final int apex_first_notice=0x7f02002d;// APEX 引导提示
    /**
     * Seven apex_gamepad fields take 0x02e to 0x034 in name order: back, connect, disconnect,
     * front, front_alpha, mode_360, mode_bluetooch. connect and disconnect are neighbours at 0x02f
     * and 0x030, but the class records no link between them. Code swapping one state for the other
     * has to name both fields rather than add or subtract one.
     */
    public static final int apex_gamepad_back=0x7f02002e;// APEX 蓝牙手柄 背面图片
    public static final int apex_gamepad_connect=0x7f02002f;// APEX 蓝牙手柄 连接状态
    public static final int apex_gamepad_disconnect=0x7f020030;// APEX 蓝牙手柄 断开连接状态
    public static final int apex_gamepad_front=0x7f020031;// APEX 蓝牙手柄 开启正面图片
    public static final int apex_gamepad_front_alpha=0x7f020032;// APEX 蓝牙手柄 关闭正面图片 一片白
    public static final int apex_gamepad_mode_360=0x7f020033;// APEX 蓝牙手柄 360手柄
    public static final int apex_gamepad_mode_bluetooch=0x7f020034;// APEX 蓝牙手柄 蓝牙手柄
    public static final int apex_help=0x7f020035;// APEX 基本功能 辅助说明 图片
    public static final int apex_icon=0x7f020036; //APEX页面用 单独出来 APEX笔刷 icon  游戏详情也在用
    /**
     * apex_light_max comes before apex_light_min, at 0x037 then 0x038. apex_time_max likewise
     * precedes apex_time_min, at 0x040 and 0x041. The order follows the names, not any range.
     * These fields are ids, not limits, so comparing them says nothing about the quantities the
     * names mention.
     */
    public static final int apex_light_max=0x7f020037;
    public static final int apex_light_min=0x7f020038;
    /**
     * The three macro fields take 0x039, 0x03a and 0x03b in name order: restart, start, stop. Any
     * state machine that picks among them has to keep its own mapping, because none of the values
     * encodes a state.
     */
    public static final int apex_macro_restart=0x7f020039;// APEX  宏 暂停播放按钮
    public static final int apex_macro_start=0x7f02003a;// APEX  宏 开始播放按钮
    public static final int apex_macro_stop=0x7f02003b;// APEX  宏 停止播放按钮

    public static final int apex_mydialog_gamepad_led=0x7f02003c;//APEX页面用 单独出来 APEX 设备 图标
    public static final int apex_radar_scan_img=0x7f02003d;
    public static final int apex_switch_off=0x7f02003e;// APEX 开关 关 图片
    public static final int apex_switch_on=0x7f02003f;// APEX 开关 开 图标
    public static final int apex_time_max=0x7f020040;
    public static final int apex_time_min=0x7f020041;
    /**
     * The direction fields take 0x042, 0x043 and 0x044 in name order: down, right, up. The class
     * declares no apex_turn_left, so any code that turns a direction into one of these ids can
     * only reach these three names in this group.
     */
    public static final int apex_turn_down=0x7f020042; //画笔方向  下
    public static final int apex_turn_right=0x7f020043;//画笔方向  右
    public static final int apex_turn_up=0x7f020044;//画笔方向    上

    /**
     * app_logo takes 0x045, and the two empty lines after it do not reserve anything: back, the
     * next field, takes 0x046.
     */
    public static final int app_logo=0x7f020045;// APP  LOGO


    /**
     * The back group holds four fields, 0x046 to 0x049: back, back_black, back_blue, back_white.
     * Elsewhere the class has more ids whose names mention going back, such as common_icon_back at
     * 0x0b8, selector_button_back at 0x3d7 and tutorial_button_back_n at 0x47d. These are separate
     * numbers, not aliases of this group.
     */
    public static final int back=0x7f020046;// APP  返回按钮
    public static final int back_black=0x7f020047;
    public static final int back_blue=0x7f020048;
    public static final int back_white=0x7f020049;

    public static final int background_dialog=0x7f02004a; // 对话框 背景
    public static final int background_gift_frame=0x7f02004b;
    public static final int background_gift_frame_bottom=0x7f02004c;
    public static final int background_gift_frame_top=0x7f02004d;

    /**
     * The bg_ fields run from bg_black_10 at 0x04e to bg_white_stroke_gray_2 at 0x071, which is 36
     * values. Digits inside these names, such as 10, 14 and 20, are only part of the identifier.
     * bg_black_20 is 0x050, two above bg_black_10, not ten.
     */
    public static final int bg_black_10=0x7f02004e;
    public static final int bg_black_14=0x7f02004f;
    public static final int bg_black_20=0x7f020050;
    public static final int bg_black_5_stroke_white=0x7f020051;
    public static final int bg_black_7=0x7f020052; // 透明度为70%的主题黑色
    public static final int bg_black_down_5=0x7f020053; // 插件引导页面    下面边框为圆角
    public static final int bg_black_left_30=0x7f020054;// 成功对话框    左侧 黑色背景

    public static final int bg_black_stroke_white_2=0x7f020055; //2号对话框 边框

    public static final int bg_blue_5=0x7f020056;
    public static final int bg_blue_5_stroke_gray=0x7f020057;
    public static final int bg_button_blue_5_normal=0x7f020058;
    public static final int bg_button_blue_5_pressed=0x7f020059;
    public static final int bg_button_gray_5_normal=0x7f02005a;
    public static final int bg_button_gray_5_pressed=0x7f02005b;
    /**
     * The two bg_button_state fields, at 0x05c and 0x05d, follow the four bg_button normal and
     * pressed fields at 0x058 to 0x05b. As plain ints, the state fields carry no reference to
     * those four. Their values alone cannot show which normal and pressed ids belong to them.
     */
    public static final int bg_button_state_blue_5=0x7f02005c;
    public static final int bg_button_state_gray_5=0x7f02005d;
    public static final int bg_game_collection=0x7f02005e;
    public static final int bg_gamepad_test_joystick=0x7f02005f;
    public static final int bg_gray_2=0x7f020060;
    public static final int bg_gray_4=0x7f020061;
    public static final int bg_gray_40=0x7f020062;
    public static final int bg_gray_5=0x7f020063;
    public static final int bg_gray_5_stroke_gray=0x7f020064;
    public static final int bg_green_20=0x7f020065;
    public static final int bg_green_7=0x7f020066;
    public static final int bg_orange_5=0x7f020067;
    public static final int bg_point_green=0x7f020068;
    public static final int bg_point_red=0x7f020069;
    public static final int bg_transparent_10_stroke_blue=0x7f02006a;
    public static final int bg_transparent_5_stroke_orange=0x7f02006b;
    public static final int bg_transparent_black=0x7f02006c;
    public static final int bg_transparent_stroke_white_2=0x7f02006d;
    public static final int bg_white_10=0x7f02006e;
    public static final int bg_white_210_stroke_blue=0x7f02006f;

    public static final int bg_white_4_stroke_gray_1=0x7f020070; // 插件引导界面背景
    public static final int bg_white_stroke_gray_2=0x7f020071; // 关联键盘、鼠标 检测框

    /**
     * The four btn_setting fields fill 0x072 to 0x075 in name order: abandon, import, modify,
     * save_as. The two buttom_ fields follow at 0x076 and 0x077, so these groups stay contiguous
     * only while no field is inserted between them.
     */
    public static final int btn_setting_abandon=0x7f020072; // 外设数据 取消
    public static final int btn_setting_import=0x7f020073; // 导入
    public static final int btn_setting_modify=0x7f020074; // 修改
    public static final int btn_setting_save_as=0x7f020075; // 另存为

    public static final int buttom_class_cate=0x7f020076;
    public static final int buttom_search=0x7f020077;
    /**
     * From button_actionbar_driver_t_n at 0x078 to button_way_active_s at 0x0a6, the button fields
     * take 47 consecutive values. Several come in triples ending _d, _n and _s, and the triples
     * declared here land in that order; for example, button_lower_d, _n and _s are 0x08f, 0x090
     * and 0x091. Other groups have one or two members, so no fixed stride separates one button
     * group from the next.
     */
    public static final int button_actionbar_driver_t_n=0x7f020078;
    public static final int button_back_s=0x7f020079;
    public static final int button_bottom_d=0x7f02007a;
    public static final int button_bottom_n=0x7f02007b;
    public static final int button_bottom_s=0x7f02007c;
    public static final int button_check_fail_n=0x7f02007d;
    public static final int button_check_fail_s=0x7f02007e;
    public static final int button_common_d=0x7f02007f;
    public static final int button_common_dialog_n=0x7f020080;
    public static final int button_common_dialog_s=0x7f020081;
    public static final int button_common_f=0x7f020082;
    public static final int button_dm_l_d=0x7f020083;
    public static final int button_dm_l_n=0x7f020084;
    public static final int button_dm_l_s=0x7f020085;
    public static final int button_dm_s_d=0x7f020086;
    public static final int button_dm_s_n=0x7f020087;
    public static final int button_dm_s_s=0x7f020088;
    public static final int button_game_classfication_s=0x7f020089;
    public static final int button_go_device_manager_d=0x7f02008a;
    public static final int button_go_device_manager_n=0x7f02008b;
    public static final int button_go_device_manager_s=0x7f02008c;
    public static final int button_gray_n=0x7f02008d;
    public static final int button_gray_s=0x7f02008e;
    public static final int button_lower_d=0x7f02008f;
    public static final int button_lower_n=0x7f020090;
    public static final int button_lower_s=0x7f020091;
    public static final int button_lowerleft_d=0x7f020092;
    public static final int button_lowerleft_n=0x7f020093;
    public static final int button_lowerleft_s=0x7f020094;
    public static final int button_lowerright_d=0x7f020095;
    public static final int button_lowerright_n=0x7f020096;
    public static final int button_lowerright_s=0x7f020097;
    public static final int button_main_top_community_n=0x7f020098;
    public static final int button_main_top_community_p=0x7f020099;
    public static final int button_main_top_search_n=0x7f02009a;
    public static final int button_main_top_search_p=0x7f02009b;
    public static final int button_newframe_n=0x7f02009c;
    public static final int button_newframe_s=0x7f02009d;
    public static final int button_phone_driver_d=0x7f02009e;
    public static final int button_phone_driver_n=0x7f02009f;
    public static final int button_phone_driver_s=0x7f0200a0;
    public static final int button_phone_tutorial_n=0x7f0200a1;
    public static final int button_phone_usedesc=0x7f0200a2;
    public static final int button_skip_n=0x7f0200a3;
    public static final int button_skip_s=0x7f0200a4;
    public static final int button_way_active_n=0x7f0200a5;
    public static final int button_way_active_s=0x7f0200a6;
    /**
     * The cate_icon fields take 0x0a7 to 0x0ab: a bg field, then left_normal and left_selected,
     * then right_normal and right_selected. Each _selected value is its _normal value plus one.
     * For example, cate_icon_right_normal 0x0aa plus 1 is cate_icon_right_selected at 0x0ab.
     */
    public static final int cate_icon_bg=0x7f0200a7;
    public static final int cate_icon_left_normal=0x7f0200a8;
    public static final int cate_icon_left_selected=0x7f0200a9;
    public static final int cate_icon_right_normal=0x7f0200aa;
    public static final int cate_icon_right_selected=0x7f0200ab;
    /**
     * The seven channel_icon fields fill 0x0ac to 0x0b2 in name order, with the digit suffixes 360
     * and 91 sorted as text before the letter suffixes. close then takes 0x0b3, so a loop from
     * channel_icon_360 that stops at 0x0b2 covers exactly these seven.
     */
    public static final int channel_icon_360=0x7f0200ac;
    public static final int channel_icon_91=0x7f0200ad;
    public static final int channel_icon_dcn=0x7f0200ae;
    public static final int channel_icon_mi=0x7f0200af;
    public static final int channel_icon_mzw=0x7f0200b0;
    public static final int channel_icon_uc=0x7f0200b1;
    public static final int channel_icon_wdj=0x7f0200b2;
    public static final int close=0x7f0200b3;
    public static final int cloudvideo_bg_blue_5=0x7f0200b4;
    public static final int cloudvideo_bg_gray_5=0x7f0200b5;
    public static final int cloudvideo_bg_white_5=0x7f0200b6;
    /**
     * common_icon_arrow through common_icon_web_close span 0x0b7 to 0x0c2, twelve fields. The two
     * checkbox pairs are neighbours: checkbox1_off 0x0b9, checkbox1_on 0x0ba, checkbox_off 0x0bb,
     * checkbox_on 0x0bc. Swapping the 1 in a name therefore moves the value by two, not one.
     */
    public static final int common_icon_arrow=0x7f0200b7; // 右箭头
    public static final int common_icon_back=0x7f0200b8; // 返回按钮
    public static final int common_icon_checkbox1_off=0x7f0200b9; // 钩器 没选中
    public static final int common_icon_checkbox1_on=0x7f0200ba; // 钩器 选中
    public static final int common_icon_checkbox_off=0x7f0200bb; // 新闪键VIP页  钩器
    public static final int common_icon_checkbox_on=0x7f0200bc; // 新闪键VIP页  钩器 选中
    public static final int common_icon_close=0x7f0200bd; // 关闭按钮
    public static final int common_icon_finger2=0x7f0200be;
    public static final int common_icon_left_title=0x7f0200bf; // 左侧 标题的图标
    public static final int common_icon_point=0x7f0200c0; // 前面的黑点 标记
    public static final int common_icon_share=0x7f0200c1; // 分享的图标
    public static final int common_icon_web_close=0x7f0200c2; // 网络正文叉叉
    public static final int common_keymapping_bg=0x7f0200c3;
    /**
     * The eight config_key fields are numbered by their suffix as text, not by angle: 0 is 0x0c4,
     * then 135, 180, 225, 270, 315, 45 and 90 up to 0x0cb. An angle cannot be turned into an id by
     * arithmetic. For example, 0x0c4 plus 45/45 gives 0x0c5, which is config_key_135, not
     * config_key_45.
     */
    public static final int config_key_0=0x7f0200c4;
    public static final int config_key_135=0x7f0200c5;
    public static final int config_key_180=0x7f0200c6;
    public static final int config_key_225=0x7f0200c7;
    public static final int config_key_270=0x7f0200c8;
    public static final int config_key_315=0x7f0200c9;
    public static final int config_key_45=0x7f0200ca;
    public static final int config_key_90=0x7f0200cb;
    /**
     * connecting holds 0x0cc. default_loading and default_loading_80 follow at 0x0cd and 0x0ce;
     * the digit suffix is part of the name and does not scale the value.
     */
    public static final int connecting=0x7f0200cc; // 游戏控制 面板 正在连接....
    public static final int default_loading=0x7f0200cd;
    public static final int default_loading_80=0x7f0200ce;
    /**
     * In the detail_btn fields, each base name is followed by its _selected variant, one higher;
     * for example, download 0x0cf and download_selected 0x0d0. gift has a third member: gift
     * 0x0d1, gift_disable 0x0d2, gift_selected 0x0d3. So the base-to-selected distance is two for
     * gift and one for the others.
     */
    public static final int detail_btn_download=0x7f0200cf;
    public static final int detail_btn_download_selected=0x7f0200d0;
    public static final int detail_btn_gift=0x7f0200d1;
    public static final int detail_btn_gift_disable=0x7f0200d2;
    public static final int detail_btn_gift_selected=0x7f0200d3;
    public static final int detail_btn_goin=0x7f0200d4;
    public static final int detail_btn_goin_selected=0x7f0200d5;
    public static final int detail_btn_goon=0x7f0200d6;
    public static final int detail_btn_goon_selected=0x7f0200d7;
    public static final int detail_btn_install=0x7f0200d8;
    public static final int detail_btn_install_selected=0x7f0200d9;
    public static final int detail_btn_pause=0x7f0200da;
    public static final int detail_btn_pause_selected=0x7f0200db;
    public static final int detail_btn_skill=0x7f0200dc;
    public static final int detail_btn_skill_selected=0x7f0200dd;
    public static final int detail_frame_download1=0x7f0200de;

    /**
     * The three detail_handle fields take 0x0df, 0x0e0 and 0x0e1 in name order: m3, remote, x9.
     * They are plain ids, so nothing here links them to the m_device, qr or imagehelp fields with
     * related names further down.
     */
    public static final int detail_handle_m3=0x7f0200df;//m系列配图
    public static final int detail_handle_remote=0x7f0200e0;// s系列配图
    public static final int detail_handle_x9=0x7f0200e1;// x系列配图

    public static final int detail_icon_download=0x7f0200e2;
    public static final int detail_pb_bar=0x7f0200e3;
    public static final int detail_rel_frame=0x7f0200e4;
    public static final int detail_text_separtor=0x7f0200e5; // 下载加速 面板 分隔线
    public static final int device_box=0x7f0200e6; // 设备盒子 商城购买 对话框  绑定手机盒子 范例 图片
    public static final int device_m3=0x7f0200e7; // 设备 M3 商城购买 对话框  绑定手机盒子 范例 图片
    public static final int dialog_bg1=0x7f0200e8;

    public static final int dialog_btn_normal1=0x7f0200e9;
    public static final int dialog_btn_selected1=0x7f0200ea;
    /**
     * The dialog_button fields form three triples, bottom, left and right, each ending _d, _n and
     * _s. That makes dialog_button_X_d equal to 0x0eb plus 3 times the triple's position. For
     * example, position 2, right, gives 0x0eb plus 6, which is 0x0f1 as declared.
     */
    public static final int dialog_button_bottom_d=0x7f0200eb;
    public static final int dialog_button_bottom_n=0x7f0200ec;
    public static final int dialog_button_bottom_s=0x7f0200ed;
    public static final int dialog_button_left_d=0x7f0200ee;
    public static final int dialog_button_left_n=0x7f0200ef;
    public static final int dialog_button_left_s=0x7f0200f0;
    public static final int dialog_button_right_d=0x7f0200f1;
    public static final int dialog_button_right_n=0x7f0200f2;
    public static final int dialog_button_right_s=0x7f0200f3;
    public static final int dialog_icon_info=0x7f0200f4;
    public static final int dialog_unzip_bar=0x7f0200f5;
    public static final int dialog_unzip_bg=0x7f0200f6;
    /**
     * The spaces around the equals sign here, and in sync_icon_cloud_black, do not change
     * anything: the field is still a literal compile-time constant, 0x0f7, next after
     * dialog_unzip_bg at 0x0f6.
     */
    public static final int dm_ble_hall = 0x7f0200f7;
    public static final int dm_ble_sys=0x7f0200f8;
    public static final int dm_bottom_cycle=0x7f0200f9;
    public static final int dm_bottom_cycle_s=0x7f0200fa;

    /**
     * 底部 带 着龙的按钮
     */
    public static final int dm_bottom_dialog=0x7f0200fb;
    public static final int dm_bottom_hand=0x7f0200fc;  // 底部 伸出手指按钮
    public static final int dm_bottom_monster=0x7f0200fd; // 天神 龙出现
    public static final int dm_connection_promotion=0x7f0200fe;
    /**
     * dm_frame sits at 0x0ff, and dm_frame_close_n takes 0x100. Carrying into the third hex digit
     * leaves the 0x7f02 prefix alone: 0x7f0200ff plus one is 0x7f020100. The lower half has room
     * up to 0xffff before the prefix would change, and the highest value here is 0x4bc.
     */
    public static final int dm_frame=0x7f0200ff;
    public static final int dm_frame_close_n=0x7f020100;
    public static final int dm_frame_close_s=0x7f020101;

    public static final int dm_frame_new=0x7f020102;
    /**
     * The three dm_gamepad fields take 0x103 to 0x105 and the seven dm_keymapping fields take
     * 0x106 to 0x10c. The apex_gamepad connect and disconnect fields, and the plain
     * gamepad_connect and gamepad_disconnect fields, hold different numbers, so an id stored from
     * one family never equals its namesake in another.
     */
    public static final int dm_gamepad_connected=0x7f020103;
    public static final int dm_gamepad_connecting=0x7f020104;
    public static final int dm_gamepad_disconnect=0x7f020105;
    public static final int dm_keymapping_activating=0x7f020106;
    public static final int dm_keymapping_activating_anim=0x7f020107;
    public static final int dm_keymapping_active=0x7f020108;
    public static final int dm_keymapping_not_active=0x7f020109;
    public static final int dm_keymapping_pc=0x7f02010a;
    public static final int dm_keymapping_root=0x7f02010b;
    public static final int dm_keymapping_xiaoyou=0x7f02010c;
    public static final int dm_otg_pc=0x7f02010d;
    public static final int dm_otg_phone=0x7f02010e;
    public static final int dot_normal=0x7f02010f;
    /**
     * exit_button_n and exit_button_s are 0x110 and 0x111, and exit_wee_icon closes the group at
     * 0x112. floating_cursor starts the floating run at 0x113 after two empty lines.
     */
    public static final int exit_button_n=0x7f020110;
    public static final int exit_button_s=0x7f020111;
    public static final int exit_wee_icon=0x7f020112;


    /**
     * The floating_ fields run from floating_cursor at 0x113 to floating_vivo at 0x132. The
     * javadoc blocks between them sit on their own lines and reserve no values; for example,
     * floating_mi at 0x125 directly follows floating_meizu at 0x124.
     */
    public static final int floating_cursor=0x7f020113;
    public static final int floating_cursor_click=0x7f020114;
    public static final int floating_frame_bg=0x7f020115;
    public static final int floating_frame_bg_disable=0x7f020116;
    public static final int floating_frame_bg_enable=0x7f020117;
    public static final int floating_frame_bg_hint=0x7f020118;
    public static final int floating_frame_bg_tutorial=0x7f020119;
    public static final int floating_frame_btn_bg=0x7f02011a;
    public static final int floating_frame_btn_hint=0x7f02011b;
    public static final int floating_frame_left_down_btn=0x7f02011c;
    public static final int floating_frame_point_hollow=0x7f02011d;
    public static final int floating_frame_point_solid=0x7f02011e;
    public static final int floating_frame_right_down_btn=0x7f02011f;
    /**
     * floating_huawei and floating_huawei_android8 take 0x120 and 0x121. They are separate ids
     * from android8_huawei_active_1 and _2 at 0x005 and 0x006, even though the names share words.
     */
    public static final int floating_huawei=0x7f020120;
    public static final int floating_huawei_android8=0x7f020121;
    public static final int floating_lib_tutorial_button_common_s=0x7f020122;
    public static final int floating_lib_tutroial_button_common_n=0x7f020123;

    /**
     * 魅族配图
     */
    public static final int floating_meizu=0x7f020124;
    /** 小米配图 */
    public static final int floating_mi=0x7f020125;
    public static final int floating_oppo=0x7f020126;
    public static final int floating_oppop_setting=0x7f020127;
    public static final int floating_sync=0x7f020128;

    public static final int floating_turnon_flating_window=0x7f020129;


    /** 使用步骤配图 */
    public static final int floating_tutorial_1=0x7f02012a;
    /** 体验一下 配图 */
    public static final int floating_tutorial_2=0x7f02012b;

    public static final int floating_tutorial_button_common_s=0x7f02012c;


    /**
     * 气泡提示 插件 教程
     */
    public static final int floating_tutorial_dialog_frame=0x7f02012d;
    /**
     * 游戏界面的关闭按钮
     */
    public static final int floating_tutorial_game_close=0x7f02012e;

    /**
     * 游戏界面的 教程
     */
    public static final int floating_tutorial_game_left=0x7f02012f;

    /**
     * 游戏页面 顶部栏
     */
    public static final int floating_tutorial_game_top_bar=0x7f020130;
    public static final int floating_tutroial_button_common_n=0x7f020131;
    /** vivo手机 配图 */
    public static final int floating_vivo=0x7f020132; // vivo 配图
    /**
     * The floatingsetting fields run from 0x133 to 0x141 without a break, including the
     * javadoc-commented ones. For example, floatingsetting_icon_selected is 0x13d, right after
     * floatingsetting_icon_current at 0x13c.
     */
    public static final int floatingsetting__icon_clear=0x7f020133;

    public static final int floatingsetting__icon_down=0x7f020134;
    public static final int floatingsetting__icon_question=0x7f020135;
    public static final int floatingsetting__icon_up=0x7f020136;

    public static final int floatingsetting_checkbox_no=0x7f020137;
    public static final int floatingsetting_checkbox_yes=0x7f020138;
    public static final int floatingsetting_close=0x7f020139;

    public static final int floatingsetting_delete_key=0x7f02013a;// 游戏外设 按钮 删除按钮
    public static final int floatingsetting_display=0x7f02013b;// 游戏外设-菜单-显示

    public static final int floatingsetting_icon_current=0x7f02013c;
    /** 游戏外设-锁定-已选 */
    public static final int floatingsetting_icon_selected=0x7f02013d;
    /**
     * floatingsetting_locking is 0x13e and floatingsetting_notlocking is 0x140, with
     * floatingsetting_notdisplay between them at 0x13f. The locked and unlocked ids differ by two,
     * so stepping by one from locking lands on a different field.
     */
    public static final int floatingsetting_locking=0x7f02013e;
    /**
     * 游戏外设 菜单 隐藏图标
     */
    public static final int floatingsetting_notdisplay=0x7f02013f;

    public static final int floatingsetting_notlocking=0x7f020140;
    /** 游戏外设 切换 焦点 小按钮 */
    public static final int floatingsetting_wait_click=0x7f020141;
    /**
     * 游戏外设弹出的背景
     */
    public static final int tormeren_bg=0x7f020142;
    /**
     * Blank final, set to 0x7f020143 in the static block. That value fills the gap between
     * tormeren_bg 0x142 and flymapping_btn_decrease 0x144. Because it is not a compile-time
     * constant, it cannot be a switch case label or annotation value. Each read goes through the
     * field, and the first read triggers class initialization.
     */
    public static final int flymapping_after_def;
    /**
     * This field is a literal constant at 0x144. Its neighbour flymapping_after_def holds 0x143
     * only through the static block, so two adjacent ids can behave differently at compile time.
     */
    public static final int flymapping_btn_decrease=0x7f020144;
    public static final int flymapping_btn_increase=0x7f020145;

    /** 触控方式 的触控点 */
    public static final int flymapping_click=0x7f020146;

    /** 小白点 叉叉 */
    public static final int flymapping_close=0x7f020147;

    /** 关闭弹出的图片 下 焦点 */
    public static final int flymapping_down_focus=0x7f020148;
    /** 关闭弹出的图片 下 普通 */
    public static final int flymapping_down_normal=0x7f020149;
    /**
     * This is a blank final whose value, 0x7f02014a, comes from the static block. It fills the
     * slot between flymapping_down_normal at 0x149 and flymapping_gp_after_a at 0x14b. Java
     * requires a blank static final to be definitely assigned exactly once during static
     * initialization. Deleting its assignment, or adding a second one, stops the class from
     * compiling.
     */
    public static final int flymapping_front_def;

    /**
     * The gp_after series spans 0x14b to 0x17b, 49 values, matching its 49 declarations. Names are
     * numbered in text order, so single letters and letter groups interleave: lb 0x152, lba 0x153
     * and so on through lbz 0x15a, then left 0x15b and lt 0x15c.
     */
    public static final int flymapping_gp_after_a=0x7f02014b;
    public static final int flymapping_gp_after_b=0x7f02014c;
    public static final int flymapping_gp_after_back=0x7f02014d;
    public static final int flymapping_gp_after_c=0x7f02014e;
    public static final int flymapping_gp_after_down=0x7f02014f;
    public static final int flymapping_gp_after_home=0x7f020150;
    public static final int flymapping_gp_after_l3=0x7f020151;
    public static final int flymapping_gp_after_lb=0x7f020152;
    public static final int flymapping_gp_after_lba=0x7f020153;
    public static final int flymapping_gp_after_lbb=0x7f020154;
    public static final int flymapping_gp_after_lbc=0x7f020155;
    public static final int flymapping_gp_after_lbrb=0x7f020156;
    public static final int flymapping_gp_after_lbrt=0x7f020157;
    public static final int flymapping_gp_after_lbx=0x7f020158;
    public static final int flymapping_gp_after_lby=0x7f020159;
    public static final int flymapping_gp_after_lbz=0x7f02015a;
    public static final int flymapping_gp_after_left=0x7f02015b;
    public static final int flymapping_gp_after_lt=0x7f02015c;
    public static final int flymapping_gp_after_lta=0x7f02015d;
    public static final int flymapping_gp_after_ltb=0x7f02015e;
    public static final int flymapping_gp_after_ltc=0x7f02015f;
    public static final int flymapping_gp_after_ltrb=0x7f020160;
    public static final int flymapping_gp_after_ltrt=0x7f020161;
    public static final int flymapping_gp_after_ltx=0x7f020162;
    public static final int flymapping_gp_after_lty=0x7f020163;
    public static final int flymapping_gp_after_ltz=0x7f020164;
    /**
     * The m1 and m2 groups have the same five members: bare, a, b, x, y. So each m2 member is its
     * m1 counterpart plus 5; for example, m1x at 0x168 plus 5 is m2x at 0x16d. m3 and m4 follow as
     * single fields at 0x16f and 0x170.
     */
    public static final int flymapping_gp_after_m1=0x7f020165;
    public static final int flymapping_gp_after_m1a=0x7f020166;
    public static final int flymapping_gp_after_m1b=0x7f020167;
    public static final int flymapping_gp_after_m1x=0x7f020168;
    public static final int flymapping_gp_after_m1y=0x7f020169;
    public static final int flymapping_gp_after_m2=0x7f02016a;
    public static final int flymapping_gp_after_m2a=0x7f02016b;
    public static final int flymapping_gp_after_m2b=0x7f02016c;
    public static final int flymapping_gp_after_m2x=0x7f02016d;
    public static final int flymapping_gp_after_m2y=0x7f02016e;
    public static final int flymapping_gp_after_m3=0x7f02016f;
    public static final int flymapping_gp_after_m4=0x7f020170;
    public static final int flymapping_gp_after_menu=0x7f020171;
    public static final int flymapping_gp_after_r3=0x7f020172;
    public static final int flymapping_gp_after_rb=0x7f020173;
    public static final int flymapping_gp_after_right=0x7f020174;
    public static final int flymapping_gp_after_rt=0x7f020175;
    public static final int flymapping_gp_after_select=0x7f020176;
    public static final int flymapping_gp_after_start=0x7f020177;
    public static final int flymapping_gp_after_up=0x7f020178;
    public static final int flymapping_gp_after_x=0x7f020179;
    public static final int flymapping_gp_after_y=0x7f02017a;
    public static final int flymapping_gp_after_z=0x7f02017b;
    /**
     * The gp_front series spans 0x17c to 0x1c4, 73 values. Some keys have a _disable and _normal
     * pair, others only _normal, others neither, so the offset from a gp_after id to its gp_front
     * counterpart is not fixed. Compare gp_after_a 0x14b with gp_front_a 0x17c, then gp_after_b
     * 0x14c with gp_front_b 0x17d: the offset is 0x31 for both. By the m1 group it has grown, with
     * m1 at 0x165 against m1_disable at 0x19e.
     */
    public static final int flymapping_gp_front_a=0x7f02017c;
    public static final int flymapping_gp_front_b=0x7f02017d;
    /**
     * Where a key has both variants, _disable comes first and _normal is one higher; for example,
     * back_disable 0x17e and back_normal 0x17f. That follows from text order, where disable sorts
     * before normal.
     */
    public static final int flymapping_gp_front_back_disable=0x7f02017e;
    public static final int flymapping_gp_front_back_normal=0x7f02017f;
    public static final int flymapping_gp_front_c_disable=0x7f020180;
    public static final int flymapping_gp_front_c_normal=0x7f020181;
    public static final int flymapping_gp_front_down=0x7f020182;
    public static final int flymapping_gp_front_home_disable=0x7f020183;
    public static final int flymapping_gp_front_home_normal=0x7f020184;
    public static final int flymapping_gp_front_l3_normal=0x7f020185;
    public static final int flymapping_gp_front_lb=0x7f020186;
    public static final int flymapping_gp_front_lba_normal=0x7f020187;
    public static final int flymapping_gp_front_lbb_normal=0x7f020188;
    public static final int flymapping_gp_front_lbc_disable=0x7f020189;
    public static final int flymapping_gp_front_lbc_normal=0x7f02018a;
    public static final int flymapping_gp_front_lbrb_normal=0x7f02018b;
    public static final int flymapping_gp_front_lbrt_normal=0x7f02018c;
    public static final int flymapping_gp_front_lbx_normal=0x7f02018d;
    public static final int flymapping_gp_front_lby_normal=0x7f02018e;
    public static final int flymapping_gp_front_lbz_disable=0x7f02018f;
    public static final int flymapping_gp_front_lbz_normal=0x7f020190;
    public static final int flymapping_gp_front_left=0x7f020191;
    public static final int flymapping_gp_front_leftstick=0x7f020192;
    public static final int flymapping_gp_front_lt=0x7f020193;
    public static final int flymapping_gp_front_lta_normal=0x7f020194;
    public static final int flymapping_gp_front_ltb_normal=0x7f020195;
    public static final int flymapping_gp_front_ltc_disable=0x7f020196;
    public static final int flymapping_gp_front_ltc_normal=0x7f020197;
    public static final int flymapping_gp_front_ltrb_normal=0x7f020198;
    public static final int flymapping_gp_front_ltrt_normal=0x7f020199;
    public static final int flymapping_gp_front_ltx_normal=0x7f02019a;
    public static final int flymapping_gp_front_lty_normal=0x7f02019b;
    public static final int flymapping_gp_front_ltz_disable=0x7f02019c;
    public static final int flymapping_gp_front_ltz_normal=0x7f02019d;
    /**
     * Each front m1 member has two entries, so the m1 group spans ten values: m1_disable 0x19e to
     * m1y_normal 0x1a7. Each m2 entry is therefore its m1 counterpart plus 10; for example,
     * m1x_normal 0x1a5 plus 10 is m2x_normal at 0x1af.
     */
    public static final int flymapping_gp_front_m1_disable=0x7f02019e;
    public static final int flymapping_gp_front_m1_normal=0x7f02019f;
    public static final int flymapping_gp_front_m1a_disable=0x7f0201a0;
    public static final int flymapping_gp_front_m1a_normal=0x7f0201a1;
    public static final int flymapping_gp_front_m1b_disable=0x7f0201a2;
    public static final int flymapping_gp_front_m1b_normal=0x7f0201a3;
    public static final int flymapping_gp_front_m1x_disable=0x7f0201a4;
    public static final int flymapping_gp_front_m1x_normal=0x7f0201a5;
    public static final int flymapping_gp_front_m1y_disable=0x7f0201a6;
    public static final int flymapping_gp_front_m1y_normal=0x7f0201a7;
    public static final int flymapping_gp_front_m2_disable=0x7f0201a8;
    public static final int flymapping_gp_front_m2_normal=0x7f0201a9;
    public static final int flymapping_gp_front_m2a_disable=0x7f0201aa;
    public static final int flymapping_gp_front_m2a_normal=0x7f0201ab;
    public static final int flymapping_gp_front_m2b_disable=0x7f0201ac;
    public static final int flymapping_gp_front_m2b_normal=0x7f0201ad;
    public static final int flymapping_gp_front_m2x_disable=0x7f0201ae;
    public static final int flymapping_gp_front_m2x_normal=0x7f0201af;
    public static final int flymapping_gp_front_m2y_disable=0x7f0201b0;
    public static final int flymapping_gp_front_m2y_normal=0x7f0201b1;
    public static final int flymapping_gp_front_m3_disable=0x7f0201b2;
    public static final int flymapping_gp_front_m3_normal=0x7f0201b3;
    public static final int flymapping_gp_front_m4_disable=0x7f0201b4;
    public static final int flymapping_gp_front_m4_normal=0x7f0201b5;
    public static final int flymapping_gp_front_menu_disable=0x7f0201b6;
    public static final int flymapping_gp_front_menu_normal=0x7f0201b7;
    public static final int flymapping_gp_front_r3_disable=0x7f0201b8;
    public static final int flymapping_gp_front_r3_normal=0x7f0201b9;
    public static final int flymapping_gp_front_rb=0x7f0201ba;
    public static final int flymapping_gp_front_right=0x7f0201bb;
    public static final int flymapping_gp_front_rightstick=0x7f0201bc;
    public static final int flymapping_gp_front_rt=0x7f0201bd;
    public static final int flymapping_gp_front_select_normal=0x7f0201be;
    public static final int flymapping_gp_front_start_normal=0x7f0201bf;
    public static final int flymapping_gp_front_up=0x7f0201c0;
    public static final int flymapping_gp_front_x=0x7f0201c1;
    public static final int flymapping_gp_front_y=0x7f0201c2;
    public static final int flymapping_gp_front_z_disable=0x7f0201c3;
    public static final int flymapping_gp_front_z_normal=0x7f0201c4;

    /**
     * flymapping_icon_cloud, at 0x1c6, is the last literal field before the km series. From 0x1c7
     * up to 0x29c every value comes from the static block.
     */
    public static final int flymapping_guide_pic_wee2=0x7f0201c5;
    public static final int flymapping_icon_cloud=0x7f0201c6;
    /**
     * This is the first of 106 blank finals in the km_after series. The static block assigns it
     * 0x7f0201c7, and the series runs one value per field to km_after_z at 0x7f020230. 0x230 minus
     * 0x1c7 is 105, plus one is 106. Because these are not compile-time constants, other classes
     * read the live value when this class initializes instead of copying it.
     */
    public static final int flymapping_km_after_;
    public static final int flymapping_km_after_0;
    public static final int flymapping_km_after_1;
    public static final int flymapping_km_after_2;
    public static final int flymapping_km_after_3;
    public static final int flymapping_km_after_4;
    public static final int flymapping_km_after_5;
    public static final int flymapping_km_after_6;
    public static final int flymapping_km_after_7;
    public static final int flymapping_km_after_8;
    public static final int flymapping_km_after_9;
    public static final int flymapping_km_after_a;
    public static final int flymapping_km_after_alt;
    public static final int flymapping_km_after_b;
    public static final int flymapping_km_after_backslash;
    public static final int flymapping_km_after_c;
    public static final int flymapping_km_after_capslock;
    public static final int flymapping_km_after_comma;
    public static final int flymapping_km_after_ctrl;
    public static final int flymapping_km_after_d;
    public static final int flymapping_km_after_delete;
    /**
     * The km_after series names the arrow keys down, left, right and up. The km_front series uses
     * downarrow, leftarrow, rightarrow and uparrow for the same positions. A lookup keyed on the
     * name suffix will not match across the two series for these four keys.
     */
    public static final int flymapping_km_after_down;
    public static final int flymapping_km_after_e;
    public static final int flymapping_km_after_end;
    public static final int flymapping_km_after_enter;
    public static final int flymapping_km_after_esc;
    public static final int flymapping_km_after_f;
    public static final int flymapping_km_after_f1;
    public static final int flymapping_km_after_f10;
    public static final int flymapping_km_after_f11;
    public static final int flymapping_km_after_f12;
    public static final int flymapping_km_after_f2;
    public static final int flymapping_km_after_f3;
    public static final int flymapping_km_after_f4;
    public static final int flymapping_km_after_f5;
    public static final int flymapping_km_after_f6;
    public static final int flymapping_km_after_f7;
    public static final int flymapping_km_after_f8;
    public static final int flymapping_km_after_f9;
    public static final int flymapping_km_after_fullstop;
    public static final int flymapping_km_after_g;
    public static final int flymapping_km_after_graveaccent;
    public static final int flymapping_km_after_h;
    public static final int flymapping_km_after_home;
    public static final int flymapping_km_after_i;
    public static final int flymapping_km_after_insert;
    public static final int flymapping_km_after_j;
    public static final int flymapping_km_after_k;
    public static final int flymapping_km_after_l;
    public static final int flymapping_km_after_left;
    public static final int flymapping_km_after_leftbrackets;
    /**
     * The mouse-related km_after fields, leftmouse, middledownmouse, middlemouse, middleupmouse,
     * mousebackward, mouseforward and rightmouse, are scattered through the series by text order
     * rather than grouped. leftmouse at 0x1fa and rightmouse at 0x221 are 39 apart.
     */
    public static final int flymapping_km_after_leftmouse;
    public static final int flymapping_km_after_m;
    public static final int flymapping_km_after_middledownmouse;
    public static final int flymapping_km_after_middlemouse;
    public static final int flymapping_km_after_middleupmouse;
    public static final int flymapping_km_after_minussign;
    public static final int flymapping_km_after_mousebackward;
    public static final int flymapping_km_after_mouseforward;
    public static final int flymapping_km_after_n;
    public static final int flymapping_km_after_num0;
    public static final int flymapping_km_after_num1;
    public static final int flymapping_km_after_num2;
    public static final int flymapping_km_after_num3;
    public static final int flymapping_km_after_num4;
    public static final int flymapping_km_after_num5;
    public static final int flymapping_km_after_num6;
    public static final int flymapping_km_after_num7;
    public static final int flymapping_km_after_num8;
    public static final int flymapping_km_after_num9;
    public static final int flymapping_km_after_numasterisk;
    public static final int flymapping_km_after_numdel;
    public static final int flymapping_km_after_numenter;
    public static final int flymapping_km_after_numforwardslash;
    public static final int flymapping_km_after_numlock;
    public static final int flymapping_km_after_numminussign;
    public static final int flymapping_km_after_numplus;
    public static final int flymapping_km_after_o;
    public static final int flymapping_km_after_p;
    public static final int flymapping_km_after_pagedown;
    public static final int flymapping_km_after_pageup;
    public static final int flymapping_km_after_pausebreak;
    public static final int flymapping_km_after_plus;
    public static final int flymapping_km_after_prtscrsysrq;
    public static final int flymapping_km_after_q;
    public static final int flymapping_km_after_questionmark;
    public static final int flymapping_km_after_quotationmarks;
    public static final int flymapping_km_after_r;
    public static final int flymapping_km_after_right;
    public static final int flymapping_km_after_rightbrackets;
    public static final int flymapping_km_after_rightmouse;
    public static final int flymapping_km_after_s;
    public static final int flymapping_km_after_scrolllock;
    public static final int flymapping_km_after_semicolon;
    public static final int flymapping_km_after_shift;
    public static final int flymapping_km_after_space;
    public static final int flymapping_km_after_t;
    public static final int flymapping_km_after_tab;
    public static final int flymapping_km_after_u;
    public static final int flymapping_km_after_up;
    public static final int flymapping_km_after_v;
    public static final int flymapping_km_after_w;
    public static final int flymapping_km_after_win;
    public static final int flymapping_km_after_x;
    public static final int flymapping_km_after_y;
    public static final int flymapping_km_after_z;
    /**
     * The km_front series starts at 0x7f020231, right after km_after_z at 0x230, and runs 108
     * fields to 0x29c. It has two more members than km_after, so the gap between a key's after and
     * front ids grows along the series. km_after_a 0x1d2 against km_front_a 0x23c is 106, and
     * km_after_b 0x1d4 against km_front_b 0x23f is 107.
     */
    public static final int flymapping_km_front_;
    public static final int flymapping_km_front_0;
    public static final int flymapping_km_front_1;
    public static final int flymapping_km_front_2;
    public static final int flymapping_km_front_3;
    public static final int flymapping_km_front_4;
    public static final int flymapping_km_front_5;
    public static final int flymapping_km_front_6;
    public static final int flymapping_km_front_7;
    public static final int flymapping_km_front_8;
    public static final int flymapping_km_front_9;
    public static final int flymapping_km_front_a;
    public static final int flymapping_km_front_alt;
    /**
     * km_front_asdw has no km_after counterpart. It sits between km_front_alt at 0x23d and
     * km_front_b at 0x23f, which is why the after-to-front distance rises from 106 to 107 from b
     * onward.
     */
    public static final int flymapping_km_front_asdw;
    public static final int flymapping_km_front_b;
    public static final int flymapping_km_front_backslash;
    public static final int flymapping_km_front_c;
    public static final int flymapping_km_front_capslock;
    public static final int flymapping_km_front_comma;
    public static final int flymapping_km_front_ctrl;
    public static final int flymapping_km_front_d;
    public static final int flymapping_km_front_delete;
    public static final int flymapping_km_front_downarrow;
    public static final int flymapping_km_front_e;
    public static final int flymapping_km_front_end;
    public static final int flymapping_km_front_enter;
    public static final int flymapping_km_front_esc;
    public static final int flymapping_km_front_f;
    public static final int flymapping_km_front_f1;
    public static final int flymapping_km_front_f10;
    public static final int flymapping_km_front_f11;
    public static final int flymapping_km_front_f12;
    public static final int flymapping_km_front_f2;
    public static final int flymapping_km_front_f3;
    public static final int flymapping_km_front_f4;
    public static final int flymapping_km_front_f5;
    public static final int flymapping_km_front_f6;
    public static final int flymapping_km_front_f7;
    public static final int flymapping_km_front_f8;
    public static final int flymapping_km_front_f9;
    public static final int flymapping_km_front_fullstop;
    public static final int flymapping_km_front_g;
    public static final int flymapping_km_front_graveaccent;
    public static final int flymapping_km_front_h;
    public static final int flymapping_km_front_home;
    public static final int flymapping_km_front_i;
    public static final int flymapping_km_front_insert;
    public static final int flymapping_km_front_j;
    public static final int flymapping_km_front_k;
    public static final int flymapping_km_front_l;
    public static final int flymapping_km_front_leftarrow;
    public static final int flymapping_km_front_leftbrackets;
    public static final int flymapping_km_front_leftmouse;
    public static final int flymapping_km_front_m;
    public static final int flymapping_km_front_middledownmouse;
    public static final int flymapping_km_front_middlemouse;
    public static final int flymapping_km_front_middleupmouse;
    public static final int flymapping_km_front_minussign;
    /**
     * km_front_mouse, at 0x26b, is the second field with no km_after counterpart. It raises the
     * distance again to 108; for example, km_after_n 0x202 against km_front_n 0x26e.
     */
    public static final int flymapping_km_front_mouse;
    public static final int flymapping_km_front_mousebackward;
    public static final int flymapping_km_front_mouseforward;
    public static final int flymapping_km_front_n;
    public static final int flymapping_km_front_num0;
    public static final int flymapping_km_front_num1;
    public static final int flymapping_km_front_num2;
    public static final int flymapping_km_front_num3;
    public static final int flymapping_km_front_num4;
    public static final int flymapping_km_front_num5;
    public static final int flymapping_km_front_num6;
    public static final int flymapping_km_front_num7;
    public static final int flymapping_km_front_num8;
    public static final int flymapping_km_front_num9;
    public static final int flymapping_km_front_numasterisk;
    public static final int flymapping_km_front_numdel;
    public static final int flymapping_km_front_numenter;
    public static final int flymapping_km_front_numforwardslash;
    public static final int flymapping_km_front_numlock;
    public static final int flymapping_km_front_numminussign;
    public static final int flymapping_km_front_numplus;
    public static final int flymapping_km_front_o;
    public static final int flymapping_km_front_p;
    public static final int flymapping_km_front_pagedown;
    public static final int flymapping_km_front_pageup;
    public static final int flymapping_km_front_pausebreak;
    public static final int flymapping_km_front_plus;
    public static final int flymapping_km_front_prtscrsysrq;
    public static final int flymapping_km_front_q;
    public static final int flymapping_km_front_questionmark;
    public static final int flymapping_km_front_quotationmarks;
    public static final int flymapping_km_front_r;
    public static final int flymapping_km_front_rightarrow;
    public static final int flymapping_km_front_rightbrackets;
    public static final int flymapping_km_front_rightmouse;
    public static final int flymapping_km_front_s;
    public static final int flymapping_km_front_scrolllock;
    public static final int flymapping_km_front_semicolon;
    public static final int flymapping_km_front_shift;
    public static final int flymapping_km_front_space;
    public static final int flymapping_km_front_t;
    public static final int flymapping_km_front_tab;
    public static final int flymapping_km_front_u;
    public static final int flymapping_km_front_uparrow;
    public static final int flymapping_km_front_v;
    public static final int flymapping_km_front_w;
    public static final int flymapping_km_front_win;
    public static final int flymapping_km_front_x;
    public static final int flymapping_km_front_y;
    /**
     * km_front_z closes the blank-final km block at 0x29c. The literal flymapping_left_focus
     * resumes at 0x29d, so the block occupies exactly 0x1c7 through 0x29c, 214 values, which
     * matches 106 plus 108.
     */
    public static final int flymapping_km_front_z;
    /**
     * The flymapping direction fields come in focus and normal pairs with focus one lower: left
     * 0x29d and 0x29e, right 0x29f and 0x2a0, up 0x2a2 and 0x2a3. down sits much earlier, at 0x148
     * and 0x149, because its name sorts before the gp series.
     */
    public static final int flymapping_left_focus=0x7f02029d;
    public static final int flymapping_left_normal=0x7f02029e;
    public static final int flymapping_right_focus=0x7f02029f;
    public static final int flymapping_right_normal=0x7f0202a0;
    /**
     * This is a blank final that the static block sets to 0x7f0202a1, which fills the slot between
     * flymapping_right_normal at 0x2a0 and flymapping_up_focus at 0x2a2. It is read at run time
     * like the other blank finals, so a change to its assigned value reaches all readers once they
     * are running against the new class, without recompiling them.
     */
    public static final int flymapping_setting;
    public static final int flymapping_up_focus=0x7f0202a2;
    public static final int flymapping_up_normal=0x7f0202a3;
    /**
     * The four frame_dm fields take 0x2a4 to 0x2a7 in dialog, dialog_p, skip, skip_p order. Each
     * _p value is its base plus one, a pattern used only by these two pairs.
     */
    public static final int frame_dm_dialog=0x7f0202a4;
    public static final int frame_dm_dialog_p=0x7f0202a5;
    public static final int frame_dm_skip=0x7f0202a6;
    public static final int frame_dm_skip_p=0x7f0202a7;
    /**
     * The game_ fields take 0x2a8 to 0x2ac in text order: balls, cf, install_local_bg, other,
     * smoba. The ids carry no meaning beyond identity, so choosing among them by a game key needs
     * its own mapping.
     */
    public static final int game_balls=0x7f0202a8;
    public static final int game_cf=0x7f0202a9;
    public static final int game_install_local_bg=0x7f0202aa;
    public static final int game_other=0x7f0202ab;
    public static final int game_smoba=0x7f0202ac;
    /**
     * gamepad_connect is 0x2ad and gamepad_disconnect is 0x2ae. These differ from
     * dm_gamepad_connected and dm_gamepad_disconnect at 0x103 and 0x105 and from
     * apex_gamepad_connect and apex_gamepad_disconnect at 0x02f and 0x030. Each family has its own
     * numbers.
     */
    public static final int gamepad_connect=0x7f0202ad;

    /**
     * 断开连接    绿色 手柄
     */
    public static final int gamepad_disconnect=0x7f0202ae;

    /**
     * 灰色部分按钮
     */
    public static final int gamepad_test_button_n=0x7f0202af;
    public static final int gamepad_test_button_s=0x7f0202b0;
    /**
     * gamepad_test_color_active and gamepad_test_color_reset hold 0x2b1 and 0x2b2. The plain
     * color_active and color_reset fields at the end of the class hold 0x7f0204b7 and 0x7f0204b6,
     * so names that differ only by prefix still give different ids.
     */
    public static final int gamepad_test_color_active=0x7f0202b1;
    public static final int gamepad_test_color_reset=0x7f0202b2;
    public static final int gamepad_test_joystick_n=0x7f0202b3;

    /**
     * The gamepad_test_keymapping fields span 0x2b4 to 0x2d3, 32 values, mostly blue and white
     * pairs with blue first. key has four members: blue 0x2ba, green 0x2bb, green_square 0x2bc,
     * white 0x2bd. So after key, the blue ids fall on even numbers, whereas before it they were
     * even as well: common_blue is 0x2b4 and lb_blue is 0x2be.
     */
    public static final int gamepad_test_keymapping_common_blue=0x7f0202b4;
    public static final int gamepad_test_keymapping_common_white=0x7f0202b5;
    public static final int gamepad_test_keymapping_down_blue=0x7f0202b6;
    public static final int gamepad_test_keymapping_down_white=0x7f0202b7;
    public static final int gamepad_test_keymapping_joystick_blue=0x7f0202b8;
    public static final int gamepad_test_keymapping_joystick_white=0x7f0202b9;
    public static final int gamepad_test_keymapping_key_blue=0x7f0202ba;
    public static final int gamepad_test_keymapping_key_green=0x7f0202bb;
    public static final int gamepad_test_keymapping_key_green_square=0x7f0202bc;
    public static final int gamepad_test_keymapping_key_white=0x7f0202bd;
    public static final int gamepad_test_keymapping_lb_blue=0x7f0202be;
    public static final int gamepad_test_keymapping_lb_white=0x7f0202bf;
    public static final int gamepad_test_keymapping_left_blue=0x7f0202c0;
    public static final int gamepad_test_keymapping_left_white=0x7f0202c1;
    public static final int gamepad_test_keymapping_lt_blue=0x7f0202c2;
    public static final int gamepad_test_keymapping_lt_white=0x7f0202c3;
    public static final int gamepad_test_keymapping_mousebottom_blue=0x7f0202c4;
    public static final int gamepad_test_keymapping_mousebottom_white=0x7f0202c5;
    public static final int gamepad_test_keymapping_mouseleft_blue=0x7f0202c6;
    public static final int gamepad_test_keymapping_mouseleft_white=0x7f0202c7;
    public static final int gamepad_test_keymapping_mousemiddle_blue=0x7f0202c8;
    public static final int gamepad_test_keymapping_mousemiddle_white=0x7f0202c9;
    public static final int gamepad_test_keymapping_mouseright_blue=0x7f0202ca;
    public static final int gamepad_test_keymapping_mouseright_white=0x7f0202cb;
    public static final int gamepad_test_keymapping_rb_blue=0x7f0202cc;
    public static final int gamepad_test_keymapping_rb_white=0x7f0202cd;
    public static final int gamepad_test_keymapping_right_blue=0x7f0202ce;
    public static final int gamepad_test_keymapping_right_white=0x7f0202cf;
    public static final int gamepad_test_keymapping_rt_blue=0x7f0202d0;
    public static final int gamepad_test_keymapping_rt_white=0x7f0202d1;
    public static final int gamepad_test_keymapping_up_blue=0x7f0202d2;
    public static final int gamepad_test_keymapping_up_white=0x7f0202d3;

    /**
     * The gc_ and gcoll_ fields take 0x2d4 to 0x2db. gc_search_normal and gc_search_selected are
     * neighbours at 0x2d8 and 0x2d9. The selector_gc_search field later, at 0x3f9, holds a
     * different number.
     */
    public static final int gc_bg_default=0x7f0202d4;
    public static final int gc_bg_update=0x7f0202d5;
    public static final int gc_info_bg_frame1=0x7f0202d6;
    public static final int gc_score_bg_frame=0x7f0202d7;
    public static final int gc_search_normal=0x7f0202d8;
    public static final int gc_search_selected=0x7f0202d9;
    public static final int gcoll_frame_bottom1=0x7f0202da;
    public static final int gcoll_info_more=0x7f0202db;

    /**
     * The gm_icon fields, 0x2dc to 0x2e6, mostly come in n and s pairs with n first.
     * gm_icon_check, gm_icon_top_device and gm_icon_top_sd stand alone, so pairs do not align on
     * even values across the group.
     */
    public static final int gm_icon_check=0x7f0202dc;
    public static final int gm_icon_device_n=0x7f0202dd;
    public static final int gm_icon_device_s=0x7f0202de;
    public static final int gm_icon_sd_in_n=0x7f0202df;
    public static final int gm_icon_sd_in_s=0x7f0202e0;
    public static final int gm_icon_sd_out_n=0x7f0202e1;
    public static final int gm_icon_sd_out_s=0x7f0202e2;
    public static final int gm_icon_top_device=0x7f0202e3;
    public static final int gm_icon_top_sd=0x7f0202e4;
    public static final int gm_icon_u_n=0x7f0202e5;
    public static final int gm_icon_u_s=0x7f0202e6;
    /**
     * The gm_pb fields form bar and frame pairs with bar first: dding at 0x2e7 and 0x2e8,
     * dl_memory at 0x2e9 and 0x2ea, memory at 0x2eb and 0x2ec, pause at 0x2ed and 0x2ee. Each
     * frame is its bar plus one.
     */
    public static final int gm_pb_dding_bar=0x7f0202e7;
    public static final int gm_pb_dding_frame=0x7f0202e8;
    public static final int gm_pb_dl_memory_bar=0x7f0202e9;
    public static final int gm_pb_dl_memory_frame=0x7f0202ea;
    public static final int gm_pb_memory_bar=0x7f0202eb;
    public static final int gm_pb_memory_frame=0x7f0202ec;
    public static final int gm_pb_pause_bar=0x7f0202ed;
    public static final int gm_pb_pause_frame=0x7f0202ee;
    public static final int gm_popup_selector1=0x7f0202ef;
    public static final int gm_popup_selector_gray1=0x7f0202f0;
    public static final int gm_popup_shadow_left1=0x7f0202f1;
    public static final int gm_popup_shadow_right1=0x7f0202f2;

    /**
     * The three gradients fields take 0x2f3 to 0x2f5 in bottom_top, right_left, top_bottom order.
     * This is text order, so opposite directions are not neighbours.
     */
    public static final int gradients_bottom_top=0x7f0202f3;
    public static final int gradients_right_left=0x7f0202f4;
    public static final int gradients_top_bottom=0x7f0202f5;
    /**
     * The guide_pic fields span 0x2f6 to 0x309, and the guide_q1 and guide_qiji fields continue to
     * 0x30d. guide_q1_first, at 0x30a, follows guide_pic_x9_second, not guide_pic_q1_second at
     * 0x300, because its name lacks the pic part.
     */
    public static final int guide_pic_apex_first=0x7f0202f6; // apex辅助页面配图
    public static final int guide_pic_apex_second=0x7f0202f7;// apex辅助页面配图
    public static final int guide_pic_apex_third=0x7f0202f8;// apex辅助页面配图
    public static final int guide_pic_contents_apex=0x7f0202f9;// apex辅助页面配图
    public static final int guide_pic_contents_q1=0x7f0202fa;// 辅助页面配图
    public static final int guide_pic_contents_wee=0x7f0202fb;// 辅助页面配图
    public static final int guide_pic_contents_wee2=0x7f0202fc;// 辅助页面配图
    public static final int guide_pic_contents_x8=0x7f0202fd;// 辅助页面配图
    public static final int guide_pic_contents_x9=0x7f0202fe;// 辅助页面配图
    public static final int guide_pic_q1_first=0x7f0202ff;// 辅助页面配图
    public static final int guide_pic_q1_second=0x7f020300;// 辅助页面配图
    public static final int guide_pic_wee2_first=0x7f020301; // 辅助页面配图
    public static final int guide_pic_wee2_second=0x7f020302;// 辅助页面配图
    public static final int guide_pic_wee2_third=0x7f020303;// 辅助页面配图
    public static final int guide_pic_wee_third=0x7f020304;// 辅助页面配图
    public static final int guide_pic_x8_first=0x7f020305;// 辅助页面配图
    public static final int guide_pic_x8_second=0x7f020306;// 辅助页面配图
    public static final int guide_pic_x8_third=0x7f020307;// 辅助页面配图
    public static final int guide_pic_x9_first=0x7f020308;// 辅助页面配图
    public static final int guide_pic_x9_second=0x7f020309;// 辅助页面配图
    public static final int guide_q1_first=0x7f02030a;
    public static final int guide_qiji_first=0x7f02030b;// 辅助页面配图
    public static final int guide_qiji_second=0x7f02030c;// 辅助页面配图
    public static final int guide_qiji_third=0x7f02030d;
    public static final int handle_icon_logo=0x7f02030e;
    public static final int handle_icon_quickflashing=0x7f02030f;

    /**
     * The four home_gridview fields are consecutive, so home_gridview_k equals 0x7f02030f plus k
     * for k from 1 to 4; for example, k equal to 3 gives 0x312 as declared. The empty lines
     * between the pairs do not break the sequence.
     */
    public static final int home_gridview_1=0x7f020310;
    public static final int home_gridview_2=0x7f020311;

    public static final int home_gridview_3=0x7f020312;
    public static final int home_gridview_4=0x7f020313;

    public static final int home_message=0x7f020314; // 消息中心 无消息图片
    /**
     * ic_launcher takes 0x315 between home_message at 0x314 and icon_bluetooth at 0x316. Its value
     * is an ordinary constant like the rest, with no special position in the numbering.
     */
    public static final int ic_launcher=0x7f020315;// 程序图标
    public static final int icon_bluetooth=0x7f020316;
    public static final int icon_main_connected=0x7f020317;
    public static final int icon_main_connecting=0x7f020318;
    public static final int icon_main_disconnect=0x7f020319;
    public static final int icon_main_help=0x7f02031a;
    public static final int icon_main_keymappingoff=0x7f02031b;
    public static final int icon_main_search=0x7f02031c;
    /**
     * M3  辅助图片
     */
    public static final int imagehelp_m3_1=0x7f02031d;
    /**
     * The imagehelp fields run m3_1 and m3_2 at 0x31d and 0x31e, then x9_1 to x9_3 at 0x31f to
     * 0x321. The first x9 index is therefore the last m3 index plus one.
     */
    public static final int imagehelp_m3_2=0x7f02031e;
    public static final int imagehelp_x9_1=0x7f02031f;
    public static final int imagehelp_x9_2=0x7f020320;
    public static final int imagehelp_x9_3=0x7f020321;
    /**
     * app 名称单独为一张图
     */
    public static final int img_app_name_q=0x7f020322;
    public static final int img_app_name_s=0x7f020323;
    /**
     * 一键关闭驱动的图片
     */
    public static final int img_kill_drive=0x7f020324;
    public static final int img_kill_drive_other_app=0x7f020325;
    /**
     * 小米用户 m1 安卓5.1  安全性设置 办法
     */
    public static final int img_mi_anothermodle=0x7f020326;
    public static final int img_mi_securitysetting=0x7f020327;
    /**
     * 鼠键 判断不可用    对应 文案  “无法启动鼠键模拟，请不要用旧版本蓝牙驱动和传奇驱动。
     */
    public static final int img_unavailable_keyboard=0x7f020328;
    /**
     * 图片对应 文案  无法连接到无线手柄，请确定手机是否已打开TCP/IP手柄模式。
     */
    public static final int img_unavailable_tcpip=0x7f020329;
    /**
     * iv_towarddownt and iv_towardright take 0x32a and 0x32b. keyboard_connect and
     * keyboard_disconnect follow at 0x32c and 0x32d. The javadoc on keyboard_disconnect takes no
     * number.
     */
    public static final int iv_towarddownt=0x7f02032a;
    public static final int iv_towardright=0x7f02032b;
    public static final int keyboard_connect=0x7f02032c;
    /**
     * 断开键盘
     */
    public static final int keyboard_disconnect=0x7f02032d;
    /**
     * The keyboard_test fields are twelve normal and pressed pairs from 0x32e to 0x345. Each
     * normal value is even and each pressed value is its normal plus one. For example, win_normal
     * is 0x32e plus 2 times 11, which is 0x344, and win_pressed is 0x345.
     */
    public static final int keyboard_test_alt_normal=0x7f02032e;
    public static final int keyboard_test_alt_pressed=0x7f02032f;
    public static final int keyboard_test_ctrl_normal=0x7f020330;
    public static final int keyboard_test_ctrl_pressed=0x7f020331;
    public static final int keyboard_test_mouse_backword_normal=0x7f020332;
    public static final int keyboard_test_mouse_backword_pressed=0x7f020333;
    public static final int keyboard_test_mouse_down_normal=0x7f020334;
    public static final int keyboard_test_mouse_down_pressed=0x7f020335;
    public static final int keyboard_test_mouse_forword_normal=0x7f020336;
    public static final int keyboard_test_mouse_forword_pressed=0x7f020337;
    public static final int keyboard_test_mouse_left_normal=0x7f020338;
    public static final int keyboard_test_mouse_left_pressed=0x7f020339;
    public static final int keyboard_test_mouse_middle_normal=0x7f02033a;
    public static final int keyboard_test_mouse_middle_pressed=0x7f02033b;
    public static final int keyboard_test_mouse_right_normal=0x7f02033c;
    public static final int keyboard_test_mouse_right_pressed=0x7f02033d;
    public static final int keyboard_test_mouse_up_normal=0x7f02033e;
    public static final int keyboard_test_mouse_up_pressed=0x7f02033f;
    public static final int keyboard_test_other_normal=0x7f020340;
    public static final int keyboard_test_other_pressed=0x7f020341;
    public static final int keyboard_test_shift_normal=0x7f020342;
    public static final int keyboard_test_shift_pressed=0x7f020343;
    public static final int keyboard_test_win_normal=0x7f020344;
    public static final int keyboard_test_win_pressed=0x7f020345;

    /**
     * The keymapping_test fields are four n and s pairs, lb, lt, rb and rt, at 0x346 to 0x34d,
     * with n on the even value and s one above it. For example, rt_n is 0x34c and rt_s is 0x34d.
     */
    public static final int keymapping_test_lb_n=0x7f020346;
    public static final int keymapping_test_lb_s=0x7f020347;
    public static final int keymapping_test_lt_n=0x7f020348;
    public static final int keymapping_test_lt_s=0x7f020349;
    public static final int keymapping_test_rb_n=0x7f02034a;
    public static final int keymapping_test_rb_s=0x7f02034b;
    public static final int keymapping_test_rt_n=0x7f02034c;
    public static final int keymapping_test_rt_s=0x7f02034d;

    public static final int kuang_game_my21=0x7f02034e;

    /**
     * The launcher, list and loading fields take 0x34f to 0x355. The digit in loading_2 is part of
     * the name; loading_2 is simply loading plus one, 0x353.
     */
    public static final int launcher_dl_progress_bar=0x7f02034f;
    public static final int launcher_dl_progress_frame=0x7f020350;
    public static final int list_item_background=0x7f020351;
    public static final int loading=0x7f020352;
    public static final int loading_2=0x7f020353;
    public static final int loading_around=0x7f020354;
    public static final int loading_progressbar=0x7f020355;
    public static final int m_device_add=0x7f020356;

    public static final int m_device_assistant_off=0x7f020357;// 辅助  关闭状态
    public static final int m_device_assistant_on=0x7f020358;// 辅助  开启状态

    public static final int m_device_handle_qr=0x7f020359; // 有品游戏 手柄  二维码
    public static final int m_device_kongkong=0x7f02035a; // 空空手柄 切换界面 图片

    /**
     * In the m_device on and off pairs, off is always the lower value: m3_off 0x35b and m3_on
     * 0x35c, off 0x35d and on 0x35e, x9_off 0x35f and x9_on 0x360. The assistant pair at 0x357 and
     * 0x358 follows the same order.
     */
    public static final int m_device_m3_off=0x7f02035b; // M手柄关闭
    public static final int m_device_m3_on=0x7f02035c; // M 手柄打开
    public static final int m_device_off=0x7f02035d; // S 手柄关闭 状态
    public static final int m_device_on=0x7f02035e;// S 手柄开启 状态
    public static final int m_device_x9_off=0x7f02035f;// 内设 x9 关闭
    public static final int m_device_x9_on=0x7f020360;// 内设 x9 开启
    public static final int m_function_bg=0x7f020361; // 工具 背景
    public static final int m_icon_tmall=0x7f020362;// 有品 app 天猫 官方图标
    public static final int m_server_c=0x7f020363;
    /**
     * The m_setting_btn fields take 0x364 to 0x369: clear, go, off, on, update, usb. off and on
     * are neighbours at 0x366 and 0x367, with off first, matching the m_device pairs above.
     */
    public static final int m_setting_btn_clear=0x7f020364;// 重要 设置 清理
    public static final int m_setting_btn_go=0x7f020365;
    public static final int m_setting_btn_off=0x7f020366; // 开关
    public static final int m_setting_btn_on=0x7f020367;
    public static final int m_setting_btn_update=0x7f020368;
    public static final int m_setting_btn_usb=0x7f020369;
    /**
     * The main_btn fields form three groups of four (base, focus, normal, selected), starting at
     * 0x36c, 0x370 and 0x374. The same state in the next group is therefore four higher; for
     * example, main_btn_my_selected 0x36f plus 4 is main_btn_promotion_selected at 0x373.
     */
    public static final int main_arrow_up=0x7f02036a;
    public static final int main_bg1=0x7f02036b;
    public static final int main_btn_my=0x7f02036c;
    public static final int main_btn_my_focus=0x7f02036d;
    public static final int main_btn_my_normal=0x7f02036e;
    public static final int main_btn_my_selected=0x7f02036f;
    public static final int main_btn_promotion=0x7f020370;
    public static final int main_btn_promotion_focus=0x7f020371;
    public static final int main_btn_promotion_normal=0x7f020372;
    public static final int main_btn_promotion_selected=0x7f020373;
    public static final int main_btn_settings=0x7f020374;
    public static final int main_btn_settings_focus=0x7f020375;
    public static final int main_btn_settings_normal=0x7f020376;
    public static final int main_btn_settings_selected=0x7f020377;
    /**
     * The main_icon and main_promotion fields take 0x378 to 0x37e. The popu_main_promotion fields
     * later, from 0x3ac, share part of the name but hold separate numbers.
     */
    public static final int main_icon_add=0x7f020378;
    public static final int main_icon_floating=0x7f020379;
    public static final int main_icon_handle_off=0x7f02037a;
    public static final int main_promotion_community=0x7f02037b;
    public static final int main_promotion_leftbg=0x7f02037c;
    public static final int main_promotion_rightbg=0x7f02037d;
    public static final int main_promotion_shop=0x7f02037e;
    /**
     * The manage_ fields take 0x37f to 0x386 in text order. manage_kongkong at 0x384 differs from
     * m_device_kongkong at 0x35a and popu_main_promotion_kongkong at 0x3af.
     */
    public static final int manage_account=0x7f02037f;
    public static final int manage_buy=0x7f020380;
    public static final int manage_devicesmanager=0x7f020381;
    public static final int manage_forum=0x7f020382;
    public static final int manage_game=0x7f020383;
    public static final int manage_kongkong=0x7f020384;
    public static final int manage_services=0x7f020385;// 帮助 -- 辅助 图标
    public static final int manage_setting=0x7f020386;  // 帮助 -- 设置 图标
    /**
     * mapping_active and mapping_inactive are 0x387 and 0x388. The dm_keymapping_active and
     * dm_keymapping_not_active fields hold 0x108 and 0x109. A check for the active state has to
     * name the field from the right family.
     */
    public static final int mapping_active=0x7f020387;
    public static final int mapping_inactive=0x7f020388;
    /**
     * media_loading_end is 0x389, and the three mediacontroller_seekbar fields follow at 0x38a to
     * 0x38c. The suffixes 01 and 02 do not reset the count.
     */
    public static final int media_loading_end=0x7f020389;
    public static final int mediacontroller_seekbar=0x7f02038a;
    public static final int mediacontroller_seekbar01=0x7f02038b;
    public static final int mediacontroller_seekbar02=0x7f02038c;

    /**
     * 高级设置 添加  SD卡列表选择 对应的 图片
     */
    public static final int mi_sd_expand=0x7f02038d;

    /**
     * 插件连接成功    断开连接的 图片
     */
    public static final int mobile_help_18=0x7f02038e;
    /**
     * 插件连接成功    断开连接的 图片
     */
    public static final int mobile_help_next=0x7f02038f;

    /**
     * msg_count_bg and my_delete_hint_bg take 0x390 and 0x391, and notification_icon follows at
     * 0x392. The empty lines between them reserve no values.
     */
    public static final int msg_count_bg=0x7f020390;
    public static final int my_delete_hint_bg=0x7f020391;

    public static final int notification_icon=0x7f020392;// 通知栏图标

    /**
     * The pb_ fields take 0x393 to 0x398 and phone_driver_off takes 0x399. The class declares no
     * phone_driver_on, and the selector_button_phone_driver field at 0x3e5 is a separate id.
     */
    public static final int pb_detail_dding=0x7f020393;
    public static final int pb_dialog_unzip=0x7f020394;
    public static final int pb_gm_dding=0x7f020395;
    public static final int pb_gm_location_memory=0x7f020396;
    public static final int pb_gm_pause=0x7f020397;
    public static final int pb_gm_top_memory=0x7f020398;
    public static final int phone_driver_off=0x7f020399;

    /** 使用说明 引导界面 */
    public static final int phone_point_hollow=0x7f02039a;
    /**
     * The phone_ fields run from phone_point_hollow at 0x39a to phone_tutorial_x9e at 0x3a1. The
     * numbered tutorials come first, 1 to 4 at 0x39c to 0x39f, then the x9 forms.
     */
    public static final int phone_point_solid=0x7f02039b;
    public static final int phone_tutorial_1=0x7f02039c;
    public static final int phone_tutorial_2=0x7f02039d;
    public static final int phone_tutorial_3=0x7f02039e;
    public static final int phone_tutorial_4=0x7f02039f;
    public static final int phone_tutorial_x9=0x7f0203a0;
    public static final int phone_tutorial_x9e=0x7f0203a1;

    /**
     * The pop_ fields are five n and s pairs from 0x3a2 to 0x3ab, with n on the even value; for
     * example, pop_uninstall_n is 0x3aa and pop_uninstall_s is 0x3ab. Stepping by two moves from
     * one item's n to the next item's n.
     */
    public static final int pop_collection_n=0x7f0203a2;
    public static final int pop_collection_s=0x7f0203a3;
    public static final int pop_download_n=0x7f0203a4;
    public static final int pop_download_s=0x7f0203a5;
    public static final int pop_install_n=0x7f0203a6;
    public static final int pop_install_s=0x7f0203a7;
    public static final int pop_location_n=0x7f0203a8;// 导航栏-定位
    public static final int pop_location_s=0x7f0203a9;
    public static final int pop_uninstall_n=0x7f0203aa;
    public static final int pop_uninstall_s=0x7f0203ab;

    /**
     * The popu_main_promotion fields take 0x3ac to 0x3b0, and popup_close, progress_btn and the
     * progress fields continue to 0x3b5. These are ordinary neighbours with no grouping recorded
     * in the values.
     */
    public static final int popu_main_promotion_account=0x7f0203ac;
    public static final int popu_main_promotion_download=0x7f0203ad;
    public static final int popu_main_promotion_faster=0x7f0203ae;

    public static final int popu_main_promotion_kongkong=0x7f0203af;
    public static final int popu_main_promotion_search=0x7f0203b0;
    public static final int popup_close=0x7f0203b1;
    public static final int progress_btn_normal=0x7f0203b2;
    public static final int progress_btn_press=0x7f0203b3;
    public static final int progress_dding=0x7f0203b4;
    public static final int progressloading=0x7f0203b5;
    /**
     * 推广 键盘、全部用户手机图片
     */
    public static final int promotion_btn_all_phone=0x7f0203b6;
    /**
     * The promotion_ fields run promotion_btn_all_phone at 0x3b6 to promotion_keyboard at 0x3b9.
     * The q1 and qr fields follow at 0x3ba to 0x3bf without a break.
     */
    public static final int promotion_btn_tv_phone=0x7f0203b7;
    public static final int promotion_btn_tv_top=0x7f0203b8;
    public static final int promotion_keyboard=0x7f0203b9;

    public static final int q1_active_second=0x7f0203ba; //激活页面 第二页图片    q1
    public static final int q1_active_third=0x7f0203bb; //激活页面第 三页图片     q1
    public static final int qr_box=0x7f0203bc; // 小白盒子 二维码
    public static final int qr_m3=0x7f0203bd;//  m 二维码
    public static final int qr_x9=0x7f0203be;// x9 二维码
    public static final int qr_x9e=0x7f0203bf; // x9e 二维码
    /**
     * sd_btn is 0x3c0 and sd_btn_press is 0x3c1. The two sd_joy joystick fields take 0x3c2 and
     * 0x3c3, and sd_text1 takes 0x3c4.
     */
    public static final int sd_btn=0x7f0203c0;
    /**
     * sg 摇杆按钮   点击见背景动画
     */
    public static final int sd_btn_press=0x7f0203c1;
    public static final int sd_joy_left_joystick=0x7f0203c2;
    public static final int sd_joy_right_joystick=0x7f0203c3;
    public static final int sd_text1=0x7f0203c4;// 颜色选择 灰色文本
    /**
     * The search_ and seekbar_ fields take 0x3c5 to 0x3d2. The three seekbar_thumb fields are
     * neighbours: thumb 0x3cf, thumb_normal 0x3d0, thumb_pressed 0x3d1.
     */
    public static final int search_bg_frame1=0x7f0203c5;
    public static final int search_editbg=0x7f0203c6;
    public static final int search_kuang1=0x7f0203c7;
    public static final int search_noting=0x7f0203c8;
    public static final int search_viewlist_frame=0x7f0203c9;
    public static final int seekbar_bg=0x7f0203ca;
    public static final int seekbar_color_1=0x7f0203cb;
    public static final int seekbar_pro=0x7f0203cc;
    public static final int seekbar_pro_sec=0x7f0203cd;
    public static final int seekbar_style=0x7f0203ce;
    public static final int seekbar_thumb=0x7f0203cf;
    public static final int seekbar_thumb_normal=0x7f0203d0;
    public static final int seekbar_thumb_pressed=0x7f0203d1;
    public static final int seekbar_video=0x7f0203d2;
    public static final int select_gamepad_left=0x7f0203d3;
    public static final int select_gamepad_right=0x7f0203d4;
    public static final int selected_out_draw_frame=0x7f0203d5; // 透明渐变框
    /**
     * The selector_ fields form the longest run of literal constants here, from selector_btn_skip
     * at 0x3d6 to selector_x9_radius_plus at 0x417. 0x417 minus 0x3d6 is 65, plus one is 66
     * fields.
     */
    public static final int selector_btn_skip=0x7f0203d6;
    public static final int selector_button_back=0x7f0203d7;
    public static final int selector_button_bottom=0x7f0203d8;
    public static final int selector_button_check_fail=0x7f0203d9;
    public static final int selector_button_common_dialog=0x7f0203da;
    public static final int selector_button_default=0x7f0203db;
    public static final int selector_button_dm_l=0x7f0203dc;
    public static final int selector_button_dm_s=0x7f0203dd;
    public static final int selector_button_go_device_manager=0x7f0203de;
    public static final int selector_button_gray=0x7f0203df;
    public static final int selector_button_lower_arc=0x7f0203e0;
    public static final int selector_button_lowerleft_arc=0x7f0203e1;
    public static final int selector_button_lowerright_arc=0x7f0203e2;
    public static final int selector_button_main_community=0x7f0203e3;
    public static final int selector_button_main_search=0x7f0203e4;
    public static final int selector_button_phone_driver=0x7f0203e5;
    public static final int selector_button_tutorial_back=0x7f0203e6;// 新建虚拟按键 返回
    public static final int selector_button_way_active=0x7f0203e7;// m3设置界面      连接方式
    public static final int selector_color_tutorial_btn=0x7f0203e8;
    public static final int selector_detail_btn_download=0x7f0203e9;
    public static final int selector_detail_btn_gift=0x7f0203ea;
    public static final int selector_detail_btn_goon=0x7f0203eb;
    public static final int selector_detail_btn_install=0x7f0203ec;
    public static final int selector_detail_btn_pause=0x7f0203ed;
    public static final int selector_detail_btn_skill=0x7f0203ee;
    public static final int selector_detail_btn_start=0x7f0203ef;
    public static final int selector_dialog_btn=0x7f0203f0;
    public static final int selector_dialog_button_bottom=0x7f0203f1;
    public static final int selector_dialog_button_left=0x7f0203f2;
    public static final int selector_dialog_button_right=0x7f0203f3;
    public static final int selector_dialog_button_small=0x7f0203f4;
    public static final int selector_dm_bottom_cycle=0x7f0203f5;
    public static final int selector_frame_dm_dialog=0x7f0203f6;
    public static final int selector_frame_dm_skip=0x7f0203f7;
    public static final int selector_game_classfication=0x7f0203f8;
    public static final int selector_gc_search=0x7f0203f9;
    /**
     * The eleven selector_keymapping fields take 0x3fa to 0x404 in text order: bt, down, help, js,
     * lb, left, lt, rb, right, rt, up. Directions are therefore mixed with shoulder-button names
     * rather than grouped.
     */
    public static final int selector_keymapping_bt=0x7f0203fa;
    public static final int selector_keymapping_down=0x7f0203fb;
    public static final int selector_keymapping_help=0x7f0203fc;
    public static final int selector_keymapping_js=0x7f0203fd;
    public static final int selector_keymapping_lb=0x7f0203fe;
    public static final int selector_keymapping_left=0x7f0203ff;
    public static final int selector_keymapping_lt=0x7f020400;
    public static final int selector_keymapping_rb=0x7f020401;
    public static final int selector_keymapping_right=0x7f020402;
    public static final int selector_keymapping_rt=0x7f020403;
    public static final int selector_keymapping_up=0x7f020404;
    public static final int selector_lib_tutorial_floating_button_common=0x7f020405;

    public static final int selector_lib_tutorial_floating_button_common_color=0x7f020406;


    /**
     * 动画 帧 选择器
     */
    public static final int selector_newframe_button=0x7f020407;
    public static final int selector_newframe_button_close=0x7f020408;
    public static final int selector_out_frame=0x7f020409;
    public static final int selector_straining_button=0x7f02040a;
    public static final int selector_straining_button_clicked=0x7f02040b;
    public static final int selector_test_button=0x7f02040c;
    public static final int selector_tutorial_floating_button_common=0x7f02040d;

    public static final int selector_tutorial_floating_button_common_color=0x7f02040e;

    /**
     * The selector_webview fields take 0x40f to 0x413. The plain webview_ fields they share names
     * with sit much later, from 0x498 to 0x4a3, so a selector id and its plain-image namesake are
     * never equal.
     */
    public static final int selector_webview_close=0x7f02040f;
    public static final int selector_webview_left=0x7f020410;
    public static final int selector_webview_refresh=0x7f020411;
    public static final int selector_webview_right=0x7f020412;
    public static final int selector_webview_share=0x7f020413;

    /**
     * selector_x9_radiobox_off and _on are 0x414 and 0x415. The plain x9_radiobox_off and _on are
     * 0x4ae and 0x4af. Likewise, selector_x9_radius_minus and _plus, at 0x416 and 0x417, are
     * separate from x9_minus and x9_plus.
     */
    public static final int selector_x9_radiobox_off=0x7f020414;
    public static final int selector_x9_radiobox_on=0x7f020415;
    public static final int selector_x9_radius_minus=0x7f020416;
    public static final int selector_x9_radius_plus=0x7f020417;

    /**
     * The service_ fields run from service_icon_edit at 0x418 to service_toast_bg at 0x426. The
     * javadoc blocks among them take no values; service_icon_hide is 0x41a, right after
     * service_icon_fold.
     */
    public static final int service_icon_edit=0x7f020418;
    public static final int service_icon_fold=0x7f020419;
    /**
     * 开关 隐藏状态和非隐藏状态图片
     */
    public static final int service_icon_hide=0x7f02041a;
    public static final int service_icon_home=0x7f02041b;
    public static final int service_icon_import=0x7f02041c; // 外设 导入
    public static final int service_icon_import_smoba=0x7f02041d;
    public static final int service_icon_main=0x7f02041e;
    public static final int service_icon_strategy=0x7f02041f;
    public static final int service_icon_strategy_main=0x7f020420;

    public static final int service_icon_strategy_smoba=0x7f020421;

    public static final int service_keymapping_help_n=0x7f020422;
    public static final int service_keymapping_help_s=0x7f020423;
    public static final int service_main_menu=0x7f020424;
    /**
     * 所有游戏配图
     */
    public static final int service_selfdefine_icon=0x7f020425;
    /**
     * 自定义外设弹出 提示
     */
    public static final int service_toast_bg=0x7f020426;

    /**
     * The sgame_start_tutorial suffixes are numbered as text: _12 is 0x427, _13 is 0x428 and _2 is
     * 0x429. So _2 has the highest value of the three, and no arithmetic on the suffix recovers
     * the id.
     */
    public static final int sgame_start_tutorial_12=0x7f020427;

    /** 锁定切换 提示 */
    public static final int sgame_start_tutorial_13=0x7f020428;

    public static final int sgame_start_tutorial_2=0x7f020429;

    public static final int sgame_training_1=0x7f02042a;

    /**
     * The five sgame_training_anim fields are consecutive from 0x42b, so sgame_training_anim_k is
     * 0x7f02042a plus k. For k equal to 5 that gives 0x42f as declared.
     */
    public static final int sgame_training_anim_1=0x7f02042b;
    public static final int sgame_training_anim_2=0x7f02042c;
    public static final int sgame_training_anim_3=0x7f02042d;
    public static final int sgame_training_anim_4=0x7f02042e;
    public static final int sgame_training_anim_5=0x7f02042f;

    public static final int sgame_training_arrow=0x7f020430;
    /**
     * The six sgame_training_btn fields take 0x431 to 0x436: digits 1 to 3 first, then the letters
     * d, n and s. The letter forms follow the digit forms because digits sort first as text.
     */
    public static final int sgame_training_btn_1=0x7f020431;// 训练页面按钮      未启动
    public static final int sgame_training_btn_2=0x7f020432;//  训练页面按钮     启动前
    public static final int sgame_training_btn_3=0x7f020433; //训练页面按钮      启动后 未安装
    public static final int sgame_training_btn_d=0x7f020434; //训练页面按钮
    public static final int sgame_training_btn_n=0x7f020435; // 训练页面按钮
    public static final int sgame_training_btn_s=0x7f020436; // 训练页面按钮

    /**
     * The shape_ fields take 0x437 to 0x449. The km pairs follow the n then s pattern:
     * shape_rectangle_km_bt 0x440 and 0x441, shape_round_km_js 0x446 and 0x447, shape_round_km
     * 0x448 and 0x449.
     */
    public static final int shape_km_hint=0x7f020437; // 鼠键模拟功能 面板 灰色背景
    public static final int shape_oval_red=0x7f020438; // 游戏外设 新建页面 coss 红色群

    public static final int shape_point_keymapping=0x7f020439; // 鼠键模拟 进度指示 对球 蓝色
    public static final int shape_point_normal=0x7f02043a; // 游戏外设 新建页面 当前进度球  黄色
    public static final int shape_point_selected=0x7f02043b; // 游戏外设 新建页面  已选进度球

    public static final int shape_rectangle_black=0x7f02043c;// 8dp 圆角
    public static final int shape_rectangle_black_noradius=0x7f02043d;

    public static final int shape_rectangle_blue_corners=0x7f02043e;
    public static final int shape_rectangle_gray=0x7f02043f;
    public static final int shape_rectangle_km_bt_n=0x7f020440;
    public static final int shape_rectangle_km_bt_s=0x7f020441;
    /**
     * 新教学界面对应的 按钮的 样式
     */
    public static final int shape_rectangle_tutorial_floating=0x7f020442;
    public static final int shape_rectangle_white_corners=0x7f020443;
    public static final int shape_rectangle_white_gray_corners=0x7f020444;
    public static final int shape_round_blue=0x7f020445;
    public static final int shape_round_km_js_n=0x7f020446;
    public static final int shape_round_km_js_s=0x7f020447;
    public static final int shape_round_km_n=0x7f020448;
    public static final int shape_round_km_s=0x7f020449;
    public static final int show_more_down=0x7f02044a; // 游戏界面 下拉箭头
    public static final int show_more_up=0x7f02044b; // 游戏界面 上拉箭头
    /**
     * strategy_category_close is 0x44c, and the sync_icon fields take 0x44d to 0x458. The three
     * http fields are consecutive, error 0x452, fail 0x453, success 0x454, so the values carry no
     * sign of which outcome counts as success.
     */
    public static final int strategy_category_close=0x7f02044c;
    public static final int sync_icon_cloud_black = 0x7f02044d;
    public static final int sync_icon_cloud_gray=0x7f02044e;
    public static final int sync_icon_cloud_white=0x7f02044f;
    public static final int sync_icon_delete_white=0x7f020450;
    public static final int sync_icon_download_white=0x7f020451;
    public static final int sync_icon_http_error=0x7f020452;
    public static final int sync_icon_http_fail=0x7f020453;
    public static final int sync_icon_http_success=0x7f020454;
    public static final int sync_icon_local_black=0x7f020455;
    public static final int sync_icon_local_gray=0x7f020456;
    public static final int sync_icon_rename_white=0x7f020457;
    public static final int sync_icon_upload_white=0x7f020458;

    /**
     * 激活图片
     */
    public static final int ta_activate_phone_common=0x7f020459;
    /**
     * The ta_ fields take 0x459 to 0x46a. The ta_development group has one plain field and five
     * variants, at 0x45d to 0x462, and the ta_usb group has three, at 0x467 to 0x469.
     */
    public static final int ta_activate_phone_huawei=0x7f02045a;
    public static final int ta_computer=0x7f02045b;
    public static final int ta_computer_img=0x7f02045c;
    public static final int ta_development=0x7f02045d;
    public static final int ta_development_huawei=0x7f02045e;
    public static final int ta_development_meizu=0x7f02045f;
    public static final int ta_development_oppo=0x7f020460;
    public static final int ta_development_vivo=0x7f020461;
    public static final int ta_development_xiaomi=0x7f020462;
    public static final int ta_electrify=0x7f020463;
    public static final int ta_root=0x7f020464;
    public static final int ta_root_img=0x7f020465;
    public static final int ta_root_warning=0x7f020466;
    public static final int ta_usb_common=0x7f020467;
    public static final int ta_usb_huawei=0x7f020468;
    public static final int ta_usb_xiaomi=0x7f020469;

    public static final int ta_xiaoyou=0x7f02046a;

    /**
     * text_button_n and text_button_s are 0x46b and 0x46c. The tf_ fields take 0x46d to 0x471, and
     * the three_finger fields continue at 0x472 to 0x475.
     */
    public static final int text_button_n=0x7f02046b;
    public static final int text_button_s=0x7f02046c;

    public static final int tf_huawei=0x7f02046d; // 华为 三指截图 图片
    public static final int tf_meizu=0x7f02046e;
    public static final int tf_oppo=0x7f02046f;
    public static final int tf_vivo=0x7f020470;
    public static final int tf_xiaomi=0x7f020471; // 小米 三指截图 图片

    public static final int three_finger_common=0x7f020472;

    public static final int three_finger_mi=0x7f020473; // 小米的三指截图
    public static final int three_finger_oneplus=0x7f020474;// 一加的三指截图
    public static final int three_finger_oppo=0x7f020475; // oppo的三指截图

    public static final int thumb_bar=0x7f020476;
    /**
     * top_frame_1 and top_frame_1_1 are 0x477 and 0x478, and the three top_medal fields follow.
     * That makes top_medal_k equal to 0x478 plus k; for example, k equal to 3 gives 0x47b.
     */
    public static final int top_frame_1=0x7f020477;
    public static final int top_frame_1_1=0x7f020478;
    public static final int top_medal_1=0x7f020479;
    public static final int top_medal_2=0x7f02047a;
    public static final int top_medal_3=0x7f02047b;
    /**
     * transparent holds 0x47c as a literal. translucent_background, declared near the end, holds
     * 2130838714, which is 0x7f0204ba. The two names give separate ids.
     */
    public static final int transparent=0x7f02047c;


    /**
     * The tutorial_ fields take 0x47d to 0x480: back_n, back_s, common_fail, common_ok. The
     * javadoc blocks above the last two take no numbers.
     */
    public static final int tutorial_button_back_n=0x7f02047d;
    public static final int tutorial_button_back_s=0x7f02047e;

    /**
     * 公用失败图片
     */
    public static final int tutorial_common_fail=0x7f02047f;

    /**
     * 恢复正常
     */
    public static final int tutorial_common_ok=0x7f020480;
    /**
     * The user_icon fields span 0x481 to 0x495. Most come in black, gray and red triples. For
     * example, account is 0x481 to 0x483 and phone is 0x490 to 0x492, while the password and
     * checkbox groups add extra members, so the triples do not line up on a fixed stride.
     */
    public static final int user_icon_account_black=0x7f020481;
    public static final int user_icon_account_gray=0x7f020482;
    public static final int user_icon_account_red=0x7f020483;
    public static final int user_icon_checkbox_no=0x7f020484;
    public static final int user_icon_checkbox_yes_blue=0x7f020485;
    public static final int user_icon_checkbox_yes_white=0x7f020486;
    public static final int user_icon_clear_content=0x7f020487;
    public static final int user_icon_email_black=0x7f020488;
    public static final int user_icon_email_gray=0x7f020489;
    public static final int user_icon_email_red=0x7f02048a;
    public static final int user_icon_password_black=0x7f02048b;
    public static final int user_icon_password_gray=0x7f02048c;
    public static final int user_icon_password_invisible=0x7f02048d;
    public static final int user_icon_password_red=0x7f02048e;
    public static final int user_icon_password_visible=0x7f02048f;
    public static final int user_icon_phone_black=0x7f020490;
    public static final int user_icon_phone_gray=0x7f020491;
    public static final int user_icon_phone_red=0x7f020492;
    public static final int user_icon_verification_code_black=0x7f020493;
    public static final int user_icon_verification_code_gray=0x7f020494;
    public static final int user_icon_verification_code_red=0x7f020495;
    public static final int viewpage_selector_slide_title=0x7f020496;
    public static final int vivox21fullscreen=0x7f020497;
    /**
     * The webview_ fields take 0x498 to 0x4a3 in groups: close n and s, left d, n and s, out n and
     * s, refresh n and s, then right d, n and s. The left and right groups have three members and
     * the others two.
     */
    public static final int webview_close_n=0x7f020498;
    public static final int webview_close_s=0x7f020499;
    public static final int webview_left_d=0x7f02049a;
    public static final int webview_left_n=0x7f02049b;
    public static final int webview_left_s=0x7f02049c;
    /**
     * 活动 页面
     */
    public static final int webview_out_n=0x7f02049d;
    public static final int webview_out_s=0x7f02049e;
    public static final int webview_refresh_n=0x7f02049f;
    public static final int webview_refresh_s=0x7f0204a0;
    public static final int webview_right_d=0x7f0204a1;
    public static final int webview_right_n=0x7f0204a2;
    public static final int webview_right_s=0x7f0204a3;
    /**
     * 2代副厂二代
     */
    public static final int wee2_active_second=0x7f0204a4;
    /**
     * 启事 3代
     */
    public static final int wee2_active_third=0x7f0204a5;
    /**
     * 连接方式
     */
    public static final int x9_icon_checked=0x7f0204a6;
    /**
     * 设置界面的图标
     */
    public static final int x9_key_radius=0x7f0204a7;
    /**
     * x9_minus is a blank final that the static block sets to 0x7f0204a8. It sits between
     * x9_key_radius at 0x4a7 and x9_minus_normal at 0x4a9, so the minus group holds three
     * consecutive values. Being assigned at run time, it cannot serve anywhere Java demands a
     * constant expression, unlike its literal neighbours.
     */
    public static final int x9_minus;
    public static final int x9_minus_normal=0x7f0204a9;
    public static final int x9_minus_selected=0x7f0204aa;
    /**
     * x9_plus, also set in the static block, takes 0x7f0204ab, between x9_minus_selected at 0x4aa
     * and x9_plus_normal at 0x4ac. So the plus group mirrors the minus group three values higher;
     * for example, x9_minus_normal 0x4a9 plus 3 is x9_plus_normal at 0x4ac.
     */
    public static final int x9_plus;
    public static final int x9_plus_normal=0x7f0204ac;
    public static final int x9_plus_selected=0x7f0204ad;
    public static final int x9_radiobox_off=0x7f0204ae;
    public static final int x9_radiobox_on=0x7f0204af;
    /**
     * 回收站图片
     */
    public static final int x9_recycle=0x7f0204b0;
    /**
     * 回收站
     */
    public static final int x9_recycle_active=0x7f0204b1;
    /**
     * x9_saveas_frame1 is 0x4b2, and the two xiaomi_mode fields take 0x4b3 and 0x4b4. xiaomi_mode2
     * is the last hex literal. The decimal fields below continue from 0x4b5.
     */
    public static final int x9_saveas_frame1=0x7f0204b2;
    /**
     * g9 选择 小米    切换成左右食指 驱动 的配图
     */
    public static final int xiaomi_mode1=0x7f0204b3;
    /**
     * g9 选择 小米    切换成左右食指 驱动 的配图
     */
    public static final int xiaomi_mode2=0x7f0204b4;

    /**
     * This value is written in decimal. 2130838714 minus 2130837504, the decimal form of
     * 0x7f020000, is 1210, which is 0x4ba, so the field holds 0x7f0204ba. A decimal literal is
     * just as much a compile-time constant as a hex one.
     */
    public static final int translucent_background = 2130838714;;
    /**
     * The three color_ fields are declared in falling value order. color_active 2130838711 is
     * 0x7f0204b7, color_reset 2130838710 is 0x7f0204b6, and color_default 2130838709 is
     * 0x7f0204b5, exactly one above xiaomi_mode2. In this block, declaration order no longer
     * follows value order.
     */
    public static final int color_active = 2130838711;
    public static final int color_reset = 2130838710;
    public static final int color_default = 2130838709;

    /**
     * 2130838715 and 2130838716 are 0x7f0204bb and 0x7f0204bc. color_shopping_buy_s therefore
     * holds the highest value in the class. A new field placed after it in the numbering would
     * start at 0x7f0204bd, or 2130838717.
     */
    public static final int color_shopping_buy_n = 2130838715;
    public static final int color_shopping_buy_s = 2130838716;

    /**
     * 2130838712 and 2130838713 are 0x7f0204b8 and 0x7f0204b9, which fill the space between
     * color_active at 0x4b7 and translucent_background at 0x4ba. Together the eight decimal fields
     * cover 0x4b5 to 0x4bc without a break.
     */
    public static final int gray_drawable = 2130838712;
    public static final int phone_color_actionbar= 2130838713;

    static {
        // The static block runs once, when the class is initialized. That happens on the first
        // read of any blank final, but not on a read of a compile-time constant, because the
        // reader already holds that value. None of these assignments reads another field, so their
        // order within the block does not matter.
        flymapping_after_def=0x7f020143;
        flymapping_front_def=0x7f02014a;
        // These assignments give the km_after series 0x7f0201c7 to 0x7f020230 in the same order as
        // the declarations. For example, km_after_a at 0x1d2 lies 11 above km_after_, matching its
        // eleventh place after the bare km_after_ field.
        flymapping_km_after_=0x7f0201c7;
        flymapping_km_after_0=0x7f0201c8;
        flymapping_km_after_1=0x7f0201c9;
        flymapping_km_after_2=0x7f0201ca;
        flymapping_km_after_3=0x7f0201cb;
        flymapping_km_after_4=0x7f0201cc;
        flymapping_km_after_5=0x7f0201cd;
        flymapping_km_after_6=0x7f0201ce;
        flymapping_km_after_7=0x7f0201cf;
        flymapping_km_after_8=0x7f0201d0;
        flymapping_km_after_9=0x7f0201d1;
        flymapping_km_after_a=0x7f0201d2;
        flymapping_km_after_alt=0x7f0201d3;
        flymapping_km_after_b=0x7f0201d4;
        flymapping_km_after_backslash=0x7f0201d5;
        flymapping_km_after_c=0x7f0201d6;
        flymapping_km_after_capslock=0x7f0201d7;
        flymapping_km_after_comma=0x7f0201d8;
        flymapping_km_after_ctrl=0x7f0201d9;
        flymapping_km_after_d=0x7f0201da;
        flymapping_km_after_delete=0x7f0201db;
        flymapping_km_after_down=0x7f0201dc;
        flymapping_km_after_e=0x7f0201dd;
        flymapping_km_after_end=0x7f0201de;
        flymapping_km_after_enter=0x7f0201df;
        flymapping_km_after_esc=0x7f0201e0;
        flymapping_km_after_f=0x7f0201e1;
        flymapping_km_after_f1=0x7f0201e2;
        flymapping_km_after_f10=0x7f0201e3;
        flymapping_km_after_f11=0x7f0201e4;
        flymapping_km_after_f12=0x7f0201e5;
        flymapping_km_after_f2=0x7f0201e6;
        flymapping_km_after_f3=0x7f0201e7;
        flymapping_km_after_f4=0x7f0201e8;
        flymapping_km_after_f5=0x7f0201e9;
        flymapping_km_after_f6=0x7f0201ea;
        flymapping_km_after_f7=0x7f0201eb;
        flymapping_km_after_f8=0x7f0201ec;
        flymapping_km_after_f9=0x7f0201ed;
        flymapping_km_after_fullstop=0x7f0201ee;
        flymapping_km_after_g=0x7f0201ef;
        flymapping_km_after_graveaccent=0x7f0201f0;
        flymapping_km_after_h=0x7f0201f1;
        flymapping_km_after_home=0x7f0201f2;
        flymapping_km_after_i=0x7f0201f3;
        flymapping_km_after_insert=0x7f0201f4;
        flymapping_km_after_j=0x7f0201f5;
        flymapping_km_after_k=0x7f0201f6;
        flymapping_km_after_l=0x7f0201f7;
        flymapping_km_after_left=0x7f0201f8;
        flymapping_km_after_leftbrackets=0x7f0201f9;
        flymapping_km_after_leftmouse=0x7f0201fa;
        flymapping_km_after_m=0x7f0201fb;
        flymapping_km_after_middledownmouse=0x7f0201fc;
        flymapping_km_after_middlemouse=0x7f0201fd;
        flymapping_km_after_middleupmouse=0x7f0201fe;
        flymapping_km_after_minussign=0x7f0201ff;
        flymapping_km_after_mousebackward=0x7f020200;
        flymapping_km_after_mouseforward=0x7f020201;
        flymapping_km_after_n=0x7f020202;
        flymapping_km_after_num0=0x7f020203;
        flymapping_km_after_num1=0x7f020204;
        flymapping_km_after_num2=0x7f020205;
        flymapping_km_after_num3=0x7f020206;
        flymapping_km_after_num4=0x7f020207;
        flymapping_km_after_num5=0x7f020208;
        flymapping_km_after_num6=0x7f020209;
        flymapping_km_after_num7=0x7f02020a;
        flymapping_km_after_num8=0x7f02020b;
        flymapping_km_after_num9=0x7f02020c;
        flymapping_km_after_numasterisk=0x7f02020d;
        flymapping_km_after_numdel=0x7f02020e;
        flymapping_km_after_numenter=0x7f02020f;
        flymapping_km_after_numforwardslash=0x7f020210;
        flymapping_km_after_numlock=0x7f020211;
        flymapping_km_after_numminussign=0x7f020212;
        flymapping_km_after_numplus=0x7f020213;
        flymapping_km_after_o=0x7f020214;
        flymapping_km_after_p=0x7f020215;
        flymapping_km_after_pagedown=0x7f020216;
        flymapping_km_after_pageup=0x7f020217;
        flymapping_km_after_pausebreak=0x7f020218;
        flymapping_km_after_plus=0x7f020219;
        flymapping_km_after_prtscrsysrq=0x7f02021a;
        flymapping_km_after_q=0x7f02021b;
        flymapping_km_after_questionmark=0x7f02021c;
        flymapping_km_after_quotationmarks=0x7f02021d;
        flymapping_km_after_r=0x7f02021e;
        flymapping_km_after_right=0x7f02021f;
        flymapping_km_after_rightbrackets=0x7f020220;
        flymapping_km_after_rightmouse=0x7f020221;
        flymapping_km_after_s=0x7f020222;
        flymapping_km_after_scrolllock=0x7f020223;
        flymapping_km_after_semicolon=0x7f020224;
        flymapping_km_after_shift=0x7f020225;
        flymapping_km_after_space=0x7f020226;
        flymapping_km_after_t=0x7f020227;
        flymapping_km_after_tab=0x7f020228;
        flymapping_km_after_u=0x7f020229;
        flymapping_km_after_up=0x7f02022a;
        flymapping_km_after_v=0x7f02022b;
        flymapping_km_after_w=0x7f02022c;
        flymapping_km_after_win=0x7f02022d;
        flymapping_km_after_x=0x7f02022e;
        flymapping_km_after_y=0x7f02022f;
        flymapping_km_after_z=0x7f020230;
        // The km_front assignments continue from 0x7f020231, one above km_after_z, to 0x7f02029c.
        // Each declared km_front field appears once here, in declaration order, which the compiler
        // requires so that every blank final is assigned exactly once.
        flymapping_km_front_=0x7f020231;
        flymapping_km_front_0=0x7f020232;
        flymapping_km_front_1=0x7f020233;
        flymapping_km_front_2=0x7f020234;
        flymapping_km_front_3=0x7f020235;
        flymapping_km_front_4=0x7f020236;
        flymapping_km_front_5=0x7f020237;
        flymapping_km_front_6=0x7f020238;
        flymapping_km_front_7=0x7f020239;
        flymapping_km_front_8=0x7f02023a;
        flymapping_km_front_9=0x7f02023b;
        flymapping_km_front_a=0x7f02023c;
        flymapping_km_front_alt=0x7f02023d;
        flymapping_km_front_asdw=0x7f02023e;
        flymapping_km_front_b=0x7f02023f;
        flymapping_km_front_backslash=0x7f020240;
        flymapping_km_front_c=0x7f020241;
        flymapping_km_front_capslock=0x7f020242;
        flymapping_km_front_comma=0x7f020243;
        flymapping_km_front_ctrl=0x7f020244;
        flymapping_km_front_d=0x7f020245;
        flymapping_km_front_delete=0x7f020246;
        flymapping_km_front_downarrow=0x7f020247;
        flymapping_km_front_e=0x7f020248;
        flymapping_km_front_end=0x7f020249;
        flymapping_km_front_enter=0x7f02024a;
        flymapping_km_front_esc=0x7f02024b;
        flymapping_km_front_f=0x7f02024c;
        flymapping_km_front_f1=0x7f02024d;
        flymapping_km_front_f10=0x7f02024e;
        flymapping_km_front_f11=0x7f02024f;
        flymapping_km_front_f12=0x7f020250;
        flymapping_km_front_f2=0x7f020251;
        flymapping_km_front_f3=0x7f020252;
        flymapping_km_front_f4=0x7f020253;
        flymapping_km_front_f5=0x7f020254;
        flymapping_km_front_f6=0x7f020255;
        flymapping_km_front_f7=0x7f020256;
        flymapping_km_front_f8=0x7f020257;
        flymapping_km_front_f9=0x7f020258;
        flymapping_km_front_fullstop=0x7f020259;
        flymapping_km_front_g=0x7f02025a;
        flymapping_km_front_graveaccent=0x7f02025b;
        flymapping_km_front_h=0x7f02025c;
        flymapping_km_front_home=0x7f02025d;
        flymapping_km_front_i=0x7f02025e;
        flymapping_km_front_insert=0x7f02025f;
        flymapping_km_front_j=0x7f020260;
        flymapping_km_front_k=0x7f020261;
        flymapping_km_front_l=0x7f020262;
        flymapping_km_front_leftarrow=0x7f020263;
        flymapping_km_front_leftbrackets=0x7f020264;
        flymapping_km_front_leftmouse=0x7f020265;
        flymapping_km_front_m=0x7f020266;
        flymapping_km_front_middledownmouse=0x7f020267;
        flymapping_km_front_middlemouse=0x7f020268;
        flymapping_km_front_middleupmouse=0x7f020269;
        flymapping_km_front_minussign=0x7f02026a;
        flymapping_km_front_mouse=0x7f02026b;
        flymapping_km_front_mousebackward=0x7f02026c;
        flymapping_km_front_mouseforward=0x7f02026d;
        flymapping_km_front_n=0x7f02026e;
        flymapping_km_front_num0=0x7f02026f;
        flymapping_km_front_num1=0x7f020270;
        flymapping_km_front_num2=0x7f020271;
        flymapping_km_front_num3=0x7f020272;
        flymapping_km_front_num4=0x7f020273;
        flymapping_km_front_num5=0x7f020274;
        flymapping_km_front_num6=0x7f020275;
        flymapping_km_front_num7=0x7f020276;
        flymapping_km_front_num8=0x7f020277;
        flymapping_km_front_num9=0x7f020278;
        flymapping_km_front_numasterisk=0x7f020279;
        flymapping_km_front_numdel=0x7f02027a;
        flymapping_km_front_numenter=0x7f02027b;
        flymapping_km_front_numforwardslash=0x7f02027c;
        flymapping_km_front_numlock=0x7f02027d;
        flymapping_km_front_numminussign=0x7f02027e;
        flymapping_km_front_numplus=0x7f02027f;
        flymapping_km_front_o=0x7f020280;
        flymapping_km_front_p=0x7f020281;
        flymapping_km_front_pagedown=0x7f020282;
        flymapping_km_front_pageup=0x7f020283;
        flymapping_km_front_pausebreak=0x7f020284;
        flymapping_km_front_plus=0x7f020285;
        flymapping_km_front_prtscrsysrq=0x7f020286;
        flymapping_km_front_q=0x7f020287;
        flymapping_km_front_questionmark=0x7f020288;
        flymapping_km_front_quotationmarks=0x7f020289;
        flymapping_km_front_r=0x7f02028a;
        flymapping_km_front_rightarrow=0x7f02028b;
        flymapping_km_front_rightbrackets=0x7f02028c;
        flymapping_km_front_rightmouse=0x7f02028d;
        flymapping_km_front_s=0x7f02028e;
        flymapping_km_front_scrolllock=0x7f02028f;
        flymapping_km_front_semicolon=0x7f020290;
        flymapping_km_front_shift=0x7f020291;
        flymapping_km_front_space=0x7f020292;
        flymapping_km_front_t=0x7f020293;
        flymapping_km_front_tab=0x7f020294;
        flymapping_km_front_u=0x7f020295;
        flymapping_km_front_uparrow=0x7f020296;
        flymapping_km_front_v=0x7f020297;
        flymapping_km_front_w=0x7f020298;
        flymapping_km_front_win=0x7f020299;
        flymapping_km_front_x=0x7f02029a;
        flymapping_km_front_y=0x7f02029b;
        flymapping_km_front_z=0x7f02029c;
        // The last three assignments fill isolated gaps in the literal numbering: 0x2a1 between
        // the flymapping right and up fields, and 0x4a8 and 0x4ab inside the x9 minus and plus
        // groups. Changing one of these to a value a literal field already holds would make two
        // names give the same id.
        flymapping_setting=0x7f0202a1;
        x9_minus=0x7f0204a8;
        x9_plus=0x7f0204ab;
    }
}
