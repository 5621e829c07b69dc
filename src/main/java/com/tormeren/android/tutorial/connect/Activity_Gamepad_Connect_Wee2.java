/*
 * Runs a three-step guide for connecting a gamepad peripheral, with one step shown at a time.
 * showStep redraws the shared views for the step number held in currentStep: page dots, title and
 * text, an animated GIF and, on step 3, two USB status rows built from the static DeviceExtras
 * fields. The next button, the back button and the system back key move currentStep between 1 and
 * totalSteps. The activity registers itself as the application's EventListener, so onAllEvent
 * redraws the current step with fresh DeviceExtras values while it is shown. onCreate must load
 * the GIFs and bind the views before the first showStep call.
 */
package com.tormeren.android.tutorial.connect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.EventListener;
import com.game.motionelf.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Activity_Gamepad_Connect_Wee2 extends Activity implements View.OnClickListener, EventListener {
    private ImageView backButton;
    private TextView nextButton;
    /**
     * Set to 3 in onCreate; the next button compares against it to decide between advancing and
     * finishing.
     */
    private int totalSteps;
    /**
     * One-based step shown, kept between 1 and totalSteps by the back and next handlers.
     */
    private int currentStep;
    private TextView stepTitle;
    private TextView stepDesc;
    private TextView stepContent;
    private View status1Layout;
    private View status2Layout;
    private TextView status1Title;
    private TextView status1Content;
    private ImageView status1Image;
    private TextView status2Title;
    private TextView status2Content;
    private ImageView status2Image;
    private GifImageView gamepadGif;
    private GifDrawable firstGif;
    private GifDrawable secondGif;
    private GifDrawable thirdGif;
    private ImageView point1Image;
    private ImageView point2Image;
    private ImageView point3Image;
    /**
     * Redraws every shared view for the given step; values outside 1 to 3 change nothing. Each
     * case resets all three dots and the step content text, so the steps can be shown in any
     * order.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                point1Image.setBackgroundResource(R.drawable.shape_point_selected);
                point2Image.setBackgroundResource(R.drawable.shape_point_normal);
                point3Image.setBackgroundResource(R.drawable.shape_point_normal);
                stepTitle.setText(R.string.str_text_40);
                stepDesc.setText(R.string.str_text_41);
                // Cleared because step 3 fills this view with tappable text that must not stay on
                // earlier steps.
                stepContent.setText("");
                gamepadGif.setImageDrawable(firstGif);
                status1Layout.setVisibility(View.GONE);
                status2Layout.setVisibility(View.GONE);
                break;
            case 2:
                point1Image.setBackgroundResource(R.drawable.shape_point_normal);
                point2Image.setBackgroundResource(R.drawable.shape_point_selected);
                point3Image.setBackgroundResource(R.drawable.shape_point_normal);
                stepTitle.setText(R.string.str_text_42);
                stepDesc.setText(R.string.str_text_43);
                stepContent.setText("");
                gamepadGif.setImageDrawable(secondGif);
                status1Layout.setVisibility(View.VISIBLE);
                status1Title.setText("电源：");
                status2Layout.setVisibility(View.GONE);
                status1Layout.setVisibility(View.GONE);
                break;
            case 3:
                point1Image.setBackgroundResource(R.drawable.shape_point_normal);
                point2Image.setBackgroundResource(R.drawable.shape_point_normal);
                point3Image.setBackgroundResource(R.drawable.shape_point_selected);
                stepTitle.setText(R.string.str_text_44);
                stepDesc.setText(R.string.str_text_45);
                stepContent.setText(R.string.str_text_47);
                gamepadGif.setImageDrawable(thirdGif);
                status1Layout.setVisibility(View.VISIBLE);
                status1Title.setText("USB1：");
                status2Layout.setVisibility(View.VISIBLE);
                // A peripheralType of 0 marks both USB rows as not connected, whatever usbType
                // holds.
                if (DeviceExtras.peripheralType == 0) {
                    status1Content.setText("未连接");
                    status2Content.setText("未连接");
                    status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    status2Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                } else {
                    // Bit 0x4 marks slot 1 as connected, and bits 0x1 and 0x2 pick its label. For
                    // example, usbType 0x35 has 0x4 and 0x1 set, so slot 1 reads keyboard. It
                    // lacks 0x40, so slot 2 reads not connected.
                    if ((DeviceExtras.usbType & 0x00000004) != 0) {
                        if ((DeviceExtras.usbType & 0x00000001) != 0)
                            status1Content.setText("键盘");
                        if ((DeviceExtras.usbType & 0x00000002) != 0)
                            status1Content.setText("鼠标");
                        // When both bits are set, the mouse label wins. If neither is set, the
                        // text is left as it was and only the OK image changes.
                        if ((DeviceExtras.usbType & 0x00000001) != 0
                                && (DeviceExtras.usbType & 0x00000002) != 0)
                            status1Content.setText("鼠标");
                        status1Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                    } else {
                        status1Content.setText("未连接");
                        status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    }
                    // Slot 2 repeats the slot 1 checks with every bit shifted up by four: 0x40
                    // marks it connected, and 0x10 and 0x20 pick the label.
                    if ((DeviceExtras.usbType & 0x00000040) != 0) {
                        if ((DeviceExtras.usbType & 0x00000010) != 0)
                            status2Content.setText("键盘");
                        if ((DeviceExtras.usbType & 0x00000020) != 0)
                            status2Content.setText("鼠标");
                        if ((DeviceExtras.usbType & 0x00000010) != 0
                                && (DeviceExtras.usbType & 0x00000020) != 0)
                            status2Content.setText("鼠标");
                        status2Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                    } else {
                        status2Content.setText("未连接");
                        status2Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    }
                }
                break;
        }
    }
    /**
     * Decodes the three step animations. A missing resource or a read error is only printed, and
     * the matching field stays null.
     */
    private void loadGifs() {
        try {
            firstGif = new GifDrawable(getResources(), R.drawable.guide_qiji_first);
            secondGif = new GifDrawable(getResources(), R.drawable.guide_qiji_second);
            thirdGif = new GifDrawable(getResources(), R.drawable.guide_qiji_third);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Must run after setContentView, since every lookup searches that layout. The back button, the
     * next button and the step content text all route to onClick.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);
        stepTitle = (TextView) findViewById(R.id.step_title);
        stepDesc = (TextView) findViewById(R.id.step_desc);
        stepContent = (TextView) findViewById(R.id.step_content);
        gamepadGif = (GifImageView) findViewById(R.id.image_gamepad);
        status1Layout = findViewById(R.id.layout_status_1);
        status2Layout = findViewById(R.id.layout_status_2);
        status1Title = (TextView) findViewById(R.id.status_1_title);
        status1Content = (TextView) findViewById(R.id.status_1_content);
        status1Image = (ImageView) findViewById(R.id.status_1_image);
        status2Title = (TextView) findViewById(R.id.status_2_title);
        status2Content = (TextView) findViewById(R.id.status_2_content);
        status2Image = (ImageView) findViewById(R.id.status_2_image);
        point1Image = (ImageView) findViewById(R.id.iv_point1);
        point2Image = (ImageView) findViewById(R.id.iv_point2);
        point3Image = (ImageView) findViewById(R.id.iv_point3);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        stepContent.setOnClickListener(this);
    }
    @Override
    public void onAllEvent() {
        showStep(currentStep);
    }
    @Override
    public void onBackPressed() {
        // Leaves the guide only from the first step. Any later step goes back one and restores the
        // plain next label, since only the last step shows the finish label.
        if (currentStep == 1) {
            finish();
        } else {
            --currentStep;
            showStep(currentStep);
            nextButton.setText(R.string.str_text_3);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.next:
                // With totalSteps 3, a tap on step 2 moves to step 3 and switches the button to
                // str_text_49. A further tap finishes the activity.
                if (currentStep < totalSteps) {
                    ++currentStep;
                    showStep(currentStep);
                    if (currentStep == totalSteps) {
                        nextButton.setText(getString(R.string.str_text_49));
                    } else {
                        nextButton.setText(getString(R.string.str_text_3));
                    }
                } else {
                    finish();
                }
                break;
            case R.id.step_content:
                // The step content text only links out on step 3, the only step that fills it. The
                // web activity gets the page path and the orientation extras.
                if (currentStep == 3) {
                    Intent intent = new Intent(this, ActivityX5WebView.class);
                    intent.putExtra("path", "http://www.vendor.example/a/u.php?u=1522311366");
                    intent.putExtra("orientation", 1);
                    intent.putExtra("orientation_flag", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar flags exist from KitKat onwards, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gamepad_connect_wee2);
        ApplicationApp.getInstance().setEventListener((EventListener) this);
        loadGifs();
        bindViews();
        totalSteps = 3;
        // The guide always starts at step 1, and nothing restores a saved step from
        // savedInstanceState.
        currentStep = 1;
        showStep(currentStep);
    }
}
