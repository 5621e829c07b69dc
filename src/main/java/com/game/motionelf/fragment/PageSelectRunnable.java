/*
 * Acts on the ViewPager's current page. On pages 0 and 2 it first deals with an in-page selection
 * if one exists, and only when there is none does it mark that page's tab button activated and
 * force focus onto it. Page 1 always goes straight to its tab button, and any other item does
 * nothing.
 */
package com.game.motionelf.fragment;

import com.common.helper.AppUtils;

class PageSelectRunnable implements Runnable {
    final FragmentMainPage page;

    PageSelectRunnable(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void run() {
        switch (this.page.viewPager.getCurrentItem()) {
            case 0:
                MyGamesFragment mygames = MyGamesFragment.getInstance();
                // A negative position means no game is selected; position 3, for example, calls
                // onIdle and leaves focus off the tab button.
                if (mygames.getSelectedPosition() >= 0) {
                    mygames.onIdle();
                    return;
                } else {
                    this.page.updateActivated(this.page.myButton);
                    AppUtils.requestFocusForce(this.page.myButton);
                    return;
                }
            case 1:
                this.page.updateActivated(this.page.promotionButton);
                AppUtils.requestFocusForce(this.page.promotionButton);
                return;
            case 2:
                ManagerFragment manager = ManagerFragment.getInstance();
                // A selection on the manager page is cleared instead of moving focus, so a second
                // run would then reach the tab button.
                if (manager.hasSelection()) {
                    manager.clearSelection();
                    return;
                } else {
                    this.page.updateActivated(this.page.managerButton);
                    AppUtils.requestFocusForce(this.page.managerButton);
                    return;
                }
            default:
        }
    }
}
