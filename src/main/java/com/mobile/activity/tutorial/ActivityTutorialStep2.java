/*
 * Second tutorial screen: it shows a full-screen background image and moves the user between
 * tutorial steps 1 and 3. Forward moves come from the next button (through Step2ClickListener), a
 * lifted touch, the right d-pad key or gamepad A/B/X/Y. Back and left d-pad return to step 1. Each
 * move starts the neighbouring step, plays a slide animation and finishes this one, so only the
 * current step stays on the back stack.
 */
package com.mobile.activity.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialStep2
        extends ActivityBase
{

    Button nextButton = null; //下一步
    public float downX = 0;

    /**
     * The listener calls goNext only when the clicked view is nextButton, so nextButton must be
     * assigned in initViews before any click can arrive.
     */
    public View.OnClickListener nextClickListener = new Step2ClickListener(this);
    public float downY = 0;

    private void initViews()
    {
        nextButton = (Button)findViewById( R.id.btn_next );

        nextButton.setOnClickListener( this.nextClickListener );

        ((ImageView)findViewById( R.id.iv_bg )).setImageBitmap( AppUtils.loadRawBitmap( this, R.drawable.phone_tutorial_2 ) );
    }

    public void goNext()
    {
        startActivity( new Intent( this, ActivityTutorialStep3.class ) );
        // The transition must follow startActivity directly to replace the default animation;
        // right-in/left-out marks a forward move.
        overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
        // Finishing keeps step 2 off the back stack, which is why goBack starts step 1 again
        // instead of returning to a kept instance.
        finish();
    }

    public void goBack()
    {
        startActivity( new Intent( this, ActivityTutorialStep1.class ) );
        overridePendingTransition( R.anim.in_from_left, R.anim.out_to_right );
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_mobile_tutorial_step2 );

        this.initViews();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Stays true for every key handled here, so the key counts as consumed; only unlisted keys
        // take the base class's answer.
        boolean chuliShijian=true;

        // Back opens step 1 itself, and returning true stops the default back handling from also
        // running.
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
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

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
                // Activity.onTouchEvent only receives touches that no child view consumed, so
                // lifting a finger anywhere outside the button advances; ACTION_DOWN does nothing.
                goNext();
                break;
            }
        }

        return super.onTouchEvent( event );
    }
}
