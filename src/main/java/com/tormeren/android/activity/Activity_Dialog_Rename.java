/*
 * Shows an edit dialog prefilled from the "content" extra, with confirm and cancel buttons whose
 * labels also come from extras. As in the other dialog, initViews must run before setupTexts, and
 * the Back and Menu keys are consumed.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.game.motionelf.R;

public class Activity_Dialog_Rename extends Activity {

	/**
	 * Package-private rather than private, so other classes in this package can read the edited
	 * text.
	 */
	EditText contentEdit = null;
	private TextView confirmView = null;
	private TextView cancelView = null;

	private View.OnClickListener clickListener = new RenameDialogClickListener(this);

	// 显示上个界面传过来的content、confirm、cancel文本
	private void setupTexts() {

		Intent intent = getIntent();
		String content = intent.getStringExtra("content");
		String confirm = intent.getStringExtra("confirm");
		String cancel = intent.getStringExtra("cancel");

		// A null or empty extra leaves the layout's default text in place.
		if (content != null && !content.equals("")) {
			contentEdit.setText(content);
		}
		
		if (confirm != null && !confirm.equals("")) {
			confirmView.setText(confirm);
		}
		
		if (cancel != null && !cancel.equals("")) {
			cancelView.setText(cancel);
		}
	}
	
	/**
	 * Both buttons share one RenameDialogClickListener created with this activity.
	 */
	public void initViews() {
		contentEdit = (EditText) findViewById(R.id.edit_content);
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		cancelView = (TextView) findViewById(R.id.tv_cancel);

		confirmView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
		}

		setContentView(R.layout.activity_dialog_rename);
		
		initViews();
		setupTexts();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming these keys keeps the dialog open until a button is pressed.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
