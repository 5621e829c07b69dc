/*
 * Turns a failed Volley request into an error Result for the current ActivityMotionelf, carrying
 * the action that GameApi extracts from the request tag.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.Result;

class ErrorResponseListener implements Response.ErrorListener {
    final GameApi controller;
    private final String tag;

    ErrorResponseListener(GameApi gameApi, String histTag) {
        this.controller = gameApi;
        this.tag = histTag;
    }

    public void onErrorResponse(VolleyError error) {
        // Nothing happens when no activity instance exists, and the VolleyError details are not
        // passed on.
        if (ActivityMotionelf.getInstance() != null) {
            ActivityMotionelf.getInstance().handleResponse(new Result(2, GameApi.extractAction(tag), "error"));
        }
    }
}
