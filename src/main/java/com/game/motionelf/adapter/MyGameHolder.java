/*
 * Holds a game row's name and icon views plus the AppInfo last bound to it, which MyGameAdapter
 * compares to decide whether to skip rebinding.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.AppInfo;

public class MyGameHolder {
	final MyGameAdapter adapter;
	TextView name;
	ImageView icon;
	ImageView badgeIcon;
	private AppInfo info;
	public MyGameHolder(MyGameAdapter adt){
		adapter = adt;
	}
	public AppInfo getInfo() {
		return info;
	}
	public void setInfo(AppInfo aInfo) {
		info = aInfo;
	}
}
