package com.tormeren.floating.newlayout;

class SpinnerItemClickRunnable implements Runnable {
    private final int index;
    final MacroSettingWindow panel;

    SpinnerItemClickRunnable(MacroSettingWindow macroSettingWindow, int i) {
        this.panel = macroSettingWindow;
        this.index = i;
    }

    @Override
    public void run() {
        // Clicks row index of listView2 in code. getView builds a fresh row, with no recycled view
        // and no parent.
        this.panel.listView2.performItemClick(this.panel.listView2.getAdapter().getView(this.index, null, null), this.index, this.panel.listView2.getItemIdAtPosition(this.index));
    }
}
