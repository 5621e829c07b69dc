/*
 * Binds a fixed list of game card views to AppInfo entries, showing the icon, name, label and
 * formatted size, and tracks the focused card. setContainers must come first: it stores the cards
 * and blanks their text, and setItems then fills card i from entry i. Each card keeps a
 * GameViewHolder in its tag. The holder's install and uninstall views carry click listeners, so
 * the item bound to the holder decides what a click does. focusIndex indexes the containers list.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class GameListAdapter {
    private ArrayList containers = new ArrayList();
    private ArrayList items = new ArrayList();

    private Context context;

    public int focusIndex = 0;

    /**
     * A holder is made once per view. The click listeners are attached and the state reset only at
     * that point, and the position stays at the first index the view was bound at.
     */
    private GameViewHolder getHolder(int index, View view) {
        Object tag = view.getTag();
        GameViewHolder holder;

        if (tag != null && tag instanceof GameViewHolder) {

            holder = (GameViewHolder) view.getTag();
        } else {
            holder = new GameViewHolder(this);
            holder.topLayout = view.findViewById(R.id.layout_top);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.installView = (TextView) view.findViewById(R.id.tv_install);
            holder.uninstallView = (TextView) view.findViewById(R.id.tv_uninstall);
            holder.labelView = (TextView) view.findViewById(R.id.tv_label_1);
            holder.sizeView = (TextView) view.findViewById(R.id.tv_label_2);
            holder.uninstallView.setOnClickListener(holder.uninstallListener);
            holder.installView.setOnClickListener(holder.installListener);
            holder.position = index;
            holder.reset();
            view.setTag(holder);
        }

        return holder;
    }

    private void bindEmptyView(int index, View containerView) {
        GameViewHolder holder = this.getHolder(index, containerView);
        holder.nameView.setText("");
        holder.sizeView.setText("");
    }

    private void bindView(int index, View containerView) {
        AppInfo info = null;
        if (index < this.items.size()) {
            info = (AppInfo) this.items.get(index);
        }

        GameViewHolder holder = this.getHolder(index, containerView);
        if (info == null) {
            // Cards without an entry become GONE and take no space, so the cards still showing
            // close up. Entries past the last card are not shown.
            containerView.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
        } else {
            containerView.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            // The icon falls back in order: first the loaded drawable, then the image file at
            // iconPath decoded from disk, then the default loading drawable.
            if (info.icon != null) {
                holder.iconView.setBackgroundDrawable(info.icon);
            } else if (new File(info.iconPath).exists()) {
                holder.iconView.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(info.iconPath)));
            } else {
                holder.iconView.setBackgroundResource(R.drawable.default_loading_80);
            }

            holder.nameView.setText(info.name);
            String label = info.label;
            holder.labelView.setText(label);
            String size = AppUtils.formatFileSize(info.size);
            holder.sizeView.setText(size);

            holder.setItem(info);
        }
    }

    /**
     * After setItems puts 3 entries on 6 cards, only cards 0 to 2 are visible, so focusIndex
     * becomes 2. If no card is visible, it is left unchanged.
     */
    public void updateFocusIndex() {
        for (int i = this.containers.size() - 1; i >= 0; --i) {
            View container = (View) this.containers.get(i);
            if (container.getVisibility() == View.VISIBLE) {
                this.focusIndex = i;
                break;
            }
        }
    }

    public void setFocusIndex(int index) {
        this.focusIndex = index;
    }

    public void setItems(ArrayList arrayList) {
        this.items.clear();
        this.items.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.bindView(i, (View) this.containers.get(i));
        }
    }

    public void resetFocus() {
        this.focusIndex = 0;
    }

    public void setContainers(ArrayList arrayList) {
        this.containers.clear();
        this.containers.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.bindEmptyView(i, (View) this.containers.get(i));
        }

    }

    public void requestFocus() {
        // focusIndex must be within the containers list and the card must be a TVItemContainer.
        AppUtils.focusView((TVItemContainer) this.containers.get(this.focusIndex), true);
    }

    /**
     * Clearing both focus flags keeps every card from taking focus, in normal and in touch mode,
     * until enableFocus sets them again.
     */
    public void disableFocus() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            View container = (View) this.containers.get(i);
            container.setFocusable(false);
            container.setFocusableInTouchMode(false);
        }
    }

    public void enableFocus() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            View container = (View) this.containers.get(i);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
    }

    public GameListAdapter(Context context) {
        this.context = context;
    }
}
