/*
 * Caches the views of one search-result row and the GroupItem last bound to it.
 * SearchResultAdapter stores it in the row tag and in the icon view's tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.GroupItem;

public class SearchResultHolder {

	private GroupItem item;
	final SearchResultAdapter owner;
	TextView titleView;
	TextView sizeView;
	ImageView iconView;
	public ImageView bgView;
	ImageView iconBgView;
	public ImageView coverView;

	public SearchResultHolder(SearchResultAdapter searchresultadapter) {
		super();
		owner = searchresultadapter;
		item = null;
	}

	public GroupItem getItem() {
		return item;
	}

	public void setItem(GroupItem groupitem) {
		item = groupitem;
	}
}
