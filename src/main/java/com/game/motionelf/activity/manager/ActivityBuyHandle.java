/*
 * Shows a shopping page of four item tiles that share one click listener and one focus listener,
 * both built with this activity. initViews looks up each tile's "btn_buy" text view inside that
 * tile, so identical ids across the tiles resolve to the right child. It then gives the first tile
 * focus, and onCreate keeps the screen on and records a page-start event.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.cache.AppManager;

public class ActivityBuyHandle extends ActivityBase {
	
	TVItemContainer item1 = null;
	TVItemContainer item2 = null;
	TVItemContainer item3 = null;
	TVItemContainer item4 = null;
	
	TextView buyButton1 = null;
	TextView buyButton2 = null;
	TextView buyButton3 = null;
	TextView buyButton4 = null;
	
	private View.OnClickListener clickListener = new BuyClickListener(this);
	private View.OnFocusChangeListener focusListener = new BuyFocusListener(this);
	
	private void initViews()
	{
		item1 = (TVItemContainer) findViewById(R.id.item_1);
		item2 = (TVItemContainer) findViewById(R.id.item_2);
		item3 = (TVItemContainer) findViewById(R.id.item_3);
		item4 = (TVItemContainer) findViewById(R.id.item_4);
		
		item1.setOnFocusChangeListener(focusListener);
		item2.setOnFocusChangeListener(focusListener);
		item3.setOnFocusChangeListener(focusListener);
		item4.setOnFocusChangeListener(focusListener);
		
		item1.setOnClickListener(clickListener);
		item2.setOnClickListener(clickListener);
		item3.setOnClickListener(clickListener);
		item4.setOnClickListener(clickListener);
		
		// Each tile holds its own view with this id; searching inside the tile avoids getting only
		// the first match in the whole layout.
		buyButton1 = (TextView)item1.findViewById(R.id.btn_buy);
		buyButton2 = (TextView)item2.findViewById(R.id.btn_buy);
		buyButton3 = (TextView)item3.findViewById(R.id.btn_buy);
		buyButton4 = (TextView)item4.findViewById(R.id.btn_buy);
		
		// Focus starts on the first tile so directional navigation has a defined starting point.
		AppUtils.focusView(item1, true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.m_shopping);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
		
		initViews();
		
		// Records the page name with an empty argument array, the same call pattern
		// ActivityFunction uses.
		AppManager.getInstance().onPageStart("购买手柄", new String[0]);
	}
}
