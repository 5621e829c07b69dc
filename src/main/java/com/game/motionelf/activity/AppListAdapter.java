/*
 * Feeds launcher apps into a list: setItems copies the apps and resets the per-row state, and
 * getView inflates or reuses a row view whose AppListViewHolder tag keeps the bound app. The click
 * and key listeners later read that app back from the tag. setSelectedPosition, called on each
 * selection change, stores the index and redraws the list.
 */
package com.game.motionelf.activity;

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

public class AppListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context = null;
    final ActivityAppAdd activity;
    /**
     * The adapter's own copy of the apps, refilled by setItems.
     */
    ArrayList items = new ArrayList();
    /**
     * Counts consecutive getView calls for position 0 and resets to 0 on any other position or on
     * setItems.
     */
    public int rowCount = 0;
    private ArrayList checkedStates = new ArrayList();
    private int selectedPosition = -1;
    private boolean selectable = false;

    public AppListAdapter(ActivityAppAdd activity, Context context) {
    	this.activity = activity;
        this.context = context;
        // Fetches the LayoutInflater system service used to build row views.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Forces every visible row to be rebuilt with the new selection.
        super.notifyDataSetChanged();
    }

    public void setItems(ArrayList items) {
        // Clearing first keeps a second call from appending to the old list, and copying means
        // later changes to the caller's list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        for (int i = 0; i < this.items.size(); i++) {
            checkedStates.add(i, Boolean.valueOf(false));
        }
        rowCount = 0;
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        AppInfo app;
        // A position past the end gets a null app, which getView shows as a row with an empty
        // name.
        if (position < items.size()) {
            app = (AppInfo) items.get(position);
        } else {
            app = null;
        }

        AppListViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its child
        // views are cached in a holder stored as the tag.
        if (view == null) {
			holder = new AppListViewHolder(this);
			view = inflater.inflate(R.layout.item_other_app_selection, null);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.bgView = (ImageView) view.findViewById(R.id.iv_bg);
			view.setTag(holder);
		} else {
			holder = (AppListViewHolder) view.getTag();
		}
        // For example, three calls for position 0 in a row leave rowCount at 3, and one call for
        // position 1 sets it back to 0.
        if (position == 0) {
            rowCount++;
        } else {
            rowCount = 0;
        }

        // Every row is rebound with its name, icon and app, since the view may be recycled.
        {
            if (app != null) {
                holder.nameView.setText(app.name);
                holder.iconView.setBackgroundDrawable(app.icon);
            } else {
                holder.nameView.setText("");
            }
            holder.setApp(app);

        }
        return view;
    }
    
}
