/*
 * Shows a full-screen overlay where the user picks how one controller key becomes touch actions,
 * tunes that action, and returns the result through a Handler. Three lists pick a category, an
 * item or a macro mode, and each choice has its own settings layout, created on first use and kept
 * in layoutMap under the id (category + 1) * 10 + (item + 1), or 51 for macros. loadSettings
 * resets every created layout, restores a saved KeyBinding2 or OverlayLabel and posts list clicks
 * to select it. submitSettings reads the chosen layout back, sends message 101 and hides the
 * panel. onBleData captures a macro stop key while waitingForKey is set.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ConfigSnapshot;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.KeyCodes;
import com.tormeren.config.OverlayLabel;
import com.tormeren.floating.BleDataListener;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.Drawable2;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own title-bar, display-toggle and question-close views, and
 * as a BleDataListener so controller reports can reach onBleData once the constructor has
 * registered it with the FloatingWindow.
 */
public class KeySettingPanel implements View.OnClickListener, BleDataListener {
	/**
	 * Root view added to the WindowManager in initViews; destroy removes it and sets it to null,
	 * which is why show2 and hide check it for null.
	 */
	private TVRelativeLayout rootLayout;
	private WindowManager windowManager;
	Context context;
	Handler callbackHandler;
	private TextView titleView;
	private TextView cancelView;
	private TextView okView;
	View displayStateLayout;
	private ImageView displayStateImage;
	private TextView displayStateText;
	/**
	 * True means the mapped key is shown on screen; submitSettings writes it as show = 1, and
	 * onClick flips it together with the icon and text.
	 */
	private boolean displayed = true;
	View waitClickLayout;
	View questionLayout;
	TextView questionDescView;
	private Button questionCloseButton;
	private TVRelativeLayout layoutContainer;
	ListView firstListView;
	ListView secondListView;
	ListView thirdListView;
	FloatingSettingAdapter firstAdapter;
	FloatingSettingAdapter secondAdapter;
	FloatingSettingAdapter thirdAdapter;
	/**
	 * Backing lists for the three adapters; the adapters are built over these same list objects,
	 * so items are added to them and then notifyDataSetChanged is called rather than replacing the
	 * lists.
	 */
	private List firstItems = new ArrayList();
	List secondItems = new ArrayList();
	private List thirdItems = new ArrayList();
	private String[] categoryNames;
	/**
	 * One row per choice in the first two lists. Rows 0 to 3 match categoryNames; row 4 holds the
	 * three macro trigger modes, whose index is stored as the macro's color in submitSettings.
	 */
	String[][] itemNames;
	private String[] macroNames;
	/**
	 * Together these pick which branch submitSettings uses; category 4 means the macro path, which
	 * ignores the KeyBinding2 built above it.
	 */
	int currentCategory = 0;
	int currentItem = 0;
	boolean ready = true;
	/**
	 * Every settings layout in creation order; loadSettings walks it to reset them all. layoutMap
	 * holds the same views keyed by their layout id, which is also each view's id.
	 */
	private ArrayList layoutList = new ArrayList();
	Map<Integer, ExpandRelativeLayout> layoutMap = new HashMap<Integer, ExpandRelativeLayout>();
	/**
	 * Macro being edited. It is cleared by loadSettings, set from a saved OverlayLabel, or created
	 * in onBleData when a stop key is picked before any macro exists.
	 */
	OverlayLabel currentMacro = null;
	/**
	 * Key code of the key being configured, taken from the saved object; onBleData refuses this
	 * code as a macro stop key.
	 */
	int currentKeyId = 0;
	/**
	 * Open macro editing panel, if any; cancelPendingTask dismisses it and clears the field, and
	 * destroy calls that.
	 */
	MacroPanel pendingTask = null;
	/**
	 * Set elsewhere when the wait-for-key overlay is shown; while true, onBleData decodes reports,
	 * and it is cleared once a usable stop key arrives.
	 */
	boolean waitingForKey = false;
	/**
	 * Third slider value of layout 22, sent as speedyGua. It is kept here rather than read from
	 * the view, so initLayout and loadSettings set it alongside the slider.
	 */
	int seekBar3Value = 0;
	/**
	 * The layout showLayout made visible last; it is hidden before the next one is shown so only
	 * one settings layout is visible at a time.
	 */
	private View currentLayout = null;
	Handler handler = new ResultMessageHandler(this);
	TextView macroNumberView;

	/**
	 * Order matters: initViews must run first because createLayout adds to layoutContainer and
	 * fillLists notifies the adapters it creates. Layout 11 is created up front, then loadSettings
	 * resets it with any other created layouts and restores the saved values. context must be a
	 * FloatingWindow or the cast below throws.
	 */
	public KeySettingPanel(Context context, Handler callbackHandler, Object keyObject, boolean useDefaults) {
		// Labels for the first list; their index is currentCategory, which selects a branch in
		// submitSettings.
		this.categoryNames = new String[] { "点击", "FPS定制", "MOBA定制", "划屏" };
		this.itemNames = new String[][] { { "普通点击", "连续点击", "按下点击", "松开点击", "按下松开点击", "急速点击" }, { "体感视角", "体感射击", "右摇杆视角" }, { "左摇杆关联", "右摇杆关联",
				"智能摇杆关联", "取消技能", "查看地图", "MOBA攻击键" }, { "往上", "往下", "往左", "往右", "往左上", "往右上", "往左下", "往右下" },
				{ "按下触发", "松开触发", "按住循环" } };
		// A single entry, so the third list always has one row; loadSettings selects it when
		// restoring a macro.
		this.macroNames = new String[] { "宏定义" };
		this.context = context;
		this.callbackHandler = callbackHandler;
		initViews();
		// Gives the panel a ready layout for the default choice, category 0 item 0.
		createLayout(11);
		fillLists();
		// With useDefaults true the saved values are not restored and the lists are selected at
		// positions 0 and 0.
		loadSettings(keyObject, useDefaults);
		((FloatingWindow) context).setCallback(KeySettingPanel.this);
		AppUtils.startSgameTraining();
	}

