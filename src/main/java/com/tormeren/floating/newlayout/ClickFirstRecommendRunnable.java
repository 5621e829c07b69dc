/*
 * Posted by TabClickListener for tab 1 only when cloud names exist; clicks cloud row 0 so
 * CloudConfigClickListener selects it and shows its description.
 */
package com.tormeren.floating.newlayout;

class ClickFirstRecommendRunnable implements Runnable {
    final TabClickListener tabListener;

    ClickFirstRecommendRunnable(TabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void run() {
        tabListener.panel.cloudList.performItemClick(
                tabListener.panel.cloudList.getAdapter().getView(0, null, null),
                0, tabListener.panel.cloudList.getItemIdAtPosition(0));
    }
}
