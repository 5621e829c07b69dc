/*
 * Shows a full-screen floating panel where the user sets a sensitivity and captures up to four
 * keys into each of two lists, then hands the result to a Handler. The constructor builds and
 * attaches the view, fills it from a LayoutGroup and a polar code, then registers with the
 * FloatingWindow context. Capture takes two steps: an add button sets waitingForClick and
 * pendingList and shows an overlay, and the next device report in onBleData that decodes to a key
 * joins that list. The package's listener classes share state through package-private fields; OK
 * posts message 103 from sendProfile, and cancel posts 108.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.KeyBinding3;
import com.tormeren.config.KeyCodes;
import com.tormeren.config.LayoutGroup;
import com.tormeren.floating.BleDataListener;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.Drawable2;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MouseSettingWindow implements View.OnClickListener, BleDataListener {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private TVRelativeLayout rootLayout;
    private TextView titleText;
    private TextView title1Text;
    private TextView title2Text;
    private TextView title3Text;
    private TextView title4Text;
    private View turnOnOffLayout;
    private View kbMouseLayout;
    private TextView cancelText;
    private TextView okText;
    TextView valueText;
    private Button minusButton;
    private Button plusButton;
    SeekBar seekBar;
    TextView add1Text;
    TextView add2Text;
    private GridView gridView1;
    private GridView gridView2;
    ImageView firstCheckbox;
    ImageView secondCheckbox;
    MouseKeyAdapter firstAdapter;
    MouseKeyAdapter secondAdapter;
    /**
     * Each entry is a Map with "id" holding the Integer key code and "name" its display name; the
     * list is shared with firstAdapter, the grid listener and sendProfile, and the add button
     * checks keep it at four entries or fewer.
     */
    List firstList = new ArrayList();
    List secondList = new ArrayList();
    private LayoutGroup profile = new LayoutGroup();
    View waitClickLayout;
    /**
     * True from an add button click until a report decodes to a key or the overlay is tapped;
     * while false, onBleData only logs.
     */
    boolean waitingForClick = false;
    /**
     * Which list the next captured key joins: 1 for firstList, 2 for secondList; -1 until an add
     * button has been clicked.
     */
    private int pendingList = -1;
    /**
     * Sent as the LayoutGroup id; normally seek bar progress plus one, set by
     * SensitivityChangeListener, but buildView sets it to the raw progress 63 before that listener
     * exists.
     */
    int sensitivity = 0;

    /**
     * buildView must run first because loadProfile writes to the widgets and adapters it creates;
     * the context must be a FloatingWindow, or the cast throws ClassCastException.
     */
    public MouseSettingWindow(Context context, Handler handler, LayoutGroup profile, int polar) {
        this.context = context;
        this.handler = handler;
        buildView();
        loadProfile(profile, polar);
        ((FloatingWindow) context).setCallback(this);
        // Paired with endSgameTraining in dismiss.
        AppUtils.startSgameTraining();
    }

    /**
     * A null profile leaves both lists empty and the sensitivity at the buildView default. The
     * polar code uses the same encoding as arg1 in sendProfile (1 first, 2 second, 3 both); any
     * other value leaves both checkboxes unchecked.
     */
    private void loadProfile(LayoutGroup profile, int polar) {
        this.profile = profile;
        if (this.profile != null) {
            // Progress is stored one below the id, so an id of 10 gives progress 9 and a shown
            // value of 10; when the progress changes, the attached listener also sets sensitivity
            // before the next lines set it again.
            seekBar.setProgress(this.profile.id - 1);
            valueText.setText(String.valueOf(this.profile.id));
            sensitivity = this.profile.id;

            // Only peripheral type 1 loads the stored points into the first list; buttons are
            // loaded for every type.
            if (DeviceExtras.peripheralType == 1) {
                for (int i = 0; i < this.profile.points.size(); i++) {
                    Map map = new HashMap();
                    map.put("id", ((KeyBinding3) this.profile.points.get(i)).keyCode);
                    map.put("name", KeyCodes.getKeyName(((KeyBinding3) this.profile.points.get(i)).keyCode));
                    firstList.add(map);
                    firstAdapter.notifyDataSetChanged();
                }
                if (this.profile.points.size() < 4) {
                    add1Text.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < this.profile.buttons.size(); i++) {
                Map map = new HashMap();
                map.put("id", ((KeyBinding3) this.profile.buttons.get(i)).keyCode);
                map.put("name", KeyCodes.getKeyName(((KeyBinding3) this.profile.buttons.get(i)).keyCode));
                secondList.add(map);
                secondAdapter.notifyDataSetChanged();
            }
            if (this.profile.buttons.size() < 4) {
                add2Text.setVisibility(View.VISIBLE);
            }
        }
        switch (polar) {
            case 1:
                firstCheckbox.setTag(true);
                firstCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
                break;
            case 2:
                secondCheckbox.setTag(true);
                secondCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
                break;
            case 3:
                firstCheckbox.setTag(true);
                firstCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
                secondCheckbox.setTag(true);
                secondCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
                break;
        }
    }

    /**
     * Inflates the layout, wires each control to its listener and attaches the root to the
     * WindowManager.
     */
    private void buildView() {
        rootLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_mouse, null);

        firstCheckbox = rootLayout.findViewById(ViewIds.checkbox_1);
        secondCheckbox = rootLayout.findViewById(ViewIds.checkbox_2);
        firstCheckbox.setTag(false);
        secondCheckbox.setTag(false);
        firstCheckbox.setOnClickListener(new FirstCheckboxListener(this));
        secondCheckbox.setOnClickListener(new SecondCheckboxListener(this));

        titleText = rootLayout.findViewById(ViewIds.tv_title);

        title1Text = rootLayout.findViewById(ViewIds.title_1);
        title2Text = rootLayout.findViewById(ViewIds.title_2);
        title3Text = rootLayout.findViewById(ViewIds.title_3);
        title4Text = rootLayout.findViewById(ViewIds.title_4);
        turnOnOffLayout = rootLayout.findViewById(ViewIds.layout_turn_on_off);
        kbMouseLayout = rootLayout.findViewById(ViewIds.layout_kbmouse);
        // Peripheral type 0 hides the on/off and keyboard-mouse sections and uses the first set of
        // texts; any other type shows those sections with the second set.
        if (DeviceExtras.peripheralType == 0) {
            turnOnOffLayout.setVisibility(View.GONE);
            kbMouseLayout.setVisibility(View.GONE);
            title1Text.setText("飞鼠灵敏度");
            title2Text.setText("飞鼠开关键（按住开启，松开关闭）");
            title3Text.setText("飞鼠开关键");
            title4Text.setText("设置后按住按键开启飞鼠，松开按键关闭飞鼠。手柄LT键为确定键。");
        } else {
            turnOnOffLayout.setVisibility(View.VISIBLE);
            kbMouseLayout.setVisibility(View.VISIBLE);
            title1Text.setText("鼠标灵敏度");
            title2Text.setText("鼠标开关键（按住开启，松开关闭）");
            title3Text.setText("按住开启，松开关闭");
            title4Text.setText("设置后按住按键可以开启鼠标，松开按键关闭鼠标。开启后鼠标左键是确定键。");
        }

        waitClickLayout = rootLayout.findViewById(ViewIds.layout_wait_click);
        ((TextView) waitClickLayout.findViewById(ViewIds.wait_click_text)).setText(KeyCodes.getWaitClickPrompt());
        // A tap anywhere on the wait overlay cancels the pending capture.
        waitClickLayout.setOnClickListener(new WaitClickCancelListener(this));

        cancelText = rootLayout.findViewById(ViewIds.tv_cancel);
        okText = rootLayout.findViewById(ViewIds.tv_ok);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        valueText = rootLayout.findViewById(ViewIds.value);
        seekBar = rootLayout.findViewById(ViewIds.seekbar);

        // This runs before SensitivityChangeListener is attached, so no callback fires, and both
        // sensitivity and the shown value are the raw 63, not 64.
        seekBar.setProgress(63);
        sensitivity = seekBar.getProgress();
        valueText.setText(String.valueOf(seekBar.getProgress()));
        minusButton = rootLayout.findViewById(ViewIds.btn_minus);
        plusButton = rootLayout.findViewById(ViewIds.btn_plus);
        plusButton.setOnClickListener(new PlusClickListener(this));
        minusButton.setOnClickListener(new MinusClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SensitivityChangeListener(this));

        add1Text = rootLayout.findViewById(ViewIds.add_1);
        add2Text = rootLayout.findViewById(ViewIds.add_2);
        add1Text.setOnClickListener(this);
        add2Text.setOnClickListener(this);

        gridView1 = rootLayout.findViewById(ViewIds.gridview_1);
        gridView2 = rootLayout.findViewById(ViewIds.gridview_2);
        // Both adapters are built over firstList and secondList, and every change to those lists
        // here and in the grid listeners is followed by notifyDataSetChanged.
        firstAdapter = new MouseKeyAdapter(context, gridView1, firstList);
        secondAdapter = new MouseKeyAdapter(context, gridView2, secondList);
        gridView1.setAdapter(firstAdapter);
        gridView2.setAdapter(secondAdapter);
        gridView1.setOnItemClickListener(new FirstGridItemClickListener(this));
        gridView2.setOnItemClickListener(new SecondGridItemClickListener(this));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Uses TYPE_TOAST with full-screen flags on API 19 to 24 unless the lower-cased
        // manufacturer contains the checked name; otherwise uses TYPE_PHONE, switched to
        // TYPE_SYSTEM_ERROR with full-screen flags when the AppUtils model check returns true.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19
                && Build.VERSION.SDK_INT < 25) {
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
        // FLAG_NOT_FOCUSABLE keeps the panel from taking input focus; FLAG_NOT_TOUCH_MODAL lets
        // touches outside its bounds reach windows behind it.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;

        windowManager.addView(rootLayout, params);
    }

    /**
     * Builds a new LayoutGroup from the current widgets: id from sensitivity, points and shapes
     * each from firstList, and buttons from secondList.
     */
    private void sendProfile() {
        LayoutGroup profile = new LayoutGroup();
        profile.id = sensitivity;
        for (int i = 0; i < firstList.size(); i++) {
            KeyBinding3 keyBinding = new KeyBinding3();
            // Unboxes the Integer stored under "id"; labels come from the stored names, not from a
            // fresh KeyCodes lookup.
            keyBinding.keyCode = (int) ((Map) firstList.get(i)).get("id");
            keyBinding.label = (String) ((Map) firstList.get(i)).get("name");
            profile.points.add(keyBinding);
        }

        for (int i = 0; i < firstList.size(); i++) {
            KeyBinding3 keyBinding = new KeyBinding3();
            keyBinding.keyCode = (int) ((Map) firstList.get(i)).get("id");
            keyBinding.label = (String) ((Map) firstList.get(i)).get("name");
            profile.shapes.add(keyBinding);
        }

        for (int i = 0; i < secondList.size(); i++) {
            KeyBinding3 keyBinding = new KeyBinding3();
            keyBinding.keyCode = (int) ((Map) secondList.get(i)).get("id");
            keyBinding.label = (String) ((Map) secondList.get(i)).get("name");
            profile.buttons.add(keyBinding);
        }

        Message message = new Message();
        message.what = 103;
        message.obj = profile;
        // bit 0: first checkbox checked, bit 1: second checkbox checked
        message.arg1 = ((boolean) firstCheckbox.getTag() == true ? 1 : 0) + ((boolean) secondCheckbox.getTag() == true ? 2 : 0);
        // Example: both checkboxes checked gives arg1 = 1 + 2 = 3, the same code that loadProfile
        // accepts as polar.
        handler.sendMessage(message);
    }

    /**
     * The null check makes a second call do nothing; the view is hidden before removal, and both
     * references are then cleared.
     */
    public void dismiss() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
            AppUtils.endSgameTraining();
        }
    }

    /**
     * Logs every report, but decodes bytes 4, 5, 8 and 9 into key codes only while waitingForClick
     * is true, so a report must be at least 10 bytes long. The first decoded code joins the list
     * chosen by pendingList, and the wait then ends.
     */
    @Override
    public void onBleData(byte[] bytes) {
        Log.e("mydatatest", "data:" + AppUtils.bytesToHex(bytes));
        if (waitingForClick) {
            int status1 = AppUtils.unsignedByteToInt(bytes[4]);
            int status2 = AppUtils.unsignedByteToInt(bytes[5]);
            int status3 = AppUtils.unsignedByteToInt(bytes[8]);
            int status4 = AppUtils.unsignedByteToInt(bytes[9]);

            // Translate the pressed buttons of the report into key codes
            List keyCodes = new ArrayList();
            // Type 0 adds one code per set bit, so several keys can show at once; only
            // keyCodes.get(0) is used, so check order picks the key. Example: status1 0x40 with
            // status2 0x01 adds 8 before 6, so 8 is stored; status1 0xC0 adds 7 then 6, so 7 is
            // stored.
            if (DeviceExtras.peripheralType == 0) {
                if ((status1 & 0x01) != 0) {
                    keyCodes.add(0);
                }
                if ((status1 & 0x02) != 0) {
                    keyCodes.add(1);
                }
                if ((status1 & 0x04) != 0) {
                    keyCodes.add(2);
                }
                if ((status1 & 0x08) != 0) {
                    keyCodes.add(3);
                }
                if ((status1 & 0x10) != 0) {
                    keyCodes.add(4);
                }
                if ((status1 & 0x20) != 0) {
                    keyCodes.add(5);
                }
                if ((status1 & 0x80) != 0) {
                    keyCodes.add(7);
                }
                if ((status2 & 0x01) != 0) {
                    keyCodes.add(8);
                }
                if ((status1 & 0x40) != 0) {
                    keyCodes.add(6);
                }
                if ((status2 & 0x02) != 0) {
                    keyCodes.add(9);
                }
                if ((status2 & 0x04) != 0) {
                    keyCodes.add(10);
                }
                if ((status2 & 0x08) != 0) {
                    keyCodes.add(11);
                }
                if ((status2 & 0x10) != 0) {
                    keyCodes.add(12);
                }
                if ((status2 & 0x20) != 0) {
                    keyCodes.add(13);
                }
                if ((status2 & 0x40) != 0) {
                    keyCodes.add(14);
                }
                if ((status2 & 0x80) != 0) {
                    keyCodes.add(15);
                }
                // Only bits 0x10, 0x08 and 0x01 of byte 8 and the low six bits of byte 9 are read;
                // other bits add nothing.
                if ((status3 & 0x10) != 0) {
                    keyCodes.add(18);
                }
                if ((status3 & 0x08) != 0) {
                    keyCodes.add(19);
                }
                if ((status3 & 0x01) != 0) {
                    keyCodes.add(20);
                }
                if ((status4 & 0x01) != 0) {
                    keyCodes.add(37);
                }
                if ((status4 & 0x02) != 0) {
                    keyCodes.add(38);
                }
                if ((status4 & 0x04) != 0) {
                    keyCodes.add(39);
                }
                if ((status4 & 0x08) != 0) {
                    keyCodes.add(40);
                }
                if ((status4 & 0x10) != 0) {
                    keyCodes.add(41);
                }
                if ((status4 & 0x20) != 0) {
                    keyCodes.add(42);
                }
            } else {
                // This exact combination returns before any code is added, which keeps the wait
                // open.
                if (status2 == 0 && status3 == 0 && status4 == Integer.parseInt("80", 16))
                    return;
                // When nonzero, byte 5 is added as its raw value, ahead of any code from byte 8 or
                // 9.
                if (status2 != 0) {
                    keyCodes.add(status2);
                }
                // Bytes 8 and 9 are matched on exact values, so a combined value such as byte 8
                // equal to 0x03 adds nothing. Example: byte 5 at 0, byte 8 at 0x20 and byte 9 at
                // 0x80 add only 108.
                if (status3 == Integer.parseInt("01", 16) || status3 == Integer.parseInt("10", 16)) {
                    keyCodes.add(109);
                }
                if (status3 == Integer.parseInt("02", 16) || status3 == Integer.parseInt("20", 16)) {
                    keyCodes.add(108);
                }
                if (status3 == Integer.parseInt("04", 16) || status3 == Integer.parseInt("40", 16)) {
                    keyCodes.add(111);
                }
                if (status3 == Integer.parseInt("08", 16) || status3 == Integer.parseInt("80", 16)) {
                    keyCodes.add(110);
                }
                if (status4 == Integer.parseInt("81", 16)) {
                    keyCodes.add(100);
                }
                if (status4 == Integer.parseInt("82", 16)) {
                    keyCodes.add(101);
                }
                if (status4 == Integer.parseInt("84", 16)) {
                    keyCodes.add(102);
                }
                if (status4 == Integer.parseInt("90", 16)) {
                    keyCodes.add(103);
                }
                if (status4 == Integer.parseInt("88", 16)) {
                    keyCodes.add(104);
                }
                if (status4 == Integer.parseInt("a0", 16)) {
                    keyCodes.add(105);
                }
                if (status4 == Integer.parseInt("c0", 16)) {
                    keyCodes.add(106);
                }
            }
            // Nothing decoded: returns with waitingForClick still true, so the next report is
            // tried.
            if (keyCodes.size() == 0)
                return;
            // The key joins the pending list, and that list's add button hides once it reaches
            // four entries; no duplicate check is made, so the same key can be added twice.
            switch (pendingList) {
                case 1:
                    Map map = new HashMap();
                    map.put("id", keyCodes.get(0));
                    map.put("name", KeyCodes.getKeyName((Integer) keyCodes.get(0)));
                    firstList.add(map);
                    firstAdapter.notifyDataSetChanged();
                    if (firstList.size() > 3) {
                        add1Text.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    Map map2 = new HashMap();
                    map2.put("id", keyCodes.get(0));
                    map2.put("name", KeyCodes.getKeyName((Integer) keyCodes.get(0)));
                    secondList.add(map2);
                    secondAdapter.notifyDataSetChanged();
                    if (secondList.size() > 3) {
                        add2Text.setVisibility(View.GONE);
                    }
                    break;
            }
            // The wait ends after one decoded key, so each add click captures at most one key.
            waitingForClick = false;
            waitClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel posts message 108 and OK posts the settings through sendProfile; neither calls
     * dismiss here. An add button shows a toast when its list already holds four keys and
     * otherwise starts a capture for that list.
     */
    @Override
    public void onClick(View view) {
        if (view == cancelText) {
            handler.sendEmptyMessage(108);
        } else if (view == okText) {
            sendProfile();
        } else if (view == add1Text) {
            if (firstList.size() == 4) {
                Toast.makeText(context, "最多添加4个！", Toast.LENGTH_SHORT).show();
            } else {
                // A second add click during a capture only retargets pendingList to the list
                // clicked last.
                waitingForClick = true;
                pendingList = 1;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == add2Text) {
            if (secondList.size() == 4) {
                Toast.makeText(context, "最多添加4个！", Toast.LENGTH_SHORT).show();
            } else {
                waitingForClick = true;
                pendingList = 2;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
