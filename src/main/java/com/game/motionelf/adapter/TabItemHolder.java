/*
 * Holds the views of one tab item for GameModePopupAdapter and switches them between the selected
 * and normal look.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TabItemHolder {
	final GameModePopupAdapter adapter;
	public TextView titleView = null;
	public ImageView iconBg = null;
	public ImageView iconBadge = null;
	public ImageView iconSelected = null;
	public ImageView iconNormal = null;
	private View rootView = null;
	public TabItemHolder(GameModePopupAdapter adt){
		adapter = adt; 
	}
	public void setRootView(View view){
		rootView = view;
	}
	/**
	 * Selected shows white text and the selected icon; otherwise the text is grey (145, 153, 166)
	 * and the normal icon shows. The title and both icon fields must be assigned before this is
	 * called.
	 */
	public void setSelected(boolean value){
		if(value){
			titleView.setTextColor(Color.rgb(255, 255, 255));
			iconSelected.setVisibility(View.VISIBLE);
			iconNormal.setVisibility(View.INVISIBLE);
		}
		else{
			titleView.setTextColor(Color.rgb(145, 153, 166));
			iconSelected.setVisibility(View.INVISIBLE);
			iconNormal.setVisibility(View.VISIBLE);
		}
	}
}
