/*
 * Shows a dialog-style screen whose title, description and button labels come from the string
 * extras of the intent that started it. onCreate binds the views and attaches the click listener
 * in initViews, and only then fills the texts in setupTexts, because setupTexts writes through the
 * view fields that initViews assigns. finishWithResult closes the screen and hands an int choice
 * back to the caller. Back and Menu key presses are consumed, so those keys do not close it.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.R;

public class Activity_Dialog_Horizontal extends Activity {

	private TextView titleView = null;
	private TextView descView = null;
	private TextView confirmView = null;
	private TextView cancelView = null;
	private TextView okView = null;

	/**
	 * One listener instance is shared by all three buttons; initViews attaches it.
	 */
	private View.OnClickListener clickListener = new DialogButtonClickListener(this);

	// 显示上个界面传过来的title、desc信息
	private void setupTexts() {

		// A null extra hides its view, while an empty string only keeps the label from the layout.
		// If confirm or cancel is missing, one ok button replaces the pair. For example, with only
		// cancel set to "Yes", the ok button is labelled "Yes".
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String desc = intent.getStringExtra("desc");
		String confirm = intent.getStringExtra("confirm");
		String cancel = intent.getStringExtra("cancel");

		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		if (desc == null) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setText(desc);
		}

		if (confirm == null || cancel == null) {
			confirmView.setVisibility(View.GONE);
			okView.setVisibility(View.VISIBLE);

			// If both labels are absent or empty, okView keeps its layout text.
			if (confirm != null && !confirm.equals("")) {
				okView.setText(confirm);
			} else if (cancel != null && !cancel.equals("")) {
				okView.setText(cancel);
			}
		} else {
			okView.setVisibility(View.GONE);

			if (confirm != null && !confirm.equals("")) {
				confirmView.setText(confirm);
			}
			if (cancel != null && !cancel.equals("")) {
				cancelView.setText(cancel);
			}
		}
	}

	public void initViews() {

		titleView = (TextView) findViewById(R.id.tv_title);
		descView = (TextView) findViewById(R.id.tv_desc);
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		okView = (TextView) findViewById(R.id.tv_ok);

		confirmView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
		okView.setOnClickListener(clickListener);
	}

	/**
	 * The result code is RESULT_OK in every case, so the caller must read the "result" extra to
	 * tell the choices apart.
	 */
	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		setResult(Activity.RESULT_OK, intent);
		finish();
		// This runs after finish() so that the scale animations apply to the closing transition.
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version guard.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
		}

		setContentView(R.layout.activity_dialog_vertical);

		initViews();
		setupTexts();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows the key, so the user must pick a button.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
