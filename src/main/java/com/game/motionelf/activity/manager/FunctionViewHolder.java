/*
 * Caches the views of one settings row and the FileRecord bound to it, and flips that record's
 * on/off count together with its icon.
 */
package com.game.motionelf.activity.manager;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.b.FileRecord;

public class FunctionViewHolder {
	
	TextView nameView;
	TextView descView;
	ImageView checkView;
	private FileRecord item;
	final ActivityFunction activity;
	public FunctionViewHolder(ActivityFunction activity) {
        this.activity = activity;
        this.item = null;
    }
	
	public FileRecord getItem() {
		return item;
	}
	public void setItem(FileRecord item) {
		this.item = item;
	}
	
	public void toggle() {
		// The count alternates between 0 and 1: (0+1)%2 is 1 and (1+1)%2 is 0. setItem must have
		// supplied a record before this runs.
		item.setCount((item.getCount() + 1) % 2);
		if (item.getCount() == 0) {
			checkView.setBackgroundResource(R.drawable.m_setting_btn_off);
		}
		else {
			checkView.setBackgroundResource(R.drawable.m_setting_btn_on);
		}
	}
}
