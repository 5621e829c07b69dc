/*
 * Shows a single-step Q1 connection screen with a GIF and two USB status rows, each telling
 * whether a keyboard or mouse is on that port. showStep fills the rows from the shared
 * DeviceExtras.peripheralType and usbType bit fields. Because this activity registers itself as
 * the application's event listener in onCreate, each onAllEvent call redraws the rows with the
 * current values. With totalSteps fixed at 1, next finishes the screen.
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

public class Activity_Gamepad_Connect_Q1 extends Activity implements View.OnClickListener, EventListener {


    private ImageView backButton;//返回按钮
    private TextView nextButton;//下一步按钮

    //界面控件声明
    private TextView titleText, descText, contentText;
    private GifImageView gamepadImage;
    //USB外设连接状态
    private View statusLayout1, statusLayout2;
    private TextView status1Title, status1Content, status2Title, status2Content;
    private ImageView status1Image, status2Image;

    private int totalSteps;//总步数
    private int currentStep;//当前步数

    private GifDrawable q1FirstGif;//q1连接第一步GIF图
    /**
     * Step indicator dots; step 1 marks the third dot selected and the other two normal.
     */
    private ImageView point1, point2, point3;

    /**
     * Only step 1 has a case; any other value leaves the screen unchanged.
     */
    private void showStep(int currentStep) {

        switch (currentStep) {
            case 1://q1 连接
                nextButton.setText(getString(R.string.str_text_49));//按钮文字刷新

                point1.setBackgroundResource(R.drawable.shape_point_normal);
                point2.setBackgroundResource(R.drawable.shape_point_normal);
                point3.setBackgroundResource(R.drawable.shape_point_selected);

                titleText.setText(R.string.str_text_44);
                descText.setText(R.string.str_text_58);
                contentText.setText("");

                gamepadImage.setImageDrawable(q1FirstGif);

                statusLayout1.setVisibility(View.VISIBLE);

                // Only the first row's title is set here; the second row keeps whatever title it
                // already has.
                status1Title.setText("USB1：");
                statusLayout2.setVisibility(View.VISIBLE);

                // peripheralType 0 marks both ports "未连接" (not connected) with the fail icon,
                // whatever usbType holds.
                if (DeviceExtras.peripheralType == 0) {
                    status1Content.setText("未连接");
                    status2Content.setText("未连接");
                    status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    status2Image.setBackgroundResource(R.drawable.tutorial_common_fail);

                } else {
                    // Port 1 reads the low bits of usbType: 0x04 picks the ok branch, then 0x01
                    // writes "键盘" (keyboard) and 0x02 "鼠标" (mouse), so with both set, mouse wins.
                    // Example: 0x05 shows keyboard and 0x07 shows mouse. With 0x04 alone, the text
                    // keeps its previous value.
                    if ((DeviceExtras.usbType & 0x04) != 0) {
                        if ((DeviceExtras.usbType & 0x01) != 0) {
                            status1Content.setText("键盘");
                        }
                        if ((DeviceExtras.usbType & 0x02) != 0) {
                            status1Content.setText("鼠标");
                        }
                        if ((DeviceExtras.usbType & 0x01) != 0 && (DeviceExtras.usbType & 0x02) != 0) {
                            status1Content.setText("鼠标");
                        }

                        status1Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                    } else {
                        status1Content.setText("未连接");
                        status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    }

                    // Port 2 runs the same test on the high bits: 0x40 picks the ok branch, 0x10
                    // keyboard, 0x20 mouse. Example: usbType 0x64 gives port 1 the ok icon with
                    // unchanged text, and port 2 mouse.
                    if ((DeviceExtras.usbType & 0x40) != 0) {
                        if ((DeviceExtras.usbType & 0x10) != 0) {
                            status2Content.setText("键盘");
                        }
                        if ((DeviceExtras.usbType & 0x20) != 0) {
                            status2Content.setText("鼠标");
                        }
                        if ((DeviceExtras.usbType & 0x10) != 0 && (DeviceExtras.usbType & 0x20) != 0) {
                            status2Content.setText("鼠标");
                        }
                        status2Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                    } else {
                        status2Content.setText("未连接");
                        status2Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                    }
                }
                break;
        }

    }

    //加载显示的gif图片
    private void loadGif() {
        try {
            // Uses guide_q1_first, not the guide_pic_q1_first GIF of Activity_Gamepad_Connect_2;
            // if decoding fails the field stays null and the image area stays empty.
            q1FirstGif = new GifDrawable(getResources(), R.drawable.guide_q1_first);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);

        titleText = (TextView) findViewById(R.id.step_title);
        descText = (TextView) findViewById(R.id.step_desc);
        contentText = (TextView) findViewById(R.id.step_content);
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

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        contentText.setOnClickListener(this);
    }


    @Override
    public void onAllEvent() {
        // Redraws the current step so both USB rows show the latest DeviceExtras values.
        showStep(currentStep);
    }

    @Override
    public void onBackPressed() {
        // On step 1, back closes the screen; otherwise it steps back and resets the next label to
        // str_text_3.
        if (currentStep == 1) {
            finish();
        } else {
            currentStep--;
            showStep(currentStep);
            nextButton.setText(R.string.str_text_3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.next:
                // With totalSteps and currentStep both 1, the else branch runs and the screen
                // finishes.
                if (currentStep < totalSteps) {
                    currentStep++;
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
                // When currentStep equals 3, opens ActivityX5WebView with the "path" page,
                // orientation 1 and orientation_flag true, sliding the new screen in from the
                // right.
                if (currentStep == 3) {
                    Intent intent = new Intent(this, ActivityX5WebView.class);
                    intent.putExtra("path", "http://www.gamepad-vendor.example/a/u.php?u=1522311366");
                    intent.putExtra("orientation", 1);
                    intent.putExtra("orientation_flag", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gamepad_connect_q1);
        // Registers this activity, so ApplicationApp can deliver onAllEvent calls to it.
        ApplicationApp.getInstance().setEventListener(this);

        loadGif();
        initViews();

        // One step only: showStep(1) fills the screen, and next then closes it.
        totalSteps = 1;
        currentStep = 1;
        showStep(currentStep);
    }
}
