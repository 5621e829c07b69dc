/*
 * Shows a tips screen whose single settings button sends clicks to a listener built with this
 * activity. After the layout is set, onCreate reports event 124 with a label chosen by whichever
 * DeviceChecks test matches.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityAndroid8Tips_Other extends ActivityBase {
	
	Button settingButton = null;
	private View.OnClickListener settingClickListener = new Android8TipsOtherClickListener(this);
	
	
	private void initView() {
		setContentView(R.layout.activity_android8_active_tips_other);
		settingButton = (Button) findViewById(R.id.btn_setting);
		
		settingButton.setOnClickListener(settingClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.initView();
		
		// The two checks run independently, so a device matching neither sends no event.
		if(DeviceChecks.isVivo()){
			BehaviourReporter.reportEvent(124, "vivo8.0激活提示");
		}
		
		if(DeviceChecks.isOppo()){
			BehaviourReporter.reportEvent(124, "oppo8.0激活提示");
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
