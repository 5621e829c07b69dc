/*
 * Shows the layout, then initView finds the root view, forces focus onto it and attaches the click
 * listener.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * Service and contact information screen. A tap anywhere on the root view closes it.
 */
public class ActivityService extends ActivityBase {
	View rootView = null;

	private void initView() {
		this.rootView = findViewById(R.id.layout_root);
		AppUtils.requestFocusForce(this.rootView);
		rootView.setOnClickListener(this.clickListener);
	}

	/**
	 * Field initializers run before onCreate, so clickListener is already set when initView uses
	 * it, even though it is declared below the method.
	 */
	private View.OnClickListener clickListener = new ServiceClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_server_main);
		// This must follow setContentView, because before that call findViewById cannot find
		// layout_root.
		initView();
	}
}
