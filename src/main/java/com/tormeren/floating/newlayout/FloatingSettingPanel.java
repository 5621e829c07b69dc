/*
 * Draws the stored key layout of the game in front over the screen and lets it be edited in place.
 * The constructor attaches an untouchable full-screen window and loads a profile through refresh;
 * startEdit makes the window touchable and shows the tool bar, and endEdit makes it untouchable
 * again and reloads from storage, dropping unsaved changes. Each label carries its model object as
 * its tag, so taps and drags act on the profile directly. Setting windows report through
 * resultHandler, and applyKeyResult swaps the selected entry for their result, while profile,
 * selectedObject and the editing flag are shared by every path.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.config.KeyBinding;
import com.tormeren.config.KeyBinding2;
import com.tormeren.config.KeyCodes;
import com.tormeren.config.OverlayLabel;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.BleDataListener;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;

import java.util.ArrayList;

/**
 * The key layout of the game in front, drawn over it: one label per touch key, stick and macro at
 * its place on the screen. In edit mode the labels can be dragged, a tap opens the matching
 * setting window (KeySettingPanel; JoystickSettingWindow, or JoystickSettingWindow2 for the
 * keyboard's WASD stick; FloatingSettingDialog for the mouse view; MouseSettingWindow), and save
 * hands the edited profile to SaveConfigDialog, whose result goes to applyHandler. Add waits, as
 * the setting windows do, for a pad key or stick (or a keyboard key or mouse button) and opens its
 * window with defaults; the new key joins the layout when that window says OK.
 */
public class FloatingSettingPanel implements View.OnClickListener, BleDataListener {
    /**
     * Pad report bits, {byte, mask, key}, in the order the setting windows read them.
     */
    private static final int[][] PAD_KEYS = {{4, 0x01, 0}, {4, 0x02, 1}, {4, 0x04, 2}, {4, 0x08, 3}, {4, 0x10, 4},
            {4, 0x20, 5}, {4, 0x80, 7}, {5, 0x01, 8}, {4, 0x40, 6}, {5, 0x02, 9}, {5, 0x04, 10}, {5, 0x08, 11},
            {5, 0x10, 12}, {5, 0x20, 13}, {5, 0x40, 14}, {5, 0x80, 15}, {8, 0x10, 18}, {8, 0x08, 19}, {8, 0x01, 20},
            {9, 0x01, 37}, {9, 0x02, 38}, {9, 0x04, 39}, {9, 0x08, 40}, {9, 0x10, 41}, {9, 0x20, 42}};
    /**
     * Keyboard report values, {byte, value, key}: a modifier (byte 8), else a mouse button (byte 9),
     * each matched whole, as KeySettingPanel reads them.
     */
    private static final int[][] KEYBOARD_KEYS = {{8, 0x01, 109}, {8, 0x10, 109}, {8, 0x02, 108}, {8, 0x20, 108},
            {8, 0x04, 111}, {8, 0x40, 111}, {8, 0x08, 110}, {8, 0x80, 110}, {9, 0x81, 100}, {9, 0x82, 101},
            {9, 0x84, 102}, {9, 0x90, 103}, {9, 0x88, 104}, {9, 0xa0, 105}, {9, 0xc0, 106}};

    /**
     * Macro steps in the profile being edited, all macros together; the macro editor allows 100.
     */
    public static int macroStepCount = 0;

    Context context;
    /**
     * The owner's handler: Cancel sends it 404 and SaveConfigDialog is given it for its result.
     */
    Handler applyHandler;
    /**
     * Every setting window opened here is given this handler rather than applyHandler.
     */
    Handler resultHandler = new PanelResultHandler(this);
    WindowManager windowManager;
    FrameLayout rootLayout;
    /**
     * Holds only the labels, so drawLabels can clear it without removing the tool bar or the
     * prompt.
     */
    FrameLayout keyLayer;
    LinearLayout toolLayout;
    Button saveButton;
    Button mouseButton;
    Button cancelButton;
    Button addButton;
    TextView waitText;
    /**
     * True from a tap on Add until the first key found in a report; onBleData ignores reports
     * otherwise.
     */
    boolean waitingForKey = false;
    /**
     * A copy taken by refresh, or an empty profile made by startEdit; drags and setting results
     * change this object, not the stored set.
     */
    Profile profile = null;
    boolean editing = false;
    /**
     * The model object whose setting window is open; applyKeyResult uses it to find what to
     * replace.
     */
    Object selectedObject = null;
    KeySettingPanel keyPanel = null;
    JoystickSettingWindow joystickWindow = null;
    JoystickSettingWindow2 wasdWindow = null;
    FloatingSettingDialog sensitivityDialog = null;
    MouseSettingWindow mouseWindow = null;
    SaveConfigDialog saveDialog = null;
    ArrayList labels = new ArrayList();

