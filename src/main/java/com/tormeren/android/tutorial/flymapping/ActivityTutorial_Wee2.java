/*
 * Runs the same three-step setup tutorial as the Q1 variant, with its own layout, step 2 and step
 * 3 texts and animations, and its own polling runnable, status handler and delayed runnable.
 * currentStep is the shared cursor: onCreate reads it from the "step" extra, the next and back
 * handlers change it, and showStep redraws everything for it. Step 1 calls refreshMappingStatus,
 * which stores mappingActive and usbDebugEnabled, and goNext uses those flags to advance or to
 * send the user to finish setup. Step 3 gates the final action on DeviceExtras.driverType. The
 * lifecycle methods keep the package-visible paused and running flags up to date.
 */
package com.tormeren.android.tutorial.flymapping;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.mobile.activity.mobile_activity_common_dialog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the single click listener for the back, next, question and skip views; onClick
 * dispatches on view id.
 */
public class ActivityTutorial_Wee2 extends Activity implements View.OnClickListener {
    /**
     * Written only by refreshMappingStatus and read by goNext, so they describe the last refresh.
     * Both start false, so step 1 cannot advance until a refresh has run.
     */
    private boolean mappingActive = false;
    private boolean usbDebugEnabled = false;
    //Button on title bar
    private ImageView backButton;
    /**
     * Its label is set by showStep, replaced on step 1 by refreshMappingStatus, and reset by
     * onBackPressed. Step 3 hides it while driverType is not above 0.
     */
    TextView nextButton;
    //Steps of tutorial
    private TextView stepTitle;
    private TextView stepDesc;
    private TextView stepDescExtra;
    /**
     * Every tap reaches onClick, but only steps 1 and 3 act on it. Step 3 also shows it exactly
     * when next is hidden.
     */
    TextView stepQuestion;
    //Animation of gamepad
    private GifImageView gamepadImage;
    //Mapping status
    private View statusLayout1;
    /**
     * Becomes visible only through refreshMappingStatus, on Xiaomi, when the USB debug state is
     * known. The step 1 and step 3 cases hide it first.
     */
    private View statusLayout2;
    private TextView status1Title;
    TextView status1Content;
    ImageView status1Image;
    private TextView status2Title;
    private TextView status2Content;
    private ImageView status2Image;
    //Step indicator points
    private ImageView point1, point2, point3;
    //skip from tutorial
    private TextView skipButton;
    //total step count
    private int stepCount;
    //Record current step
    int currentStep;
    /**
     * Each is decoded once in initViews and reused by showStep. Any that failed to load stays
     * null, and showing it clears the gamepad image.
     */
    private GifDrawable commonDrawable;
    private GifDrawable xiaomiDrawable;
    private GifDrawable huaweiDrawable;
    private GifDrawable secondStepDrawable;
    private GifDrawable thirdStepDrawable;
    /**
     * Package-visible flags set only from the lifecycle: paused follows onPause and onResume, and
     * running drops to false in finish().
     */
    boolean paused = false;
    boolean running = true;
    /**
     * The thread is created with the instance, but it starts only at the end of onCreate, once the
     * views are bound. A Thread cannot be started twice, and onCreate runs once per instance.
     */
    Thread loaderThread = new Thread(new Wee2PollRunnable(this));
    /**
     * Passed to FloatingWindowUtils.showHelpThenReturn both from the next tap on the last step and
     * from a confirmed skip.
     */
    Handler handler = new Wee2StatusHandler(this);

