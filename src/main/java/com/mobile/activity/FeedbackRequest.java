package com.mobile.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * StringRequest whose getParams returns the owner's params map itself, not a copy, so later edits to
 * params show through.
 */
class FeedbackRequest
  extends StringRequest
{
  final mobile_activity_feedback owner;
  
  FeedbackRequest(mobile_activity_feedback activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
  {
    super(method, url, listener, errorListener);
    this.owner = activity;
  }
  
  @Override
  protected Map getParams()
  {
    return this.owner.params;
  }
}
