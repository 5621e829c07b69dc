/*
 * Backs a looping popup list of NamedItem categories. setItems copies the given list into the
 * adapter's own list and tells the list view to refresh. getCount reports Integer.MAX_VALUE so the
 * list seems endless, and getItem and getView reduce each position modulo the item count. getView
 * inflates a row once, stores its CategoryHolder as the view tag and reuses the holder for
 * recycled rows.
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
import com.game.motionelf.b.NamedItem;

import java.util.ArrayList;

public class CategoryPopupAdapter extends BaseAdapter {
    public ArrayList items;
    private LayoutInflater inflater;

    public CategoryPopupAdapter(Context context)
    {
        this.inflater = null;
        this.items = new ArrayList();

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater =
                ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    public void setItems(ArrayList items)
    {
        // The caller's list is copied, not kept, so later changes to it are not seen until
        // setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return 2147483647;
    }

    public Object getItem(int position)
    {
        // With an empty list the modulo divides by zero and throws ArithmeticException; getView
        // checks the size first.
        return this.items.get(position % this.items.size());
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryHolder holder;

        NamedItem category = null;
        // A negative position or an empty list leaves category null, and a recycled row then keeps
        // its old text.
        if ((position >= 0) && (this.items.size() > 0)) {
            category = (NamedItem)this.items.get(position % this.items.size());
        }
        View rootView;
        if (convertView == null) {
            holder = new CategoryHolder(this);
            rootView = this.inflater.inflate(R.layout.item_popup_gc, null);
            holder.nameText = ((TextView)rootView.findViewById(R.id.tv_gc_name));
            holder.placeholderImage = ((ImageView)rootView.findViewById(R.id.iv_gc_holder));
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (CategoryHolder)rootView.getTag();
        }
        if (category != null) {
            String name = ((NamedItem)this.items.get(position % this.items.size())).getName();

            holder.nameText.setText(name);
        }
        // Runs even when category is null, so a row with nothing bound has its holder's item
        // cleared.
        holder.setCategory(category);
        return rootView;
    }
}
