/*
 * Opens the macro editor for a tapped public macro: its name, the activity's keyId and its items
 * go as extras, and the editor starts with request code 500.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MacroManageListClickListener implements AdapterView.OnItemClickListener {
	final Apex_Activity_Setting_Key_Make_Macro_Manage activity;
	
	MacroManageListClickListener(Apex_Activity_Setting_Key_Make_Macro_Manage activity1) {
		activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_Setting_key_Make_Macro.class);
		// position indexes publicMacros, not privateMacros.
		intent.putExtra("macro_name", activity.publicMacros.get(position).getName());
		intent.putExtra("key_id", activity.keyId);
		intent.putExtra("list_macro", activity.publicMacros.get(position).getItems());
		activity.startActivityForResult(intent, 500);
	}
}
