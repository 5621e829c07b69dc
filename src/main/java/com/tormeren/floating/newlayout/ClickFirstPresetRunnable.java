/*
 * Posted by TabClickListener for tab 0 only when local names exist; clicks local row 0 so
 * LocalConfigClickListener selects it and shows its description.
 */
package com.tormeren.floating.newlayout;

class ClickFirstPresetRunnable implements Runnable {
    final TabClickListener tabListener;

    ClickFirstPresetRunnable(TabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void run() {
        tabListener.panel.localList.performItemClick(
                tabListener.panel.localList.getAdapter().getView(0, null, null),
                0, tabListener.panel.localList.getItemIdAtPosition(0));
    }
}
