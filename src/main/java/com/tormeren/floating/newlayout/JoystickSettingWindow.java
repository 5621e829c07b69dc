/*
 * Builds a full-screen overlay for editing one KeyBinding profile in one of four modes, each with
 * its own lazily built settings panel. The constructor runs initWindow first, because it creates
 * the root view, panel container and list adapter that createPanel, fillModeList and applyProfile
 * then use. applyProfile resets every built panel and loads the profile's numbers into the panel
 * its type selects. While a key slot is waiting, onBleData turns an incoming byte frame into a key
 * code and stores it in keyBindings or in the profile's extraSettings. OK runs sendSettings, which
 * writes the active panel back into the shared profile and posts it to the handler as message 102;
 * Cancel posts message 111.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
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

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.KeyBinding;
import com.tormeren.config.KeyBinding3;
import com.tormeren.config.KeyCodes;
import com.tormeren.config.TouchSetting;
import com.tormeren.floating.BleDataListener;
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
 * Serves both as the click listener for the OK, Cancel and question-close controls and as the
 * BleDataListener registered with the FloatingWindow context through setCallback in the
 * constructor and in show.
 */
public class JoystickSettingWindow implements View.OnClickListener, BleDataListener {


    /**
     * Receives message 102 with the profile when OK is pressed and empty message 111 on Cancel; it
     * is set once in the constructor.
     */
    private Handler handler;
    /**
     * Obtained in initWindow and set to null by release, together with rootView.
     */
    private WindowManager windowManager;
    // 悬浮窗页面菜单的相关View
    private TVRelativeLayout rootView;
    private TextView titleView;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * Shown while a key press is awaited; onBleData hides it once a key has been bound, and clicks
     * on it go to HideOverlayListener.
     */
    View waitClickLayout;
    /**
     * Help overlay; questionCloseButton hides it through onClick, and bindPanel wires each panel's
     * three question icons to listeners that receive this window.
     */
    View questionLayout;
    TextView questionDesc;
    private Button questionCloseButton;
    ListView modeListView;
    /**
     * Created in initWindow over modeItems with the extra argument 2, so fillModeList can only run
     * after initWindow.
     */
    FloatingSettingAdapter modeAdapter;
    /**
     * Parent view of every mode panel; createPanel adds panels here, so a panel can only be built
     * once initWindow has set this field.
     */
    private TVRelativeLayout settingContainer;
    /**
     * Backing list passed to modeAdapter in initWindow while still empty, then filled by
     * fillModeList.
     */
    private List modeItems = new ArrayList();
    private String[] modeNames = {"摇杆模式", "视角模式", "按键模式", "指向性模式"};
    /**
     * Panels in the order they were created; applyProfile walks this list to reset each built
     * panel through bindPanel.
     */
    private ArrayList panels = new ArrayList();
    /**
     * Maps panel id 1 to 4 (mode index plus one) to its panel; a missing entry means the panel has
     * not been built, which showPanel and applyProfile check before calling createPanel.
     */
    private Map panelsById = new HashMap();

    //绑定数据
    int mode = 0;
    /**
     * Written into profile.leftKey by sendSettings in mode 0; applyProfile sets it from leftKey
     * while also placing advanced slider 3 at that progress.
     */
    int sliderValue = 0;
    /**
     * Replaced by applyProfile with the caller's object; sendSettings mutates and sends this same
     * instance, and onBleData writes its extraSettings directly.
     */
    KeyBinding profile = new KeyBinding();
    /**
     * Gate for onBleData: frames are ignored while this is false, and it is cleared only after a
     * frame yields at least one key, so frames without a recognised key keep the wait open.
     */
    boolean waitingKey = false;
    /**
     * Slot that the next captured key fills: 1 and 2 go into keyBindings, 3 into
     * profile.extraSettings; any other value binds nothing but still ends the wait.
     */
    int pendingKeySlot = -1;
    /**
     * Holds TouchSetting entries under keys 1 and 2; sendSettings copies them into profile.subKeys
     * with slot 1 first, and applyProfile fills them from subKeys index 0 and 1.
     */
    HashMap keyBindings = new HashMap();
    /**
     * Panel made visible by the last showPanel call, kept so the next call can hide it first.
     */
    private View currentPanel = null;
    Context context;

    /**
     * Order matters: initWindow builds the views and adapter that createPanel(1), fillModeList and
     * applyProfile rely on. The landscape flag is passed as applyProfile's showing argument, so
     * when it is true the profile's values are not loaded into the panels and mode stays 0. The
     * context must be a FloatingWindow, otherwise the cast throws ClassCastException.
     */
    public JoystickSettingWindow(Context context, Handler handler, KeyBinding profile, boolean landscape) {
        this.context = context;
        this.handler = handler;
        initWindow();
        // Panel 1 is built up front because mode starts at 0; panels 2 to 4 are built on demand by
        // showPanel or applyProfile.
        createPanel(1);
        fillModeList();
        applyProfile(profile, landscape);
        ((FloatingWindow) context).setCallback(this);
        // Paired with endSgameTraining, which hide and release call.
        AppUtils.startSgameTraining();
    }

