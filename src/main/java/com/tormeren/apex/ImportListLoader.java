/*
 * Fills the import screen's list: it reads the "list_string" array extra from the launching
 * intent, copies it into fileNames and binds an ArrayAdapter over that same list to listView.
 */
package com.tormeren.apex;

import android.widget.ArrayAdapter;

import com.game.motionelf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ImportListLoader implements Runnable {
	final Apex_Activity_Setting_Key_Make_Import activity;
	
	ImportListLoader(Apex_Activity_Setting_Key_Make_Import activity1) {
		activity = activity1;
	}
	
	public void run() {
	    String[] array = activity.getIntent().getStringArrayExtra("list_string");
		// The extra must be present, since a null array makes this copy throw; the ArrayList copy
		// is resizable, unlike the fixed-size view asList returns.
		List<String> list = Arrays.asList(array);
		activity.fileNames = new ArrayList<String>(list);
		activity.adapter = new ArrayAdapter(activity.getApplicationContext(), R.layout.apex_item_config,
				R.id.name, activity.fileNames);
		activity.listView.setAdapter(activity.adapter);
	}
}
