/*
 * Holds one game tile's views, its position and the bound PageItem. reset and hideSelected make
 * the selection overlay INVISIBLE, so the tile keeps its size.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.PageItem;

public class GameItemHolder2 {
	private PageItem info;
	final GameListAdapter2 adapter;
	TextView nameView;
	ImageView icon;
	ImageView iconBg;
	TextView label1;
	TextView label2;
	View layoutTop;
	View layoutSelected;
	int position;
	public GameItemHolder2(GameListAdapter2 adt){
		adapter = adt;
		info = null;
		position = 0;
	}
	public PageItem getInfo() {
		return info;
	}
	public void setInfo(PageItem aInfo) {
		info = aInfo;
	}
	public int getPosition(){
		return position;
	}
	/**
	 * The adapter calls this right after looking up the views, so layoutSelected must already be
	 * set.
	 */
	public void reset(){
		hideSelected();
	}
	public void showSelected(){
		layoutSelected.setVisibility(View.VISIBLE);
	}
	public void hideSelected(){
		layoutSelected.setVisibility(View.INVISIBLE);
	}
}
