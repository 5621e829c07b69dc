/*
 * Switches pages when a tab button gains focus, so D-pad movement across the tabs changes the page
 * without a click. Promotion selects page 1, my games page 0 and manager page 2, and the view is
 * recorded as current; losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class TabFocusChangeListener implements OnFocusChangeListener {
    final FragmentMainPage page;

    TabFocusChangeListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void onFocusChange(View view, boolean hasfocus) {
        if (hasfocus) {
            if (view == this.page.promotionButton) {
                this.page.setPage(1);
                this.page.setCurrentView(view);
            } else if (view == this.page.myButton) {
                this.page.setPage(0);
                this.page.setCurrentView(view);
            } else if (view == this.page.managerButton) {
                this.page.setPage(2);
                this.page.setCurrentView(view);
            }
        }
    }
}
