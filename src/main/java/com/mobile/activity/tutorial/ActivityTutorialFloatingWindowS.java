/*
 * A tutorial step that checks floating-window permission and adapts its hint and button text.
 * onResume re-runs the check, stores it in floatingEnabled and calls updateHint, so the screen
 * catches up after the user returns from settings. The click listener and broadcast receiver are
 * separate classes built with this activity, and they reach it through its public methods. The
 * receiver is registered in onCreate and unregistered in finish. Back and D-pad left go back to
 * step 2, unless the extra panel is showing, in which case they only close it.
 */
package com.mobile.activity.tutorial;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivityTutorialFloatingWindowS extends ActivityBase{
	
	Button nextButton = null;
	private TextView hintText = null;
	
	/**
	 * Recomputed on every onResume; updateHint reads it to choose between the two hint and button
	 * texts.
	 */
	boolean floatingEnabled = false;
	
	/**
	 * Hidden on every pause; while visible, handleBack closes it instead of leaving the screen.
	 */
	private View oppoLayout = null;
	
	
	public View.OnClickListener clickListener = new FloatingWindowClickListener(this);

	
	private BroadcastReceiver resultReceiver = new FloatingWindowReceiver(this);


	/**
	 * Must run after setContentView, since each findViewById looks up ids in the layout set there.
	 */
	private void initViews(){
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		nextButton = (Button)findViewById(R.id.btn_next);
		
		hintText = (TextView)findViewById(R.id.tv_hint);
		
		nextButton.setOnClickListener(clickListener);
		
		oppoLayout = (View)findViewById(R.id.layout_oppo);
		
		ImageView ivImage = (ImageView)findViewById(R.id.iv_bg);
		ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.phone_tutorial_4));
		
		ivImage = (ImageView)findViewById(R.id.iv_oppo);
		ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_oppo));
		
	}
	
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_mobile_tutorial_step4_fw_special);
        initViews();
        registerFloatingReceiver();
    }

    /**
     * Opens the help image with period 2000, then posts the launch runnable 500 later; the
     * no-argument Handler binds to the calling thread's looper, so this needs a looper thread such
     * as the main thread.
     */
    final void startAfterDelay(){
    	showHelpImage(2000);
    	
    	Handler handler = new Handler();
    	handler.postDelayed(new FloatingWindowLaunchRunnable(this), 500);
    }
    
    
    public void goToHome(){
    	
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK brings up the home launcher as its own task; if no home
            // activity exists, the exception is swallowed and nothing happens.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (ActivityNotFoundException e) {
        }
    }
    
    public void showHelpImage(int period){
    	Intent intent = null;
    	int [] resList = null;
    	
    	// ActivityHelpImage gets a one-element drawable list holding the app logo, plus the
    	// caller's period.
    	intent = new Intent(this, ActivityHelpImage.class);
    	
    	resList = new int[1];
    	resList[0] = R.drawable.app_logo;
    	
    	intent.putExtra("reslist", resList);
    	intent.putExtra("period", period);
    	
    	startActivity(intent);
    	overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    
    public void logStartEvent(){
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("Brand", Build.MANUFACTURER);
		map.put("Model", Build.MODEL);
    	
	    // Tags the event with device manufacturer and model.
	    MobclickAgent.onEvent(this, "Start_Floating_Window_S", map);
    }
	
	public void goToStartFloating(){
		logStartEvent();
		
		Intent intent = new Intent(this, ActivityTutorialStartFloating.class);
		startActivity(intent);
	}
	
	
	public void handleBack(){
		// Two-stage back: the first press only hides a visible panel, and a later press moves to
		// step 2 with a left-to-right animation and finishes this screen.
		if(oppoLayout.getVisibility() == View.VISIBLE){
			oppoLayout.setVisibility(View.GONE);
		}
		else {
			Intent intent = new Intent(this, ActivityTutorialStep2.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			finish();
		}		
	}
    
	public void launchGame(){
        Intent intent = new Intent(this, ActivityMotionelf.class);
        // The three extras are read from AppState's static fields when the game launches, so they
        // reflect whatever was last stored there.
        intent.putExtra("gameid", AppState.selectedSlot);
        intent.putExtra("pkgname", AppState.currentGame);
        intent.putExtra("action", AppState.currentPackage);
        
        startActivity(intent);
        
        finish();
	}
	
	
	public void updateHint(){
		if(floatingEnabled){
			hintText.setText("云掌在游戏中为每个技能标注了手柄按键提示，再也不用担心游戏怎么用手柄控制了。");
			nextButton.setText("开始体验");
		}
		else {
			hintText.setText("请为云掌游戏厅开启悬浮窗，否则可能会导致游戏无法正常操作。");
			nextButton.setText("开启悬浮窗");
		}
	}
	
	

	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// MENU is consumed with no action because ret stays true; BACK and DPAD_LEFT both go to
		// handleBack; every other key goes to the superclass.
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			break;
			
		case 	KeyEvent.KEYCODE_DPAD_LEFT:
			handleBack();
			break;
		
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		} 
		
		return ret;	
	}	
    
    

    @Override
    public void onResume() {
        super.onResume();
        
        // Sends the package name on resume and an empty string on pause, so the authority check
        // covers only the time this screen is in front.
        AppUtils.sendCheckFloatingAuthority(this, this.getPackageName());        
        MobclickAgent.onResume(this);
        // The manufacturer check alone counts as enabled, even when isFloatingWindowAllowed is
        // false.
        if(AppUtils.isFloatingWindowAllowed(this) || AppUtils.isOppo())
        	floatingEnabled = true;
        else
        	floatingEnabled = false;
        updateHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.sendCheckFloatingAuthority(this, "");
        MobclickAgent.onPause(this);
        oppoLayout.setVisibility(View.GONE);
    }
    
    
    @Override
    public void finish() {
    	super.finish();
    	unregisterFloatingReceiver();
    }

	public void registerFloatingReceiver() {
		try{
	    	// Only senders holding GAMEPAD_EVENT_PERMISSION can deliver this action; any
	    	// registration exception is ignored.
	    	registerReceiver(resultReceiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);			
		}catch(Exception e){}
    }
    
    public void unregisterFloatingReceiver() {
		try{
	    	// An exception, such as one from unregistering a receiver that is not registered, is
	    	// ignored.
	    	unregisterReceiver(resultReceiver);	
		}catch(Exception e){}
	}
    
    
    
    public void onClickOppo(View v){
    	goToHome();
    }



}
