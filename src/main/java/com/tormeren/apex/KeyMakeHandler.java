/*
 * Applies key-mapping screen updates chosen by msg.what: 0 refreshes the key labels, 1 decodes the
 * bytes in msg.obj into the config name and shows it, 2 marks the config modified and opens a
 * dialog asking whether to go to testing.
 */
package com.tormeren.apex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.game.motionelf.R;

class KeyMakeHandler extends Handler {
	final Apex_Activity_Setting_Key_Make activity;
	
	KeyMakeHandler(Apex_Activity_Setting_Key_Make activity1) {
		activity = activity1;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshKeyLabels();
			break;
		case 1:
			// msg.obj must be a byte array here, or the cast throws.
			activity.configName2 = ApexUtils.decodeName((byte[])msg.obj);
			activity.configName.setText("配置名称："+activity.configName2);
			break;
		case 2:
			activity.modified = true;
			Intent intent =new Intent(activity.getApplicationContext(), Apex_Activity_MyDialog.class);
			intent.putExtra("title", "温馨提示");
			intent.putExtra("desc", "蓝牙模式下配置应用成功，立即前往测试界面？");
			intent.putExtra("cancel", "取消");
			intent.putExtra("confirm", "确定");
			// The dialog's answer comes back under request code 1000.
			activity.startActivityForResult(intent, 1000);
			activity.overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
			break;
		}
	}
}
