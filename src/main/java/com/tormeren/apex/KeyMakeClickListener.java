/*
 * Opens the key selection screen for the tapped key; the view's tag, which must hold an Integer,
 * is sent as "key_id", kept in currentKeyId, and the screen starts with request code 100.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;

import com.game.motionelf.R;

class KeyMakeClickListener implements View.OnClickListener {
	final Apex_Activity_Setting_Key_Make activity;
	
	KeyMakeClickListener(Apex_Activity_Setting_Key_Make activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_Setting_Key_Make_Select.class);
		intent.putExtra("key_id", (int) view.getTag());
		// The value was just put, so the -1 default is never returned here.
		activity.currentKeyId = intent.getIntExtra("key_id", -1);
		activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
	}
}
