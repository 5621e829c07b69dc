package com.tormeren.floating.newlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.config.KeyCodes;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

import java.util.List;
import java.util.Map;

public class MouseKeyAdapter extends BaseAdapter{

    private List items;
    private Context context;
    private GridView gridView;

    public MouseKeyAdapter(Context context, GridView gridView, List items) {
        this.context = context;
        this.gridView = gridView;
        this.items = items;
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
        // Ids are positions, so they do not follow an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        // Rows are recycled: the holder is built once per inflated view and kept in its tag, so
        // later binds skip findViewById.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(LayoutIds.lib_item_floatingsetting_mousekey, null);

            holder = new ItemViewHolder();
            holder.label = (TextView) convertView.findViewById(ViewIds.tv_name);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.iv_img);
            convertView.setTag(holder);
        }else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Every item must be a Map whose "id" entry is an Integer key id. A missing entry or
        // another type fails here when the row is bound.
        holder.label.setBackgroundResource(KeyCodes.getKeyBackground((int)((Map)items.get(position)).get("id")));
        holder.icon.setVisibility(View.VISIBLE);
        return convertView;
    }
}
