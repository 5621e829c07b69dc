/*
 * A full-screen activity styled as a dialog, filled from string extras on its launching Intent. It
 * shows either one OK button or a confirm/cancel pair. Each button click goes through a shared
 * VerticalDialogClickListener back into finishWithResult, which returns the choice to the caller
 * in a "result" extra. The back and menu keys are swallowed, so the dialog can only close through
 * its buttons.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.R;

public class Activity_Dialog_Vertical extends Activity
{
	/**
	 * These view references stay null until bindViews runs inside onCreate. Every method below
	 * them assumes that call has already happened.
	 */
	private TextView titleView = null;
	private TextView descView = null;
	private TextView confirmView = null;
	private TextView cancelView = null;
	private TextView okView = null;
	/**
	 * One listener serves all three buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new VerticalDialogClickListener(this);

	/**
	 * Requires bindViews to have run first, because every view reference is dereferenced here
	 * without a null check.
	 */
	private void applyIntentExtras() {
		Intent i = getIntent();
		String title = i.getStringExtra("title");
		String desc = i.getStringExtra("desc");
		String confirm = i.getStringExtra("confirm");
		String cancel = i.getStringExtra("cancel");

		// A missing extra hides the view rather than leaving the layout's placeholder text.
		if (title == null)
			titleView.setVisibility(View.GONE);
		else
			titleView.setText(title);

		titleView.setVisibility(View.GONE);

		if (desc == null)
			descView.setVisibility(View.GONE);
		else
			descView.setText(desc);

		// Without both labels only the single OK button is shown
		if (confirm == null || cancel == null)
		{
			confirmView.setVisibility(View.GONE);
			okView.setVisibility(View.VISIBLE);

			// In single-button mode the confirm label takes priority, then the cancel label, then
			// the layout's own text. For example, confirm null and cancel "Close" gives an OK
			// button reading "Close".
			if (confirm == null || confirm.equals(""))
			{
				if (cancel == null || cancel.equals(""))
				{
				}
				else
				{
					okView.setText(cancel);
				}
			}
			else
			{
				okView.setText(confirm);
			}
		}
		else
		{
			// Both labels are non-null here. An empty string keeps the text from the layout
			// instead of blanking the button.
			okView.setVisibility(View.GONE);

			if (confirm == null || confirm.equals(""))
			{
			}
			else
			{
				confirmView.setText(confirm);
			}

			if (cancel == null || cancel.equals(""))
			{
			}
			else
			{
				cancelView.setText(cancel);
			}
		}
	}

	/**
	 * findViewById only works after setContentView has run, so this call must follow it.
	 */
	public void bindViews() {
		titleView = (TextView)findViewById(R.id.tv_title);
		descView = (TextView)findViewById(R.id.tv_desc);
		confirmView = (TextView)findViewById(R.id.tv_confirm);
		cancelView = (TextView)findViewById(R.id.tv_cancel);
		okView = (TextView)findViewById(R.id.tv_ok);

		confirmView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
		okView.setOnClickListener(clickListener);
	}

	/**
	 * The result code is always RESULT_OK, so the caller must read the "result" extra to tell the
	 * buttons apart. The listener sends 0 for cancel and 1 for confirm or OK. The transition
	 * override comes after finish so the scale animations apply to closing.
	 */
	public void finishWithResult(int result) {
		Intent i = new Intent();
		i.putExtra("result", result);
		setResult(RESULT_OK, i);
		finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 onward.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_dialog_vertical);
		// The views are bound before the extras are applied, since applyIntentExtras writes into
		// them.
		bindViews();
		applyIntentExtras();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
