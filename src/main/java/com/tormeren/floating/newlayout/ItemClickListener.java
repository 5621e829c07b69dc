/*
 * Handles a tap on a row of the panel's third list. When AppUtils' package check accepts the
 * current FloatingConfig mode, it shows a hint and stops. Otherwise it switches to category 4 and
 * refills the second list from itemNames[4]. It then schedules a click on that list's first row
 * and highlights the tapped row.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.FloatingConfig;
import com.game.motionelf.StringResourceIds;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final KeySettingPanel owner;

    ItemClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int i;
        if (AppUtils.isPubgPackage(FloatingConfig.currentMode)) {
            this.owner.questionDescView.setText(this.owner.context.getString(StringResourceIds.str_lib_text_238));
            this.owner.questionLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Unless row 100 is on screen, this only removes the first list's highlight.
        this.owner.firstAdapter.highlightItem(100);
        this.owner.currentCategory = 4;
        this.owner.secondItems.clear();
        for (i = 0; i < this.owner.itemNames[4].length; i++) {
            this.owner.secondItems.add(this.owner.itemNames[4][i]);
        }
        this.owner.secondAdapter.notifyDataSetChanged();
        // Posting delays the simulated click until this handler has returned and the change
        // notification has been queued for processing.
        this.owner.secondListView.post(new PerformFirstItemClickRunnable(this));
        this.owner.thirdAdapter.highlightItem(position);
    }
}
