package com.mobile.activity;

import com.android.volley.Response;

class FeedbackResponseListener
  implements Response.Listener
{
  final mobile_activity_feedback owner;
 
  FeedbackResponseListener(mobile_activity_feedback paramfeedback)
  {
    this.owner = paramfeedback;
  }
 
  /**
   * Assumes a String response, as a StringRequest delivers, then hands it to the owner.
   */
  public void onResponse(Object paramObject)
  {
    showResult((String)paramObject);
  }

  public void showResult(String result)
  {
	this.owner.handleResponse(result);
  }
 }
