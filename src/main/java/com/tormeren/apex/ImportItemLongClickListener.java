/*
 * On a long press in the import list, records the pressed file name in selectedName and opens the
 * confirmation dialog activity with request code 100, passing title, message and button texts as
 * extras.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.R;

class ImportItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Apex_Activity_Setting_Key_Make_Import activity;
	
	ImportItemLongClickListener(Apex_Activity_Setting_Key_Make_Import activity1) {
		activity = activity1;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		activity.selectedName = activity.fileNames.get(position);
		Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_MyDialog.class);
		intent.putExtra("title", "删除配置");
		intent.putExtra("desc", "您确认删除《" +activity.fileNames.get(position)+"》吗？");
		intent.putExtra("cancel", "取消");
		intent.putExtra("confirm", "确定");
		activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
		// Returning true consumes the long press, so the normal item click does not also return
		// the file.
		return true;
	}
}
