/*
 * Holds one game card's views, its position, its bound AppInfo and a state code. -1 hides both
 * action views, 0 marks the install view red and 1 marks the uninstall view red. Both click
 * listeners are built in the constructor and read the item and set the state on this holder.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

public class GameViewHolder {
    final GameListAdapter adapter;

    View topLayout;
    ImageView iconView;
    TextView nameView;
    TextView installView;
    TextView uninstallView;
    TextView labelView;
    TextView sizeView;

    int position;
    AppInfo item;
    public int state;

    public View.OnClickListener uninstallListener;
    public View.OnClickListener installListener;

    public int getPosition() {
        return this.position;
    }

    public void setItem(AppInfo item) {
        this.item = item;
    }

    public GameViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
        this.position = 0;
        this.item = null;
        this.state = -1;
        this.uninstallListener = new CardSecondaryClickListener(this);
        this.installListener = new CardPrimaryClickListener(this);
    }

    /**
     * Moves only between the two shown states: target 0 succeeds when state is 1, and target 1
     * when state is 0. When its test fails, case 0 falls through to the break. Returns true on a
     * change and false otherwise; for example, state 0 with target 0 gives false.
     */
    public boolean changeStateIfAllowed(int target) {
        boolean changed = true;

        switch (target) {
            case 0:
                if (this.state != -1 && this.state != 0 && this.state == 1) {
                    this.setState(0);
                    return changed;
                }
            case -1:
            default:
                break;
            case 1:
                if (this.state != -1 && this.state == 0) {
                    this.setState(1);
                    return changed;
                }
        }

        return false;
    }

    /**
     * setState(-1) makes both views GONE, and updateInstallText(-1) then turns the install view
     * INVISIBLE, so it ends up keeping its layout space.
     */
    public void reset() {
        this.setState(-1);
        this.updateInstallText(-1);
    }

    public void setState(int newState) {
        if (newState == 0) {
            this.installView.setVisibility(View.VISIBLE);
            this.uninstallView.setVisibility(View.VISIBLE);
            this.installView.setBackgroundResource(R.color.card_red);
            this.uninstallView.setBackgroundResource(R.color.card_bright_blue);
        } else if (newState == 1) {
            this.installView.setVisibility(View.VISIBLE);
            this.uninstallView.setVisibility(View.VISIBLE);
            this.uninstallView.setBackgroundResource(R.color.card_red);
            this.installView.setBackgroundResource(R.color.card_bright_blue);
        } else if (newState == -1) {
            this.installView.setVisibility(View.GONE);
            this.uninstallView.setVisibility(View.GONE);
        }

        this.state = newState;
    }

    public void activate() {
        this.setState(0);
        this.updateInstallText(0);
    }

    /**
     * Mode 0 labels the install view with the start or the install text, depending on the item's
     * installed flag, and does nothing when no item is bound. Mode -1 hides both views. Other
     * modes do nothing.
     */
    public void updateInstallText(int mode) {
        if (mode == 0) {
            if (this.item != null) {
                if (this.item.installed) {
                    this.installView.setText("启动");
                } else {
                    this.installView.setText("安装");
                }
            }
        } else if (mode == -1) {
            this.installView.setVisibility(View.INVISIBLE);
            this.uninstallView.setVisibility(View.GONE);
        }

    }

    public void clearState() {
        this.setState(-1);
        this.updateInstallText(-1);
    }

    public AppInfo getItem() {
        return this.item;
    }
}
