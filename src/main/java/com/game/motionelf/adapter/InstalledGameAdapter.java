/*
 * Shows installed apps as rows of a name and an icon, one row per AppInfo, in list order. Rows are
 * inflated once and recycled through an InstalledGameHolder kept in the view tag. The count is
 * read from the list on each call, so a caller that adds or removes entries then needs to notify
 * the adapter.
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

/**
 * Lists AppInfo entries, one recycled row each. The caller keeps a reference to the list it
 * passes in.
 */
public class InstalledGameAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;

    public InstalledGameAdapter(Context context,ArrayList items)
    {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstalledGameHolder holder;

        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_installed_game,null);
            convertView.setTag(false);
            holder = new InstalledGameHolder();
            holder.coverLayout = convertView.findViewById(R.id.layout_cover);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            holder.iconImage = (ImageView)convertView.findViewById(R.id.image);
            // Recycled rows read the holder back from this tag in the else branch.
            convertView.setTag(holder);
        }
        else{
            holder = (InstalledGameHolder)convertView.getTag();

        }
        holder.nameText.setText(((AppInfo) items.get(position)).name);
        // The AppInfo icon is set as the image view's background, not as its source image.
        holder.iconImage.setBackground(((AppInfo) items.get(position)).icon);

        return convertView;
    }


}
