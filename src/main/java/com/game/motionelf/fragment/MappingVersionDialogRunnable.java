/*
 * Shows a confirm dialog about the key-mapping version. The page's DialogPopup is created on the
 * first run and reused afterward, and its buttons report back through the page's uiHandler.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.popup.DialogPopup;

class MappingVersionDialogRunnable implements Runnable {
    final FragmentMainPage page;

    MappingVersionDialogRunnable(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public void run() {
        if (this.page.popup == null) {
            this.page.popup = new DialogPopup(this.page.context, this.page.rootView, this.page.uiHandler);
        }
        this.page.popup.showDialog("当前按键映射版本不是最新，请退出按键映射后重新激活", "取消", "确定");
    }
}
