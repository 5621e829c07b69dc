/*
 * Checks on screen that a gamepad's key mapping turns physical key presses into touches at the
 * right screen positions. Key events arrive as keymapping_test_event broadcasts and set
 * keyPressed, while touches reaching the on-screen buttons through touchListener set keyReleased,
 * and touches landing outside them set directionWrong; evaluateKeyTest and advanceIfKeyOk compare
 * these flags when a timeout fires or a button is released. Progress is held in testState, and
 * dispatchState maps each even value to the next step: the A-key test, two three-button
 * multi-touch checks, then a final message. Timers run on handlers bound to the main thread.
 * Failures open a dialog activity under a request code, and onActivityResult turns the chosen
 * result into a retry, a settings screen, a help screen or an exit.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.motionelf.TormerenAppActivity;
import com.android.motionelf.ServerManager;
import com.common.helper.AppUtils;
import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityMiSecuritySetting;
import com.game.motionelf.activity.manager.ActivityThreeFinger;
import com.game.motionelf.b.MappingKey;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.cache.BehaviorTracker;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Most state lives in plain, unsynchronized fields that are read and written from main-thread
 * callbacks: view listeners, the broadcast receiver (registered without a handler) and the
 * handlers created with this activity.
 */
public class mobile_activity_gamepad_test_mapping extends Activity {
    Button btnStart = null;
    private TextView txtCountdown = null;
    TextView txtTestHint = null;
    TextView txtTestHint2 = null;
    TextView txtTestHintJs = null;
    ImageView ivTestHint = null;
    ImageView imgTestHint = null;
    private TextView txtReceiveKey = null;
    /**
     * Holds the five touch-marker ImageViews added in initViews. acquireTouchPoint hands them out
     * by pointer id, so at most five fingers are drawn at once and a sixth pointer gets no marker.
     */
    ArrayList touchPoints = new ArrayList();
    View targetView = null;
    private Button btnA = null;
    private Button btnB = null;
    private Button btnX = null;
    private Button btnY = null;
    private Button btnRb = null;
    private Button btnRt = null;
    private Button btnLb = null;
    private Button btnLt = null;
    private Button btnUp = null;
    private Button btnDown = null;
    private Button btnLeft = null;
    private Button btnRight = null;
    private Button btnLeftJs = null;
    private Button btnRightJs = null;
    Button btnScreenshotA = null;
    Button btnScreenshotB = null;
    Button btnScreenshotC = null;
    private ImageView leftJsInside = null;
    private ImageView rightJsInside = null;
    /**
     * Only btnStart uses this listener. Tapping it runs the same start path as the 2-second timer
     * posted in initViews.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnStart){
                leftJsEnd();
            }
        }
    };
    /**
     * Shared by every on-screen button. Returning false lets the button's own touch handling run
     * after handleButtonTouch, so the button, not the activity's onTouchEvent, takes the gesture.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handleButtonTouch(v, event);
            return false;
        }
    };
    /**
     * Once true it stays true for the rest of the activity, so onTouchEvent's state-1
     * directionWrong check applies only to touches made before btnA was first touched. touchedB
     * plays the same role for btnB in state 3.
     */
    private boolean touchedA = false;   // 点击过A后置为true
    private boolean touchedB = false;
    /**
     * True from an on-screen A touch-down in state 1 until its touch-up, the end of the 5-second
     * countdown or a joystick error. A joystick touch while it is true counts as a joystick fault
     * in handleButtonTouch.
     */
    private boolean aHeld  = false;
    private boolean leftJsPressed = false;
    private boolean rightJsPressed = false;
    private boolean countdownActive = false;

    /**
     * finish() sets destroyed, which stops scheduleRetry, scheduleStartDelay and leftJsEnd from
     * starting another round. paused is checked only by leftJsEnd.
     */
    boolean destroyed = false; // activity 已结束
    boolean paused = false; // activity 已暂停