    /**
     * Switch to step, and show different tip according to mapping status.
     *
     * @param index step index.
     */
    private void showStep(int index) {
        //Show different info at different step
        switch (index) {
            // Step 1 sets the default next label and then lets refreshMappingStatus overwrite it,
            // so the refresh must remain the last call here. An index outside 1..3 matches no case
            // and changes nothing.
            case 1:
                stepDescExtra.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(getString(R.string.str_text_3));
                point1.setBackgroundResource(R.drawable.shape_point_selected);
                point2.setBackgroundResource(R.drawable.shape_point_normal);
                point3.setBackgroundResource(R.drawable.shape_point_normal);
                stepTitle.setText(R.string.str_text_50);
                stepDesc.setText(R.string.str_text_51);
                // The question text offers help with USB debugging; a tap on step 1 opens a web
                // page in onClick.
                stepQuestion.setText("开启USB调试有问题？");
                //Default gif
                gamepadImage.setImageDrawable(commonDrawable);
                //If Xiaomi device, show gif of Xiaomi
                if (DeviceChecks.isXiaomi() == true) gamepadImage.setImageDrawable(xiaomiDrawable);
                    //If Huawei device, show gif of Huawei
                else if (DeviceChecks.isHuawei() == true) gamepadImage.setImageDrawable(huaweiDrawable);
                //Show mapping status
                statusLayout1.setVisibility(View.VISIBLE);
                // Hidden before the refresh so that refreshMappingStatus can show row 2 again only
                // for a known Xiaomi debug state.
                statusLayout2.setVisibility(View.GONE);
                //Only for step 1.
                refreshMappingStatus();
                break;
            // Step 2 has no check and no question; the next tap in onClick goes straight to step
            // 3.
            case 2:
                stepDescExtra.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(getString(R.string.str_text_3));
                point1.setBackgroundResource(R.drawable.shape_point_normal);
                point2.setBackgroundResource(R.drawable.shape_point_selected);
                point3.setBackgroundResource(R.drawable.shape_point_normal);
                stepTitle.setText(R.string.str_text_52);
                stepDesc.setText(R.string.str_text_53);
                stepQuestion.setText("");
                //Show gif image
                gamepadImage.setImageDrawable(secondStepDrawable);
                //No need to show status
                statusLayout1.setVisibility(View.GONE);
                statusLayout2.setVisibility(View.GONE);
                break;
            // Step 3 decides next's visibility only from driverType. For example, 0 hides next and
            // shows the question, leaving no way to the final action on this screen, while 2 shows
            // next and hides the question.
            case 3:
                stepDescExtra.setVisibility(View.VISIBLE);
                // Step 3 uses its own label because, with currentStep equal to stepCount, a next
                // tap runs showHelpThenReturn and does not advance.
                nextButton.setText(getString(R.string.str_text_57));
                point1.setBackgroundResource(R.drawable.shape_point_normal);
                point2.setBackgroundResource(R.drawable.shape_point_normal);
                point3.setBackgroundResource(R.drawable.shape_point_selected);
                stepTitle.setText(R.string.str_text_54);
                stepDesc.setText(R.string.str_text_55);
                stepQuestion.setText("");
                //Show gif image
                gamepadImage.setImageDrawable(thirdStepDrawable);
                //Show mapping status
                statusLayout1.setVisibility(View.VISIBLE);
                statusLayout2.setVisibility(View.GONE);
                status1Title.setText("映射状态：");
                //Driver type larger than 0 means mapping is actived.
                if (DeviceExtras.driverType > 0) {
                    //OK
                    status1Content.setText("已开启");
                    status1Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                    nextButton.setVisibility(View.VISIBLE);
                    stepQuestion.setVisibility(View.GONE);
                } else {
                    status1Content.setText("未开启");
                    status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    nextButton.setVisibility(View.GONE);
                    stepQuestion.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Must follow setContentView, since every lookup reads the current layout. It also registers
     * the click listeners and decodes the GIFs.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);

        stepTitle = (TextView) findViewById(R.id.step_title);
        stepDesc = (TextView) findViewById(R.id.step_desc);
        stepDescExtra = (TextView) findViewById(R.id.step_desc_2);

        stepQuestion = (TextView) findViewById(R.id.step_question);
        gamepadImage = (GifImageView) findViewById(R.id.image_gamepad);
        statusLayout1 = findViewById(R.id.layout_status_1);
        statusLayout2 = findViewById(R.id.layout_status_2);

        status1Title = (TextView) findViewById(R.id.status_1_title);
        status1Content = (TextView) findViewById(R.id.status_1_content);
        status1Image = (ImageView) findViewById(R.id.status_1_image);

        status2Title = (TextView) findViewById(R.id.status_2_title);
        status2Content = (TextView) findViewById(R.id.status_2_content);
        status2Image = (ImageView) findViewById(R.id.status_2_image);

        point1 = (ImageView) findViewById(R.id.iv_point1);
        point2 = (ImageView) findViewById(R.id.iv_point2);
        point3 = (ImageView) findViewById(R.id.iv_point3);

        skipButton = (TextView) findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        stepQuestion.setOnClickListener(this);

        // All five decodes share one try, so the first failure skips the rest. For example, a
        // failing common GIF leaves all five drawables null. Exceptions are only printed.
        try {
            commonDrawable = new GifDrawable(this.getResources(), R.drawable.ta_usb_common);
            xiaomiDrawable = new GifDrawable(this.getResources(), R.drawable.ta_usb_xiaomi);
            huaweiDrawable = new GifDrawable(this.getResources(), R.drawable.ta_usb_huawei);
            secondStepDrawable = new GifDrawable(this.getResources(), R.drawable.wee2_active_second);
            thirdStepDrawable = new GifDrawable(this.getResources(), R.drawable.wee2_active_third);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Xiaomi is tested first, so a device matching both checks gets the Xiaomi GIF, and other
        // devices keep the common one. The step 1 case of showStep repeats the same choice.
        gamepadImage.setImageDrawable(commonDrawable);
        //If Xiaomi device, show gif of Xiaomi
        if (DeviceChecks.isXiaomi() == true) gamepadImage.setImageDrawable(xiaomiDrawable);
            //If Huawei device, show gif of Huawei
        else if (DeviceChecks.isHuawei() == true) gamepadImage.setImageDrawable(huaweiDrawable);
    }

    /**
     * Reads the mapping state and, on Xiaomi only, the USB debug state. It paints rows 1 and 2,
     * stores both flags for goNext, and sets next to "下一步" only when both flags are true.
     */
    private void refreshMappingStatus() {
        mappingActive = DeviceChecks.isMappingActive(this);
        //Mapping status
        if (mappingActive == false) {
            //Fail
            status1Content.setText("未开启");
            status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
        } else {
            //OK
            status1Content.setText("已开启");
            status1Image.setBackgroundResource(R.drawable.tutorial_common_ok);
        }
        //USB debug status
        usbDebugEnabled = true;
        // usbDebugEnabled has just been set to true, so devices other than Xiaomi are never
        // blocked on USB debugging and never show row 2.
        if (DeviceChecks.isXiaomi() == true) {
            // Keeps -1 when getUsbDebugState throws, which then counts as an unknown state:
            // treated as enabled, row 2 stays hidden and the description is unchanged.
            int debugState = -1;
            try {
                debugState = PermissionChecks.getUsbDebugState();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //0: disabled, 1: enabled, -1: unknown
            if (debugState == -1) {
                //unknown
                usbDebugEnabled = true;
            } else {
                //State known, show USB debug status layout
                statusLayout2.setVisibility(View.VISIBLE);
                // Any state other than -1 shows row 2 and swaps the description, even a value that
                // the 0 and 1 checks below leave unpainted.
                stepDesc.setText("请开启【USB调试】和【USB调试（安全设置）】，这是激活映射的必要步骤");
            }
            // Example: mapping active on Xiaomi with state 0 sets usbDebugEnabled to false, next
            // reads "去开启USB调试", and goNext takes the setup path. State 1 gives "下一步".
            if (debugState == 0) {
                //disabled
                usbDebugEnabled = false;
                status2Content.setText("未开启");
                status2Image.setBackgroundResource(R.drawable.tutorial_common_fail);
            }
            if (debugState == 1) {
                //enabled
                usbDebugEnabled = true;
                status2Content.setText("已开启");
                status2Image.setBackgroundResource(R.drawable.tutorial_common_ok);
            }
        }
        //If mapping is actived and USB debug mode is enabled. User can go next, otherwise, user need to finish mapping setup.
        if (mappingActive && usbDebugEnabled) nextButton.setText("下一步");
        else nextButton.setText("去开启USB调试");
    }

    /**
     * Go to next step, or lead the user to developer mode first.
     */
    public void goNext() {
        //If mapping is actived and USB debug mode is enabled. User can go next, otherwise, user need to finish mapping setup.
        if (mappingActive && usbDebugEnabled) {
            //Report event
            BehaviourReporter.reportEvent(112, "开启成功");
            //Go to the next step.
            this.currentStep += 1;
            // Reached only from onClick at step 1, so this always moves to step 2.
            this.showStep(this.currentStep);
        } else {
            // When canJumpToDeveloperMode is true, it calls FloatingWindowUtils.returnToMotionelf
            // and posts Wee2JumpFailRunnable 500 ms later on a new Handler tied to the calling
            // thread's Looper. Otherwise it reports the failure and calls
            // TutorialLauncher.launchTutorial.
            if (DeviceChecks.canJumpToDeveloperMode(this) == true) {
                //Report event
                BehaviourReporter.reportEvent(112, "跳转到开发者模式");
                //Jump to developer mode
                FloatingWindowUtils.returnToMotionelf(this);
                //Continue after a short delay.
                new Handler().postDelayed(new Wee2JumpFailRunnable(this), 500);
            } else {
                //Report event
                BehaviourReporter.reportEvent(112, "跳转失败");
                //Show tutorial instead
                TutorialLauncher.launchTutorial(this);
            }
        }
    }

    @Override
    public void finish() {
        // Cleared before the framework finish. The step 1 exit in onBackPressed also passes
        // through here.
        this.running = false;
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a RESULT_OK reply for request code 1, the code the skip dialog is started
        // with.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode != 1) return;
        // An absent "result" extra reads as 0 and is ignored. Only 1 starts showHelpThenReturn;
        // other values are dropped.
        int result = data.getIntExtra("result", 0);
        if (result == 0) return;
        if (result == 1) {
            FloatingWindowUtils.showHelpThenReturn(this, handler);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from step 1 leaves for ActivityTutorialFlymapping with a left-to-right slide and
        // finishes this screen. Any later step goes back one.
        if (this.currentStep == 1) {
            startActivity(new Intent(this, ActivityTutorialFlymapping.class));
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            finish();
        } else {
            this.currentStep -= 1;
            this.showStep(this.currentStep);
            // This runs after showStep, so returning to step 1 replaces the label that
            // refreshMappingStatus just set with str_text_3.
            nextButton.setText(R.string.str_text_3);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //Go back
                onBackPressed();
                break;
            case R.id.next:
                //Go next
                if (currentStep < stepCount) {
                    // With stepCount 3: step 1 advances only through goNext, step 2 moves to 3
                    // unconditionally, and step 3 takes the else branch and runs the final action.
                    if (currentStep == 1) {
                        goNext();
                    } else {
                        this.currentStep += 1;
                        this.showStep(this.currentStep);
                    }
                } else {
                    //Already final step
                    FloatingWindowUtils.showHelpThenReturn(this, handler);
                }
                break;
            case R.id.step_question:
                //Step content
                switch (this.currentStep) {
                    // Steps 1 and 3 open a help page in ActivityX5WebView with fixed orientation
                    // extras; step 2 has empty question text, and a tap on it does nothing.
                    case 1: {
                        //Step 1, open web page
                        Intent intent = new Intent(this, ActivityX5WebView.class);
                        intent.putExtra("path", "http://www.guide.example/a/u.php?u=1514540605");
                        intent.putExtra("orientation", 1);
                        intent.putExtra("orientation_flag", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        break;
                    }
                    case 3: {
                        //Step 3, open web page
                        Intent intent = new Intent(this, ActivityX5WebView.class);
                        intent.putExtra("path", "http://www.guide.example/a/u.php?u=1514257594");
                        intent.putExtra("orientation", 1);
                        intent.putExtra("orientation_flag", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        break;
                    }
                }
                break;
            case R.id.tv_skip:
                //Ask user
                Intent intent = new Intent(this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));
                // Request code 1 routes the dialog's answer to onActivityResult, which acts only
                // on a confirmed result of 1.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is requested only on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout must be set before initViews, and stepCount before any next tap compares
        // against it.
        setContentView(R.layout.activity_tutorial_flymapping_wee2);
        initViews();
        //Total step count of tutorial
        this.stepCount = 3;

        //Current step
        int passedStep = getIntent().getIntExtra("step", 1);

        // The "step" extra defaults to 1; a value outside 1..3 leaves showStep drawing nothing.
        this.currentStep = passedStep;
        // onResume follows immediately and draws the same step again, so step 1 is refreshed more
        // than once at start.
        this.showStep(this.currentStep);

        //Start loader thread
        loaderThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Redraws the current step on each return to the foreground, so mapping, USB debug or
        // driver changes made while paused are picked up.
        super.onResume();
        //Show step
        this.showStep(this.currentStep);
        //Hide skip button for this device type
        int result = AppUtils.getDeviceTypeDetect(getApplicationContext());
        // Hides skip when the detected device type equals AppState.maxRetryCount; nothing in this
        // class makes it visible again.
        if (result == AppState.maxRetryCount) {
            skipButton.setVisibility(View.GONE);
        }
        paused = false;
        // For step 1 this is a second refresh after showStep's, and it runs once paused is
        // cleared.
        if (currentStep == 1) refreshMappingStatus();
        //Send broadcast of tutorial closed
        FloatingWindowUtils.sendTutorialClosedBroadcast(this);
    }
}
