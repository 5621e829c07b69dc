/*
 * Key handler for the location fragment's top view. On a D-pad up key-down it clears paused, sends
 * what=0 to parentHandler and consumes the event; every other event passes through.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.tormeren.broadcast.AppState;

class LocationTopKeyListener implements View.OnKeyListener {

    final FragmentGMLocation owner;

    LocationTopKeyListener(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every event is logged at error level while AppState.mappingEnabled is set, before any
        // filtering.
        if (AppState.mappingEnabled) {
            Log.e("", "mTVTopTile:" + event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                owner.paused = false;
                owner.parentHandler.sendEmptyMessage(0);
                return true;
            }
        }
        return false;
    }

}
