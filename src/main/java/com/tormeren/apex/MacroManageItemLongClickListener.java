/*
 * On a long press in the private macro list, stores the position in selectedIndex and opens the
 * confirmation dialog activity with request code 100, naming the macro in its message.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.R;

class MacroManageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Apex_Activity_Setting_Key_Make_Macro_Manage activity;
	
	MacroManageItemLongClickListener(Apex_Activity_Setting_Key_Make_Macro_Manage activity1) {
		activity = activity1;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedIndex = position;
		Intent intent = new Intent(activity.getApplicationContext(), Apex_Activity_MyDialog.class);
		intent.putExtra("title", "删除宏");
		intent.putExtra("desc", "您确认删除《" + activity.privateMacros.get(position).getName() + "》吗？");
		intent.putExtra("cancel", "取消");
		intent.putExtra("confirm", "确定");
		activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
		// Returning true consumes the long press, so the normal item click does not also open the
		// editor.
		return true;
	}
}
