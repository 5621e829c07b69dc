/*
 * Shows a tips screen with two description texts, two images and a settings button, then reports
 * event 124 through BehaviourReporter once initView has built the views. When the DeviceChecks
 * test matches, part of each text is coloured red and device-specific images are set; otherwise
 * the layout's own content stays. goToSettings opens developer settings through AppUtils and then
 * reports that choice.
 */
package com.game.motionelf.activity.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityAndroid8Tips_Huawei extends ActivityBase {
	
	private TextView leftDescView;
	private TextView rightDescView;
	SpannableString spannableText;
	
	private ImageView leftImageView;
	private ImageView rightImageView;
	
	Button settingButton = null;
	final void goToSettings() {
		AppUtils.openDeveloperSettings(this);
		
		AppUtils.reportHuaweiKilled(this, "去设置");
	}
	/**
	 * Built at construction with this activity, before onCreate runs, so it already exists when
	 * initView attaches it to the button.
	 */
	private View.OnClickListener settingClickListener = new AndroidTipsHuaweiClickListener(this);
	
	
	private void initView() {
		setContentView(R.layout.activity_android8_active_tips_huawei);
		leftDescView = (TextView) findViewById(R.id.tv_left_desc);
		rightDescView = (TextView) findViewById(R.id.tv_right_desc);
		settingButton = (Button) findViewById(R.id.btn_gosetting);
		
		// findViewById returns null if the layout lacks this id, and this call would then throw a
		// NullPointerException.
		settingButton.setOnClickListener(settingClickListener);
		
		leftImageView = (ImageView) findViewById(R.id.image_desc_1);
		rightImageView = (ImageView) findViewById(R.id.image_desc_2);
		
		if(DeviceChecks.isHuawei()){
			spannableText = new SpannableString(getString(R.string.str_text_35));
			// Colours the single character at index 12; the string needs at least 13 characters or
			// setSpan throws IndexOutOfBoundsException.
			spannableText.setSpan(new ForegroundColorSpan(Color.RED), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			leftDescView.setText(spannableText);

			spannableText = new SpannableString(getString(R.string.str_text_36));
			// Colours indices 13 to 17, five characters, so this string needs at least 18.
			spannableText.setSpan(new ForegroundColorSpan(Color.RED), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			rightDescView.setText(spannableText);
			
			leftImageView.setBackgroundResource(R.drawable.android8_huawei_active_1);
			rightImageView.setBackgroundResource(R.drawable.android8_huawei_active_2);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.initView();
		
		BehaviourReporter.reportEvent(124, "华为8.0掉映射提示");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
