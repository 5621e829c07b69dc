/*
 * Shows a tutorial as a centred, full-screen overlay on top of other apps. addToWindow inflates
 * the layout and hooks the confirm button to ReturnTutorialTouchListener, which on a press calls
 * onConfirmClick to send message 1 to the handler. show and hide toggle visibility.
 * removeFromWindow detaches the view and clears both references, so calling it again does nothing.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

public class FloatingReturnTutorialWindow {

    public Context context;

    public WindowManager windowManager = null;

    private View tutorialView = null;

    private Button confirmButton = null;

    private Handler handler = null;

    public FloatingReturnTutorialWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void hide() {
        if (this.tutorialView != null) {
            this.tutorialView.setVisibility(View.GONE);
        }
    }

    /**
     * The entry point for ReturnTutorialTouchListener, because the handler field is private; the
     * view argument is not used.
     */
    public void onConfirmClick(View view) {
        this.handler.sendEmptyMessage(1);
    }

    public void show() {
        if (this.tutorialView != null) {
            this.tutorialView.setVisibility(View.VISIBLE);
        }
    }

    public void addToWindow() {
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        this.tutorialView = View.inflate(this.context, LayoutIds.floating_tutorial_floating, null);
        this.confirmButton = (Button) this.tutorialView.findViewById(ViewIds.btn_confirm);
        this.confirmButton.setOnTouchListener(new ReturnTutorialTouchListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Xiaomi devices, SDK below 19 and SDK 25 or above use TYPE_PHONE (2002), or
        // TYPE_SYSTEM_ERROR (2010) with full-screen flags when AppUtils.isVivoModel() is true;
        // every other device uses TYPE_TOAST (2005) with full-screen flags.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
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
        params.flags |= 8;
        params.flags |= 32;
        // Centred (gravity 17) and matching the parent in both directions, so the overlay covers
        // the whole screen.
        params.gravity = 17;
        params.width = -1;
        params.height = -1;
        params.format = -2;
        this.windowManager.addView(this.tutorialView, params);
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
