/*
 * Shows device-specific steps for granting floating-window permission, choosing one panel by an
 * exact match on Build.MANUFACTURER and falling back to a web page for other devices. Each panel's
 * onClick method opens the matching settings screen through AppUtils. When isVivo is true outside
 * an x86 emulator, back is blocked and the back bar hidden until onClickVivo runs. Leaving through
 * handleExit returns RESULT_OK with a "result" extra of 1 or 0, and every onPause starts the
 * FloatingWindow service.
 */
package com.mobile.activity.tutorial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialStartFloating extends ActivityBase {

	WebView webView;
	ProgressBar loadingBar;

	private View backLayout = null;
	Button backButton = null;
	private View webLayout = null;
	private View miLayout = null;
	private View huaweiLayout = null;
	private ImageView huaweiImage = null;
	private View meizuLayout = null;
	private View vivoLayout = null;
	private View oppoLayout = null;
	private View leecoLayout = null;

	/**
	 * When false, handleExit ignores back; only onClickVivo sets it to true again.
	 */
	private boolean canExit = true;

	public View.OnClickListener clickListener = new StartFloatingClickListener(this);

	private BroadcastReceiver resultReceiver = new StartFloatingReceiver(this);

	private void initViews() {
		setContentView(R.layout.activity_start_floating_tutorial);

		backLayout = (View) findViewById(R.id.layout_back);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(clickListener);
		miLayout = (View) findViewById(R.id.layout_mi);

		webLayout = (View) findViewById(R.id.layout_web);
		webView = (WebView) findViewById(R.id.webview);
		loadingBar = (ProgressBar) findViewById(R.id.loadingProgress);

		// The fallback page runs JavaScript; LOAD_NO_CACHE at the next step makes each load fetch
		// it again instead of showing a stored copy.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		WebChromeClient webChromeClient = new TutorialWebChromeClient(this);
		WebViewClient webViewClient = new StartFloatingWebViewClient(this);

		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);

		huaweiLayout = (View) findViewById(R.id.layout_huawei);
		huaweiImage = (ImageView) findViewById(R.id.iv_huawei);
		
	
		
		meizuLayout = (View) findViewById(R.id.layout_meizu);

		vivoLayout = (View) findViewById(R.id.layout_vivo);

		oppoLayout = (View) findViewById(R.id.layout_oppo);

		leecoLayout = (View) findViewById(R.id.layout_leeco);

		ImageView ivImage = null;

		// The comparisons are exact and case-sensitive, so a manufacturer string that differs only
		// in case falls through to the web branch; this code makes at most one panel visible.
		final String manufacturer = Build.MANUFACTURER;
		if (manufacturer.equals("Xiaomi")) {
			miLayout.setVisibility(View.VISIBLE);

			ivImage = (ImageView) this.findViewById(R.id.iv_mi);
			ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_mi));
		} else if (manufacturer.equals("HUAWEI")) {
			huaweiLayout.setVisibility(View.VISIBLE);
			// This branch loads a taller image and sets its size to 720 by 2500 times
			// ScreenMetrics.scale, so a scale of 1.5 gives 1080 by 3750 pixels.
			if(AppUtils.isOppoAboveOreo()){
				huaweiImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_huawei_android8));
			
				ViewGroup.LayoutParams layoutParams = huaweiImage.getLayoutParams();
				layoutParams.width = (int)(720* ScreenMetrics.scale);
				layoutParams.height = (int)(2500 *ScreenMetrics.scale);
				huaweiImage.setLayoutParams(layoutParams);
			}
			else
				huaweiImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_huawei));
		} else if (manufacturer.equals("Meizu")) {
			meizuLayout.setVisibility(View.VISIBLE);

			ivImage = (ImageView) this.findViewById(R.id.iv_meizu);
			ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_meizu));
		} else if (manufacturer.equals("vivo")) {
			vivoLayout.setVisibility(View.VISIBLE);

			ivImage = (ImageView) this.findViewById(R.id.iv_vivo);
			ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_vivo));
		} else if (manufacturer.equals("OPPO")) {
			oppoLayout.setVisibility(View.VISIBLE);

			ivImage = (ImageView) this.findViewById(R.id.iv_oppo);
			ivImage.setImageBitmap(AppUtils.loadRawBitmap(this, R.drawable.floating_oppo));
		}  else {
			webLayout.setVisibility(View.VISIBLE);

			// Build.BRAND is appended as the device parameter so the page can show brand-specific
			// steps.
			webView.loadUrl("http://www.padmaker.example/video/suspension.php?device=" + Build.BRAND);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		
		// Same condition as in handleExit; here it hides the back bar and blocks exit.
		if(AppUtils.isVivo() && !GamepadState.isX86Emulator()){
			canExit = false;
			backLayout.setVisibility(View.GONE);
		}		
		registerFloatingReceiver();	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		// BACK returns true even when handleExit does nothing, so a blocked back press is still
		// consumed.
		case KeyEvent.KEYCODE_BACK:
			handleExit();
			break;

		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	/**
	 * Does nothing while canExit is false; otherwise it finishes with 1 when isVivo is true
	 * outside an x86 emulator, else 0.
	 */
	final void handleExit() {
		if (canExit){
			if(AppUtils.isVivo() && !GamepadState.isX86Emulator())
				finishWithResult(1);
			else
				finishWithResult(0);
		}
	}
	
	public void startFloatingService(){
		// FLAG_ACTIVITY_NEW_TASK and the type extra of 1000 are added to the service intent before
		// startService.
		Intent intent = new Intent(this, FloatingWindow.class);		
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", 1000);
		
		startService(intent);
	}
	

	/**
	 * setResult must come before finish for the caller to receive the "result" extra alongside
	 * RESULT_OK.
	 */
	public void finishWithResult(int res) {
		Intent intent = new Intent();
		intent.putExtra("result", res);
		setResult(Activity.RESULT_OK, intent);
		finish();
		
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}
	
	
	
	public void registerFloatingReceiver() {
		try{
	    	registerReceiver(resultReceiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);			
		}catch(Exception e){}
    }

    public void unregisterFloatingReceiver() {
		try{
	    	unregisterReceiver(resultReceiver);	
		}catch(Exception e){}
	}
    
    
    @Override
    public void finish() {
    	// Unregisters the receiver on every exit path, including onClickLeeco, and plays the scale
    	// animation.
    	super.finish();
    	unregisterFloatingReceiver();
    	
    	overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }



    public void onClickHuawei(View v) {
    	AppUtils.openSettings(this);
    }

    /**
     * Unlike the other panel handlers, this one also closes the tutorial right after opening the
     * app details screen.
     */
    public void onClickLeeco(View v) {
    	AppUtils.openAppDetailsSettings(this);
    	finish();
    }

    public void onClickMeizu(View v) {
    	AppUtils.openAppDetailsSettings(this);
    }

    public void onClickMi(View v) {
    	AppUtils.openMiuiSecurityCenter(this);
    }
    
    public void onClickOppo(View v){
    	AppUtils.openColorOsFloatSettings(this);
    }

    /**
     * Lifts the exit block and shows the back bar again before leaving for the permission
     * settings, so back works when the user returns.
     */
    public void onClickVivo(View v) {
    	canExit = true;
		backLayout.setVisibility(View.VISIBLE);
		AppUtils.openVivoPermissionSettings(this);
    }

	@Override
	public void onResume() {
		super.onResume();
	
		AppUtils.sendCheckFloatingAuthority(this, this.getPackageName());
    }

	@Override
    public void onPause() {
        super.onPause();
		// Clears the package name sent in onResume, ending the authority check while the screen is
		// hidden.
		AppUtils.sendCheckFloatingAuthority(this, "");
        
		// Runs on every pause, including when a settings button takes the user away, so the
		// service is started again each time.
		startFloatingService();
	}


}
