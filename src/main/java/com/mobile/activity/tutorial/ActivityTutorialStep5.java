/*
 * Fifth tutorial screen: it decides whether the user is asked to turn on the floating-window
 * permission or waits out a countdown before the game starts. When the AppUtils vendor check
 * passes on a device that is not an x86 emulator, floatingEnabled is set and the next button opens
 * the permission flow at once. Otherwise an overlay window with its own start button is added, and
 * the next button stays locked until CountdownRunnable, driven by handler and tickCountdown, has
 * counted down from 60. Successful paths end in showHelpThenLaunch. The overridden finish removes
 * the overlay and unregisters the receiver on every exit.
 */
package com.mobile.activity.tutorial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ActivityTutorialStep5
        extends ActivityBase
{

    Button nextButton = null; //下一步
    Button floatButton = null;

    Button openFloatButton = null;
    private TextView hintText = null;
    private View layoutNext = null;

    /**
     * True only when initViews took the vendor branch; it decides what nextButton does in
     * Step5ClickListener and stops onResume from starting the countdown.
     */
    boolean floatingEnabled = false;

    public Handler handler = new Handler();
    /**
     * Example: a run shows 60, tickCountdown makes it 59, and so on; the run showing 0 drops it to
     * -1, and the next run unlocks the button, about 61 seconds after the start.
     */
    int countdown = 60;
    /**
     * Shares handler with tickCountdown and restartCountdown; removeCallbacks on this same
     * instance is what stops an earlier chain.
     */
    private Runnable countdownRunnable = new CountdownRunnable(this);

    /**
     * Null when no overlay was added, when addView failed, or after hideFloatingView removed it;
     * every lifecycle use checks for null first.
     */
    private View floatingView = null;
    public WindowManager windowManager = null;

    public View.OnClickListener clickListener = new Step5ClickListener(this);

    private BroadcastReceiver receiver = new Step5Receiver(this);

    private void initViews()
    {
        // Sets the MobclickAgent scenario type before the onResume and onPause session calls
        // below.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        layoutNext = findViewById(R.id.layout_next);
        nextButton = (Button)findViewById( R.id.btn_next );
        hintText = (TextView)findViewById(R.id.tv_hint);
        openFloatButton = (Button)findViewById(R.id.btn_set_fwindow);

        // Stays disabled until CountdownRunnable unlocks it or updateTexts(true) enables it for
        // the permission flow.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener( this.clickListener );
        openFloatButton.setOnClickListener(this.clickListener);

        ((ImageView)findViewById( R.id.iv_bg )).setImageBitmap( AppUtils.loadRawBitmap(this, R.drawable.phone_tutorial_4 ) );

        // The vendor branch skips both the overlay and the countdown; the emulator check keeps x86
        // emulators on the overlay path.
        if(AppUtils.isVivo() && !GamepadState.isX86Emulator())
        {
            floatingEnabled = true;
            this.updateTexts(true);

        } else {
            this.addFloatingView();
        }
    }

    //开始倒计时
    final void tickCountdown()
    {
        // CountdownRunnable calls this after showing the current value; it decrements and reposts
        // one second later, so the chain goes on until run sees a negative value.
        if(this.countdown >= 0)
        {
            this.countdown--;
            this.handler.postDelayed(this.countdownRunnable, 1000);

        } else {
            this.handler.removeCallbacks(this.countdownRunnable);
        }
    }

    //重新开始倒计时
    private void restartCountdown()
    {
        // Restarts only while the button is still locked, so an unlocked screen is not locked
        // again on resume; removing pending callbacks first keeps two chains from counting the
        // same field.
        if(!this.nextButton.isEnabled())
        {
            this.countdown = 60;
            this.handler.removeCallbacks(this.countdownRunnable);
            this.handler.post(this.countdownRunnable);
        }
    }

    //弹出提示图片，稍后进入ActivityMotionelf
    final void showHelpThenLaunch()
    {
        // The help activity starts first, and the launch is queued 500 ms later through
        // Step5LaunchRunnable on a new Handler bound to the calling thread.
        this.showHelpImage(2000);
        new Handler().postDelayed(new Step5LaunchRunnable(this), 500);
    }

    public void addFloatingView()
    {
        this.floatingView = View.inflate(this, R.layout.activity_mobile_tutorial_step4_float, null);
        floatButton = (Button)this.floatingView.findViewById(R.id.btn_next);
        floatButton.setOnClickListener(this.clickListener);

        windowManager = (WindowManager)this.getSystemService( Context.WINDOW_SERVICE );

        WindowManager.LayoutParams floatingWindowParams = new WindowManager.LayoutParams();

        // From API 25 a phone-type window is used. From API 19 to 24, on manufacturers other than
        // the one excluded by the string match, a toast-type window with full-screen layout flags
        // is used. Everything else gets a phone-type window.
        if (Build.VERSION.SDK_INT >= 25) {
            floatingWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;

        } else if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
            floatingWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            floatingWindowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            floatingWindowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        } else {
            floatingWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not-focusable keeps key events such as Back going to the activity; not-touch-modal lets
        // touches outside the overlay reach the windows below.
        floatingWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatingWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        floatingWindowParams.gravity = 51;
        floatingWindowParams.width = -1;
        floatingWindowParams.height = -1;
        floatingWindowParams.format = -2;
        try
        {
            // If addView throws, clearing floatingView makes every later check skip the overlay,
            // leaving the countdown-unlocked next button as the way on.
            this.windowManager.addView(this.floatingView, floatingWindowParams);

        } catch (Exception e) {
            this.floatingView = null;
        }
    }

    public void showHelpImage( int period)
    {
        Intent showHelpIntent = new Intent( this, ActivityHelpImage.class );
        // reslist carries a single drawable; period is passed through from the caller, 2000 when
        // called from showHelpThenLaunch.
        int[] resList = { R.drawable.app_logo };
        showHelpIntent.putExtra("reslist", resList );
        showHelpIntent.putExtra("period", period );
        startActivity( showHelpIntent );
        overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
    }

    public void updateTexts( boolean showOpenFloat)
    {
        // True turns nextButton into the permission entry: it is enabled at once, and
        // openFloatButton is hidden because it would do the same thing. False only changes the
        // texts and leaves the enabled state to the countdown.
        if(showOpenFloat)
        {
            nextButton.setEnabled(true);
            hintText.setText("请为星河开启悬浮窗，否则可能会导致游戏无法正常操作。");
            nextButton.setText("开启悬浮窗");
            openFloatButton.setVisibility(View.INVISIBLE);

        } else {
            hintText.setText("星河在游戏中为每个技能标注了手柄按键提示，再也不用担心游戏怎么用手柄控制了。");
            nextButton.setText("开始体验");
        }
    }

    public void trackFloatingStart()
    {
        Map<String, String> map = new HashMap<>();
        map.put("Brand", android.os.Build.MANUFACTURER);
        map.put("Model", android.os.Build.MODEL);
        // The manufacturer and model are sent as the Brand and Model attributes of the
        // Start_Floating_Window event.
        MobclickAgent.onEvent(this, "Start_Floating_Window", map);
    }

    public void startFloatingPermission()
    {
        this.trackFloatingStart();
        // Request code 1 is the only case onActivityResult handles; results under any other code
        // are ignored.
        startActivityForResult( new Intent( this, ActivityTutorialStartFloating.class ), 1 );
    }

    public void goBack()
    {
        // Back goes to step 3, not step 4.
        startActivity( new Intent( this, ActivityTutorialStep3.class ) );
        overridePendingTransition( R.anim.in_from_left, R.anim.out_to_right );
        finish();
    }

    public void launchGame()
    {
        // Passes the three AppState values under gameid, pkgname and action. Calling this.finish
        // then runs the overridden finish, which also drops the overlay and the receiver.
        Intent setDownIntent = new Intent( this, ActivityMotionelf.class );
        setDownIntent.putExtra("gameid", AppState.selectedSlot);
        setDownIntent.putExtra("pkgname", AppState.currentGame );
        setDownIntent.putExtra("action", AppState.currentPackage );
        startActivity( setDownIntent );
        this.finish();
    }

    public void hideFloatingView()
    {
        // Hides the activity window and the next-button layout as well, so no part of the tutorial
        // stays visible while it closes.
        this.setVisible(false);
        this.layoutNext.setVisibility(View.GONE);

        if((this.floatingView != null) && (this.windowManager != null))
        {
            this.floatingView.setVisibility(View.GONE);
            // The overlay is not part of the activity layout, so it must be removed from the
            // window manager explicitly; finishing alone would leave it attached.
            this.windowManager.removeView(this.floatingView);
            this.floatingView = null;
        }
    }

    @Override
    public void finish()
    {
        // Runs before super.finish, so every exit path (goBack, launchGame and Step5Receiver)
        // cleans up the overlay and the receiver.
        this.hideFloatingView();
        this.unregisterFloatingReceiver();

        super.finish();
    }

    public void registerFloatingReceiver()
    {
        try
        {
            IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
            // Only senders holding GAMEPAD_EVENT_PERMISSION can deliver to the receiver. A failure
            // is swallowed, and the screen then runs without the receiver.
            this.registerReceiver(this.receiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);

        } catch (Exception e) {
        }
    }

    public void unregisterFloatingReceiver()
    {
        try
        {
            // unregisterReceiver throws when the receiver is not registered, for example after
            // registration failed; the empty catch absorbs that.
            this.unregisterReceiver(this.receiver);

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if( resultCode == Activity.RESULT_OK )
        {
            switch (requestCode)
            {
                case 1:
                {
                    // Only a result extra of 1 launches; any other value, or a result code other
                    // than OK, leaves the user on this screen.
                    int result = data.getIntExtra("result", 0);

                    if (result == 1)
                    {
                        // The success event is sent here only on the countdown path; the vendor
                        // path reports nothing at this point.
                        if(!this.floatingEnabled)
                        {
                            AppUtils.reportEventWithDevice(this, "FloatingTurnOnOK");
                        }

                        this.showHelpThenLaunch();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_mobile_tutorial_step4 );

        this.initViews();

        this.registerFloatingReceiver();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Unlike the earlier steps, no key moves forward here. Back and left d-pad go to step 3,
        // Menu is consumed, and other keys go to the base class.
        boolean chuliShijian=true;

        if(keyCode == KeyEvent.KEYCODE_BACK) {//Back键
            goBack();

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            //Button Menu
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            goBack();
        } else {
            chuliShijian = super.onKeyDown(keyCode, event);
        }

        return chuliShijian;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPause(this);

        // The overlay lives in the window manager rather than the activity, so it is hidden while
        // paused to keep it off other screens.
        if((this.floatingView != null) && (this.windowManager != null))
        {
            this.floatingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MobclickAgent.onResume(this);

        if((this.floatingView != null) && (this.windowManager != null))
        {
            this.floatingView.setVisibility(View.VISIBLE);
        }

        // On the vendor path the next button is already enabled, so no countdown is started.
        if(!this.floatingEnabled)
        {
            this.restartCountdown();
        }
    }

}
