/*
 * Lets the user name a recorded list of macro steps and saves it as one JSON line in a file on
 * external storage, then returns the list to the caller. onCreate wires the views and loads the
 * key id and step list from the launching intent. Pressing OK runs saveMacro, which stops and
 * opens a confirmation dialog if a file with the same name already exists. When the user confirms,
 * onActivityResult deletes that file and calls saveMacro again. A successful save ends the
 * activity with result code 100.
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
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Apex_Activity_Setting_key_Make_Macro_Save extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView okButton;
	private EditText nameEditText;

	/**
	 * Key this macro belongs to; it is -1 when the intent has no "key_id" extra and is returned to
	 * the caller as "position".
	 */
	private int keyId = 0;
	/**
	 * Steps to save; they come from the intent and are sent back unchanged in the result intent.
	 */
	private ArrayList<MacroStep> macroList = new ArrayList<MacroStep>();

	/**
	 * Replaces the list only when a "list_macro" extra is present, so without it the save writes
	 * an empty "data" array.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		keyId = intent.getIntExtra("key_id", -1);
		if (intent.getSerializableExtra("list_macro") != null) {
			macroList.clear();
			macroList.addAll((ArrayList<MacroStep>) intent.getSerializableExtra("list_macro"));
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		nameEditText = (EditText) findViewById(R.id.edittext_name);
		okButton = (TextView) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
	}

	/**
	 * Saving has three stages: build the JSON, check for a name clash, then write the file. A
	 * clash stops before any file is touched.
	 */
	private void saveMacro() {
		// Builds {"title": name, "data": [{step_0, step_1, btn_state_0, btn_state_1, meta}, ...]}.
		// A JSONException is only printed, so the save still goes ahead with whatever was built.
		JSONObject data = new JSONObject();
		try {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < macroList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("step_0", macroList.get(i).getStep0());
				json.put("step_1", macroList.get(i).getStep1());
				json.put("btn_state_0", macroList.get(i).getBtnState0());
				json.put("btn_state_1", macroList.get(i).getBtnState1());
				json.put("meta", macroList.get(i).getMeta());
				jsonArray.put(json);
			}
			data.put("title", nameEditText.getText().toString().trim());
			data.put("data", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.show(getApplicationContext(), "保存失败，SD卡不存在！");
			return;
		}
		// Matches the full file name, e.g. the name "Run" matches packageName + ".Run.apex.macro".
		// On a match the save is put on hold until the dialog returns with request code 100.
		for (int i = 0; i < listMacroFiles().size(); i++) {
			if (listMacroFiles().get(i)
					.equals(getPackageName() + "." + nameEditText.getText().toString().trim() + ".apex.macro")) {
				Intent intentDialog = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
				intentDialog.putExtra("title", "温馨提示");
				intentDialog.putExtra("desc", "本地存在该名称的宏,是否覆盖保存？");
				intentDialog.putExtra("cancel", "修改名称");
				intentDialog.putExtra("confirm", "覆盖保存");
				startActivityForResult(intentDialog, 100);
				overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
				return;
			}
		}

		// The external storage path is joined to the name only through ApexConfig.CONFIG_DIR, so
		// any path separators must come from that constant.
		File saveFile = new File(
				Environment.getExternalStorageDirectory()
						+ ApexConfig.CONFIG_DIR
						+ getPackageName() + "." + nameEditText.getText().toString().trim() + ".apex.macro");
		// The directory is created on the first save, before it exists.
		if (!saveFile.getParentFile().exists()) {
			saveFile.getParentFile().mkdirs();
		}

		PrintStream printStream = null;
		try {
			// The stream opens in append mode, which is why the overwrite path deletes the old
			// file before saving again.
			printStream = new PrintStream(new FileOutputStream(saveFile, true));
			printStream.println(data.toString());
			// PrintStream does not throw on write errors, so checkError is the only sign of a
			// failed write. The finally block still closes the stream after this return.
			if (printStream.checkError()) {
				ToastUtil.show(getApplicationContext(), "保存失败");
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.show(getApplicationContext(), "保存失败");
			return;
		} finally {
			if (printStream != null) {
				printStream.close();
			}
		}

		ToastUtil.show(getApplicationContext(), "保存并应用成功");
		Intent intent = new Intent();
		intent.putExtra("position", keyId);
		intent.putExtra("list_macro", macroList);
		setResult(100, intent);
		finish();
	}

	/**
	 * Returns bare file names, not paths, of regular files that start with the package name and
	 * end in "apex.macro".
	 */
	private List<String> listMacroFiles() {
		List<String> macroNameList = new SaveItemList(this);
		File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR);
		File[] files = file.listFiles();
		// The directory does not exist before the first macro is saved
		if (files == null) {
			return macroNameList;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				if (files[i].getName().startsWith(getPackageName())
						&& files[i].getName().endsWith("apex.macro")) {
					macroNameList.add(files[i].getName());
				}
			}
		}
		return macroNameList;
	}

	/**
	 * Request 100 is the overwrite dialog. A result of 1 deletes the old file, then reruns
	 * saveMacro, which no longer finds the clash and writes the new file. Any other result, or no
	 * data at all, leaves the user on this screen to pick another name.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (data == null) {
				return;
			}
			int result = data.getIntExtra("result", -1);
			if (result == 1) {
				File saveFile = new File(
						Environment.getExternalStorageDirectory()
								+ ApexConfig.CONFIG_DIR
								+ getPackageName() + "." + nameEditText.getText().toString().trim() + ".apex.macro");
				if (saveFile.isFile() && saveFile.exists()) {
					saveFile.delete();
				}
				saveMacro();
			}
			break;
		}
	}

	/**
	 * Back closes the screen with no result. OK saves only if the trimmed name is not empty, so a
	 * name of only spaces is rejected.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)) {
				imm.showSoftInput(getWindow().getDecorView(), 0);
			}
			if (nameEditText.getText().toString().trim().length() == 0) {
				ToastUtil.show(getApplicationContext(), "宏名称不能为空");
			} else {
				saveMacro();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_macro_save);
		// The translucent status bar flag exists only from API 19 (KITKAT) on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		initViews();
		loadIntentData();
	}
}
