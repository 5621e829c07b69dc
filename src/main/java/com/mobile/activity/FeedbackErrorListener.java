/*
 * A Volley error callback that ignores the error details and sends an empty message with what 1 to
 * the owner's resultHandler, where FeedbackResultHandler treats 1 as the failure case.
 */
package com.mobile.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener
  implements Response.ErrorListener
{
  final mobile_activity_feedback owner;
  
  FeedbackErrorListener(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    this.owner.resultHandler.sendEmptyMessage(1);
  }
}
