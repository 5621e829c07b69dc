/*
 * Shows a game category page. onCreate inflates the layout itself so that the same root view can
 * be passed to GameCategoryPanel, and initViews wires a back area to CloseClickListener. The BACK
 * key finishes the screen in onKeyDown.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 游戏分类页
 */
public class ActivityGameClassfication extends ActivityBase {
	private View backLayout = null;
	private GameCategoryPanel listAdapter = null;
	private View contentView = null;
	public void initViews(){
		// contentView must already be inflated; onCreate assigns it before calling initViews.
		listAdapter = new GameCategoryPanel(this, contentView);
		backLayout = findViewById(R.id.layout_back);
		backLayout.setOnClickListener(new CloseClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		contentView = mInflater.inflate(R.layout.activity_game_classfication, null);
		setContentView(contentView);
        initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// After finish the key event still goes on to super.onKeyDown, and any other key goes
			// straight there.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}

}
