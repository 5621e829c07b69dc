/*
 * Macro manager for one key, with a private tab backed by macro files on external storage and a
 * public tab backed by files in assets. Both lists are cleared and rebuilt on every onResume, so
 * returning from the editor or a delete dialog shows fresh data. Tapping a tab slides an indicator
 * and swaps which list is visible. Creating a macro starts the editor for result 500, and a
 * returned macro is forwarded to this screen's caller with result code 100. A delete confirmed
 * with request 100 removes the file behind the entry at selectedIndex.
 */
package com.tormeren.apex;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宏功能管理页</br>
 */

public class Apex_Activity_Setting_Key_Make_Macro_Manage extends Activity implements View.OnClickListener {

	private ImageView backButton, helpButton;
	private TextView titleText, listWarnText, createMacroButton, firstCreateButton;
	private View guideLayout, slideView;

	private ListView privateList, publicList;
	private TextView privatePageTab, publicPageTab;

	private ArrayAdapter privateAdapter, publicAdapter;

	/**
	 * Index into privateMacros of the entry chosen for deletion; it must be valid when request 100
	 * returns, since onActivityResult uses it to build the file name and to remove the entry.
	 */
	int selectedIndex;

	/**
	 * 初始化view
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		helpButton = (ImageView) findViewById(R.id.help);
		helpButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title);

		listWarnText = (TextView) findViewById(R.id.list_warn);

		createMacroButton = (TextView) findViewById(R.id.create_macro);
		createMacroButton.setOnClickListener(this);

		firstCreateButton = (TextView) findViewById(R.id.first_create_macro);
		firstCreateButton.setOnClickListener(this);

		guideLayout = findViewById(R.id.layout_guide);

		slideView = findViewById(R.id.view_slide);

		// 切换标签
		privatePageTab = (TextView) findViewById(R.id.page_private);
		publicPageTab = (TextView) findViewById(R.id.page_public);
		privatePageTab.setOnClickListener(this);
		publicPageTab.setOnClickListener(this);

		privateList = (ListView) findViewById(R.id.listview_private);
		publicList = (ListView) findViewById(R.id.listview_public);

		privateList.setFocusable(false);
		publicList.setFocusable(false);

		privateList.setOnItemClickListener(new MacroManageItemClickListener(this));
		privateList.setOnItemLongClickListener(new MacroManageItemLongClickListener(this));
		publicList.setOnItemClickListener(new MacroManageListClickListener(this));
	}

	/**
	 * Holds -1 when the starting Intent has no "key_id"; that value is still passed on to the
	 * editor.
	 */
	int keyId = 0;// 当前编辑的按键

	/**
	 * Parsed macros, kept in the same order as the names handed to each adapter, so a list
	 * position maps directly to an entry here.
	 */
	ArrayList<MacroFile> privateMacros = new ArrayList<MacroFile>();
	ArrayList<MacroFile> publicMacros = new ArrayList<MacroFile>();

