/*
 * Drives a gamepad test screen. Each on-screen button lights up and two stick icons move as the
 * controller reports input. Input arrives three ways: key events in dispatchKeyEvent, joystick
 * motion in onGenericMotionEvent, and raw report bytes given to handleReport, which passes
 * bitfields to decodeButtons and axis bytes to moveSticks. All three paths use one numeric button
 * index (0 up, 1 right, 2 down, 3 left, 4 A, and so on up to 42), which setButtonPressed and
 * setButtonImage turn into a view. onCreate binds the views before registering a broadcast
 * receiver and starting a background thread. finish or onDestroy unregisters the receiver, and
 * resume and finish send start and end broadcasts.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class mobile_activity_gamepad_test_key extends Activity {
    /**
     * When true, dispatchKeyEvent and onGenericMotionEvent hand every event straight to the
     * default Activity handling, and no button or stick icon on screen reacts.
     */
    boolean passThrough = false;

    private Button btnA = null;
    private Button btnB = null;
    private Button btnX = null;
    private Button btnY = null;

    private Button btnRb = null;
    private Button btnRt = null;

    private Button btnLb = null;
    private Button btnLt = null;

    ImageView imgLeftStick = null;
    ImageView imgRightStick = null;

    private Button btnThumbL = null;
    private Button btnThumbR = null;
    private Button btnSelect = null;
    private Button btnStart = null;

    private Button btnBack = null;
    private Button btnHome = null;
    private Button btnMenu = null;

    private Button btnUp = null;
    private Button btnDown = null;
    private Button btnLeft = null;
    private Button btnRight = null;

    private Button btnM1 = null;
    private Button btnM2 = null;
    private Button btnM3 = null;
    private Button btnM4 = null;

    private Button btnZ = null;
    private Button btnC = null;

    private TextView txtName = null;
    private TextView txtMac = null;
    private TextView txtBond = null;
    private TextView txtDriverVersion = null;
    private TextView txtDriverVersionTitle = null;

    TextView txtPing = null;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    /**
     * Set by finish after it unregisters the receiver, so that onDestroy does not unregister it a
     * second time.
     */
    boolean finishing = false;

    private int maxPingCount = 10;
    public int retryCount = 5;
    /**
     * pingHost sends its result text to this handler as Message.obj and leaves the message's what
     * field at 0.
     */
    public android.os.Handler uiHandler = new GamepadTestValueHandler(this);
    public boolean joystickEnabled = false;

    public android.os.Handler statusHandler = new GamepadTestLogHandler(this);
    byte[] reportBuffer = null;


    /**
     * Set button image to show press state.
     *
     * @param value_index the button index
     * @param imageID     the image resource ID
     */
    public void setButtonImage(int value_index, int imageID) {
        // Only indices 0 to 15, 18 to 20 and 37 to 42 have a view; an index such as 16 or 21
        // matches no case and does nothing. Unlike setButtonPressed, every case here also clears
        // the button's tag, which removes the press marker that applyButtonState sets.
        switch (value_index) {
            case 0: {
                btnUp.setBackgroundResource(imageID);
                clearButtonTag(btnUp);
                break;
            }
            case 2: {
                btnDown.setBackgroundResource(imageID);
                clearButtonTag(btnDown);
                break;
            }
            case 3: {
                btnLeft.setBackgroundResource(imageID);
                clearButtonTag(btnLeft);
                break;
            }
            case 1: {
                btnRight.setBackgroundResource(imageID);
                clearButtonTag(btnRight);
                break;
            }
            case 4: {
                btnA.setBackgroundResource(imageID);
                clearButtonTag(btnA);
                break;
            }
            case 5: {
                btnB.setBackgroundResource(imageID);
                clearButtonTag(btnB);
                break;
            }
            case 6: {
                btnSelect.setBackgroundResource(imageID);
                clearButtonTag(btnSelect);
                break;
            }
            case 7: {
                btnX.setBackgroundResource(imageID);
                clearButtonTag(btnX);
                break;
            }
            case 8: {
                btnY.setBackgroundResource(imageID);
                clearButtonTag(btnY);
                break;
            }
            case 9: {
                btnStart.setBackgroundResource(imageID);
                clearButtonTag(btnStart);
                break;
            }
            case 10: {
                btnLb.setBackgroundResource(imageID);
                clearButtonTag(btnLb);
                break;
            }
            case 11: {
                btnRb.setBackgroundResource(imageID);
                clearButtonTag(btnRb);
                break;
            }
            case 12: {
                btnLt.setBackgroundResource(imageID);
                clearButtonTag(btnLt);
                break;
            }
            case 13: {
                btnRt.setBackgroundResource(imageID);
                clearButtonTag(btnRt);
                break;
            }
            case 14: {
                btnThumbL.setBackgroundResource(imageID);
                clearButtonTag(btnThumbL);
                break;
            }

            case 15: {
                btnThumbR.setBackgroundResource(imageID);
                clearButtonTag(btnThumbR);
                break;
            }
            case 18: {
                btnBack.setBackgroundResource(imageID);
                clearButtonTag(btnBack);
                break;
            }
            case 19: {
                btnHome.setBackgroundResource(imageID);
                clearButtonTag(btnHome);
                break;
            }
            case 20: {
                btnMenu.setBackgroundResource(imageID);
                clearButtonTag(btnMenu);
                break;
            }
            case 39: {
                btnM1.setBackgroundResource(imageID);
                clearButtonTag(btnM1);
                break;
            }
            case 40: {
                btnM2.setBackgroundResource(imageID);
                clearButtonTag(btnM2);
                break;
            }
            case 41: {
                btnM3.setBackgroundResource(imageID);
                clearButtonTag(btnM3);
                break;
            }
            case 42: {
                btnM4.setBackgroundResource(imageID);
                clearButtonTag(btnM4);
                break;
            }
            case 37: {
                btnC.setBackgroundResource(imageID);
                clearButtonTag(btnC);
                break;
            }

            case 38: {
                btnZ.setBackgroundResource(imageID);
                clearButtonTag(btnZ);
                break;
            }
        }
    }

    /**
     * Current icon positions in pixels. Each stick update recomputes them as the base position
     * plus a scaled offset, not as a change from the last value.
     */
    float leftStickX = 0;
    float leftStickY = 0;
    float rightStickX = 0;
    float rightStickY = 0;

    /**
     * Base positions that each stick offset is added to; they start at 0.
     */
    float leftStickBaseX = 0;
    float leftStickBaseY = 0;
    float rightStickBaseX = 0;
    float rightStickBaseY = 0;

    /**
     * Offset for a stick at full deflection before multiplying by ScreenMetrics.scale, so an icon
     * moves at most stickRange * scale pixels from its base.
     */
    public float stickRange = 91;

    /**
     * Move sticks icon.
     *
     * @param leftStickX  left stick x value
     * @param leftStickY  left stick y value
     * @param rightStickX right stick x value
     * @param rightStickY right stick y value
     */
    public void moveSticks(int leftStickX, int leftStickY, int rightStickX,
                           int rightStickY) {
        // When both raw values of a stick are zero, that stick's icon is left where it was; the
        // stick moves only if at least one of its two bytes is non-zero.
        if (leftStickX != 0 || leftStickY != 0) {
            // Report bytes reach this method sign-extended from byte, so masking restores 0 to
            // 255, and 128 is taken as centre. Example: byte -64 becomes 192, (192 - 128) / 128 =
            // 0.5, and the icon lands 0.5 * 91 * scale pixels from its base. The normalised range
            // is -1 to 127/128.
            leftStickX = leftStickX & 0xff;
            leftStickY = leftStickY & 0xff;
            float x = (leftStickX - 128) / 128f;
            float y = (leftStickY - 128) / 128f;
            // The division and both multiplications run left to right, so the offset is the
            // normalised value times stickRange times scale.
            this.leftStickX = leftStickBaseX + (leftStickX - 128) / 128f
                    * stickRange * ScreenMetrics.scale;
            this.leftStickY = leftStickBaseY + (leftStickY - 128) / 128f
                    * stickRange * ScreenMetrics.scale;
            imgLeftStick.setX(this.leftStickX);
            imgLeftStick.setY(this.leftStickY);
        }
        if (rightStickX != 0 || rightStickY != 0) {
            // Same masking and centring as the left stick, applied to the right stick bytes and
            // icon.
            rightStickX = rightStickX & 0xff;
            rightStickY = rightStickY & 0xff;
            float x = (rightStickX - 128) / 128f;
            float y = (rightStickY - 128) / 128f;
            this.rightStickX = rightStickBaseX + (rightStickX - 128) / 128f
                    * stickRange * ScreenMetrics.scale;
            this.rightStickY = rightStickBaseY + (rightStickY - 128) / 128f
                    * stickRange * ScreenMetrics.scale;
            imgRightStick.setX(this.rightStickX);
            imgRightStick.setY(this.rightStickY);
        }
    }

    /**
     * Sets the pressed or normal background for the indexed button. Indices outside the listed
     * cases do nothing. This is the entry point that decodeButtons and dispatchKeyEvent both use.
     */
    public void setButtonPressed(int value_index, boolean down) {
        switch (value_index) {
            case 0: {
                // applyButtonState marks the button's tag on a press; its return value is stored
                // but not read. Cases 37 to 42 skip this call, so those buttons never get a tag.
                boolean updated = applyButtonState(btnUp, down);
                btnUp.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);

                break;
            }
            case 2: {
                boolean updated = applyButtonState(btnDown, down);
                btnDown.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 3: {
                boolean updated = applyButtonState(btnLeft, down);
                btnLeft.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 1: {
                boolean updated = applyButtonState(btnRight, down);
                btnRight.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 4: {
                boolean updated = applyButtonState(btnA, down);
                btnA.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);

                break;
            }
            case 5: {
                boolean updated = applyButtonState(btnB, down);
                btnB.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 6: {
                boolean updated = applyButtonState(btnSelect, down);
                btnSelect.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 7: {
                boolean updated = applyButtonState(btnX, down);
                btnX.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 8: {
                boolean updated = applyButtonState(btnY, down);
                btnY.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 9: {
                boolean updated = applyButtonState(btnStart, down);
                btnStart.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 10: {
                boolean updated = applyButtonState(btnLb, down);
                btnLb.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 11: {
                boolean updated = applyButtonState(btnRb, down);
                btnRb.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 12: {
                boolean updated = applyButtonState(btnLt, down);
                btnLt.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 13: {
                boolean updated = applyButtonState(btnRt, down);
                btnRt.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 14: {
                boolean updated = applyButtonState(btnThumbL, down);
                btnThumbL.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 15: {
                boolean updated = applyButtonState(btnThumbR, down);
                btnThumbR.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 18: {
                boolean updated = applyButtonState(btnBack, down);
                btnBack.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 19: {
                boolean updated = applyButtonState(btnHome, down);
                btnHome.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 20: {
                boolean updated = applyButtonState(btnMenu, down);
                btnMenu.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 39: {
                btnM1.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 40: {
                btnM2.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 41: {
                btnM3.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 42: {
                btnM4.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
            case 37: {
                btnC.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }

            case 38: {
                btnZ.setBackgroundResource(!down ? R.drawable.gamepad_test_button_n
                        : R.drawable.gamepad_test_button_s);
                break;
            }
        }
    }

    public void clearButtonTag(Button btn) {
        // Removing the tag lets the next press be seen as a first press by applyButtonState.
        btn.setTag(null);
    }

    public void showToast(String msg) {
        // Toast.makeText needs a Context, so this must be called on a thread with a Looper,
        // normally the UI thread.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void handleReport(byte[] buf) {
        // Index 9 is read, so at least 10 bytes are needed; shorter buffers are ignored with no
        // error. Bytes 0 to 3 are the stick axes and bytes 4, 5, 8 and 9 are button bitfields;
        // bytes 6 and 7 are not read. Buttons are decoded before the sticks move.
        if (buf.length > 9) {
            int dpadKeyStatus = buf[4];
            int stTHLBCStatus = buf[5];
            int mainKeyStartStatus = buf[8];
            int assistKeyStatus = buf[9];
            decodeButtons(dpadKeyStatus, stTHLBCStatus, mainKeyStartStatus,
                    assistKeyStatus);
            moveSticks(buf[0], buf[1], buf[2], buf[3]);
        }
    }

    /**
     * Returns false only for a release when the tag is null. Tracing the cases: press with null
     * tag sets the tag and returns true; press with a tag set, or release with a tag set, returns
     * true and changes nothing. A release never clears the tag; only clearButtonTag does.
     */
    public boolean applyButtonState(Button btn, boolean down) {
        boolean updated = true;
        if (down && btn.getTag() == null) {
            btn.setTag("1");
        } else {
            if (btn.getTag() == null) {
                updated = false;
            }
        }
        return updated;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusView();
        this.startSgameTraining();
    }

    /**
     * Hook that receives the four stick values after clamping to -1..1. It is empty, so overriding
     * it is the place to react to joystick motion.
     */
    public void onAxesUpdate(float lsx, float lsy, float rsx, float rsy) {

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Stick icons follow motion events only while passThrough is false and joystickEnabled is
        // true.
        if (!passThrough) {
            if (joystickEnabled) {
                float lsx = event.getAxisValue(MotionEvent.AXIS_X);
                float lsy = event.getAxisValue(MotionEvent.AXIS_Y);
                float rsx = event.getAxisValue(MotionEvent.AXIS_Z);
                float rsy = event.getAxisValue(MotionEvent.AXIS_RZ);
                event.getAxisValue(MotionEvent.AXIS_HAT_X);
                event.getAxisValue(MotionEvent.AXIS_HAT_Y);
                // Axis values are clamped to -1..1, so a device reporting beyond that range cannot
                // push an icon past stickRange * scale from its base.
                if (lsx < -1.0f) {
                    lsx = -1.0f;
                } else if (lsx > 1.0f) {
                    lsx = 1.0f;
                }
                if (lsy < -1.0f) {
                    lsy = -1.0f;
                } else if (lsy > 1.0f) {
                    lsy = 1.0f;
                }
                if (rsx < -1.0f) {
                    rsx = -1.0f;
                } else if (rsx > 1.0f) {
                    rsx = 1.0f;
                }
                if (rsy < -1.0f) {
                    rsy = -1.0f;
                } else if (rsy > 1.0f) {
                    rsy = 1.0f;
                }
                // Example: lsx 0.5 with scale 2 puts the left icon 91 * 0.5 * 2 = 91 pixels right
                // of leftStickBaseX. Axes X and Y drive the left stick and Z and RZ drive the
                // right stick.
                leftStickX = leftStickBaseX + stickRange * lsx
                        * ScreenMetrics.scale;
                leftStickY = leftStickBaseY + stickRange * lsy
                        * ScreenMetrics.scale;
                imgLeftStick.setX(leftStickX);
                imgLeftStick.setY(leftStickY);
                rightStickX = rightStickBaseX + stickRange * rsx
                        * ScreenMetrics.scale;
                rightStickY = rightStickBaseY + stickRange * rsy
                        * ScreenMetrics.scale;
                imgRightStick.setX(rightStickX);
                imgRightStick.setY(rightStickY);
                onAxesUpdate(lsx, lsy, rsx, rsy);
            }
            // Both branches return the default result, so motion events are never marked consumed
            // here and still reach the rest of the view system.
            return super.onGenericMotionEvent(event);
        } else {
            return super.onGenericMotionEvent(event);
        }
    }

    /**
     * Runs the system ping binary three times against a fixed host and sends the average
     * round-trip time to uiHandler. It blocks until the process exits, so calling it on the main
     * thread would stall the UI.
     */
    public void pingHost() {
        String ping_site = "www.baidu.com";
        int ping_count = 3;
        try {
            //-c参数指定发送的包个数
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c "
                    + ping_count + " " + ping_site);
            // Output is read only after the process has exited. A zero exit status means the ping
            // succeeded; any other status posts the failure text instead.
            int status = process.waitFor();
            if (status == 0) {
                BufferedReader buf = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                String str = "";
                while ((str = buf.readLine()) != null) {
                    // Only the summary line starting with rtt is parsed. Example: "rtt
                    // min/avg/max/mdev = 10.1/20.2/30.3/1.0 ms" splits on = to give "
                    // 10.1/20.2/30.3/1.0 ms", then on / to give "20.2" at index 1, which is sent
                    // as "20.2ms".
                    if (str.startsWith("rtt")) {
                        String flag = "=";
                        String regex = "/";
                        String[] ss = str.split(flag);
                        if (ss.length >= 2) {
                            String[] sss = ss[1].split(regex);
                            if (sss.length >= 2) {
                                String avgTime = sss[1];
                                Message message = new Message();
                                message.obj = avgTime + "ms";
                                uiHandler.sendMessage(message);
                            }
                        }
                    }
                }
            } else {
                // A fixed failure text is posted in place of a time, so the handler gets one
                // message per call either way.
                Message message = new Message();
                message.obj = "失败";
                uiHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any error from starting or reading the process, or an interrupt, is printed and
            // dropped; no message reaches uiHandler in that case.
            e.printStackTrace();
        }
    }

    /**
     * Every mapped button is set on every call, so one report both presses buttons whose bits are
     * set and releases those whose bits are clear. Masking with 0xFF removes sign extension; the
     * tested bits all lie in the low byte.
     */
    public void decodeButtons(int dpKeyStatus, int stTHLBCStatus,
                              int mainKeyStartStatus, int assistKeyStatus) {
        // Bits of stTHLBCStatus: 0x1 is index 8 (Y), 0x2 is 9 (start), 0x4 is 10 (LB), 0x8 is 11
        // (RB), 0x10 is 12 (LT), 0x20 is 13 (RT), 0x40 is 14 (left thumb) and 0x80 is 15 (right
        // thumb).
        if ((stTHLBCStatus & 0xFF & 0x10) != 0) {
            setButtonPressed(12, true);
        } else {
            setButtonPressed(12, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x4) != 0) {
            setButtonPressed(10, true);
        } else {
            setButtonPressed(10, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x20) != 0) {
            setButtonPressed(13, true);
        } else {
            setButtonPressed(13, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x8) != 0) {
            setButtonPressed(11, true);
        } else {
            setButtonPressed(11, false);
        }


        // Bits of dpKeyStatus: 0x1 up (0), 0x2 right (1), 0x4 down (2), 0x8 left (3), 0x10 A (4),
        // 0x20 B (5), 0x40 select (6) and 0x80 X (7).
        if ((dpKeyStatus & 0xFF & 0x1) != 0) {
            setButtonPressed(0, true);
        } else {
            setButtonPressed(0, false);
        }

        if ((dpKeyStatus & 0xFF & 0x8) != 0) {
            setButtonPressed(3, true);
        } else {
            setButtonPressed(3, false);
        }

        if ((dpKeyStatus & 0xFF & 0x2) != 0) {
            setButtonPressed(1, true);
        } else {
            setButtonPressed(1, false);
        }

        if ((dpKeyStatus & 0xFF & 0x4) != 0) {
            setButtonPressed(2, true);
        } else {
            setButtonPressed(2, false);
        }



        if ((stTHLBCStatus & 0xFF & 0x1) != 0) {
            setButtonPressed(8, true);
        } else {
            setButtonPressed(8, false);
        }

        if ((dpKeyStatus & 0xFF & 0x80) != 0) {
            setButtonPressed(7, true);
        } else {
            setButtonPressed(7, false);
        }

        if ((dpKeyStatus & 0xFF & 0x10) != 0) {
            setButtonPressed(4, true);
        } else {
            setButtonPressed(4, false);
        }

        if ((dpKeyStatus & 0xFF & 0x20) != 0) {
            setButtonPressed(5, true);
        } else {
            setButtonPressed(5, false);
        }

        if ((dpKeyStatus & 0xFF & 0x40) != 0) {
            setButtonPressed(6, true);
        } else {
            setButtonPressed(6, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x2) != 0) {
            setButtonPressed(9, true);
        } else {
            setButtonPressed(9, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x80) != 0) {
            setButtonPressed(15, true);
        } else {
            setButtonPressed(15, false);
        }

        if ((stTHLBCStatus & 0xFF & 0x40) != 0) {
            setButtonPressed(14, true);
        } else {
            setButtonPressed(14, false);
        }

        // Only bits 0x1, 0x8 and 0x10 of mainKeyStartStatus are read, mapping to index 20 (menu),
        // 19 (home) and 18 (back).
        if ((mainKeyStartStatus & 0xFF & 0x10) != 0) {
            setButtonPressed(18, true);
        } else {
            setButtonPressed(18, false);
        }

        if ((mainKeyStartStatus & 0xFF & 0x8) != 0) {
            setButtonPressed(19, true);
        } else {
            setButtonPressed(19, false);
        }

        if ((mainKeyStartStatus & 0xFF & 0x1) != 0) {
            setButtonPressed(20, true);
        } else {
            setButtonPressed(20, false);
        }


        // Bits of assistKeyStatus: 0x1 is index 37 (btnC), 0x2 is 38 (btnZ), and 0x4 to 0x20 are
        // 39 to 42 (btnM1 to btnM4).
        if ((assistKeyStatus & 0xFF & 0x2) != 0) {
            setButtonPressed(38, true);
        } else {
            setButtonPressed(38, false);
        }

        if ((assistKeyStatus & 0xFF & 0x1) != 0) {
            setButtonPressed(37, true);
        } else {
            setButtonPressed(37, false);
        }

        if ((assistKeyStatus & 0xFF & 0x4) != 0) {
            setButtonPressed(39, true);
        } else {
            setButtonPressed(39, false);
        }

        if ((assistKeyStatus & 0xFF & 0x8) != 0) {
            setButtonPressed(40, true);
        } else {
            setButtonPressed(40, false);
        }

        if ((assistKeyStatus & 0xFF & 0x10) != 0) {
            setButtonPressed(41, true);
        } else {
            setButtonPressed(41, false);
        }

        if ((assistKeyStatus & 0xFF & 0x20) != 0) {
            setButtonPressed(42, true);
        } else {
            setButtonPressed(42, false);
        }
    }



    private void initViews() {
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.mobile_layout_activity_gamepad_test_key);
        View vBack = findViewById(R.id.layout_back);
        vBack.setOnClickListener(new GamepadTestClickListener(this));
        btnA = (Button) findViewById(R.id.iv_a);
        btnB = (Button) findViewById(R.id.iv_b);
        btnX = (Button) findViewById(R.id.iv_x);
        btnY = (Button) findViewById(R.id.iv_y);
        btnRb = (Button) findViewById(R.id.iv_rb);
        btnRt = (Button) findViewById(R.id.iv_rt);
        btnLb = (Button) findViewById(R.id.iv_lb);
        btnLt = (Button) findViewById(R.id.iv_lt);
        imgLeftStick = (ImageView) findViewById(R.id.iv_lj);
        imgRightStick = (ImageView) findViewById(R.id.iv_rj);
        btnThumbL = (Button) findViewById(R.id.iv_thumbl);
        btnThumbR = (Button) findViewById(R.id.iv_thumbr);
        btnSelect = (Button) findViewById(R.id.iv_select);
        btnStart = (Button) findViewById(R.id.iv_start);
        btnBack = (Button) findViewById(R.id.iv_back);
        btnHome = (Button) findViewById(R.id.iv_home);
        btnMenu = (Button) findViewById(R.id.iv_menu);
        btnUp = (Button) findViewById(R.id.iv_up);
        btnDown = (Button) findViewById(R.id.iv_down);
        btnLeft = (Button) findViewById(R.id.iv_left);
        btnRight = (Button) findViewById(R.id.iv_right);
        btnM1 = (Button) findViewById(R.id.iv_m1);
        btnM2 = (Button) findViewById(R.id.iv_m2);
        btnM3 = (Button) findViewById(R.id.iv_m3);
        btnM4 = (Button) findViewById(R.id.iv_m4);
        btnZ = (Button) findViewById(R.id.iv_z);
        btnC = (Button) findViewById(R.id.iv_c);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtMac = (TextView) findViewById(R.id.txt_mac);
        txtBond = (TextView) findViewById(R.id.txt_bond);
        txtDriverVersionTitle = (TextView) findViewById(R.id.txt_driver_version_title);
        txtDriverVersion = (TextView) findViewById(R.id.txt_driver_version);
        txtPing = (TextView) findViewById(R.id.txt_ping);
        // Called only after the text views are bound, because every branch of
        // updateConnectionStatus writes to them.
        updateConnectionStatus();
        android.os.Handler delayHandler = new android.os.Handler();
        // The no-argument Handler is bound to the thread running initViews, here the main thread
        // from onCreate, so the runnable runs there 2000 ms later.
        delayHandler.postDelayed(new GamepadTestPositionRunnable(this), 2000);
    }

    /**
     * Picks one of three displays from the static DeviceExtras flags. connectState takes priority;
     * the two type fields are checked only when it is false.
     */
    public void updateConnectionStatus() {
        // Connected: all labels are made visible again, which undoes an earlier hide, and then
        // filled with the name, MAC, driver version and one of two fixed bond labels chosen by
        // bondState.
        if (DeviceExtras.connectState) {
            txtDriverVersionTitle.setVisibility(View.VISIBLE);
            txtDriverVersion.setVisibility(View.VISIBLE);
            txtBond.setVisibility(View.VISIBLE);
            txtMac.setVisibility(View.VISIBLE);
            txtName.setText(DeviceExtras.gamepadName);
            txtMac.setText(DeviceExtras.deviceMac);
            txtDriverVersion.setText(DeviceExtras.gamepadVersion);
            txtBond.setText(DeviceExtras.bondState ? "系统连接" : "大厅连接");
        } else if (DeviceExtras.x9tyType == 0 && DeviceExtras.x9Type == 1) {
            // 黑武士x9
            txtName.setText("黑武士X9已连接");
            // In this branch and the next, only the name line stays visible. The other labels are
            // hidden, not cleared, so their old text returns when the connected branch shows them
            // again.
            txtMac.setVisibility(View.INVISIBLE);
            txtDriverVersionTitle.setVisibility(View.INVISIBLE);
            txtDriverVersion.setVisibility(View.INVISIBLE);
            txtBond.setVisibility(View.INVISIBLE);
        } else {
            txtName.setText("手柄未连接");
            txtMac.setVisibility(View.INVISIBLE);
            txtDriverVersionTitle.setVisibility(View.INVISIBLE);
            txtDriverVersion.setVisibility(View.INVISIBLE);
            txtBond.setVisibility(View.INVISIBLE);
            // Only the disconnected branch also refreshes the status view from here.
            updateStatusView();
        }
    }

    public void updateStatusView() {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it, so this method may be called from any thread.
        runOnUiThread(new GamepadKeyPresetRunnable(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Key codes are matched first; scan codes are tried only if no key code case returned.
        // Matched events return true and are consumed; everything else, including actions other
        // than down and up, reaches super.
        if (passThrough) {
            return super.dispatchKeyEvent(keyEvent);
        } else {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                LogUtil.logDebug("KeyDown:" + keyCode);
                // Key codes map onto the same indices as decodeButtons, so key events and raw
                // reports light the same views.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        setButtonPressed(0, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        setButtonPressed(3, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        setButtonPressed(2, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        setButtonPressed(1, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_A: {
                        setButtonPressed(4, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_B: {
                        setButtonPressed(5, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_X: {
                        setButtonPressed(7, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_Y: {
                        setButtonPressed(8, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_C: {
                        setButtonPressed(41, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_Z: {
                        setButtonPressed(42, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_L1: {
                        setButtonPressed(10, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_L2: {
                        setButtonPressed(12, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_R1: {
                        setButtonPressed(11, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_R2: {
                        setButtonPressed(13, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_THUMBL: {
                        setButtonPressed(14, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_THUMBR: {
                        setButtonPressed(15, true);
                        return true;
                    }

                    case KeyEvent.KEYCODE_BUTTON_SELECT: {
                        setButtonPressed(6, true);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_START: {
                        setButtonPressed(9, true);
                        return true;
                    }

                }
                // Reached only for keys whose key code matched no case above. The four scan codes
                // map to indices 37 to 40.
                switch (keyEvent.getScanCode()) {
                    case 0x13F: {
                        setButtonPressed(37, true);
                        return true;
                    }

                    case 0x2C0: {
                        setButtonPressed(38, true);
                        return true;
                    }
                    case 0x2C1: {
                        setButtonPressed(39, true);
                        return true;
                    }
                    case 0x2C2: {
                        setButtonPressed(40, true);
                        return true;
                    }
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // Release handling mirrors the press table exactly with down set to false. Any
                // case added above needs its twin here, or the button would stay lit.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        setButtonPressed(0, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        setButtonPressed(3, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        setButtonPressed(2, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        setButtonPressed(1, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_A: {
                        setButtonPressed(4, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_B: {
                        setButtonPressed(5, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_X: {
                        setButtonPressed(7, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_Y: {
                        setButtonPressed(8, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_C: {
                        setButtonPressed(41, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_Z: {
                        setButtonPressed(42, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_L1: {
                        setButtonPressed(10, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_L2: {
                        setButtonPressed(12, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_R1: {
                        setButtonPressed(11, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_R2: {
                        setButtonPressed(13, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_THUMBL: {
                        setButtonPressed(14, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_THUMBR: {
                        setButtonPressed(15, false);
                        return true;
                    }

                    case KeyEvent.KEYCODE_BUTTON_SELECT: {
                        setButtonPressed(6, false);
                        return true;
                    }
                    case KeyEvent.KEYCODE_BUTTON_START: {
                        setButtonPressed(9, false);
                        return true;
                    }
                }
                switch (keyEvent.getScanCode()) {
                    case 0x13F: {
                        setButtonPressed(37, false);
                        return true;
                    }
                    case 0x2C0: {
                        setButtonPressed(38, false);
                        return true;
                    }
                    case 0x2C1: {
                        setButtonPressed(39, false);
                        return true;
                    }
                    case 0x2C2: {
                        setButtonPressed(40, false);
                        return true;
                    }
                }
            }
            // Unmatched keys, such as back, keep their default behaviour.
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    private void openDownloadPage() {
        // Passes the address to the web view activity under the extra key path.
        String url = "http://www.vendor.example/download/";
        Intent intent = new Intent(this, ActivityX5WebView.class);
        intent.putExtra("path", url);
        startActivity(intent);
    }

    private void registerGamepadReceiver() {
        // Action name for gamepad service broadcasts. The matching unregister is in finish and
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter(
                "tormeren_gamepad_service_event");
        // Only senders holding the given permission can deliver to this receiver, and the null
        // handler means onReceive runs on the main thread.
        registerReceiver(gamepadReceiver, intentFilter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    /**
     * One receiver instance, created with the activity, so that register and unregister refer to
     * the same object.
     */
    private final BroadcastReceiver gamepadReceiver = new GamepadTestReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before the receiver and background thread exist, so the view fields are
        // already set when either could first run.
        super.onCreate(savedInstanceState);
        initViews();
        registerGamepadReceiver();
        startPingThread();
    }

    /**
     * Created during construction, so it is bound to the thread building the activity, normally
     * the main thread.
     */
    public Handler delayHandler = new Handler();

    public void startPingThread() {
        // A new thread is started on each call and is not kept or stopped by this class.
        new Thread(new GamepadTestTimerRunnable(this)).start();
    }

    @Override
    public void finish() {
        // finishing is set right after super.finish, so a later onDestroy skips the second
        // unregister.
        super.finish();
        finishing = true;
        try {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // printed and ignored so that finish still sends the end broadcast.
            unregisterReceiver(gamepadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.endSgameTraining();
    }

    @Override
    protected void onDestroy() {
        // finish has already unregistered the receiver; only a destroy without finish still must.
        if (!finishing) {
            // Covers a destroy that happens without finish, so the receiver is not left registered
            // after the activity is gone.
            try {
                unregisterReceiver(gamepadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK and an int extra result of 1 opens the download page;
        // any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                int result = data.getIntExtra("result", 0);
                if (result == 1) {
                    openDownloadPage();
                }
            }
        }
    }

    private void startSgameTraining() {
        // Implicit broadcast with the action named in the extra; no receiver permission is
        // required on send.
        Intent intent = new Intent(
                "tormeren_floating_service_event");
        intent.putExtra("action", "start_sgame_training");
        sendBroadcast(intent);
    }

    private void endSgameTraining() {
        // Same action string as the start broadcast, with only the action extra changed to end.
        Intent intent = new Intent(
                "tormeren_floating_service_event");
        intent.putExtra("action", "end_sgame_training");
        sendBroadcast(intent);
    }
}
