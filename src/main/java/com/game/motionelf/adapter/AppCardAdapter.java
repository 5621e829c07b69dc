/*
 * Binds a fixed set of card views to a list of AppInfo entries and tracks which card should get
 * focus. setContainers stores the cards and blanks them, and setItems then fills card i from entry
 * i, so the containers must be set first or setItems binds nothing. Each card keeps an
 * AppCardViewHolder in its view tag, made on first bind and reused after that. focusIndex indexes
 * the containers list for the focus methods.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

import java.util.ArrayList;

public class AppCardAdapter {

    private ArrayList containers = new ArrayList();
    private ArrayList items = new ArrayList();
    private Context context;
    public int focusIndex = 0;

    /**
     * Reuses the holder stored in the view tag; otherwise it looks up the child views, records
     * index as the position and resets the state. The position is set only at creation, so a view
     * bound later at another index keeps its first position.
     */
    private AppCardViewHolder getHolder(int index, View view) {
        Object tag = view.getTag();
        AppCardViewHolder holder;
        if (tag != null && tag instanceof AppCardViewHolder) {
            holder = (AppCardViewHolder) view.getTag();
        } else {
            holder = new AppCardViewHolder(this);
            holder.topLayout = view.findViewById(R.id.layout_top);
            holder.iconBgView = (ImageView) view.findViewById(R.id.iv_icon_bg);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.labelButtonView = (TextView) view.findViewById(R.id.tv_label_btn);
            holder.position = index;
            holder.reset();
            view.setTag(holder);
        }

        return holder;
    }

    private void bindEmptyView(int index, View view) {
        AppCardViewHolder holder = this.getHolder(index, view);
        holder.nameView.setText("");
        // The icon background acts as a placeholder on a blank card; bindView hides it again once
        // an entry is bound.
        holder.iconBgView.setVisibility(View.VISIBLE);
    }

    private void bindView(int index, View view) {
        AppInfo info = null;

        if (index < this.items.size()) {
            info = (AppInfo) this.items.get(index);
        }

        AppCardViewHolder holder = this.getHolder(index, view);
        // With more cards than entries, the extra cards become INVISIBLE and keep their space in
        // the layout; entries past the last card are not shown.
        if (info == null) {
            view.setVisibility(View.INVISIBLE);
            holder.topLayout.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);

            holder.nameView.setText(info.name);
            if (info.icon != null) {
                holder.iconView.setBackgroundDrawable(info.icon);
            } else {
                // An empty BitmapDrawable replaces any icon left over from an earlier entry on
                // this card.
                holder.iconView.setBackgroundDrawable(new BitmapDrawable());
            }

            holder.iconBgView.setVisibility(View.INVISIBLE);
            holder.setItem(info);
        }
    }

    /**
     * Sets focusIndex to the last visible card: five cards holding three entries give 2. If no
     * card is visible, the value is left as it was.
     */
    public void updateFocusIndex() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            View container = (View) containers.get(i);
            if (container.getVisibility() == View.VISIBLE) {
                focusIndex = i;
                break;
            }
        }

    }

    public void setFocusIndex(int index) {
        focusIndex = index;
    }

    public void setItems(ArrayList arrayList) {
        items.clear();
        items.addAll(arrayList);

        for (int i = 0; i < containers.size(); ++i) {
            bindView(i, (View) containers.get(i));
        }

    }

    public void resetFocus() {
        focusIndex = 0;
    }

    public void setContainers(ArrayList arrayList) {
        containers.clear();
        containers.addAll(arrayList);

        for (int i = 0; i < containers.size(); ++i) {
            this.bindEmptyView(i, (View) containers.get(i));
        }

    }

    public void requestFocus() {
        // focusIndex must be a valid index and the card must be a TVItemContainer, or the get or
        // the cast throws.
        AppUtils.focusView((TVItemContainer) containers.get(focusIndex), true);
    }

    public void disableFocus() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            View container = (View) containers.get(i);
            container.setFocusable(false);
            container.setFocusableInTouchMode(false);
        }

    }

    public void enableFocus() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            View container = (View) containers.get(i);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }

    }

    public AppCardAdapter(Context context) {
        this.context = context;
    }
}
