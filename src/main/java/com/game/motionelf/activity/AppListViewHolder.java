/*
 * Caches one list row's child views and the app bound to it, so rows can be rebound without
 * looking up their views again.
 */
package com.game.motionelf.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.AppInfo;

public class AppListViewHolder {
	ImageView iconView;	//应用图标
	ImageView bgView;
	TextView nameView;			//游戏名称
	final AppListAdapter adapter;
	/**
	 * Set on every getView and read back by the click and key listeners; it is null for rows past
	 * the end of the list.
	 */
	private AppInfo app;
	
	public AppListViewHolder(AppListAdapter parentAdapter) {
		adapter = parentAdapter;
	}

	public AppInfo getApp() {
		return app;
	}

	public void setApp(AppInfo app) {
		this.app = app;
	}
}