    /**
     * Passes each message's what value unchanged to workerHandler, which treats it as a frame-rate
     * sample. Every other field of the message is dropped.
     */
    Handler auxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            workerHandler.sendEmptyMessage(msg.what);
        }
    };

    /**
     * Receives frame-rate samples as msg.what and hands them to recordSample, which keeps a sample
     * only while a sampling window is open.
     */
    public Handler workerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recordSample(msg.what);
        }
    };

    /**
     * Test step. 0 is start, 1 waits for A, 2 means A passed, 3 waits for B, 4 means the key tests
     * are done, 5 and 7 are three-button checks, 6 and 8 lie between them, 10 is done and 11 is
     * free testing. dispatchState acts on the even values and the odd ones are waits. Trace: A
     * passes, giving 2 and then 4 and 5; a three-button pass gives 6 and then 7; a second pass
     * gives 8, then 10, then 11.
     */
    public int testState = 0;
    private boolean pendingFlag = false;

    /**
     * Unpacks what showHint packed. obj carries the TestMessage and what carries the auto-hide
     * delay in ms, so every hint update ends up in updateHint on the main thread.
     */
    private Handler hintHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            TestMessage tm = (TestMessage)msg.obj;
            updateHint(tm, msg.what);
        }
    };

    /**
     * Hides only the title and description lines. The extra line and the hint image keep whatever
     * updateHint last set.
     */
    private Runnable hideHintTask = new Runnable() {
        @Override
        public void run() {
            txtTestHint.setVisibility(View.GONE);
            txtTestHint2.setVisibility(View.GONE);
        }
    };

    /**
     * Takes the values 0 or 1 and keeps registerReceiver and unregisterReceiver paired. finish()
     * can then call unregisterKeyReceiver without hitting the exception Android throws when a
     * receiver that is not registered is unregistered.
     */
    int receiverRegistered = 0;
    /**
     * A missing time extra becomes 0 and a missing key_code becomes -1. onKeyReceived ignores -1
     * for the test and shows it with an empty key name.
     */
    private BroadcastReceiver keyEventReceiver = new BroadcastReceiver (){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("keymapping_test_event".equals(action)){
                long time = intent.getLongExtra("time", 0);
                int keyCode = intent.getIntExtra("key_code", -1);
                onKeyReceived(keyCode, time);
            }
        }
    };

    /**
     * animHandler carries only the hint-marker animation, so hidePointAnim can cancel it on its
     * own. Every timeout, countdown and delayed step uses timerHandler.
     */
    private Handler animHandler = new Handler();
    private Handler timerHandler = new Handler();
    int animStep = 0;
    /**
     * keyPressed means the A or B key broadcast arrived. keyReleased means the matching on-screen
     * button got a touch-down. directionWrong means a touch landed outside the buttons during the
     * key test. resetKeyFlags clears all three along with the two timestamps.
     */
    private boolean keyPressed = false;
    private boolean keyReleased = false;
    private boolean directionWrong = false;
    private long pressDownTime = 0;
    private long releaseTime = 0;


    /**
     * Moves the hint marker to arg1 and arg2, taken as pixel coordinates. Posting through this
     * handler keeps the view change on the main thread.
     */
    Handler pointHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ivTestHint.setX(msg.arg1);
            ivTestHint.setY(msg.arg2);
        }
    };

    /**
     * Re-enters animatePoint. animatePoint reposts this task every 500 ms for as long as
     * pointAnimating stays true.
     */
    private Runnable pointAnimTask = new Runnable() {
        @Override
        public void run() {
            animatePoint();
        }
    };

    /**
     * Runs evaluateKeyTest after the 10-second wait set in startMappingTest. keyTimeoutTask does
     * the same after the 1-second after-key wait. Keeping them as separate objects lets each be
     * cancelled alone, and evaluateKeyTest removes both.
     */
    private Runnable detectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            evaluateKeyTest();
        }
    };

    /**
     * True only while a three-button check runs. handleButtonTouch watches the three screenshot
     * buttons only then. onThreeFingerOk and onThreeFingerTimeout both act only while it is set
     * and both clear it, so whichever runs first decides the check.
     */
    boolean threeFingerMode = false;
    private boolean sawScreenshotA = false;
    private boolean sawScreenshotB = false;
    private boolean sawScreenshotC = false;
    private int threeFingerCountdown = 1;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            tickThreeFinger();
        }
    };
    /**
     * Counts the rotation correction schemes tried so far. It is passed to setRotation, cleared
     * when a key test passes, and cleared when the state-1 limit is hit.
     */
    private int attemptCount = 0;
    private boolean jsErrorShown = false; // 摇杆异常了
    private boolean sampling = false; // 正在采样
    private long sampleStartTime = 0;
    private Runnable keyTimeoutTask = new Runnable() {
        @Override
        public void run() {
            evaluateKeyTest();
        }
    };
    /**
     * Lets only the first matching key broadcast of a round count. It is cleared by that key or by
     * evaluateKeyTest, and startMappingTest sets it again.
     */
    private boolean waitingKey = true;
    ArrayList frameRates = new ArrayList();
    private boolean skipFirstSample = true; // 跳过第一次采样
    /**
     * Set when a touch on A or B drifts more than 5 px from its down point during that key's test.
     * startMappingTest resets both. A drifted B touch ends its round through showJsDetectError
     * instead of advanceIfKeyOk.
     */
    private boolean aTouchMoved = false;
    private boolean bTouchMoved = false;
    private float touchDownX = 0;
    private float touchDownY = 0;
    private boolean pointAnimating = false;
    /**
     * Starting value for tickCountdown5, which counts it down from 5 past 0.
     */
    private int countdownSeconds = 5;
    private Runnable countdown5Task = new Runnable() {
        @Override
        public void run() {
            tickCountdown5();
        }
    };
    /**
     * Set to 3 by startSampling and counted down by tickSampleCountdown.
     */
    private int sampleCountdown = 0;
    private Runnable countdown3Task = new Runnable() {
        @Override
        public void run() {
            tickSampleCountdown();
        }
    };
    /**
     * Set by scheduleRetry and scheduleStartDelay, and cleared by retryCheckTask or leftJsEnd. A
     * pending retryCheckTask does nothing once leftJsEnd has started a round, so two queued
     * restarts collapse into one.
     */
    boolean awaitingResult = false;
    /**
     * Restarts through startTouchReader without checking paused or destroyed. Those guards apply
     * only when the task is scheduled.
     */
    private Runnable retryCheckTask = new Runnable() {
        @Override
        public void run() {
            if (awaitingResult){
                awaitingResult = false;
                startTouchReader();
            }
        }
    };
    /**
     * Goes through leftJsEnd, unlike retryCheckTask, so it is skipped while the activity is paused
     * or after finish().
     */
    private Runnable startDelayTask = new Runnable() {
        @Override
        public void run() {
            leftJsEnd();
        }
    };

    /**
     * Only step 0 places the marker: over btnA in state 1, or over btnB in state 3. Later steps
     * just count and reschedule every 500 ms, which keeps the loop alive until hidePointAnim
     * clears pointAnimating and removes the callback.
     */
    final void animatePoint()
    {
        if (pointAnimating){
            if (animStep == 0){
                if (testState == 1){
                    ivTestHint.setX(btnA.getX());
                    ivTestHint.setY(btnA.getY());
                } else if (testState == 3){
                    ivTestHint.setX(btnB.getX());
                    ivTestHint.setY(btnB.getY());
                }
            }
            animStep++;
            animHandler.postDelayed(pointAnimTask, 500);
        }
    }

    /**
     * Shows 5, 4 and so on down to 0 at one-second intervals, making the countdown visible on the
     * tick that shows 5. The tick that finds -1 stops the chain, clears aHeld and reports the
     * joystick as fine. Trace: the first tick at t=0 shows 5, 0 appears at t=5 s, and
     * showJoystickOk runs at t=6 s.
     */
    final void tickCountdown5()
    {
        if (countdownSeconds >= 0){
            if (countdownSeconds == 5) txtCountdown.setVisibility(View.VISIBLE);
            txtCountdown.setText(String.valueOf(countdownSeconds));
            countdownSeconds--;
            timerHandler.postDelayed(countdown5Task, 1000);
        } else {
            timerHandler.removeCallbacks(countdown5Task);
            aHeld = false;
            showJoystickOk();
        }
    }

    /**
     * Does nothing unless countdownActive is set, so clearing it, as finishSampling does, stops
     * the chain. Starting from 3 it shows 3, 2, 1 and 0, then ends sampling on the fifth tick,
     * about 4 s after startSampling.
     */
    final void tickSampleCountdown()
    {
        if (countdownActive){
            if (sampleCountdown >= 0){
                if (sampleCountdown == 3) txtCountdown.setVisibility(View.VISIBLE);
                txtCountdown.setText(String.valueOf(sampleCountdown));
                sampleCountdown--;
                timerHandler.postDelayed(countdown3Task, 1000);
            } else {
                finishSampling();
            }
        }
    }

    /**
     * Restarts the test one second later through retryCheckTask unless finish() has run. Unlike
     * scheduleStartDelay the delayed step does not check paused, so it also fires while another
     * activity is on top.
     */
    final void scheduleRetry()
    {
        if (!destroyed){
            awaitingResult = true;
            timerHandler.postDelayed(retryCheckTask, 1000);
        }
    }

    /**
     * Starts a new round. It drops any pending retry by clearing awaitingResult, lets
     * startTouchReader choose the step, and hides the start button. It returns early while paused
     * or after finish(), and nothing here re-posts it in that case.
     */
    final void leftJsEnd()
    {
        if (destroyed || paused) return;
        awaitingResult = false;
        startTouchReader();
        btnStart.setVisibility(View.GONE);
    }

    /**
     * Broadcasts action km_enable_key_event with a boolean extra on the floating service channel.
     * onCreate sends true and finish() sends false.
     */
    public void sendKeyEventEnable(boolean isEnable){
        Intent intent = new Intent ("tormeren_floating_service_event");
        intent.putExtra("action", "km_enable_key_event");
        intent.putExtra("extra", isEnable);
        sendBroadcast(intent);
    }

    /**
     * Registers the receiver for keymapping_test_event once. A second call while the flag is 1
     * does nothing.
     */
    private void registerKeyReceiver(){
        if (receiverRegistered == 0){
            receiverRegistered = 1;
            registerReceiver(keyEventReceiver, new IntentFilter("keymapping_test_event"));
        }
    }

    /**
     * Uses the same channel as sendKeyEventEnable, with action km_enable_ble_frame. finishSampling
     * and finish() send false.
     */
    public void enableBleFrame(boolean enable){
        Intent intent = new Intent ("tormeren_floating_service_event");
        intent.putExtra("action", "km_enable_ble_frame");
        intent.putExtra("extra", enable);
        sendBroadcast(intent);
    }

    /**
     * Sets the static FloatingConfig.testMode before broadcasting, so code in this process that
     * reads the flag sees test mode before the broadcast is handled. onResume calls this and
     * onPause undoes it through endKeyTest.
     */
    public void startKeyTest(){
        FloatingConfig.testMode = true;
        Intent intent = new Intent ("tormeren_floating_service_event");
        intent.putExtra("action", "start_test_keymapping");
        sendBroadcast(intent);
    }

    public void endKeyTest(){
        FloatingConfig.testMode = false;
        Intent intent = new Intent ("tormeren_floating_service_event");
        intent.putExtra("action", "end_test_keymapping");
        sendBroadcast(intent);
    }

    /**
     * The thread waits until the test's layout is loaded into recentList. applyKeyLayout runs on
     * the main thread as a later message, since views may only be changed there.
     */
    public void startKeyReader(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // run() is called directly, so the wait blocks this background thread rather than
                // the main thread.
                new DeviceConnectWaitRunnable(mobile_activity_gamepad_test_mapping.this).run();
                timerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyKeyLayout();
                    }
                });
            }
        }).start();
    }

    // 按配置中的相对坐标摆放各按键
    public void applyKeyLayout(){
        // Copies recentList into a local list so the loop walks the entries present at this
        // moment. Each entry's x and y are scaled by the screen size: for example x = 0.25 on a
        // 1920-px-wide screen gives 480, and the int cast drops any fraction.
        ArrayList list = new ArrayList();
        list.addAll(GameDataManager.getInstance().recentList);
        for (int i = 0; i < list.size(); i++){
            MappingKey item = (MappingKey) list.get(i);
            int x = (int) (item.x * ScreenMetrics.screenWidth);
            int y = (int) (item.y * ScreenMetrics.screenHeight);
            // item.type is the key code that moveKeyIndicator switches on. Codes it does not list
            // leave every view where it is.
            moveKeyIndicator(item.type, x, y);
        }
    }

    /**
     * Unregisters only when the flag shows a registration, so repeated finish() calls are harmless
     * here.
     */
    public void unregisterKeyReceiver() {
        if (receiverRegistered == 1){
            receiverRegistered = 0;
            unregisterReceiver(keyEventReceiver);
        }
    }

    /**
     * Routes a hint through hintHandler with the timeout in msg.what. A timeout of 0 keeps the
     * hint until the next one replaces it; a positive value hides it after that many ms.
     */
    void showHint(TestMessage tm, int timeout){
        Message msg = new Message();
        msg.obj = tm;
        msg.what = timeout;
        hintHandler.sendMessage(msg);
    }

    /**
     * The extra line appears only for a non-null, non-empty extra, and the image only when enabled
     * is set. Any pending hide is cancelled first, so a new hint with timeout 0 stays up even if
     * the previous hint had a 3000 ms timeout.
     */
    private void updateHint(TestMessage tm, int timeout){
        txtTestHint.setVisibility(View.VISIBLE);
        txtTestHint.setText(tm.title);

        txtTestHint2.setVisibility(View.VISIBLE);
        txtTestHint2.setText(tm.desc);

        if (tm.extra != null && !tm.extra.equals("")) {
            txtTestHintJs.setText(tm.extra);
            txtTestHintJs.setVisibility(View.VISIBLE);
        } else {
            txtTestHintJs.setVisibility(View.GONE);
        }
        if (tm.enabled) {
            imgTestHint.setVisibility(View.VISIBLE);
        } else {
            imgTestHint.setVisibility(View.GONE);
        }

        hintHandler.removeCallbacks(hideHintTask);
        if (timeout > 0){
            hintHandler.postDelayed(hideHintTask, timeout);
        }
    }

    /**
     * Enters state 5 and arms the three-button check: the three seen flags are cleared and the
     * countdown is set to 2. After 500 ms threeFingerMode opens and the countdown chain starts.
     * Since tickThreeFinger counts 2, 1, 0 and -1, the timeout lands 3 s after that, 3.5 s after
     * this call.
     */
    private void startMultiTouchRetest()
    {
        testState = 5;
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "开始检测多点触摸", "", false), 3000);
        sawScreenshotA = false;
        sawScreenshotB = false;
        sawScreenshotC = false;
        threeFingerCountdown = 2;
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                threeFingerMode = true;
                timerHandler.post(countdownTask);
            }
        }, 500);
    }

    /**
     * Same set-up as startMultiTouchRetest but enters state 7. A pass then makes onThreeFingerOk's
     * testState++ give 8 and lead to the final steps instead of to 6.
     */
    private void startMultiTouchTest()
    {
        testState = 7;
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "开始检测多点触摸", "", false), 3000);
        sawScreenshotA = false;
        sawScreenshotB = false;
        sawScreenshotC = false;
        threeFingerCountdown = 2;
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                threeFingerMode = true;
                timerHandler.post(countdownTask);
            }
        }, 500);
    }


    /**
     * Closes the check and removes the countdown before showing success, so no timeout tick can
     * follow. After 1.5 s it bumps testState (5 to 6, or 7 to 8) and lets dispatchState start the
     * next step.
     */
    private void onThreeFingerOk()
    {
        if (threeFingerMode){
            sawScreenshotA = false;
            sawScreenshotB = false;
            sawScreenshotC = false;
            threeFingerCountdown = 2;
            threeFingerMode = false;
            timerHandler.removeCallbacks(countdownTask);
            showHint(new TestMessage(
                    mobile_activity_gamepad_test_mapping.this,
                    "3按键已同时按下",
                    "检测正常",
                    false), 1500);
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    testState++;
                    dispatchState();
                }
            }, 1500);
        }
    }

    /**
     * Ends the check the same way but leaves testState unchanged. If DeviceChecks reports any of
     * its four gesture features, a settings screen opens with request 200, whose result restarts
     * from the A test. The touch markers are hidden after 500 ms.
     */
    private void onThreeFingerTimeout()
    {
        if (threeFingerMode){
            sawScreenshotA = false;
            sawScreenshotB = false;
            sawScreenshotC = false;
            threeFingerCountdown = 2;
            threeFingerMode = false;
            if (DeviceChecks.hasThreeFingerScreenshot() || DeviceChecks.hasThreeFingerGesture() ||
                    DeviceChecks.hasMultiFingerShortcut() || DeviceChecks.hasGestureConflict())
            {
                PermissionChecks.grantRequested = false;
                Intent intent = new Intent(mobile_activity_gamepad_test_mapping.this, ActivityThreeFinger.class);
                startActivityForResult(intent, 200);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }

            BehaviourReporter.reportEvent(115, "异常");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAllTouchPoints();
                }
            }, 500);
            AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
        }
    }


    /**
     * Decrements first and reschedules while the count is still 0 or more. The tick that finds it
     * negative stops the chain and reports a timeout.
     */
    final void tickThreeFinger()
    {
        if (threeFingerCountdown >= 0){
            threeFingerCountdown--;
            timerHandler.postDelayed(countdownTask, 1000);
        } else {
            timerHandler.removeCallbacks(countdownTask);
            onThreeFingerTimeout();
        }
    }

    /**
     * Handles an on-screen touch-down on A (code 4) or B (code 5). In state 1 the A touch sets
     * aHeld and marks keyReleased with its time; in state 3 the B touch only marks keyReleased.
     * Other codes and states are ignored.
     */
    private void onKeyDown(int keyCode) {
        switch (testState){
            case 1:{ // 正在检测A
                if (keyCode == 4){
                    aHeld = true;
                    releaseTime = System.currentTimeMillis();
                    keyReleased = true;
                }
                break;
            }
            case 3:{ // 正在检测B
                if (keyCode == 5){
                    releaseTime = System.currentTimeMillis();
                    keyReleased = true;
                }
                break;
            }
        }
    }

    /**
     * Runs when the 10 s detect timeout or the 1 s after-key timeout fires, and cancels both first
     * so it acts once per round. Key seen with no button touch and no stray touch: the touch never
     * arrived. Key seen with a stray touch: a position error, handled by trying rotation schemes.
     * No key at all: the key was not received. Key plus button touch: the round is retried.
     */
    final void evaluateKeyTest()
    {
        timerHandler.removeCallbacks(detectTimeoutTask);
        timerHandler.removeCallbacks(keyTimeoutTask);
        waitingKey = false;
        if (testState == 1){
            if (keyPressed && !keyReleased && !directionWrong){
                // AppUtils.matchesBrand chooses between the security-settings screen (request 101)
                // and the plain error dialog (request 1).
                if (AppUtils.matchesBrand()){
                    Intent intent = new Intent(mobile_activity_gamepad_test_mapping.this, ActivityMiSecuritySetting.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                } else {
                    showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_no_touch), getResources().getString(R.string.str_button_iknow), null, 1);
                    BehaviourReporter.reportEvent(115, "映射异常");
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                        }
                    }, 500);
                }
            } else if (keyPressed && !keyReleased && directionWrong){
                // attemptCount becomes 1, 2, 3 and 4 on the first four position failures. The
                // fifth failure sees 4, resets it to 0 and shows dialog 3, whose result opens
                // feedback or retries.
                if (attemptCount >= 4){
                    attemptCount = 0;
                    showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_direction_err), getResources().getString(R.string.str_button_no), getResources().getString(R.string.str_button_post), 3);
                    BehaviourReporter.reportEvent(115, "映射异常");
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                        }
                    }, 500);
                } else {
                    attemptCount++;
                    showHint(new TestMessage(
                            mobile_activity_gamepad_test_mapping.this,
                            "按键位置测试异常",
                            "准备尝试校正方案【"+attemptCount+"】后重新测试",
                            false), 3000);
                    // setRotation receives the new count, so scheme N is in place before the retry
                    // one second later.
                    com.tormeren.broadcast.AppUtils.setRotation(attemptCount);
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scheduleRetry();
                        }
                    }, 1000);
                }
            } else if (!keyPressed){
                // No A key broadcast came within the 10 s window. Dialog 2's result either retries
                // or goes to showDeviceError.
                showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_no_key_a), getResources().getString(R.string.str_button_haspress), getResources().getString(R.string.str_button_tryagain), 2);
                BehaviourReporter.reportEvent(115, "按键错误");
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                    }
                }, 500);
            } else {
                // Key and button touch were both seen, but no touch-up completed the round before
                // the timeout, so the round starts again.
                scheduleRetry();
            }
            // Flags are cleared and the marker stopped whatever the outcome, so the next round
            // starts from clean flags.
            resetKeyFlags();
            hidePointAnim();
        } else if (testState == 3){
            if (keyPressed && !keyReleased && !directionWrong){
                showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                        getResources().getString(R.string.str_key_detect_no_touch),
                        getResources().getString(R.string.str_button_iknow),
                        null, 1);
                BehaviourReporter.reportEvent(115, "映射异常");
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                    }
                }, 500);
            } else if (keyPressed && !keyReleased && directionWrong){
                if (attemptCount > 4){
                    showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                            getResources().getString(R.string.str_key_detect_direction_err),
                            getResources().getString(R.string.str_button_no),
                            getResources().getString(R.string.str_button_post), 3);
                    BehaviourReporter.reportEvent(115, "映射异常");
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                        }
                    }, 500);
                } else {
                    attemptCount++;
                    showHint(new TestMessage(
                            mobile_activity_gamepad_test_mapping.this,
                            "按键位置测试异常",
                            "准备尝试校正方案【"+attemptCount+"】后重新测试",
                            false), 3000);

                    com.tormeren.broadcast.AppUtils.setRotation(attemptCount);

                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMappingTest();
                        }
                    }, 1000);
                }
            }  else if (!keyPressed){
                showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                        getResources().getString(R.string.str_key_detect_no_key_b),
                        getResources().getString(R.string.str_button_haspress),
                        getResources().getString(R.string.str_button_tryagain), 2);
                BehaviourReporter.reportEvent(115, "按键错误");
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                    }
                }, 500);
            } else {
                scheduleRetry();
            }
            resetKeyFlags();
            hidePointAnim();
        }
    }
    /**
     * Clears every per-round key flag and both timestamps. evaluateKeyTest and advanceIfKeyOk call
     * it so one round's results do not carry into the next.
     */
    private void resetKeyFlags()
    {
        keyPressed = false;
        keyReleased = false;
        directionWrong = false;
        pressDownTime = 0;
        releaseTime = 0;
    }

    /**
     * A touch-up on A in state 1 ends the hold and, unless a joystick error is showing, tries to
     * pass the round; the timeouts stay armed if the flags are not yet complete. A touch-up on B
     * in state 3 cancels both timeouts first. A drifted B touch then goes to showJsDetectError,
     * which acts only while a joystick is still pressed.
     */
    private void onKeyUp(int keyCode) {
        switch (testState){
            case 1:{
                if (keyCode == 4){
                    aHeld = false;
                    if (!jsErrorShown){
                        hidePointAnim();
                        advanceIfKeyOk();
                    }
                }
                break;
            }
            case 3:{
                if (keyCode == 5){
                    if (bTouchMoved){
                        timerHandler.removeCallbacks(detectTimeoutTask);
                        timerHandler.removeCallbacks(keyTimeoutTask);
                        hidePointAnim();
                        showJsDetectError();
                    } else {
                        timerHandler.removeCallbacks(detectTimeoutTask);
                        timerHandler.removeCallbacks(keyTimeoutTask);
                        hidePointAnim();
                        advanceIfKeyOk();
                    }
                }
                break;
            }
        }
    }

    /**
     * Stops the marker loop and hides the marker. Resetting animStep lets the next animatePoint
     * call place the marker again.
     */
    private void hidePointAnim()
    {
        pointAnimating = false;
        ivTestHint.setVisibility(View.INVISIBLE);
        animStep = 0;
        animHandler.removeCallbacks(pointAnimTask);
    }

    /**
     * Passes only when both the key broadcast and the button touch were seen. It moves 1 to 2 or 3
     * to 4 and dispatches; from 2, dispatchState goes to 4 and on into the three-button check.
     */
    private void advanceIfKeyOk()
    {
        if (keyPressed && keyReleased){
            waitingKey = false;
            timerHandler.removeCallbacks(detectTimeoutTask);
            timerHandler.removeCallbacks(keyTimeoutTask);
            attemptCount = 0;
            resetKeyFlags();
            if (testState == 1){
                testState = 2;
            } else if (testState == 3){
                testState = 4;
            }
            dispatchState();
        }
    }

    /**
     * Hides the countdown and shows a 3-second hint, then after one second sets state 3 and calls
     * dispatchState.
     */
    private void showJoystickOk()
    {
        txtCountdown.setVisibility(View.GONE);
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "摇杆检测正常", "", false), 3000);
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                testState = 3;
                dispatchState();
            }
        }, 1000);
    }
    /**
     * Acts only while a joystick area is touched. It stops the 5-second countdown and both key
     * timeouts, clears aHeld, and sets jsErrorShown so an A touch-up no longer passes the round.
     * It then opens dialog 10, whose result restarts from the A test or leads to the
     * joystick-reset hint.
     */
    private void showJsDetectError()
    {
        if (leftJsPressed || rightJsPressed){
            jsErrorShown = true;
            timerHandler.removeCallbacks(countdown5Task);
            timerHandler.removeCallbacks(detectTimeoutTask);
            timerHandler.removeCallbacks(keyTimeoutTask);
            txtCountdown.setVisibility(View.GONE);
            aHeld = false;
            showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                    getResources().getString(R.string.str_js_detect_err),
                    getResources().getString(R.string.str_button_reset_js),
                    getResources().getString(R.string.str_button_retry_detect), 10);
            BehaviourReporter.reportEvent(115, "异常");

            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
    }
    /**
     * Only the first matching key of a round counts. It stamps pressDownTime with the broadcast's
     * time and gives the button touch one second before evaluateKeyTest decides. The received key
     * is shown in every state.
     */
    void onKeyReceived(int keyCode, long time)
    {
        if (testState == 1){
            if (keyCode == 4){
                if (waitingKey){
                    pressDownTime = time;
                    keyPressed = true;
                    waitingKey = false;
                    timerHandler.removeCallbacks(keyTimeoutTask);
                    timerHandler.postDelayed(keyTimeoutTask, 1000);
                }
            }
        } else if (testState == 3){
            if (keyCode == 5){
                if (waitingKey){
                    pressDownTime = time;
                    keyPressed = true;
                    waitingKey = false;
                    timerHandler.removeCallbacks(keyTimeoutTask);
                    timerHandler.postDelayed(keyTimeoutTask, 1000);
                }
            }
        }

        // str_receive_key is used as a format pattern with the key name. Codes outside the switch,
        // such as 6 or -1, give an empty name.
        String str = getResources().getString(R.string.str_receive_key);
        String key = "";
        switch (keyCode)
        {
            case 0:
            {
                key = "UP";
                break;
            }
            case 1:
            {
                key = "RIGHT";
                break;
            }
            case 2:
            {
                key = "DOWN";
                break;
            }
            case 3:
            {
                key = "LEFT";
                break;
            }
            case 4:
            {
                key = "A";
                break;
            }
            case 5:
            {
                key = "B";
                break;
            }
            case 7:
            {
                key = "X";
                break;
            }
            case 8:
            {
                key = "Y";
                break;
            }
            case 9:
            {
                key = "START";
                break;
            }
            case 10:
            {
                key = "LB";
                break;
            }
            case 11:
            {
                key = "RB";
                break;
            }
            case 12:
            {
                key = "LT";
                break;
            }
            case 13:
            {
                key = "RT";
                break;
            }
            case 14:
            {
                key = "THUMBL";
                break;
            }
            case 15:
            {
                key = "THUMBR";
                break;
            }
        }

        str = String.format(str, key);
        txtReceiveKey.setText(str);
    }

    private void openPairHelp()
    {
        // Opens the pairing help screen and queues a restart one second later. The queued restart
        // goes through leftJsEnd, which returns early while this activity is paused.
        Intent intent = new Intent(this, mobile_activity_help_x9_pair.class);
        startActivity(intent);

        scheduleStartDelay();
    }

    private void showOtgError() {
        // When DeviceExtras.otgState is 1, dialog 6 is shown and either result restarts. Otherwise
        // OTG mode 1 is requested first and dialog 7 follows, whose result finishes the activity.
        if (DeviceExtras.otgState == 1){
            showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_x9_open_otg), getResources().getString(R.string.str_button_iknow), null, 6);
            BehaviourReporter.reportEvent(115, "连接异常");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        } else {
            setOtgMode(1);
            showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_x9_otg_retry), getResources().getString(R.string.str_button_yes), null, 7);
            BehaviourReporter.reportEvent(115, "连接异常");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
    }

    private void showPairError() {
        // Dialog 5's result either opens the pairing help or restarts after one second.
        showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_x9_pair_err), getResources().getString(R.string.str_button_no), getResources().getString(R.string.str_button_x9_pair), 5);
        BehaviourReporter.reportEvent(115, "连接异常");
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
            }
        }, 500);
    }

    void openMainApp()
    {
        // Leaves the test for good. It reports the exit, asks the floating service to reset,
        // prepares ServerManager, leaves key mapping through AppUtils, and finishes with result 1
        // for the caller.
        BehaviorTracker.getInstance().reportEvent("映射测试", "退出按键映射");
        Intent serviceIntent = new Intent("tormeren_floating_service_event");
        serviceIntent.putExtra("action", "reset_server");
        sendBroadcast(serviceIntent);
        ServerManager.prepare();
        AppUtils.exitKeyMapping(mobile_activity_gamepad_test_mapping.this);

        finishWithResult(1);
    }

    private void finishWithResult(int result)
    {
        // The caller reads the outcome from the result extra under RESULT_OK. finish() here also
        // runs this class's teardown.
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openBluetoothSettings()
    {
        // Opens the system Bluetooth settings screen. Callers queue a restart next to it.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    public void openFeedback() {
        // enterId 5 is passed to the feedback screen with no other data.
        Intent intent = new Intent(this, mobile_activity_feedback.class);
        intent.putExtra("enterId", 5);
        startActivity(intent);
    }

    public void showDeviceError()
    {
        // When DeviceExtras.x9tyType is 1, x9etcmType picks dialog 8 (value 0) or dialog 9 (value
        // 1). Any other value shows nothing, and the early return skips the general dialog 4.
        // Otherwise dialog 4's result leads to showOtgError or showPairError.
        if (DeviceExtras.x9tyType == 1){
            if (DeviceExtras.x9etcmType == 0){
                showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                        getResources().getString(R.string.str_key_detect_x9e_sys),
                        getResources().getString(R.string.str_button_yes), null, 8);
                BehaviourReporter.reportEvent(115, "连接异常");
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                    }
                }, 500);
            }
            else if (DeviceExtras.x9etcmType == 1){
                showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title),
                        getResources().getString(R.string.str_key_detect_x9e_rem),
                        getResources().getString(R.string.str_button_yes), null, 9);
                BehaviourReporter.reportEvent(115, "连接异常");
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                    }
                }, 500);
            }
            return;
        }

        showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_key_detect_x9_err), getResources().getString(R.string.str_button_negative), getResources().getString(R.string.str_button_positive), 4);
        BehaviourReporter.reportEvent(115, "异常");
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
            }
        }, 500);
    }


    private void restartKeyService()
    {
        // Stops the service by broadcast and restarts the test 2 s later, a gap that gives the
        // stop time to be handled before the restart.
        showHint(new TestMessage(
                mobile_activity_gamepad_test_mapping.this,
                "即将重启按键映射服务",
                "",
                false), 3000);
        Intent serviceIntent = new Intent ("tormeren_floating_service_event");
        serviceIntent.putExtra("action", "stop_service");
        sendBroadcast(serviceIntent);
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleStartDelay();
            }
        }, 2000);
    }

    private void showResetJoystickHint()
    {
        // Needs gamepadName to be non-null. An empty name and an unmatched name show the same
        // description; two name substrings each pick their own. Every branch opens dialog 11,
        // whose result restarts from the A test.
        String gamepadName = DeviceExtras.gamepadName.toLowerCase();
        if (gamepadName.equals(""))
        {
            showConfirmDialogWithIcon(getResources().getString(R.string.str_reset_js_title), getResources().getString(R.string.str_reset_js_desc_x9), getResources().getString(R.string.str_button_retry_detect), null, 11, R.drawable.mobile_help_18);

            BehaviourReporter.reportEvent(115, "需校正");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
        else if (gamepadName.contains("wee"))
        {
            showConfirmDialogWithIcon(getResources().getString(R.string.str_reset_js_title), getResources().getString(R.string.str_reset_js_desc_wee), getResources().getString(R.string.str_button_retry_detect), null, 11, R.drawable.mobile_help_18);

            BehaviourReporter.reportEvent(115, "需校正");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
        else if (gamepadName.contains("apex"))
        {
            showConfirmDialogWithIcon(getResources().getString(R.string.str_reset_js_title), getResources().getString(R.string.str_reset_js_desc_apex), getResources().getString(R.string.str_button_retry_detect), null, 11, R.drawable.mobile_help_18);

            BehaviourReporter.reportEvent(115, "需校正");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
        else // 其他手柄
        {
            showConfirmDialogWithIcon(getResources().getString(R.string.str_reset_js_title), getResources().getString(R.string.str_reset_js_desc_x9), getResources().getString(R.string.str_button_retry_detect), null, 11, R.drawable.mobile_help_18);

            BehaviourReporter.reportEvent(115, "需校正");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
    }

    final void finishSampling()
    {
        // Closes the window and stops frame reporting before judging. Under 3000 ms it retries.
        // With no samples it reports rate 0. Otherwise it takes the integer mean, so samples 88,
        // 95 and 97 sum to 280 and give 93, which passes the greater-than-90 bar; an exact 90
        // fails.
        txtCountdown.setVisibility(View.GONE);
        enableBleFrame(false);
        sampling = false;
        countdownActive = false;
        if (System.currentTimeMillis() - sampleStartTime < 3000){
            showHint(new TestMessage(
                    mobile_activity_gamepad_test_mapping.this,
                    "体感检测时间不足3秒，请重试！",
                    "",
                    false), 3000);
            scheduleRetry();
        } else if (frameRates.size() == 0){
            onFrameRateBad(0);
        } else {
            int avg = 0;
            for(Iterator i = frameRates.iterator(); i.hasNext();){
                int sample = (int)i.next();
                avg = avg + sample;
            }
            avg = avg / frameRates.size();

            if (avg > 90){
                onFrameRateGood(avg);
            } else {
                onFrameRateBad(avg);
            }
        }

    }
    private void startSampling(){
        // Starts the 3-to-0 countdown and then stamps sampleStartTime. finishSampling rejects
        // windows shorter than 3000 ms.
        sampleCountdown = 3;
        tickSampleCountdown();
        sampleStartTime = System.currentTimeMillis();
        sampling = true;
    }

    final void recordSample(int frameRate)
    {
        // Samples arriving outside a window are dropped. The first one inside a window is skipped
        // once; the flag is never set back, so only the activity's first window loses a sample.
        if (sampling){
            if (skipFirstSample){
                skipFirstSample = false;
            } else {
                frameRates.add(frameRate);
            }
        }
    }

    final void startMappingTest()
    {
        // Starts a fresh A round. It clears the drift and key flags, opens waitingKey, enters
        // state 1 and shows a hint that stays until replaced. It starts the marker over btnA and
        // arms the 10 s detect timeout after removing any earlier timeouts.
        jsErrorShown = false;
        aTouchMoved = false;
        bTouchMoved = false;
        keyPressed = false;
        keyReleased = false;
        directionWrong = false;
        waitingKey = true;
        testState = 1;
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "即将开始映射测试", "请按A键", "请勿触碰摇杆", true), 0);
        animStep = 0;
        pointAnimating = true;
        animatePoint();
        timerHandler.removeCallbacks(detectTimeoutTask);
        timerHandler.removeCallbacks(keyTimeoutTask);
        timerHandler.postDelayed(detectTimeoutTask, 10*1000);
    }

    public void startTouchReader()
    {
        // The worker thread only posts back to timerHandler, so the state change and the dispatch
        // run on the main thread after the current message. Turning 1 into 0 makes a retry during
        // the A test start it over; any other state is dispatched as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                timerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (testState == 1){
                            testState = 0;
                        }
                        dispatchState();
                    }
                });
            }
        }).start();
    }

    private void onFrameRateBad(int frameRate)
    {
        // The hint always shows the mean, e.g. 0 when no samples came. x9etcmType 0 opens dialog
        // 12 and 1 opens dialog 13; any other value shows only the hint and leaves the test
        // waiting.
        showHint(new TestMessage(
                mobile_activity_gamepad_test_mapping.this,
                "体感检测异常",
                "平均帧率:" + frameRate + "(<90)",
                false), 3000);
        if (DeviceExtras.x9etcmType == 0){
            showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_motion_detect_err_sys), getResources().getString(R.string.str_button_iknow), null, 12);
            BehaviourReporter.reportEvent(115, "异常");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        } else if (DeviceExtras.x9etcmType == 1){
            showConfirmDialog(getResources().getString(R.string.str_key_detect_error_title), getResources().getString(R.string.str_motion_detect_err_rem), getResources().getString(R.string.str_button_no), getResources().getString(R.string.str_button_yes), 13);
            BehaviourReporter.reportEvent(115, "异常");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.handleTestAbnormal(mobile_activity_gamepad_test_mapping.this);
                }
            }, 500);
        }
    }
    private void onFrameRateGood(int frameRate)
    {
        // State 10 makes dispatchState show the end-of-test message.
        testState = 10;

        dispatchState();
    }

    private void advanceToState4()
    {
        // Sets state 4 and dispatches, which enters the first three-button check (state 5).
        testState = 4;
        dispatchState();
    }

    private void restartAfterError()
    {
        // Jumps to state 10, so dispatchState shows the end-of-test message.
        testState = 10;
        dispatchState();
    }

    private void showAutoTestDone()
    {
        // Moves to state 11, which dispatchState does not handle, so no further automatic step
        // follows.
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "自动检测结束", "现在可以自由检测了", false), 2000);
        testState = 11;
    }

    public void dispatchState()
    {
        // Each listed case starts or advances a step, and any other value (the odd waits and 11)
        // does nothing. Trace: 2 gives advanceToState4, which sets 4 and re-enters here, and 4
        // gives startMultiTouchRetest, which sets 5.
        switch (testState){
            case 0:{
                startMappingTest();
                break;
            }
            case 2:{
                advanceToState4();
                break;
            }
            case 4:{
                startMultiTouchRetest();
                break;
            }
            case 6:{
                startMultiTouchTest();
                break;
            }
            case 8:{
                restartAfterError();
                break;
            }
            case 10:{
                showAutoTestDone();
                break;
            }
        }
    }

    final void finishMappingTest()
    {
        // Stamps AppState.lastSyncTime before opening the next activity and closing this one.
        AppState.lastSyncTime = System.currentTimeMillis();
        startActivity(new Intent(this, TormerenAppActivity.class));
        finish();
    }

    private void showConfirmDialog(String title, String desc, String cancel, String confirm, int requestCode){
        showConfirmDialogWithIcon(title, desc, cancel, confirm, requestCode, 0);
    }

    private void showConfirmDialogWithIcon(String title, String desc, String cancel, String confirm, int requestCode, int resId){
        // Null or empty button labels are left out of the intent. requestCode is how
        // onActivityResult tells the dialogs apart.
        Intent intent = new Intent(this, mobile_activity_common_dialog.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        if (cancel != null && !cancel.equals("")){
            intent.putExtra("cancel", cancel);
        }
        if (confirm != null && !confirm.equals("")){
            intent.putExtra("confirm", confirm);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs before the key reader and receiver start. Its 2-second start timer is
        // already queued by the time they begin.
        initViews();

        // Places the on-screen buttons from the saved layout once the background wait ends, so
        // they may move after the first round has begun.
        startKeyReader();
        registerKeyReceiver();
        sendKeyEventEnable(true);
        LogUtil.logInfo("width="+ScreenMetrics.screenWidth+",height="+ScreenMetrics.screenHeight+",screen_scale="+ScreenMetrics.scale);
    }

    public void initViews(){

        setContentView(R.layout.mobile_layout_activity_gamepad_test_mapping);

        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnA = (Button) findViewById(R.id.btn_a);
        btnB = (Button) findViewById(R.id.btn_b);
        btnX = (Button) findViewById(R.id.btn_x);
        btnY = (Button) findViewById(R.id.btn_y);
        btnRb = (Button) findViewById(R.id.btn_rb);
        btnRt = (Button) findViewById(R.id.btn_rt);
        btnLb = (Button) findViewById(R.id.btn_lb);
        btnLt = (Button) findViewById(R.id.btn_lt);
        btnUp = (Button) findViewById(R.id.btn_up);
        btnDown = (Button) findViewById(R.id.btn_down);
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnLeftJs = (Button) findViewById(R.id.btn_left_js);
        btnRightJs = (Button) findViewById(R.id.btn_right_js);
        btnScreenshotA = (Button) findViewById(R.id.btn_screenshot_a);
        btnScreenshotB = (Button) findViewById(R.id.btn_screenshot_b);
        btnScreenshotC = (Button) findViewById(R.id.btn_screenshot_c);

        leftJsInside = (ImageView) findViewById(R.id.btn_left_js_inside);
        rightJsInside = (ImageView) findViewById(R.id.btn_right_js_inside);

        btnStart = (Button) findViewById(R.id.btn_start);
        ivTestHint = (ImageView) findViewById(R.id.iv_test_hint);
        txtReceiveKey = (TextView) findViewById(R.id.txt_receive_key);
        txtTestHint = (TextView) findViewById(R.id.txt_test_hint);
        txtTestHint2 = (TextView) findViewById(R.id.txt_test_hint2);
        txtTestHintJs = (TextView) findViewById(R.id.txt_test_hint_js);
        imgTestHint = (ImageView) findViewById(R.id.img_test_hint);
        txtCountdown = (TextView) findViewById(R.id.txt_countdown);

        btnStart.setOnClickListener(clickListener);

        btnA.setOnTouchListener(touchListener);
        btnB.setOnTouchListener(touchListener);
        btnX.setOnTouchListener(touchListener);
        btnY.setOnTouchListener(touchListener);
        btnRb.setOnTouchListener(touchListener);
        btnRt.setOnTouchListener(touchListener);
        btnLb.setOnTouchListener(touchListener);
        btnLt.setOnTouchListener(touchListener);
        btnUp.setOnTouchListener(touchListener);
        btnDown.setOnTouchListener(touchListener);
        btnLeft.setOnTouchListener(touchListener);
        btnRight.setOnTouchListener(touchListener);
        btnLeftJs.setOnTouchListener(touchListener);
        btnRightJs.setOnTouchListener(touchListener);
        btnScreenshotA.setOnTouchListener(touchListener);
        btnScreenshotB.setOnTouchListener(touchListener);
        btnScreenshotC.setOnTouchListener(touchListener);

        ImageView iv1 = (ImageView)findViewById(R.id.iv_touch_point1);
        ImageView iv2 = (ImageView)findViewById(R.id.iv_touch_point2);
        ImageView iv3 = (ImageView)findViewById(R.id.iv_touch_point3);
        ImageView iv4 = (ImageView)findViewById(R.id.iv_touch_point4);
        ImageView iv5 = (ImageView)findViewById(R.id.iv_touch_point5);
        touchPoints.add(iv1);
        touchPoints.add(iv2);
        touchPoints.add(iv3);
        touchPoints.add(iv4);
        touchPoints.add(iv5);

        ((Button) findViewById(R.id.btn_help)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mobile_activity_gamepad_test_mapping.this, mobile_activity_help_x9_pair.class));
            }
        });

        AppUtils.applyTextStyle(txtReceiveKey);

        // The first hint stays 3 s while the round starts after 2 s through leftJsEnd; the start
        // button can trigger it sooner.
        showHint(new TestMessage(mobile_activity_gamepad_test_mapping.this, "即将开始映射测试", "", "请勿触碰摇杆", false), 3000);
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftJsEnd();
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the instance lookup returns null, the activity closes at once and test mode is not
        // switched on.
        if (ActivityMotionelf.getInstance() == null){
            finish();
            return;
        }

        FloatingWindowUtils.sendTutorialClosedBroadcast(this);

        // Test mode is on only while this activity is in front. onPause switches it off again.
        startKeyTest();
        hideAllTouchPoints();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused stops leftJsEnd and so every delayed start that goes through startDelayTask.
        paused = true;
        endKeyTest();
    }

    @Override
    public void finish() {
        // Runs teardown after super.finish(). Every path that calls finish() therefore disables
        // key events and frame reporting, drops the receiver, stops both key timeouts and sets
        // destroyed so that queued restarts do nothing.
        super.finish();
        sendKeyEventEnable(false);
        enableBleFrame(false);
        unregisterKeyReceiver();
        timerHandler.removeCallbacks(detectTimeoutTask);
        timerHandler.removeCallbacks(keyTimeoutTask);
        destroyed = true;
    }





    public void hideAllTouchPoints()
    {
        // Hides every marker without clearing its tag. acquireTouchPoint treats hidden markers as
        // free.
        for (Iterator i = touchPoints.iterator(); i.hasNext();){
            ImageView iv = (ImageView)i.next();
            iv.setVisibility(View.GONE);
        }
    }

    public View acquireTouchPoint(int tag){
        // The first pass reuses the visible marker already tagged with this pointer id. The second
        // pass takes the first hidden one and tags it. null means all five are in use.
        for (Iterator i = touchPoints.iterator(); i.hasNext();){
            ImageView iv = (ImageView)i.next();
            if (iv.getVisibility() == View.VISIBLE){
                if (iv.getTag() != null && (int)iv.getTag() == tag){
                    return iv;
                }
            }
        }
        for (Iterator i = touchPoints.iterator(); i.hasNext();){
            ImageView iv = (ImageView)i.next();
            if (iv.getVisibility() == View.GONE){
                iv.setTag(tag);
                iv.setVisibility(View.VISIBLE);
                return iv;
            }
        }
        return null;
    }

    public void releaseTouchPoints(MotionEvent event){
        // Hides the markers of every pointer in the event, not only the one lifting. Markers for
        // fingers still down reappear through acquireTouchPoint on the next move.
        int cnt = event.getPointerCount();
        for (int i=0;i<cnt;i++){
            int tag = event.getPointerId(i);
            for (Iterator ii = touchPoints.iterator(); ii.hasNext();){
                ImageView iv = (ImageView)ii.next();
                if (iv.getVisibility() == View.VISIBLE){
                    if (iv.getTag() != null && (int)iv.getTag() == tag){
                        iv.setTag(-1);
                        iv.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    }

    public void moveTouchPoint(float posX, float posY, int tag){
        View view = acquireTouchPoint(tag);
        // Offsets by 20 × scale pixels up and left. With scale 2, a touch at (300, 400) puts the
        // marker's corner at (260, 360).
        if (view != null){
            view.setX(posX - ScreenMetrics.scale * 20);
            view.setY(posY - ScreenMetrics.scale * 20);
        }
    }

    public void centerViewAt(View view, float x, float y)
    {
        // Centres the view on (x, y) using its measured size. A width of 100 at x = 500 gives 450;
        // before layout the size is 0 and the corner lands on the point itself.
        float width = view.getWidth();
        float height = view.getHeight();
        view.setX(x - width / 2.0f);
        view.setY(y - height / 2.0f);
    }

    public void centerViewAtInts(View view, int x, int y)
    {
        // Same as centerViewAt for int coordinates such as those from applyKeyLayout.
        float width = view.getWidth();
        float height = view.getHeight();
        view.setX(x - width / 2.0f);
        view.setY(y - height / 2.0f);
    }

    public void moveJoystickLeft(float x, float y)
    {
        // The outer ring and the inner knob are centred on the same point.
        centerViewAt(btnLeftJs, x, y);
        centerViewAt(leftJsInside, x, y);
    }

    public void moveJoystickRight(float x, float y)
    {
        centerViewAt(btnRightJs, x, y);
        centerViewAt(rightJsInside, x, y);
    }

    public void moveKeyIndicator(int keycode, int lastX, int lastY)
    {
        // Maps a key code to its button view. A (4) also moves the hint marker. 240 and 241 move
        // the left and right joystick pairs. Any other code is ignored.
        switch (keycode)
        {
            case 0:
            {
                centerViewAtInts(btnUp, lastX, lastY);
                break;
            }
            case 1:
            {
                centerViewAtInts(btnRight, lastX, lastY);
                break;
            }
            case 2:
            {
                centerViewAtInts(btnDown, lastX, lastY);
                break;
            }
            case 3:
            {
                centerViewAtInts(btnLeft, lastX, lastY);
                break;
            }
            case 4:
            {
                centerViewAtInts(btnA, lastX, lastY);
                centerViewAtInts(ivTestHint, lastX, lastY);
                break;
            }
            case 5:
            {
                centerViewAtInts(btnB, lastX, lastY);
                break;
            }
            case 7:
            {
                centerViewAtInts(btnX, lastX, lastY);
                break;
            }
            case 8:
            {
                centerViewAtInts(btnY, lastX, lastY);
                break;
            }
            case 10:
            {
                centerViewAtInts(btnLb, lastX, lastY);
                break;
            }
            case 11:
            {
                centerViewAtInts(btnRb, lastX, lastY);
                break;
            }
            case 12:
            {
                centerViewAtInts(btnLt, lastX, lastY);
                break;
            }
            case 13:
            {
                centerViewAtInts(btnRt, lastX, lastY);
                break;
            }
            case 240: // 左摇杆
            {
                moveJoystickLeft(lastX, lastY);
                break;
            }
            case 241: // 右摇杆
            {
                moveJoystickRight(lastX, lastY);
                break;
            }
        }
    }
    public boolean handleTouchPoints(MotionEvent event, float lastX, float lastY){
        // Works like onTouchEvent but adds lastX and lastY to each pointer before placing its
        // marker: a pointer at (10, 20) with offset (100, 200) is drawn at (110, 220).
        int cnt = event.getPointerCount();

        if (!touchedA && testState == 1){
            touchedA = false;
            directionWrong = true;
        }
        if (!touchedB && testState == 3){
            touchedB = false;
            directionWrong = true;
        }

        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:{
                for (int i=0;i<cnt;i++){
                    int tag = event.getPointerId(i);
                    moveTouchPoint((int)event.getX(i) + lastX, (int)event.getY(i) + lastY, tag);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:{
                releaseTouchPoints(event);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void handleButtonTouch(View view, MotionEvent event){
        int cnt = event.getPointerCount();
        // A screenshot button counts once it reports a move. A lift on any of the three after all
        // three have moved passes the check. The seen flags are cleared only when the check starts
        // or ends, so the moves may come at different times within the window.
        if (threeFingerMode){
            if (view == btnScreenshotA || view == btnScreenshotB || view == btnScreenshotC){
                switch(event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:{
                        if (sawScreenshotC && sawScreenshotA && sawScreenshotB) {
                            onThreeFingerOk();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:{
                        if (view == btnScreenshotA) sawScreenshotA = true;
                        else if (view == btnScreenshotB) sawScreenshotB = true;
                        else if (view == btnScreenshotC) sawScreenshotC = true;
                        break;
                    }
                }
            }
        }

        // A touch on a joystick area marks it pressed and swaps its inner drawable. If the
        // on-screen A is held in state 1, this is a joystick fault. Lifting restores the drawable
        // and the flag.
        if (view == btnLeftJs || view == btnRightJs){
            switch(event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE:{
                    if (view == btnLeftJs){
                        leftJsInside.setBackgroundResource(R.drawable.shape_round_km_js_s);
                        leftJsPressed = true;
                        if (aHeld){ // 按住A时触碰了摇杆
                            showJsDetectError();
                        }
                    } else if (view == btnRightJs){
                        rightJsInside.setBackgroundResource(R.drawable.shape_round_km_js_s);
                        rightJsPressed = true;
                        if (aHeld){ // 按住A时触碰了摇杆
                            showJsDetectError();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:{
                    if (view == btnLeftJs){
                        leftJsInside.setBackgroundResource(R.drawable.shape_round_km_js_n);
                        leftJsPressed = false;
                    } else if (view == btnRightJs){
                        rightJsInside.setBackgroundResource(R.drawable.shape_round_km_js_n);
                        rightJsPressed = false;
                    }
                    break;
                }
            }
        }
        else if (view == btnA || view == btnB){
            // Drift is measured from the last down point on either button with a 5 px bar: a down
            // at (10, 10) and a move to (16, 10) differ by 6, which marks the touch as moved.
            switch(event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:{
                    if (view == btnA){
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        onKeyDown(4);
                    } else if (view == btnB){
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        onKeyDown(5);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:{
                    if (view == btnA){
                        onKeyUp(4);
                    } else if (view == btnB){
                        onKeyUp(5);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    if (view == btnA){
                        if (testState == 1){
                            if (Math.abs(event.getX() - touchDownX) > 5 || Math.abs(event.getY() - touchDownY) > 5){
                                aTouchMoved = true;
                            }
                        }
                    } else if (view == btnB){
                        if (testState == 3){
                            if (Math.abs(event.getX() - touchDownX) > 5 || Math.abs(event.getY() - touchDownY) > 5){
                                bTouchMoved = true;
                            }
                        }
                    }
                    break;
                }
            }
        } else if (view == btnLb){
            // Acts only on single-pointer events while countdownActive is set. Touching LB opens a
            // sampling window and lifting it closes the window early.
            if (countdownActive && cnt == 1){
                switch(event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:{
                        startSampling();
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:{
                        if (sampling) finishSampling();
                        break;
                    }
                }
            }
        }


        // Recorded for any event on the button, whether down, move or up.
        if (view == btnA) touchedA = true;
        if (view == btnB) touchedB = true;
    }

    /**
     * 多点触摸，分别绘制
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int cnt = event.getPointerCount();

        // The activity receives only touches that no view took. In state 1 (or 3), any such touch
        // before btnA (or btnB) was ever touched marks directionWrong, which evaluateKeyTest reads
        // as a position error.
        if (!touchedA && testState == 1){
            touchedA = false;
            directionWrong = true;
        }
        if (!touchedB && testState == 3){
            touchedB = false;
            directionWrong = true;
        }

        // Down and move events place one marker per pointer. Up events release markers through
        // releaseTouchPoints.
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:{
                for (int i=0;i<cnt;i++){
                    int tag = event.getPointerId(i);
                    moveTouchPoint((int)event.getX(i), (int)event.getY(i), tag);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:{
                releaseTouchPoints(event);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void onBtnLocation1(View v){
        // Shows a toast and applies rotation scheme 1 directly, without restarting the test. The
        // three methods below do the same for schemes 2 to 4.
        Toast.makeText(this, "执行按键映射校正方案1", Toast.LENGTH_LONG).show();
        com.tormeren.broadcast.AppUtils.setRotation(1);
    }
    public void onBtnLocation2(View v){
        Toast.makeText(this, "执行按键映射校正方案2", Toast.LENGTH_LONG).show();
        com.tormeren.broadcast.AppUtils.setRotation(2);
    }
    public void onBtnLocation3(View v){
        Toast.makeText(this, "执行按键映射校正方案3", Toast.LENGTH_LONG).show();
        com.tormeren.broadcast.AppUtils.setRotation(3);
    }
    public void onBtnLocation4(View v){
        Toast.makeText(this, "执行按键映射校正方案4", Toast.LENGTH_LONG).show();
        com.tormeren.broadcast.AppUtils.setRotation(4);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on, and other result codes leave the test where it
        // stopped. Each request code names the dialog or screen that produced the result.
        if (resultCode == RESULT_OK){
            if (requestCode == 1){
                // Both results restart after one second through scheduleStartDelay.
                int res = data.getIntExtra("result", 1);
                if (res == 1){
                    scheduleStartDelay();
                } else if (res == 2){
                    scheduleStartDelay();
                }
            } else if (requestCode == 2){
                int res = data.getIntExtra("result", 1);
                if (res == 1){
                    scheduleRetry();
                } else if (res == 2){
                    showDeviceError();
                }
            } else if (requestCode == 3){
                int res = data.getIntExtra("result", 0);
                if (res == 1){
                    openFeedback();
                } else if (res == 2){
                    scheduleRetry();
                }
            } else if (requestCode == 4){
                // From the general device dialog: result 1 goes to the OTG check and result 2 to
                // the pairing dialog.
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    showOtgError();
                } else if (val == 2){
                    showPairError();
                }
            } else if (requestCode == 5){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    openPairHelp();
                } else if (val == 2){
                    scheduleStartDelay();
                }
            }
            else if (requestCode == 6){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    scheduleStartDelay();
                } else if (val == 2){
                    scheduleStartDelay();
                }
            }
            else if (requestCode == 7){
                int val = data.getIntExtra("result", 0);
                // Both results close the activity, which runs finish()'s teardown.
                if (val == 1){
                    finish();
                } else if (val == 2){
                    finish();
                }
            }
            else if (requestCode == 8){
                int val = data.getIntExtra("result", 0);
                // Both results open Bluetooth settings and queue a restart. The restart is skipped
                // if this activity is still paused when it fires.
                if (val == 1){ // 打开蓝牙设置
                    openBluetoothSettings();
                    scheduleStartDelay();
                } else if (val == 2){ // 打开蓝牙设置
                    openBluetoothSettings();
                    scheduleStartDelay();
                }
            } else if (requestCode == 9){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    restartKeyService();
                } else if (val == 2){
                    restartKeyService();
                }
            } else if (requestCode == 10){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    // Setting 1 before scheduleRetry makes startTouchReader turn it into 0, so the
                    // A test starts again from scratch.
                    testState = 1;
                    scheduleRetry();
                } else if (val == 2){ // 校正摇杆
                    showResetJoystickHint();
                }
            } else if (requestCode == 11){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    testState = 1;
                    scheduleRetry();
                } else if (val == 2){
                    testState = 1;
                    scheduleRetry();
                }
            } else if (requestCode == 12){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    // Same reset to the A test, but the restart goes through scheduleStartDelay
                    // and so through leftJsEnd's paused check.
                    testState = 1;
                    scheduleStartDelay();
                } else if (val == 2){
                    testState = 1;
                    scheduleStartDelay();
                }
            } else if (requestCode == 13){
                int val = data.getIntExtra("result", 0);
                if (val == 1){
                    openBluetoothSettings();
                    restartKeyService();
                } else if (val == 2){
                    // State 8 makes dispatchState jump to 10, skipping the remaining checks to the
                    // end-of-test message.
                    testState = 8;
                    dispatchState();
                }
            } else if (requestCode == 14){
                data.getIntExtra("result", 0);
                // Opens a help page in a web view and queues a retry whatever the result value is.
                AppUtils.openX5WebView(this, "http://faq.example/daf/shownews.php?lang=cn&id=536");
                scheduleRetry();
            } else if (requestCode == 100){
                // Defaults to 1, so a missing result does nothing; only 0 opens feedback.
                int val = data.getIntExtra("result", 1);
                if (val == 0){
                    openFeedback();
                }
            }
            else if (requestCode == 101){
                int val = data.getIntExtra("result", 0);
                // Result 1 leaves the test through openMainApp. Any other value, including a
                // missing one, restarts the A test.
                if (val == 1){
                    openMainApp();
                } else {
                    testState = 1;
                    scheduleRetry();
                }
            } else if (requestCode == 200){
                // From the three-finger settings screen: any RESULT_OK restarts from the A test.
                testState = 1;
                scheduleRetry();
            }
        }
    }

    public void setOtgMode(int otgMode){
        // Broadcasts set_otg_mode with the mode, then turns on the OTG function setting through
        // AppUtils.
        Intent intent = new Intent ("tormeren_floating_service_event");
        intent.putExtra("action", "set_otg_mode");
        intent.putExtra("extra", otgMode);
        sendBroadcast(intent);

        AppUtils.setFunctionOtg(this, true);
    }

    private void scheduleStartDelay()
    {
        // Same as scheduleRetry except that the delayed step, startDelayTask, goes through
        // leftJsEnd. It is therefore skipped if the activity is paused or finished when it fires.
        if (!destroyed){
            awaitingResult = true;
            timerHandler.postDelayed(startDelayTask, 1000);
        }
    }
}
