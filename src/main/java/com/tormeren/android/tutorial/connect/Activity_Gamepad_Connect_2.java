/*
 * Guides the user through connecting one gamepad model, one step at a time; each step sets a
 * title, a description, a content line and an animated GIF. onCreate loads every GIF up front,
 * looks up the views, reads gamepad_type from the intent and sets totalSteps for that model.
 * showStep then maps the pair (model, step) to texts and a GIF. The next button and back move
 * currentStep between 1 and totalSteps. Next on the last step opens Bluetooth settings and
 * finishes this screen and both earlier guide screens through their static instance fields.
 */
package com.tormeren.android.tutorial.connect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.android.activity.Activity_Gamepad_Connect;
import com.game.motionelf.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Activity_Gamepad_Connect_2 extends Activity implements View.OnClickListener {

    private ImageView backButton;//返回按钮
    private TextView nextButton;//下一步按钮

    private TextView titleText;
    private TextView descText;
    private TextView contentText;
    private GifImageView gamepadImage;//引导图片展示区域

    /**
     * Index of the pager page picked in Activity_Gamepad_Connect_1, or -1 when the extra is
     * absent.
     */
    private int gamepadType;//手柄型号

    /**
     * 1-based step now shown; next and back keep it between 1 and totalSteps for a known model.
     */
    private int currentStep;

    /**
     * 2 for Q1 and x9, 3 for the other models, set in onCreate.
     */
    private int totalSteps;//总步数

    private GifDrawable q1FirstGif;//q1连接第一步GIF图

    private GifDrawable wee2FirstGif;//wee2连接第一步GIF图
    private GifDrawable wee2SecondGif;//wee2连接第二步GIF图
    private GifDrawable wee2ThirdGif;//wee2连接第三步GIF图
    private GifDrawable x8FirstGif;//x8连接第一步GIF图
    private GifDrawable x8SecondGif;//x8连接第二步GIF图
    private GifDrawable x8ThirdGif;//x8连接第三步GIF图
    private GifDrawable apexFirstGif;//apex连接第一步GIF图
    private GifDrawable apexSecondGif;//apex连接第二步GIF图
    private GifDrawable apexThirdGif;//apex连接第三步GIF图
    private GifDrawable weeThirdGif;//wee连接第三步GIF图
    private GifDrawable x9FirstGif;//x9连接第一步GIF图
    private GifDrawable x9SecondGif;//x9连接第二步GIF图


    //加载显示的gif图片
    private void loadGifs() {
        // All GIFs are decoded in one try block. If one fails, the fields after it stay null, and
        // setImageDrawable(null) later leaves those steps with no image.
        try {
            wee2FirstGif = new GifDrawable(getResources(), R.drawable.guide_pic_wee2_first);
            wee2SecondGif = new GifDrawable(getResources(), R.drawable.guide_pic_wee2_second);
            wee2ThirdGif = new GifDrawable(getResources(), R.drawable.guide_pic_wee2_third);
            // Wee has only its own third-step GIF; showStep reuses the Wee2 GIFs for its first two
            // steps.
            weeThirdGif = new GifDrawable(getResources(), R.drawable.guide_pic_wee_third);

            x8FirstGif = new GifDrawable(getResources(), R.drawable.guide_pic_x8_first);
            x8SecondGif = new GifDrawable(getResources(), R.drawable.guide_pic_x8_second);
            x8ThirdGif = new GifDrawable(getResources(), R.drawable.guide_pic_x8_third);

            apexFirstGif = new GifDrawable(getResources(), R.drawable.guide_pic_apex_first);
            apexSecondGif = new GifDrawable(getResources(), R.drawable.guide_pic_apex_second);
            apexThirdGif = new GifDrawable(getResources(), R.drawable.guide_pic_apex_third);

            x9FirstGif = new GifDrawable(getResources(), R.drawable.guide_pic_x9_first);
            x9SecondGif = new GifDrawable(getResources(), R.drawable.guide_pic_x9_second);

            q1FirstGif = new GifDrawable(getResources(), R.drawable.guide_pic_q1_first);
            q1SecondGif = new GifDrawable(getResources(), R.drawable.guide_pic_q1_second);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Declared apart from the other GIF fields, but loaded in loadGifs with them and shown at Q1
     * step 2.
     */
    private GifDrawable q1SecondGif;

    /**
     * Fills the four step views from a fixed table keyed by deviceType (pager index 0 to 5) and
     * the 1-based currentStep. A pair outside the table, such as step 3 for Q1 or type -1, changes
     * nothing and leaves the previous step on screen.
     */
    private void showStep(int deviceType, int currentStep) {

        switch (deviceType) {
            case 0://Q1
                switch (currentStep) {
                    case 1:
                        titleText.setText(R.string.str_text_60);
                        descText.setText(R.string.str_text_61);
                        contentText.setText(R.string.str_text_68);

                        gamepadImage.setImageDrawable(q1FirstGif);
                        break;
                    case 2:
                        titleText.setText(R.string.str_text_62);
                        descText.setText(R.string.str_text_63);
                        // The last step of each model sets empty content, clearing text left by
                        // the previous step, since the same views serve every step.
                        contentText.setText("");

                        gamepadImage.setImageDrawable(q1SecondGif);
                        break;
                }
                break;
            case 1://Wee2
                switch (currentStep) {
                    case 1:
                        titleText.setText(R.string.str_text_17);
                        descText.setText(R.string.str_text_20);
                        contentText.setText(R.string.str_text_21);

                        gamepadImage.setImageDrawable(wee2FirstGif);
                        break;
                    case 2:
                        titleText.setText(R.string.str_text_22);
                        descText.setText(R.string.str_text_33);
                        contentText.setText(R.string.str_text_15);

                        gamepadImage.setImageDrawable(wee2SecondGif);
                        break;
                    case 3:
                        titleText.setText(R.string.str_text_26);
                        descText.setText(R.string.str_text_27);
                        contentText.setText("");

                        gamepadImage.setImageDrawable(wee2ThirdGif);
                        break;
                }
                break;

            // Apex and X8 share their step-1 texts and differ only in the GIF.
            case 2://Apex
                switch (currentStep) {
                    case 1:
                        titleText.setText(getString(R.string.str_text_18));
                        descText.setText(getString(R.string.str_text_20));
                        contentText.setText(getString(R.string.str_text_21));

                        gamepadImage.setImageDrawable(apexFirstGif);
                        break;
                    case 2:
                        titleText.setText(getString(R.string.str_text_23));
                        descText.setText(getString(R.string.str_text_32));
                        contentText.setText(getString(R.string.str_text_31));

                        gamepadImage.setImageDrawable(apexSecondGif);
                        break;
                    case 3:
                        titleText.setText(getString(R.string.str_text_26));
                        descText.setText(getString(R.string.str_text_14));
                        contentText.setText("");

                        gamepadImage.setImageDrawable(apexThirdGif);
                        break;
                }
                break;
            case 3://X8
                switch (currentStep) {
                    case 1:
                        titleText.setText(getString(R.string.str_text_18));
                        descText.setText(getString(R.string.str_text_20));
                        contentText.setText(getString(R.string.str_text_21));

                        gamepadImage.setImageDrawable(x8FirstGif);
                        break;
                    case 2:
                        titleText.setText(getString(R.string.str_text_22));
                        descText.setText(getString(R.string.str_text_24));
                        contentText.setText(getString(R.string.str_text_25));

                        gamepadImage.setImageDrawable(x8SecondGif);
                        break;
                    case 3:
                        titleText.setText(getString(R.string.str_text_26));
                        descText.setText(getString(R.string.str_text_28));
                        contentText.setText("");

                        gamepadImage.setImageDrawable(x8ThirdGif);
                        break;
                }
                break;

            // Wee reuses every Wee2 text and the first two Wee2 GIFs; only step 3 shows
            // weeThirdGif.
            case 4://Wee
                switch (currentStep) {
                    case 1:
                        titleText.setText(R.string.str_text_17);
                        descText.setText(R.string.str_text_20);
                        contentText.setText(R.string.str_text_21);

                        gamepadImage.setImageDrawable(wee2FirstGif);
                        break;
                    case 2:
                        titleText.setText(R.string.str_text_22);
                        descText.setText(R.string.str_text_33);
                        contentText.setText(R.string.str_text_15);

                        gamepadImage.setImageDrawable(wee2SecondGif);
                        break;
                    case 3:
                        titleText.setText(R.string.str_text_26);
                        descText.setText(R.string.str_text_27);
                        contentText.setText("");

                        gamepadImage.setImageDrawable(weeThirdGif);
                        break;
                }
                break;

            // x9 has two steps that reuse the texts of X8 steps 2 and 3, each with its own GIF.
            case 5://x9
                switch (currentStep) {
                    case 1:
                        titleText.setText(R.string.str_text_22);
                        descText.setText(R.string.str_text_24);
                        contentText.setText(R.string.str_text_25);

                        gamepadImage.setImageDrawable(x9FirstGif);
                        break;
                    case 2:
                        titleText.setText(R.string.str_text_26);
                        descText.setText(R.string.str_text_28);
                        contentText.setText("");

                        gamepadImage.setImageDrawable(x9SecondGif);
                        break;
                }
                break;

        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);

        titleText = (TextView) findViewById(R.id.step_title);
        descText = (TextView) findViewById(R.id.step_desc);
        contentText = (TextView) findViewById(R.id.step_content);
        gamepadImage = (GifImageView) findViewById(R.id.image_gamepad);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // contentText gets this listener too, but onClick has no case for its id, so a tap on it
        // reaches default and does nothing.
        contentText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // On step 1, back leaves the screen. Otherwise it goes one step back and resets the next
        // label to str_text_3, because only the last step shows str_text_16.
        if (currentStep == 1) {
            finish();
        } else {
            currentStep--;
            showStep(gamepadType, currentStep);
            nextButton.setText(R.string.str_text_3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The on-screen back button shares the same step-back logic as the system back
                // key.
                onBackPressed();
                break;

            case R.id.next:
                // Trace for Wee2 (totalSteps 3): next at step 1 shows step 2 labelled str_text_3,
                // next at step 2 shows step 3 labelled str_text_16, and next at step 3 takes the
                // else branch.
                if (currentStep < totalSteps) {
                    currentStep++;
                    showStep(gamepadType, currentStep);
                    if (currentStep == totalSteps) {
                        nextButton.setText(getString(R.string.str_text_16));
                    } else {
                        nextButton.setText(getString(R.string.str_text_3));
                    }

                } else {
                    // Settings are started first, then the picker screen and the carousel screen
                    // are finished if their instances are set, and this screen last.
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    if (Activity_Gamepad_Connect.instance != null) {
                        Activity_Gamepad_Connect.instance.finish();
                    }
                    if (Activity_Gamepad_Connect_1.instance != null) {
                        Activity_Gamepad_Connect_1.instance.finish();
                    }
                    finish();
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gamepad_connect_2);

        // GIFs must be loaded before the showStep call at the end of onCreate, so step 1 already
        // has its drawable.
        loadGifs();
        initViews();

        // The -1 default, or any value outside 0 to 5, matches no case and leaves totalSteps and
        // currentStep at 0, so next goes straight to the settings branch.
        gamepadType = getIntent().getIntExtra("gamepad_type", -1);
        switch (gamepadType) {
            case 0://Q1

                totalSteps = 2;
                currentStep = 1;
                break;
            case 1://Wee2

                totalSteps = 3;
                currentStep = 1;
                break;
            case 2://Apex

                totalSteps = 3;
                currentStep = 1;
                break;
            case 3://X8

                totalSteps = 3;
                currentStep = 1;
                break;
            case 4://Wee

                totalSteps = 3;
                currentStep = 1;
                break;
            case 5://x9

                totalSteps = 2;
                currentStep = 1;
                break;
        }
        // Passes the literal 1, not currentStep; the two agree for every known model, since each
        // case sets currentStep to 1.
        showStep(gamepadType, 1);
    }
}
