/*
 * After each tap it scans the list's checked positions and enables the OK button only if at least
 * one row is checked.
 */
package com.mobile.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

class X9SelectionItemClickListener implements AdapterView.OnItemClickListener
{
  final mobile_activity_dialog_x9_selection dialog;

  X9SelectionItemClickListener(mobile_activity_dialog_x9_selection dialog)
  {
    this.dialog = dialog;
  }

  public void onItemClick(AdapterView adapterview, View view, int index, long l)
  {
    SparseBooleanArray sparsebooleanarray = dialog.listView.getCheckedItemPositions();
    boolean flag = false;
    for(int i = 0; i < sparsebooleanarray.size(); i++){
      // Unchecked rows can stay in the array as false entries, so each value is tested. For
      // example, {1: false} leaves the button disabled.
      if(sparsebooleanarray.valueAt(i))
        flag = true;
    }
    dialog.okButton.setEnabled(flag);
  }
}
