/*
 * Shows the USB debugging tutorial as an overlay on top of other apps. addToWindow must run first:
 * it inflates the layout, makes the confirm button send handler message 1, sets a device-specific
 * title and adds the view at full width in the top-left corner. show and hide toggle visibility.
 * removeFromWindow detaches the view and clears both references, so later calls are no-ops.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;

public class UsbDebugTutorialWindow {

    public Context context;

    public WindowManager windowManager = null;

    private View tutorialView = null;

    Handler handler = null;

    public UsbDebugTutorialWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void addToWindow() {
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        this.tutorialView = View.inflate(this.context, LayoutIds.floating_tutorial_usbdebug, null);
        ((Button) this.tutorialView.findViewById(ViewIds.btn_confirm)).setOnTouchListener(new UsbDebugTutorialTouchListener(this));
        // Primary and quaternary devices each get their own title; every other device falls
        // through to the default text, so this title is always set.
        String strText = "";
        if (DeviceChecks.isPrimaryDevice()) {
            strText = this.context.getResources().getString(StringResourceIds.str_lib_text_147);
        } else if (DeviceChecks.isQuaternaryDevice()) {
            strText = this.context.getResources().getString(StringResourceIds.str_lib_text_148);
        } else {
            strText = this.context.getResources().getString(StringResourceIds.str_lib_text_146);
        }
        ((TextView) this.tutorialView.findViewById(ViewIds.txt_title)).setText(strText);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Below SDK 25 on a non-primary device the overlay uses TYPE_TOAST (2005) with full-screen
        // and layout-in-screen flags; otherwise TYPE_PHONE (2002), switched to TYPE_SYSTEM_ERROR
        // (2010) with those flags when AppUtils.isVivoModel() is true.
        if (Build.VERSION.SDK_INT < 25 && !DeviceChecks.isPrimaryDevice()) {
            params.type = 2005;
            params.flags |= 1024;
            params.flags |= 256;
        } else {
            params.type = 2002;
            if (AppUtils.isVivoModel()) {
                params.type = 2010;
                params.flags |= 1024;
                params.flags |= 256;
            }
        }
        // Not focusable and not touch-modal, so key input and outside touches go to the app
        // beneath.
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
