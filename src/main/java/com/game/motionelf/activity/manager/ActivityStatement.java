/*
 * Displays the m_server_c layout and forces focus onto its root view. A click anywhere on the root
 * goes to a listener built with this activity.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityStatement extends ActivityBase {
	View rootView = null;

	private void initView() {
		this.rootView = findViewById(R.id.layout_root);
		AppUtils.requestFocusForce(this.rootView);
		rootView.setOnClickListener(this.clickListener);
	}

	private View.OnClickListener clickListener = new StatementClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_server_c);
		initView();
	}
}