    /**
     * 面板初始化
     */
    private void createPanel(int id) {
        // Every case inflates the same joystick layout and gives the view the panel id, then hides
        // the sections that mode does not use and relabels the rest; panel 3 hides layout_two_bar
        // and layout_setting and sets only its description.
        switch (id) {
            case 1:
                ExpandRelativeLayout panel1 = (ExpandRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_joystick, null);
                // bindPanel switches on getId to choose slider ranges, so this id must equal the
                // key used in panelsById.
                panel1.setId(1);
                // Panel 1 has no lock control; only panel 2 keeps iv_locking visible.
                panel1.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) panel1.findViewById(ViewIds.tv_1)).setText("半径");
                ((TextView) panel1.findViewById(ViewIds.tv_2)).setText("延时响应");
                ((TextView) panel1.findViewById(ViewIds.tip_left_1)).setText("小");
                ((TextView) panel1.findViewById(ViewIds.tip_right_1)).setText("大");
                ((TextView) panel1.findViewById(ViewIds.tip_left_2)).setText("快");
                ((TextView) panel1.findViewById(ViewIds.tip_right_2)).setText("慢");
                ((TextView) panel1.findViewById(ViewIds.tv_switch_name)).setText("切换半径");
                ((TextView) panel1.findViewById(ViewIds.tv_switch_subname_1)).setText("切换时半径");
                ((TextView) panel1.findViewById(ViewIds.tv_switch_subname_2)).setText("切换时半径");

