package com.tormeren.broadcast;

import android.content.Context;

import com.android.volley.ac;
import com.android.volley.x;

/**
 * Both listener fields are static, so all instances share them. Constructing any callback, or
 * calling either getter, replaces them for every instance.
 */
public abstract class BaseRequestCallback {

    public Context context;
    public static x successListener = null;
    public static com.android.volley.w errorListener =null;

    public BaseRequestCallback(Context context,x listener,com.android.volley.w error){
        this.context  = context;
        successListener = listener;
        errorListener = error;
    }

    /**
     * Each call creates a new adapter bound to this instance.
     */
    public x getSuccessListener() {
        successListener= new SuccessAdapter(this);
        return successListener;

    }
    public abstract void onSuccess(String response);

    public com.android.volley.w getErrorListener(){
        errorListener = new ErrorAdapter(this);
        return errorListener;

    }
    public abstract void onError(ac error);
}