    /**
     * createView must run before refresh, whose drawLabels writes into keyLayer.
     */
    public FloatingSettingPanel(Context context, Handler applyHandler) {
        this.context = context;
        this.applyHandler = applyHandler;
        createView();
        refresh();
    }

    private void createView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootLayout = new FrameLayout(context);
        keyLayer = new FrameLayout(context);
        // keyLayer goes in first, so the tool bar and prompt added later are drawn above the
        // labels.
        rootLayout.addView(keyLayer, new FrameLayout.LayoutParams(-1, -1));
        toolLayout = new LinearLayout(context);
        toolLayout.setOrientation(LinearLayout.HORIZONTAL);
        saveButton = new Button(context);
        saveButton.setText("保存");
        mouseButton = new Button(context);
        mouseButton.setText("鼠标设置");
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        addButton = new Button(context);
        addButton.setText("添加按键");
        saveButton.setOnClickListener(this);
        mouseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        toolLayout.addView(addButton);
        toolLayout.addView(saveButton);
        toolLayout.addView(mouseButton);
        toolLayout.addView(cancelButton);
        FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(-2, -2);
        toolParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(toolLayout, toolParams);
        toolLayout.setVisibility(View.GONE);
        waitText = new TextView(context);
        waitText.setText(KeyCodes.getWaitClickText());
        waitText.setTextColor(Color.WHITE);
        waitText.setBackgroundColor(0xC0000000);
        waitText.setOnClickListener(this);
        waitText.setVisibility(View.GONE);
        rootLayout.addView(waitText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // Attached at once but untouchable, so the layout shows over the game from construction
        // on.
        windowManager.addView(rootLayout, windowParams(false));
    }

    private WindowManager.LayoutParams windowParams(boolean touchable) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 2038 is TYPE_APPLICATION_OVERLAY, which API 26 and later require for overlays; 2002 is
        // TYPE_PHONE for older releases.
        params.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (!touchable) {
            // While only shown, the layout must not take the touches meant for the game.
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        params.gravity = Gravity.CENTER;
        // Full screen, so a label's margins are measured against the whole display and match the
        // fractions stored in the keys.
        params.width = -1;
        params.height = -1;
        params.format = PixelFormat.TRANSLUCENT;
        return params;
    }

    /**
     * Reads slot 0 of the stored list of the connected peripheral again and redraws the labels.
     */
    public void refresh() {
        // While editing, the in-memory profile holds unsaved changes that a reload would
        // overwrite, so refresh does nothing then.
        if (editing) {
            return;
        }
        Profile active = null;
        ProfileSet set = ProfileStore.getLocalProfile(FloatingConfig.currentMode);
        if (set != null) {
            // A peripheralType of 0 picks the portrait list; any other value picks the landscape
            // list.
            ArrayList list = DeviceExtras.peripheralType == 0 ? set.portraitProfiles : set.landscapeProfiles;
            if (list.size() > 0) {
                // A copy, so dragging or replacing entries leaves the stored set alone until a
                // save.
                active = ((Profile) list.get(0)).copy();
            }
        }
        // Stays null when the game has no stored set or the list is empty; drawLabels then clears
        // the layer and draws nothing.
        this.profile = active;
        drawLabels();
    }

    void drawLabels() {
        // Everything is rebuilt from profile, and macroStepCount restarts at 0 so it counts only
        // this profile's steps.
        keyLayer.removeAllViews();
        labels.clear();
        macroStepCount = 0;
        if (profile == null) {
            return;
        }
        for (int i = 0; i < profile.touchPoints.size(); i++) {
            KeyBinding2 key = (KeyBinding2) profile.touchPoints.get(i);
            // Keys with show 0 get a label only while editing, so they can still be moved or
            // changed.
            if (editing || key.show != 0) {
                addLabel(key, KeyCodes.getKeyName(key.keyCode), key.x, key.y);
            }
        }
        for (int i = 0; i < profile.buttons.size(); i++) {
            KeyBinding stick = (KeyBinding) profile.buttons.get(i);
            addLabel(stick, KeyCodes.getDisplayName(stick.label), stick.x, stick.y);
        }
        for (int i = 0; i < profile.overlays.size(); i++) {
            OverlayLabel macro = (OverlayLabel) profile.overlays.get(i);
            // Steps of every macro are counted, even of those that get no label.
            macroStepCount += macro.items.size();
            // A macro with no steps has no first step to take a place from, so it is not drawn.
            if (macro.items.size() > 0) {
                addLabel(macro, KeyCodes.getKeyName(macro.id), macro.items.get(0).x, macro.items.get(0).y);
            }
        }
    }

