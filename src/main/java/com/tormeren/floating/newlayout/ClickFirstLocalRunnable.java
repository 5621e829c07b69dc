/*
 * Posted after the local list loads; clicks tab row 0, which TabClickListener handles by selecting
 * the first local entry if there is one.
 */
package com.tormeren.floating.newlayout;

class ClickFirstLocalRunnable implements Runnable {
    final ConfigImportPanel panel;

    ClickFirstLocalRunnable(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.tabList.performItemClick(
                panel.tabList.getAdapter().getView(0, null, null),
                0, panel.tabList.getItemIdAtPosition(0));
    }
}
