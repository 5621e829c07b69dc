/*
 * List adapter for a list of AppShortcut entries shown in a SlideListView. Each row shows the
 * entry's description, a label chosen by priority, an enabled checkbox, and upload or download
 * icons depending on the mode. Four click listeners are created per bind with the row position.
 * Any data refresh also closes the list's open slide item.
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
import com.game.motionelf.b.AppShortcut;
import com.game.motionelf.view.SlideListView;

import java.util.List;

public class SimpleConfigAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored without copying, so changes to it appear on the next refresh.
	 */
	List data;
	private Context context;
	private SlideListView listView;
	private boolean checkable = false;
	private boolean downloadMode = false;
	ItemActionListener actionListener = null;

	public SimpleConfigAdapter(Context context1, List list,
			SlideListView slidelistview, Boolean boolean1) {
		super();
		context = context1;
		data = list;
		listView = slidelistview;
		// The Boolean is unboxed here, so passing null throws NullPointerException.
		downloadMode = boolean1;
	}

	public void setActionListener(ItemActionListener itemactionlistener) {
		actionListener = itemactionlistener;
	}

	public void setCheckable(boolean flag) {
		// Closes any open slide item before the checkbox column is shown or hidden.
		listView.closeItem();
		checkable = flag;
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IntroductionHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_simple_config, null);
			holder = new IntroductionHolder();
			holder.rootView = convertView.findViewById(R.id.checkbox);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.image_checkbox);
			holder.titleText = (TextView) convertView.findViewById(R.id.name);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.mode);
			holder.selectorView = convertView.findViewById(R.id.http);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.image_http);
			holder.rightView = convertView.findViewById(R.id.rename);
			holder.leftView = convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (IntroductionHolder) convertView.getTag();
		}
		// The checkbox container is shown only in checkable mode; GONE removes its space
		// otherwise.
		if (checkable) {
			holder.rootView.setVisibility(View.VISIBLE);
		} else {
			holder.rootView.setVisibility(View.GONE);
		}
		holder.titleText.setText(String.valueOf(((AppShortcut) data.get(position))
				.getDesc()));
		
		// Priorities 0 and 1 show the same label and 2 shows another. Any other value sets no
		// text, so a recycled row keeps its previous label.
		if (((AppShortcut) data.get(position)).getPriority() == 0) {
			holder.subtitleText.setText("手柄");
		} else if (((AppShortcut) data.get(position)).getPriority() == 1) {
			holder.subtitleText.setText("手柄");
		} else if (((AppShortcut) data.get(position)).getPriority() == 2) {
			holder.subtitleText.setText("键鼠");
		}
		
		// Download mode uses the download icon and hides the right-hand action view; otherwise the
		// upload icon is used and that view is shown.
		if (downloadMode) {
			holder.statusImage.setBackgroundResource(R.drawable.sync_icon_download_white);
			holder.rightView.setVisibility(View.INVISIBLE);
		} else {
			holder.statusImage.setBackgroundResource(R.drawable.sync_icon_upload_white);
			holder.rightView.setVisibility(View.VISIBLE);
		}
		if (((AppShortcut) data.get(position)).isEnabled())
			holder.iconImage.setBackgroundResource(R.drawable.user_icon_checkbox_yes_blue);
		else
			holder.iconImage.setBackgroundResource(R.drawable.user_icon_checkbox_no);
		
		// New listeners are made on every bind so each one carries the row's current position, not
		// the position the recycled view first had.
		holder.rootView.setOnClickListener(new CheckboxClickListener(this, position));
		
		holder.rightView.setOnClickListener(new PrimaryActionClickListener(this, position));
		
		holder.selectorView.setOnClickListener(new SecondaryActionClickListener(this, position));
		
		holder.leftView.setOnClickListener(new TertiaryActionClickListener(this, position));
		
		return convertView;
	}


	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after every refresh, including the one from setCheckable, so an open slide item
		// never stays open across a data change.
		listView.closeItem();
	}
}