                // Each panel is registered in the container, the ordered list and the id map;
                // applyProfile walks the list while the other methods look panels up by id, so all
                // three must be kept in step.
                settingContainer.addView(panel1);
                panels.add(panel1);
                panelsById.put(1, panel1);
                ((TextView) panel1.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_221));
                break;
            case 2:
                ExpandRelativeLayout panel2 = (ExpandRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_joystick, null);
                panel2.setId(2);
                ((TextView) panel2.findViewById(ViewIds.tv_1)).setText("左右方向灵敏度");
                ((TextView) panel2.findViewById(ViewIds.tv_2)).setText("上下方向灵敏度");
                ((TextView) panel2.findViewById(ViewIds.tip_left_1)).setText("小");
                ((TextView) panel2.findViewById(ViewIds.tip_right_1)).setText("大");
                ((TextView) panel2.findViewById(ViewIds.tip_left_2)).setText("快");
                ((TextView) panel2.findViewById(ViewIds.tip_right_2)).setText("慢");
                // Panel 2 keeps the lock row but hides layout_shield_ban, which panel 1 shows.
                panel2.findViewById(ViewIds.layout_shield_ban).setVisibility(View.GONE);
                ((TextView) panel2.findViewById(ViewIds.tv_switch_name)).setText("切换灵敏度");
                ((TextView) panel2.findViewById(ViewIds.tv_switch_subname_1)).setText("切换时灵敏度");
                ((TextView) panel2.findViewById(ViewIds.tv_switch_subname_2)).setText("切换时灵敏度");

                settingContainer.addView(panel2);
                panels.add(panel2);
                panelsById.put(2, panel2);
                ((TextView) panel2.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_222));
                break;
            case 3:
                ExpandRelativeLayout panel3 = (ExpandRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_joystick, null);
                panel3.setId(3);
                // Panel 3 is text only: both slider rows and the advanced-settings switch are
                // hidden.
                panel3.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                panel3.findViewById(ViewIds.layout_setting).setVisibility(View.GONE);
                settingContainer.addView(panel3);
                panels.add(panel3);
                panelsById.put(3, panel3);
                ((TextView) panel3.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_234));
                break;
            case 4:
                ExpandRelativeLayout panel4 = (ExpandRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_joystick, null);
                panel4.setId(4);
                // Panel 4 keeps only the first slider row, without its tip labels, and hides the
                // settings switch and lock.
                panel4.findViewById(ViewIds.layout_setting).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                panel4.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) panel4.findViewById(ViewIds.tv_1)).setText("半径");
                settingContainer.addView(panel4);
                panels.add(panel4);
                panelsById.put(4, panel4);
                ((TextView) panel4.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_237));

                break;
        }
        // Runs for every newly created panel and leaves it GONE, so the panel stays invisible
        // until showPanel makes it visible.
        bindPanel(id);
    }

    /**
     * 面板控件绑定
     */
    private void bindPanel(int id) {
        // Resets a panel to defaults: hidden, all three key slots empty, advanced section
        // collapsed, sliders at per-panel ranges. It runs at creation and again from applyProfile
        // for every built panel before the profile values are loaded, so values shown from an
        // earlier profile do not carry over into the panels.
        final ExpandRelativeLayout panel = (ExpandRelativeLayout) panelsById.get(id);
        panel.setVisibility(View.GONE);
        final SeekBar bar_1 = (SeekBar) panel.findViewById(ViewIds.seekbar_1);
        final TextView value_1 = (TextView) panel.findViewById(ViewIds.value_1);
        Button button_btn_minus_1 = (Button) panel.findViewById(ViewIds.btn_minus_1);
        Button button_btn_plus_1 = (Button) panel.findViewById(ViewIds.btn_plus_1);
        final SeekBar bar_2 = (SeekBar) panel.findViewById(ViewIds.seekbar_2);
        final TextView value_2 = (TextView) panel.findViewById(ViewIds.value_2);
        Button button_btn_minus_2 = (Button) panel.findViewById(ViewIds.btn_minus_2);
        Button button_btn_plus_2 = (Button) panel.findViewById(ViewIds.btn_plus_2);
        final ImageView iv_locking = (ImageView) panel.findViewById(ViewIds.iv_locking);
        final View layout_senior_setting = panel.findViewById(ViewIds.layout_senior_setting);
        View layout_setting = panel.findViewById(ViewIds.switch_setting);
        final ImageView switch_setting_iv = (ImageView) panel.findViewById(ViewIds.switch_setting_image);
        ImageView question_1 = (ImageView) panel.findViewById(ViewIds.question_1);
        ImageView question_2 = (ImageView) panel.findViewById(ViewIds.question_2);
        ImageView question_3 = (ImageView) panel.findViewById(ViewIds.question_3);
        // Each question icon gets a distinct listener class that receives this window.
        question_1.setOnClickListener(new AddItemButtonListener(this));
        question_2.setOnClickListener(new AddItemButtonListener2(this));
        question_3.setOnClickListener(new AddItemButtonListener3(this));

        // The plus and minus buttons of each main row also get the panel and the other row's bar,
        // and each row's seek listener gets the other bar, so handlers on one row can reach both
        // rows.
        button_btn_plus_1.setOnClickListener(new SeekBarStepUpSyncListener(this, bar_1, panel, bar_2));
        button_btn_minus_1.setOnClickListener(new SeekBarStepDownSyncListener(this, bar_1, panel, bar_2));
        bar_1.setOnSeekBarChangeListener(new UnitSeekBarListener2(this, panel, value_1, bar_2));

        button_btn_plus_2.setOnClickListener(new SeekBarStepUpSyncListener2(this, bar_2, panel, bar_1));
        button_btn_minus_2.setOnClickListener(new SyncMinusListener(this, bar_2, panel, bar_1));
        bar_2.setOnSeekBarChangeListener(new UnitSeekBarListener(this, panel, value_2, bar_1));
        // The lock toggle receives both bars and the icon it switches.
        iv_locking.setOnClickListener(new LockToggleListener(this, panel, iv_locking, bar_2, bar_1));
        //延时设置部分开关
        layout_setting.setOnClickListener(new ExpandToggleListener(this, layout_senior_setting, switch_setting_iv));
        // Collapsed by default with the down icon; applyProfile switches to the up icon and shows
        // the section when the profile carries extra data.
        switch_setting_iv.setBackgroundResource(Drawable2.floatingsetting__icon_down);
        layout_senior_setting.setVisibility(View.GONE);

        final Button button_btn_minus_1_1 = (Button) panel.findViewById(ViewIds.btn_senior_minus_1);
        final SeekBar bar_1_1 = (SeekBar) panel.findViewById(ViewIds.senior_seekbar_1);
        final Button button_btn_plus_1_1 = (Button) panel.findViewById(ViewIds.btn_senior_plus_1);
        final TextView value_1_1 = (TextView) panel.findViewById(ViewIds.senior_value_1);
        // Advanced rows 1 and 2 each have step buttons and a label listener; row 3 uses
        // SeekBarValueListener instead.
        button_btn_minus_1_1.setOnClickListener(new SeekBarStepDownListener(this, bar_1_1));
        button_btn_plus_1_1.setOnClickListener(new SeekBarStepUpListener(this, bar_1_1));
        bar_1_1.setOnSeekBarChangeListener(new SeekBarLabelListener(this, value_1_1));


        final Button button_btn_minus_2_1 = (Button) panel.findViewById(ViewIds.btn_senior_minus_2);
        final SeekBar bar_2_1 = (SeekBar) panel.findViewById(ViewIds.senior_seekbar_2);
        final Button button_btn_plus_2_1 = (Button) panel.findViewById(ViewIds.btn_senior_plus_2);
        final TextView value_2_1 = (TextView) panel.findViewById(ViewIds.senior_value_2);
        button_btn_minus_2_1.setOnClickListener(new SeekBarStepDownListener2(this, bar_2_1));
        button_btn_plus_2_1.setOnClickListener(new SeekBarStepUpListener2(this, bar_2_1));
        bar_2_1.setOnSeekBarChangeListener(new SeekBarLabelListener2(this, value_2_1));

        final Button button_btn_minus_3_1 = (Button) panel.findViewById(ViewIds.btn_senior_minus_3);
        final SeekBar bar_3_1 = (SeekBar) panel.findViewById(ViewIds.senior_seekbar_3);
        final Button button_btn_plus_3_1 = (Button) panel.findViewById(ViewIds.btn_senior_plus_3);
        final TextView value_3_1 = (TextView) panel.findViewById(ViewIds.senior_value_3);
        button_btn_minus_3_1.setOnClickListener(new SeekBarStepDownListener3(this, bar_3_1));
        button_btn_plus_3_1.setOnClickListener(new SeekBarStepUpListener3(this, bar_3_1));
        bar_3_1.setOnSeekBarChangeListener(new SeekBarValueListener(this, value_3_1));
        //绑定按键
        TextView key_value_1 = (TextView) panel.findViewById(ViewIds.key_value_1);
        TextView key_value_2 = (TextView) panel.findViewById(ViewIds.key_value_2);
        TextView key_value_3 = (TextView) panel.findViewById(ViewIds.key_value_3);
        TextView key_button_1 = (TextView) panel.findViewById(ViewIds.key_button_1);
        TextView key_button_2 = (TextView) panel.findViewById(ViewIds.key_button_2);
        TextView key_button_3 = (TextView) panel.findViewById(ViewIds.key_button_3);
        key_button_1.setOnClickListener(new ToggleItemListener(this, key_value_1, key_button_1));
        key_button_2.setOnClickListener(new ToggleItemListener2(this, key_value_2, key_button_2));
        key_button_3.setOnClickListener(new ToggleItemListener3(this, key_value_3, key_button_3));
        // Each slot starts with its icon hidden and its button labelled 添加; applyProfile and
        // onBleData later show the icon and relabel to 删除. sendSettings checks the visibility of
        // key_value_1 and key_value_2 to decide whether to copy an advanced slider into the
        // binding.
        key_value_1.setVisibility(View.GONE);
        ((TextView) key_button_1).setText("添加");
        key_value_2.setVisibility(View.GONE);
        ((TextView) key_button_2).setText("添加");
        key_value_3.setVisibility(View.GONE);
        ((TextView) key_button_3).setText("添加");

        //设置SeekBar阈值
        switch (((Integer) panel.getId()).intValue()) {
            // Panel 1: radius bar 0 to 126, shown as 1 to 127 with default 64; delay bar 0 to 6 at
            // 1; advanced rows 1 and 2 shown as progress plus one (default 64); row 3 has range 0
            // to 127 at 63, shown as 64.
            case 1:
                bar_1.setMax(126);
                bar_1.setProgress(63);

                panel.setUnit_1(1.0f);
                bar_2.setMax(6);
                bar_2.setProgress(1);

                panel.setUnit_2(1.0f);

                bar_1_1.setMax(126);
                bar_1_1.setProgress(63);

                value_1_1.setText(String.valueOf(bar_1_1.getProgress() + 1));
                bar_2_1.setMax(126);
                bar_2_1.setProgress(63);
                value_2_1.setText(String.valueOf(bar_2_1.getProgress() + 1));
                //浮动设置快慢
                bar_3_1.setMax(127);
                bar_3_1.setProgress(63);
                value_3_1.setText(String.valueOf(bar_3_1.getProgress() + 1));
                break;
            // Panel 2: both sensitivity bars 0 to 126, default 64, locked together; advanced rows
            // 0 to 190 shown as progress plus 10 with a percent sign, so 10% to 200%, with 100% at
            // progress 90.
            case 2:
                bar_1.setMax(126);
                bar_1.setProgress(63);

                panel.setUnit_1(1.0f);
                bar_2.setMax(126);
                bar_2.setProgress(63);
                panel.setUnit_2(1.0f);
                panel.setLocking(true);

                bar_1_1.setMax(190);
                bar_1_1.setProgress(90);

                value_1_1.setText(String.valueOf(bar_1_1.getProgress() + 10) + "%");
                bar_2_1.setMax(190);
                bar_2_1.setProgress(90);

                value_2_1.setText(String.valueOf(bar_2_1.getProgress() + 10) + "%");

                break;
            // Panel 3 gets no ranges here, so its bars keep whatever the inflated layout defines.
            case 3:

                break;

            // Panel 4's radius starts at progress 49, which the label below shows as 50.
            case 4:
                bar_1.setMax(126);
                bar_1.setProgress(49);

                panel.setUnit_1(1.0f);
                break;
        }
        // With unit 1.0 the label is the integer progress plus one; any other unit prints two
        // decimals, e.g. progress 9 with unit 0.5 gives (9+1)×0.5 = 5.00.
        if (panel.getUnit_1() == 1.0f) {
            value_1.setText(String.valueOf((bar_1.getProgress() + 1) * (int) panel.getUnit_1()));
        } else {
            value_1.setText(new DecimalFormat("##0.00").format((bar_1.getProgress() + 1) * panel.getUnit_1()));
        }
        // The second label depends on the mode field at bind time: in mode 0 it shows the raw
        // progress, so panel 1's delay reads 0 to 6, while in other modes it adds one. Rebinding
        // after a mode change can therefore label the same progress differently.
        if (mode == 0) {
            if (panel.getUnit_2() == 1.0f) {
                value_2.setText(String.valueOf(bar_2.getProgress()));
            } else {
                value_2.setText(new DecimalFormat("##0.00").format(bar_2.getProgress() * panel.getUnit_2()));
            }

        } else {
            if (panel.getUnit_2() == 1.0f) {
                value_2.setText(String.valueOf(bar_2.getProgress() + 1));
            } else {
                value_2.setText(new DecimalFormat("##0.00").format((bar_2.getProgress() + 1) * panel.getUnit_2()));
            }
        }

    }

    /**
     * 显示面板
     */
    final void showPanel(int panelId) {
        // Hides the panel shown before, builds the requested panel on first use, shows it and
        // records it, so through this path only one panel is visible at a time.
        if (currentPanel != null) {
            currentPanel.setVisibility(View.GONE);
        }
        if (panelsById.get(panelId) == null) {
            createPanel(panelId);
        }
        ((ExpandRelativeLayout) panelsById.get(panelId)).setVisibility(View.VISIBLE);
        currentPanel = (View) panelsById.get(panelId);
    }

    /**
     * 初始化要显示的设置类型item
     */
    private void fillModeList() {
        // The list position equals the mode index, which sendSettings maps to type 1, 4, 2 and
        // 6.
        for (int i = 0; i < modeNames.length; i++) {
            modeItems.add(modeNames[i]);
        }
        // Items were added after the adapter was created in initWindow, so it is told the data
        // changed.
        modeAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化定义悬浮窗口类型
     */
    private void initWindow() {
        // Builds the overlay root and wires the controls shared by all modes; it must precede any
        // panel or list work, since it sets settingContainer and modeAdapter.
        rootView = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_joystick, null);
        waitClickLayout = rootView.findViewById(ViewIds.layout_wait_click);
        waitClickLayout.setOnClickListener(new HideOverlayListener(this));
        titleView = (TextView) rootView.findViewById(ViewIds.tv_title);
        cancelButton = (TextView) rootView.findViewById(ViewIds.tv_cancel);
        okButton = ((TextView) rootView.findViewById(ViewIds.tv_ok));
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        questionLayout = rootView.findViewById(ViewIds.layout_question);
        questionDesc = (TextView) rootView.findViewById(ViewIds.question_desc);
        questionCloseButton = (Button) rootView.findViewById(ViewIds.layout_question_close);
        questionCloseButton.setOnClickListener(this);
        settingContainer = (TVRelativeLayout) rootView.findViewById(ViewIds.layout_relativeLayout);
        modeListView = (ListView) rootView.findViewById(ViewIds.listview_1);
        // The adapter is given modeItems while that list is still empty; fillModeList adds the
        // four names afterwards.
        modeAdapter = new FloatingSettingAdapter(context, modeListView, modeItems, 2);
        modeListView.setAdapter(modeAdapter);
        // Item clicks go to ItemSelectListener, which receives this window.
        modeListView.setOnItemClickListener(new ItemSelectListener(this));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //布局参数（主要是为了把悬浮窗加载到界面上）
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // On SDK 19 to 24, unless the lower-cased manufacturer string contains the vendor name
        // tested here, the window uses TYPE_TOAST with full-screen flags; otherwise it uses
        // TYPE_PHONE, replaced by TYPE_SYSTEM_ERROR with full-screen flags when the AppUtils model
        // check returns true.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            if (AppUtils.isVivoModel()) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        //不拦截事件
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置不获取焦点
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER;

        // Covers the whole screen with a transparent pixel format, so the layout draws its own
        // backdrop.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;

        // The window is attached only here; hide and show only change visibility, and release is
        // the one place that removes it.
        windowManager.addView(rootView, params);
    }

    /**
     * 悬浮菜单点击确定时触发，把设置的数据通过Handler发出
     */
    private void sendSettings() {
        // Mode maps to type as follows: 0 to 1 (panel 1), 1 to 4 (panel 2), 2 to 2 (panel 3)
        // and 3 to 6 (panel 4). applyProfile maps back the same way.
        switch (mode) {
            case 0:
                profile.type = 1;
                // flags takes panel 1's first value; applyProfile loads it back as progress flags
                // minus one, e.g. flags 64 puts the radius bar at 63.
                profile.flags = ((ExpandRelativeLayout) panelsById.get(1)).getValue_1();
                // Stored times five; applyProfile divides by five, so rightKey 10 loads the delay
                // bar at progress 2.
                profile.rightKey = ((ExpandRelativeLayout) panelsById.get(1)).getValue_2() * 5;
                profile.leftKey = sliderValue;

                // Only a slot whose icon is visible takes its type from the advanced label text,
                // which bindPanel sets to progress plus one, e.g. "64" at default, parsed as 64.
                if (((TextView) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.key_value_1)).getVisibility() == View.VISIBLE) {
                    ((TouchSetting) keyBindings.get(1)).type = Integer.parseInt(((TextView) ((ExpandRelativeLayout) (panelsById.get(Integer.valueOf(1)))).findViewById(ViewIds.senior_value_1)).getText().toString());
                }

                if (((TextView) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.key_value_2)).getVisibility() == View.VISIBLE) {
                    ((TouchSetting) keyBindings.get(2)).type = Integer.parseInt(((TextView) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.senior_value_2)).getText().toString());
                }

                // subKeys is rebuilt on each save, slot 1 before slot 2; if only slot 2 is bound
                // it becomes index 0, and the next applyProfile loads it into slot 1.
                profile.subKeys.clear();
                if (keyBindings.get(1) != null) {
                    profile.subKeys.add((TouchSetting) keyBindings.get(1));
                }
                if (keyBindings.get(2) != null) {
                    profile.subKeys.add((TouchSetting) keyBindings.get(2));
                }
                break;
            case 1:
                profile.type = 4;
                profile.topKey = ((ExpandRelativeLayout) panelsById.get(2)).getValue_1();
                profile.bottomKey = ((ExpandRelativeLayout) panelsById.get(2)).getValue_2();

                if (((TextView) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.key_value_1)).getVisibility() == View.VISIBLE) {
                    // The percent label is scaled to 63 at 100%: 100% gives (int)(1.00×63) = 63
                    // and 150% gives (int)94.5 = 94, so 10% to 200% maps to 6 to 126. applyProfile
                    // reverses this with ceil(type/63×100) minus 10, so 94 loads as progress 140,
                    // shown as 150%.
                    int k1 = Integer.parseInt(((TextView) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.senior_value_1)).getText().toString().replace("%", ""));
                    k1 = (int) (((float) k1) / 100.0f * 63.0f);
                    ((TouchSetting) keyBindings.get(1)).type = k1;
                }

                if (((TextView) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.key_value_2)).getVisibility() == View.VISIBLE) {
                    int k1 = Integer.parseInt(((TextView) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.senior_value_2)).getText().toString().replace("%", ""));
                    k1 = (int) (((float) k1) / 100.0f * 63.0f);
                    ((TouchSetting) keyBindings.get(2)).type = k1;
                }

                profile.subKeys.clear();
                if (keyBindings.get(1) != null) {
                    profile.subKeys.add((TouchSetting) keyBindings.get(1));
                }
                if (keyBindings.get(2) != null) {
                    profile.subKeys.add((TouchSetting) keyBindings.get(2));
                }
                break;
            case 2:
                // Mode 2 sends only the type; subKeys and the other fields keep whatever values
                // they already held.
                profile.type = 2;
                break;
            case 3:
                profile.type = 6;
                // Mode 3 stores only panel 4's first value in flags, and applyProfile restores it
                // as progress flags minus one.
                profile.flags = ((ExpandRelativeLayout) panelsById.get(4)).getValue_1();
                break;
        }
        // The same profile instance is sent on every save, so whoever received an earlier message
        // sees later changes made through this window.
        Message ms = new Message();
        // 102 marks a saved profile for the handler; Cancel sends 111 instead.
        ms.what = 102;
        ms.obj = profile;
        handler.sendMessage(ms);
    }


    /****************************
     *
     * 公开API
     *
     *******************************/
    /**
     * 显示悬浮窗页面
     */
    public void show() {
        ((FloatingWindow) context).setCallback(this);
        AppUtils.startSgameTraining();
        // rootView is null after release, so show then only re-registers the callback and makes
        // the AppUtils call.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化/更新页面属性数据
     */
    public void applyProfile(KeyBinding profile, boolean showing) {
        // Resets every built panel before the new profile is applied; panels not built yet are
        // created below only for the type being loaded.
        for (int i = 0; i < panels.size(); i++) {
            bindPanel(((ExpandRelativeLayout) (panels.get(i))).getId());
        }
        // From here on sendSettings and onBleData work on the caller's object.
        this.profile = profile;
        // The title is the display name of the profile's label followed by 属性设置.
        titleView.setText(KeyCodes.getDisplayName(this.profile.label) + "属性设置");
        // When showing is true the panels stay at their defaults and mode keeps its current value;
        // only the title and the posted mode index follow. A type outside 1, 4, 2 and 6 also
        // leaves mode unchanged.
        if (!showing) {
            switch (profile.type) {
                // The radius bar gets flags minus one, the delay bar rightKey divided by five, and
                // advanced row 3 takes leftKey as progress unchanged.
                case 1:
                    mode = 0;
                    if (panelsById.get(1) == null) {
                        createPanel(1);
                    }
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.seekbar_1)).setProgress(profile.flags - 1);
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.seekbar_2)).setProgress(profile.rightKey / 5);
                    //分离
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.senior_seekbar_3)).setProgress(profile.leftKey);
                    sliderValue = profile.leftKey;

                    // An extra key shows the slot 3 icon; its code is kept in
                    // profile.extraSettings, not in keyBindings.
                    if (profile.extraSettings != null) {
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_3)).setVisibility(View.VISIBLE);
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_3)).setBackgroundResource(KeyCodes.getKeyIconRes(profile.extraSettings.keyCode));
                        ((TextView) (((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_button_3))).setText("删除");
                    }
                    // Advanced progress is type minus one, the inverse of sendSettings reading
                    // progress plus one; a fresh binding of type 63 loads at progress 62 and is
                    // shown as 63.
                    if (profile.subKeys.size() > 0) {
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_1)).setVisibility(View.VISIBLE);
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_1)).setBackgroundResource(KeyCodes.getKeyIconRes(((TouchSetting) profile.subKeys.get(0)).code));
                        ((TextView) (((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_button_1))).setText("删除");
                        ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.senior_seekbar_1)).setProgress(((TouchSetting) profile.subKeys.get(0)).type - 1);
                        keyBindings.put(1, (TouchSetting) profile.subKeys.get(0));
                    }
                    if (profile.subKeys.size() > 1) {
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_2)).setVisibility(View.VISIBLE);
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_value_2)).setBackgroundResource(KeyCodes.getKeyIconRes(((TouchSetting) profile.subKeys.get(1)).code));
                        ((TextView) (((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.key_button_2))).setText("删除");
                        ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(1))).findViewById(ViewIds.senior_seekbar_2)).setProgress(((TouchSetting) profile.subKeys.get(1)).type - 1);
                        keyBindings.put(2, (TouchSetting) profile.subKeys.get(1));
                    }
                    // The advanced section opens if any extra data exists: a sub key, an extra key
                    // or leftKey above zero.
                    if (profile.subKeys.size() > 0 || profile.extraSettings != null || profile.leftKey > 0) {
                        ((ImageView) ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.switch_setting_image)).setBackgroundResource(Drawable2.floatingsetting__icon_up);
                        ((ExpandRelativeLayout) panelsById.get(1)).findViewById(ViewIds.layout_senior_setting).setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    mode = 1;
                    if (panelsById.get(2) == null) {
                        createPanel(2);
                    }
                    // Equal top and bottom values load as locked with the locked icon; different
                    // values unlock and show the other icon.
                    if (profile.topKey == profile.bottomKey) {
                        ((ExpandRelativeLayout) panelsById.get(2)).setLocking(true);
                        ((ImageView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_locking);
                    } else {
                        ((ExpandRelativeLayout) panelsById.get(2)).setLocking(false);
                        ((ImageView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.iv_locking)).setBackgroundResource(Drawable2.floatingsetting_notlocking);
                    }
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.seekbar_1)).setProgress(profile.topKey - 1);
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.seekbar_2)).setProgress(profile.bottomKey - 1);

                    // Sub-key types use the percent inverse: type 63 gives ceil(100) minus 10 =
                    // 90, the 100% default.
                    if (profile.subKeys.size() > 0) {
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_value_1)).setVisibility(View.VISIBLE);
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_value_1)).setBackgroundResource(KeyCodes.getKeyIconRes(((TouchSetting) profile.subKeys.get(0)).code));
                        ((TextView) (((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_button_1))).setText("删除");
                        ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.senior_seekbar_1)).setProgress((int) Math.ceil(((float) ((TouchSetting) profile.subKeys.get(0)).type) / 63.0f * 100.0f) - 10);
                        keyBindings.put(1, (TouchSetting) profile.subKeys.get(0));
                    }
                    if (profile.subKeys.size() > 1) {
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_value_2)).setVisibility(View.VISIBLE);
                        ((TextView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_value_2)).setBackgroundResource(KeyCodes.getKeyIconRes(((TouchSetting) profile.subKeys.get(1)).code));
                        ((TextView) (((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.key_button_2))).setText("删除");
                        ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(2))).findViewById(ViewIds.senior_seekbar_2)).setProgress((int) Math.ceil(((float) ((TouchSetting) profile.subKeys.get(1)).type) / 63.0f * 100.0f) - 10);
                        keyBindings.put(2, (TouchSetting) profile.subKeys.get(1));
                    }
                    // Panel 2 opens its advanced section only when sub keys exist.
                    if (profile.subKeys.size() > 0) {
                        ((ImageView) ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.switch_setting_image)).setBackgroundResource(Drawable2.floatingsetting__icon_up);
                        ((ExpandRelativeLayout) panelsById.get(2)).findViewById(ViewIds.layout_senior_setting).setVisibility(View.VISIBLE);
                    }
                    break;
                // Type 2 has no values to load; it only makes sure panel 3 exists.
                case 2:
                    mode = 2;
                    if (panelsById.get(3) == null) {
                        createPanel(3);
                    }
                    break;

                // Type 6 restores only the radius of panel 4.
                case 6:
                    mode = 3;
                    if (panelsById.get(4) == null) {
                        createPanel(4);
                    }
                    ((SeekBar) ((ExpandRelativeLayout) (panelsById.get(4))).findViewById(ViewIds.seekbar_1)).setProgress(profile.flags - 1);
                    break;
            }
        }
        // Copied into a local, final variable so the runnable gets the mode as it is at this
        // point.
        final int index = mode;

        // Posted to the list view's message queue, so ItemClickRunnable runs later on the UI
        // thread, after the panels and mode above are set.
        modeListView.post(new ItemClickRunnable(this, index));
    }

    /**
     * 蓝牙端收到的数据解析，匹配按键和key值。
     */
    @Override
    public void onBleData(byte[] data) {
        // data must hold at least ten bytes; bytes 4, 5, 8 and 9 are read unsigned through & 0xFF,
        // so values above 127 do not turn negative.
        if (waitingKey) {
            int mk1 = (data[4] & 0xFF);
            int mk2 = (data[5] & 0xFF);
            int k1 = (data[8] & 0xFF);
            int k2 = (data[9] & 0xFF);

            List keys = new ArrayList();

            // With peripheralType 0 each set bit adds its own code, so one frame can yield several
            // codes; only the first is bound, making the check order the priority, e.g. mk1 0x41
            // gives [0, 6] and binds 0.
            if (DeviceExtras.peripheralType == 0) {
                if ((mk1 & 0x01) == 0x01) {
                    keys.add(0);
                }
                if ((mk1 & 0x02) == 0x02) {
                    keys.add(1);
                }
                if ((mk1 & 0x04) == 0x04) {
                    keys.add(2);
                }
                if ((mk1 & 0x08) == 0x08) {
                    keys.add(3);
                }
                if ((mk1 & 0x10) == 0x10) {
                    keys.add(4);
                }
                if ((mk1 & 0x20) == 0x20) {
                    keys.add(5);
                }
                if ((mk1 & 0x80) == 0x80) {
                    keys.add(7);
                }
                if ((mk2 & 0x01) == 0x01) {
                    keys.add(8);
                }
                // Bit 0x40 of mk1 is tested after bit 0x01 of mk2, so when both are set the list
                // is [8, 6] and 8 is bound.
                if ((mk1 & 0x40) == 0x40) {
                    keys.add(6);
                }
                if ((mk2 & 0x02) == 0x02) {
                    keys.add(9);
                }
                if ((mk2 & 0x04) == 0x04) {
                    keys.add(10);
                }
                if ((mk2 & 0x08) == 0x08) {
                    keys.add(11);
                }
                if ((mk2 & 0x10) == 0x10) {
                    keys.add(12);
                }
                if ((mk2 & 0x20) == 0x20) {
                    keys.add(13);
                }
                if ((mk2 & 0x40) == 0x40) {
                    keys.add(14);
                }
                if ((mk2 & 0x80) == 0x80) {
                    keys.add(15);
                }
                if ((k1 & 0x10) == 0x10) {
                    keys.add(18);
                }
                if ((k1 & 0x08) == 0x08) {
                    keys.add(19);
                }
                if ((k1 & 0x01) == 0x01) {
                    keys.add(20);
                }
                if ((k2 & 0x01) == 0x01) {
                    keys.add(37);
                }
                if ((k2 & 0x02) == 0x02) {
                    keys.add(38);
                }
                if ((k2 & 0x04) == 0x04) {
                    keys.add(39);
                }
                if ((k2 & 0x08) == 0x08) {
                    keys.add(40);
                }
                if ((k2 & 0x10) == 0x10) {
                    keys.add(41);
                }
                if ((k2 & 0x20) == 0x20) {
                    keys.add(42);
                }
            } else {
                // For other peripheral types, a frame with mk2 0, k1 0 and k2 0x80 yields no key
                // and is dropped while the wait goes on.
                if (mk2 == 0 && k1 == 0 && k2 == Integer.parseInt("80", 16)) {
                    return;
                }
                // A nonzero mk2 is added unchanged as a code ahead of any k1 or k2 code, so it is
                // the one bound when present.
                if (mk2 != 0) {
                    keys.add(mk2);
                }

                // k1 is matched by whole value, not bits: 0x01 and 0x10 share one code, and a
                // value such as 0x03 matches nothing.
                if (k1 == Integer.parseInt("01", 16) || k1 == Integer.parseInt("10", 16)) {
                    keys.add(109);
                }
                if (k1 == Integer.parseInt("02", 16) || k1 == Integer.parseInt("20", 16)) {
                    keys.add(108);
                }
                if (k1 == Integer.parseInt("04", 16) || k1 == Integer.parseInt("40", 16)) {
                    keys.add(111);
                }
                if (k1 == Integer.parseInt("08", 16) || k1 == Integer.parseInt("80", 16)) {
                    keys.add(110);
                }
                // k2 is likewise compared by exact value, so 0x81 adds 100 while 0x83 adds
                // nothing.
                if (k2 == Integer.parseInt("81", 16)) {
                    keys.add(100);
                }
                if (k2 == Integer.parseInt("82", 16)) {
                    keys.add(101);
                }
                if (k2 == Integer.parseInt("84", 16)) {
                    keys.add(102);
                }
                if (k2 == Integer.parseInt("90", 16)) {
                    keys.add(103);
                }
                if (k2 == Integer.parseInt("88", 16)) {
                    keys.add(104);
                }
                if (k2 == Integer.parseInt("a0", 16)) {
                    keys.add(105);
                }
                if (k2 == Integer.parseInt("c0", 16)) {
                    keys.add(106);
                }
            }

            // Nothing recognised leaves waitingKey set, so the next frame gets a try.
            if (keys.size() == 0) {
                return;
            }
            switch (pendingKeySlot) {
                case 1:
                    // A new binding starts with type 63; because its icon is now visible,
                    // sendSettings overwrites that type from the advanced slider label on OK.
                    TouchSetting tk1 = new TouchSetting();
                    tk1.code = (Integer) keys.get(0);
                    tk1.name = KeyCodes.getKeyName((Integer) keys.get(0));
                    tk1.type = 63;
                    keyBindings.put(1, tk1);
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_1)).setVisibility(View.VISIBLE);
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_1)).setBackgroundResource(KeyCodes.getKeyIconRes((Integer) keys.get(0)));
                    ((TextView) (((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_button_1))).setText("删除");
                    break;
                case 2:
                    TouchSetting tk2 = new TouchSetting();
                    tk2.code = (Integer) keys.get(0);
                    tk2.name = KeyCodes.getKeyName((Integer) keys.get(0));
                    tk2.type = 63;
                    keyBindings.put(2, tk2);
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_2)).setVisibility(View.VISIBLE);
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_2)).setBackgroundResource(KeyCodes.getKeyIconRes((Integer) keys.get(0)));
                    ((TextView) (((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_button_2))).setText("删除");
                    break;
                case 3:
                    // Slot 3 replaces profile.extraSettings right away, without waiting for OK,
                    // and sendSettings does not touch it.
                    profile.extraSettings = new KeyBinding3();
                    profile.extraSettings.keyCode = (Integer) keys.get(0);
                    profile.extraSettings.label = KeyCodes.getKeyName((Integer) keys.get(0));
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_3)).setVisibility(View.VISIBLE);
                    ((TextView) ((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_value_3)).setBackgroundResource(KeyCodes.getKeyIconRes((Integer) keys.get(0)));
                    ((TextView) (((ExpandRelativeLayout) panelsById.get(mode + 1)).findViewById(ViewIds.key_button_3))).setText("删除");
                    break;
            }
            // Cleared once a key was found, even for an unknown slot number, so one frame ends one
            // wait.
            waitingKey = false;
            waitClickLayout.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // The window stays attached, so show can make it visible again.
        AppUtils.endSgameTraining();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void release() {
        // Guarded by rootView, so a second call does nothing; after it, show and hide only make
        // their AppUtils calls.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            windowManager.removeView(rootView);
            windowManager = null;
            rootView = null;
            AppUtils.endSgameTraining();
        }
    }

    /**
     * 整个悬浮窗的按钮点击触发
     */
    @Override
    public void onClick(View v) {
        // Cancel hides without reading the panels and sends empty message 111; OK builds and sends
        // the profile before hiding. Clicks from any other view do nothing.
        if (v == cancelButton) {
            hide();
            handler.sendEmptyMessage(111);
        } else if (v == okButton) {
            sendSettings();
            hide();
        } else if (v == questionCloseButton) {
            // Only the help overlay closes; the panels and any pending key wait are left as they
            // are.
            questionLayout.setVisibility(View.GONE);
        }
    }

}
