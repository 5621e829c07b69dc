/*
 * Caches the title and image views of one header slot and the EntryItem bound to it.
 * HeaderController builds it and stores it in the container's tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.EntryItem;

public class HeaderHolder {

	private EntryItem item;
	final HeaderController owner;
	TextView titleView;
	ImageView iconView;
	ImageView iconBgView;
	ImageView frameView;
	
	public HeaderHolder(HeaderController headercontroller) {
		super();
		owner = headercontroller;
	}

	public EntryItem getItem() {
		return item;
	}

	public void setItem(EntryItem groupitem) {
		item = groupitem;
	}
}
