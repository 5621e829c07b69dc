/*
 * Lets the user name and store a key-mapping configuration that the calling activity passes in as
 * JSON. onCreate reads the JSON and a suggested title. The two buttons set resultCode and run
 * saveConfig, which checks the name, scans the config folder, and then either writes
 * <package>.<name>.apex or opens a confirm dialog. When that dialog returns, onActivityResult
 * repeats the write with a .bak backup in place. On success, both paths return the trimmed name as
 * config_name with resultCode and close.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Apex_Activity_Setting_Key_Make_Save extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView saveButton;
	private TextView applyButton;

	private EditText nameEdit;
	private String configJson;
	/**
	 * Result code passed to setResult on success: 1 when the save-and-apply button started the
	 * save and 2 for the plain save button, so the caller can tell them apart.
	 */
	private int resultCode;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.edittext_name);
		applyButton = (TextView) findViewById(R.id.save_apply);
		saveButton = (TextView) findViewById(R.id.save);
		applyButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	/**
	 * Checks run in order, and each failure shows a toast and returns: an empty trimmed name, then
	 * the reserved default-config name. A name whose file already exists hands off to the
	 * overwrite dialog instead of writing.
	 */
	private void saveConfig() {

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)) {
			inputManager.showSoftInput(getWindow().getDecorView(), 0);
		}

		if (nameEdit.getText().toString().trim().length() == 0) {
			ToastUtil.show(getApplicationContext(), "配置名称不能为空");
			return;
		}
		if (nameEdit.getText().toString().trim().equals("默认配置")) {
			ToastUtil.show(getApplicationContext(), "本地存在该名称的配置，请修改名称");
			return;
		}

		PrintStream fileWriteStream = null;
		// Files live on external storage, so nothing is written unless it is mounted; otherwise
		// only a failure toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			// The match compares full file names, so the name Race is looked up as
			// <package>.Race.apex. Names that differ only in surrounding spaces collide because
			// the input is trimmed.
			for (int i = 0; i < listConfigFiles().size(); i++) {
				if (listConfigFiles().get(i)
						.equals(getPackageName() + "." + nameEdit.getText().toString().trim() + ".apex")) {
					Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
					intent.putExtra("title", "温馨提示");
					intent.putExtra("desc", "本地存在该名称的配置,是否覆盖保存？");
					intent.putExtra("cancel", "修改名称");
					intent.putExtra("confirm", "覆盖保存");
					// Request code 100 is the one onActivityResult handles, and the write happens
					// there once the user confirms.
					startActivityForResult(intent, 100);
					overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
					return;
				}
			}

			// The stored title is replaced by the typed name, so the file's content matches its
			// file name.
			JSONObject object = null;
			try {
				object = new JSONObject(configJson);
				object.put("title", nameEdit.getText().toString().trim());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + getPackageName()
					+ "." + nameEdit.getText().toString().trim() + ".apex");
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			try {
				// The file is opened in append mode, but here it is normally absent because the
				// scan above found no matching name.
				fileWriteStream = new PrintStream(new FileOutputStream(file, true));
				fileWriteStream.println(object.toString());
				// PrintStream swallows IOExceptions and only records them, so checkError is the
				// only way to detect a failed write and send it to the failure toast.
				if (fileWriteStream.checkError()) {
					throw new IOException();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(getApplicationContext(), "保存失败");
				return;
			} finally {
				if (fileWriteStream != null) {
					fileWriteStream.close();
				}
			}

			ToastUtil.show(getApplicationContext(), "配置保存成功");
			Intent intent = new Intent();
			intent.putExtra("config_name", nameEdit.getText().toString().trim());
			setResult(resultCode, intent);
			finish();

		} else {
			ToastUtil.show(getApplicationContext(), "保存失败，SD卡不存在！");
		}
	}

	/**
	 * Collects the names, not paths, of regular files in the config folder that start with the
	 * package name and end in apex. A missing or unreadable folder yields an empty list.
	 */
	private List listConfigFiles() {
		List result = new KeySaveList(Apex_Activity_Setting_Key_Make_Save.this);
		String configDir = Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR;
		File[] files = new File(configDir).listFiles();

		// the folder may not exist yet before the first save
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()
						&& files[i].getName().startsWith(getPackageName()) && files[i].getName().endsWith("apex")) {
					result.add(files[i].getName());
				}
			}
		}
		return result;
	}

	@Override
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (data != null) {
				// The dialog reports its choice through the int extra result. Only 1, the
				// overwrite choice, goes on to save; a missing extra defaults to -1 and does
				// nothing.
				int result = data.getIntExtra("result", -1);
				if (result == 1) {
					File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR
							+ getPackageName() + "." + nameEdit.getText().toString().trim() + ".apex");
					// The old file is moved aside first because the stream below appends. Keeping it
					// would leave two JSON lines in one file. It is restored if the write fails.
					File backup = new File(file.getPath() + ".bak");
					if (file.isFile() && file.exists()) {
						file.renameTo(backup);
					}

					JSONObject object = null;
					try {
						object = new JSONObject(configJson);
						object.put("title", nameEdit.getText().toString().trim());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + getPackageName()
							+ "." + nameEdit.getText().toString().trim() + ".apex");
					if (!file.getParentFile().exists())
						file.getParentFile().mkdirs();
					PrintStream fileWriteStream = null;
					try {
						fileWriteStream = new PrintStream(new FileOutputStream(file, true));
						fileWriteStream.println(object.toString());
						if (fileWriteStream.checkError()) {
							throw new IOException();
						}
					} catch (Exception e) {
						e.printStackTrace();
						backup.renameTo(file);
						ToastUtil.show(getApplicationContext(), "保存失败");
						return;
					} finally {
						if (fileWriteStream != null) {
							fileWriteStream.close();
						}
					}
					// Reached only after a successful write, so the previous version is no longer
					// needed.
					backup.delete();

					ToastUtil.show(getApplicationContext(), "保存成功");

					Intent intent = new Intent();
					intent.putExtra("config_name", nameEdit.getText().toString().trim());
					// The parameter resultCode shadows the field, so this. is needed to return the
					// button-chosen 1 or 2 rather than the dialog's result code.
					setResult(this.resultCode, intent);
					finish();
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
		case R.id.save_apply:
			resultCode = 1;
			saveConfig();
			break;
		case R.id.save:
			resultCode = 2;
			saveConfig();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_save);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		Intent intent = getIntent();
		configJson = intent.getStringExtra("config");
		String configName = intent.getStringExtra("title");
		// A title beginning with the default-config text is replaced by a different suggestion,
		// because saveConfig refuses the default name.
		if (configName.startsWith("默认配置")) {
			nameEdit.setText("我的配置");
		} else {
			nameEdit.setText(intent.getStringExtra("title"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApexUtils.sendUratModeStart();
	}
}
