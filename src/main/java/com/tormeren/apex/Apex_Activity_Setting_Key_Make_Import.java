/*
 * Screen that lists import files, with item taps and long presses handled by separate listener
 * objects that receive this activity. The list is filled by ImportListLoader, posted 500 ms after
 * creation. A deletion comes back through onActivityResult with request code 100 and result 1. It
 * removes the file named by selectedName from external storage and from the shown list.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.game.motionelf.R;

import java.io.File;
import java.util.List;

/**
 * 宏导入页面</br>
 */

public class Apex_Activity_Setting_Key_Make_Import extends Activity implements View.OnClickListener {

	private ImageView backButton;

	/**
	 * These fields are package-private so the listener and loader classes in this package can
	 * reach them. selectedName, fileNames and adapter must already be set when request 100
	 * returns.
	 */
	ListView listView;
	ArrayAdapter adapter;
	List<String> fileNames;// 配置文件名称列表
	String selectedName;

	/**
	 * 初始化view
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new ImportItemClickListener(this));
		listView.setOnItemLongClickListener(new ImportItemLongClickListener(this));
	}

	@Override
	public boolean deleteFile(String path) {
		File file = new File(path);
		boolean result = false;
		if (file.isFile() && file.exists()) {
			result = file.delete();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// A null Intent and a missing "result" extra both give -1, so only an explicit result
			// of 1 deletes anything.
			int result = data != null ? data.getIntExtra("result", -1) : -1;
			if (result == 1) {
				// The entry named "默认配置" (the default configuration) is refused by name before any
				// file is touched.
				if (!selectedName.equals("默认配置")) {
					// Path is storage root + CONFIG_DIR + package name + "." + name + ".apex"; for
					// a name "A" the file is "<package>.A.apex" in that folder.
					if (deleteFile(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + getPackageName() + "." + selectedName + ".apex")) {
						// The entry is removed from the list only when the file delete succeeded,
						// so the list and the folder stay in step.
						fileNames.remove(selectedName);
						adapter.notifyDataSetChanged();
						ToastUtil.show(getApplicationContext(), "删除成功");
					} else {
						ToastUtil.show(getApplicationContext(), "删除失败");
					}
				} else {
					ToastUtil.show(getApplicationContext(), "默认配置无法删除！");
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_import);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		Handler handler = new Handler();
		handler.postDelayed(new ImportListLoader(this), 500);// 延迟加载导入列表
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApexUtils.sendUratModeStart();
	}
}
