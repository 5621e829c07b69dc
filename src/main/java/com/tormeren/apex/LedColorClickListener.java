/*
 * Handles a pick in the LED color grid: the grid is hidden, then either the custom-color screen
 * opens or a preset color is split into red, green and blue and stored in the slot named by
 * colorTarget, with its swatch background updated.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LedColorClickListener implements AdapterView.OnItemClickListener {
	final Apex_Activity_Setting_Led activity;
	
	LedColorClickListener(Apex_Activity_Setting_Led activity1) {
		activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.colorGrid.setVisibility(View.GONE);
		if (position == 7) {//自定义模式选择，会切换到下一个界面进行指定颜色
			Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_Setting_Led_Color.class);
			// colorFloats go along as the "color" extra; the custom screen's result returns under
			// request code 100.
			intent.putExtra("color", activity.colorFloats);
            activity.startActivityForResult(intent, 100);
		} else {//背景颜色选择的是预设颜色
			int color = activity.getResources().getColor(activity.ledColors[position]);
			// The masks drop the alpha byte: for 0xFF3366CC red is 0x33 (51), green 0x66 (102) and
			// blue 0xCC (204).
			int red = (color & 0xff0000) >> 16;
			int green = (color & 0x00ff00) >> 8;
			int blue = (color & 0x0000ff);
			// Targets 1 and 2 fill the two stealth colors, 200 the hunt color and 400 the warning
			// color; any other value stores nothing.
			switch (activity.colorTarget) {
			case 1:
				activity.colorImage1.setBackgroundResource(activity.ledBackgrounds[position]);
				activity.stealthColor1[0] = red;
				activity.stealthColor1[1] = green;
				activity.stealthColor1[2] = blue;
				break;
			case 2:
				activity.colorImage2.setBackgroundResource(activity.ledBackgrounds[position]);
				activity.stealthColor2[0] = red;
				activity.stealthColor2[1] = green;
				activity.stealthColor2[2] = blue;
				break;
			case 200:
				activity.colorImage.setBackgroundResource(activity.ledBackgrounds[position]);
				activity.huntColor[0] = red;
				activity.huntColor[1] = green;
				activity.huntColor[2] = blue;
				break;
			case 400:
				activity.colorImage.setBackgroundResource(activity.ledBackgrounds[position]);
				activity.warningColor[0] = red;
				activity.warningColor[1] = green;
				activity.warningColor[2] = blue;
				break;
			}
		}
		// Runs after both branches, including the custom-color one.
		activity.resetDirectionArrows();
	}
}
