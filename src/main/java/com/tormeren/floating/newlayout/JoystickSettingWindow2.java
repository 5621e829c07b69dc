/*
 * Builds a full-screen overlay for tuning one joystick layout: a radius bar, a response-delay bar,
 * three advanced bars and three slots that each take a key pressed on the connected device. The
 * constructor must run addFloatingWindow before initPanel, because the panel goes into the content
 * layout the overlay provides, and only then applyConfig, which reads views inside the panel.
 * While waitingKey is set, onBleData turns each device report into key codes and fills slot
 * waitingSlot. OK passes the edited KeyBinding to the handler as message 106 through sendConfig,
 * Cancel sends 107, and dismiss removes the overlay.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

public class JoystickSettingWindow2 implements View.OnClickListener, BleDataListener {

    private TVRelativeLayout floatView;
    private TVRelativeLayout contentLayout;
    private WindowManager windowManager;
    /**
     * Inflated panel holding all bars, value texts and key slots; nearly every method looks views
     * up in it by id, so it must exist before applyConfig or sendConfig run.
     */
    ExpandRelativeLayout panel;
    private TextView okText;
    private TextView cancelText;
    /**
     * Prompt shown while a key is awaited; onBleData hides it once a report yields a code.
     */
    View waitClickLayout;
    /**
     * Copy of the stored leftKey, loaded by applyConfig and written back by sendConfig; starts at
     * 0.
     */
    int seniorProgress3 = 0;
    TextView questionDesc;
    private Button questionClose;
    View questionLayout;

    Context context;
    private Handler handler;

    /**
     * Replaced by the caller's object in applyConfig, so sendConfig later edits that same instance
     * in place rather than a copy.
     */
    KeyBinding config = new KeyBinding();
    /**
     * While true, onBleData decodes reports; it turns false after the first report that yields at
     * least one code.
     */
    boolean waitingKey = false;
    /**
     * Slot the next key fills: 1 and 2 go to keyMappings, 3 goes to config.extraSettings; -1 or
     * any other value still ends the wait but stores nothing.
     */
    int waitingSlot = -1;
    /**
     * Raw map keyed by the boxed ints 1 and 2, each holding the TouchSetting for that slot;
     * sendConfig copies it into config.subKeys in that order.
     */
    HashMap keyMappings = new HashMap();

    /**
     * context must be a FloatingWindow, or the cast after setup throws ClassCastException when the
     * overlay has already been added to the window manager.
     */
    public JoystickSettingWindow2(Context context, Handler handler, KeyBinding config, boolean resize) {
        this.context = context;
        this.handler = handler;

        // Must come first: it creates contentLayout, which initPanel adds the panel to.
        addFloatingWindow();
        initPanel();
        // With resize true this rebinds the controls to their defaults instead of loading the
        // stored values.
        applyConfig(config, resize);

        ((FloatingWindow)context).setCallback(this);

        // Paired with AppUtils.endSgameTraining in dismiss.
        AppUtils.startSgameTraining();
    }

    /**
     * Inflates the panel, hides its locking row and labels the two main bars and their end tips,
     * then attaches it so that bindControls can look up its children.
     */
    private void initPanel() {
        panel = (ExpandRelativeLayout) View.inflate(context, LayoutIds.layout_floatingsetting_tool_joystick, null);
        panel.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);

        ((TextView) panel.findViewById(ViewIds.tv_1)).setText("半径");
        ((TextView) panel.findViewById(ViewIds.tv_2)).setText("延时响应");

        ((TextView) panel.findViewById(ViewIds.tip_left_1)).setText("小");
        ((TextView) panel.findViewById(ViewIds.tip_right_1)).setText("大");
        ((TextView) panel.findViewById(ViewIds.tip_left_2)).setText("快");
        ((TextView) panel.findViewById(ViewIds.tip_right_2)).setText("慢");

        contentLayout.addView(panel);

        ((TextView)panel.findViewById(ViewIds.desc)).setText(context.getString(StringResourceIds.str_lib_text_221));

        bindControls();
    }

    /**
     * Wires every button, bar and key slot, then resets values: the radius bar to progress 63 of
     * 126, the delay bar to 1 of 6 and each advanced bar to 63, all shown as progress plus one.
     * Calling it again, as applyConfig does on resize, attaches fresh listeners and discards any
     * loaded values.
     */
    private void bindControls() {
        SeekBar seekBar1 = panel.findViewById(ViewIds.seekbar_1);
        TextView value1 = panel.findViewById(ViewIds.value_1);
        Button minus_1 = panel.findViewById(ViewIds.btn_minus_1);
        Button plus_1 = panel.findViewById(ViewIds.btn_plus_1);
        SeekBar seekBar2 = panel.findViewById(ViewIds.seekbar_2);
        TextView value2 = panel.findViewById(ViewIds.value_2);
        Button minus_2 = panel.findViewById(ViewIds.btn_minus_2);
        Button plus_2 = panel.findViewById(ViewIds.btn_plus_2);
        View seniorSettingLayout = panel.findViewById(ViewIds.layout_senior_setting);
        View switchSetting = panel.findViewById(ViewIds.switch_setting);
        ImageView switchSettingImage = panel.findViewById(ViewIds.switch_setting_image);

        ImageView question1 = panel.findViewById(ViewIds.question_1);
        ImageView question2 = panel.findViewById(ViewIds.question_2);
        ImageView question3 = panel.findViewById(ViewIds.question_3);
        question1.setOnClickListener(new ShowQuestionListener(this));
        question2.setOnClickListener(new ShowFirstHintClickListener(this));
        question3.setOnClickListener(new ShowSecondHintClickListener(this));

        plus_1.setOnClickListener(new LockedIncrementClickListener(this, seekBar1, seekBar2));
        minus_1.setOnClickListener(new LockedDecrementClickListener(this, seekBar1, seekBar2));
        seekBar1.setOnSeekBarChangeListener(new UnitProgressListener(this, value1));
        plus_2.setOnClickListener(new LockedIncrementClickListener2(this, seekBar2, seekBar1));
        minus_2.setOnClickListener(new LockedDecrementClickListener2(this, seekBar2, seekBar1));
        seekBar2.setOnSeekBarChangeListener(new ScaledProgressListener(this, value2));
        switchSetting.setOnClickListener(new SectionToggleListener(this, seniorSettingLayout, switchSettingImage));

        Button minus_3 = panel.findViewById(ViewIds.btn_senior_minus_1);
        SeekBar seekBar3 = (SeekBar)panel.findViewById(ViewIds.senior_seekbar_1);
        Button plus_3 = panel.findViewById(ViewIds.btn_senior_plus_1);
        TextView value3 = (TextView) panel.findViewById(ViewIds.senior_value_1);
        // Progress is set before this bar's listener is attached, so the value text is filled by
        // hand: progress 63 shows 64.
        seekBar3.setProgress(63);
        value3.setText(String.valueOf(seekBar3.getProgress() + 1));
        minus_3.setOnClickListener(new SeniorBar1MinusListener(this, seekBar3));
        plus_3.setOnClickListener(new SeniorBar1PlusListener(this, seekBar3));
        seekBar3.setOnSeekBarChangeListener(new ProgressTextListener(this, value3));

        Button minus_4 = panel.findViewById(ViewIds.btn_senior_minus_2);
        SeekBar seekBar4 = (SeekBar)panel.findViewById(ViewIds.senior_seekbar_2);
        Button plus_4 = panel.findViewById(ViewIds.btn_senior_plus_2);
        TextView value4 = (TextView) panel.findViewById(ViewIds.senior_value_2);
        seekBar4.setProgress(63);
        value4.setText(String.valueOf(seekBar4.getProgress() + 1));
        minus_4.setOnClickListener(new SeniorBar2MinusListener(this, seekBar4));
        plus_4.setOnClickListener(new SeniorBar2PlusListener(this, seekBar4));
        seekBar4.setOnSeekBarChangeListener(new ProgressLabelOffsetListener(this, value4));

        Button minus_5 = panel.findViewById(ViewIds.btn_senior_minus_3);
        SeekBar seekBar5 = (SeekBar)panel.findViewById(ViewIds.senior_seekbar_3);
        Button plus_5 = panel.findViewById(ViewIds.btn_senior_plus_3);
        TextView value5 = (TextView) panel.findViewById(ViewIds.senior_value_3);
        seekBar5.setProgress(63);
        value5.setText(String.valueOf(seekBar5.getProgress() + 1));
        minus_5.setOnClickListener(new ProgressDecrementClickListener(this, seekBar5));
        plus_5.setOnClickListener(new ProgressIncrementClickListener(this, seekBar5));
        seekBar5.setOnSeekBarChangeListener(new ProgressLabelListener(this, value5));

        TextView keyLabel1 = panel.findViewById(ViewIds.key_value_1);
        TextView keyLabel2 = panel.findViewById(ViewIds.key_value_2);
        TextView keyLabel3 = panel.findViewById(ViewIds.key_value_3);
        TextView keyButton1 = panel.findViewById(ViewIds.key_button_1);
        TextView keyButton2 = panel.findViewById(ViewIds.key_button_2);
        TextView keyButton3 = panel.findViewById(ViewIds.key_button_3);
        keyButton1.setOnClickListener(new ToggleFirstItemClickListener(this, keyLabel1, keyButton1));
        keyButton2.setOnClickListener(new ToggleSecondItemClickListener(this, keyLabel2, keyButton2));
        keyButton3.setOnClickListener(new ToggleThirdItemClickListener(this, keyLabel3, keyButton3));

        // Radius spans progress 0 to 126, shown as 1 to 127; progress 63 reads 64.
        seekBar1.setMax(126);
        seekBar1.setProgress(63);
        panel.setUnit_1(1F);
        // Delay spans progress 0 to 6, shown as 1 to 7; progress 1 reads 2.
        seekBar2.setMax(6);
        seekBar2.setProgress(1);
        panel.setUnit_2(1F);
        // Unit 1 takes the integer branch and shows whole numbers; any other unit formats the
        // product to two decimals, e.g. unit 0.5 at progress 63 gives (63 + 1) * 0.5 = 32.00.
        if (panel.getUnit_1() == 1F) {
            value1.setText(String.valueOf((seekBar1.getProgress() + 1) * (int) panel.getUnit_1()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            value1.setText(df.format((seekBar1.getProgress() + 1) * panel.getUnit_1()));
        }
        if (panel.getUnit_2() == 1F) {
            value2.setText(String.valueOf((seekBar2.getProgress() + 1) * (int) panel.getUnit_2()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            value2.setText(df.format((seekBar2.getProgress() + 1) * panel.getUnit_2()));
        }
    }

    /**
     * Inflates the overlay, wires the key prompt, OK, Cancel and question-close views, and adds
     * the overlay to the window manager as a full-screen transparent layer; the contentLayout
     * found here is where initPanel later places the panel.
     */
    private void addFloatingWindow() {
        floatView = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_joystick_wasd, null);

        waitClickLayout = floatView.findViewById(ViewIds.layout_wait_click);
        ((TextView) waitClickLayout.findViewById(ViewIds.wait_click_text)).setText(KeyCodes.waitClickText());
        waitClickLayout.setOnClickListener(new HidePanelClickListener(this));

        cancelText = (TextView) floatView.findViewById(ViewIds.tv_cancel);
        okText = (TextView) floatView.findViewById(ViewIds.tv_ok);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        questionLayout = floatView.findViewById(ViewIds.layout_question);
        questionDesc = floatView.findViewById(ViewIds.question_desc);
        questionClose = floatView.findViewById(ViewIds.layout_question_close);
        questionClose.setOnClickListener(this);
        contentLayout = (TVRelativeLayout) floatView.findViewById(ViewIds.layout_relativeLayout);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay window type depends on the device maker and API level
        if (!android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
            // Chosen from API 19 up to but not including API 25 when the manufacturer string lacks
            // the excluded name; the two flags lay the window out over the whole screen, ignoring
            // window decorations.
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            // Every other case uses the system-alert type, which needs the overlay permission;
            // devices matched by an AppUtils model check swap in their own raw type value and the
            // same full-screen flags.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            if (AppUtils.isVivoModel()) {
                params.type = 0x7da;
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        // Not focusable, so the overlay never takes key input focus, and not touch-modal, so
        // touches outside the window's bounds pass to the windows behind.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        // The view stays attached until dismiss removes it through the same window manager.
        windowManager.addView(floatView, params);
    }

    /**
     * type 1 marks this layout, and applyConfig only restores type 1. The delay is stored
     * times five and divided back on load: 2 becomes 10, then 2 again.
     */
    private void sendConfig() {
        config.type = 1;
        config.flags = panel.getValue_1();
        config.rightKey = panel.getValue_2() * 5;
        // leftKey takes seniorProgress3, which starts at 0 and which applyConfig fills from the
        // stored leftKey.
        config.leftKey = seniorProgress3;
        // A visible slot label is taken to mean keyMappings holds that slot, because onBleData and
        // applyConfig set both together; the slot's type becomes the number shown for the matching
        // advanced bar, e.g. text 64 from progress 63.
        if (((TextView) panel.findViewById(ViewIds.key_value_1)).getVisibility() == View.VISIBLE) {
            ((TouchSetting)keyMappings.get(1)).type = Integer.parseInt(((TextView) panel.findViewById(ViewIds.senior_value_1)).getText().toString());
        }
        if (((TextView) panel.findViewById(ViewIds.key_value_2)).getVisibility() == View.VISIBLE) {
            ((TouchSetting)keyMappings.get(2)).type = Integer.parseInt(((TextView) panel.findViewById(ViewIds.senior_value_2)).getText().toString());
        }

        // subKeys is rebuilt from scratch in slot order 1 then 2, so applyConfig reads index 0
        // back into slot 1 and index 1 into slot 2; a slot with no mapping adds nothing.
        config.subKeys.clear();
        if (keyMappings.get(1) != null) {
            config.subKeys.add((TouchSetting) keyMappings.get(1));
        }
        if (keyMappings.get(2) != null) {
            config.subKeys.add((TouchSetting) keyMappings.get(2));
        }

        // The handler receives message 106 carrying the config object itself, not a copy.
        Message msg = new Message();
        msg.what = 106;
        msg.obj = config;
        handler.sendMessage(msg);
    }

    /**
     * Routes the three plain buttons: Cancel sends 107 without touching config, OK builds and
     * sends config, and the close button hides the question layout; any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelText) {
            handler.sendEmptyMessage(107);
        } else if (v == okText) {
            sendConfig();
        } else if (v == questionClose) {
            questionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The null check makes a second call do nothing; floatView and windowManager are nulled
     * afterwards to record that the overlay is gone.
     */
    public void dismiss() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            windowManager.removeView(floatView);
            windowManager = null;
            floatView = null;
            // Runs only when an overlay was actually removed, so it matches the single start call
            // in the constructor.
            AppUtils.endSgameTraining();
        }
    }

    /**
     * Decodes the pressed keys from a device report while waiting for a key assignment.
     */
    @Override
    public void onBleData(byte[] bytes) {
        // Reports that arrive while no key is awaited are dropped.
        if (waitingKey) {
            // Bytes 4, 5, 8 and 9 are read, so a shorter array throws
            // ArrayIndexOutOfBoundsException.
            int keymouse = AppUtils.unsignedByteToInt(bytes[4]);
            int modifiers = AppUtils.unsignedByteToInt(bytes[5]);
            int motion = AppUtils.unsignedByteToInt(bytes[8]);
            int joystick = AppUtils.unsignedByteToInt(bytes[9]);

            List<Integer> codes = new ArrayList<Integer>();
            // Peripheral type 0 treats each byte as bit flags and adds one code per set bit, so
            // several keys held together give several codes.
            if (DeviceExtras.peripheralType == 0) {
                if ((keymouse & 0x01) != 0) {
                    codes.add(0);
                }
                if ((keymouse & 0x02) != 0) {
                    codes.add(1);
                }
                if ((keymouse & 0x04) != 0) {
                    codes.add(2);
                }
                if ((keymouse & 0x08) != 0) {
                    codes.add(3);
                }
                if ((keymouse & 0x10) != 0) {
                    codes.add(4);
                }
                if ((keymouse & 0x20) != 0) {
                    codes.add(5);
                }
                if ((keymouse & 0x80) != 0) {
                    codes.add(7);
                }

                if ((modifiers & 0x01) != 0) {
                    codes.add(8);
                }
                // This keymouse bit is tested after modifiers bit 0, so list order is not numeric:
                // keymouse 0x40 with modifiers 0x01 gives [8, 6], and the slot takes 8.
                if ((keymouse & 0x40) != 0) {
                    codes.add(6);
                }
                if ((modifiers & 0x02) != 0) {
                    codes.add(9);
                }
                if ((modifiers & 0x04) != 0) {
                    codes.add(10);
                }
                if ((modifiers & 0x08) != 0) {
                    codes.add(11);
                }
                if ((modifiers & 0x10) != 0) {
                    codes.add(12);
                }
                if ((modifiers & 0x20) != 0) {
                    codes.add(13);
                }
                if ((modifiers & 0x40) != 0) {
                    codes.add(14);
                }
                if ((modifiers & 0x80) != 0) {
                    codes.add(15);
                }

                // Only three motion bits count, 0x10, 0x08 and 0x01; any other motion bit adds
                // nothing.
                if ((motion & 0x10) != 0) {
                    codes.add(18);
                }
                if ((motion & 0x08) != 0) {
                    codes.add(19);
                }
                if ((motion & 0x01) != 0) {
                    codes.add(20);
                }

                // The six low joystick bits map in order to codes 37 through 42, e.g. joystick
                // 0x05 gives [37, 39].
                if ((joystick & 0x01) != 0) {
                    codes.add(37);
                }
                if ((joystick & 0x02) != 0) {
                    codes.add(38);
                }
                if ((joystick & 0x04) != 0) {
                    codes.add(39);
                }
                if ((joystick & 0x08) != 0) {
                    codes.add(40);
                }
                if ((joystick & 0x10) != 0) {
                    codes.add(41);
                }
                if ((joystick & 0x20) != 0) {
                    codes.add(42);
                }
            } else {
                // Other peripherals send values rather than flags; a report with modifiers 0,
                // motion 0 and joystick 0x80 (128) is skipped outright and keeps the wait open.
                if (modifiers == 0 && motion == 0 && joystick == Integer.parseInt("80", 16)) {
                    return;
                }
                if (modifiers != 0) {
                    // The whole modifiers byte becomes one code, so 0x03 stays code 3.
                    codes.add(modifiers);
                }
                // Motion must equal one of these single values exactly; a combined value such as
                // 0x03 matches none and adds no code.
                if (motion == Integer.parseInt("01", 16) || motion == Integer.parseInt("10", 16)) {
                    codes.add(109);
                }
                if (motion == Integer.parseInt("02", 16) || motion == Integer.parseInt("20", 16)) {
                    codes.add(108);
                }
                if (motion == Integer.parseInt("04", 16) || motion == Integer.parseInt("40", 16)) {
                    codes.add(111);
                }
                if (motion == Integer.parseInt("08", 16) || motion == Integer.parseInt("80", 16)) {
                    codes.add(110);
                }

                // Joystick likewise matches only the exact values listed, so 0x80 alongside a
                // nonzero modifier or motion adds nothing here.
                if (joystick == Integer.parseInt("81", 16)) {
                    codes.add(100);
                }
                if (joystick == Integer.parseInt("82", 16)) {
                    codes.add(101);
                }
                if (joystick == Integer.parseInt("84", 16)) {
                    codes.add(102);
                }
                if (joystick == Integer.parseInt("90", 16)) {
                    codes.add(103);
                }
                if (joystick == Integer.parseInt("88", 16)) {
                    codes.add(104);
                }
                if (joystick == Integer.parseInt("a0", 16)) {
                    codes.add(105);
                }
                if (joystick == Integer.parseInt("c0", 16)) {
                    codes.add(106);
                }
            }

            // Only codes.get(0) is used; an empty list leaves waitingKey set so the next report is
            // tried.
            if (codes.size() != 0) {
                switch (waitingSlot) {
                    case 1:
                        // Slot 1 gets a new TouchSetting with type 63, which sendConfig overwrites
                        // from the first advanced bar's text while the slot label is visible.
                        TouchSetting keyitem = new TouchSetting();
                        keyitem.code = codes.get(0);
                        keyitem.name = KeyCodes.labelOf(codes.get(0));
                        keyitem.type = 63;
                        keyMappings.put(1, keyitem);

                        ((TextView) panel.findViewById(ViewIds.key_value_1)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_1)).setBackgroundResource(KeyCodes.backgroundOf(codes.get(0)));
                        ((TextView) panel.findViewById(ViewIds.key_button_1)).setText("删除");
                        break;
                    case 2:
                        TouchSetting keyitem2 = new TouchSetting();
                        keyitem2.code = codes.get(0);
                        keyitem2.name = KeyCodes.labelOf(codes.get(0));
                        keyitem2.type = 63;
                        keyMappings.put(2, keyitem2);

                        ((TextView) panel.findViewById(ViewIds.key_value_2)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_2)).setBackgroundResource(KeyCodes.backgroundOf(codes.get(0)));
                        ((TextView) panel.findViewById(ViewIds.key_button_2)).setText("删除");
                        break;
                    case 3:
                        // Slot 3 is not kept in keyMappings; a fresh KeyBinding3 is written
                        // straight into config, replacing any earlier one.
                        config.extraSettings = new KeyBinding3();
                        config.extraSettings.keyCode = codes.get(0);
                        config.extraSettings.label = KeyCodes.labelOf(codes.get(0));

                        ((TextView) panel.findViewById(ViewIds.key_value_3)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_3)).setBackgroundResource(KeyCodes.backgroundOf(codes.get(0)));
                        ((TextView) panel.findViewById(ViewIds.key_button_3)).setText("删除");
                        break;
                }

                // Runs for any slot value once a code exists, so an unexpected slot such as -1
                // still ends the wait without storing anything.
                waitingKey = false;
                waitClickLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adopts the given object as config; with resize false it restores the views only for type 1,
     * and with resize true it resets every control through bindControls instead. A null config
     * throws on config.type when resize is false.
     */
    public void applyConfig(KeyBinding config, boolean resize) {
        this.config = config;
        if (!resize) {
            switch (this.config.type) {
                // Radius flags 64 sets progress 63 and text 64; delay rightKey 10 sets progress 2
                // and text 2. The texts are written after setProgress, so they replace whatever
                // the bars' listeners showed.
                case 1:
                    ((SeekBar) panel.findViewById(ViewIds.seekbar_1)).setProgress(this.config.flags - 1);
                    ((SeekBar) panel.findViewById(ViewIds.seekbar_2)).setProgress(this.config.rightKey / 5);
                    ((TextView) panel.findViewById(ViewIds.value_1)).setText(String.valueOf(this.config.flags));
                    ((TextView) panel.findViewById(ViewIds.value_2)).setText(String.valueOf(this.config.rightKey / 5));
                    ((SeekBar) panel.findViewById(ViewIds.senior_seekbar_3)).setProgress(this.config.leftKey);
                    // Kept so that sendConfig writes this leftKey back.
                    seniorProgress3 = this.config.leftKey;

                    // A stored slot 3 key is only displayed here; config.extraSettings itself
                    // stays in config and is sent with it.
                    if (this.config.extraSettings != null) {
                        ((TextView) panel.findViewById(ViewIds.key_value_3)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_3)).setBackgroundResource(KeyCodes.backgroundOf((this.config.extraSettings.keyCode)));
                        ((TextView) panel.findViewById(ViewIds.key_button_3)).setText("删除");
                    }
                    // Index 0 fills slot 1: its label, its map entry and the first advanced bar,
                    // set to type - 1 so that a type of 64 reads 64 again.
                    if (this.config.subKeys.size() > 0) {
                        ((TextView) panel.findViewById(ViewIds.key_value_1)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_1)).setBackgroundResource(KeyCodes.backgroundOf((((TouchSetting) this.config.subKeys.get(0)).code)));
                        ((TextView) panel.findViewById(ViewIds.key_button_1)).setText("删除");

                        ((SeekBar)panel.findViewById(ViewIds.senior_seekbar_1)).setProgress(((TouchSetting) this.config.subKeys.get(0)).type - 1);
                        keyMappings.put(1, (TouchSetting) this.config.subKeys.get(0));
                    }
                    // Index 1 fills slot 2 the same way, using the second advanced bar.
                    if (this.config.subKeys.size() > 1) {
                        ((TextView) panel.findViewById(ViewIds.key_value_2)).setVisibility(View.VISIBLE);
                        ((TextView) panel.findViewById(ViewIds.key_value_2)).setBackgroundResource(KeyCodes.backgroundOf((((TouchSetting) this.config.subKeys.get(1)).code)));
                        ((TextView) panel.findViewById(ViewIds.key_button_2)).setText("删除");

                        ((SeekBar)panel.findViewById(ViewIds.senior_seekbar_2)).setProgress(((TouchSetting) this.config.subKeys.get(1)).type - 1);
                        keyMappings.put(2, (TouchSetting) this.config.subKeys.get(1));
                    }

                    // The advanced section is opened only when it holds something; otherwise it
                    // keeps the visibility it already had.
                    if (this.config.subKeys.size() > 0 || this.config.extraSettings != null || this.config.leftKey > 0) {
                        ((ImageView) panel.findViewById(ViewIds.switch_setting_image)).setBackgroundResource(Drawable2.floatingsetting__icon_up);
                        panel.findViewById(ViewIds.layout_senior_setting).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            // Every control returns to its default and fresh listeners are attached; keyMappings
            // and seniorProgress3 are left as they were.
            bindControls();
        }
    }
}
