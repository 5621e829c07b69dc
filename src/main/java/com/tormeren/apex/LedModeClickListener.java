/*
 * Handles a choice in the LED mode list: it moves the highlight color from the previous row to the
 * tapped one, shows the mode's name and description, hides the list, and then sets ledMode, the
 * light bar's progress and which color, time and cover sections are visible. Direction arrows are
 * reset at the end.
 */
package com.tormeren.apex;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.game.motionelf.R;

class LedModeClickListener implements AdapterView.OnItemClickListener {
	final Apex_Activity_Setting_Led activity;
	
	LedModeClickListener(Apex_Activity_Setting_Led activity1) {
		activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// pendingText is null until the first pick, so there is no old highlight to reset then.
		if(activity.pendingText != null){
			activity.pendingText.setTextColor(activity.getResources().getColor(R.color.pro_line));//修改之前的选中项的颜色
		}
		
		TextView textView = view.findViewById(R.id.name);//设置新选中的项的颜色
		textView.setTextColor(activity.getResources().getColor(R.color.pro_blue));
		
		activity.pendingText = textView;
		activity.typeName.setText(activity.typeNames[position]);
		activity.typeDescr.setText(activity.typeDescriptions[position]);
		activity.typeList.setVisibility(View.GONE);
		// Every pick resets huntSpeed to 70, the value LedBrightnessSeekListener produces for
		// progress 56.
		activity.huntSpeed = 70;
		// List positions differ from mode codes: position 3 is mode 0, 0 is mode 1, 2 is mode 4
		// and 1 is mode 3; any other position keeps the previous mode and layout.
		switch (position) {
		case 3:
			// ledMode is set before setProgress, so a progress listener keyed on ledMode, such as
			// LedChannelSeekListener, stores the value in the new mode's brightness field rather
			// than the old one's.
			activity.ledMode = 0;
			activity.lightSeekBar.setProgress(activity.warningBrightness);
			// Only modes 0 and 3 show the single color swatch, painted from that mode's stored
			// red, green and blue.
			activity.colorImage.setBackgroundColor(Color.rgb(activity.warningColor[0], activity.warningColor[1], activity.warningColor[2]));
			activity.layoutColor.setVisibility(View.VISIBLE);
			activity.layoutColor1.setVisibility(View.GONE);
			activity.layoutColor2.setVisibility(View.GONE);
			activity.layoutColorRandom.setVisibility(View.GONE);
			activity.layoutTime.setVisibility(View.GONE);
			activity.layoutLight.setVisibility(View.VISIBLE);
			activity.layoutColor1Cover.setVisibility(View.GONE);
			activity.layoutColor2Cover.setVisibility(View.GONE);
			break;
		case 0:
			activity.ledMode = 1;
			activity.lightSeekBar.setProgress(activity.stealthBrightness);
			activity.layoutColor.setVisibility(View.GONE);
			// Mode 1 is the only one that shows the two color slots and the random-color option.
			activity.layoutColor1.setVisibility(View.VISIBLE);
			activity.layoutColor2.setVisibility(View.VISIBLE);
			activity.layoutColorRandom.setVisibility(View.VISIBLE);
			activity.layoutTime.setVisibility(View.GONE);
			activity.layoutLight.setVisibility(View.VISIBLE);
			if (activity.randomEnabled) {//若随机颜色选项被选中，第二、第一颜色选择区需要被遮盖
				activity.layoutColor1Cover.setVisibility(View.VISIBLE);
				activity.layoutColor2Cover.setVisibility(View.VISIBLE);
			} else {
				activity.layoutColor1Cover.setVisibility(View.GONE);
				activity.layoutColor2Cover.setVisibility(View.GONE);
			}
			break;
		case 2:
			activity.ledMode = 4;
			activity.lightSeekBar.setProgress(activity.floatBrightness);
			activity.layoutColor.setVisibility(View.GONE);
			activity.layoutColor1.setVisibility(View.GONE);
			activity.layoutColor2.setVisibility(View.GONE);
			activity.layoutColorRandom.setVisibility(View.GONE);
			activity.layoutTime.setVisibility(View.GONE);
			activity.layoutLight.setVisibility(View.VISIBLE);
			activity.layoutColor1Cover.setVisibility(View.GONE);
			activity.layoutColor2Cover.setVisibility(View.GONE);
			break;
		case 1:
			activity.ledMode = 3;
			activity.lightSeekBar.setProgress(activity.huntBrightness);
			activity.colorImage.setBackgroundColor(Color.rgb(activity.huntColor[0], activity.huntColor[1], activity.huntColor[2]));
			activity.layoutColor.setVisibility(View.VISIBLE);
			activity.layoutColor1.setVisibility(View.GONE);
			activity.layoutColor2.setVisibility(View.GONE);
			activity.layoutColorRandom.setVisibility(View.GONE);
			// Mode 3 is the only one that shows the time section.
			activity.layoutTime.setVisibility(View.VISIBLE);
			activity.layoutLight.setVisibility(View.VISIBLE);
			activity.layoutColor1Cover.setVisibility(View.GONE);
			activity.layoutColor2Cover.setVisibility(View.GONE);
			break;
		}


		activity.resetDirectionArrows();
	}
}
