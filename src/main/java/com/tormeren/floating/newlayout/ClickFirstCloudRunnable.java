/*
 * Posted after the cloud list loads; clicks tab row 0 so TabClickListener reselects the local tab
 * and its first entry.
 */
package com.tormeren.floating.newlayout;

class ClickFirstCloudRunnable implements Runnable {
    final ConfigImportPanel panel;

    ClickFirstCloudRunnable(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.tabList.performItemClick(
                panel.tabList.getAdapter().getView(0, null, null),
                0, panel.tabList.getItemIdAtPosition(0));
    }
}
