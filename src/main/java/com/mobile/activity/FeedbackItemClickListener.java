/*
 * After each tap it re-derives whether anything in the problem list is checked, and enables the
 * post button only if so.
 */
package com.mobile.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

class FeedbackItemClickListener
  implements AdapterView.OnItemClickListener
{
  final mobile_activity_feedback owner;
  
  FeedbackItemClickListener(mobile_activity_feedback activity)
  {
    this.owner = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    SparseBooleanArray checkedPositions = this.owner.problemList.getCheckedItemPositions();
    boolean bool = false;
    // The position parameter is reused as the loop index, so the tapped row itself plays no part
    // in the result.
    position = 0;
    while (position < checkedPositions.size())
    {
      // The checked-positions array can hold false entries for rows that were unchecked, so each
      // value is tested. For example, entries {0: false, 2: true} still enable the button.
      if (checkedPositions.valueAt(position)) {
        bool = true;
      }
      position += 1;
    }
    this.owner.postButton.setEnabled(bool);
  }
}
