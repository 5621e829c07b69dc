package com.tormeren.floating.newlayout;

class ItemClickRunnable2 implements Runnable {
    private final int index;
    final MacroSettingWindow panel;

    ItemClickRunnable2(MacroSettingWindow macroSettingWindow, int i) {
        this.panel = macroSettingWindow;
        this.index = i;
    }

    @Override
    public void run() {
        // Clicks row index of listView1 in code. getView builds a fresh row, with no recycled view
        // and no parent.
        this.panel.listView1.performItemClick(this.panel.listView1.getAdapter().getView(this.index, null, null), this.index, this.panel.listView1.getItemIdAtPosition(this.index));
    }
}
