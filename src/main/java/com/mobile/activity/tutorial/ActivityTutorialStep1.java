/*
 * First tutorial screen: any gamepad face button or D-pad key, or a finished touch, opens step two
 * and closes this one. installChecked gates only the touch path. It is set on creation, cleared
 * when the install download page opens, and set again by an OK result from that page or a
 * request-code-2 result of 1. A task is posted half a second after the views are set up.
 */
package com.mobile.activity.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.manager.ActivityAppDownload;

public class ActivityTutorialStep1 extends ActivityBase {
	
	Button nextButton = null;
	
	boolean installChecked = false;
	
	public float startX = 0.0f;
	public float startY = 0.0f;
	private Handler handler = new Handler();
	public View.OnClickListener clickListener = new Step1ClickListener(this);
	
	private void initViews(){
		nextButton = (Button)findViewById(R.id.btn_next);
		
		nextButton.setOnClickListener(clickListener);

		handler.postDelayed(new Step1BackgroundRunnable(this), 500);
	}		
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_mobile_tutorial_step1);
        initViews();
        
        installChecked = true;
    }


    public void openInstallPage(){
    	// Touches stop advancing until an OK result with request code 1 sets the flag again.
    	installChecked = false;
    	
    	Intent intent = null;
	   	intent = new Intent(this, ActivityAppDownload.class);
	   	intent.putExtra("title", getResources().getString(R.string.str_tv_install_err));
        intent.putExtra("url", "http://www.padmaker.example/Software/companion_tv.apk");
        
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
	
    public void goToStep2(){
		Intent intent = new Intent(this, ActivityTutorialStep2.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		// finish takes this step off the back stack, so back from step two does not return here.
		finish();
    }

    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {			
		if(resultCode==RESULT_OK){
			if(requestCode ==1){
		    	installChecked = true;
			}
			else if(requestCode ==2){
		    	// For request code 2, a "result" of 1 re-enables touch and 2 reopens the install
		    	// page; 0 or any other value changes nothing.
		    	int res = data.getIntExtra("result", 0);
		    	if(res==0){
		    	}
		    	else if(res==1){
		   	    	installChecked = true;
		    	}	    	
		    	else if(res==2)
		    		openInstallPage();
			}
		}
	}    
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		switch(keyCode){
		// Menu is consumed with no action; unlisted keys go to the base class, whose return value
		// is passed on.
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		
		case	KeyEvent.KEYCODE_BUTTON_A:
		case	KeyEvent.KEYCODE_BUTTON_X:
		case	KeyEvent.KEYCODE_BUTTON_B:
		case	KeyEvent.KEYCODE_BUTTON_Y:
		case	KeyEvent.KEYCODE_DPAD_LEFT:
		case	KeyEvent.KEYCODE_DPAD_RIGHT:
		case	KeyEvent.KEYCODE_DPAD_UP:
		case	KeyEvent.KEYCODE_DPAD_DOWN:
			goToStep2();
			break;
			
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		} 
		return ret;	
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_DOWN does nothing, so a tap advances only on lift; the event still reaches the
		// base class.
		if(installChecked && event.getAction() == MotionEvent.ACTION_DOWN){
		} 
		else if(installChecked && event.getAction() == MotionEvent.ACTION_UP ){ 
			goToStep2();
		}    

		return super.onTouchEvent(event);
	}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
