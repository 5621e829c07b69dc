/*
 * Shows a list of strings as rows and lets its owner mark one row as selected, or collapse and
 * restore single rows. getView only binds the text and hides the icon. highlightItem, hideItem and
 * showItem then change the row views currently on screen directly, addressing each one by its list
 * position minus the first visible position. The adapter keeps the last highlighted row's views so
 * the next highlight can restore them. mode chooses between two background colors and two icons.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.ColorRes;
import com.game.motionelf.Drawable2;
import com.game.motionelf.ViewIds;
import com.game.motionelf.LayoutIds;

import java.util.List;

public class FloatingSettingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Views of the last highlighted row; these are null until highlightItem first finds its target
     * row on screen.
     */
    private TextView selectedName = null;
    private View selectedItemView = null;
    private ImageView selectedIcon = null;
    private List items;
    private ListView listView;
    /**
     * 1 selects the lib_color_12 normal background and the current icon; any other value selects
     * lib_color_13 and the selected icon.
     */
    private int mode = 0;

    public FloatingSettingAdapter(Context context, ListView listView, List list, int mode) {
        this.context = context;
        this.listView = listView;
        this.items = list;
        this.mode = mode;
    }

    /**
     * First restores the previously highlighted row to its normal background, hidden icon and
     * lib_color_10 text. It then highlights the row at position, but only if that row is visible.
     * A position that is not on screen, such as the 100 passed by ItemClickListener when fewer
     * rows are shown, only clears the old highlight.
     */
    public void highlightItem(int position) {
        int firstVisible = this.listView.getFirstVisiblePosition();
        int lastVisible = this.listView.getLastVisiblePosition();
        if (this.selectedIcon != null) {
            if (this.mode == 1) {
                this.selectedItemView.setBackgroundResource(ColorRes.lib_color_12);
            } else {
                this.selectedItemView.setBackgroundResource(ColorRes.lib_color_13);
            }
            this.selectedIcon.setVisibility(View.INVISIBLE);
            this.selectedName.setTextColor(this.context.getResources().getColor(ColorRes.lib_color_10));
        }
        if (position >= firstVisible && position <= lastVisible) {
            // getChildAt counts from the first visible row, so position 5 with first visible
            // position 3 is child 2.
            View selectedView = this.listView.getChildAt(position - firstVisible);
            selectedView.setBackgroundResource(ColorRes.lib_color_16);
            ImageView icon = (ImageView) selectedView.findViewById(ViewIds.iv_img);
            icon.setVisibility(View.VISIBLE);
            TextView name = (TextView) selectedView.findViewById(ViewIds.tv_name);
            name.setTextColor(this.context.getResources().getColor(ColorRes.lib_color_8));
            if (this.mode == 1) {
                icon.setBackgroundResource(Drawable2.floatingsetting_icon_current);
            } else {
                icon.setBackgroundResource(Drawable2.floatingsetting_icon_selected);
            }
            this.selectedItemView = selectedView;
            this.selectedName = name;
            this.selectedIcon = icon;
        }
    }

    /**
     * Acts only on a row that is on screen; an off-screen position is ignored. getView does not
     * reset the height, so a reused row keeps this collapsed size until showItem is called for it.
     */
    public void hideItem(int position) {
        int firstVisible = this.listView.getFirstVisiblePosition();
        int lastVisible = this.listView.getLastVisiblePosition();
        if (position >= firstVisible && position <= lastVisible) {
            View child = this.listView.getChildAt(position - firstVisible);
            child.setVisibility(View.GONE);
            // collapse the row instead of removing it from the list
            child.getLayoutParams().height = 1;
        }
    }

    public void showItem(int position) {
        int firstVisible = this.listView.getFirstVisiblePosition();
        int lastVisible = this.listView.getLastVisiblePosition();
        if (position >= firstVisible && position <= lastVisible) {
            View child = this.listView.getChildAt(position - firstVisible);
            child.setVisibility(View.VISIBLE);
            // The restored height is copied from visible child 1, so at least two rows must be on
            // screen, and that row must not be collapsed itself.
            child.getLayoutParams().height = this.listView.getChildAt(1).getLayoutParams().height;
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    /**
     * Row ids are just the positions.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Each row is inflated once and reused through its ViewHolder tag. Every bound row starts with
     * its icon invisible; only highlightItem shows it.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder2 viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(LayoutIds.lib_item_floatingsetting_first, null);
            viewHolder = new ItemViewHolder2();
            viewHolder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            viewHolder.label = (TextView) view.findViewById(ViewIds.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder2) view.getTag();
        }
        viewHolder.icon.setVisibility(View.INVISIBLE);
        // Each item is cast to CharSequence, so the list must hold strings or other CharSequence
        // values.
        viewHolder.label.setText((CharSequence) this.items.get(position));
        return view;
    }
}
