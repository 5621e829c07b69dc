package com.mobile.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

class FeedbackItemClickListener
  implements AdapterView.OnItemClickListener
{
  final mobile_activity_feedback owner;
  
  FeedbackItemClickListener(mobile_activity_feedback paramfeedback)
  {
    this.owner = paramfeedback;
  }
  
  /**
   * The clicked position parameter is reused as the loop counter, because only the checked set
   * matters. Post is enabled while any entry is true, since unchecked rows may remain as false
   * entries.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    SparseBooleanArray localSparseBooleanArray = this.owner.problemList.getCheckedItemPositions();
    boolean bool = false;
    paramInt = 0;
    while (paramInt < localSparseBooleanArray.size())
    {
      if (localSparseBooleanArray.valueAt(paramInt)) {
        bool = true;
      }
      paramInt += 1;
    }
    this.owner.postButton.setEnabled(bool);
  }
}
