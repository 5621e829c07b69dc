/*
 * Opens the macro editor for a tapped private macro, passing its name, the activity's keyId and
 * its item list as extras; the editor's result returns under request code 500.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MacroManageItemClickListener implements AdapterView.OnItemClickListener {
	final Apex_Activity_Setting_Key_Make_Macro_Manage activity;
	
	MacroManageItemClickListener(Apex_Activity_Setting_Key_Make_Macro_Manage activity1) {
		activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_Setting_key_Make_Macro.class);
		// position indexes privateMacros, so the shown list and that list share an order.
		intent.putExtra("macro_name", activity.privateMacros.get(position).getName());
		intent.putExtra("key_id", activity.keyId);
		intent.putExtra("list_macro", activity.privateMacros.get(position).getItems());
		activity.startActivityForResult(intent, 500);
	}
}
