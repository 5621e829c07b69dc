/*
 * Casts each Volley response to String and passes it to the owner's handleResponse. A response
 * that is not a String would throw ClassCastException.
 */
package com.mobile.activity;

import com.android.volley.Response;

class FeedbackResponseListener
  implements Response.Listener
{
  final mobile_activity_feedback owner;
 
  FeedbackResponseListener(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
 
  public void onResponse(Object response)
  {
    showResult((String)response);
  }

  public void showResult(String result)
  {
	this.owner.handleResponse(result);
  }
 }
