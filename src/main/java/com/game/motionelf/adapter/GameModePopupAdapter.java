/*
 * Backs a looping popup list of game modes built from SlotInfo entries. setItems copies the
 * entries and refreshes the list. getCount reports Integer.MAX_VALUE, and getView maps each
 * position to an entry by modulo, so the same entries repeat without end. Rows are inflated once,
 * their views are kept in a TabItemHolder stored as the tag, and recycled rows reuse it.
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
import com.game.motionelf.b.SlotInfo;

import java.util.ArrayList;

public class GameModePopupAdapter extends BaseAdapter{
    public GameModePopupAdapter(Context context)
    {
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
        this.items = new ArrayList();
    }

    private LayoutInflater inflater = null;

    private ArrayList items = null;

    public void setItems(ArrayList dataSet) {
        this.items.clear();
        this.items.addAll(dataSet);

        notifyDataSetChanged();
    }

    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position itself, boxed as an Integer, not the SlotInfo.
     */
    public Object getItem(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        TabItemHolder holder;

        SlotInfo item = null;

        // A negative position or an empty list leaves item null, and the row then keeps its
        // previous title and icons.
        if ((position >= 0) && (this.items.size() > 0)) {
            // With 3 entries, position 7 shows entry 1.
            item = (SlotInfo)this.items.get(position % this.items.size());
        }
        View rootView;

        if (convertView == null) {
            holder = new TabItemHolder(this);
            rootView = this.inflater.inflate(R.layout.item_popup_gm,
                    null);

            holder.titleView = ((TextView)rootView.findViewById(R.id.tv_gm_name));

            holder.iconSelected = ((ImageView)rootView.findViewById(R.id.iv_gm_icon_s));

            holder.iconNormal = ((ImageView)rootView.findViewById(R.id.iv_gm_icon_n));

            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (TabItemHolder)rootView.getTag();
        }

        // Runs for both new and recycled rows, so the holder always refers to the view it is
        // tagged on.
        holder.setRootView(rootView);
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            // The SlotInfo count and index values are used as drawable resource ids for the normal
            // and selected icons.
            holder.iconNormal.setBackgroundResource(item.getCount());

            holder.iconSelected.setBackgroundResource(item.getIndex());
        }
        return rootView;
    }
}
