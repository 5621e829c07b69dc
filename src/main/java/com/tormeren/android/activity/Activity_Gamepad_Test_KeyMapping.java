/*
 * Runs an on-screen key-mapping test for a gamepad or a keyboard and mouse, drawing a marker under
 * each touch and moving each key's icon to the point given for it. checkStep drives the test
 * through the A-key check, the three-finger up and down slides, and completion. advanceCheckStep
 * starts each step, and checkKeyTestResult and checkThreeFingerSlide judge it from flags set by
 * onKeyReceived and onTouchEvent. Deadlines, countdown ticks and follow-up tasks share one
 * main-thread Handler. Failures open dialog activities whose replies return through
 * onActivityResult, and the floating service is started, stopped and configured by broadcasts.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.KeyCodes;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityMiSecuritySetting;
import com.game.motionelf.activity.manager.ActivityThreeFinger;
import com.game.motionelf.data.GameDataManager;
import com.tormeren.helper.PermissionChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The activity is also the back-layout click listener and the refresh listener registered with the
 * home activity in onResume, through which a change of peripheral type restarts the whole test.
 */
public class Activity_Gamepad_Test_KeyMapping extends Activity implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Gamepad key icons keyed by the code that showKeyFeedback receives, filled in initViews.
     * Codes 4 and 7 also appear in mouseViewMap, so which map is used depends on
     * DeviceExtras.peripheralType.
     */
    Map<Integer, View> keyViewMap = new HashMap();

    Map<Integer, View> mouseViewMap = new HashMap();

    /**
     * Every key icon from both maps, in insertion order; used to attach the shared touch listener
     * and to hide or show all icons at once.
     */
    private ArrayList allKeyViews = new ArrayList();

    private TextView keyValueText;
    private TextView warningText;

    private View layoutBack;

    /**
     * All three screenshot buttons share keyTouchListener; their Boolean tags go back to false
     * whenever a slide check finishes or fails.
     */
    Button btnScreenshotA = null;
    Button btnScreenshotB = null;
    Button btnScreenshotC = null;

    /**
     * The five touch-marker images, so at most five pointers are drawn at once. A marker's tag
     * holds the pointer id it follows, or -1 after release.
     */
    private ArrayList touchPointViews = new ArrayList();

    /**
     * Set once in finish() and never cleared.
     */
    boolean finished = false;

    /**
     * Mirrors the foreground state: true from onPause until the next onResume.
     */
    boolean paused = false;

    /**
     * Main-thread handler for timeouts, countdown ticks and delayed follow-up tasks; finish()
     * cancels only keyTimeoutRunnable and countdownRunnable on it.
     */
    private Handler handler = new Handler();

    /**
     * Limits the key-test thread and the first resetCheck to the first onResume, so returning from
     * a dialog continues the current step instead of restarting it.
     */
    private boolean firstResume = true;

    private BroadcastReceiver keyReceiver;
    {
        // Created with the instance, before onCreate registers it and finish unregisters it.
        keyReceiver = new KeyMappingReceiver(this);
    }

    /**
     * Reset to false by startKeyTestThread just before each new thread starts.
     */
    boolean threadRunning = false;

    public Handler keyHandler = new MappingLayoutHandler(this);

    Handler threeFingerHandler = new RetryHandler(this);

    /**
     * One listener for every key icon and the three screenshot buttons, attached in initViews.
     */
    View.OnTouchListener keyTouchListener = new KeyMappingTouchListener(this);

    // 检测步骤，0:按键检测；4:检测三指上滑；6:检测三指下滑；10:检测完成；11:已结束
    int checkStep = 0;

    /**
     * Receives message 0 once the key check has passed and checkStep has moved to 4.
     */
    private Handler stepHandler = new KeyMappingHandler(this);

    /**
     * Result flags for the current step, all cleared by resetKeyFlags. waitingKey opens the window
     * in which onKeyReceived accepts the A key and keyReceived records its arrival. touchTriggered
     * is set by onTouchEvent during step 0 while multiTouchDone is false, and the two slide flags
     * gate the 4-to-6 and 6-to-10 moves in checkThreeFingerSlide.
     */
    private boolean waitingKey = false;
    private boolean keyReceived = false;
    boolean multiTouchDone = false;
    boolean touchTriggered = false;
    boolean waitingUpSlide = false;
    boolean waitingDownSlide = false;
    /**
     * Ticks left before tickCountdown reports a failure; checkThreeFingerSlide and
     * handleCheckError reset it to 2.
     */
    private int countdown = 2;

    /**
     * Only code 4, the code keyed to button_a, counts, and only while step 0 is waiting for it.
     * Acceptance clears waitingKey so later presses do not move the deadline again. It also
     * replaces the ten-second timeout from advanceCheckStep with one that fires a second from now.
     * The key name is shown for every code, whatever the step.
     */
    final void onKeyReceived(int keyCode, long time) {
        LogUtil.logWarn("key:" + keyCode);
        if (((keyCode == 4) || (keyCode == 4))
                && (checkStep == 0)
                && waitingKey) {
            LogUtil.logWarn("mReceiveKey:A");
            keyReceived = true;
            waitingKey = false;
            handler.removeCallbacks(keyTimeoutRunnable);
            handler.postDelayed(keyTimeoutRunnable, 1000L);
        }
        String str = getResources().getString(R.string.str_receive_key);
        keyValueText.setText(String.format(str, KeyCodes.getKeyName(keyCode)));
    }

    /**
     * Registration failures are swallowed, so the activity still opens without the receiver.
     */
    private void registerKeyReceiver() {
        try {
            registerReceiver(keyReceiver, new IntentFilter(
                    "keymapping_test_event"));
        } catch (Exception e) {
        }
    }

    /**
     * Binds views and builds the code-to-icon maps. The screenshot buttons start with a Boolean
     * false tag, the same value the slide checks reset them to.
     */
    private void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(this);
        keyValueText = (TextView) findViewById(R.id.key_value);
        warningText = (TextView) findViewById(R.id.tv_warning);

        btnScreenshotA = (Button) findViewById(R.id.btn_screenshot_a);
        btnScreenshotB = (Button) findViewById(R.id.btn_screenshot_b);
        btnScreenshotC = (Button) findViewById(R.id.btn_screenshot_c);
        btnScreenshotA.setOnTouchListener(keyTouchListener);
        btnScreenshotB.setOnTouchListener(keyTouchListener);
        btnScreenshotC.setOnTouchListener(keyTouchListener);
        btnScreenshotA.setTag(Boolean.valueOf(false));
        btnScreenshotB.setTag(Boolean.valueOf(false));
        btnScreenshotC.setTag(Boolean.valueOf(false));

        View lbView = findViewById(R.id.button_lb);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(10), lbView);

        lbView = findViewById(R.id.button_rb);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(11), lbView);

        lbView = findViewById(R.id.button_lt);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(12), lbView);

        lbView = findViewById(R.id.button_rt);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(13), lbView);

        lbView = findViewById(R.id.button_up);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(0), lbView);

        lbView = findViewById(R.id.button_right);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(1), lbView);

        lbView = findViewById(R.id.button_down);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(2), lbView);

        lbView = findViewById(R.id.button_left);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(3), lbView);

        lbView = findViewById(R.id.button_a);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(4), lbView);

        lbView = findViewById(R.id.button_b);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(5), lbView);

        lbView = findViewById(R.id.button_x);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(7), lbView);

        lbView = findViewById(R.id.button_y);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(8), lbView);

        lbView = findViewById(R.id.view_lj);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(240), lbView);

        lbView = findViewById(R.id.view_rj);
        allKeyViews.add(lbView);
        keyViewMap.put(Integer.valueOf(241), lbView);

        // Keyboard-and-mouse icons go into mouseViewMap instead; 0x64, 0x65, 0x66 and 0x68 are
        // 100, 101, 102 and 104 in decimal.
        lbView = findViewById(R.id.button_km_w);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(26), lbView);

        lbView = findViewById(R.id.button_km_a);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(4), lbView);

        lbView = findViewById(R.id.button_km_s);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(22), lbView);

        lbView = findViewById(R.id.button_km_d);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(7), lbView);

        lbView = findViewById(R.id.button_km_mouse_left);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(0x64), lbView);

        lbView = findViewById(R.id.button_km_mouse_middle);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(0x66), lbView);

        lbView = findViewById(R.id.button_km_mouse_right);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(0x65), lbView);

        lbView = findViewById(R.id.button_km_mouse_bottom);
        allKeyViews.add(lbView);
        mouseViewMap.put(Integer.valueOf(0x68), lbView);

        // Must follow the map building above, since it reaches only views already added to
        // allKeyViews.
        int i;
        for (i = 0; i < allKeyViews.size(); i++) {
            View keyView = (View) allKeyViews.get(i);
            keyView.setOnTouchListener(keyTouchListener);
        }

        ImageView imageTouch1 = (ImageView) findViewById(R.id.iv_touch_point1);
        ImageView imageTouch2 = (ImageView) findViewById(R.id.iv_touch_point2);
        ImageView imageTouch3 = (ImageView) findViewById(R.id.iv_touch_point3);
        ImageView imageTouch4 = (ImageView) findViewById(R.id.iv_touch_point4);
        ImageView imageTouch5 = (ImageView) findViewById(R.id.iv_touch_point5);
        touchPointViews.add(imageTouch1);
        touchPointViews.add(imageTouch2);
        touchPointViews.add(imageTouch3);
        touchPointViews.add(imageTouch4);
        touchPointViews.add(imageTouch5);
    }

    /**
     * Clears the step's result flags but leaves checkStep, retryCount and countdown unchanged.
     */
    private void resetKeyFlags() {
        LogUtil.logWarn("clearReceiveData");
        waitingKey = false;
        keyReceived = false;
        multiTouchDone = false;
        touchTriggered = false;
        waitingUpSlide = false;
        waitingDownSlide = false;
    }

    /**
     * Both slide checks start their task half a second later on the shared handler.
     */
    private void startThreeFingerUpCheck() {
        handler.postDelayed(new KeyMappingReportTask(this), 500L);
    }

    private void startThreeFingerDownCheck() {
        handler.postDelayed(new KeyPositionReportTask(this), 500L);
    }

    /**
     * Correction attempts made so far in the key check; checkKeyTestResult raises it and resets it
     * to 0 after the fourth.
     */
    private int retryCount = 0;

    /**
     * A call that finds countdown at zero or more decrements it and reposts countdownRunnable one
     * second later. Starting from 2, calls that see 2, 1 and 0 each reschedule. A fourth call sees
     * -1, cancels the runnable and goes to handleCheckError.
     */
    final void tickCountdown() {
        if (countdown >= 0) {
            countdown = (countdown - 1);
            handler.postDelayed(countdownRunnable, 1000L);
            return;
        }
        handler.removeCallbacks(countdownRunnable);
        handleCheckError();
    }

    private Runnable countdownRunnable = new KeyMappingHideTask(this);

    /**
     * Step 4 moves to 6 only while waitingUpSlide is set, and step 6 moves to 10 only while
     * waitingDownSlide is set. Each flag is cleared as it is used, so a repeated call cannot
     * advance twice. The button tags and countdown are reset and the countdown is cancelled first.
     * An init task is posted after 1.5 seconds whether or not a step advanced.
     */
    final void checkThreeFingerSlide() {
        this.btnScreenshotA.setTag(Boolean.valueOf(false));
        this.btnScreenshotB.setTag(Boolean.valueOf(false));
        this.btnScreenshotC.setTag(Boolean.valueOf(false));
        this.countdown = 2;
        handler.removeCallbacks(countdownRunnable);
        if ((checkStep == 4) && waitingUpSlide) {
            waitingUpSlide = false;
            LogUtil.logWarn("mCheckStep == 4");
            warningText.setText("三指上滑截屏检测正常");
            checkStep = 6;
        } else if ((checkStep == 6) && waitingDownSlide) {
            waitingDownSlide = false;
            LogUtil.logWarn("mCheckStep == 6");
            warningText.setText("三指下滑截屏检测正常");
            checkStep = 10;
        }
        handler.postDelayed(new KeyMappingInitTask(this), 1500L);
    }

    /**
     * Acts only in step 4; in any other step the call does nothing. After the same reset as
     * checkThreeFingerSlide, devices matching any of the four screenshot-gesture checks open
     * ActivityThreeFinger with request code 200, which onActivityResult has no branch for. The
     * error is reported as event 115 and through reportScreenShotError, and a tip task is posted
     * after half a second.
     */
    private void handleCheckError() {
        if (checkStep == 4) {
            this.btnScreenshotA.setTag(Boolean.valueOf(false));
            this.btnScreenshotB.setTag(Boolean.valueOf(false));
            this.btnScreenshotC.setTag(Boolean.valueOf(false));
            this.countdown = 2;
            handler.removeCallbacks(countdownRunnable);
            if ((DeviceChecks.usesThreeFingerScreenshot())
                    || (DeviceChecks.usesGestureScreenshot())
                    || (DeviceChecks.usesSwipeScreenshot())
                    || (DeviceChecks.usesSystemScreenshotGesture())) {
                // The grant flag is cleared before the three-finger screen opens.
                PermissionChecks.grantRequested = false;
                startActivityForResult(new Intent(this,
                        ActivityThreeFinger.class), 200);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
            BehaviourReporter.reportEvent(115, "异常");
            handler.postDelayed(new ShowTipTask(this), 500L);
            com.common.helper.AppUtils.reportScreenShotError(this);
        }
    }

    /**
     * Deadline for the key check, posted by advanceCheckStep (10 s) and by onKeyReceived (1 s),
     * and cancelled here and in finish.
     */
    private Runnable keyTimeoutRunnable = new KeyMappingRefreshTask(this);

    /**
     * 检测按键结果
     */
    final void checkKeyTestResult() {
        // Acts only in step 0, judging three flags. A received, multiTouchDone set and no touch
        // passes and moves to step 4. A received with neither flag set opens a settings screen
        // (request 101) on matching brands, or dialog 6 elsewhere. A received with a touch but no
        // multiTouchDone tries a correction. No A opens dialog 0. The remaining case, A with both
        // flags set, restarts the check.
        handler.removeCallbacks(this.keyTimeoutRunnable);
        LogUtil.logWarn("checkKeyTestResult:aaaaaaaa");
        LogUtil.logWarn(keyReceived + "" + !multiTouchDone + "" + !touchTriggered);
        if (checkStep == 0) {
            LogUtil.logWarn("checkKeyTestResult:bbbbbbbb");
            if ((keyReceived) && (multiTouchDone) && (!touchTriggered)) {
                LogUtil.logWarn("checkKeyTestResult:success");
                checkStep = 4;

                // sendEmptyMessage only queues the message, so resetKeyFlags at the end of this
                // method runs before stepHandler handles it.
                stepHandler.sendEmptyMessage(0);

            } else if ((keyReceived) && (!multiTouchDone) && (!touchTriggered)) {
                LogUtil.logWarn("checkKeyTestResult:000000000000000000000");
                if(com.common.helper.AppUtils.matchesBrand()){
                    Intent intent = new Intent(this, ActivityMiSecuritySetting.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                }else{
                    showDialog(getResources().getString(R.string.str_key_detect_no_touch), null,
                            null, getResources().getString(R.string.str_button_iknow),
                            6);
                    BehaviourReporter.reportEvent(115, "映射异常");
                    handler.postDelayed(new RestartTipRunnable(this), 500L);

                }

            } else if ((keyReceived) && (!multiTouchDone) && (touchTriggered)) {
                LogUtil.logWarn("checkKeyTestResult:1111111111111111111111");
                LogUtil.logDebug(keyReceived + "" + !multiTouchDone + touchTriggered);
                // Allows up to four correction attempts. Failures seen with retryCount 0 to 3 set
                // the rotation to 1, 2, 3 and 4 in turn and re-initialise after a second. The
                // fifth failure finds 4, resets the count to 0 and shows the mapping error.
                if (retryCount >= 4) {
                    retryCount = 0;
                    showMappingError();
                    BehaviourReporter.reportEvent(115, "映射异常");
                    handler.postDelayed(new FeedbackTipRunnable(this), 500L);
                } else {
                    retryCount = (retryCount + 1);
                    String str = "准备尝试校正方案【" + retryCount + "】后重新测试";
                    warningText.setText(str);
                    AppUtils.setRotation(retryCount);
                    handler.postDelayed(new InitRunnable(this), 1000L);
                }
            } else if (!keyReceived) {
                LogUtil.logWarn("checkKeyTestResult:2222222222222222222222");

                showDialog(getResources().getString(R.string.str_key_detect_no_key_a), getResources().getString(R.string.str_button_haspress), getResources()
                        .getString(R.string.str_button_tryagain), null, 0);
                BehaviourReporter.reportEvent(115, "按键错误");
                handler.postDelayed(new NoKeyPressedRunnable(this), 500L);
            } else {
                LogUtil.logWarn("checkKeyTestResult:ccccccccccccc");
                resetCheck();
            }
            LogUtil.logWarn("checkKeyTestResult:dddddddddddddddddd");
            // Runs after every step-0 outcome, so the next attempt starts from clear flags.
            resetKeyFlags();
        }
    }

    /**
     * Hides every icon, then either shows the gamepad icons (peripheralType 0, by showing all and
     * hiding the eight mouse icons) or shows only the eight mouse icons. Each mouseViewMap lookup
     * needs initViews to have filled that key, or the cast result is null and setVisibility
     * throws.
     */
    private void updateKeyViewVisibility() {
        int i;
        for (i = 0; i < allKeyViews.size(); i++) {
            ((View) allKeyViews.get(i)).setVisibility(View.GONE);
        }
        View lbView;
        if (DeviceExtras.peripheralType == 0) {
            for (i = 0; i < allKeyViews.size(); i++) {
                lbView = (View) allKeyViews.get(i);
                lbView.setVisibility(View.VISIBLE);
            }
            ((View) mouseViewMap.get(Integer.valueOf(26))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(4))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(22))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(7))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(0x64))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(0x66))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(0x65))).setVisibility(View.GONE);
            ((View) mouseViewMap.get(Integer.valueOf(0x68))).setVisibility(View.GONE);
            return;
        }
        ((View) mouseViewMap.get(Integer.valueOf(26))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(4))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(22))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(7))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(0x64))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(0x66))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(0x65))).setVisibility(View.VISIBLE);
        ((View) mouseViewMap.get(Integer.valueOf(0x68))).setVisibility(View.VISIBLE);
    }

    /**
     * Tells the floating service that the test failed and shows dialog 8, whose result 1 restarts
     * the check. When Build.MODEL contains either of two model strings, a device-specific
     * display-setting instruction replaces the default message.
     */
    private void showMappingError() {
        AppUtils.sendFloatingAction("Event_MappingTestFail_To_Remote");
        String tip = getResources().getString(R.string.str_key_detect_direction_err);
        if (android.os.Build.MODEL.contains("ONEPLUS A6000")) {
            tip = "按键映射出现异常，请前往手机设置>>显示>>全屏应用显示方式，点击星舟助手和游戏，"
                    + "选择【全屏模式】。";
        }
        if (android.os.Build.MODEL.contains("vivo X21")) {
            tip = "按键映射出现异常，请前往手机设置>>显示与亮度>>第三方应用显示比例，"
                    + "点击星舟助手和游戏，" + "选择【全屏显示】。";
        }
        showDialog(tip, null,
                null,
                getResources().getString(R.string.str_button_iknow),
                8);
    }

    /**
     * Makes two passes over the markers. The first returns the visible marker already tagged with
     * this pointer id, so a moving finger keeps its marker. Otherwise the first GONE marker is
     * tagged with the id, shown and returned. With all five visible for other pointers it returns
     * null. An INVISIBLE marker is neither matched nor claimed.
     */
    public View findFreeTouchPoint(int pointerId) {
        Iterator iterator = this.touchPointViews.iterator();
        ImageView imageView;
        while (iterator.hasNext()) {
            imageView = (ImageView) iterator.next();
            if ((imageView.getVisibility() != View.VISIBLE)
                    || (imageView.getTag() == null)
                    || (((Integer) imageView.getTag()).intValue() != pointerId)) {
                continue;
            }
            return imageView;
        }
        iterator = this.touchPointViews.iterator();
        while (iterator.hasNext()) {
            imageView = (ImageView) iterator.next();
            if (imageView.getVisibility() != View.GONE) {
                continue;
            }
            imageView.setTag(Integer.valueOf(pointerId));
            imageView.setVisibility(View.VISIBLE);
            return imageView;
        }
        return null;
    }

    /**
     * Sets the test-mode flag and tells the floating service to start the key-mapping test;
     * onResume calls this on every resume and onPause undoes it through stopFloatingKeyTest.
     */
    public void startFloatingKeyTest() {
        FloatingConfig.testMode = true;
        Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "start_test_keymapping");
        sendBroadcast(intent);
    }

    public void moveTouchPoint(float x, float y,
                               int pointerId) {
        // A null result, with all five markers taken, leaves this pointer undrawn.
        View touchPoint = findFreeTouchPoint(pointerId);
        if (touchPoint != null) {
            // The marker is shifted up and left by 20 scaled units. At scale 3 that is 60 px, so a
            // touch at (500, 800) places it at (440, 740).
            touchPoint.setX(x - ScreenMetrics.scale * 20F);
            touchPoint.setY(y - ScreenMetrics.scale * 20F);
        }
    }

    /**
     * Re-applies icon visibility for the current peripheral type, then centres the icon for
     * keycode on (x, y). Code 4 in either mode also starts a flashing background animation, a
     * circle for gamepads and a square for keyboard and mouse. Codes without a case, such as 6 or
     * 9 for a gamepad, move nothing.
     */
    public void showKeyFeedback(int keycode, int x, int y) {
        this.updateKeyViewVisibility();
        if (DeviceExtras.peripheralType == 0) {
            View keyView = null;
            switch (keycode) {
                case 0: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(0));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 1: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(1));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 2: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(2));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 3: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(3));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 4: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(4));
                    centerViewAt(keyView, x, y);
                    ((View) this.keyViewMap.get(Integer.valueOf(4)))
                            .setBackgroundResource(R.anim.anim_flashing_circle);
                    AnimationDrawable animation = (AnimationDrawable) ((View) this.keyViewMap
                            .get(Integer.valueOf(4))).getBackground();
                    animation.start();
                    break;
                }
                case 5: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(5));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 7: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(7));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 8: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(8));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 10: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(10));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 11: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(11));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 12: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(12));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 13: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(13));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 240: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(240));
                    centerViewAt(keyView, x, y);
                    break;
                }
                case 241: {
                    keyView = (View) this.keyViewMap.get(Integer.valueOf(241));
                    centerViewAt(keyView, x, y);
                    break;
                }
                default:
                    break;
            }

        } else {
            View mouseView = null;
            switch (keycode) {
                case 4: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(4));
                    centerViewAt(mouseView, x, y);
                    ((View) this.mouseViewMap.get(Integer.valueOf(4)))
                            .setBackgroundResource(R.anim.anim_flashing_square);
                    AnimationDrawable animation = (AnimationDrawable) ((View) this.mouseViewMap
                            .get(Integer.valueOf(4))).getBackground();
                    animation.start();
                    break;
                }
                case 7: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(7));
                    centerViewAt(mouseView, x, y);
                    break;
                }
                case 22: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(22));
                    centerViewAt(mouseView, x, y);
                    break;
                }
                case 26: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(26));
                    centerViewAt(mouseView, x, y);
                    break;
                }
                // 100, 101 and 102 are the 0x64, 0x65 and 0x66 keys that initViews put into
                // mouseViewMap.
                case 100: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(100));
                    centerViewAt(mouseView, x, y);
                    break;
                }
                case 101: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(101));
                    centerViewAt(mouseView, x, y);
                    break;
                }
                case 102: {
                    mouseView = (View) this.mouseViewMap.get(Integer.valueOf(102));
                    centerViewAt(mouseView, x, y);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Hides the marker of every pointer in the event, not only the lifted one. On
     * ACTION_POINTER_UP the fingers still down get new markers at their next move through
     * findFreeTouchPoint. A released marker is tagged -1, which matches no pointer id, since
     * MotionEvent pointer ids are never negative.
     */
    public void releaseTouchPoints(MotionEvent event) {
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointerId = event.getPointerId(i);
            Iterator iterator = this.touchPointViews.iterator();
            while (iterator.hasNext()) {
                ImageView touchPoint = (ImageView) iterator.next();
                if ((touchPoint.getVisibility() != View.VISIBLE)
                        || (touchPoint.getTag() == null)
                        || (((Integer) touchPoint.getTag()).intValue() != pointerId)) {
                    continue;
                }
                touchPoint.setTag(Integer.valueOf(-1));
                touchPoint.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Puts the view's centre at (x, y): an 80 by 40 view at (300, 200) gets its top-left corner at
     * (260, 180). Before layout the width and height are 0, so the top-left corner lands on the
     * point itself.
     */
    public void centerViewAt(View view, int x, int y) {
        float width = view.getWidth();
        float height = view.getHeight();
        view.setX(x - width / 2.0F);
        view.setY(y - height / 2.0F);
    }

    /**
     * Opens the horizontal dialog activity for a result, with tag as the request code, which is
     * how onActivityResult tells the dialogs apart. A null label leaves that button's extra out,
     * and the title is fixed.
     */
    public void showDialog(String message, String cancel,
                           String confirm, String ok, int tag) {
        Intent intent = new Intent(getApplicationContext(),
                Activity_Dialog_Horizontal.class);
        intent.putExtra("title", "检测异常");
        intent.putExtra("desc", message);
        if (cancel != null) {
            intent.putExtra("cancel", cancel);
        }
        if (confirm != null) {
            intent.putExtra("confirm", confirm);
        }
        if (ok != null) {
            intent.putExtra("ok", ok);
        }
        startActivityForResult(intent, tag);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * The four floating-service controls broadcast the same action string and differ in the action
     * extra; this one and enableBleFrame also carry a boolean extra.
     */
    public void enableKeyEvents(boolean enable) {
        Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "km_enable_key_event");
        intent.putExtra("extra", enable);
        sendBroadcast(intent);
    }

    public void stopFloatingKeyTest() {
        FloatingConfig.testMode = false;
        Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "end_test_keymapping");
        sendBroadcast(intent);
    }

    public void enableBleFrame(boolean enable) {
        Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "km_enable_ble_frame");
        intent.putExtra("extra", enable);
        sendBroadcast(intent);
    }

    /**
     * Exceptions are swallowed, which covers a finish that comes after registration failed.
     */
    public void unregisterKeyReceiver() {
        try {
            unregisterReceiver(keyReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Peripheral type seen when the activity was constructed; refresh compares against it to
     * detect a change.
     */
    int lastGamepadType = DeviceExtras.peripheralType;

    /**
     * Clears GameDataManager's recent list and threadRunning before starting a KeyMappingPollTask
     * thread; each call starts another thread.
     */
    public void startKeyTestThread() {
        GameDataManager.getInstance().recentList.clear();
        threadRunning = false;
        new Thread(new KeyMappingPollTask(this)).start();
    }

    /**
     * Puts the test back at step 0 with clear flags and at once waits for the A key with a
     * ten-second deadline.
     */
    public void resetCheck() {
        LogUtil.logWarn("reset_check");
        this.checkStep = 0;
        resetKeyFlags();
        advanceCheckStep();
    }

    /**
     * Starts what the current step waits for. Step 0 opens the A-key window; steps 4 and 6 set
     * their slide flag and post the slide check; step 10 shows completion and moves to 11. Any
     * other value, 11 included, does nothing.
     */
    public void advanceCheckStep() {
        switch (checkStep) {
            case 0: {
                waitingKey = true;
                warningText.setText("请点击“A”键");
                handler.postDelayed(keyTimeoutRunnable, 10000L);
                break;
            }
            case 4: {
                LogUtil.logWarn("startCheckThreeKeys_UP");
                waitingUpSlide = true;
                warningText.setText("开始检测三指上滑截屏");
                startThreeFingerUpCheck();
                break;
            }
            case 6: {
                LogUtil.logWarn("startCheckThreeKeys_Down");
                waitingDownSlide = true;
                warningText.setText("开始检测三指下滑截屏");
                startThreeFingerDownCheck();
                break;
            }
            case 10: {
                warningText.setText("检测完成");
                checkStep = 11;
            }
            default:
                break;
        }
    }

    /**
     * super.finish runs first; then key events and the frame are turned off in the floating
     * service, the receiver is unregistered and the two recurring runnables are cancelled. Reached
     * from the back layout and from onResume.
     */
    @Override
    public void finish() {
        super.finish();
        enableKeyEvents(false);
        enableBleFrame(false);
        unregisterKeyReceiver();
        finished = true;
        handler.removeCallbacks(keyTimeoutRunnable);
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Hides all markers but keeps their tags; findFreeTouchPoint's first pass ignores hidden
     * markers, so they are re-tagged when reused.
     */
    public void hideTouchPoints() {
        Iterator iterator = this.touchPointViews.iterator();
        while (iterator.hasNext()) {
            ((ImageView) iterator.next()).setVisibility(View.GONE);
        }
    }

    /**
     * Restarts only when peripheralType differs from the last value seen, updating lastGamepadType
     * first so one change causes one restart.
     */
    @Override
    public void refresh() {

        if (lastGamepadType != DeviceExtras.peripheralType) {
            lastGamepadType = DeviceExtras.peripheralType;
            LogUtil.logDebug("reStartAll");
            LogUtil.logWarn("GamepadConnectChange");
            restartAll();
            return;
        }
    }

    /**
     * Icons switch to the new peripheral type, a fresh key thread starts, and then the check
     * returns to step 0.
     */
    public void restartAll() {
        LogUtil.logWarn("reStartAll");
        this.updateKeyViewVisibility();
        this.startKeyTestThread();
        this.resetCheck();
    }

    /**
     * 弹窗返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles showDialog replies by request code. Dialog 8 (mapping error) restarts on result
        // 1. Dialog 0 (no key) restarts on result 1, and any other reply, a missing intent
        // included, opens dialog 5. Dialog 5's result 1 opens the system Bluetooth settings. Codes
        // 6, 101 and 200 reach no branch. result starts at -1, the same default getIntExtra uses.
        super.onActivityResult(requestCode, resultCode, data);
        int result = -1;
        switch (requestCode) {
            case 8:
                if (data != null) {
                    result = data.getIntExtra("result", -1);
                    if (result == 1) {// 开始检测
                        resetCheck();
                    }
                }

                break;
            case 0:
                if ((data == null)
                        || ((result = data.getIntExtra("result", -1)) != 1)) {
                    showDialog(getString(R.string.str_key_detect_x9e_sys), null,
                            null, "确定", 5);

                } else {
                    resetCheck();

                }

                break;
            case 5:
                if ((data != null)
                        && ((result = data.getIntExtra("result", -1)) == 1)) {
                    startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                }
                break;
        }
    }

    /**
     * Only the back layout is handled, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * On API 19 and later the status bar is made translucent. Views are bound before the receiver
     * is registered and key events are enabled, and before onResume's resetCheck writes to
     * warningText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_gamepad_test_keymapping);
        initViews();
        registerKeyReceiver();
        enableKeyEvents(true);
    }

    /**
     * Stops the floating test whenever the activity leaves the foreground, including while a
     * dialog started by showDialog is on top; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        stopFloatingKeyTest();
    }

    @Override
    public void onResume() {
        // Registers this as the home activity's refresh listener, then finishes at once when no
        // ActivityMotionelf instance exists. Otherwise the floating test restarts and leftover
        // markers are hidden. The thread and the check start only on the first resume.
        super.onResume();
        Activity_Home.getInstance().setListener(this);
        if (ActivityMotionelf.getInstance() == null) {
            finish();
        } else {
            FloatingWindowUtils
                    .sendTutorialClosedBroadcast(Activity_Gamepad_Test_KeyMapping.this);
            startFloatingKeyTest();
            hideTouchPoints();
            paused = false;
            if (firstResume) {
                firstResume = false;
                startKeyTestThread();
                resetCheck();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During step 0, a touch reaching the activity sets touchTriggered while multiTouchDone is
        // false and clears it once multiTouchDone is true; checkKeyTestResult reads the flag.
        if ((!multiTouchDone) && (this.checkStep == 0)) {
            this.touchTriggered = true;
        }
        if ((this.multiTouchDone) && (this.checkStep == 0)) {
            this.touchTriggered = false;
        }
        int pointerCount = ev.getPointerCount();

        // ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Every pointer's marker is moved on each event, not only the pointer that
                // changed.
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = ev.getPointerId(i);
                    int x = (int) ev.getX(i);
                    int y = (int) ev.getY(i);
                    moveTouchPoint(x, y, pointerId);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                releaseTouchPoints(ev);
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

}
