/*
 * Fourth tutorial screen: it shows its own background image and sends the user either to
 * ActivityTutorialFloatingWindowS or to step 5, depending on the device manufacturer. The next
 * button (through Step4ClickListener), a lifted touch, the right d-pad key and gamepad A/B/X/Y all
 * call goNext. Back and left d-pad reopen step 3. Each move starts the target, sets a slide
 * animation and finishes this activity.
 */
package com.mobile.activity.tutorial;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialStep4
    extends ActivityBase
{

    Button nextButton = null; //下一步
    public float downX = 0;

    /**
     * Calls goNext only when the clicked view is nextButton, the field initViews fills in.
     */
    public View.OnClickListener nextClickListener = new Step4ClickListener(this);
    public float downY = 0;

    private void initViews()
    {
        nextButton = (Button)findViewById( R.id.btn_next );

        nextButton.setOnClickListener( this.nextClickListener );

        ((ImageView)findViewById( R.id.iv_bg )).setImageBitmap( AppUtils.loadRawBitmap( this, R.drawable.phone_tutorial_4 ) );
    }

    public void goNext()
    {
        // Lower-casing makes the manufacturer match case-insensitive; only the two listed
        // manufacturers go to ActivityTutorialFloatingWindowS, and every other device goes to step
        // 5.
        if((Build.MANUFACTURER.toLowerCase().equals("xiaomi")) || (Build.MANUFACTURER.toLowerCase().equals("oppo")))
        {
            startActivity( new Intent( this, ActivityTutorialFloatingWindowS.class ) );

        } else {
            startActivity( new Intent( this, ActivityTutorialStep5.class ) );
        }

        // One transition covers both branches, because it must follow whichever startActivity ran
        // just above.
        overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
        finish();
    }

    public void goBack()
    {
        startActivity( new Intent( this, ActivityTutorialStep3.class ) );
        overridePendingTransition( R.anim.in_from_left, R.anim.out_to_right );
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_mobile_tutorial_step4 );

        this.initViews();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // True means consumed for Back, Menu and the navigation keys; only other keys take the
        // base class's result.
        boolean chuliShijian=true;

        if(keyCode == KeyEvent.KEYCODE_BACK) {//Back键
            goBack();

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            //Button Menu
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            goBack();
        } else if((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) ||
                (keyCode == KeyEvent.KEYCODE_BUTTON_A) || //Button A
                (keyCode == KeyEvent.KEYCODE_BUTTON_B) || //Button B
                (keyCode == KeyEvent.KEYCODE_BUTTON_X) || //Button X
                (keyCode == KeyEvent.KEYCODE_BUTTON_Y) //Button Y
                ) {
            goNext();

        } else {
            chuliShijian = super.onKeyDown(keyCode, event);
        }

        return chuliShijian;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // A lifted touch that no child view consumed advances, taking the same
                // manufacturer branch as the button.
                goNext();
                break;
            }
        }

        return super.onTouchEvent( event );
    }
}
