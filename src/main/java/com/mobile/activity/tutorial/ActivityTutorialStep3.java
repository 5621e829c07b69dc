/*
 * Third tutorial screen: it shows its own background image and navigates between step 2 and the
 * floating-window tutorial, ActivityTutorialFloating. The next button (via Step3ClickListener), a
 * lifted touch, the right d-pad key and gamepad A/B/X/Y go forward. Back and left d-pad reopen
 * step 2. Every move starts the target, sets a slide animation and finishes this activity, so
 * steps never pile up on the back stack.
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
import com.tormeren.android.tutorial.floating.ActivityTutorialFloating;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialStep3
        extends ActivityBase
{

    Button nextButton = null; //下一步
    public float downX = 0;

    /**
     * goNext runs only for clicks on nextButton, which initViews assigns, so it must not be
     * cleared after onCreate.
     */
    public View.OnClickListener nextClickListener = new Step3ClickListener(this);
    public float downY = 0;

    private void initViews()
    {
        nextButton = (Button)findViewById( R.id.btn_next );

        nextButton.setOnClickListener( this.nextClickListener );

        ((ImageView)findViewById( R.id.iv_bg )).setImageBitmap( AppUtils.loadRawBitmap( this, R.drawable.phone_tutorial_3 ) );
    }

    public void goNext()
    {
        // Forward leaves the numbered steps here and opens the floating-window tutorial instead of
        // a step 4 screen.
        startActivity( new Intent( this, ActivityTutorialFloating.class ) );
        overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
        // Finishing here means returning to step 3 later always goes through a fresh instance
        // started by the next screen.
        finish();
    }

    public void goBack()
    {
        startActivity( new Intent( this, ActivityTutorialStep2.class ) );
        overridePendingTransition( R.anim.in_from_left, R.anim.out_to_right );
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_mobile_tutorial_step3 );

        this.initViews();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // True marks the key as consumed for all branches handled here; only other keys fall
        // through to the base class's result.
        boolean chuliShijian=true;

        // Back and left d-pad both reopen step 2; returning true keeps the default back handling
        // from closing the screen a second time.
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
                // Only touches no child view consumed reach here, so lifting a finger outside the
                // button moves forward.
                goNext();
                break;
            }
        }

        return super.onTouchEvent( event );
    }
}
