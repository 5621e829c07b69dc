package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ConfigSnapshot;
import com.tormeren.config.KeyCodes;
import com.tormeren.config.OverlayLabel;
import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.floating.layout.TVLinearLayout;
import com.tormeren.floating.layout.TVRelativeLayout;
import com.game.motionelf.ColorRes;
import com.game.motionelf.Drawable2;

import java.util.HashMap;
import java.util.Map;

/***
 * A floating panel for macro settings.
 */
public class MacroPanel implements View.OnClickListener {
    private Context context;
    private WindowManager windowManager;
    private TVRelativeLayout overlay, editPanel;
    TVRelativeLayout settingsPanel;
    Button toggleButton;
    private TextView countText;
    View horizontalGuide, verticalGuide;
    /**
     * Home positions of the 30 macro slots in unscaled units: three rows of ten, 85 apart. Both
     * arrays must have the same length, and slot i gets macro id i + 1.
     */
    private int[] xPositions = {235, 320, 405, 490, 575, 660, 745, 830, 915, 1000, 235, 320, 405, 490, 575, 660, 745, 830, 915, 1000, 235, 320, 405, 490, 575, 660, 745, 830, 915, 1000};
    private int[] yPositions = {300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 385, 385, 385, 385, 385, 385, 385, 385, 385, 385, 470, 470, 470, 470, 470, 470, 470, 470, 470, 470};
    /**
     * Maps slot index (Integer 0..29) to its FloatingButtonView. Filled once in addMacroButtons.
     */
    private Map buttons = new HashMap();
    FloatingButtonView clickedButton = null;
    FloatingButtonView selectedButton = null;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private MacroSettingWindow editDialog = null;

    private OverlayLabel macroConfig = null;
    private Handler callbackHandler;
    private int maxCount = 0;//可添加的宏个数上限

    //宏编辑面板
    public MacroPanel(Context context, Handler handler, OverlayLabel config) {
        this.context = context;
        this.callbackHandler = handler;
        screenWidth = ScreenMetrics.screenWidth;
        screenHeight = ScreenMetrics.screenHeight;
        // Order matters: buildOverlay creates overlay and countText, which addMacroButtons and
        // updateMacroButtons use. macroConfig must be set before addMacroButtons reads its id.
        buildOverlay();
        macroConfig = config;
        addMacroButtons();

        updateMacroButtons();
        // items must not be empty. A first item at ratio 0,0 is a blank default, so none of these
        // items counts as in use. Otherwise this panel's own items are taken out of the global
        // count: with macroStepCount 40 and 5 items, maxCount = 100 - 35 = 65.
        if (macroConfig.items.get(0).x == 0 && macroConfig.items.get(0).y == 0)
            maxCount = 100 - FloatingSettingPanel.macroStepCount;
        else
            maxCount = 100 - (FloatingSettingPanel.macroStepCount - macroConfig.items.size());
    }

    /**
     * Handler passed to the edit dialog. It holds this panel.
     */
    Handler handler = new SettingsMessageHandler(this);

    /**
     * The dialog is created once and reused. Later calls show it again and reload it with the new
     * settings instead of building another window.
     */
    private void showEditDialog(ConfigSnapshot config, String tag, boolean reset) {
        if (editDialog != null) {
            editDialog.show();
            editDialog.showSettings(config, tag, reset);
        } else {
            editDialog = new MacroSettingWindow(context, handler, config, tag, reset);
        }
    }

    /**
     * Copies the button's event fields into a new snapshot for the dialog. Its tag is the key name
     * followed by the 1-based macro id.
     */
    final void showMacroDialog(FloatingButtonView button) {
        ConfigSnapshot config = new ConfigSnapshot();
        config.type = button.rows;
        config.nextVkey = button.startX;
        config.waitTime = button.startY;
        config.duration = button.rightCode;
        config.angle = button.wheelCode;
        config.range = button.leftCode;
        config.radius = button.upCode;
        config.jsLink = button.downCode;
        showEditDialog(config, KeyCodes.getKeyName(macroConfig.id) + String.valueOf(button.getMacroId()), button.getReset());
    }

