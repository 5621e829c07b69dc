/*
 * Removes a tapped key from the first key list and shows its add button again once the list holds
 * fewer than four entries.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.ViewIds;

class FirstGridItemClickListener implements AdapterView.OnItemClickListener {
    final MouseSettingWindow owner;

    FirstGridItemClickListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a cell whose iv_img view is visible is removed; the loop removes the entry whose
        // index equals the tapped position, so a position outside the list removes nothing.
        if(view.findViewById(ViewIds.iv_img).getVisibility() == View.VISIBLE) {
            for(int index = 0; index < this.owner.firstList.size(); ++index) {
                if(position == index) {
                    this.owner.firstList.remove(index);
                    this.owner.firstAdapter.notifyDataSetChanged();
                }
            }
        }

        if(this.owner.firstList.size() < 4) {
            this.owner.add1Text.setVisibility(View.VISIBLE);
        }

    }
}
