/*
 * Supplies AdapterView rows for AppInfo entries, each showing a name and an icon. Rows are
 * inflated once and reused through the MyGameHolder in their tag. A public counter of repeated
 * row-0 calls lets some calls return the view without rebinding it.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

import java.util.ArrayList;

public class MyGameAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context = null;
	ArrayList items = new ArrayList();
	public MyGameAdapter(Context ctx){
		context = ctx;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Resets the row-0 counter and notifies observers, so the rows are requested again.
	 */
	public void setItems(ArrayList data){
		items.clear();
		items.addAll(data);
		this.position = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public int position = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo item = null;
		if(position < items.size()){
			item = (AppInfo) items.get(position);
		}
		View view = null;
		MyGameHolder holder = null; 
		// A recycled view is assumed to carry a MyGameHolder tag, as every view inflated here
		// does.
		if(convertView == null){
			holder = new MyGameHolder(this);
			view =  inflater.inflate(R.layout.item_game_my, null);
			holder.icon = (ImageView)view.findViewById(R.id.iv_mygame_icon);
			holder.name = (TextView)view.findViewById(R.id.tv_mygame_name);
			view.setTag(holder);
		}
		else{
			view = convertView;
			holder = (MyGameHolder) view.getTag();
		}
		// counts repeated binds of the first row; every fourth one after the second is skipped
		if(0 == position){
			this.position++;
		}
		else{
			this.position = 0;
		}
		// The counter skips at values 4, 8, 12 and so on, but only when the view already
		// holds this item, so it is returned still holding that content.
		if(this.position > 2 && this.position % 4 == 0 && holder.getInfo() == item){
			return view;
		}
		if(item != null){
			holder.name.setText(item.name);
			// The icon is set as the background drawable; a missing icon or item hides the image
			// but keeps its space.
			if(item.icon != null){
				holder.icon.setBackgroundDrawable(item.icon);
				holder.icon.setVisibility(View.VISIBLE);
			}
			else{
				holder.icon.setVisibility(View.INVISIBLE);
			}
		}
		else{
			holder.name.setText("");
			holder.icon.setVisibility(View.INVISIBLE);
		}
		// Recorded so the skip check above can compare by identity on the next call.
		holder.setInfo(item);
		return view;
	}

}