	/**
	 * Inflates and configures the settings layout for one id, adds it to the container and both
	 * registries, then calls initLayout so it starts hidden with default slider values. All ids
	 * except 51 inflate the same key-tool layout and differ only in which rows are hidden and
	 * which labels are set. Callers check layoutMap first, so each id is created once.
	 */
	private void createLayout(int layoutType) {
		switch (layoutType) {
			case 11 : {
				// Plain click needs no tuning, so the two-slider block is hidden and only the
				// description remains.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(11);
				layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(11, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_201)));
				break;
			}
			case 12 : {
				// Continuous click: one slider for clicks per second; the second slider, tips and
				// lock are hidden.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(12);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("每秒点击次数");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(12, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_202)));
				break;
			}
			case 13 : {
				// Press click: one slider for a duration with its unit shown; submitSettings
				// multiplies its value by 5.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(13);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("时长");
				layout.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(13, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_203)));
				break;
			}
			case 14 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(14);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("时长");
				layout.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(14, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_204)));
				break;
			}
			case 15 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(15);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("时长");
				layout.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(15, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_229)));
				break;
			}
			case 16 : {
				// Rapid click: no sliders, since submitSettings sends a fixed duration of 5 for
				// this item.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(16);
				layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(16, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_230)));
				break;
			}
			// View angle: two sensitivity sliders plus an extra checkbox. It starts checked with
			// value_3 0, and loadSettings maps subType 1 to unchecked with value_3 1.
			case 21 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(21);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("左右方向灵敏度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("上下方向灵敏度");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(21, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_205)));
				layout.findViewById(ViewIds.layout_checkbox_3).setVisibility(View.VISIBLE);
				((TextView) ((ExpandRelativeLayout) layoutMap.get(21))
						.findViewById(ViewIds.checkbox_3_name)).setText("右摇杆联动");
				ImageView checkboxView = ((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
						.findViewById(ViewIds.checkbox_3_image));
				// This first tag is overwritten a few lines down; the final state is checked.
				checkboxView.setTag(Boolean.valueOf(false));
				checkboxView.setOnClickListener(new CheckboxToggleClickListener(KeySettingPanel.this, checkboxView));
				((ExpandRelativeLayout) layoutMap.get(21)).setValue_3(0);
				((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
						.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
				((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
						.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
				break;
			}
			// Shooting: two sensitivity sliders plus a third slider, whose value goes to
			// seekBar3Value and is sent as speedyGua.
			case 22 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(22);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("左右方向灵敏度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("上下方向灵敏度");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(22, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_206)));
				layout.findViewById(ViewIds.layout_gua).setVisibility(View.VISIBLE);
				// In the mode AppUtils reports for FloatingConfig.currentMode, a cover over the
				// third-slider section is shown, and tapping it shows an error hint.
				if (AppUtils.isPubgPackage(FloatingConfig.currentMode)) {
					layout.findViewById(ViewIds.layout_gua_cover).setVisibility(View.VISIBLE);
					layout.findViewById(ViewIds.layout_gua_cover).setOnClickListener(
							new ShowErrorHintClickListener(KeySettingPanel.this));
				} else {
					layout.findViewById(ViewIds.layout_gua_cover).setVisibility(View.GONE);
				}
				ImageView questionView = (ImageView) layout.findViewById(ViewIds.question_gua);
				SeekBar seekBar3 = (SeekBar) layout.findViewById(ViewIds.seekbar_3);
				TextView valueView = (TextView) layout.findViewById(ViewIds.value_3);
				Button minusButton = (Button) layout.findViewById(ViewIds.btn_minus_3);
				Button plusButton = (Button) layout.findViewById(ViewIds.btn_plus_3);
				questionView.setOnClickListener(new ShowWarningHintClickListener(KeySettingPanel.this));
				// The plus and minus buttons step seekbar_3, and its progress listener updates the
				// value label.
				plusButton.setOnClickListener(new IncrementClickListener(this, seekBar3));
				minusButton.setOnClickListener(new DecrementClickListener(this, seekBar3));
				seekBar3.setOnSeekBarChangeListener(new IndexProgressListener(this, valueView));
				break;
			}
			case 23 : {
				// Right-stick view: a single sensitivity slider, sent as radius with jsLink 5.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(23);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("灵敏度");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(23, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_232)));
				break;
			}
			case 31 : {
				// Ids 31 to 33 are the stick-link items: a radius slider plus checkbox_1 and
				// checkbox_2, whose values submitSettings adds into jsLink.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(31);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("半径");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(31, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_207)));
				break;
			}
			case 32 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(32);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("半径");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(32, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_208)));
				break;
			}
			case 33 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(33);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("半径");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(33, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_209)));
				break;
			}
			case 34 : {
				// Cancel-skill key: no sliders, sent as type 1 subType 2.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(34);
				layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(34, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_210)));
				break;
			}
			case 35 : {
				// View-map key: one sensitivity slider plus a checkbox that stores 17 in value_3
				// when checked.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(35);
				layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("灵敏度");
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(35, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_211)));
				layout.findViewById(ViewIds.layout_checkbox_3).setVisibility(View.VISIBLE);
				((TextView) ((ExpandRelativeLayout) layoutMap.get(35))
						.findViewById(ViewIds.checkbox_3_name)).setText("拨动摇杆生效");
				ImageView checkboxView = ((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
						.findViewById(ViewIds.checkbox_3_image));
				checkboxView.setTag(Boolean.valueOf(false));
				checkboxView.setOnClickListener(new CheckboxOptionClickListener(this, checkboxView));
				((ExpandRelativeLayout) layoutMap.get(35)).setValue_3(17);
				((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
						.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
				((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
						.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
				break;
			}
			case 36 : {
				// MOBA attack key: no sliders, sent as type 1 subType 3.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(36);
				layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(36, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_212)));
				break;
			}
			case 41 : {
				// Ids 41 to 48 are the eight swipe directions, each with a range slider and a time
				// slider; only the description and the angle chosen in submitSettings differ.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(41);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(41, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_213)));
				break;
			}
			case 42 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(42);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(42, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_214)));
				break;
			}
			case 43 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(43);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(43, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_215)));
				break;
			}
			case 44 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(44);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(44, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_216)));
				break;
			}
			case 45 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(45);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(45, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_217)));
				break;
			}
			case 46 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(46);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(46, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_218)));
				break;
			}
			case 47 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(47);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(47, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_219)));
				break;
			}
			case 48 : {
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_key, null);
				layout.setId(48);
				layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
				((TextView) layout.findViewById(ViewIds.tv_1)).setText("划屏幅度");
				((TextView) layout.findViewById(ViewIds.tv_2)).setText("划屏用时");
				((TextView) layout.findViewById(ViewIds.tip_left_1)).setText("小");
				((TextView) layout.findViewById(ViewIds.tip_right_1)).setText("大");
				((TextView) layout.findViewById(ViewIds.tip_left_2)).setText("快");
				((TextView) layout.findViewById(ViewIds.tip_right_2)).setText("慢");
				layout.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
				layoutContainer.addView((View) layout);
				layoutList.add(layout);
				layoutMap.put(48, layout);
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_220)));
				break;
			}
			case 51 : {
				// The macro layout is inflated from its own resource and has none of the slider
				// views, so initLayout only resets its counter.
				TVRelativeLayout layout = (TVRelativeLayout) View.inflate(
						context, LayoutIds.layout_floatingsetting_tool_macro, null);
				layout.setId(51);
				layout.setVisibility(View.GONE);
				layoutContainer.addView(layout);
				layoutList.add(layout);
				layoutMap.put(51, layout);
				((TextView) layout.findViewById(ViewIds.add_stop_key))
						.setOnClickListener(new AddMacroClickListener(KeySettingPanel.this));
				((TextView) layout.findViewById(ViewIds.desc)).setText((context.getString(StringResourceIds.str_lib_text_226)));
				// Kept as a field because resetMacroUI and loadSettings write the sub-key count
				// here; resetMacroUI cannot run before this assignment.
				macroNumberView = ((TextView) layout.findViewById(ViewIds.tv_macro_number));
				((Button) layout.findViewById(ViewIds.btn_edit_macro))
						.setOnClickListener(new StopKeyToggleClickListener(KeySettingPanel.this));
				break;
			}
			default : {
				break;
			}
		}
		// Runs for every id, including ones just created, so every new layout starts hidden with
		// defaults.
		initLayout(layoutType);
	}

	/**
	 * Resets one layout to its defaults and hides it. It rebinds every slider, button and checkbox
	 * listener, replacing those set by earlier calls, then sets each slider's range, start and
	 * unit. The labels show (progress + 1) * unit. loadSettings calls this for every created
	 * layout before restoring, so stale values from an earlier key never carry over.
	 */
	private void initLayout(int layoutType) {
		if (layoutType == 51) {
			resetMacroUI();
		} else {
			LogUtil.logDebug("resetAllData");
			// The layout must already be in layoutMap; createLayout ensures this before calling
			// here.
			ExpandRelativeLayout expandRelativeLayout = ((ExpandRelativeLayout) layoutMap.get(layoutType));
			expandRelativeLayout.setVisibility(View.GONE);
			SeekBar seekBar = ((SeekBar) expandRelativeLayout.findViewById(ViewIds.seekbar_1));
			TextView textView1 = ((TextView) expandRelativeLayout.findViewById(ViewIds.value_1));
			Button button1 = ((Button) expandRelativeLayout.findViewById(ViewIds.btn_minus_1));
			Button button2 = ((Button) expandRelativeLayout.findViewById(ViewIds.btn_plus_1));
			SeekBar seekBar2 = ((SeekBar) expandRelativeLayout.findViewById(ViewIds.seekbar_2));
			TextView textView2 = ((TextView) expandRelativeLayout.findViewById(ViewIds.value_2));
			Button button3 = ((Button) expandRelativeLayout.findViewById(ViewIds.btn_minus_2));
			Button button4 = ((Button) expandRelativeLayout.findViewById(ViewIds.btn_plus_2));
			ImageView imageView1 = ((ImageView) expandRelativeLayout.findViewById(ViewIds.iv_locking));
			ImageView imageView2 = ((ImageView) expandRelativeLayout.findViewById(ViewIds.checkbox_1));
			ImageView imageView3 = ((ImageView) expandRelativeLayout.findViewById(ViewIds.checkbox_2));
			// The tags hold each checkbox's checked state. Both start unchecked here, which the
			// jsLink decoding in loadSettings relies on.
			imageView2.setTag(false);
			imageView3.setTag(false);
			// The plus/minus buttons and sliders receive the other slider too, which the listeners
			// need when the two sliders are locked together.
			button2.setOnClickListener(new IncreaseValue1Listener(this, seekBar, expandRelativeLayout, seekBar2));
			button1.setOnClickListener(new LayoutLockedDecrementClickListener(this, seekBar, expandRelativeLayout, seekBar2));
			seekBar.setOnSeekBarChangeListener(new SeekBarValue1Listener(this, expandRelativeLayout, textView1, layoutType, seekBar2));
			button4.setOnClickListener(new IncreaseValue1Listener(this, seekBar2, expandRelativeLayout, seekBar));
			button3.setOnClickListener(new DecreaseValue1Listener(this, seekBar2, expandRelativeLayout, seekBar));
			seekBar2.setOnSeekBarChangeListener(new SeekBarValue2Listener(this, expandRelativeLayout, textView2, layoutType, seekBar));
			imageView1.setOnClickListener(new LockToggleListener2(this, expandRelativeLayout, imageView1, seekBar2, seekBar));
			imageView2.setOnClickListener(new Checkbox3ClickListener(this, imageView2, layoutType));
			imageView3.setOnClickListener(new Checkbox4ClickListener(this, imageView3, layoutType));
			// Only ids with sliders are listed; other ids keep whatever ranges and units the
			// layout already has.
			switch (Integer.valueOf(expandRelativeLayout.getId())) {
				case 41 : {
					// Range sliders: max 126 with progress 63 gives the values 1 to 127, starting
					// at 64. The time slider: max 24 with progress 4 at unit 0.04 shows 0.20, and
					// loadSettings maps a duration of 25 to progress 4.
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 43: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 42: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 44: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 45: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 46: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 47: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 48: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(24);
					seekBar2.setProgress(4);
					expandRelativeLayout.setUnit_2(0.04f);
					break;
				}
				case 23: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					break;
				}
				case 31: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					break;
				}
				case 32: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					break;
				}
				case 33: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					break;
				}
				case 35: {
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					((ExpandRelativeLayout) layoutMap.get(35)).setValue_3(17);
					((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
							.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
					((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
							.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
					break;
				}
				case 15: {
					// Duration sliders: max 49 at unit 0.04 covers 0.04 to 2.00; progress 2 shows
					// 0.12.
					seekBar.setMax(49);
					seekBar.setProgress(2);
					expandRelativeLayout.setUnit_1(0.04f);
					break;
				}
				case 14: {
					seekBar.setMax(49);
					seekBar.setProgress(2);
					expandRelativeLayout.setUnit_1(0.04f);
					break;
				}
				case 21: {
					// The two view-angle layouts start locked, so the two sensitivity sliders move
					// together until unlocked.
					imageView1.setBackgroundResource(Drawable2.floatingsetting_locking);
					expandRelativeLayout.setLocking(true);
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(126);
					seekBar2.setProgress(63);
					expandRelativeLayout.setUnit_2(1.0f);
					expandRelativeLayout.setLocking(true);
					((ExpandRelativeLayout) layoutMap.get(21)).setValue_3(0);
					((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
							.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
					((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
							.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
					break;
				}
				case 13: {
					seekBar.setMax(49);
					seekBar.setProgress(2);
					expandRelativeLayout.setUnit_1(0.04f);
					break;
				}
				case 12: {
					// Clicks per second: max 9 gives 1 to 10, starting at 5.
					seekBar.setMax(9);
					seekBar.setProgress(4);
					expandRelativeLayout.setUnit_1(1.0f);
					break;
				}
				case 22: {
					imageView1.setBackgroundResource(Drawable2.floatingsetting_locking);
					expandRelativeLayout.setLocking(true);
					seekBar.setMax(126);
					seekBar.setProgress(63);
					expandRelativeLayout.setUnit_1(1.0f);
					seekBar2.setMax(126);
					seekBar2.setProgress(63);
					expandRelativeLayout.setUnit_2(1.0f);
					expandRelativeLayout.setLocking(true);
					((SeekBar) ((ExpandRelativeLayout) layoutMap.get(22))
							.findViewById(ViewIds.seekbar_3)).setProgress(0);
					seekBar3Value = 0;
					break;
				}
			}
			// An exact unit of 1.0 prints an integer; e.g. progress 63 prints 64. Any other unit
			// uses two decimals, so progress 2 with 0.04 prints 0.12.
			if (expandRelativeLayout.getUnit_1() == 1.0f) {
				textView1.setText(String.valueOf((seekBar.getProgress() + 1) * ((int) expandRelativeLayout.getUnit_1())));
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("##0.00");
				textView1.setText(decimalFormat.format((float) ((seekBar.getProgress() + 1) * expandRelativeLayout.getUnit_1())));
			}
			if (expandRelativeLayout.getUnit_2() == 1.0f) {
				textView2.setText(String.valueOf((seekBar2.getProgress() + 1) * ((int) expandRelativeLayout.getUnit_2())));
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("##0.00");
				textView2.setText(decimalFormat.format((float) ((seekBar2.getProgress() + 1) * expandRelativeLayout.getUnit_2())));
			}
		}
	}

	/**
	 * Hides the previous layout, creates the requested one on first use, and shows it.
	 * createLayout leaves it hidden through initLayout, so it must be made visible afterwards.
	 */
	final void showLayout(int layoutType) {
		if (currentLayout != null) {
			currentLayout.setVisibility(View.GONE);
		}
		if (layoutMap.get(layoutType) == null) {
			createLayout(layoutType);
		}
		((ExpandRelativeLayout) layoutMap.get(layoutType)).setVisibility(View.VISIBLE);
		currentLayout = (View) layoutMap.get(layoutType);
	}

	/**
	 * Fills the category list, the item list for category 0 and the single macro row, notifying
	 * each adapter after adding. Other item rows are loaded into secondItems elsewhere when a
	 * category is chosen.
	 */
	private void fillLists() {
		for (int i = 0; i < this.categoryNames.length; i++) {
			this.firstItems.add(this.categoryNames[i]);
		}
		this.firstAdapter.notifyDataSetChanged();
		for (int j = 0; j < this.itemNames[0].length; j++) {
			this.secondItems.add(this.itemNames[0][j]);
		}
		this.secondAdapter.notifyDataSetChanged();
		for (int k = 0; k < this.macroNames.length; k++) {
			// Always adds macroNames[0]; the array has one entry, so the result is the same.
			this.thirdItems.add(this.macroNames[0]);
		}
		this.thirdAdapter.notifyDataSetChanged();
		// For peripheral type 1, a refresh of the first list is posted, and the second FPS item is
		// renamed. secondItems already holds row 0, so the new name appears only when row 1 is
		// loaded later.
		if (DeviceExtras.peripheralType == 1) {
			this.firstListView.post(new DelayedRefreshRunnable(KeySettingPanel.this));
			this.itemNames[1][1] = "鼠标关联";
		}
	}

	/**
	 * Inflates the panel, finds and wires its views, sets up the three lists and adds the root to
	 * the WindowManager. The views must exist before createLayout or fillLists run.
	 */
	private void initViews() {
		rootLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_key, null);
		waitClickLayout = rootLayout.findViewById(ViewIds.layout_wait_click);
		((TextView) waitClickLayout.findViewById(ViewIds.wait_click_text)).setText(KeyCodes.getWaitClickText());
		waitClickLayout.setOnClickListener(new WaitClickLayoutClickListener(KeySettingPanel.this));
		this.titleView = ((TextView) rootLayout.findViewById(ViewIds.tv_title));
		this.cancelView = ((TextView) rootLayout.findViewById(ViewIds.tv_cancel));
		this.okView = ((TextView) rootLayout.findViewById(ViewIds.tv_ok));
		this.cancelView.setOnClickListener(KeySettingPanel.this);
		this.okView.setOnClickListener(KeySettingPanel.this);
		this.displayStateLayout = rootLayout.findViewById(ViewIds.key_display_state);
		this.displayStateImage = ((ImageView) rootLayout.findViewById(ViewIds.key_display_state_image));
		this.displayStateText = ((TextView) rootLayout.findViewById(ViewIds.key_display_state_text));
		this.displayStateLayout.setOnClickListener(KeySettingPanel.this);
		this.questionLayout = rootLayout.findViewById(ViewIds.layout_question);
		this.questionDescView = ((TextView) rootLayout.findViewById(ViewIds.question_desc));
		this.questionCloseButton = ((Button) rootLayout.findViewById(ViewIds.layout_question_close));
		this.questionCloseButton.setOnClickListener(KeySettingPanel.this);
		this.layoutContainer = ((TVRelativeLayout) rootLayout.findViewById(ViewIds.layout_relativeLayout));
		this.firstListView = ((ListView) rootLayout.findViewById(ViewIds.listview_1));
		this.secondListView = ((ListView) rootLayout.findViewById(ViewIds.listview_2));
		this.thirdListView = ((ListView) rootLayout.findViewById(ViewIds.listview_3));
		// The fourth argument is 2 only for the item list; the category and macro lists both pass
		// 1.
		this.firstAdapter = new FloatingSettingAdapter(this.context, this.firstListView, this.firstItems, 1);
		this.secondAdapter = new FloatingSettingAdapter(this.context, this.secondListView, this.secondItems, 2);
		this.thirdAdapter = new FloatingSettingAdapter(this.context, this.thirdListView, this.thirdItems, 1);
		this.firstListView.setAdapter(this.firstAdapter);
		this.secondListView.setAdapter(this.secondAdapter);
		this.thirdListView.setAdapter(this.thirdAdapter);
		this.firstListView.setOnItemClickListener(new MenuItemClickListener(KeySettingPanel.this));
		this.secondListView.setOnItemClickListener(new SubMenuItemClickListener(KeySettingPanel.this));
		this.thirdListView.setOnItemClickListener(new ItemClickListener(KeySettingPanel.this));
		this.windowManager = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE));
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Picks the overlay window type. When the manufacturer string lacks the checked name and
		// the API level is 19 to 24, TYPE_TOAST (2005) is used with FLAG_FULLSCREEN (1024) and
		// FLAG_LAYOUT_IN_SCREEN (256). Otherwise TYPE_PHONE (2002) is used, or TYPE_SYSTEM_ERROR
		// (2010) with the same two flags when the AppUtils model check passes.
		if ((!Build.MANUFACTURER.toLowerCase().contains("xiaomi")) && (Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 25)) {
			params.type = 2005;
			params.flags |= 1024;
			params.flags |= 256;
		} else {
			params.type = 2002;
			if (AppUtils.isVivoModel()) {
				params.type = 2010;
				params.flags |= 1024;
				params.flags |= 256;
			}
		}
		// FLAG_NOT_FOCUSABLE (8) and FLAG_NOT_TOUCH_MODAL (32); width and height -1 are
		// MATCH_PARENT, and format -2 is PixelFormat.TRANSLUCENT.
		params.flags |= 8;
		params.flags |= 32;
		params.gravity = Gravity.CENTER;
		params.width = -1;
		params.height = -1;
		params.format = -2;
		this.windowManager.addView(this.rootLayout, params);
	}

	/**
	 * Turns the current category and item into a KeyBinding2 by reading the matching layout's
	 * values, then sends it, or the edited macro for category 4, to callbackHandler as message 101
	 * and hides the panel. The layouts read here must exist, which holds when the item was shown
	 * through showLayout. Duration sliders are scaled by 5, so a value of 3 sends 15. loadSettings
	 * performs the reverse mapping.
	 */
	final void submitSettings() {
		KeyBinding2 keyBinding = new KeyBinding2();
		// Written as 1 for shown and 0 for hidden; loadSettings reads it back through the inverted
		// assignment and the performClick.
		keyBinding.show = (this.displayed ? 1 : 0);
		switch (this.currentCategory) {
			case 0 :
				switch (this.currentItem) {
					case 0 :
						// Click items share type 1 and differ by subType: 0 normal, 1 continuous,
						// 4 press, 5 release, 6 press-release, 7 rapid. loadSettings maps these
						// back to the same list positions.
						keyBinding.type = 1;
						keyBinding.subType = 0;
						break;
					case 1 :
						keyBinding.type = 1;
						keyBinding.subType = 1;
						keyBinding.clickTimes = ((ExpandRelativeLayout) layoutMap.get(12)).getValue_1();
						break;
					case 2 :
						keyBinding.type = 1;
						keyBinding.subType = 4;
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(13)).getValue_1() * 5);
						break;
					case 3 :
						keyBinding.type = 1;
						keyBinding.subType = 5;
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(14)).getValue_1() * 5);
						break;
					case 4 :
						keyBinding.type = 1;
						keyBinding.subType = 6;
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(15)).getValue_1() * 5);
						break;
					case 5 :
						keyBinding.type = 1;
						keyBinding.subType = 7;
						// Rapid click has no slider, so its duration is fixed at 5.
						keyBinding.duration = 5;
						break;
				}
				break;
			case 1 :
				switch (this.currentItem) {
					case 0 :
						// Type 3 sends both sensitivities; subType carries value_3 of layout 21, 0
						// when its checkbox is checked and 1 when not.
						keyBinding.type = 3;
						keyBinding.sentyX = ((ExpandRelativeLayout) layoutMap.get(21)).getValue_1();
						keyBinding.sentyY = ((ExpandRelativeLayout) layoutMap.get(21)).getValue_2();
						keyBinding.subType = ((ExpandRelativeLayout) layoutMap.get(21)).getValue_3();
						break;
					case 1 :
						keyBinding.type = 4;
						keyBinding.sentyX = ((ExpandRelativeLayout) layoutMap.get(22)).getValue_1();
						keyBinding.sentyY = ((ExpandRelativeLayout) layoutMap.get(22)).getValue_2();
						// Taken from the mirrored field rather than the slider view.
						keyBinding.speedyGua = seekBar3Value;
						break;
					case 2 :
						keyBinding.type = 10;
						keyBinding.radius = ((ExpandRelativeLayout) layoutMap.get(23)).getValue_1();
						// 右摇杆视角 always sends jsLink 5; only the sensitivity varies.
						keyBinding.jsLink = 5;
						break;
				}
				break;
			case 2 :
				switch (this.currentItem) {
					case 0 : {
						keyBinding.type = 5;
						keyBinding.radius = ((ExpandRelativeLayout) layoutMap.get(31)).getValue_1();
						int value3 = ((ExpandRelativeLayout) layoutMap.get(31)).getValue_3();
						// The jsLink is the sum of the two checkbox values. loadSettings reads
						// it back as 0 for none, 2 for checkbox_2 only, 4 for checkbox_1 only and
						// 6 for both.
						keyBinding.jsLink = ((value3 + ((ExpandRelativeLayout) layoutMap.get(31))
								.getValue_4()));
						break;
					}
					case 1 : {
						keyBinding.type = 6;
						keyBinding.radius = ((ExpandRelativeLayout) layoutMap.get(32)).getValue_1();
						int value3 = ((ExpandRelativeLayout) layoutMap.get(32)).getValue_3();
						keyBinding.jsLink = ((value3 + ((ExpandRelativeLayout) layoutMap.get(32))
								.getValue_4()));
						break;
					}
					case 2: {
						keyBinding.type = 7;
						keyBinding.radius = ((ExpandRelativeLayout) layoutMap.get(33)).getValue_1();
						// The smart-stick item adds 8 to the checkbox sum, so none checked sends 8
						// and both send 14; loadSettings subtracts 8 before decoding.
						int value3 = ((ExpandRelativeLayout) layoutMap.get(33)).getValue_3() + 8;
						keyBinding.jsLink = (value3 + ((ExpandRelativeLayout) layoutMap.get(33))
								.getValue_4());
						break;
					}
					case 3 :
						// Cancel-skill and the MOBA attack key (subType 3) reuse click type 1 and
						// carry no slider values.
						keyBinding.type = 1;
						keyBinding.subType = 2;
						break;
					case 4 :
						keyBinding.type = 8;
						keyBinding.radius = ((ExpandRelativeLayout) layoutMap.get(35)).getValue_1();
						// loadSettings treats 17 as checked and any other jsLink as unchecked,
						// setting value_3 to 1.
						keyBinding.jsLink = ((ExpandRelativeLayout) layoutMap.get(35)).getValue_3();
						break;
					case 5 :
						keyBinding.type = 1;
						keyBinding.subType = 3;
						break;
				}
				break;
			case 3 :
				switch (this.currentItem) {
					case 0 :
						// Swipes share type 2; the item picks the angle. Up is 0, right 90, down
						// 180 and left 270, with 45, 135, 225 and 315 for the diagonals.
						// loadSettings switches on the angle to choose the item back.
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(41)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(41)).getValue_2() * 5);
						keyBinding.angle = 0;
						break;
					case 1 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(42)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(42)).getValue_2() * 5);
						keyBinding.angle = 180;
						break;
					case 2 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(43)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(43)).getValue_2() * 5);
						keyBinding.angle = 270;
						break;
					case 3 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(44)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(44)).getValue_2() * 5);
						keyBinding.angle = 90;
						break;
					case 4 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(45)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(45)).getValue_2() * 5);
						keyBinding.angle = 315;
						break;
					case 5 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(46)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(46)).getValue_2() * 5);
						keyBinding.angle = 45;
						break;
					case 6 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(47)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(47)).getValue_2() * 5);
						keyBinding.angle = 225;
						break;
					case 7 :
						keyBinding.type = 2;
						keyBinding.range = ((ExpandRelativeLayout) layoutMap.get(48)).getValue_1();
						keyBinding.duration = (((ExpandRelativeLayout) layoutMap.get(48)).getValue_2() * 5);
						keyBinding.angle = 135;
						break;
				}
				break;
		}
		Message message;
		// For a macro the KeyBinding2 built above is not used. The macro must already exist with
		// at least one sub-key, otherwise a short toast is shown and the panel stays open.
		if (this.currentCategory == 4) {
			if ((this.currentMacro == null)
					|| ((this.currentMacro != null) && (this.currentMacro.items.size() == 0))) {
				Toast.makeText(this.context, "宏定义至少设置一个子按键", 0).show();
				return;
			}
			// The trigger mode becomes the macro color, 0 press, 1 release or 2 hold-to-loop. Only
			// the loop mode sets nextVkey 1 on the last sub-key; the others set it to 0,
			// overwriting any earlier mode.
			switch (this.currentItem) {
				case 0 :
					this.currentMacro.color = 0;
					((ConfigSnapshot) this.currentMacro.items.get(this.currentMacro.items.size() - 1)).nextVkey = 0;
					break;
				case 1 :
					this.currentMacro.color = 1;
					((ConfigSnapshot) this.currentMacro.items.get(this.currentMacro.items.size() - 1)).nextVkey = 0;
					break;
				case 2 :
					this.currentMacro.color = 2;
					((ConfigSnapshot) this.currentMacro.items.get(this.currentMacro.items.size() - 1)).nextVkey = 1;
					break;
			}
			message = new Message();
			message.what = 101;
			message.obj = this.currentMacro;
			this.callbackHandler.sendMessage(message);
		} else {
			message = new Message();
			message.what = 101;
			message.obj = keyBinding;
			this.callbackHandler.sendMessage(message);
		}
		// Reached only after a message was sent; the early return on an empty macro skips it.
		hide();
	}

	/**
	 * Sets the macro sub-key counter back to zero; macroNumberView must already exist, which
	 * createLayout(51) ensures.
	 */
	final void resetMacroUI() {
		LogUtil.logDebug("resetMacroUI");
		macroNumberView.setText("0个");
	}

	final void cancelPendingTask() {
		if (this.pendingTask != null) {
			this.pendingTask.dismiss();
			this.pendingTask = null;
		}
	}

	/**
	 * Makes the panel visible again and re-registers it as the callback. It does not call
	 * loadSettings, so the fields and layouts keep their last values unless the caller reloads
	 * them.
	 */
	public void show2() {
		((FloatingWindow) context).setCallback(this);
		AppUtils.startSgameTraining();
		if (rootLayout != null) {
			rootLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Restores the panel for a saved key. Every created layout is reset first, so only the saved
	 * item's layout carries values. The title and currentKeyId come from the object's key code,
	 * and unless useDefaults is set the saved type picks the list positions and fills that layout,
	 * creating it if needed. The positions are then applied by posting clicks on the lists.
	 */
	public void loadSettings(Object keyObject, boolean useDefaults) {
		// firstPos selects the entry in the first (or macro) list, secondPos the entry in the second list
		int firstPos = 0;
		int secondPos = 0;
		// Resetting also rebinds listeners and unchecks the stick-link boxes, which the checkbox
		// decoding below depends on.
		for (int index = 0; index < layoutList.size(); index++) {
			initLayout(((ExpandRelativeLayout) layoutList.get(index)).getId());
		}
		// Cleared so a macro from an earlier key is not submitted for this one.
		this.currentMacro = null;
		if ((keyObject instanceof KeyBinding2)) {
			KeyBinding2 binding = (KeyBinding2) keyObject;
			this.titleView.setText(KeyCodes.getKeyName(binding.keyCode) + "属性设置");
			LogUtil.logDebug("pkey.key_id" + binding.keyCode);
			this.currentKeyId = binding.keyCode;
		}
		if ((keyObject instanceof OverlayLabel)) {
			OverlayLabel macro = (OverlayLabel) keyObject;
			this.titleView.setText(KeyCodes.getKeyName(macro.id) + "属性设置");
			LogUtil.logDebug("mMacro.key_id" + macro.id);
			this.currentKeyId = macro.id;
		}
		if (!useDefaults) {
			if ((keyObject instanceof KeyBinding2)) {
				KeyBinding2 binding = (KeyBinding2) keyObject;
				// Stores the inverse of the saved flag on purpose. performClick on the next line
				// runs onClick, which flips displayed again. The net result is displayed ==
				// (show == 1), which is the same encoding submitSettings writes back.
				this.displayed = (binding.show != 1);
				// Sets the display icon and text along with the flag.
				this.displayStateLayout.performClick();
				switch (binding.type) {
					case 1 :
						switch (binding.subType) {
							case 0 :
								firstPos = 0;
								secondPos = 0;
								break;
							case 1 :
								firstPos = 0;
								secondPos = 1;
								if (layoutMap.get(12) == null) {
									createLayout(12);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(12))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.clickTimes - 1);
								break;
							case 2 :
								// Click subTypes 2 and 3 are the MOBA cancel-skill and attack
								// keys, so they select category 2 rather than the click category.
								firstPos = 2;
								secondPos = 3;
								break;
							case 3 :
								firstPos = 2;
								secondPos = 5;
								break;
							case 4 :
								firstPos = 0;
								secondPos = 2;
								if (layoutMap.get(13) == null) {
									createLayout(13);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(13))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 5 :
								firstPos = 0;
								secondPos = 3;
								if (layoutMap.get(14) == null) {
									createLayout(14);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(14))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 6 :
								firstPos = 0;
								secondPos = 4;
								if (layoutMap.get(15) == null) {
									createLayout(15);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(15))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 7 :
								firstPos = 0;
								secondPos = 5;
								break;
						}
						break;
					case 2 :
						// The angle alone picks the swipe item; each case restores range as
						// progress range - 1 and time as duration / 5 - 1, e.g. range 64 and
						// duration 25 give 63 and 4.
						switch (binding.angle) {
							case 0 :
								firstPos = 3;
								secondPos = 0;
								if (layoutMap.get(41) == null) {
									createLayout(41);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(41))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(41))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 45:
								firstPos = 3;
								secondPos = 5;
								if (layoutMap.get(46) == null) {
									createLayout(46);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(46))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(46))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 315:
								firstPos = 3;
								secondPos = 4;
								if (layoutMap.get(45) == null) {
									createLayout(45);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(45))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(45))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 270:
								firstPos = 3;
								secondPos = 2;
								if (layoutMap.get(43) == null) {
									createLayout(43);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(43))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(43))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 225 :
								firstPos = 3;
								secondPos = 6;
								if (layoutMap.get(47) == null) {
									createLayout(47);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(47))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(47))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 180:
								firstPos = 3;
								secondPos = 1;
								if (layoutMap.get(42) == null) {
									createLayout(42);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(42))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(42))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 135 :
								firstPos = 3;
								secondPos = 7;
								if (layoutMap.get(48) == null) {
									createLayout(48);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(48))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(48))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
							case 90:
								firstPos = 3;
								secondPos = 3;
								if (layoutMap.get(44) == null) {
									createLayout(44);
								}
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(44))
										.findViewById(ViewIds.seekbar_1))
										.setProgress(binding.range - 1);
								((SeekBar) ((ExpandRelativeLayout) layoutMap.get(44))
										.findViewById(ViewIds.seekbar_2))
										.setProgress(binding.duration / 5 - 1);
								break;
						}
						break;
					case 3 :
						firstPos = 1;
						secondPos = 0;
						if (layoutMap.get(21) == null) {
							createLayout(21);
						}
						// Equal saved sensitivities mean the two sliders were locked together, so
						// the lock is restored before the sliders are moved.
						if (binding.sentyX == binding.sentyY) {
							((ExpandRelativeLayout) layoutMap.get(21)).setLocking(true);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_locking);
						} else {
							((ExpandRelativeLayout) layoutMap.get(21)).setLocking(false);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_notlocking);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(21))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.sentyX - 1);
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(21))
								.findViewById(ViewIds.seekbar_2)).setProgress(binding.sentyY - 1);
						// subType 1 means the extra checkbox was off; both the value and the tag
						// are set so later taps and submitSettings agree with it.
						if (binding.subType == 1) {
							((ExpandRelativeLayout) layoutMap.get(21)).setValue_3(1);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(false));
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
						} else {
							((ExpandRelativeLayout) layoutMap.get(21)).setValue_3(0);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(21))
									.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
						}
						break;
					case 4 :
						firstPos = 1;
						secondPos = 1;
						if (layoutMap.get(22) == null) {
							createLayout(22);
						}
						if (binding.sentyX == binding.sentyY) {
							((ExpandRelativeLayout) layoutMap.get(22)).setLocking(true);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(22))
									.findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_locking);
						} else {
							((ExpandRelativeLayout) layoutMap.get(22)).setLocking(false);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(22))
									.findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_notlocking);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(22))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.sentyX - 1);
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(22))
								.findViewById(ViewIds.seekbar_2)).setProgress(binding.sentyY - 1);
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(22))
								.findViewById(ViewIds.seekbar_3)).setProgress(binding.speedyGua);
						// Keep the field in step with the slider, since submitSettings sends the
						// field.
						this.seekBar3Value = binding.speedyGua;
						break;
					case 5 :
						firstPos = 2;
						secondPos = 0;
						if (layoutMap.get(31) == null) {
							createLayout(31);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(31))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.radius - 1);
						// The jsLink is decoded by clicking the checkboxes, so the same path as
						// a user tap runs. initLayout left both boxes unchecked just before, so
						// each click checks its box.
						switch (binding.jsLink) {
							case 0 :
								break;
							case 2 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(31))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
							case 4 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(31))
										.findViewById(ViewIds.checkbox_1)).performClick();
								break;
							case 6 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(31))
										.findViewById(ViewIds.checkbox_1)).performClick();
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(31))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
						}
						break;
					case 6 :
						firstPos = 2;
						secondPos = 1;
						if (layoutMap.get(32) == null) {
							createLayout(32);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(32))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.radius - 1);
						switch (binding.jsLink) {
							case 0 :
								break;
							case 2 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(32))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
							case 4 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(32))
										.findViewById(ViewIds.checkbox_1)).performClick();
								break;
							case 6 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(32))
										.findViewById(ViewIds.checkbox_1)).performClick();
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(32))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
						}
						break;
					case 7 :
						firstPos = 2;
						secondPos = 2;
						if (layoutMap.get(33) == null) {
							createLayout(33);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(33))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.radius - 1);
						// The smart-stick item adds 8 when submitting, so it is removed before
						// decoding; e.g. jsLink 14 becomes 6 and both boxes are clicked.
						switch (binding.jsLink - 8) {
							case 0 :
								break;
							case 2 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(33))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
							case 4 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(33))
										.findViewById(ViewIds.checkbox_1)).performClick();
								break;
							case 6 :
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(33))
										.findViewById(ViewIds.checkbox_1)).performClick();
								((ImageView) ((ExpandRelativeLayout) layoutMap.get(33))
										.findViewById(ViewIds.checkbox_2)).performClick();
								break;
						}
						break;
					case 8 :
						firstPos = 2;
						secondPos = 4;
						if (layoutMap.get(35) == null) {
							createLayout(35);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(35))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.radius - 1);
						// Only 17 restores the checked state; any other saved jsLink leaves it
						// unchecked with value_3 1.
						if (binding.jsLink == 17) {
							((ExpandRelativeLayout) layoutMap.get(35)).setValue_3(17);
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
									.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(true));
							((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
									.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
							break;
						}
						((ExpandRelativeLayout) layoutMap.get(35)).setValue_3(1);
						((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
								.findViewById(ViewIds.checkbox_3_image)).setTag(Boolean.valueOf(false));
						((ImageView) ((ExpandRelativeLayout) layoutMap.get(35))
								.findViewById(ViewIds.checkbox_3_image)).setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
						break;
					case 10 :
						firstPos = 1;
						secondPos = 2;
						if (layoutMap.get(23) == null) {
							createLayout(23);
						}
						((SeekBar) ((ExpandRelativeLayout) layoutMap.get(23))
								.findViewById(ViewIds.seekbar_1)).setProgress(binding.radius - 1);
						break;
				}
			}
			// A macro is restored into layout 51 whether or not the saved object was also a
			// KeyBinding2, and the category is always 4.
			if ((keyObject instanceof OverlayLabel)) {
				if (layoutMap.get(51) == null) {
					createLayout(51);
				}
				resetMacroUI();
				firstPos = 4;
				this.currentMacro = ((OverlayLabel) keyObject);
				// The color holds the trigger mode index, so it becomes the second-list position
				// directly.
				switch (this.currentMacro.color) {
					case 0 :
						secondPos = 0;
						break;
					case 1 :
						secondPos = 1;
						break;
					case 2 :
						secondPos = 2;
						break;
				}
				// An alpha of 255 means no stop key was chosen; any other value is the stop key
				// code, whose icon is shown with a delete button.
				if (this.currentMacro.alpha != 255) {
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51))
							.findViewById(ViewIds.add_stop_key)).setText("删除");
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51))
							.findViewById(ViewIds.value_stop_key)).setVisibility(View.VISIBLE);
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51))
							.findViewById(ViewIds.value_stop_key)).setBackgroundResource(KeyCodes.getKeyIconRes(this.currentMacro.alpha));
				} else {
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51))
							.findViewById(ViewIds.add_stop_key)).setText("添加");
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51))
							.findViewById(ViewIds.value_stop_key)).setVisibility(View.GONE);
				}
				// Shows how many sub-keys the macro holds, e.g. "3个" for three.
				macroNumberView.setText(this.currentMacro.items.size() + "个");
			}
		}
		LogUtil.logDebug("position_1" + firstPos);
		LogUtil.logDebug("position_2" + secondPos);
		// Only the macro path sets a first position above 3. It selects the single macro row, and
		// otherwise clicks the category. The item list is clicked 300 ms later, so the category
		// click posted first has already run.
		if (firstPos > 3) {
			thirdListView.post(new SelectFirstItemRunnable(this));
			secondListView.postDelayed(new ClickQueueItemRunnable(this, secondPos), 300L);
		} else {
			firstListView.post(new ClickPrimaryItemRunnable(this, firstPos));
			secondListView.postDelayed(new ClickSecondaryItemRunnable(this, secondPos), 300L);
		}
	}

	// While waiting for a key, the first pressed controller key becomes the macro's stop key
	@Override
	public void onBleData(byte[] data) {
		// Reads bytes 4, 5, 8 and 9 of the report, masked to 0 to 255, so the array must hold at
		// least ten bytes. The decoded key codes are collected in order, and only the first one is
		// used.
		if (waitingForKey) {
			int i = data[4] & 255;
			int j = data[5] & 255;
			int k = data[8] & 255;
			int m = data[9] & 255;
			List keys = new ArrayList();
			// Peripheral type 0 reports keys as bits: each set bit adds one code, 0 to 15 from
			// bytes 4 and 5, 18 to 20 from byte 8 and 37 to 42 from byte 9. Bit 0x40 of byte 4 is
			// tested after bit 0x01 of byte 5, so code 8 comes before 6 when both are pressed.
			if (DeviceExtras.peripheralType == 0) {
				if ((i & 0x1) != 0)
					keys.add(Integer.valueOf(0));
				if ((i & 0x2) != 0)
					keys.add(Integer.valueOf(1));
				if ((i & 0x4) != 0)
					keys.add(Integer.valueOf(2));
				if ((i & 0x8) != 0)
					keys.add(Integer.valueOf(3));
				if ((i & 0x10) != 0)
					keys.add(Integer.valueOf(4));
				if ((i & 0x20) != 0)
					keys.add(Integer.valueOf(5));
				if ((i & 0x80) != 0)
					keys.add(Integer.valueOf(7));
				if ((j & 0x1) != 0)
					keys.add(Integer.valueOf(8));
				if ((i & 0x40) != 0)
					keys.add(Integer.valueOf(6));
				if ((j & 0x2) != 0)
					keys.add(Integer.valueOf(9));
				if ((j & 0x4) != 0)
					keys.add(Integer.valueOf(10));
				if ((j & 0x8) != 0)
					keys.add(Integer.valueOf(11));
				if ((j & 0x10) != 0)
					keys.add(Integer.valueOf(12));
				if ((j & 0x20) != 0)
					keys.add(Integer.valueOf(13));
				if ((j & 0x40) != 0)
					keys.add(Integer.valueOf(14));
				if ((j & 0x80) != 0)
					keys.add(Integer.valueOf(15));
				if ((k & 0x10) != 0)
					keys.add(Integer.valueOf(18));
				if ((k & 0x8) != 0)
					keys.add(Integer.valueOf(19));
				if ((k & 0x1) != 0)
					keys.add(Integer.valueOf(20));
				if ((m & 0x1) != 0)
					keys.add(Integer.valueOf(37));
				if ((m & 0x2) != 0)
					keys.add(Integer.valueOf(38));
				if ((m & 0x4) != 0)
					keys.add(Integer.valueOf(39));
				if ((m & 0x8) != 0)
					keys.add(Integer.valueOf(40));
				if ((m & 0x10) != 0)
					keys.add(Integer.valueOf(41));
				if ((m & 0x20) != 0)
					keys.add(Integer.valueOf(42));
			} else {
				// Other peripherals report values rather than bits: byte 5 is taken as a key code
				// directly, byte 8 maps four value pairs to 108 to 111, and byte 9 maps single
				// values to 100 to 106. Byte 9 equal to 0x80 with the other two zero is treated as
				// nothing pressed and ignored.
				if ((j == 0) && (k == 0) && (m == Integer.parseInt("80", 16)))
					return;
				if (j != 0)
					keys.add(Integer.valueOf(j));
				if ((k == Integer.parseInt("01", 16)) || (k == Integer.parseInt("10", 16)))
					keys.add(Integer.valueOf(109));
				if ((k == Integer.parseInt("02", 16)) || (k == Integer.parseInt("20", 16)))
					keys.add(Integer.valueOf(108));
				if ((k == Integer.parseInt("04", 16)) || (k == Integer.parseInt("40", 16)))
					keys.add(Integer.valueOf(111));
				if ((k == Integer.parseInt("08", 16)) || (k == Integer.parseInt("80", 16)))
					keys.add(Integer.valueOf(110));
				if (m == Integer.parseInt("81", 16))
					keys.add(Integer.valueOf(100));
				if (m == Integer.parseInt("82", 16))
					keys.add(Integer.valueOf(101));
				if (m == Integer.parseInt("84", 16))
					keys.add(Integer.valueOf(102));
				if (m == Integer.parseInt("90", 16))
					keys.add(Integer.valueOf(103));
				if (m == Integer.parseInt("88", 16))
					keys.add(Integer.valueOf(104));
				if (m == Integer.parseInt("a0", 16))
					keys.add(Integer.valueOf(105));
				if (m == Integer.parseInt("c0", 16))
					keys.add(Integer.valueOf(106));
			}
			// No decoded key leaves the wait active. The key being configured cannot be its own
			// stop key, so it only raises a toast and keeps waiting.
			if (keys.size() != 0)
				if (((Integer) keys.get(0)).intValue() == this.currentKeyId) {
					AppUtils.showToast("当前按键不能作为终止键！");
				} else {
					// Ends the wait, shows the chosen key's icon, and turns the add button into
					// delete, matching what loadSettings shows for a saved stop key.
					this.waitingForKey = false;
					this.waitClickLayout.setVisibility(View.GONE);
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51)).findViewById(ViewIds.value_stop_key)).setVisibility(View.VISIBLE);
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51)).findViewById(ViewIds.value_stop_key))
							.setBackgroundResource(KeyCodes.getKeyIconRes(((Integer) keys.get(0)).intValue()));
					((TextView) ((ExpandRelativeLayout) layoutMap.get(51)).findViewById(ViewIds.add_stop_key)).setText("删除");
					if (this.currentMacro == null) {
						this.currentMacro = new OverlayLabel();
					}
					// Stores the stop key code in alpha, where 255 elsewhere means none, and its
					// label in tag.
					this.currentMacro.alpha = ((Integer) keys.get(0)).intValue();
					this.currentMacro.tag = KeyCodes.getKeyLabel(((Integer) keys.get(0)).intValue());
				}
		}
	}

	/**
	 * Only hides the root; the view stays attached to the WindowManager, so show2 can show it
	 * again.
	 */
	public void hide() {
		AppUtils.endSgameTraining();
		if (rootLayout != null)
			rootLayout.setVisibility(View.GONE);
	}

	/**
	 * Detaches the overlay and drops the window references; a second call skips the removal
	 * because rootLayout is already null. Any open macro panel is also dismissed.
	 */
	public void destroy() {
		if (rootLayout != null) {
			this.rootLayout.setVisibility(View.GONE);
			this.windowManager.removeView(this.rootLayout);
			this.windowManager = null;
			this.rootLayout = null;
		}
		cancelPendingTask();
		AppUtils.endSgameTraining();
	}

	@Override
	public void onClick(View view) {
		// Cancel hides the panel and notifies the owner with message 111; no settings are sent.
		if (view == this.cancelView) {
			hide();
			this.callbackHandler.sendEmptyMessage(111);
		} else if (view == this.okView) {
			// OK sends the settings and hides the panel, unless the macro check in submitSettings
			// returns early.
			submitSettings();
		} else if (view == this.displayStateLayout) {
			// Flips the display flag and its icon and text together; loadSettings also calls this
			// through performClick to restore the saved state.
			if (this.displayed) {
				this.displayed = false;
				this.displayStateImage.setBackgroundResource(Drawable2.floatingsetting_notdisplay);
				this.displayStateText.setText("隐藏");
			} else {
				this.displayed = true;
				this.displayStateImage.setBackgroundResource(Drawable2.floatingsetting_display);
				this.displayStateText.setText("显示");
			}
		} else if (view == this.questionCloseButton) {
			this.questionLayout.setVisibility(View.GONE);
		}
	}
}
