/*
 * Shows a mouse cursor image in a full-screen system overlay window that takes neither focus nor
 * touches. The constructor inflates the view, scales it, adds it hidden and starts a
 * TimeoutWatcher thread. Both handlers are created in field initializers, so construction needs a
 * thread with a Looper, and their messages run on that thread. moveTo can be called from other
 * threads: it queues a show request when hidden, then queues the coordinates, which are applied to
 * cursorView and reset idleTicks. remove detaches the overlay and sets removed.
 */
package com.android.motionelf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;

public class FloatingCursor {
    View cursorView;
    boolean removed = false;
    int idleTicks = 0;
    Handler visibilityHandler = new CursorVisibilityHandler(this);
    Handler positionHandler = new CursorPositionHandler(this);
    private Context context;
    private View rootView;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private int pendingAction = 0;
    private WindowManager windowManager;

    public FloatingCursor(Context context)
    {
        this.context = context;
        createView();
        startUpdateThread();
    }

    /**
     * Truncates toward zero: 40 px at uiScale 1.5 gives 60, and at 1.33 gives 53.
     */
    private int scaleSize(int size) { return (int)(size * GamepadState.uiScale); }

    private void sendPosition(float x, float y)
    {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putFloat("x", x);
        data.putFloat("y", y);
        msg.setData(data);
        this.positionHandler.sendMessage(msg);
    }

    private void scaleLayout(View view)
    {
        // The cursor's parent in the layout must be a RelativeLayout for this cast to hold. The
        // params are changed in place before the overlay is added, so the first layout already
        // uses the scaled size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // Only positive sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their
        // meaning.
        if (params.width > 0) {
            params.width = scaleSize(params.width);
        }
        if (params.height > 0) {
            params.height = scaleSize(params.height);
        }
    }

    public void createView()
    {
        this.rootView = View.inflate(this.context, LayoutIds.service_floating_cursor, null);
        this.cursorView = this.rootView.findViewById(ViewIds.img_mouse);
        scaleLayout(this.cursorView);
        this.windowManager = ((WindowManager)this.context.getSystemService("window"));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Xiaomi devices, API levels below 19 and API 25 or later get TYPE_PHONE (2002). On Vivo
        // models this is raised to TYPE_SYSTEM_ERROR (2010). Other devices use TYPE_TOAST (2005).
        if ((Build.MANUFACTURER.toLowerCase().contains("xiaomi")) || (Build.VERSION.SDK_INT < 19) || (Build.VERSION.SDK_INT >= 25))
        {
            params.type = 2002;
            if (AppUtils.isVivoModel())
            {
                params.type = 2010;
                params.flags |= 0x400;
                params.flags |= 0x100;
            }
        }
        else
        {
            params.type = 2005;
        }
        // Not focusable (8) and not touchable (16), so input reaches the app underneath.
        // Fullscreen (1024) and layout-in-screen (256) let the window cover the whole display.
        params.flags |= 8;
        params.flags |= 16;
        params.flags |= 1024;
        params.flags |= 256;
        // Centred, full-size and translucent, so the root spans the screen and only the cursor
        // image is drawn.
        params.gravity = 17;
        params.width = -1;
        params.height = -1;
        params.format = -2;
        this.windowManager.addView(this.rootView, params);
        // Added hidden; the first moveTo makes it visible.
        hide();
    }

    public void hide()
    {
        if ((this.rootView != null) && (this.rootView.getVisibility() != View.GONE)) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing()
    {
        return (this.rootView != null) && (this.rootView.getVisibility() == View.VISIBLE);
    }

    public void moveTo(float x, float y, int pendingAction)
    {
        // Both handlers share one Looper, so this show request runs before the position queued
        // just after it.
        if (!isShowing())
        {
            this.visibilityHandler.sendEmptyMessage(1);
        }
        this.pendingAction = pendingAction;
        sendPosition(x, y);
    }

    /**
     * Afterwards rootView is null, so hide and show do nothing, isShowing returns false and a
     * second remove does nothing.
     */
    public void remove()
    {
        if (this.rootView != null)
        {
            this.rootView.setVisibility(View.GONE);
            this.windowManager.removeView(this.rootView);
            this.rootView = null;
            this.removed = true;
        }
    }

    public void show()
    {
        if ((this.rootView != null) && (this.rootView.getVisibility() != View.VISIBLE)) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    public void startUpdateThread()
    {
        // Each call starts one more watcher thread for this cursor.
        new Thread(new TimeoutWatcher(this)).start();
    }
}
