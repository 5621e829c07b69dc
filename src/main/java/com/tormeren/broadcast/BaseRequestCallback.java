/*
 * Bridges Volley callbacks to two abstract methods: getSuccessListener and getErrorListener each
 * wrap this object in a new adapter whose callbacks reach onSuccess or onError. Both listener
 * fields are static and shared by every instance, so each constructor or getter call overwrites
 * them.
 */
package com.tormeren.broadcast;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public abstract class BaseRequestCallback {

    public Context context;
    public static Response.Listener successListener = null;
    public static Response.ErrorListener errorListener =null;

    public BaseRequestCallback(Context context,Response.Listener listener,Response.ErrorListener error){
        this.context  = context;
        successListener = listener;
        errorListener = error;
    }

    public Response.Listener getSuccessListener() {
        successListener= new SuccessAdapter(this);
        return successListener;

    }
    public abstract void onSuccess(String response);

    public Response.ErrorListener getErrorListener(){
        errorListener = new ErrorAdapter(this);
        return errorListener;

    }
    public abstract void onError(VolleyError error);
}
