/*
 * Removes a tapped key from the second key list and shows its add button again once the list holds
 * fewer than four entries.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.ViewIds;

class SecondGridItemClickListener implements AdapterView.OnItemClickListener {
    final MouseSettingWindow owner;

    SecondGridItemClickListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a cell whose iv_img view is visible is removed; the loop removes the entry whose
        // index equals the tapped position, so a position outside the list removes nothing.
        if(view.findViewById(ViewIds.iv_img).getVisibility() == View.VISIBLE) {
            for(int index = 0; index < this.owner.secondList.size(); ++index) {
                if(position == index) {
                    this.owner.secondList.remove(index);
                    this.owner.secondAdapter.notifyDataSetChanged();
                }
            }
        }

        if(this.owner.secondList.size() < 4) {
            this.owner.add2Text.setVisibility(View.VISIBLE);
        }

    }
}
