/*
 * Shows a tutorial as an overlay window on top of other apps. addToWindow must run first: it
 * inflates the layout, wires the confirm button to send handler message 1, and adds the view at
 * full width in the top-left corner. show and hide then only toggle visibility. removeFromWindow
 * detaches the view and clears both references, so later calls to show, hide or removeFromWindow
 * do nothing.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

public class DefaultTutorialWindow {

    public static int tutorialState = 0;

    public Context context;

    public WindowManager windowManager = null;

    private View tutorialView = null;

    Handler handler = null;

    public DefaultTutorialWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void addToWindow() {
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        this.tutorialView = View.inflate(this.context, LayoutIds.floating_tutorial_common, null);
        ((Button) this.tutorialView.findViewById(ViewIds.btn_confirm)).setOnTouchListener(new DefaultTutorialTouchListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // SDK 25 and up, or DeviceChecks.isPrimaryDevice(), use TYPE_PHONE (2002), which becomes
        // TYPE_SYSTEM_ERROR (2010) with the full-screen and layout-in-screen flags when
        // AppUtils.isVivoModel() is true; all other cases use TYPE_TOAST (2005) with those two
        // flags.
        if (Build.VERSION.SDK_INT >= 25 || DeviceChecks.isPrimaryDevice()) {
            params.type = 2002;
            if (AppUtils.isVivoModel()) {
                params.type = 2010;
                params.flags |= 1024;
                params.flags |= 256;
            }
        } else {
            params.type = 2005;
            params.flags |= 1024;
            params.flags |= 256;
        }
        // Not focusable and not touch-modal, so key input and touches outside the view go to the
        // app beneath.
        params.flags |= 8;
        params.flags |= 32;
        params.gravity = 51;
        params.width = -1;
        params.height = -2;
        params.x = 0;
        params.y = 0;
        params.format = -2;
        this.windowManager.addView(this.tutorialView, params);
    }

    public void show() {
        if (this.tutorialView != null) {
            this.tutorialView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (this.tutorialView != null) {
            this.tutorialView.setVisibility(View.GONE);
        }
    }

    public void removeFromWindow() {
        if (this.tutorialView != null) {
            this.tutorialView.setVisibility(View.GONE);
            this.windowManager.removeView(this.tutorialView);
            this.tutorialView = null;
            this.windowManager = null;
        }
    }
}
