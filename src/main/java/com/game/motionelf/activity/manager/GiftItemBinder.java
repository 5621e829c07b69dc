/*
 * Fills a fixed set of gift container views from a list of GiftInfo items. setContainers registers
 * the containers and blanks their titles. setItems then binds item i to container i and hides any
 * container that has no matching item, so setContainers must run first or setItems binds nothing.
 * Each container keeps an ActivityGameGiftHolder in its tag, which is created on first use.
 */
package com.game.motionelf.activity.manager;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.GiftInfo;

import java.util.ArrayList;

public class GiftItemBinder {
	
	ArrayList items;
	private Context context;
	final ActivityGameGift activity;
	private ArrayList containers;

	public GiftItemBinder(ActivityGameGift activity, Context c){
        this.activity = activity;
        containers = new ArrayList();
        items = new ArrayList();
        context = c;
    }
	
	private ActivityGameGiftHolder getHolder(int i,View data) {
        ActivityGameGiftHolder holder;
        Object o = data.getTag();
		// instanceof already rejects null, and a tag of any other type is replaced with a new
		// holder.
		if(o != null && o instanceof ActivityGameGiftHolder) {
			holder = (ActivityGameGiftHolder)data.getTag();
		}
		else {
			holder = new ActivityGameGiftHolder(activity);
			holder.titleView = (TextView)data.findViewById(R.id.tv_desc);
			holder.actionButton = (Button)data.findViewById(R.id.btn_get);
			data.setTag(holder);
		}
		return holder;
	}
	
	private void clearDescription(int i,View data) {
    	ActivityGameGiftHolder holder = getHolder(i,data);
		holder.titleView.setText("");
    }
    
    private void bindItem(int i,View data) {
    	GiftInfo item = null;
		// With more containers than items, for example four containers and two items, containers 2
		// and 3 get a null item and are hidden.
		if (i < items.size()) {
			item = (GiftInfo)items.get(i);
		}
		if(item == null) {
			data.setVisibility(View.GONE);
		}
		else {
			data.setVisibility(View.VISIBLE);
			ActivityGameGiftHolder holder = getHolder(i,data);
			holder.setGiftInfo(item);
			holder.titleView.setText(item.getTitle());
			// The button's tag carries the GiftInfo so that a click listener can get the item back
			// from the button.
			holder.actionButton.setTag(item);
		}
    }
    
	public void setItems(ArrayList source) {
		items.clear();
		items.addAll(source);
		for (int i = 0; i < containers.size(); i++) {
			// Items beyond the number of containers are kept in the list but never shown.
			bindItem(i, (TVItemContainer)containers.get(i));
		}
	}
	
    public void setContainers(ArrayList source) {
    	containers.clear();
    	containers.addAll(source);
		for (int i = 0; i < containers.size(); i++) {
			clearDescription(i, (TVItemContainer)containers.get(i));
		}
	}
}