    /**
     * One listener and one set of press fields are shared by all 30 buttons, so only one press is
     * tracked at a time.
     */
    View.OnTouchListener touchListener = new MacroTouchListener(this);
    long pressTime = 0;//按下的时刻，精度毫秒
    float downRawX = 0;
    float downRawY = 0;
    float offsetX = 0;
    float offsetY = 0;

    /**
     * Creates all 30 slots up front, hidden and marked reset. X0/Y0 keep each slot's home position
     * so plus and reset can return it there. Buttons are 45 units square.
     */
    private void addMacroButtons() {
        for (int i = 0; i < xPositions.length; i++) {
            FloatingButtonView button = new FloatingButtonView(context);
            button.setBackgroundResource(KeyCodes.getKeyBackground(macroConfig.id));
            button.setX0((int) (xPositions[i] * ScreenMetrics.scale));
            button.setY0((int) (yPositions[i] * ScreenMetrics.scale));
            button.setX((int) (xPositions[i] * ScreenMetrics.scale));
            button.setY((int) (yPositions[i] * ScreenMetrics.scale));
            button.setPage(0);
            button.setMacroId(i + 1);
            button.setClickable(true);
            button.setOnTouchListener(touchListener);
            button.setJoystick(false);
            button.setVisibility(View.GONE);
            button.setReset(true);
            button.setLayoutParams(new RelativeLayout.LayoutParams((int) (45 * ScreenMetrics.scale), (int) (45 * ScreenMetrics.scale)));
            overlay.addView(button);
            buttons.put(i, button);
        }
    }

    /**
     * Shows one button per stored item, in order. More than 30 items would reach a slot that does
     * not exist. countText ends at the item count.
     */
    private void updateMacroButtons() {
        for (int j = 0; j < macroConfig.items.size(); j++) {
            countText.setText(String.valueOf(j + 1));
            // A first item at 0,0 is the blank default: the button goes to its home slot with
            // startY 25, rightCode 13 and rows 1. Any other item centers the button on its stored
            // ratio, e.g. 1920 * 0.5 - 45 / 2 = 938 with integer halving. Layout params are read
            // because the view may not be laid out yet.
            if (j == 0 && macroConfig.items.get(j).x == 0 && macroConfig.items.get(j).y == 0) {//直接设置为默认
                ((FloatingButtonView) buttons.get(j)).setX(((FloatingButtonView) buttons.get(j)).getX0());
                ((FloatingButtonView) buttons.get(j)).setY(((FloatingButtonView) buttons.get(j)).getY0());
                ((FloatingButtonView) buttons.get(j)).startY = 25;
                ((FloatingButtonView) buttons.get(j)).rightCode = 13;
                ((FloatingButtonView) buttons.get(j)).setReset(true);
                ((FloatingButtonView) buttons.get(j)).rows = 1;
            } else {
                ((FloatingButtonView) buttons.get(j)).setX(screenWidth * macroConfig.items.get(j).x - ((FloatingButtonView) buttons.get(j)).getLayoutParams().width / 2);
                ((FloatingButtonView) buttons.get(j)).setY(screenHeight * macroConfig.items.get(j).y - ((FloatingButtonView) buttons.get(j)).getLayoutParams().height / 2);
                ((FloatingButtonView) buttons.get(j)).startY = macroConfig.items.get(j).waitTime;
                ((FloatingButtonView) buttons.get(j)).rightCode = macroConfig.items.get(j).duration;
                ((FloatingButtonView) buttons.get(j)).setReset(false);
                ((FloatingButtonView) buttons.get(j)).rows = macroConfig.items.get(j).type;
            }
            ((FloatingButtonView) buttons.get(j)).startX = macroConfig.items.get(j).nextVkey;
            ((FloatingButtonView) buttons.get(j)).wheelCode = macroConfig.items.get(j).angle;
            ((FloatingButtonView) buttons.get(j)).leftCode = macroConfig.items.get(j).range;
            ((FloatingButtonView) buttons.get(j)).upCode = macroConfig.items.get(j).radius;
            ((FloatingButtonView) buttons.get(j)).downCode = macroConfig.items.get(j).jsLink;
            ((FloatingButtonView) buttons.get(j)).setVisibility(View.VISIBLE);
        }
        for (int j = macroConfig.items.size() - 1; j < buttons.size(); j++) {
        }
    }

