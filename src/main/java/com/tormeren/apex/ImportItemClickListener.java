/*
 * Handles a tap in the import list by returning the tapped file name to the caller: the name goes
 * under "title" in a result intent with code 100, then the activity finishes.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImportItemClickListener implements AdapterView.OnItemClickListener {
	final Apex_Activity_Setting_Key_Make_Import activity;
	
	ImportItemClickListener(Apex_Activity_Setting_Key_Make_Import activity1) {
		activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("title", activity.fileNames.get(position));
		activity.setResult(100, intent);
		activity.finish();
	}
}
