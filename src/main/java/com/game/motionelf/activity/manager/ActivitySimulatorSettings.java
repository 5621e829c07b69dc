/*
 * Lets the user enter the IP address of an x86 simulator and returns it to the caller. initViews
 * pre-fills the field from AppUtils.getX86SimulatorIp when that value is non-empty. It also wires
 * one click listener to the confirm button, the close button and the bottom area, plus an editor
 * action listener on the field. onConfirm checks the text and returns result 1 with the IP. Back
 * returns 0 with an empty IP.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.helper.AppUtils;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 模拟器IP设置界面
 */
public class ActivitySimulatorSettings extends ActivityBase {

	Button confirmButton = null;
	Button closeButton = null;
	View bottomLayout = null;
	private EditText ipEdit = null;

	private View.OnClickListener clickListener = new SimulatorSettingsClickListener(this);

	/**
	 * Opens a fixed promotion page in the in-app web view activity through its "path" extra.
	 */
	final void openWebsite() {
		final String promoteUrl = "http://www.vendor.example/a/u.php?u=sOnXhRnq30w";
		final Intent intent = new Intent(this, ActivityX5WebView.class);
		intent.putExtra("path", promoteUrl);
		startActivity(intent);
	}

	/**
	 * Checks the current text the same way onConfirm does, but only returns a boolean and shows
	 * nothing.
	 */
	final boolean isIpValid() {
		String ip = ipEdit.getText().toString();
		return AppUtils.isIpAddress(ip);
	}

	final void onConfirm() {
		String ip = ipEdit.getText().toString();
		// Invalid input shows a long toast and keeps the page open so the user can correct the
		// address.
		if (!AppUtils.isIpAddress(ip)) {
			Toast.makeText(this, "IP地址输入有误", Toast.LENGTH_LONG).show();
			return;
		}
		finishWithResult(1, ip);
	}

	public void initViews() {
		this.setContentView(R.layout.activity_simulator_settings);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		closeButton = (Button) findViewById(R.id.btn_close);
		bottomLayout = findViewById(R.id.layout_bottom);
		ipEdit = (EditText) findViewById(R.id.et_ip);
		String ip = AppUtils.getX86SimulatorIp(this);
		// An empty value means there is nothing to pre-fill, so the field keeps its layout
		// content.
		if (!ip.equals("")) {
			ipEdit.setText(ip);
		}
		ipEdit.setOnEditorActionListener(new SimulatorSettingsEditorActionListener(this));
		TextView textView = (TextView) findViewById(R.id.tv_otg);
		// Underlines the tv_otg text so it looks like a link.
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		confirmButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		bottomLayout.setOnClickListener(clickListener);
	}

	public void finishWithResult(final int code, final String ip) {
		final Intent result = new Intent();
		result.putExtra("result", code);
		result.putExtra("ip", ip);
		this.setResult(RESULT_OK, result);
		finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void onBackPressed() {
		finishWithResult(0, "");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
