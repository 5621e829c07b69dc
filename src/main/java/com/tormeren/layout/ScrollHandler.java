/*
 * Polls a TVScrollView's vertical offset while that offset keeps changing. It writes each reading
 * back into the view's package-private fields and passes it to the view's listener.
 */
package com.tormeren.layout;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final TVScrollView scrollView;

    ScrollHandler(TVScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            // Reposts itself only when the offset has moved since the last reading, so polling
            // stops once two reads match. The listener still receives that final, unchanged value.
            scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5);
        }
        if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScrollChanged(scrollY);
        }
    }
}
