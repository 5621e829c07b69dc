/*
 * Backs the settings list of ActivityFunction, turning each FileRecord into a row with a name, an
 * optional description and a status icon. setItems replaces the list and resets selectedIndex.
 * getView recycles row views through a FunctionViewHolder stored as the view's tag, and it binds
 * the record to that holder so the click listener can read it back. The icon depends on the
 * record's index: some indexes get fixed action icons, index 12 gets no icon, and every other
 * index gets an on/off switch driven by getCount.
 */
package com.game.motionelf.activity.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.b.FileRecord;

import java.util.ArrayList;

public class FunctionAdapter extends BaseAdapter {
	
	/**
	 * Reset to 0 whenever setItems loads new data.
	 */
	public int selectedIndex = 0;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	final ActivityFunction activity;
	
    public FunctionAdapter(ActivityFunction activity, Context c){
    	super();
        this.activity = activity;
        context = c;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public void setItems(ArrayList source) {
    	selectedIndex = 0;
		items.clear();
		// The entries are copied rather than the caller's list being kept, so later changes to
		// source do not reach the adapter until setItems runs again.
		items.addAll(source);
		notifyDataSetChanged();
	}
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across setItems calls.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunctionViewHolder holder;
		FileRecord item = null;
		if (position < items.size()) {
			item = (FileRecord)items.get(position);
		}
		// A new row is inflated only when no recycled view is given, and its child views are
		// looked up once and cached in the holder tag.
		if(convertView == null){
			holder = new FunctionViewHolder(activity);
            convertView = inflater.inflate(R.layout.m_item_setting, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.checkView = (ImageView)convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }
        else {
        	holder = (FunctionViewHolder)convertView.getTag();
        }
		// The holder must carry the current record, because a recycled view still holds the record
		// of an earlier row and a click would act on that one.
		holder.setItem(item);
		holder.nameView.setText(item.getName());

		// An empty path hides the description line. Setting VISIBLE again in the else branch is
		// needed because a recycled row may have been hidden.
		if(item.getPath().equals("")) {
			holder.descView.setVisibility(View.GONE);
		}
		else {
			holder.descView.setVisibility(View.VISIBLE);
			holder.descView.setText(item.getPath());
		}
		// Visibility is reset first because index 12 hides the icon, and a recycled row would
		// otherwise carry that over.
		holder.checkView.setVisibility(View.VISIBLE);
		if (item.getIndex() == 1) {
			holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_clear);
		}
		else if (item.getIndex() == 8) {
			holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_clear);
		}
		else if (item.getIndex() == 4) {
			holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_go);
		}
		else if (item.getIndex() == 5) {
			holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_update);
		}
        else if (item.getIndex() == 9) {
			holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_clear);
        }
        else if (item.getIndex() == 11) {
            holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_usb);
        }
        else if (item.getIndex() == 12) {
            holder.checkView.setVisibility(View.GONE);
        }
		else {
			// Example: a record with index 6 and count 0 shows the off icon, and after a toggle
			// sets count to 1 it shows the on icon.
			if (item.getCount() == 0) {
				holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_off);
			}
			else {
				holder.checkView.setBackgroundResource(R.drawable.m_setting_btn_on);
			}
		}
		return convertView;
	}

}
