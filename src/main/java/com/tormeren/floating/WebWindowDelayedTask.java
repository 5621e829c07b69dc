package com.tormeren.floating;

/**
 * Posted 500 ms after the window is attached: by then the first page has started, so the back and
 * forward buttons are set from the web view's history.
 */
class WebWindowDelayedTask implements Runnable {
    final WebFloatingWindow window;

    WebWindowDelayedTask(WebFloatingWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        // Runs once per posting; it does not re-post itself.
        this.window.updateNavButtons();
    }
}