    /**
     * A second call finds overlay null and only closes the edit dialog again.
     */
    public void dismiss() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
            windowManager.removeView(overlay);
            windowManager = null;
            overlay = null;
        }
        dismissEditDialog();
    }


    /**
     * Builds the full-screen overlay and adds it to the window manager. Clickable views carry
     * Integer tags that onClick switches on: 100 overlay, 101 toggle, 111 minus, 112 plus, 113
     * done.
     */
    private void buildOverlay() {
        overlay = new TVRelativeLayout(context);
        // Half-transparent black, alpha 0x80.
        overlay.setBackgroundColor(Color.parseColor("#80000000"));
        overlay.setTag(100);
        overlay.setOnClickListener(this);

        editPanel = new TVRelativeLayout(context);
        RelativeLayout.LayoutParams editPanelParams = new RelativeLayout.LayoutParams(
                (int) (650 * ScreenMetrics.scale), (int) (225 * ScreenMetrics.scale));
        editPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        editPanelParams.topMargin = (int) (90 * ScreenMetrics.scale);
        editPanel.setLayoutParams(editPanelParams);

        settingsPanel = new TVRelativeLayout(context);
        settingsPanel.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_19));
        RelativeLayout.LayoutParams settingsPanelParams = new RelativeLayout.LayoutParams(
                (int) (600 * ScreenMetrics.scale), (int) (150 * ScreenMetrics.scale));
        settingsPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        settingsPanelParams.topMargin = (int) (25 * ScreenMetrics.scale);
        settingsPanel.setLayoutParams(settingsPanelParams);

        TVLinearLayout ly_btns = new TVLinearLayout(context);
        ly_btns.setOrientation(LinearLayout.HORIZONTAL);
        ly_btns.setGravity(Gravity.CENTER_VERTICAL);

        TextView btnMinus = new TextView(context);
        btnMinus.setText("-");
        btnMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * ScreenMetrics.scale);
        btnMinus.setTextColor(Color.parseColor("#ffffff"));
        btnMinus.setGravity(Gravity.CENTER);
        btnMinus.setBackgroundResource(Drawable2.bg_black_5_stroke_white);
        btnMinus.setOnClickListener(this);
        btnMinus.setTag(111);
        LinearLayout.LayoutParams minusParams = new LinearLayout.LayoutParams(
                (int) (40 * ScreenMetrics.scale), (int) (40 * ScreenMetrics.scale));
        minusParams.leftMargin = (int) (40 * ScreenMetrics.scale);
        btnMinus.setLayoutParams(minusParams);
        ly_btns.addView(btnMinus);

        countText = new TextView(context);
        countText.setText("0");
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * ScreenMetrics.scale);
        countText.setTextColor(Color.parseColor("#ffffff"));
        countText.setGravity(Gravity.CENTER);
        countText.setBackgroundResource(Drawable2.bg_black_5_stroke_white);
        LinearLayout.LayoutParams countTextParams = new LinearLayout.LayoutParams(
                (int) (70 * ScreenMetrics.scale), (int) (40 * ScreenMetrics.scale));
        countTextParams.leftMargin = (int) (30 * ScreenMetrics.scale);
        countText.setLayoutParams(countTextParams);
        ly_btns.addView(countText);

        TextView btnPlus = new TextView(context);
        btnPlus.setText("+");
        btnPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * ScreenMetrics.scale);
        btnPlus.setTextColor(Color.parseColor("#ffffff"));
        btnPlus.setGravity(Gravity.CENTER);
        btnPlus.setBackgroundResource(Drawable2.bg_black_5_stroke_white);
        btnPlus.setOnClickListener(this);
        btnPlus.setTag(112);
        LinearLayout.LayoutParams plusParams = new LinearLayout.LayoutParams(
                (int) (40 * ScreenMetrics.scale), (int) (40 * ScreenMetrics.scale));
        plusParams.leftMargin = (int) (30 * ScreenMetrics.scale);
        btnPlus.setLayoutParams(plusParams);
        ly_btns.addView(btnPlus);

        TextView btnComplete = new TextView(context);
        btnComplete.setText("完成");
        btnComplete.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * ScreenMetrics.scale);
        btnComplete.setTextColor(Color.parseColor("#000000"));
        btnComplete.setGravity(Gravity.CENTER);
        btnComplete.setBackgroundResource(Drawable2.bg_green_7);
        btnComplete.setOnClickListener(this);
        btnComplete.setTag(113);
        LinearLayout.LayoutParams completeParams = new LinearLayout.LayoutParams(
                (int) (120 * ScreenMetrics.scale), (int) (40 * ScreenMetrics.scale));
        completeParams.leftMargin = (int) (30 * ScreenMetrics.scale);
        btnComplete.setLayoutParams(completeParams);
        ly_btns.addView(btnComplete);

        RelativeLayout.LayoutParams ly_btns_params = new RelativeLayout.LayoutParams(
                (int) (600 * ScreenMetrics.scale), (int) (100 * ScreenMetrics.scale));
        ly_btns_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ly_btns.setLayoutParams(ly_btns_params);
        settingsPanel.addView(ly_btns);

        TextView tv_hint = new TextView(context);
        tv_hint.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_18));
        tv_hint.setText("点击+-设置宏动作数量，点击图标设置事件");
        tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21 * ScreenMetrics.scale);
        tv_hint.setTextColor(Color.parseColor("#ffffff"));
        tv_hint.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tv_hint_params = new RelativeLayout.LayoutParams(
                (int) (600 * ScreenMetrics.scale), (int) (50 * ScreenMetrics.scale));
        tv_hint_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv_hint_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_hint.setLayoutParams(tv_hint_params);
        settingsPanel.addView(tv_hint);
        editPanel.addView(settingsPanel);
        RelativeLayout.LayoutParams toggleBtnParams = new RelativeLayout.LayoutParams(
                (int) (50 * ScreenMetrics.scale), (int) (50 * ScreenMetrics.scale));
        toggleButton = new Button(context);
        toggleButton.setBackgroundResource(Drawable2.x9_minus);
        toggleButton.setLayoutParams(toggleBtnParams);
        toggleButton.setTag(101);
        toggleButton.setOnClickListener(this);
        editPanel.addView(toggleButton);
        overlay.addView(editPanel);

        // Guide lines are 1 unit thick and start hidden. The touch listener moves them through the
        // dragged button's center.
        RelativeLayout.LayoutParams guideLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1 * ScreenMetrics.scale));
        guideLineParams.topMargin = (int) (90 * ScreenMetrics.scale);
        horizontalGuide = new View(context);
        horizontalGuide.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        horizontalGuide.setLayoutParams(guideLineParams);
        horizontalGuide.setTag(121);
        horizontalGuide.setVisibility(View.INVISIBLE);
        overlay.addView(horizontalGuide);
        RelativeLayout.LayoutParams guideLineParams1 = new RelativeLayout.LayoutParams((int) (1 * ScreenMetrics.scale), ViewGroup.LayoutParams.MATCH_PARENT);
        guideLineParams1.leftMargin = (int) (90 * ScreenMetrics.scale);
        verticalGuide = new View(context);
        verticalGuide.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        verticalGuide.setLayoutParams(guideLineParams1);
        verticalGuide.setTag(122);
        verticalGuide.setVisibility(View.INVISIBLE);
        overlay.addView(verticalGuide);


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Window type rule: API 19 to 24, unless Build.MANUFACTURER contains the string tested
        // here, uses TYPE_TOAST. All others use TYPE_PHONE, replaced by TYPE_SYSTEM_ERROR when
        // AppUtils.isVivoModel() is true. Full-screen and in-screen flags are set only in those
        // two special cases.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            if (AppUtils.isVivoModel()) {
                windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }
        }
        // Not focusable and not touch modal: the overlay takes no key input, and touches outside
        // its bounds pass to windows behind.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.format = PixelFormat.TRANSPARENT;
        windowManager.addView(overlay, windowParams);
    }

    private void dismissEditDialog() {
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener needs an Integer tag, or the unboxing cast fails.
        int id = (int) v.getTag();
        switch (id) {
            case 100:
                // Tapping empty overlay shrinks the selected button back to normal size.
                if (selectedButton != null) {
                    selectedButton.setScaleX(1f);
                    selectedButton.setScaleY(1f);
                    selectedButton = null;
                }
                break;
            case 101:
                if (settingsPanel.getVisibility() == View.GONE) {
                    settingsPanel.setVisibility(View.VISIBLE);
                    toggleButton.setBackgroundResource(Drawable2.x9_minus);
                } else {
                    settingsPanel.setVisibility(View.GONE);
                    toggleButton.setBackgroundResource(Drawable2.x9_plus);
                }
                break;

            // Counts visible buttons and hides the highest one. This assumes visible slots are
            // contiguous from 0, so a count of a means slot a - 1 is last. At least one action
            // always remains.
            case 111://minus
                int a = 0;
                for (int minus_j = 0; minus_j < buttons.size(); minus_j++) {
                    if (((FloatingButtonView) buttons.get(minus_j)).getVisibility() == View.VISIBLE) {
                        a = a + 1;
                    }
                }
                if (a > 1) {
                    countText.setText(String.valueOf(a - 1));
                    ((FloatingButtonView) buttons.get(a - 1)).setVisibility(View.GONE);//a个中才有a-1个元素
                    ((FloatingButtonView) buttons.get(a - 1)).setReset(true);
                } else
                    AppUtils.showToast("不能减了");
                break;

            // Shows the next hidden slot at its home position with default events. Two limits
            // apply: maxCount for the global total of 100, and the 30 slots of this panel.
            case 112://plus
                int b = 0;
                for (int plus_j = 0; plus_j < buttons.size(); plus_j++) {
                    if (((FloatingButtonView) buttons.get(plus_j)).getVisibility() == View.VISIBLE) {
                        b = b + 1;
                    }
                }
                LogUtil.logDebug( "b:" + b + "  max_number:" + maxCount);
                if (b >= maxCount) {
                    AppUtils.showToast("所有宏个数已达到100个，不能再添加！");
                } else {
                    if (b < 30) {
                        countText.setText(String.valueOf(b + 1));
                        ((FloatingButtonView) buttons.get(b)).setX(((FloatingButtonView) buttons.get(b)).getX0());
                        ((FloatingButtonView) buttons.get(b)).setY(((FloatingButtonView) buttons.get(b)).getY0());
                        ((FloatingButtonView) buttons.get(b)).setVisibility(View.VISIBLE);

                        ((FloatingButtonView) buttons.get(b)).startY = 25;
                        ((FloatingButtonView) buttons.get(b)).rightCode = 13;
                        ((FloatingButtonView) buttons.get(b)).rows = 1;
                    } else
                        AppUtils.showToast("不能加了");
                }
                break;

            case 113://完成
                // Rebuilds items from the visible buttons in slot order, storing each center as a
                // fraction of the screen: (938 + 45 / 2) / 1920 = 0.5. The config object itself is
                // sent back as message 0, so the receiver gets this same instance.
                macroConfig.items.clear();
                for (int g = 0; g < buttons.size(); g++)
                    if (((FloatingButtonView) buttons.get(g)).getVisibility() == View.VISIBLE) {
                        ConfigSnapshot snapshot = new ConfigSnapshot();
                        float preX = ((FloatingButtonView) buttons.get(g)).getX();
                        snapshot.x = (preX + ((FloatingButtonView) buttons.get(g)).getWidth() / 2) / screenWidth;
                        float preY = ((FloatingButtonView) buttons.get(g)).getY();
                        snapshot.y = (preY + ((FloatingButtonView) buttons.get(g)).getHeight() / 2) / screenHeight;
                        snapshot.type = ((FloatingButtonView) buttons.get(g)).rows;
                        snapshot.nextVkey = ((FloatingButtonView) buttons.get(g)).startX;
                        snapshot.waitTime = ((FloatingButtonView) buttons.get(g)).startY;
                        snapshot.duration = ((FloatingButtonView) buttons.get(g)).rightCode;
                        snapshot.angle = ((FloatingButtonView) buttons.get(g)).wheelCode;
                        snapshot.range = ((FloatingButtonView) buttons.get(g)).leftCode;
                        snapshot.radius = ((FloatingButtonView) buttons.get(g)).upCode;
                        snapshot.jsLink = ((FloatingButtonView) buttons.get(g)).downCode;
                        macroConfig.items.add(snapshot);
                    }
                Message msgc = new Message();
                msgc.what = 0;
                msgc.obj = macroConfig;
                callbackHandler.sendMessage(msgc);
                break;
            default:
                break;
        }
    }
}
