/*
 * Scrolls the macro screen's scroll view to the bottom; 130 is the value of View.FOCUS_DOWN.
 */
package com.tormeren.apex;

class ScrollToEndTask implements Runnable {
    final MacroStatusHandler handler;

    ScrollToEndTask(MacroStatusHandler macroStatusHandler) {
        this.handler = macroStatusHandler;
    }

    @Override
    public void run() {
        this.handler.activity.scrollView.fullScroll(130);
    }
}
