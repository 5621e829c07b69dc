/*
 * Holds one storage card's views, its position and its bound volume, and draws the card as
 * selected or unselected. setStyle draws from an order passed in, while setSelected redraws using
 * the bound volume's own order.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.b.StorageVolume;

public class StorageViewHolder {
    final StorageAdapter adapter;
    View topLayout;
    ImageView frameView;
    ImageView deviceIconView;
    ImageView iconBgView;
    TextView nameView;
    ProgressBar progressBar;
    TextView sizeView;
    ImageView checkView;
    int position;

    private StorageVolume item;

    public int getPosition() {
        return this.position;
    }

    public void setItem(StorageVolume item) {
        this.item = item;
    }

    /**
     * Does nothing until a volume has been bound with setItem.
     */
    public void setSelected(boolean selected) {
        if (this.item != null) {
            this.setStyle(this.item.order, selected);
        }

    }

    /**
     * Selected shows the check mark, a bright blue frame and the _s icon variant. Unselected hides
     * the check and uses dark blue and the _n variant. Orders 0 to 3 each have their own icon
     * pair, and any other order uses the same pair as order 3. The icon background ends up hidden
     * in every case.
     */
    public void setStyle(int order, boolean selected) {
        int defaultIcon = R.drawable.gm_icon_u_s;
        this.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        this.frameView.setBackgroundResource(selected ? R.color.card_bright_blue : R.color.card_dark_blue);

        switch (order) {
            case 0:
                this.deviceIconView.setBackgroundResource(selected ? R.drawable.gm_icon_device_s : R.drawable.gm_icon_device_n);
                break;
            case 1:
                this.deviceIconView.setBackgroundResource(selected ? R.drawable.gm_icon_sd_in_s : R.drawable.gm_icon_sd_in_n);
                break;
            case 2:
                this.deviceIconView.setBackgroundResource(selected ? R.drawable.gm_icon_sd_out_s : R.drawable.gm_icon_sd_out_n);
                break;
            case 3:
                this.deviceIconView.setBackgroundResource(selected ? R.drawable.gm_icon_u_s : R.drawable.gm_icon_u_n);
                break;
            default:
                this.deviceIconView.setBackgroundResource(!selected ? R.drawable.gm_icon_u_n : defaultIcon);
                break;
        }

        this.iconBgView.setVisibility(View.INVISIBLE);
    }

    public void reset() {
    }

    public void onHide() {
    }

    public void onRecycle() {
    }

    public StorageViewHolder(StorageAdapter adapter) {
        this.adapter = adapter;
        this.item = null;
        this.position = 0;
    }

    public StorageVolume getItem() {
        return this.item;
    }
}