    private void addLabel(Object target, String text, float x, float y) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x80000000);
        label.setGravity(Gravity.CENTER);
        // The tag links the view back to its model object; onClick and moveLabel both act on that
        // tag.
        label.setTag(target);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // Stored places are screen fractions: x 0.5 on a 1080-pixel-wide screen gives a left
        // margin of 540.
        params.leftMargin = (int) (x * width);
        params.topMargin = (int) (y * height);
        label.setOnClickListener(this);
        // Each label gets its own drag listener, which does nothing outside edit mode.
        label.setOnTouchListener(new LabelDragListener(this));
        keyLayer.addView(label, params);
        labels.add(label);
    }

    /**
     * Moves a dragged label and stores its new place, as a fraction of the screen, in its key.
     */
    void moveLabel(View label, float rawX, float rawY) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) label.getLayoutParams();
        // The finger's raw screen position becomes the label's top-left corner, then is stored as
        // a fraction: rawX 270 on a 1080-pixel width stores x 0.25.
        params.leftMargin = (int) rawX;
        params.topMargin = (int) rawY;
        label.setLayoutParams(params);
        float fx = rawX / width;
        float fy = rawY / height;
        Object target = label.getTag();
        // For a macro only the first step is moved; its other steps keep their places.
        if (target instanceof KeyBinding2) {
            ((KeyBinding2) target).x = fx;
            ((KeyBinding2) target).y = fy;
        } else if (target instanceof KeyBinding) {
            ((KeyBinding) target).x = fx;
            ((KeyBinding) target).y = fy;
        } else if (target instanceof OverlayLabel && ((OverlayLabel) target).items.size() > 0) {
            ((OverlayLabel) target).items.get(0).x = fx;
            ((OverlayLabel) target).items.get(0).y = fy;
        }
    }

    /**
     * Edit mode: the layout takes the touches and shows its tool bar.
     */
    public void startEdit() {
        if (profile == null) {
            // With no stored layout an empty profile is made, so Add and save have something to
            // fill.
            profile = new Profile();
        }
        editing = true;
        toolLayout.setVisibility(View.VISIBLE);
        // Touchable now, so the labels and tool bar receive touches instead of the game.
        windowManager.updateViewLayout(rootLayout, windowParams(true));
        rootLayout.setVisibility(View.VISIBLE);
        // Redrawn so that hidden keys appear too.
        drawLabels();
    }

    public void endEdit() {
        // Any open setting window closes first, so none outlives the edit session.
        closeDialogs();
        waitingForKey = false;
        waitText.setVisibility(View.GONE);
        // Must be cleared before refresh, which returns early while editing and would keep the
        // edited copy.
        editing = false;
        toolLayout.setVisibility(View.GONE);
        // After dismiss the root is gone and is not updated.
        if (rootLayout != null) {
            windowManager.updateViewLayout(rootLayout, windowParams(false));
        }
        refresh();
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Only visibility changes; the window stays attached.
     */
    public void show() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return rootLayout != null && rootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Each window is closed by its own method and its field set to null, so later checks see
     * nothing open.
     */
    void closeDialogs() {
        if (keyPanel != null) {
            keyPanel.destroy();
            keyPanel = null;
        }
        if (joystickWindow != null) {
            joystickWindow.release();
            joystickWindow = null;
        }
        if (wasdWindow != null) {
            wasdWindow.dismiss();
            wasdWindow = null;
        }
        if (sensitivityDialog != null) {
            sensitivityDialog.dismiss();
            sensitivityDialog = null;
        }
        if (mouseWindow != null) {
            mouseWindow.dismiss();
            mouseWindow = null;
        }
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
    }

    public void dismiss() {
        closeDialogs();
        // The root is set to null so show, hide, isShowing and endEdit skip it, and a second
        // dismiss removes nothing.
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }
    }

    /**
     * A result of KeySettingPanel (101): a key binding replaces the selected entry, a macro
     * replaces the selected key or macro.
     */
    void applyKeyResult(Object result) {
        // With no profile or no selection the result has nowhere to go and is dropped.
        if (profile == null || selectedObject == null) {
            return;
        }
        // Both lists are searched, since the selection can be a key or a macro and the result may
        // be of the other kind.
        int keyIndex = profile.touchPoints.indexOf(selectedObject);
        int macroIndex = profile.overlays.indexOf(selectedObject);
        // Middle of the screen and code 0 are used when the selection is neither a key nor a macro
        // with steps.
        float x = 0.5f;
        float y = 0.5f;
        int keyCode = 0;
        if (selectedObject instanceof KeyBinding2) {
            x = ((KeyBinding2) selectedObject).x;
            y = ((KeyBinding2) selectedObject).y;
            keyCode = ((KeyBinding2) selectedObject).keyCode;
        } else if (selectedObject instanceof OverlayLabel && ((OverlayLabel) selectedObject).items.size() > 0) {
            x = ((OverlayLabel) selectedObject).items.get(0).x;
            y = ((OverlayLabel) selectedObject).items.get(0).y;
            keyCode = ((OverlayLabel) selectedObject).id;
        }
        // The old entry is removed and the result added, so the edited entry moves to the end of
        // its list.
        if (keyIndex >= 0) {
            profile.touchPoints.remove(keyIndex);
        }
        if (macroIndex >= 0) {
            profile.overlays.remove(macroIndex);
        }
        if (result instanceof KeyBinding2) {
            KeyBinding2 key = (KeyBinding2) result;
            // The result takes the old entry's code and place; a key with code 5 at (0.3, 0.7)
            // becomes a key with code 5 at (0.3, 0.7) whatever the window set.
            key.keyCode = keyCode;
            key.keyName = KeyCodes.getKeyName(keyCode);
            key.x = x;
            key.y = y;
            profile.touchPoints.add(key);
        } else if (result instanceof OverlayLabel) {
            OverlayLabel macro = (OverlayLabel) result;
            macro.id = keyCode;
            macro.text = KeyCodes.getKeyName(keyCode);
            profile.overlays.add(macro);
        }
        // Cleared so that a further result without a new selection is dropped.
        selectedObject = null;
        drawLabels();
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            if (profile != null) {
                // An earlier save dialog is dismissed so only one is open.
                if (saveDialog != null) {
                    saveDialog.dismiss();
                }
                saveDialog = new SaveConfigDialog(context, applyHandler, profile, 0);
            }
        } else if (view == cancelButton) {
            // Cancel only sends 404 to applyHandler; nothing is closed or reset here.
            applyHandler.sendEmptyMessage(404);
        } else if (view == addButton || view == waitText) {
            // the prompt, tapped, stops waiting
            waitingForKey = view == addButton;
            waitText.setVisibility(waitingForKey ? View.VISIBLE : View.GONE);
            if (waitingForKey) {
                ((FloatingWindow) context).setCallback(this);
                AppUtils.startSgameTraining();
            } else {
                AppUtils.endSgameTraining();
            }
        } else if (view == mouseButton) {
            if (profile != null) {
                // The mouse settings need a section; an empty one is made when the profile has
                // none.
                if (profile.section == null) {
                    profile.section = new com.tormeren.config.LayoutGroup();
                }
                if (mouseWindow != null) {
                    mouseWindow.dismiss();
                }
                mouseWindow = new MouseSettingWindow(context, resultHandler, profile.section, DeviceExtras.peripheralType);
            }
        } else if (editing && view.getTag() != null) {
            selectedObject = view.getTag();
            // With peripheralType 0 a stick opens the stick window; with any other type a stick
            // opens the WASD window and key 116 opens the sensitivity dialog.
            if (selectedObject instanceof KeyBinding && DeviceExtras.peripheralType == 0) {
                joystickWindow = new JoystickSettingWindow(context, resultHandler, (KeyBinding) selectedObject, false);
            } else if (selectedObject instanceof KeyBinding) {
                // keyboard and mouse: the WASD stick window
                wasdWindow = new JoystickSettingWindow2(context, resultHandler, (KeyBinding) selectedObject, false);
            } else if (DeviceExtras.peripheralType != 0 && selectedObject instanceof KeyBinding2
                    && ((KeyBinding2) selectedObject).keyCode == 116) {
                // the mouse view key: its two sensitivities
                sensitivityDialog = new FloatingSettingDialog(context, resultHandler, (KeyBinding2) selectedObject, false);
            } else {
                // The earlier key panel is destroyed so only one is open.
                if (keyPanel != null) {
                    keyPanel.destroy();
                }
                keyPanel = new KeySettingPanel(context, resultHandler, selectedObject, false);
            }
        }
    }

    /**
     * While Add waits: the first key (buttons before sticks) of a report becomes a new key or
     * stick at the middle of the screen, and its window opens with defaults.
     */
    @Override
    public void onBleData(byte[] data) {
        // pressedKey runs only while waiting and with a profile; otherwise code is -1 and the
        // report is ignored.
        int code = waitingForKey && profile != null ? pressedKey(data) : -1;
        if (code < 0) {
            return;
        }
        // Waiting stops at the first key found, so later reports open no more windows.
        waitingForKey = false;
        waitText.setVisibility(View.GONE);
        // 240 and 241 are the codes pressedKey returns for a pushed stick, so they become a stick
        // binding rather than a key.
        if (code == 240 || code == 241) {
            KeyBinding stick = new KeyBinding();
            stick.keyCode = code;
            stick.label = KeyCodes.getKeyName(code);
            stick.type = 1;
            stick.x = 0.5f;
            stick.y = 0.5f;
            selectedObject = stick;
            joystickWindow = new JoystickSettingWindow(context, resultHandler, stick, true);
        } else {
            KeyBinding2 key = new KeyBinding2();
            key.keyCode = code;
            key.x = 0.5f;
            key.y = 0.5f;
            selectedObject = key;
            keyPanel = new KeySettingPanel(context, resultHandler, key, true);
        }
    }

    /**
     * The key a raw report presses: a pad key, else a stick pushed far from its centre (128); a
     * keyboard's key (byte 5), else its modifier or mouse button; -1 for none.
     */
    static int pressedKey(byte[] data) {
        // data must hold at least 10 bytes, as the tables read up to byte 9. With a nonzero
        // peripheralType a nonzero byte 5 is returned as the key itself; otherwise bytes 8 and 9
        // are compared whole, first match winning, so byte 9 = 0x81 gives 100 but 0x83 matches
        // nothing.
        if (DeviceExtras.peripheralType != 0) {
            if (data[5] != 0) {
                return data[5] & 0xff;
            }
            for (int[] value : KEYBOARD_KEYS) {
                if ((data[value[0]] & 0xff) == value[1]) {
                    return value[2];
                }
            }
            return -1;
        }
        // Masks are tested in table order, so byte 4 = 0x03 matches the first entry and returns 0.
        for (int[] bit : PAD_KEYS) {
            if ((data[bit[0]] & bit[1]) != 0) {
                return bit[2];
            }
        }
        // Bytes 0 to 3 are read as axes centred at 128 and count as pushed beyond 64 away: 200 is
        // 72 off and counts, 180 is 52 off and does not. Bytes 0 and 1 give 240, bytes 2 and 3
        // give 241.
        for (int i = 0; i < 4; i++) {
            if (Math.abs((data[i] & 0xff) - 128) > 64) {
                return i < 2 ? 240 : 241;
            }
        }
        return -1;
    }

    /**
     * Tells a drag from a tap: DOWN returns false so a click can still follow, only movement over
     * 10 pixels on either axis moves the label and takes the event, and UP returns moved so a
     * dragged label is not also clicked.
     */
    static class LabelDragListener implements View.OnTouchListener {
        final FloatingSettingPanel owner;
        float downX;
        float downY;
        boolean moved;

        LabelDragListener(FloatingSettingPanel panel) {
            this.owner = panel;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Outside edit mode every touch falls through to the view's own handling.
            if (!owner.editing) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moved = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getRawX() - downX) > 10 || Math.abs(event.getRawY() - downY) > 10) {
                        moved = true;
                        // Once past the threshold every move places the label's corner under the
                        // finger, even if it comes back within 10 pixels.
                        owner.moveLabel(view, event.getRawX(), event.getRawY());
                        return true;
                    }
                    return false;
                default:
                    return moved;
            }
        }
    }
}
