/*
 * Holds one card's child views, its position, its bound AppInfo and a state code that controls the
 * label button; the adapter fills the view fields and calls reset once, when the holder is
 * created.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.AppInfo;

public class AppCardViewHolder {
    final AppCardAdapter adapter;
    View topLayout;
    ImageView iconView;
    ImageView iconBgView;
    TextView nameView;
    TextView labelButtonView;
    int position;
    private AppInfo item;
    public int state;

    public int getPosition() {
        return this.position;
    }

    /**
     * State 0 shows the label button and -1 hides it but keeps its space. State 1 leaves the
     * visibility as it is. Any value is stored in state.
     */
    public void setState(int newState) {
        if (newState == 0) {
            this.labelButtonView.setVisibility(View.VISIBLE);
        } else if (newState == 1) {

        } else if (newState == -1) {
            this.labelButtonView.setVisibility(View.INVISIBLE);
        }

        this.state = newState;
    }

    public void setItem(AppInfo item) {
        this.item = item;
    }

    public AppCardViewHolder(AppCardAdapter adapter) {
        this.adapter = adapter;
        this.position = 0;
        this.item = null;
        this.state = -1;
    }

    public void reset() {
        this.setState(-1);
    }

    public void activate() {
        this.setState(0);
    }

    public void clearState() {
        this.setState(-1);
    }

    public AppInfo getItem() {
        return this.item;
    }
}
