/*
 * Shows storage volumes on a fixed set of card views: a name, free and total size text, a usage
 * bar and a selected style. The adapter also tracks focus and the highlighted card. setContainers
 * stores the cards and blanks them, and setItems then binds card i to volume i, so the cards must
 * be set first. Each card keeps a StorageViewHolder in its tag, and highlightItem reads it back
 * from there.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.b.StorageVolume;

import java.util.ArrayList;

public class StorageAdapter {
    private ArrayList containers = new ArrayList();
    private ArrayList items = new ArrayList();
    public int focusIndex = 0;
    private Context context;

    private StorageViewHolder getHolder(int index, View view) {
        Object tag = view.getTag();
        StorageViewHolder holder;
        if (tag != null && tag instanceof StorageViewHolder) {
            holder = (StorageViewHolder) view.getTag();
        } else {
            holder = new StorageViewHolder(this);
            holder.topLayout = view.findViewById(R.id.layout_top);
            holder.frameView = (ImageView) view.findViewById(R.id.iv_frame_top);
            holder.iconBgView = (ImageView) view.findViewById(R.id.iv_icon_bg);
            holder.deviceIconView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
            holder.sizeView = (TextView) view.findViewById(R.id.tv_label_1);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_icon_check);

            holder.position = index;
            holder.reset();
            view.setTag(holder);
        }

        return holder;
    }

    /**
     * A blank card has empty text, an empty bar and a hidden check mark until a volume is bound.
     */
    private void bindEmptyView(int index, View view) {
        StorageViewHolder holder = this.getHolder(index, view);
        holder.nameView.setText("");
        holder.progressBar.setProgress(0);
        holder.sizeView.setText("");
        holder.checkView.setVisibility(View.INVISIBLE);
    }

    private void bindView(int index, View view) {
        StorageVolume volume = null;

        if (index < this.items.size()) {
            volume = (StorageVolume) this.items.get(index);
        }

        StorageViewHolder holder = this.getHolder(index, view);
        if (volume == null) {
            // A card with no volume becomes GONE and takes no space; volumes past the last card
            // are not shown.
            view.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            // A volume with statusCode 1 is drawn selected from the start, and any other code
            // draws it unselected. Both use the volume's order to pick the icon.
            if (volume.statusCode == 1) {
                holder.setStyle(volume.order, true);
            } else {
                holder.setStyle(volume.order, false);
            }

            holder.nameView.setText(volume.name);
            // Fills the device memory string resource with the free size first and the total size
            // second, each passed through formatFileSize.
            String memoryText = String.format(this.context.getString(R.string.new_label_device_memory),
                    AppUtils.formatFileSize(volume.freeBytes),
                    AppUtils.formatFileSize(volume.totalBytes));

            holder.sizeView.setText(memoryText);
            // The used share as a whole percent, rounded down: a total of 8000 with 2000 free
            // gives 6000 * 100 / 8000 = 75. Multiplying by 100L does the arithmetic in long before
            // the division.
            holder.progressBar.setProgress((int) ((volume.totalBytes - volume.freeBytes) * 100L / volume.totalBytes));
            holder.setItem(volume);
        }

    }

    /**
     * Picks the last visible card; if no card is visible, focusIndex is left unchanged.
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

    /**
     * Selects the card at index and unselects every other visible card. Hidden cards are skipped,
     * so an index that matches no visible card clears all selections. Needs setContainers to have
     * run, since the holder comes from the tag.
     */
    public void highlightItem(int index) {
        for (int i = 0; i < this.containers.size(); ++i) {
            TVItemContainer container = (TVItemContainer) this.containers.get(i);
            if (container.getVisibility() == View.VISIBLE) {
                StorageViewHolder holder = (StorageViewHolder) container.getTag();
                if (index == i) {
                    holder.setSelected(true);
                } else {
                    holder.setSelected(false);
                }
            }
        }

    }

    public void setItems(ArrayList arrayList) {
        this.items.clear();
        this.items.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.bindView(i, (TVItemContainer) this.containers.get(i));
        }

    }

    public void resetFocus() {
        this.focusIndex = 0;
    }

    public void setContainers(ArrayList arrayList) {
        this.containers.clear();
        this.containers.addAll(arrayList);

        for (int i = 0; i < this.containers.size(); ++i) {
            this.bindEmptyView(i, (TVItemContainer) this.containers.get(i));
        }
    }

    public void setFocusIndex(int index) {
        this.focusIndex = index;
    }

    /**
     * focusIndex must be within the containers list, or the get throws.
     */
    public void requestFocus() {
        AppUtils.focusView((TVItemContainer) this.containers.get(this.focusIndex), true);
    }

    public void enableFocus() {
        for (int i = containers.size() - 1; i >= 0; --i) {
            TVItemContainer container = (TVItemContainer) this.containers.get(i);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }

    }

    public StorageAdapter(Context context) {
        this.context = context;
    }
}