	/**
	 * 加载外部存储空间的宏文件
	 */
	private void loadPrivateMacros() {
		File sdcard = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR);
		File[] files = sdcard.listFiles();
		// The folder is missing until the first config or macro is saved.
		for (int i = 0; files != null && i < files.length; i++) {
			// Only files named like "<package>.<title>.apex.macro" are read; deletion rebuilds
			// this same pattern from the macro title, so the title must match the middle of the
			// file name.
			if (files[i].isFile() && files[i].getName().startsWith(getPackageName()) && files[i].getName().endsWith("apex.macro")) {
				try {
					InputStream inputStream = new FileInputStream(files[i]);
					if (inputStream != null) {
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						BufferedReader reader = new BufferedReader(inputStreamReader);
						StringBuffer sb = new StringBuffer("");
						String line;
						// Lines are joined with no separator, which is enough for JSON whose line
						// breaks are only whitespace between tokens.
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}

						inputStream.close();

						try {
							JSONObject root = new JSONObject(sb.toString());
							MacroFile macroFile = new MacroFile();
							macroFile.setName(root.getString("title"));
							// The "data" value is read as a string and parsed again as an array,
							// with one object per macro step.
							JSONArray actions = new JSONArray(root.getString("data"));
							ArrayList macroSteps = new ArrayList();
							for (int j = 0; j < actions.length(); j++) {
								JSONObject action = actions.getJSONObject(j);
								MacroStep macroStep = new MacroStep();
								// Masking with 0xff and casting keeps the low eight bits; for
								// example, 300 & 0xff gives 44, and 200 becomes the byte -56.
								macroStep.setStep0((byte) (action.getInt("step_0") & 0xff));
								macroStep.setStep1((byte) (action.getInt("step_1") & 0xff));
								macroStep.setBtnState0((byte) (action.getInt("btn_state_0") & 0xff));
								macroStep.setBtnState1((byte) (action.getInt("btn_state_1") & 0xff));
								macroStep.setMeta((byte) (action.getInt("meta") & 0xff));

								macroSteps.add(macroStep);
							}
							macroFile.setItems(macroSteps);

							privateMacros.add(macroFile);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The adapter is built on a copy of the names taken at this point, not on privateMacros
		// itself.
		String[] macroNames = new String[privateMacros.size()];
		for (int i = 0; i < privateMacros.size(); i++) {
			macroNames[i] = ((MacroFile) privateMacros.get(i)).getName();
		}
		privateAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.apex_item_config, R.id.name, macroNames);
		privateList.setAdapter(privateAdapter);
	}

	/**
	 * 加载assets文件夹中的宏文件
	 */
	private void loadPublicMacros() {
		String[] configs = null;
		try {
			// Reads the bundled "apex_config" assets folder; unlike the private list, no
			// package-name prefix is required here.
			configs = getAssets().list("apex_config");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < configs.length; i++) {
			if (configs[i].endsWith("apex.macro")) {
				try {
					InputStream inputStream = getAssets().open("apex_config/" + configs[i]);
					if (inputStream != null) {
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						BufferedReader reader = new BufferedReader(inputStreamReader);
						StringBuffer sb = new StringBuffer("");
						String line;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}

						inputStream.close();

						try {
							JSONObject root = new JSONObject(sb.toString());
							MacroFile macroFile = new MacroFile();
							macroFile.setName(root.getString("title"));
							JSONArray actions = new JSONArray(root.getString("data"));
							ArrayList macroSteps = new ArrayList();
							for (int j = 0; j < actions.length(); j++) {
								JSONObject action = actions.getJSONObject(j);
								MacroStep macroStep = new MacroStep();
								macroStep.setStep0((byte) (action.getInt("step_0") & 0xff));
								macroStep.setStep1((byte) (action.getInt("step_1") & 0xff));
								macroStep.setBtnState0((byte) (action.getInt("btn_state_0") & 0xff));
								macroStep.setBtnState1((byte) (action.getInt("btn_state_1") & 0xff));
								macroStep.setMeta((byte) (action.getInt("meta") & 0xff));

								macroSteps.add(macroStep);
							}
							macroFile.setItems(macroSteps);

							publicMacros.add(macroFile);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] macroNames = new String[publicMacros.size()];
		for (int i = 0; i < publicMacros.size(); i++) {
			macroNames[i] = ((MacroFile) publicMacros.get(i)).getName();
		}
		publicAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.apex_item_config, R.id.name, macroNames);
		publicList.setAdapter(publicAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			int result = data != null ? data.getIntExtra("result", -1) : -1;
			if (result == 1) {
				// The path is rebuilt from the macro's title, following the naming pattern that
				// loadPrivateMacros filters on.
				File file = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR + getPackageName() + "."
						+ ((MacroFile) privateMacros.get(selectedIndex)).getName() + ".apex.macro");
				if (file.isFile() && file.exists()) {
					file.delete();
					privateMacros.remove(selectedIndex);
					privateAdapter.notifyDataSetChanged();
					ToastUtil.show(getApplicationContext(), "删除成功");
				}
			}
			break;
		case 500:
			// The editor's result is passed straight to this screen's caller with result code 100,
			// and this screen closes, so the new macro skips the list.
			if (data != null) {
				setResult(100, data);
				finish();
			}
			break;
		}
	}

	/**
	 * Indicator offset for the public tab in unscaled units, turned into pixels by
	 * ScreenMetrics.scaled before animating.
	 */
	private int DENSITY_WIDTH = 360;

	@Override
	public void onClick(View v) {
		// Starting each slide from the indicator's current offset keeps the animation smooth when
		// a tab is tapped mid-slide.
		float slideNowX = slideView.getTranslationX();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.help:
			intent = new Intent(getApplicationContext(), Apex_Activity_Help.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		// The private tab shows the create button and the hint "click to import, long-press to
		// delete", because only private macros can be deleted.
		case R.id.page_private:
			listWarnText.setText("操作提示：点击导入，长按删除");
			ObjectAnimator.ofFloat(slideView, "translationX", slideNowX, 0).setDuration(500).start();
			createMacroButton.setVisibility(View.VISIBLE);
			privateList.setVisibility(View.VISIBLE);
			publicList.setVisibility(View.GONE);

			privatePageTab.setTextColor(getResources().getColor(R.color.pro_gray));
			publicPageTab.setTextColor(getResources().getColor(R.color.pro_text_10));
			break;
		case R.id.page_public:
			listWarnText.setText("操作提示：点击导入");
			ObjectAnimator.ofFloat(slideView, "translationX", slideNowX, ScreenMetrics.scaled(DENSITY_WIDTH)).setDuration(500).start();
			createMacroButton.setVisibility(View.GONE);
			publicList.setVisibility(View.VISIBLE);
			privateList.setVisibility(View.GONE);

			publicPageTab.setTextColor(getResources().getColor(R.color.pro_gray));
			privatePageTab.setTextColor(getResources().getColor(R.color.pro_text_10));
			break;
		case R.id.create_macro:
			intent = new Intent(getApplicationContext(), Apex_Activity_Setting_key_Make_Macro.class);
			intent.putExtra("key_id", keyId);
			startActivityForResult(intent, 500);
			break;
		case R.id.first_create_macro:
			// The guide is marked done before it is hidden, and performClick then reuses the
			// create_macro branch to open the editor.
			ApexConfig.saveCreateMacro();
			guideLayout.setVisibility(View.GONE);
			createMacroButton.performClick();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_macro_manage);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		keyId = getIntent().getIntExtra("key_id", -1);
		// The title changes only when a key id was supplied; otherwise the layout's own title
		// stays.
		if (keyId != -1) {
			titleText.setText(ApexConfig.getKeyName(keyId));
		}
		// The stored flag must be loaded before createMacroDone is read, or the guide check would
		// use a stale value.
		ApexConfig.loadCreateMacro();
		if (!ApexConfig.createMacroDone) {
			guideLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are cleared first because each loader only appends.
		privateMacros.clear();
		publicMacros.clear();
		loadPrivateMacros();
		loadPublicMacros();
	}
}
