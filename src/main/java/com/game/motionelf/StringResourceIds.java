/*
 * Declares 884 public int constants whose values, taken together, cover every integer from
 * 2131099648 through 2131100531, each value used exactly once. Nothing here reads, computes or
 * checks them; other code names a constant and gets its raw int. Each is a static final int set
 * from a literal, so the compiler copies the number into every class that reads it, and no load
 * order or call order of this class matters. Declaration order follows name groups, not values, so
 * neighbouring lines often carry far-apart numbers and gaps in one group are filled by names
 * declared elsewhere.
 */
package com.game.motionelf;

/**
 * The class has only static constants and no instance state, so an instance carries nothing, and
 * final stops a subclass from adding names under this type. Every value is a compile-time
 * constant: a class that reads one keeps the copied literal until it is recompiled, and any
 * constant can serve as a switch case label. Because all 884 values differ, no two names compare
 * equal and a switch over them never hits a duplicate-label compile error.
 */
public final class StringResourceIds {
	
	/**
	 * Holds the lowest value in the file, 2131099648. It is a different number from app_name
	 * further down (2131099961), so code that compares against one will not match the other
	 * despite the similar names.
	 */
	public static final int lib_app_name					= 2131099648;

	/**
	 * The yes and no buttons take 2131099649 and 2131099650; the next value, 2131099651, belongs
	 * to str_download_hint4 far below, which is why new_drive_origin starts at 2131099652.
	 */
	public static final int str_button_yes					= 2131099649;
	public static final int str_button_no					= 2131099650;
	/**
	 * Declared before the three new_drive constants but holds 2131099655, one above
	 * new_drive_motion (2131099654), so line order here does not follow value order.
	 */
	public static final int str_hint_lt						= 2131099655;
	/**
	 * The three new_drive constants run 2131099652 to 2131099654 in declaration order, one apart.
	 */
	public static final int new_drive_origin					= 2131099652;
	public static final int new_drive_keytoke					= 2131099653;
	public static final int new_drive_motion					= 2131099654;
	/**
	 * The four airmouse constants fill 2131099656 to 2131099659 as title/message pairs, with each
	 * message one above its title, for example 2131099657 for the enable message against
	 * 2131099656 for its title.
	 */
	public static final int cfg_title_airmouse_enable					= 2131099656;
	public static final int cfg_msg_airmouse_enable					= 2131099657;
	public static final int cfg_title_airmouse_disable					= 2131099658;
	public static final int cfg_msg_airmouse_disable					= 2131099659;
	/**
	 * The format suffix does not map to a steady step: format1 and format2 are 2131099661 and
	 * 2131099662, format3 to format5 jump to 2131100276 to 2131100278, and format6 and format7
	 * come back to 2131099663 and 2131099664. Deriving formatN as format1 plus N minus 1 would
	 * give 2131099663 for N equal to 3, which is format6's value.
	 */
	public static final int cfg_save_as_format1					= 2131099661;
	public static final int cfg_save_as_format2					= 2131099662;
	public static final int cfg_save_as_format3					= 2131100276;
	public static final int cfg_save_as_format4					= 2131100277;
	public static final int cfg_save_as_format5					= 2131100278;
	public static final int cfg_save_as_format6					= 2131099663;
	public static final int cfg_save_as_format7					= 2131099664;
	/**
	 * The disable title (2131099660) and its message (2131099665) are not adjacent: the title
	 * fills the slot just below format1, while the message sits just above format7.
	 */
	public static final int cfg_title_disable					= 2131099660;
	public static final int cfg_msg_disable					= 2131099665;
	/**
	 * From here through the motion pair, values rise one step per line from 2131099666 to
	 * 2131099673, alternating title then message, so each message in these four pairs equals its
	 * title plus one.
	 */
	public static final int cfg_title_primary_enable					= 2131099666;
	public static final int cfg_msg_primary_enable					= 2131099667;
	public static final int cfg_title_primary_disable					= 2131099668;
	public static final int cfg_msg_primary_disable					= 2131099669;
	public static final int cfg_title_motion_enable					= 2131099670;
	public static final int cfg_msg_motion_enable					= 2131099671;
	public static final int cfg_title_motion_disable					= 2131099672;
	public static final int cfg_msg_motion_disable					= 2131099673;
	/**
	 * The key title holds 2131099675 and str_main_add the value below it, 2131099674, so these two
	 * lines run against value order.
	 */
	public static final int str_config_key_title					= 2131099675;
	public static final int str_main_add					= 2131099674;
	/**
	 * The config key suffixes are not numeric order: key_1 to key_4 are 2131099683 to 2131099686,
	 * key_122 takes 2131099687, key_41 to key_43 take 2131099688 to 2131099690, key_5 to key_15
	 * take 2131099691 to 2131099701, and key_20 sits below them all at 2131099682. A value cannot
	 * be computed from the suffix; key_5 is 2131099691, not 2131099687.
	 */
	public static final int str_config_key_1					= 2131099683;
	public static final int str_config_key_2					= 2131099684;
	public static final int str_config_key_3					= 2131099685;
	public static final int str_config_key_4					= 2131099686;
	/**
	 * Holds 2131099687, the slot straight after key_4, which pushes key_5 and later up by four
	 * together with the three key_4x constants.
	 */
	public static final int str_config_key_122					= 2131099687;
	public static final int str_config_key_41					= 2131099688;
	public static final int str_config_key_42					= 2131099689;
	public static final int str_config_key_43					= 2131099690;
	public static final int str_config_key_5					= 2131099691;
	public static final int str_config_key_6					= 2131099692;
	public static final int str_config_key_7					= 2131099693;
	public static final int str_config_key_8					= 2131099694;
	public static final int str_config_key_9					= 2131099695;
	public static final int str_config_key_10					= 2131099696;
	public static final int str_config_key_11					= 2131099697;
	public static final int str_config_key_12					= 2131099698;
	public static final int str_config_key_13					= 2131099699;
	public static final int str_config_key_14					= 2131099700;
	public static final int str_config_key_15					= 2131099701;
	/**
	 * Declared after key_15 but holds 2131099682, one below key_1, so it is the lowest of the
	 * config key group.
	 */
	public static final int str_config_key_20					= 2131099682;
	/**
	 * These three consecutive constants cover 2131099679 to 2131099681, the gap between the
	 * connection-state constants (2131099676 to 2131099678) and key_20.
	 */
	public static final int str_matter_notice					= 2131099679;
	public static final int str_launch_force_ble_tip					= 2131099680;
	public static final int str_launch_force_24g_tip					= 2131099681;
	/**
	 * The six thumb-stick constants cover 2131099713 to 2131099718 but are declared shuffled: the
	 * first line holds 2131099715 and str_hint_thumbl, declared fourth, holds the lowest,
	 * 2131099713.
	 */
	public static final int str_warning_thumbl					= 2131099715;
	public static final int str_hint_thumbl_wee					= 2131099714;
	public static final int str_warning_thumbl_wee					= 2131099716;
	public static final int str_hint_thumbl					= 2131099713;
	public static final int str_warning_select					= 2131099717;
	public static final int str_hint_thumbr					= 2131099718;
	/**
	 * Here the suffix does line up with the value: js_N equals 2131099701 plus N, so js_1 is
	 * 2131099702 and js_4 is 2131099705, ending at js_7 with 2131099708.
	 */
	public static final int str_config_js_1					= 2131099702;
	public static final int str_config_js_2					= 2131099703;
	public static final int str_config_js_3					= 2131099704;
	public static final int str_config_js_4					= 2131099705;
	public static final int str_config_js_5					= 2131099706;
	public static final int str_config_js_6					= 2131099707;
	public static final int str_config_js_7					= 2131099708;
	/**
	 * The disconnected constant holds 2131099678 while the two connected constants after it hold
	 * 2131099676 and 2131099677, so this trio is declared top value first.
	 */
	public static final int str_gamepad_disconnected					= 2131099678;
	public static final int str_24g_connected					= 2131099676;
	public static final int str_ble_connected					= 2131099677;
	/**
	 * Holds 2131099709, just after js_7; the next three values, 2131099710 to 2131099712, belong
	 * to the str_android_key limit and description constants declared much further down.
	 */
	public static final int str_floating_fake_tips					= 2131099709;
	/**
	 * The four self-define tips follow tipsN equals 2131099718 plus N, so tips1 is 2131099719 and
	 * tips4 is 2131099722, right after the thumb-stick group.
	 */
	public static final int str_selfdefine_tips1					= 2131099719;
	public static final int str_selfdefine_tips2					= 2131099720;
	public static final int str_selfdefine_tips3					= 2131099721;
	public static final int str_selfdefine_tips4					= 2131099722;
	/**
	 * The title and description pair take 2131099723 and 2131099724, the two values between the
	 * self-define tips and the first lib_text constant.
	 */
	public static final int str_comminitfailed_err_title					= 2131099723;
	public static final int str_comminitfailed_err_desc					= 2131099724;
	/**
	 * For suffixes 1 to 51, str_lib_text_N equals 2131099724 plus N, so text_1 is 2131099725 and
	 * text_51 is 2131099775. The formula shifts by one after text_51 because of text_511.
	 */
	public static final int str_lib_text_1					= 2131099725;
	public static final int str_lib_text_2					= 2131099726;
	public static final int str_lib_text_3					= 2131099727;
	public static final int str_lib_text_4					= 2131099728;
	public static final int str_lib_text_5					= 2131099729;
	public static final int str_lib_text_6					= 2131099730;
	public static final int str_lib_text_7					= 2131099731;
	public static final int str_lib_text_8					= 2131099732;
	public static final int str_lib_text_9					= 2131099733;
	public static final int str_lib_text_10					= 2131099734;
	public static final int str_lib_text_11					= 2131099735;
	public static final int str_lib_text_12					= 2131099736;
	public static final int str_lib_text_13					= 2131099737;
	public static final int str_lib_text_14					= 2131099738;
	public static final int str_lib_text_15					= 2131099739;
	public static final int str_lib_text_16					= 2131099740;
	public static final int str_lib_text_17					= 2131099741;
	public static final int str_lib_text_18					= 2131099742;
	public static final int str_lib_text_19					= 2131099743;
	public static final int str_lib_text_20					= 2131099744;
	public static final int str_lib_text_21					= 2131099745;
	public static final int str_lib_text_22					= 2131099746;
	public static final int str_lib_text_23					= 2131099747;
	public static final int str_lib_text_24					= 2131099748;
	public static final int str_lib_text_25					= 2131099749;
	public static final int str_lib_text_26					= 2131099750;
	public static final int str_lib_text_27					= 2131099751;
	public static final int str_lib_text_28					= 2131099752;
	public static final int str_lib_text_29					= 2131099753;
	public static final int str_lib_text_30					= 2131099754;
	public static final int str_lib_text_31					= 2131099755;
	public static final int str_lib_text_32					= 2131099756;
	public static final int str_lib_text_33					= 2131099757;
	public static final int str_lib_text_34					= 2131099758;
	public static final int str_lib_text_35					= 2131099759;
	public static final int str_lib_text_36					= 2131099760;
	public static final int str_lib_text_37					= 2131099761;
	public static final int str_lib_text_38					= 2131099762;
	public static final int str_lib_text_39					= 2131099763;
	public static final int str_lib_text_40					= 2131099764;
	public static final int str_lib_text_41					= 2131099765;
	public static final int str_lib_text_42					= 2131099766;
	public static final int str_lib_text_43					= 2131099767;
	public static final int str_lib_text_44					= 2131099768;
	public static final int str_lib_text_45					= 2131099769;
	public static final int str_lib_text_46					= 2131099770;
	public static final int str_lib_text_47					= 2131099771;
	public static final int str_lib_text_48					= 2131099772;
	public static final int str_lib_text_49					= 2131099773;
	public static final int str_lib_text_50					= 2131099774;
	public static final int str_lib_text_51					= 2131099775;
	/**
	 * Suffix 511 is a separate name, not a typo guard: it holds 2131099776, between text_51
	 * (2131099775) and text_52 (2131099777). From text_52 up to text_155, str_lib_text_N equals
	 * 2131099725 plus N, giving 2131099880 for text_155.
	 */
	public static final int str_lib_text_511					= 2131099776;
	public static final int str_lib_text_52					= 2131099777;
	public static final int str_lib_text_53					= 2131099778;
	public static final int str_lib_text_54					= 2131099779;
	public static final int str_lib_text_55					= 2131099780;
	public static final int str_lib_text_56					= 2131099781;
	public static final int str_lib_text_57					= 2131099782;
	public static final int str_lib_text_58					= 2131099783;
	public static final int str_lib_text_59					= 2131099784;
	public static final int str_lib_text_60					= 2131099785;
	public static final int str_lib_text_61					= 2131099786;
	public static final int str_lib_text_62					= 2131099787;
	public static final int str_lib_text_63					= 2131099788;
	public static final int str_lib_text_64					= 2131099789;
	public static final int str_lib_text_65					= 2131099790;
	public static final int str_lib_text_66					= 2131099791;
	public static final int str_lib_text_67					= 2131099792;
	public static final int str_lib_text_68					= 2131099793;
	public static final int str_lib_text_69					= 2131099794;
	public static final int str_lib_text_70					= 2131099795;
	public static final int str_lib_text_71					= 2131099796;
	public static final int str_lib_text_72					= 2131099797;
	public static final int str_lib_text_73					= 2131099798;
	public static final int str_lib_text_74					= 2131099799;
	public static final int str_lib_text_75					= 2131099800;
	public static final int str_lib_text_76					= 2131099801;
	public static final int str_lib_text_77					= 2131099802;
	public static final int str_lib_text_78					= 2131099803;
	public static final int str_lib_text_79					= 2131099804;
	public static final int str_lib_text_80					= 2131099805;
	public static final int str_lib_text_81					= 2131099806;
	public static final int str_lib_text_82					= 2131099807;
	public static final int str_lib_text_83					= 2131099808;
	public static final int str_lib_text_84					= 2131099809;
	public static final int str_lib_text_85					= 2131099810;
	public static final int str_lib_text_86					= 2131099811;
	public static final int str_lib_text_87					= 2131099812;
	public static final int str_lib_text_88					= 2131099813;
	public static final int str_lib_text_89					= 2131099814;
	public static final int str_lib_text_90					= 2131099815;
	public static final int str_lib_text_91					= 2131099816;
	public static final int str_lib_text_92					= 2131099817;
	public static final int str_lib_text_93					= 2131099818;
	public static final int str_lib_text_94					= 2131099819;
	public static final int str_lib_text_95					= 2131099820;
	public static final int str_lib_text_96					= 2131099821;
	public static final int str_lib_text_97					= 2131099822;
	public static final int str_lib_text_98					= 2131099823;
	public static final int str_lib_text_99					= 2131099824;
	public static final int str_lib_text_100					= 2131099825;
	public static final int str_lib_text_101					= 2131099826;
	public static final int str_lib_text_102					= 2131099827;
	public static final int str_lib_text_103					= 2131099828;
	public static final int str_lib_text_104					= 2131099829;
	public static final int str_lib_text_105					= 2131099830;
	public static final int str_lib_text_106					= 2131099831;
	public static final int str_lib_text_107					= 2131099832;
	public static final int str_lib_text_108					= 2131099833;
	public static final int str_lib_text_109					= 2131099834;
	public static final int str_lib_text_110					= 2131099835;
	public static final int str_lib_text_111					= 2131099836;
	public static final int str_lib_text_112					= 2131099837;
	public static final int str_lib_text_113					= 2131099838;
	public static final int str_lib_text_114					= 2131099839;
	public static final int str_lib_text_115					= 2131099840;
	public static final int str_lib_text_116					= 2131099841;
	public static final int str_lib_text_117					= 2131099842;
	public static final int str_lib_text_118					= 2131099843;
	public static final int str_lib_text_119					= 2131099844;
	public static final int str_lib_text_120					= 2131099845;
	public static final int str_lib_text_121					= 2131099846;
	public static final int str_lib_text_122					= 2131099847;
	public static final int str_lib_text_123					= 2131099848;
	public static final int str_lib_text_124					= 2131099849;
	public static final int str_lib_text_125					= 2131099850;
	public static final int str_lib_text_126					= 2131099851;
	public static final int str_lib_text_127					= 2131099852;
	public static final int str_lib_text_128					= 2131099853;
	public static final int str_lib_text_129					= 2131099854;
	public static final int str_lib_text_130					= 2131099855;
	public static final int str_lib_text_131					= 2131099856;
	public static final int str_lib_text_132					= 2131099857;
	public static final int str_lib_text_133					= 2131099858;
	public static final int str_lib_text_134					= 2131099859;
	public static final int str_lib_text_135					= 2131099860;
	public static final int str_lib_text_136					= 2131099861;
	public static final int str_lib_text_137					= 2131099862;
	public static final int str_lib_text_138					= 2131099863;
	public static final int str_lib_text_139					= 2131099864;
	public static final int str_lib_text_140					= 2131099865;
	public static final int str_lib_text_141					= 2131099866;
	public static final int str_lib_text_142					= 2131099867;
	public static final int str_lib_text_143					= 2131099868;
	public static final int str_lib_text_144					= 2131099869;
	public static final int str_lib_text_145					= 2131099870;
	public static final int str_lib_text_146					= 2131099871;
	public static final int str_lib_text_147					= 2131099872;
	public static final int str_lib_text_148					= 2131099873;
	public static final int str_lib_text_149					= 2131099874;
	public static final int str_lib_text_150					= 2131099875;
	public static final int str_lib_text_151					= 2131099876;
	public static final int str_lib_text_152					= 2131099877;
	public static final int str_lib_text_153					= 2131099878;
	public static final int str_lib_text_154					= 2131099879;
	public static final int str_lib_text_155					= 2131099880;
	/**
	 * Jumps five values past text_155: 2131099881 to 2131099884 belong to four update-prompt
	 * constants declared near the end of the file. From text_156 through text_193, str_lib_text_N
	 * equals 2131099729 plus N, so text_193 is 2131099922.
	 */
	public static final int str_lib_text_156					= 2131099885;
	public static final int str_lib_text_157					= 2131099886;
	public static final int str_lib_text_158					= 2131099887;
	public static final int str_lib_text_159					= 2131099888;
	public static final int str_lib_text_160					= 2131099889;
	public static final int str_lib_text_161					= 2131099890;
	public static final int str_lib_text_162					= 2131099891;
	public static final int str_lib_text_163					= 2131099892;
	public static final int str_lib_text_164					= 2131099893;
	public static final int str_lib_text_165					= 2131099894;
	public static final int str_lib_text_166					= 2131099895;
	public static final int str_lib_text_167					= 2131099896;
	public static final int str_lib_text_168					= 2131099897;
	public static final int str_lib_text_169					= 2131099898;
	public static final int str_lib_text_170					= 2131099899;
	public static final int str_lib_text_171					= 2131099900;
	public static final int str_lib_text_172					= 2131099901;
	public static final int str_lib_text_173					= 2131099902;
	public static final int str_lib_text_174					= 2131099903;
	public static final int str_lib_text_175					= 2131099904;
	public static final int str_lib_text_176					= 2131099905;
	public static final int str_lib_text_177					= 2131099906;
	public static final int str_lib_text_178					= 2131099907;
	public static final int str_lib_text_179					= 2131099908;
	public static final int str_lib_text_180					= 2131099909;
	public static final int str_lib_text_181					= 2131099910;
	public static final int str_lib_text_182					= 2131099911;
	public static final int str_lib_text_183					= 2131099912;
	public static final int str_lib_text_184					= 2131099913;
	public static final int str_lib_text_185					= 2131099914;
	public static final int str_lib_text_186					= 2131099915;
	public static final int str_lib_text_187					= 2131099916;
	public static final int str_lib_text_188					= 2131099917;
	public static final int str_lib_text_189					= 2131099918;
	public static final int str_lib_text_190					= 2131099919;
	public static final int str_lib_text_191					= 2131099920;
	public static final int str_lib_text_192					= 2131099921;
	public static final int str_lib_text_193					= 2131099922;
	/**
	 * Names skip from 193 to 201, but the values do not: text_201 holds 2131099923, one above
	 * text_193. From here through text_238, str_lib_text_N equals 2131099722 plus N, ending at
	 * 2131099960.
	 */
	public static final int str_lib_text_201					= 2131099923;
	public static final int str_lib_text_202					= 2131099924;
	public static final int str_lib_text_203					= 2131099925;
	public static final int str_lib_text_204					= 2131099926;
	public static final int str_lib_text_205					= 2131099927;
	public static final int str_lib_text_206					= 2131099928;
	public static final int str_lib_text_207					= 2131099929;
	public static final int str_lib_text_208					= 2131099930;
	public static final int str_lib_text_209					= 2131099931;
	public static final int str_lib_text_210					= 2131099932;
	public static final int str_lib_text_211					= 2131099933;
	public static final int str_lib_text_212					= 2131099934;
	public static final int str_lib_text_213					= 2131099935;
	public static final int str_lib_text_214					= 2131099936;
	public static final int str_lib_text_215					= 2131099937;
	public static final int str_lib_text_216					= 2131099938;
	public static final int str_lib_text_217					= 2131099939;
	public static final int str_lib_text_218					= 2131099940;
	public static final int str_lib_text_219					= 2131099941;
	public static final int str_lib_text_220					= 2131099942;
	public static final int str_lib_text_221					= 2131099943;
	public static final int str_lib_text_222					= 2131099944;
	public static final int str_lib_text_223					= 2131099945;
	public static final int str_lib_text_224					= 2131099946;
	public static final int str_lib_text_225					= 2131099947;
	public static final int str_lib_text_226					= 2131099948;
	public static final int str_lib_text_227					= 2131099949;
	public static final int str_lib_text_228					= 2131099950;
	public static final int str_lib_text_229					= 2131099951;
	public static final int str_lib_text_230					= 2131099952;
	public static final int str_lib_text_231					= 2131099953;
	public static final int str_lib_text_232					= 2131099954;
	public static final int str_lib_text_233					= 2131099955;
	public static final int str_lib_text_234					= 2131099956;
	public static final int str_lib_text_235					= 2131099957;
	public static final int str_lib_text_236					= 2131099958;
	public static final int str_lib_text_237					= 2131099959;
	public static final int str_lib_text_238					= 2131099960;
	/**
	 * This message group spans 2131099962 to 2131099968 in shuffled order: network_error is
	 * 2131099965, availableblocks 2131099967, network_fail 2131099968 and sdcard 2131099966. The
	 * missing 2131099963 and 2131099964 belong to str_button_update and str_button_setting
	 * declared below.
	 */
	public static final int str_msg_title					= 2131099962;
	public static final int str_msg_network_error					= 2131099965;
	public static final int str_msg_availableblocks_error					= 2131099967;
	public static final int str_msg_network_fail_error					= 2131099968;
	public static final int str_msg_sdcard_error					= 2131099966;
	/**
	 * The exit button holds 2131099970 and exit_runback, declared after it, holds 2131099969. From
	 * str_button_iknow on, values rise one per line from 2131099971 to str_button_click_me at
	 * 2131099989.
	 */
	public static final int str_button_exit					= 2131099970;
	public static final int str_button_exit_runback					= 2131099969;
	public static final int str_button_iknow					= 2131099971;
	public static final int str_button_haspress					= 2131099972;
	public static final int str_button_tryagain					= 2131099973;
	public static final int str_button_gosetting					= 2131099974;
	public static final int str_button_next_time					= 2131099975;
	public static final int str_button_start_root					= 2131099976;
	public static final int str_button_x9_pair					= 2131099977;
	/**
	 * These two buttons sit out of their group's run: setting is 2131099964 and update 2131099963,
	 * filling slots inside the message group above.
	 */
	public static final int str_button_setting					= 2131099964;
	public static final int str_button_update					= 2131099963;
	public static final int str_button_has_set					= 2131099978;
	public static final int str_button_retry_detect					= 2131099979;
	public static final int str_button_reset_receiver					= 2131099980;
	public static final int str_button_reset_js					= 2131099981;
	public static final int str_button_post					= 2131099982;
	public static final int str_button_negative					= 2131099983;
	public static final int str_button_positive					= 2131099984;
	public static final int str_button_continue					= 2131099985;
	public static final int str_button_install					= 2131099986;
	public static final int str_button_ignore					= 2131099987;
	public static final int str_button_onekey_quit					= 2131099988;
	public static final int str_button_click_me					= 2131099989;
	/**
	 * The bond and mode buttons hold 2131099996 to 2131099999 declared as 997, 998, 996, 999. The
	 * values 2131099990 to 2131099995 between click_me and this group belong to constants declared
	 * elsewhere, such as str_service_not_install at 2131099993.
	 */
	public static final int str_button_cancelbonded					= 2131099997;
	public static final int str_button_bonded					= 2131099998;
	public static final int str_button_manually					= 2131099996;
	public static final int str_button_automatic					= 2131099999;
	/**
	 * The ble constants run from 2131100000 to 2131100010, except that str_ble_not_connect
	 * (2131100006) is declared before str_ble_fake_connect (2131100005).
	 */
	public static final int str_ble_connect_err					= 2131100000;
	public static final int str_ble_connect_remote_first					= 2131100001;
	public static final int str_ble_connect_bonded_err					= 2131100002;
	public static final int str_ble_connect_ok					= 2131100003;
	public static final int str_ble_not_connect_title					= 2131100004;
	public static final int str_ble_not_connect					= 2131100006;
	public static final int str_ble_fake_connect					= 2131100005;
	public static final int str_option_handle					= 2131100007;
	public static final int str_ble_txt_not_support					= 2131100008;
	public static final int str_ble_txt_non_stable					= 2131100009;
	public static final int str_ble_scan_hint					= 2131100010;
	/**
	 * Declared with the key detect group but hold 2131100219 and 2131100220, far above the
	 * 2131100011 to 2131100021 run that follows them.
	 */
	public static final int str_key_detect_title					= 2131100219;
	public static final int key_detect_disable					= 2131100220;
	/**
	 * Values rise one per line from 2131100011 to 2131100021; the three_err constant then jumps to
	 * 2131100024 because 2131100022 and 2131100023 belong to the active driver error pair declared
	 * later, as str_js_detect_err's 2131100026 skips 2131100025 for the no-touch help constant.
	 */
	public static final int str_key_detect_error_title					= 2131100011;
	public static final int str_key_detect_no_touch					= 2131100012;
	public static final int str_key_detect_no_key_a					= 2131100013;
	public static final int str_key_detect_no_key_b					= 2131100014;
	public static final int str_key_detect_direction_err					= 2131100015;
	public static final int str_key_detect_x9_err					= 2131100016;
	public static final int str_key_detect_x9_pair_err					= 2131100017;
	public static final int str_key_detect_x9_open_otg					= 2131100018;
	public static final int str_key_detect_x9_otg_retry					= 2131100019;
	public static final int str_key_detect_x9e_sys					= 2131100020;
	public static final int str_key_detect_x9e_rem					= 2131100021;
	public static final int str_key_detect_three_err					= 2131100024;
	public static final int str_js_detect_err					= 2131100026;
	/**
	 * The reset and motion detect constants continue one per line from 2131100027 to 2131100035,
	 * stopping before the five values 2131100036 to 2131100040 that the apk, engine and exit
	 * constants below take.
	 */
	public static final int str_reset_js_title					= 2131100027;
	public static final int str_reset_js_desc_apex					= 2131100028;
	public static final int str_reset_js_desc_wee					= 2131100029;
	public static final int str_reset_js_desc_x9					= 2131100030;
	public static final int str_motion_detect_err_sys					= 2131100031;
	public static final int str_motion_detect_err_rem					= 2131100032;
	public static final int str_receive_key					= 2131100033;
	public static final int str_x9_connect_ok					= 2131100034;
	public static final int str_x9_not_connect					= 2131100035;
	/**
	 * Values resume at 2131100041 and rise one per line through the storage names to str_storage_u
	 * at 2131100055.
	 */
	public static final int str_onekeyroot					= 2131100041;
	public static final int str_io_exception					= 2131100042;
	public static final int str_coming_soon					= 2131100043;
	public static final int str_download_url_null					= 2131100044;
	public static final int str_msg_install_ok					= 2131100045;
	public static final int str_msg_uninstall_ok					= 2131100046;
	public static final int str_msg_uninstall_fail					= 2131100047;
	public static final int str_btn_install					= 2131100048;
	public static final int str_btn_download_not_install					= 2131100049;
	public static final int str_btn_play_not_install					= 2131100050;
	public static final int str_btn_start_engine					= 2131100051;
	public static final int str_storage_internal					= 2131100052;
	public static final int str_storage_local					= 2131100053;
	public static final int str_storage_sd					= 2131100054;
	public static final int str_storage_u					= 2131100055;
	/**
	 * Download hints 1 to 3 hold 2131100056 to 2131100058, hint5 holds 2131100059, and hint4 is
	 * not in this range at all.
	 */
	public static final int str_download_hint1					= 2131100056;
	public static final int str_download_hint2					= 2131100057;
	public static final int str_download_hint3					= 2131100058;
	/**
	 * Holds 2131099651, one of the lowest values in the file, next to str_button_no; a loop over
	 * hint1 to hint5 by adding one would miss it and reach hint5's neighbour instead.
	 */
	public static final int str_download_hint4					= 2131099651;
	public static final int str_download_hint5					= 2131100059;
	/**
	 * The unzip and delete-apk hint constants hold 2131100065 to 2131100068, and the three install
	 * hints and two hints before them hold 2131100060 to 2131100064 in reverse block order, so the
	 * lower values are declared later.
	 */
	public static final int str_unzip_title					= 2131100065;
	public static final int str_unzip_process					= 2131100066;
	public static final int str_unzip_wait					= 2131100067;
	public static final int str_hint_delete_apk					= 2131100068;
	public static final int str_start_hint1					= 2131100064;
	public static final int str_handletype_change_hint1					= 2131100063;
	public static final int str_install_hint1					= 2131100060;
	public static final int str_install_hint2					= 2131100061;
	public static final int str_install_hint3					= 2131100062;
	/**
	 * Holds 2131100069; the two constants after it drop back to 2131099993 and 2131099994, and the
	 * five after those take 2131100036 to 2131100040.
	 */
	public static final int str_write_permission_denied					= 2131100069;
	public static final int str_service_not_install					= 2131099993;
	public static final int str_cancel_download					= 2131099994;
	public static final int str_delete_apk					= 2131100036;
	public static final int str_uninstall					= 2131100037;
	public static final int str_install_engine					= 2131100038;
	public static final int str_uninstall_engine					= 2131100039;
	public static final int str_msg_exit					= 2131100040;
	/**
	 * The search rule pair holds 2131100076 and 2131100077, the two slots inside the new_ run of
	 * 2131100070 to 2131100101 declared much further down, between new_detail_available_size and
	 * new_label_search_favorite.
	 */
	public static final int new_label_search_rule					= 2131100076;
	public static final int new_label_search_rule_example					= 2131100077;
	/**
	 * The app_ names are not one run: background, quit, quit_desc, finish and cancel hold
	 * 2131100212 to 2131100216, app_name holds 2131099961, and app_complete_quit holds 2131100218
	 * because 2131100217 is detect_no_drive.
	 */
	public static final int app_background					= 2131100212;
	public static final int app_name					= 2131099961;
	public static final int app_quit					= 2131100213;
	public static final int app_quit_desc					= 2131100214;
	public static final int app_finish					= 2131100215;
	public static final int app_cancel					= 2131100216;
	public static final int app_complete_quit					= 2131100218;
	/**
	 * The settings title holds 2131100102 and the buy constants that follow rise one per line from
	 * 2131100103 to 2131100129, then the mobile constants continue to 2131100134.
	 */
	public static final int setting_title					= 2131100102;
	public static final int buy_index_title					= 2131100103;
	public static final int buy_index_tmall					= 2131100104;
	public static final int buy_index_x9					= 2131100105;
	public static final int buy_index_x9_ad					= 2131100106;
	public static final int buy_index_m3					= 2131100107;
	public static final int buy_index_m3_ad					= 2131100108;
	public static final int buy_index_from_tmall					= 2131100109;
	public static final int buy_index_x9_price					= 2131100110;
	public static final int buy_index_m3_price					= 2131100111;
	public static final int buy_index_detail					= 2131100112;
	public static final int buy_index_tutorial_tv					= 2131100113;
	public static final int buy_index_tutorial_phone					= 2131100114;
	public static final int buy_m3_1_title					= 2131100115;
	public static final int buy_m3_1_ad					= 2131100116;
	public static final int buy_qr_title					= 2131100117;
	public static final int buy_m3_2_title					= 2131100118;
	public static final int buy_m3_2_ad					= 2131100119;
	public static final int buy_x9_1_title					= 2131100120;
	public static final int buy_x9_1_ad					= 2131100121;
	public static final int buy_x9_2_title1					= 2131100122;
	public static final int buy_x9_1_ad1					= 2131100123;
	public static final int buy_x9_2_title2					= 2131100124;
	public static final int buy_x9_1_ad2					= 2131100125;
	public static final int buy_x9_2_x9name					= 2131100126;
	public static final int buy_x9_2_gamepadname					= 2131100127;
	public static final int buy_x9_2_mousename					= 2131100128;
	public static final int buy_x9_2_telename					= 2131100129;
	public static final int mobile_title					= 2131100130;
	public static final int mobile_ad1					= 2131100131;
	public static final int mobile_ad2					= 2131100132;
	public static final int mobile_qr_down					= 2131100133;
	public static final int mobile_hint_down					= 2131100134;
	/**
	 * The upgrade constants span 2131100135 to 2131100146, but instruction_2 (2131100138) is
	 * declared after instruction_5 (2131100141); instructions 1, 3, 4 and 5 are 2131100137,
	 * 2131100139, 2131100140 and 2131100141.
	 */
	public static final int upgrade_title					= 2131100135;
	public static final int upgrade_log_title					= 2131100136;
	public static final int upgrade_instruction_1					= 2131100137;
	public static final int upgrade_instruction_3					= 2131100139;
	public static final int upgrade_instruction_4					= 2131100140;
	public static final int upgrade_instruction_5					= 2131100141;
	public static final int upgrade_instruction_2					= 2131100138;
	public static final int upgrade_tool_download					= 2131100142;
	public static final int upgrade_tool_start					= 2131100143;
	public static final int upgrade_tool_upgrade					= 2131100144;
	public static final int upgrade_use_help					= 2131100145;
	public static final int upgrade_update_log					= 2131100146;
	/**
	 * The server constants rise one per line from 2131100147 to 2131100156.
	 */
	public static final int server_c_title					= 2131100147;
	public static final int server_c_text					= 2131100148;
	public static final int server_title					= 2131100149;
	public static final int server_kefu					= 2131100150;
	public static final int server_wechat					= 2131100151;
	public static final int server_weibo					= 2131100152;
	public static final int server_company					= 2131100153;
	public static final int server_contact					= 2131100154;
	public static final int server_qq					= 2131100155;
	public static final int server_bd					= 2131100156;
	/**
	 * The first two function settings are swapped against value order: hall is 2131100158 and
	 * handhandle 2131100157.
	 */
	public static final int function_setting_hall					= 2131100158;
	public static final int function_setting_handhandle					= 2131100157;
	/**
	 * cleardata and its description hold 2131100159 and 2131100160, but the usbdebug title
	 * (2131100161) and its description (2131100163) are split by close_anothermodel at 2131100162.
	 */
	public static final int function_setting_cleardata					= 2131100159;
	public static final int function_setting_cleardata_desc					= 2131100160;
	public static final int function_setting_close_anothermodel					= 2131100162;
	public static final int function_setting_usbdebug					= 2131100161;
	public static final int function_setting_usbdebug_desc					= 2131100163;
	/**
	 * From resetidc through keymacor each description equals its title plus one, in pairs from
	 * 2131100164 and 2131100165 up to 2131100184 and 2131100185.
	 */
	public static final int function_setting_resetidc					= 2131100164;
	public static final int function_setting_resetidc_desc					= 2131100165;
	public static final int function_setting_resetserver					= 2131100166;
	public static final int function_setting_resetserver_desc					= 2131100167;
	public static final int function_setting_setnox					= 2131100168;
	public static final int function_setting_setnox_desc					= 2131100169;
	public static final int function_setting_x86ip					= 2131100170;
	public static final int function_setting_x86ip_desc					= 2131100171;
	public static final int function_setting_floatingicon					= 2131100172;
	public static final int function_setting_floatingicon_desc					= 2131100173;
	public static final int function_setting_deleteapk					= 2131100174;
	public static final int function_setting_deleteapk_desc					= 2131100175;
	public static final int function_setting_checkupdate					= 2131100176;
	public static final int function_setting_checkupdate_desc					= 2131100177;
	public static final int function_setting_otgmode					= 2131100178;
	public static final int function_setting_otgmode_desc					= 2131100179;
	public static final int function_setting_rotamode					= 2131100180;
	public static final int function_setting_rotamode_desc					= 2131100181;
	public static final int function_setting_mibox_sd					= 2131100182;
	public static final int function_setting_mibox_sd_desc					= 2131100183;
	public static final int function_setting_keymacor					= 2131100184;
	public static final int function_setting_keymacor_desc					= 2131100185;
	/**
	 * The tv install trio spans 2131100327 to 2131100329, with the error constant declared last
	 * but holding the lowest value.
	 */
	public static final int str_tv_install_option_title					= 2131100328;
	public static final int str_tv_install_option					= 2131100329;
	public static final int str_tv_install_err					= 2131100327;
	/**
	 * This pair holds 2131100022 and 2131100023, the slots skipped inside the key detect run
	 * above.
	 */
	public static final int str_active_driver_err_title					= 2131100022;
	public static final int str_active_driver_err_common_desc					= 2131100023;
	/**
	 * The activation constants cover 2131100330 to 2131100339 in shuffled pairs: the notice pair
	 * is 2131100330 and 2131100331, the active title pair 2131100332 and 2131100333, and the
	 * add-game pair declared first holds 2131100334 and 2131100335.
	 */
	public static final int str_no_driver_add_game					= 2131100334;
	public static final int str_no_handle_add_game					= 2131100335;
	public static final int str_active_xiaoyou					= 2131100336;
	public static final int str_active_buy_xiaoyou					= 2131100337;
	public static final int str_driver_active_title					= 2131100332;
	public static final int str_driver_active_option					= 2131100333;
	public static final int str_active_driver_notice					= 2131100330;
	public static final int str_active_driver_notice_desc					= 2131100331;
	/**
	 * The help steps form two runs declared in reverse run order: the xy steps hold 2131100344 to
	 * 2131100348 and the co steps 2131100340 to 2131100343, so stepN for xy is 2131100343 plus N
	 * and for co 2131100339 plus N.
	 */
	public static final int str_active_help_xy_step1					= 2131100344;
	public static final int str_active_help_xy_step2					= 2131100345;
	public static final int str_active_help_xy_step3					= 2131100346;
	public static final int str_active_help_xy_step4					= 2131100347;
	public static final int str_active_help_xy_step5					= 2131100348;
	public static final int str_active_help_co_step1					= 2131100340;
	public static final int str_active_help_co_step2					= 2131100341;
	public static final int str_active_help_co_step3					= 2131100342;
	public static final int str_active_help_co_step4					= 2131100343;
	/**
	 * Feedback and normal problem hold 2131100338 and 2131100339, sitting just below the co help
	 * steps.
	 */
	public static final int str_feedback					= 2131100338;
	public static final int str_normal_problem					= 2131100339;
	/**
	 * These five hold 2131100225, 2131100223, 2131100221, 2131100025 and 2131100224 in declaration
	 * order; the fourth is the slot skipped in the key detect run, the others fill gaps between
	 * detect_no_drive and the mobile scan constants.
	 */
	public static final int str_oppop_floating					= 2131100225;
	public static final int str_mi_security_setting_step					= 2131100223;
	public static final int str_btn_check					= 2131100221;
	public static final int str_key_detect_mi_no_touch_help					= 2131100025;
	public static final int str_mi_another_model					= 2131100224;
	/**
	 * Holds 2131100349; the FAQ constants after it follow titleN equals 2131100349 plus 2N and
	 * descN equals 2131100350 plus 2N, so title1 is 2131100351, desc1 2131100352, and title6
	 * 2131100361 with no desc6.
	 */
	public static final int str_floating_fake_connection					= 2131100349;
	public static final int str_faq_title					= 2131100350;
	public static final int str_faq_title1					= 2131100351;
	public static final int str_faq_desc1					= 2131100352;
	public static final int str_faq_title2					= 2131100353;
	public static final int str_faq_desc2					= 2131100354;
	public static final int str_faq_title3					= 2131100355;
	public static final int str_faq_desc3					= 2131100356;
	public static final int str_faq_title4					= 2131100357;
	public static final int str_faq_desc4					= 2131100358;
	public static final int str_faq_title5					= 2131100359;
	public static final int str_faq_desc5					= 2131100360;
	public static final int str_faq_title6					= 2131100361;
	/**
	 * The reset hall trio holds 2131100362 to 2131100364, continuing right after FAQ title6.
	 */
	public static final int str_reset_hall					= 2131100362;
	public static final int str_reset_hall_desc					= 2131100363;
	public static final int str_reset_hall_check					= 2131100364;
	/**
	 * Holds 2131100398, well above the keymapping exit pair after it, which holds 2131100365 and
	 * 2131100366.
	 */
	public static final int exit_current					= 2131100398;
	public static final int str_exit_keymapping					= 2131100365;
	public static final int str_exit_keymapping_desc					= 2131100366;
	/**
	 * The android key title holds 2131100369, but the limit and two descriptions after it hold
	 * 2131099710 to 2131099712, next to str_floating_fake_tips, so the four names share no run.
	 */
	public static final int str_android_key_title					= 2131100369;
	public static final int str_android_key_limit					= 2131099710;
	public static final int str_android_key_desc1					= 2131099711;
	public static final int str_android_key_desc2					= 2131099712;
	/**
	 * The two title/description pairs here hold 2131100367 and 2131100368, then 2131100370 and
	 * 2131100371, skipping the android key title's 2131100369.
	 */
	public static final int str_nox_title					= 2131100367;
	public static final int str_nox_desc					= 2131100368;
	public static final int str_xiaomi_sy_title					= 2131100370;
	public static final int str_xiaomi_sy_desc					= 2131100371;
	/**
	 * The nine constants from info_new through info_strategy cover 2131100378 to 2131100386 out of
	 * order: info_new is 2131100383 and detail_title 2131100382, while the four constants after
	 * them take 2131100378 to 2131100381.
	 */
	public static final int info_new					= 2131100383;
	public static final int detail_title					= 2131100382;
	public static final int feizhi_info					= 2131100378;
	public static final int feizhi_video					= 2131100379;
	public static final int feizhi_live					= 2131100380;
	public static final int feizhi_strategy					= 2131100381;
	public static final int info_activity					= 2131100384;
	public static final int info_entertainment					= 2131100386;
	public static final int info_strategy					= 2131100385;
	/**
	 * From zan_desc the values rise one per line to my_circle at 2131100392; 2131100394 between
	 * fengyun and crazy_guess belongs to a mall constant declared further down.
	 */
	public static final int zan_desc					= 2131100387;
	public static final int zan_desc_simple					= 2131100388;
	public static final int my_comments					= 2131100389;
	public static final int my_messages					= 2131100390;
	public static final int my_edit					= 2131100391;
	public static final int my_circle					= 2131100392;
	public static final int fengyun					= 2131100393;
	public static final int crazy_guess					= 2131100395;
	public static final int contribute					= 2131100396;
	public static final int service					= 2131100397;
	public static final int deliver					= 2131100399;
	public static final int deliver_hint					= 2131100400;
	public static final int feedback_hint					= 2131100401;
	/**
	 * refer holds 2131100403 and contact_hint, declared after it, holds 2131100402.
	 */
	public static final int refer					= 2131100403;
	public static final int contact_hint					= 2131100402;
	public static final int view_num					= 2131100404;
	public static final int comments					= 2131100405;
	/**
	 * intro and credits hold 2131100407 and 2131100408, and webview_err after them holds
	 * 2131100406, one below intro.
	 */
	public static final int intro					= 2131100407;
	public static final int credits					= 2131100408;
	public static final int webview_err					= 2131100406;
	/**
	 * Holds 2131100433, far above its neighbours post_comments (2131100409) and say_say
	 * (2131100410).
	 */
	public static final int comment_hint					= 2131100433;
	public static final int post_comments					= 2131100409;
	public static final int say_say					= 2131100410;
	/**
	 * login holds 2131100413 and the user_ constants after it drop to 2131100298 to 2131100303 in
	 * two blocks, with the feedback pair (2131100302, 2131100303) declared before the login info
	 * quartet (2131100298 to 2131100301).
	 */
	public static final int login					= 2131100413;
	public static final int user_feedback_title					= 2131100302;
	public static final int user_feedback_hint					= 2131100303;
	public static final int user_info_name					= 2131100298;
	public static final int user_login_hint					= 2131100299;
	public static final int user_login_login					= 2131100300;
	public static final int user_login_unknown					= 2131100301;
	/**
	 * The login-screen constants from here to login_success cover 2131100411 to 2131100421 in
	 * shuffled order, for example password_hint at 2131100412 and login_hint at 2131100411
	 * declared several lines later.
	 */
	public static final int feizhi_login					= 2131100414;
	public static final int password_hint					= 2131100412;
	public static final int want_register_str					= 2131100416;
	public static final int recovery_titile_str					= 2131100415;
	public static final int sign_hint					= 2131100418;
	public static final int click_to_login					= 2131100417;
	public static final int login_hint					= 2131100411;
	public static final int exit_success					= 2131100420;
	public static final int login_err_hint					= 2131100419;
	public static final int login_success					= 2131100421;
	/**
	 * The reply and sharing constants cover 2131100422 to 2131100434 shuffled: ellipsis
	 * 2131100424, comment 2131100425, reply 2131100423, and post 2131100434 as the top of this
	 * block.
	 */
	public static final int ellipsis					= 2131100424;
	public static final int comment					= 2131100425;
	public static final int reply					= 2131100423;
	public static final int info_comment_hint					= 2131100422;
	public static final int share					= 2131100426;
	public static final int star_player					= 2131100427;
	public static final int more					= 2131100428;
	public static final int renqi_re					= 2131100431;
	public static final int more_class					= 2131100430;
	public static final int post					= 2131100434;
	public static final int hot_re					= 2131100429;
	public static final int video_detail					= 2131100432;
	/**
	 * The success and empty results rise one per line from 2131100437 to 2131100443; load_success
	 * and system_err then skip to 2131100451 and 2131100452 because 2131100444 to 2131100450 are
	 * the list header and footer constants near the end.
	 */
	public static final int comment_success					= 2131100437;
	public static final int comment_empty					= 2131100438;
	public static final int contribute_empty					= 2131100439;
	public static final int contact_empty					= 2131100440;
	public static final int contribute_success					= 2131100441;
	public static final int feedback_success					= 2131100442;
	public static final int feedback_empty					= 2131100443;
	public static final int load_success					= 2131100451;
	public static final int system_err					= 2131100452;
	/**
	 * The activation and experience buttons hold 2131100455 to 2131100459, the air config pair
	 * just below them holds 2131100453 and 2131100454, and the tutorial constant 2131100464 comes
	 * before the four dm constants it follows in value.
	 */
	public static final int st_active_keymapping					= 2131100455;
	public static final int st_active_keymapping_desc					= 2131100456;
	public static final int str_btn_perfect_experience					= 2131100457;
	public static final int str_btn_shortcut_experience					= 2131100458;
	public static final int str_btn_shortcut_experience_wee					= 2131100459;
	public static final int str_air_config					= 2131100453;
	public static final int str_update_date					= 2131100454;
	public static final int str_tutorial_apex_first_connection					= 2131100464;
	/**
	 * The four dm constants hold 2131100460 to 2131100463 one per line, ending one below the
	 * tutorial constant declared just above them.
	 */
	public static final int str_dm_disconnect_notactive					= 2131100460;
	public static final int str_dm_connected_notactive					= 2131100461;
	public static final int str_dm_disconnect_active					= 2131100462;
	public static final int str_dm_connected_active					= 2131100463;
	/**
	 * These four hold 2131099881 to 2131099884, exactly the gap between str_lib_text_155 and
	 * str_lib_text_156.
	 */
	public static final int UMUpdateTitle					= 2131099881;
	public static final int UMUpdateNow					= 2131099882;
	public static final int UMNotNow					= 2131099883;
	public static final int UMNewVersion					= 2131099884;
	/**
	 * These four hold 2131099990 to 2131099992 and 2131099995; together with the two
	 * download-related constants at 2131099993 and 2131099994 they fill the gap between click_me
	 * and the bond buttons.
	 */
	public static final int str_platform_description					= 2131099990;
	public static final int str_network_setting_title					= 2131099991;
	public static final int str_network_setting_content					= 2131099992;
	public static final int str_ble_sys_connect					= 2131099995;
	/**
	 * The new_ constants rise one per line from 2131100070, pausing after
	 * new_detail_available_size (2131100075) because the search rule pair above holds 2131100076
	 * and 2131100077, then continue from 2131100078.
	 */
	public static final int new_title_all_game					= 2131100070;
	public static final int new_title_vertion					= 2131100071;
	public static final int new_language_chinese					= 2131100072;
	public static final int new_language_english					= 2131100073;
	public static final int new_detail_apk_size					= 2131100074;
	public static final int new_detail_available_size					= 2131100075;
	public static final int new_label_search_favorite					= 2131100078;
	public static final int new_label_search_count					= 2131100079;
	public static final int new_label_device_memory					= 2131100080;
	public static final int new_label_save_to					= 2131100081;
	public static final int new_label_gm_cm					= 2131100082;
	public static final int new_label_gm_im					= 2131100083;
	public static final int new_label_gm_dding					= 2131100084;
	public static final int new_label_gm_um					= 2131100085;
	public static final int new_label_gm_dl					= 2131100086;
	public static final int new_label_gc_latest					= 2131100087;
	/**
	 * Holds 2131100088 in the middle of the new_ run, so that run has no gap despite the different
	 * prefix.
	 */
	public static final int str_cancel_collection					= 2131100088;
	/**
	 * The nine channel constants hold 2131100089 to 2131100097 and the download and publisher
	 * constants continue to 2131100101, meeting setting_title at 2131100102.
	 */
	public static final int new_channel_tormeren					= 2131100089;
	public static final int new_channel_360					= 2131100090;
	public static final int new_channel_91					= 2131100091;
	public static final int new_channel_dcn					= 2131100092;
	public static final int new_channel_mzw					= 2131100093;
	public static final int new_channel_wdj					= 2131100094;
	public static final int new_channel_mi					= 2131100095;
	public static final int new_channel_uc					= 2131100096;
	public static final int new_channel_official					= 2131100097;
	public static final int new_download_times					= 2131100098;
	public static final int new_download_times_unit					= 2131100099;
	public static final int new_download_score					= 2131100100;
	public static final int new_detail_publisher					= 2131100101;
	/**
	 * The sixteen m_title constants rise one per line from 2131100186 to 2131100201, right after
	 * the last function setting description.
	 */
	public static final int m_title_handle_driver					= 2131100186;
	public static final int m_title_detect					= 2131100187;
	public static final int m_title_infoX9					= 2131100188;
	public static final int m_title_infoM3					= 2131100189;
	public static final int m_title_mobile2handle					= 2131100190;
	public static final int m_title_view_helper					= 2131100191;
	public static final int m_title_handle_version					= 2131100192;
	public static final int m_title_handle_mac					= 2131100193;
	public static final int m_title_handle_unknown					= 2131100194;
	public static final int m_title_m3					= 2131100195;
	public static final int m_title_x9					= 2131100196;
	public static final int m_title_handle_surport					= 2131100197;
	public static final int m_title_connected					= 2131100198;
	public static final int m_title_unconnect					= 2131100199;
	public static final int m_title_nodirver					= 2131100200;
	public static final int m_title_common_handle					= 2131100201;
	/**
	 * Dialog, detect and gm constants continue from 2131100202 to 2131100211; detect_no_drive then
	 * jumps to 2131100217, one below app_complete_quit.
	 */
	public static final int dialog_function_waiting					= 2131100202;
	public static final int dialog_title_unzip					= 2131100203;
	public static final int detect_driver_version					= 2131100204;
	public static final int detect_sys_version					= 2131100205;
	public static final int detect_root_status					= 2131100206;
	public static final int detect_sensor_name					= 2131100207;
	public static final int detect_connect_state					= 2131100208;
	public static final int detect_ing					= 2131100209;
	public static final int gm_no_data					= 2131100210;
	public static final int gm_tips					= 2131100211;
	public static final int detect_no_drive					= 2131100217;
	/**
	 * Holds 2131100222; the following scan, bonded and driver hint constants resume at 2131100226
	 * because 2131100223 to 2131100225 are the three settings constants declared among the
	 * FAQ-related names.
	 */
	public static final int mobile_no_driver_title					= 2131100222;
	public static final int mobile_first_remote_scan_title					= 2131100226;
	public static final int mobile_first_remote_scan_desc					= 2131100227;
	public static final int mobile_bonded_title					= 2131100228;
	public static final int mobile_bonded_desc					= 2131100229;
	public static final int mobile_driver_hint1					= 2131100230;
	public static final int mobile_driver_hint2					= 2131100231;
	public static final int mobile_no_driver_hint					= 2131100232;
	/**
	 * The three detect constants hold 2131100233 to 2131100235, and the promotion constants after
	 * them continue one per line through 2131100244.
	 */
	public static final int detect_no_handle					= 2131100233;
	public static final int detect_no_space					= 2131100234;
	public static final int detect_no_wifi					= 2131100235;
	public static final int promotion_title_top					= 2131100236;
	public static final int promotion_title_community					= 2131100237;
	public static final int promotion_title_collection					= 2131100238;
	public static final int promotion_title_shop					= 2131100239;
	public static final int str_download_url_disable					= 2131100240;
	public static final int str_promotion_button_help1					= 2131100241;
	public static final int str_promotion_button_help2					= 2131100242;
	public static final int str_promotion_simulator_help					= 2131100243;
	public static final int str_promotion_video_hint					= 2131100244;
	/**
	 * The device selection constants come in three groups of three, each in tv, phone, simulator
	 * order, so a toast value is its error value plus three and a name value is its toast value
	 * plus three: error_tv 2131100246, toast_tv 2131100249, name_tv 2131100252. The default title
	 * sits first at 2131100245.
	 */
	public static final int title_device_selection_defualt					= 2131100245;
	public static final int title_device_selection_error_tv					= 2131100246;
	public static final int title_device_selection_error_phone					= 2131100247;
	public static final int title_device_selection_error_simulator					= 2131100248;
	public static final int toast_device_selection_tv					= 2131100249;
	public static final int toast_device_selection_phone					= 2131100250;
	public static final int toast_device_selection_simulator					= 2131100251;
	public static final int name_device_selection_tv					= 2131100252;
	public static final int name_device_selection_phone					= 2131100253;
	public static final int name_device_selection_simulator					= 2131100254;
	/**
	 * Tutorial, video and driver constants rise one per line from 2131100255 to 2131100275.
	 */
	public static final int tutorial_video_btn_skip					= 2131100255;
	public static final int tutorial_video_btn_tv					= 2131100256;
	public static final int tutorial_video_btn_phone					= 2131100257;
	public static final int tutorial_video_hint_1					= 2131100258;
	public static final int tutorial_video_hint_2					= 2131100259;
	public static final int tutorial_video_btn_x9					= 2131100260;
	public static final int tutorial_video_x9_hint_1					= 2131100261;
	public static final int tutorial_video_x9_hint_2					= 2131100262;
	public static final int xiaobian_hint_1					= 2131100263;
	public static final int xiaobian_hint_2					= 2131100264;
	public static final int service_rotation_error					= 2131100265;
	public static final int tutorial_driver_success					= 2131100266;
	public static final int tutorial_driver_fail					= 2131100267;
	public static final int video_layout_loading					= 2131100268;
	public static final int vitamio_theme_app_name					= 2131100269;
	public static final int VideoView_error_title					= 2131100270;
	public static final int VideoView_error_text_invalid_progressive_playback					= 2131100271;
	public static final int VideoView_error_text_unknown					= 2131100272;
	public static final int VideoView_error_button					= 2131100273;
	public static final int mediacontroller_play_pause					= 2131100274;
	public static final int video_init_decoders					= 2131100275;
	/**
	 * Holds 2131100279, just after the three format constants at 2131100276 to 2131100278; values
	 * then rise one per line to phone_drive_feedback_title at 2131100297.
	 */
	public static final int function_version_current					= 2131100279;
	public static final int drawer_open					= 2131100280;
	public static final int drawer_close					= 2131100281;
	public static final int detail_warn					= 2131100282;
	public static final int detail_pic					= 2131100283;
	public static final int device_manager_not_active					= 2131100284;
	public static final int detect_phone_driver_fail					= 2131100285;
	public static final int detect_phone_driver_ing					= 2131100286;
	public static final int detect_phone_driver_ok					= 2131100287;
	public static final int detect_phone_handle_ok					= 2131100288;
	public static final int detect_phone_device_24g					= 2131100289;
	public static final int detect_phone_device_ble					= 2131100290;
	public static final int detect_phone_device_ble_et					= 2131100291;
	public static final int detect_phone_device_ble_etpro					= 2131100292;
	public static final int detect_phone_handle_fail					= 2131100293;
	public static final int detect_phone_handle_ok_desc					= 2131100294;
	public static final int detect_phone_handle_fail_desc					= 2131100295;
	public static final int detect_phone_handle_bonded_desc					= 2131100296;
	public static final int phone_drive_feedback_title					= 2131100297;
	/**
	 * Values rise one per line from 2131100304 to 2131100326, starting just after the user
	 * feedback pair at 2131100303.
	 */
	public static final int handle_joystick_remedy					= 2131100304;
	public static final int handle_joystick_remedy_wee					= 2131100305;
	public static final int phone_tutorial_next					= 2131100306;
	public static final int phone_tutorial_next_cd					= 2131100307;
	public static final int phone_x9_no_detect					= 2131100308;
	public static final int phone_x9_detect					= 2131100309;
	public static final int phone_x9_version					= 2131100310;
	public static final int phone_dri_root					= 2131100311;
	public static final int phone_dri_shell					= 2131100312;
	public static final int phone_tutorial_btn_floatw					= 2131100313;
	public static final int phone_server_otgmode_change					= 2131100314;
	public static final int phone_server_otg_open					= 2131100315;
	public static final int phone_otgmode_hide					= 2131100316;
	public static final int phone_dri_active					= 2131100317;
	public static final int phone_dri_active_res					= 2131100318;
	public static final int tutorial_tv_confirm					= 2131100319;
	public static final int phone_usage_set_error					= 2131100320;
	public static final int phone_driver_version_low_title					= 2131100321;
	public static final int phone_driver_version_low					= 2131100322;
	public static final int phone_driver_active_bleremote_title					= 2131100323;
	public static final int phone_driver_active_bleremote_desc					= 2131100324;
	public static final int phone_driver_keymapping_test					= 2131100325;
	public static final int phone_driver_keymapping_test_err					= 2131100326;
	/**
	 * The five main tab names hold 2131100372 to 2131100376 and the refresh constant 2131100377;
	 * the two after it jump to 2131100394 and 2131100435 to fill slots left open in the social and
	 * reply blocks above.
	 */
	public static final int main_tab_name_info					= 2131100372;
	public static final int main_tab_name_video					= 2131100373;
	public static final int main_tab_name_live					= 2131100374;
	public static final int main_tab_name_game					= 2131100375;
	public static final int main_tab_name_my					= 2131100376;
	public static final int error_view_click_to_refresh					= 2131100377;
	public static final int feizhi_mall					= 2131100394;
	public static final int game_video_class					= 2131100435;
	public static final int user_comment					= 2131100436;
	/**
	 * The list header constants hold 2131100444 to 2131100447 and the footer constants 2131100448
	 * to 2131100450, the run skipped between feedback_empty and load_success.
	 */
	public static final int xlistview_header_hint_normal					= 2131100444;
	public static final int xlistview_header_hint_ready					= 2131100445;
	public static final int xlistview_header_hint_loading					= 2131100446;
	public static final int xlistview_header_last_time					= 2131100447;
	public static final int xlistview_footer_hint_normal					= 2131100448;
	public static final int xlistview_footer_hint_ready					= 2131100449;
	public static final int xlistview_footer_hint_nomore					= 2131100450;
	/**
	 * The str_text suffixes skip 9 and 19 but values do not, so the mapping changes twice: for N
	 * from 1 to 8 the value is 2131100464 plus N, giving 2131100472 for str_text_8.
	 */
	public static final int str_text_1					= 2131100465;
	public static final int str_text_2					= 2131100466;
	public static final int str_text_3					= 2131100467;
	public static final int str_text_4					= 2131100468;
	public static final int str_text_5					= 2131100469;
	public static final int str_text_6					= 2131100470;
	public static final int str_text_7					= 2131100471;
	public static final int str_text_8					= 2131100472;
	/**
	 * Suffix 9 is absent, so str_text_10 takes 2131100473 directly after str_text_8; for N from 10
	 * to 18 the value is 2131100463 plus N.
	 */
	public static final int str_text_10					= 2131100473;
	public static final int str_text_11					= 2131100474;
	public static final int str_text_12					= 2131100475;
	public static final int str_text_13					= 2131100476;
	public static final int str_text_14					= 2131100477;
	public static final int str_text_15					= 2131100478;
	public static final int str_text_16					= 2131100479;
	public static final int str_text_17					= 2131100480;
	public static final int str_text_18					= 2131100481;
	/**
	 * Suffix 19 is absent, so str_text_20 takes 2131100482 directly after str_text_18; for N from
	 * 20 to 69 the value is 2131100462 plus N.
	 */
	public static final int str_text_20					= 2131100482;
	public static final int str_text_21					= 2131100483;
	public static final int str_text_22					= 2131100484;
	public static final int str_text_23					= 2131100485;
	public static final int str_text_24					= 2131100486;
	public static final int str_text_25					= 2131100487;
	public static final int str_text_26					= 2131100488;
	public static final int str_text_27					= 2131100489;
	public static final int str_text_28					= 2131100490;
	public static final int str_text_29					= 2131100491;
	public static final int str_text_30					= 2131100492;
	public static final int str_text_31					= 2131100493;
	public static final int str_text_32					= 2131100494;
	public static final int str_text_33					= 2131100495;
	public static final int str_text_34					= 2131100496;
	public static final int str_text_35					= 2131100497;
	public static final int str_text_36					= 2131100498;
	public static final int str_text_37					= 2131100499;
	public static final int str_text_38					= 2131100500;
	public static final int str_text_39					= 2131100501;
	public static final int str_text_40					= 2131100502;
	public static final int str_text_41					= 2131100503;
	public static final int str_text_42					= 2131100504;
	public static final int str_text_43					= 2131100505;
	public static final int str_text_44					= 2131100506;
	public static final int str_text_45					= 2131100507;
	public static final int str_text_46					= 2131100508;
	public static final int str_text_47					= 2131100509;
	public static final int str_text_48					= 2131100510;
	public static final int str_text_49					= 2131100511;
	public static final int str_text_50					= 2131100512;
	public static final int str_text_51					= 2131100513;
	public static final int str_text_52					= 2131100514;
	public static final int str_text_53					= 2131100515;
	public static final int str_text_54					= 2131100516;
	public static final int str_text_55					= 2131100517;
	public static final int str_text_56					= 2131100518;
	public static final int str_text_57					= 2131100519;
	public static final int str_text_58					= 2131100520;
	public static final int str_text_59					= 2131100521;
	public static final int str_text_60					= 2131100522;
	public static final int str_text_61					= 2131100523;
	public static final int str_text_62					= 2131100524;
	public static final int str_text_63					= 2131100525;
	public static final int str_text_64					= 2131100526;
	public static final int str_text_65					= 2131100527;
	public static final int str_text_66					= 2131100528;
	public static final int str_text_67					= 2131100529;
	public static final int str_text_68					= 2131100530;
	/**
	 * Holds the highest value in the file, 2131100531. Every value lies between 2131099648 and
	 * this one, so none is zero or negative and each is 16383116 below the int maximum of
	 * 2147483647.
	 */
	public static final int str_text_69					= 2131100531;


}
