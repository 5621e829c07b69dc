/*
 * Waits for a controller button press and returns which key it was as the selection result.
 * onCreate hands this activity, a BleDataListener, to the home activity's setGamepad and reads the
 * key being edited. onData decodes each packet into key indices and finishes with the first one
 * found. The setting and recover buttons close with result codes 101 and 102 instead, and tapping
 * the background closes without setting a result.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.R;

import java.util.ArrayList;
import java.util.List;

public class Apex_Activity_Setting_Key_Make_Select extends Activity implements View.OnClickListener, BleDataListener {

	private View layoutParent;
	private TextView title;
	private TextView settingButton;
	private TextView recoverButton;
	private ArrayList keyItems = new ArrayList();
	/**
	 * Starts as the key_id extra, or -1 when it is absent; the recover button returns it as
	 * position.
	 */
	private int selectedKeyId = 0;
	TextView selectKeyName;

	Handler keyHandler = new KeySelectHandler(this);

	/**
	 * Builds one KeyMapping per ApexConfig.keyCodes entry, using the code for both type and delay
	 * and the name at the same index. keyNames therefore needs at least as many entries as
	 * keyCodes.
	 */
	private void initKeyItems() {
		for (int i = 0; i < ApexConfig.keyCodes.length; i++) {
			KeyMapping item = new KeyMapping();
			item.setType(ApexConfig.keyCodes[i]);
			item.setDelay(ApexConfig.keyCodes[i]);
			item.setLabel(ApexConfig.keyNames[i]);
			keyItems.add(item);
		}
	}

	private void loadSelectedKey() {
		selectedKeyId = getIntent().getIntExtra("key_id", -1);
		if (selectedKeyId != -1) {
			title.setText(ApexConfig.getKeyName(selectedKeyId));
		}
	}

	private void initViews() {
		title = (TextView) findViewById(R.id.title);
		settingButton = (TextView) findViewById(R.id.setting);
		recoverButton = (TextView) findViewById(R.id.recover);
		settingButton.setOnClickListener(this);
		recoverButton.setOnClickListener(this);

		layoutParent = findViewById(R.id.layout_parent);
		layoutParent.setOnClickListener(this);
		selectKeyName = (TextView) findViewById(R.id.select_key_name);
	}

	@Override
	public void onData(byte[] data) {

		// Bytes 4, 5, 8 and 9 are read, so a packet must hold at least ten bytes.
		int keyB1 = data[4] & 0xFF;
		int keyB2 = data[5] & 0xFF;
		int keyB3 = data[8] & 0xFF;
		int keyHead = data[9] & 0xFF;

		// Each set flag bit appends a fixed key index, and the order of these checks sets the
		// priority. With bit 0x10 of byte 5 and bit 0x01 of byte 4 both set, the list is [12, 0]
		// and 12 is returned.
		List activeKeys = new ArrayList();

		if ((keyB2 & 0x10) != 0) {
			activeKeys.add(12);
		}
		if ((keyB2 & 0x04) != 0) {
			activeKeys.add(10);
		}
		if ((keyB2 & 0x20) != 0) {
			activeKeys.add(13);
		}
		if ((keyB2 & 0x08) != 0) {
			activeKeys.add(11);
		}
		if ((keyB1 & 0x01) != 0) {
			activeKeys.add(0);
		}
		if ((keyB1 & 0x08) != 0) {
			activeKeys.add(3);
		}
		if ((keyB1 & 0x02) != 0) {
			activeKeys.add(1);
		}
		if ((keyB1 & 0x04) != 0) {
			activeKeys.add(2);
		}
		if ((keyB2 & 0x01) != 0) {
			activeKeys.add(8);
		}
		if ((keyB1 & 0x80) != 0) {
			activeKeys.add(7);
		}
		if ((keyB1 & 0x10) != 0) {
			activeKeys.add(4);
		}
		if ((keyB1 & 0x20) != 0) {
			activeKeys.add(5);
		}
		if ((keyB1 & 0x40) != 0) {
			activeKeys.add(6);
		}
		if ((keyB2 & 0x02) != 0) {
			activeKeys.add(9);
		}
		if ((keyB2 & 0x80) != 0) {
			activeKeys.add(15);
		}
		if ((keyB2 & 0x40) != 0) {
			activeKeys.add(14);
		}
		if ((keyB3 & 0x10) != 0) {
			activeKeys.add(28);
		}
		if ((keyB3 & 0x08) != 0) {
			activeKeys.add(27);
		}
		if ((keyB3 & 0x01) != 0) {
			activeKeys.add(24);
		}
		// If any of the six low bits of byte 9 is set, message 0 goes to keyHandler and no
		// selection is returned, even when other keys are pressed.
		if ((keyHead & 0x01) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else if ((keyHead & 0x02) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else if ((keyHead & 0x04) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else if ((keyHead & 0x08) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else if ((keyHead & 0x10) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else if ((keyHead & 0x20) != 0) {
			keyHandler.sendEmptyMessage(0);
		} else {
			// A packet with no recognized bit leaves the activity open to wait for the next one.
			if (activeKeys.size() == 0)
				return;
			selectedKeyId = (Integer) activeKeys.get(0);
			Intent intent = new Intent();
			intent.putExtra("position", selectedKeyId);
			// Result code 100 with position marks a key chosen from the controller, distinct from
			// the 101 and 102 set by the buttons.
			setResult(100, intent);
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.layout_parent:
			// No setResult is called here, so the caller receives the default cancelled result.
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		case R.id.setting:
			setResult(101, new Intent());
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		case R.id.recover:
			Intent intent = new Intent();
			intent.putExtra("position", selectedKeyId);
			setResult(102, intent);
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_select);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		Apex_Activity_Home.getInstance().setGamepad(this);
		initKeyItems();
		initViews();
		loadSelectedKey();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu are consumed, so the screen can only be left through its own click targets
		// or controller input.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApexUtils.sendUratModeStart();
	}
}
