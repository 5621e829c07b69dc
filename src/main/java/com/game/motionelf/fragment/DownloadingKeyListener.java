/*
 * Handles remote-control keys for the downloading fragment. Pressing D-pad up clears that
 * fragment's paused flag and posts an empty message 0 to its parent handler.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.tormeren.broadcast.AppState;

class DownloadingKeyListener implements View.OnKeyListener
{
    final FragmentGMDownloading fragment;

    DownloadingKeyListener(FragmentGMDownloading fragmentgmdownloading1)
    {
        fragment = fragmentgmdownloading1;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // While the mapping flag is on, every key event reaching this listener is logged, releases
        // as well as presses.
        if (AppState.mappingEnabled)
        {
            Log.e("", (new StringBuilder()).append("mTVTopTile:").append(event).toString());
        }
        // Only ACTION_DOWN counts, so each press acts once rather than also on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
            case KeyEvent.KEYCODE_DPAD_UP:
            	fragment.paused = false;
            	fragment.parentHandler.sendEmptyMessage(0);
            	flag = true;
            	break;
            }
        }
        // Any key other than D-pad up returns false, so the view's default key handling still
        // runs.
        return flag;
    }
}
